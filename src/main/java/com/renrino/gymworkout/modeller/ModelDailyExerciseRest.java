/*
 * Plain record joining a workout id, an exercise id and a duration.
 */
package com.renrino.gymworkout.modeller;

public class ModelDailyExerciseRest {
    public int id;
    public int workout_id;
    public String duration;
    public int exercise_id;
}
