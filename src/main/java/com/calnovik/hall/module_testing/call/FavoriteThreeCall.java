/*
 * Callback that hands a clicked item's id and name to the next-level screen.
 */
package com.calnovik.hall.module_testing.call;

/**
 * 错题本三级跳转
 */
public interface FavoriteThreeCall {
    void getThreeData(String id, String name);
}
