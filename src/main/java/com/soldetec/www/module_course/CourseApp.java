/*
 * Holds one CourseApp, created lazily on the first Instance call and returned on every later call.
 */
package com.soldetec.www.module_course;

import android.app.Application;

public class CourseApp {
    private static CourseApp courseApp;

    public static CourseApp Instance(){
        if (courseApp==null){
            courseApp = new CourseApp();
        }
        return courseApp;
    }

    public void init(final Application application){

    }
}
