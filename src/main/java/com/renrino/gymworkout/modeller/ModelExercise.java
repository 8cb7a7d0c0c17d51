/*
 * Plain record joining a main category id, an exercise id and a duration.
 */
package com.renrino.gymworkout.modeller;

public class ModelExercise {
    public int id;
    public int main_cat_id;
    public int exercise_id;
    public String duration;
}
