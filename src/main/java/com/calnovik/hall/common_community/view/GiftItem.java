/*
 * Plain data holder for one gift: id, image path, title, coin cost, type.
 */
package com.calnovik.hall.common_community.view;

public class GiftItem {
    public Integer id;
    public String path;
    public String title;
    public Integer coin;
    public Integer type;
}
