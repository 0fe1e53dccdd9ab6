/*
 * Stand-in for the pay wrapper's Alipay result callback (com.wangbo.www.paylibs).
 */
package com.wangbo.www.paylibs.alipay.call;

public interface AliPayStatusCall {

    /** describe: the result text to show; success: whether the order was paid. */
    void getPayAliPayStatus(String describe, boolean success);
}
