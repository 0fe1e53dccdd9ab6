/*
 * Application lifecycle hook. Its onCreate registers a newly created TestMainFragment with the
 * shared ViewManager at index 0. Its memory and terminate callbacks do nothing.
 */
package com.calnovik.hall.module_testing.delegate;

import android.support.annotation.Keep;
import android.util.Log;

import com.calnovik.hall.module_testing.fragment.TestMainFragment;
import com.wb.baselib.interfaces.IApplicationDelegate;
import com.wb.baselib.view.ViewManager;

@Keep
public class TestMainDelegate implements IApplicationDelegate {
    @Override
    public void onCreate() {
        Log.e("添加了", "******");
        ViewManager.getInstance().addFragment(0, TestMainFragment.newInstance());
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onTerminate() {

    }
}
