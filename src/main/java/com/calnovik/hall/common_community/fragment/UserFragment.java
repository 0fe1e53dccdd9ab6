/*
 * Profile tab with two entries: tapping my_xgb opens JFActivity and my_save opens
 * UserSaveActivity, both launched through ToActivityUtil.
 */
package com.calnovik.hall.common_community.fragment;

import android.os.Bundle;
import android.view.View;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.ui.JFActivity;
import com.calnovik.hall.common_community.ui.UserSaveActivity;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.utils.ToActivityUtil;

public class UserFragment extends BaseFragment {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.main_fragment_user);
        // Listeners are attached right after setContentView, since getViewById looks views up in
        // that layout.
        getViewById(R.id.my_xgb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(getActivity(), JFActivity.class);
            }
        });
        getViewById(R.id.my_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(getActivity(), UserSaveActivity.class);
            }
        });
    }
}
