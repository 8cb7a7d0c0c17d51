/*
 * Plain record of a workout row: its own id, an exercise id and a duration text.
 */
package com.renrino.gymworkout.modeller;

public class ModelWorkoutList {
    public int id;
    public int exercise_id;
    public String duration;
}
