/*
 * Keeps one lazily created shared mainApp, built on the first newInstance call and returned on
 * every later call.
 */
package com.soldetec.www.module_main;

import android.app.Application;

public class mainApp {
    private static mainApp app;
    public static mainApp newInstance() {
        if (app == null) {
            app = new mainApp();
        }
        return app;
    }

    public void initMainApp(Application application){
    }

}
