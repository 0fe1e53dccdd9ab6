package com.soldetec.www.module_main.utils;

/**
 * 可拖动悬浮视图的控制器（首页只声明了它的字段）。
 */
public class DragViewCtr {
}
