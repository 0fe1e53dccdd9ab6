/*
 * Wraps a list of ShopCoinData. The list has no initial value and no setter, so getList returns
 * null unless something assigns the field.
 */
package com.soldetec.www.module_usering.bean;

import java.util.List;

public class ShopCoinListBean {
    private List<ShopCoinData> list;

    public List<ShopCoinData> getList() {
        return list;
    }
}
