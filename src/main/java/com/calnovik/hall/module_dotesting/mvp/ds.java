/*
 * Declares an empty public class with no fields or methods.
 */
package com.calnovik.hall.module_dotesting.mvp;

public class ds{}
