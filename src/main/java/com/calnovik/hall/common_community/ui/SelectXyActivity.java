/*
 * Shows a list of classes and returns the tapped one to the calling activity. The adapter is built
 * on ConfigInfo.classList. initView also asks the presenter for the college list, which
 * SuccessData appends to collegeListBeans before telling the adapter to redraw. A tapped row is
 * read as a ClassListBean, and its id and title come back as the "cls_id" and "des" extras with
 * RESULT_OK.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.SelectXyAdapter;
import com.calnovik.hall.common_community.bean.ClassListBean;
import com.calnovik.hall.common_community.bean.CollegeListBean;
import com.calnovik.hall.common_community.config.ConfigInfo;
import com.calnovik.hall.common_community.mvp.contranct.CollegeSelectActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.CollegeSelectActivityPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 选择班级页面
 */
public class SelectXyActivity extends MvpActivity<CollegeSelectActivityPresenter> implements CollegeSelectActivityContranct.CollegeSelectActivityView {
    private ListView xy_lv;
    private TopBarView invitation_tb;
    private SelectXyAdapter mAdapter;
    private List<CollegeListBean> collegeListBeans;

    @Override
    protected CollegeSelectActivityPresenter onCreatePresenter() {
        return new CollegeSelectActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.selectxy_layout);
        xy_lv = (ListView) getViewById(R.id.xy_lv);
        invitation_tb = (TopBarView) getViewById(R.id.invitation_tb);
        xy_lv.setDivider(null);
        collegeListBeans = new ArrayList<>();
        mAdapter = new SelectXyAdapter(ConfigInfo.classList, this);
        xy_lv.setAdapter(mAdapter);
        mPresenter.getCollegeList();

    }

    @Override
    protected void setListener() {
        xy_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassListBean item = (ClassListBean) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra("cls_id", item.getId());
                intent.putExtra("des", item.getTitle());
                // A caller that used startActivityForResult receives these extras in
                // onActivityResult.
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        invitation_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 from the title bar closes the page; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

    }


    @Override
    public void SuccessData(Object data) {
        // The presenter's payload is cast without a check to a list of CollegeListBean.
        List<CollegeListBean> list = (List<CollegeListBean>) data;
        collegeListBeans.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The status callbacks from here to the end have no effect on this page.
     */
    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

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


}
