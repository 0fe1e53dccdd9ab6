/*
 * Read-only record for a word library with id, name, image, intro, pass and period count. Every
 * field but intro has a getter. Nothing shown assigns these fields, so each reads null unless it
 * is set by other means.
 */
package com.soldetec.www.module_main.bean;

public class ColWordLibraryData {
    private Integer id;
    private String image;
    private String intro;
    private String name;
    private Integer pass;
    private Integer periods_count;

    public Integer getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getPeriodsCount() {
        return periods_count;
    }

    public Integer getPass() {
        return pass;
    }
}
