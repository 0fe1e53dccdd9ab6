/*
 * Gift entry priced in star_coin or, when that is not positive, in star_light.
 */
package com.calnovik.hall.common_community.bean;

public class GiftItemBean{

    private Integer id;
    private String image;
    private String title;
    private Integer star_coin;
    private Integer star_light;

    public GiftItemBean(){}
    public Integer getType(){
        return star_coin > 0 ? 0 : 1;
    }

    /**
     * Works together with getType. For example, star_coin 0 and star_light 50 give type 1 and coin
     * 50. star_coin must be non-null, because the comparison unboxes it.
     */
    public Integer getCoin(){
        return star_coin > 0 ? star_coin : star_light;
    }

    public String getImage(){
        return image;
    }

    public Integer getID(){
        return id;
    }

    public String getTitle(){
        return title;
    }

}
