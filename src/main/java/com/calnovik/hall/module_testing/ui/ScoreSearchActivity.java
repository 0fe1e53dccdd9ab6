/*
 * Collects an exam ticket number, an identity card number and a real name, checks them locally,
 * and submits them together with the classId extra as a score query. onCreate finds every view
 * before initView, setListener and processLogic use them. The search button runs the checks in a
 * fixed order and stops at the first failure with a toast; only when all pass does
 * searchScoreResult send the request. A non-null response leads to the /test/reportcard route
 * carrying the same classId.
 */
package com.calnovik.hall.module_testing.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 成绩查询
 */
@Route(path = "/test/scoresearch")
public class ScoreSearchActivity extends BaseActivity
{
    private TopBarView topbarview;
    private TextView btn_search_tv;
    private EditText user_exam_number_et,identity_card_et,real_name_et;
    private String classId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_score_search_layout);
        classId=getIntent().getStringExtra("classId");
        topbarview=getViewById(R.id.topBarView);
        user_exam_number_et=getViewById(R.id.user_exam_number_et);
        identity_card_et=getViewById(R.id.identity_card_et);
        real_name_et=getViewById(R.id.real_name_et);
        btn_search_tv=getViewById(R.id.btn_search_tv);
        initView(savedInstanceState);
        initData();
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        topbarview.getCenterTextView().setText("成绩查询");
    }

    @Override
    protected void setListener()
    {
        btn_search_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // All three inputs are trimmed, so a field holding only spaces counts as empty.
                String user_exam_number=user_exam_number_et.getText().toString().trim();
                String identity_card=identity_card_et.getText().toString().trim();
                String real_name=real_name_et.getText().toString().trim();
                if (TextUtils.isEmpty(user_exam_number))
                {
                    showShortToast("请输入准考证号");
                    return;
                }
                // Length is counted after trimming; for example, a 14-character number fails here
                // while 15 or more passes, and no check is made on which characters it holds.
                if (user_exam_number.length()<15)
                {
                    showShortToast("卡号至少15位");
                    return;
                }
                if (TextUtils.isEmpty(identity_card))
                {
                    showShortToast("请输入身份证号");
                    return;
                }
                // On the trimmed name, length()==0 is the same test as the TextUtils.isEmpty
                // checks above, because toString never yields null.
                if (real_name.length()==0)
                {
                    showShortToast("请输入真实姓名");
                    return;
                }
                searchScoreResult(classId, user_exam_number, identity_card, real_name);
            }
        });
    }

    /**
     * Shows a loading dialog, sends the four values as one map and handles the answer; both
     * onSuccess and onFail hide the dialog, so any response closes it.
     */
    public void searchScoreResult(String classId, String user_exam_number, String identity_card, String real_name)
    {
        showLoadDiaLog("查询中...");
        Map<String,String> map=new HashMap<>();
        // The classId travels under the key "ids"; each other key matches the name of its input.
        map.put("ids",classId);
        map.put("user_exam_number",user_exam_number);
        map.put("identity_card",identity_card);
        map.put("real_name",real_name);
        Observable<Result> observableCall=HttpManager.newInstance().getService(TestApiService.class).searchScoreResult(map);
        HttpManager.newInstance().commonRequest(observableCall, new BaseObserver<Result>(AppUtils.getContext()) {

            @Override
            public void onSuccess(Result data) {
                hidLoadDiaLog();
                // A null result only hides the dialog, with no toast and no navigation.
                if (data!=null)
                {
                    // The success toast is shown before navigation, so if building or starting the
                    // route throws, the failure toast from the catch follows it.
                    try {
                        showLongToast("保存成功！");
                        ARouter.getInstance().build("/test/reportcard").withString("classId",classId).navigation();
                    }catch (Exception e){
                        showLongToast("成绩查询失败！");
                    }
                }
            }

            @Override
            public void onFail(ApiException ex) {
                hidLoadDiaLog();
                // Shows the exception message from the HTTP layer unchanged.
                showLongToast(ex.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 数据初始化
     */
    private void initData()
    {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        topbarview.setListener(new TopBarView.OnTitleBarListener()
        {
            @Override
            public void onClicked(View v, int action, String extra)
            {
                switch (action)
                {
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }
}
