/*
 * Shows a list of sticky posts. On creation it reads the ids from the launching intent, asks the
 * community service for the sticky data for that id and specialty, and fills a divider-less
 * ListView with the returned list. The result flows from the observer's success callback into
 * onGetStick, which refills the list the adapter was built on and tells the adapter to redraw. The
 * top bar's action 2 closes the screen.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.StickPostAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.StickDataBean;
import com.calnovik.hall.common_community.bean.StickListDataBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StickPostActivity extends BaseActivity {
    private TopBarView mTop;
    private String id,specialty_id,specialty_name;
    private ListView mListView;
    private StickPostAdapter mAdapter;
    private List<StickListDataBean> mData;
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is called directly after the superclass setup, and it both builds the views and
        // starts the network request.
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.stick_post_layout);
        mTop = (TopBarView) getViewById(R.id.top_view);
        mListView = (ListView) getViewById(R.id.stick_list);
        // The adapter is built on this list, so later results are written into it in place rather
        // than replacing it with a new list.
        mData = new ArrayList<>();
        mAdapter = new StickPostAdapter(mData,StickPostActivity.this);
        mListView.setAdapter(mAdapter);
        // The extras must be read before getStickPost below, because the request is built from id
        // and specialty_id.
        id = getIntent().getStringExtra("id");
        specialty_id = getIntent().getStringExtra("specialty_id");
        specialty_name = getIntent().getStringExtra("specialty_name");
        mListView.setDivider(null);
        setListener();
        getStickPost();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        mTop.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 is handled and it finishes the activity; any other action does
                // nothing.
                if (action==2){
                    finish();
                }
            }
        });
    }
    private void getStickPost(){
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getStickData(id, specialty_id),
                new BaseObserver<Result<StickDataBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<StickDataBean> result) {
                        // A null data payload leaves the current rows as they are; otherwise its
                        // list replaces the shown one.
                        if (result.getData()!=null){
                            onGetStick(result.getData().getList());

                        }
                    }

                    @Override
                    public void onFail(ApiException ex) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onGetStick(List<StickListDataBean> data) {
        // Clearing before adding makes each response replace the previous rows instead of
        // appending to them.
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
