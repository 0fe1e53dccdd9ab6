/*
 * Keeps the filter menu state in one eagerly created instance with public mutable fields, shared
 * by every caller of instance().
 */
package com.soldetec.www.module_main.bean;

/**
 * 下拉筛选菜单当前的选择（全应用一份）：各菜单选中的项、最后一次选择所在的菜单和它的标题。
 */
public class FilterUrl {

    private static final FilterUrl INSTANCE = new FilterUrl();

    public String singleListPosition;
    public String doubleListLeft;
    public String doubleListRight;
    public String singleGridPosition;
    public int position;
    public String positionTitle;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        return INSTANCE;
    }

    /**
     * Resets every field, strings to null and position to 0, so the next filter starts empty.
     */
    public void clear() {
        singleListPosition = null;
        doubleListLeft = null;
        doubleListRight = null;
        singleGridPosition = null;
        position = 0;
        positionTitle = null;
    }
}
