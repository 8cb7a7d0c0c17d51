/*
 * Plain record of a history entry: id, date string and exercise id string.
 */
package com.renrino.gymworkout.modeller;

public class ModelHistory {
    public int id;
    public String date;
    public String exercise_id;
}
