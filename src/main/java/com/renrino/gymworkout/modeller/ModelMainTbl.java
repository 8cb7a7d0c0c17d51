/*
 * Plain record that holds an id and a name.
 */
package com.renrino.gymworkout.modeller;

public class ModelMainTbl {
    public int id;
    public String name;
}
