package com.wb.baselib.interfaces;

/**
 * A module's hooks into the application's life: created, low on memory, trimming memory and
 * terminated.
 */
public interface IApplicationDelegate {

    void onCreate();

    void onLowMemory();

    void onTrimMemory(int level);

    void onTerminate();
}
