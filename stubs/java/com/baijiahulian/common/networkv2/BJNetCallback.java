/*
 * Stand-in for the BaijiaYun SDK's request callback (com.baijiahulian.common.networkv2).
 */
package com.baijiahulian.common.networkv2;

public interface BJNetCallback {

    void onFailure(HttpException e);

    void onResponse(BJResponse response);
}
