/*
 * Plain record of an exercise's id, name, image file name and detail text.
 */
package com.renrino.gymworkout.modeller;

public class ModelExerciseDetail {
    public int exercise_id;
    public String exercise_name;
    public String exercise_img;
    public String exercise_detail;
}
