package com.calnovik.hall.common_dotest.bean;

/**
 * 知识点类。
 */
class Knows {
	/**
	 * Defaults to an empty string rather than null.
	 */
	public String name = "";
}
