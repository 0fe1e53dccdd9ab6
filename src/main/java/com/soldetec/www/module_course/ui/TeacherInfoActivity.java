/*
 * Shows a teacher's profile in a collapsing header with tabs, for the id passed as the "teacherId"
 * extra. initView binds the views and asks TeacherInfoPresenter for the teacher. SuccessDataInfo
 * then decides the tabs from the teacher's type and fills the fragment and title lists in the same
 * order. It attaches both lists to the ViewPager and hands the pager, name, degree and avatar to
 * the header layout.
 */
package com.soldetec.www.module_course.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.common_coorinator.CoordinatorTeacherTabLayout;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.MyPagerAdapter;
import com.soldetec.www.module_course.bean.TeacherInfoBean;
import com.soldetec.www.module_course.fragment.TeacherBuyCourseFragment;
import com.soldetec.www.module_course.fragment.TeacherInfoFragment;
import com.soldetec.www.module_course.mvp.contranct.TeacherInfoContranct;
import com.soldetec.www.module_course.mvp.presenter.TeacherInfoPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/teacherinfo")
public class TeacherInfoActivity extends MvpActivity<TeacherInfoPresenter> implements TeacherInfoContranct.TeacherInfoView {

    private CoordinatorTeacherTabLayout mCoordinatorTabLayout;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    private List<String> mTitles;
    private TopBarView course_tb;
    private String teacherId;
    /**
     * True when the teacher's type is 3. Such teachers get only the profile tab, without the
     * on-sale courses tab.
     */
    private boolean isFd;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_teacher);
        teacherId = getIntent().getStringExtra("teacherId");
        mTitles = new ArrayList<>();
        mCoordinatorTabLayout = getViewById(R.id.coordinatortablayout);
        mFragments = new ArrayList<>();
        course_tb = getViewById(R.id.course_tb);
        mViewPager = getViewById(R.id.vp);
        mPresenter.getTeacherInfo(teacherId);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected TeacherInfoPresenter onCreatePresenter() {
        return new TeacherInfoPresenter(this);
    }

    /**
     * The loading, network, empty, error and message callbacks leave this screen unchanged.
     */
    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String s) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void SuccessDataInfo(TeacherInfoBean bean) {
        initCoorLayout(bean);

    }

    /**
     * Fragments and titles are added under the same condition and in the same order, so they line
     * up by index. For most types index 0 is the courses tab and index 1 the profile, while type 3
     * has only the profile at index 0. Both lists are only appended to, so each call adds more
     * pages.
     */
    private void initFragments() {
        if (!isFd){
            mFragments.add(TeacherBuyCourseFragment.newInstance(teacherId));
        }
        mFragments.add(TeacherInfoFragment.newInstance(teacherId));
    }

    private void initViewPager() {
        // A limit of 2 keeps the neighbouring pages alive, and with at most two tabs no page is
        // rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(2);
        if (!isFd){
            mTitles.add("在售课程");
        }
        mTitles.add("老师主页");
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
    }

    private void initCoorLayout(TeacherInfoBean bean) {
        // isFd must be set before initFragments and initViewPager, because both of them read it.
        isFd = bean.getInfo().getType() == 3;
        initFragments();
        initViewPager();
        mCoordinatorTabLayout.setBackEnable(true)
                .setTeacherName(bean.getInfo().getName())
                .setTeacherDegree(bean.getInfo().getTeacher_degree())
                .setupWithViewPager(mViewPager);
        // Loads the avatar into the header image with a rounded transform, passing the touxiang
        // drawable along with the avatar address.
        GlideManager.getInstance().setGlideRoundTransImage(mCoordinatorTabLayout.getImageView(), R.drawable.touxiang, this,bean.getInfo().getAvatar());
    }


}
