/*
 * View provider that logs the requested key and otherwise ignores it. getFragment returns a new
 * TestMainFragment for every key, and getView returns null.
 */
package com.calnovik.hall.module_testing.delegate;

import android.support.annotation.Keep;
import android.util.Log;
import android.view.View;

import com.calnovik.hall.module_testing.fragment.TestMainFragment;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;

@Keep
public class TestMainViewDelegate implements IViewDelegate {
    @Override
    public BaseFragment getFragment(String s) {
        Log.e("获取到的getFragment",s);
        // Every call builds a fresh fragment instance, so no state is shared between callers.
        return TestMainFragment.newInstance();
    }

    @Override
    public View getView(String s) {
        return null;
    }
}
