/*
 * Carries one prize as four string fields, the coin price included, so callers parse the price
 * themselves; nothing here assigns the fields.
 */
package com.soldetec.www.module_course.bean;

/**
 * 金币商城的一件奖品：id、名称、所需金币 price、图片 img。
 */
public class BookListData {

    private String id;
    private String name;
    private String price;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

}
