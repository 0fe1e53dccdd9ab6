/*
 * Declares an empty public class with no fields or methods.
 */
package com.calnovik.hall.common_community.mvp;

public class das {}
