/*
 * Holds two coin amounts as strings that default to "0" until overwritten.
 */
package com.soldetec.www.module_usering.bean;

public class GetCoinsBean {
    private String star_coin="0",star_light="0";

    public String getStarCoin(){
        return star_coin;
    }

    public String getStarLight(){
        return star_light;
    }
}
