/*
 * Plain record of a category entry: an id, a title, three integer image fields and two colour
 * strings.
 */
package com.renrino.gymworkout.modeller;

public class ModelMultiListData {
    public int main_cat_id;
    public String title;
    public int btnBgImage;
    public int bgImage;
    public int subImage;
    public String color1;
    public String color2;
}
