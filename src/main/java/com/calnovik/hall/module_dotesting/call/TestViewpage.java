/*
 * Declares one callback that takes an int index for switching the test view.
 */
package com.calnovik.hall.module_dotesting.call;

public interface TestViewpage {
    /**
     * 跳到指定试图
     *
     * @param currentItem
     */
    void ToTestView(int currentItem);
}
