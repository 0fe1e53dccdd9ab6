/*
 * One coin log entry whose amount, type and creation time all default to 0.
 */
package com.soldetec.www.module_usering.bean;

public class CoinLogItem {
    private Integer star_coin = 0;
    private Integer created_at = 0;
    private Integer type = 0 ;

    public Integer getStarCoin(){
        return star_coin;
    }

    public Long getTime(){
        // created_at is in seconds. It is widened to long before multiplying so the result cannot
        // overflow an int; for example, 1600000000 becomes 1600000000000 ms.
        return Long.valueOf(created_at) * 1000L;
    }

    public Integer getType(){
        return type;
    }

}
