/*
 * Part of the stand-in for the pay wrapper com.wangbo.www.paylibs (Alipay / WeChat Pay). The
 * stand-ins reach no bank, so every payment answers "not paid" (cancelled). Only test code may
 * switch them to answer "paid": the switch is package-private, and no app code lives in this
 * package (a test sets it from a class of its own in com.wangbo.www.paylibs).
 */
package com.wangbo.www.paylibs;

public final class PaySwitch {

    /** When true the pay stand-ins answer "paid"; set by test code only. */
    static boolean paid;

    private PaySwitch() {
    }

    public static boolean isPaid() {
        return paid;
    }
}
