/*
 * Shows one college's header and a tab per class, loading both through the presenter from the "id"
 * extra. initView asks the presenter for data. getCollegeData then fills the header, stores the
 * info and a copy of the class list, and builds the tabs and pages. From the top bar, the left
 * action closes the screen and the right action opens PostMessageActivity for the class on the
 * current page. The "more" view opens CollegeIntroActivity. infoBean and classListBeans stay null
 * until getCollegeData runs, so both click handlers do nothing before then.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.ClassListBean;
import com.calnovik.hall.common_community.bean.InfoBean;
import com.calnovik.hall.common_community.fragment.CollegeMajorFragment;
import com.calnovik.hall.common_community.mvp.contranct.CollegeDetailsActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.CollegeDetailsActivityPresenter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.ViewPageTabAdapter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class CollegeDetailsActivity extends MvpActivity<CollegeDetailsActivityPresenter> implements CollegeDetailsActivityContranct.CollegeDetailsActivityView {
    private TopBarView topBarView;
    private TextView title, count, more;
    private ImageView image;
    private RelativeLayout college_rl;

    private ScrollIndicatorView scrollIndicatorView;
    //新的切换滑动视图部件
    private ViewPager mViewPager;

    private List<ClassListBean> classListBeans;
    private InfoBean infoBean;
    @Override
    protected CollegeDetailsActivityPresenter onCreatePresenter() {
        return new CollegeDetailsActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_college_details);
        // topBarView and more are looked up before the id check, so they are set even on the early
        // return below; setListener dereferences both.
        String id = getIntent().getStringExtra("id");
        topBarView = getViewById(R.id.topbarview);
        more = getViewById(R.id.college_more);
        // With an empty or missing id, the remaining views stay null and no load is requested. The
        // header therefore stays unfilled and getCollegeData is never triggered from here.
        if (TextUtils.isEmpty(id)) {
            showShortToast("参数错误");
            return;
        }
        title = getViewById(R.id.college_title);
        image = getViewById(R.id.college_image);
        count = getViewById(R.id.college_num);
        college_rl = getViewById(R.id.college_rl);

        scrollIndicatorView = getViewById(R.id.spring_indicator);
        mViewPager = getViewById(R.id.viewpager);
        topBarView.getCenterTextView().setText("学院详情");
        topBarView.getRightTextView().setText("发帖");
        more.setVisibility(View.VISIBLE);

        // getCollegeData, the view callback below, writes into the views looked up above.
        mPresenter.getCollegeData(id);
    }

    /**
     * Builds two parallel lists from classListBeans, so tab i, page i and classListBeans[i] all
     * refer to the same class. The post action depends on this when it indexes classListBeans with
     * the current page. Example: three classes give tabs and pages 0..2, and page 1 posts the id
     * of the second class.
     */
    private void initViewPager(String college_id,List<ClassListBean> classListBeans){
        ArrayList<String> tabNames = new ArrayList<>();
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        for (ClassListBean classListBean : classListBeans) {
            tabNames.add(classListBean.getTitle());
            fragmentArrayList.add(CollegeMajorFragment.newInstance(college_id,classListBean.getId(),classListBean.getTitle()));
        }
        scrollIndicatorView.setSplitAuto(false);
        // Each tab item's text view is found by R.id.test_tv, and its colour moves between the red
        // resource and black as the selection changes.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                return textView;
            }
        }.setColor(getResources().getColor(R.color.main_bg_red_ce), Color.BLACK));
        ColorBar colorBar = new ColorBar(CollegeDetailsActivity.this, getResources().getColor(R.color.main_bg_red_ce), 4);
        scrollIndicatorView.setScrollBar(colorBar);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        ViewPageTabAdapter viewPageTabAdapter = new ViewPageTabAdapter(getSupportFragmentManager(), CollegeDetailsActivity.this, fragmentArrayList, tabNames);
        indicatorViewPager.setAdapter(viewPageTabAdapter);
        // The offscreen limit equals the page count, so every fragment is kept once created; three
        // classes give a limit of 3. For an empty list the value is 0, which ViewPager raises to
        // its minimum of 1.
        mViewPager.setOffscreenPageLimit(fragmentArrayList.size());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button, 3: right button
                if(action == 2){
                    finish();
                }else if(action == 3){
                    // Before getCollegeData has run there is no college id to post to.
                    if (infoBean == null) {
                        return;
                    }
                    // A post needs a class to take specialty_id from, so an empty or missing list
                    // disables posting.
                    if(classListBeans == null || classListBeans.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(CollegeDetailsActivity.this, PostMessageActivity.class);
                    intent.putExtra("postId",infoBean.getId());
                    intent.putExtra("collegeName",infoBean.getTitle());
                    // The current page index is used directly as a list index, relying on the
                    // order built in initViewPager.
                    intent.putExtra("specialty_id",classListBeans.get(mViewPager.getCurrentItem()).getId());
                    startActivity(intent);
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoBean == null) {
                    return;
                }
                Intent intent = new Intent(CollegeDetailsActivity.this, CollegeIntroActivity.class);
                intent.putExtra("info",infoBean);
                startActivity(intent);
            }
        });
    }


    @Override
    public void SuccessData(Object o) {

    }

    @Override
    public void getCollegeData(InfoBean data, List<ClassListBean> classListBeans) {
        GlideManager.getInstance().setCommonPhoto(image,
                R.drawable.community_default,
                CollegeDetailsActivity.this,
                data.getImage(),
                false);
        title.setText(data.getTitle());
        count.setText(data.getUser_count());
        // Storing infoBean and the list here is what enables the post and "more" actions.
        infoBean = data;
        this.classListBeans = new ArrayList<>();
        this.classListBeans.addAll(classListBeans);
        initViewPager(data.getId(),classListBeans);
        // college_rl is made visible only after the header and tabs are filled.
        college_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }
}
