/*
 * Shows a list of topics and lets the user pick one to send back to the calling screen. initView
 * builds an empty list shared with the adapter and asks the presenter for topics. SuccessData
 * appends the presenter's result to that same list and refreshes the adapter. Tapping a row packs
 * that topic's id and title into a result intent with RESULT_OK and closes the page, so the caller
 * reads the choice as an activity result.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.GambitAdapter;
import com.calnovik.hall.common_community.bean.GambitData;
import com.calnovik.hall.common_community.mvp.contranct.GambitContranct;
import com.calnovik.hall.common_community.mvp.presenter.GambitPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表页
 */

public class GambitActivity extends MvpActivity<GambitPresenter> implements GambitContranct.GambitView {


    private ListView gambit_lv;
    private TopBarView invitation_tb;
    /**
     * Backing list shared by reference with mAdapter; rows are added to it in place, so the
     * adapter is notified after each change.
     */
    private List<GambitData> gambitDatas;
    private GambitAdapter mAdapter;

    @Override
    protected GambitPresenter onCreatePresenter() {
        return new GambitPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gambit_layout);
        gambit_lv = (ListView) getViewById(R.id.gambit_lv);
        invitation_tb = (TopBarView) getViewById(R.id.invitation_tb);

        gambitDatas = new ArrayList<>();
        mAdapter = new GambitAdapter(gambitDatas,this);
        gambit_lv.setAdapter(mAdapter);
        // The request is sent only after the adapter is attached, so SuccessData always has the
        // shared list to add to.
        mPresenter.getGamBitlist();
    }

    @Override
    protected void setListener() {

        gambit_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //首先获取当前点击的数据
                GambitData gambitData = (GambitData) parent.getItemAtPosition(position);
                //放回数据
                Intent intent = new Intent();
                intent.putExtra("id", gambitData.getId());
                intent.putExtra("title", gambitData.getTitle());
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
                // Only action code 2 from the top bar closes the page; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void SuccessData(Object data) {
        // Items are appended, not swapped in: two replies of three topics each leave six rows.
        List<GambitData> list = (List<GambitData>) data;
        gambitDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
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
