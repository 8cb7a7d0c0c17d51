/*
 * Plain record of a daily workout, where exercise holds a JSON integer array.
 */
package com.renrino.gymworkout.modeller;

public class ModelDailyExercise {
    public int id;
    public String title;
    public String exercise;
    public String description;
    public String duration;
}
