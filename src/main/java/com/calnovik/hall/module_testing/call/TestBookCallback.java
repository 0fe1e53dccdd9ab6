/*
 * Single-method listener that reports the id of a clicked test book.
 */
package com.calnovik.hall.module_testing.call;

public interface TestBookCallback {
    void onTestBookCLick(String id);
}
