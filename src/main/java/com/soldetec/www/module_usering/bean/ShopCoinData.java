/*
 * Read-only coin shop entry. Every field starts with a default, and there are no setters, so
 * values change only by direct field assignment.
 */
package com.soldetec.www.module_usering.bean;

public class ShopCoinData {
    /**
     * Starts at 0, so getID returns 0 rather than null until something assigns the field.
     */
    private Integer id = 0;
    private String name = "";
    private Integer star_coin = 0;
    /**
     * Price is kept as text, with "0" as the default.
     */
    private String price = "0";
    private String img = "";
    private Integer extra_coin = 0;

    public Integer getID() {
        return id;
    }
    public String getName() { return name;  }
    public Integer getCoin() {
        return star_coin;
    }
    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }
}
