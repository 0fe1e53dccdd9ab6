/*
 * Callback with no arguments, so listeners must read the new selection elsewhere.
 */
package com.soldetec.www.module_course.call;

/**
 * 选班界面：选中的班级变了。
 */
public interface SelectClassCall {
    void userSelectOcc();
}
