/*
 * Edits the proportion and upper-limit values for the list of selected users passed in as
 * "selecteduserlist", then saves them along with the "distributor_grade" and "parent_id" extras.
 * The upper-limit controls are shown only when the grade is "2". The two "set all" buttons write
 * one validated value into every user. setDistributorInfo changes a single user chosen by user_id.
 * Every change updates the list entries and passes the list back to the adapter's setData. Saving
 * sends the whole list as JSON to addDistributor. On success it posts RxMessageBean 910, returns
 * result 0x3 with closeview=1, and finishes.
 */
package com.calnovik.hall.module_distribution.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.SelectedUserItemAdapter;
import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.SelectedUserBean;
import com.calnovik.hall.module_distribution.bean.SelectedUserData;
import com.calnovik.hall.module_distribution.call.SetDistributorInfoCall;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.prase.GsonUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SetProportionActivity extends BaseActivity implements SetDistributorInfoCall {
    private TopBarView set_proportion_tb;//titel topbar
    private LinearLayout fxsx_ll;
    //分销商数量==========================
    private TextView fenxiaoshangnum_tv;
    //占成比=============================
    private EditText proportion_et;
    //商家上限===========================

    private EditText upper_limit_et;

    private TextView set_all_proportion_tv;
    private TextView set_all_upper_limit_tv;

    private TextView btn_cancel_fx;
    private TextView btn_diyibu_step;
    private TextView btn_save_fx;
    private MultipleStatusView multipleStatusView;//展示提示

    private ListView mListView;
    private SelectedUserItemAdapter mAdapter;
    private String distributor_grade;
    private String parent_id;
    private SelectedUserBean selectedUserBean;

    /**
     * Starts as true, so the upper-limit row and list column stay hidden unless onCreate sees
     * grade "2".
     */
    private boolean hideUpperLimit = true;//是否隐藏商家上限


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedUserBean = new SelectedUserBean();
        setContentView(R.layout.distribution_set_proportion_layout);
        distributor_grade = getIntent().getStringExtra("distributor_grade");
        parent_id = getIntent().getStringExtra("parent_id");
        // This replaces the empty bean created above with the bean from the intent; the rest of
        // the screen reads it through getList().
        selectedUserBean = getIntent().getParcelableExtra("selecteduserlist");
        if (distributor_grade.equals("2")) {
            //等级为2时显示商家上限设置
            hideUpperLimit = false;
        }
        set_proportion_tb = (TopBarView) getViewById(R.id.set_proportion_tb);
        fxsx_ll = (LinearLayout) getViewById(R.id.fxsx_ll);
        //分销商数量==========================
        fenxiaoshangnum_tv = (TextView) getViewById(R.id.fenxiaoshangnum_tv);
        //占成比=============================
        proportion_et = (EditText) getViewById(R.id.proportion_et);
        //商家上限===========================
        upper_limit_et = (EditText) getViewById(R.id.upper_limit_et);
        //设置全部占成==============================
        set_all_proportion_tv = (TextView) getViewById(R.id.set_all_proportion_tv);
        //设置全部商家上限==========================
        set_all_upper_limit_tv = (TextView) getViewById(R.id.set_all_upper_limit_tv);
        //取消保存按钮
        btn_cancel_fx = (TextView) getViewById(R.id.btn_cancel_fx);
        //跳转到第一步按钮
        btn_diyibu_step = (TextView) getViewById(R.id.btn_diyibu_step);
        //保存
        btn_save_fx = (TextView) getViewById(R.id.btn_save_fx);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        mListView = (ListView) getViewById(R.id.p_lv);
        // The adapter gets the bean's list and the hideUpperLimit flag, which must already be
        // settled by the grade check above.
        mAdapter = new SelectedUserItemAdapter(this, selectedUserBean.getList(), hideUpperLimit);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // Called after every view is looked up, because initView uses fxsx_ll and the list size,
        // and setListener attaches to the buttons.
        initView(savedInstanceState);
        setListener();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Any value that cannot be parsed as a float counts as over 100, so one check rejects both
     * non-numbers and large numbers. For example, "100" passes, while "100.5" and "abc" are
     * rejected.
     */
    private static boolean isOver100(String value) {
        try {
            return Float.parseFloat(value) > 100;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (hideUpperLimit) {
            fxsx_ll.setVisibility(View.GONE);
        }
        // Shows how many users were passed in.
        fenxiaoshangnum_tv.setText("" + selectedUserBean.getList().size());


    }

    @Override
    protected void setListener() {
        //设置全部占成数1；--------------------------------------------------------------------
        set_all_proportion_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String proportion = proportion_et.getText().toString().trim();
                // An empty field does nothing, with no toast.
                if (proportion.length() == 0) {
                    return;
                }
                // Values above 100 or not numeric are rejected here. The trimmed text is stored as typed, so
                // "50.5" is kept as the string "50.5", not as a number.
                if (isOver100(proportion)) {
                    showShortToast("请输入0~100数字");
                    return;
                }
                // Every user gets the same string, replacing any value set one by one through
                // setDistributorInfo.
                for (SelectedUserData selectedUserData : selectedUserBean.getList()) {
                    selectedUserData.setSmoking_proportional(proportion);
                }
                mAdapter.setData(selectedUserBean.getList());
            }
        });
        //设置全部商家上限数2；------------------------------------------------------------------------
        set_all_upper_limit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String upper_proportion = upper_limit_et.getText().toString().trim();
                if (upper_proportion.length() == 0) {
                    return;
                }
                // Uses the same empty and over-100 rules as the proportion button.
                if (isOver100(upper_proportion)) {
                    showShortToast("请输入0~100数字");
                    return;
                }
                for (SelectedUserData selectedUserData : selectedUserBean.getList()) {
                    selectedUserData.setUpper_limit(upper_proportion);
                }
                mAdapter.setData(selectedUserBean.getList());

            }
        });
        //返回到添加分销商界面--------------------------------------------------------
        btn_cancel_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the same result as a successful save (0x3 with closeview=1).
                Intent intent = new Intent();
                intent.putExtra("closeview", 1);
                setResult(0x3, intent);
                finish();
            }
        });
        //跳转到添加分销商界面--------------------------------------------------------
        btn_diyibu_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After confirmation, the first button finishes without setting a result, unlike
                // cancel and save. The second button only dismisses the dialog.
                showMdDialog("温馨提示", "上一步可能会导致当前页面数据丢失？", "确定", "取消", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        finish();
                    }

                    @Override
                    public void onSecond() {

                    }
                });

            }
        });
        //保存并开启分销商
        btn_save_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDistributor();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        set_proportion_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Top bar action 2 finishes without setting a result.
                if (action == 2) {
                    finish();
                }
            }
        });

    }

    /**
     * Sends the whole list, including any values never edited, as one JSON string under user_info.
     * The loading dialog opened here is hidden in both onSuccess and onFail.
     */
    public void addDistributor() {
        showLoadDiaLog("保存中...");
        Map<String, String> parma = new HashMap<>();
        String json = GsonUtils.newInstance().listToJson(selectedUserBean.getList());
        parma.put("user_info", json);
        parma.put("grade", distributor_grade);
        parma.put("parent_id", parent_id);
        HttpManager.newInstance().commonRequest(HttpManager.newInstance()
                .getService(DistributionApiService.class)
                .addDistributor(parma), new BaseObserver<Result>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result data) {
                hidLoadDiaLog();
                // A null result leaves the screen open with no message; the loading dialog is
                // already hidden.
                if (data != null) {
                    try {
                        showLongToast("保存成功！");
                        // Code 910 is posted before the result is set and the screen finishes.
                        RxBus.getIntanceBus().post(
                                new RxMessageBean(910, "", ""));
                        Intent intent = new Intent();
                        intent.putExtra("closeview", 1);
                        setResult(0x3, intent);
                        finish();
                    } catch (Exception e) {
                        showLongToast("保存数据错误！");
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                // Shows the request error message; the screen stays open, so the user can save
                // again.
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });

    }
//=====================================接口方法--------------------------------------

    /**
     * 设置占成数和上限
     *
     * @param user_id
     * @param type
     */
    @Override
    public void setDistributorInfo(String user_id, int type) {//type 1 占成数 2 商家上限
        // onGetInput keeps the trimmed first input field in input, and onFirst checks that value
        // with the same empty and over-100 rules as the bulk buttons.
        StyledDialog.buildNormalInput("设置", "请输入参数", "", "确定", "取消", new MyDialogListener() {
            private String input;

            @Override
            public void onFirst() {
                if (input.length() == 0) {
                    return;
                }
                if (isOver100(input)) {
                    showShortToast("请输入0~100数字");
                    return;
                }
                // Only the first user whose user_id matches is changed; the break stops the scan
                // there. A type of 1 sets the proportion, and any other type sets the upper limit.
                for (SelectedUserData selectedUserData : selectedUserBean.getList()) {
                    if (selectedUserData.getUser_id().equals(user_id)) {
                        if (type == 1) {
                            selectedUserData.setSmoking_proportional(input);//设置占成数
                        } else {
                            selectedUserData.setUpper_limit(input);//设置上限
                        }
                        break;
                    }
                }
                mAdapter.setData(selectedUserBean.getList());
            }

            @Override
            public void onSecond() {

            }

            @Override
            public void onGetInput(CharSequence input1, CharSequence input2) {
                super.onGetInput(input1, input2);
                input = input1.toString().trim();
            }

            @Override
            public void onCancle() {

            }
        }).setInputSize(15).show();
    }


}
