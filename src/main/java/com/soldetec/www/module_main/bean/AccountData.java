/*
 * Holds the user's balance and coin count as ints, each read through a getter.
 */
package com.soldetec.www.module_main.bean;

/**
 * 账户：余额（分）和金币。
 */
public class AccountData {

    private int balance;
    private int integral;

    public int getBalance() {
        return balance;
    }

    public int getIntegral() {
        return integral;
    }
}
