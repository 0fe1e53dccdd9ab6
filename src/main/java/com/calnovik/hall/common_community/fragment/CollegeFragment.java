package com.calnovik.hall.common_community.fragment;

import android.os.Bundle;

import com.calnovik.hall.common_community.R;
import com.wb.baselib.base.fragment.LazyFragment;

/**
 * 社区的"首页"标签: 校园首页, 内容是XYFragment(它把当前学院写进ConfigInfo, 供发帖使用)
 */
public class CollegeFragment extends LazyFragment {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.community_college_fragment);
        if (getChildFragmentManager().findFragmentById(R.id.college_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.college_container, new XYFragment()).commit();
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
