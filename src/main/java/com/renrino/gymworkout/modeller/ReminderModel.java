/*
 * Plain record of a reminder: an id, plus time, repeat and ison strings.
 */
package com.renrino.gymworkout.modeller;

public class ReminderModel {
    public int id;
    public String time;
    public String repeat;
    public String ison;
}
