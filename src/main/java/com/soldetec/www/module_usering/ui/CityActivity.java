/*
 * Lists the areas under a parent id fetched by the presenter and sends the tapped area back over
 * RxBus, then closes. The "type" extra selects the message number: 546 for sheng, 547 for shi and
 * 548 for xian, each carrying the area id and area name. The presenter fills the list through
 * showCityData, and loading and error states go through the dialog and toast callbacks.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.CityAdapter;
import com.soldetec.www.module_usering.bean.CityListBean;
import com.soldetec.www.module_usering.mvp.controller.CityActivityController;
import com.soldetec.www.module_usering.mvp.presenter.CityActivityPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends MvpActivity<CityActivityPresenter> implements CityActivityController.CityActivityView {
    private ListView listView;
    private List<CityListBean> list;
    private CityAdapter cityAdapter;
    private TopBarView topBarView;
    //sheng、shi或xian
    private String type;

    @Override
    protected CityActivityPresenter onCreatePresenter() {
        return new CityActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_city);
        type = getIntent().getStringExtra("type");
        String id = getIntent().getStringExtra("id");
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        listView = (ListView) getViewById(R.id.city_list);
        // Without both the "type" and "id" extras, nothing is loaded: the method returns before
        // the list, the adapter and the request are set up.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        list = new ArrayList<>();
        cityAdapter = new CityAdapter(this, list);
        listView.setAdapter(cityAdapter);
        // The presenter delivers the areas under this parent id through showCityData.
        mPresenter.getCityData(id);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A type other than the three known values posts nothing, but the screen still
                // closes.
                CityListBean bean = list.get(position);
                if (type.equals("sheng")) {
                    RxBus.getIntanceBus().post(new RxMessageBean(546, bean.getId(), bean.getArea_name()));
                } else if (type.equals("shi")) {
                    RxBus.getIntanceBus().post(new RxMessageBean(547, bean.getId(), bean.getArea_name()));
                } else if (type.equals("xian")) {
                    RxBus.getIntanceBus().post(new RxMessageBean(548, bean.getId(), bean.getArea_name()));
                }
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void showCityData(List<CityListBean> list) {
        // Fills the list object the adapter was built with, so notifyDataSetChanged shows the new
        // rows.
        this.list.clear();
        this.list.addAll(list);
        cityAdapter.notifyDataSetChanged();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any RxBus subscription registered under this activity when it is destroyed.
        RxBus.getIntanceBus().unSubscribe(this);
    }
}
