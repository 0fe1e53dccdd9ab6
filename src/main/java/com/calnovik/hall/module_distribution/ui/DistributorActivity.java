/*
 * Shows one distributor's settings for editing and saves them back. onCreate binds every view and
 * reads the distributorId extra. It then runs initView, initData, setListener and processLogic in
 * that order, so all views exist before any of them is touched. initData fetches the current
 * values into the form. The save button checks the commission ratio and passes the typed strings
 * to operateDistributor, which posts them and closes the screen on success. distributorId is the
 * one key shared by the load request and the save request.
 */
package com.calnovik.hall.module_distribution.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.DistributorInfoBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 分销商设置界面
 */
public class DistributorActivity extends BaseActivity {
    /**
     * Title bar whose right text is hidden in initView and whose back action is handled in
     * processLogic.
     */
    private TopBarView topbarview;
    private TextView grade_fx_tv, distributor_name_fx_tv, btn_cancel_fx, btn_save_fx;
    private EditText smoking_proportional_fx_et, upper_limit_fx_et;
    private LinearLayout upper_limit_fx_ll;
    /**
     * Read once from the launching intent and used unchanged as the lookup key in initData and as
     * the "ids" value when saving.
     */
    private String distributorId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution_distributor_layout);
        // getStringExtra returns null when the extra is absent, and that null is passed as is to
        // both requests.
        distributorId = getIntent().getStringExtra("distributorId");
        topbarview = getViewById(R.id.topbarview);
        grade_fx_tv = getViewById(R.id.grade_fx_tv);
        distributor_name_fx_tv = getViewById(R.id.distributor_name_fx_tv);
        smoking_proportional_fx_et = getViewById(R.id.smoking_proportional_fx_et);
        upper_limit_fx_et = getViewById(R.id.upper_limit_fx_et);
        upper_limit_fx_ll = getViewById(R.id.upper_limit_fx_ll);
        btn_cancel_fx = getViewById(R.id.btn_cancel_fx);
        btn_save_fx = getViewById(R.id.btn_save_fx);
        initView(savedInstanceState);
        initData();
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topbarview.getRightTextView().setVisibility(View.GONE);
        topbarview.getCenterTextView().setText("修改分销商信息");
    }

    @Override
    protected void setListener() {
        btn_cancel_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_save_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed. upper_limit gets no check of its own, so an empty field
                // is sent as an empty string.
                String smoking_proportional = smoking_proportional_fx_et.getText().toString().trim();
                String upper_limit = upper_limit_fx_et.getText().toString().trim();
                // Besides requiring a number, only an upper bound is enforced. The ratio is treated
                // as a percentage, and exactly 100 is accepted.
                float proportional;
                try {
                    // A blank or non-numeric ratio such as "" or "abc" throws here and stops the
                    // save with a prompt.
                    proportional = Float.parseFloat(smoking_proportional);
                } catch (NumberFormatException e) {
                    showShortToast("请输入抽成比例");
                    return;
                }
                if (proportional > 100) {
                    showShortToast("最多百分百");
                    return;
                }
                // The trimmed text is sent, not the parsed float, so "12.50" reaches the server
                // exactly as typed.
                operateDistributor(distributorId, smoking_proportional, upper_limit);
            }
        });
    }

    private void initData() {
        // The load result arrives in onSuccess or onFail of the observer below.
        Observable<Result<DistributorInfoBean>> observable = HttpManager
                .newInstance()
                .getService(DistributionApiService.class)
                .getDistributorInfo(distributorId);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<DistributorInfoBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<DistributorInfoBean> distributorInfoBeanResult) {
                // Server values go straight into the views as strings, and the grade gets a "级"
                // suffix, so grade "2" shows as "2级".
                DistributorInfoBean data = distributorInfoBeanResult.getData();
                grade_fx_tv.setText(data.getGrade() + "级");
                distributor_name_fx_tv.setText(data.getDistributor_name());
                smoking_proportional_fx_et.setText(data.getSmoking_proportional());
                upper_limit_fx_et.setText(data.getUpper_limit());

                // For grade "3" only the upper-limit row is hidden. Its field still holds the
                // loaded value, and save still reads and sends it.
                if (data.getGrade().equals("3")) {
                    upper_limit_fx_ll.setVisibility(View.GONE);
                }
            }

            // If loading fails, the fields keep their layout defaults, the error is shown and
            // saving is disabled.
            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
                btn_save_fx.setEnabled(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 分销商设置
     *
     * @param distributorId
     * @param smoking_proportional
     * @param upper_limit
     */
    public void operateDistributor(String distributorId, String smoking_proportional, String upper_limit) {
        // The loading dialog opened here is closed in both onSuccess and onFail, so it goes away
        // however the request ends.
        showLoadDiaLog("保存中...");
        Map<String, String> map = new HashMap<>();
        // The single id is sent under the key "ids".
        map.put("ids", distributorId);
        map.put("smoking_proportional", smoking_proportional);
        map.put("upper_limit", upper_limit);

        Observable<Result> observable = HttpManager
                .newInstance()
                .getService(DistributionApiService.class)
                .operateDistributor(map);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result result) {
                hidLoadDiaLog();
                // A null result closes the dialog but leaves the screen open with no message.
                if (result != null) {
                    try {
                        showLongToast("保存成功！");
                        // Posts an RxBus message carrying code 910 and then finishes. If either
                        // step throws, a failure toast is shown and the screen stays open.
                        RxBus.getIntanceBus().post(new RxMessageBean(910, "", ""));
                        finish();
                    } catch (Exception e) {
                        showLongToast("保存数据失败！");
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A title-bar tap with action 2 closes the screen, and every other action is ignored.
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //点击标题进行返回操作
                if (action == 2) {
                    finish();
                }
            }
        });
    }

}
