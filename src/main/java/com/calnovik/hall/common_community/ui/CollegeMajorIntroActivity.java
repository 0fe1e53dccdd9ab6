/*
 * Shows one specialty's banner, title and intro, fetched through the presenter using the "majorId"
 * extra that CollegeIntroActivity sends. initView requests the data, and SuccessData fills the
 * views when the presenter calls it. Only a SpecialtyInfoBean can be handled there. If the id is
 * empty, a toast is shown, the content views stay null and no request is made. The back button is
 * looked up first so setListener can always bind it.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.SpecialtyInfoBean;
import com.calnovik.hall.common_community.mvp.contranct.CollegeMajorIntroActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.CollegeMajorIntroActivityPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.image.GlideManager;

public class CollegeMajorIntroActivity extends MvpActivity<CollegeMajorIntroActivityPresenter> implements CollegeMajorIntroActivityContranct.CollegeMajorIntroActivityView {

    private ImageView m_back_btn;
    private ImageView intro_image;
    private TextView m_toolbar_title;
    private TextView agency_detail_major;

    @Override
    protected CollegeMajorIntroActivityPresenter onCreatePresenter() {
        return new CollegeMajorIntroActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_college_intro_major);
        String majorId = getIntent().getStringExtra("majorId");
        m_back_btn = getViewById(R.id.m_back_btn);
        if (TextUtils.isEmpty(majorId)) {
            showShortToast("参数错误");
            return;
        }
        intro_image = getViewById(R.id.intro_image);
        m_toolbar_title = getViewById(R.id.m_toolbar_title);
        agency_detail_major = getViewById(R.id.agency_detail_major);

        // The three views looked up above are the ones SuccessData writes to.
        mPresenter.getSpecialtyData(majorId);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        m_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void SuccessData(Object o) {
        // The cast is unchecked, so an argument of any other type throws ClassCastException.
        SpecialtyInfoBean infoBean = (SpecialtyInfoBean) o;
        // agency_default_background is the placeholder image used for the banner.
        GlideManager.getInstance().setCommonPhoto(intro_image,R.drawable.agency_default_background,CollegeMajorIntroActivity.this,infoBean.getBanner(),false);
        m_toolbar_title.setText(infoBean.getTitle());
        agency_detail_major.setText(infoBean.getIntro());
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
