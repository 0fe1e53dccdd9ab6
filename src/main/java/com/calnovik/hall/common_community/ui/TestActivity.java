/*
 * Hosts two bottom tabs, a community fragment and a user fragment, and on creation registers the
 * logged-in user's uid as the push alias.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.calnovik.hall.common_community.fragment.UserFragment;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.BottomBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TestActivity extends BaseActivity {
    private BottomBarView bottomBarView;
    /**
     * Splitting on \B, the position between two word characters, cuts between every pair of
     * letters, which gives 26 one-letter strings from "A" to "Z".
     */
    private String[] mStrings = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("\\B");


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView because initView looks up the bottom bar view in it.
        setContentView(R.layout.main_activity_main);
        initView(savedInstanceState);
        // The push alias is the uid taken from the stored login info.
        JPushInterface.setAlias(TestActivity.this, AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fragment order matches the icon and title order below: index 0 is the community tab and
        // index 1 is the user tab.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new CommunityFragment());
        fragments.add(new UserFragment());
       bottomBarView = (BottomBarView) getViewById(R.id.main_main_btv);
        // Icons, titles, fragments and the unselected text colour are set in one chain, which ends
        // in bindFrament with the support fragment manager.
        bottomBarView.setBottomNoIcon(R.drawable.main_home_no, R.drawable.main_user_no)
                .setBottomSelectIcon(R.drawable.main_home_sel, R.drawable.main_user_sel)
                .setBottomTitles("社区", "积分")
                .setFragments(fragments)
                .setBottomTextNoColor(getResources().getColor(R.color.main_text_grey_7c))
                .bindFrament(getSupportFragmentManager());
        bottomBarView.setBottomTextSelectColor(getResources().getColor(R.color.main_text_blue_458));
    }



    @Override
    protected void setListener() {

    }

    @Override
    public boolean isAllImage() {
        return true;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

}
