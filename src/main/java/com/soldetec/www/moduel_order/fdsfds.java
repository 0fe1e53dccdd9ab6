/*
 * Declares an empty public class with no fields or methods.
 */
package com.soldetec.www.moduel_order;

public class fdsfds {
}
