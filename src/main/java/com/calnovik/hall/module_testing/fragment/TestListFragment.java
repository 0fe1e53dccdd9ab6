/*
 * Shows a single entry view that opens the test route with no extras when tapped; this fragment is
 * built eagerly rather than lazily.
 */
package com.calnovik.hall.module_testing.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.wb.baselib.base.fragment.LazyFragment;

public class TestListFragment extends LazyFragment{
    private RelativeLayout znst_ll;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_testlive_layout);
        znst_ll = getViewById(R.id.znst_ll);
        znst_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No classId or testType is attached here, unlike the other fragments that open
                // this route.
                ARouter.getInstance().build("/dotesting/test")
                        .navigation();
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        // Returns false, unlike the other fragments in this package, which all return true.
        return false;
    }
}
