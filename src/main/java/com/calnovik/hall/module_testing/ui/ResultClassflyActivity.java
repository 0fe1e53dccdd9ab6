/*
 * Loads the classify list from TestApiService.getClassFlyData when the screen is created and shows
 * its items in a grid through ResultClassflyAdapter. onCreate reads the classId, paperType and
 * title extras, builds the grid around a list shared with the adapter, and then calls initView,
 * initData and setListener. initData owns the request: a success replaces the list contents and
 * shows the content view, and a failure shows the error view with a retry that calls initData
 * again. The top bar title and its close action are set in setListener rather than in
 * processLogic.
 */
package com.calnovik.hall.module_testing.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.ResultClassflyAdapter;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.ClassflyListBean;
import com.calnovik.hall.module_testing.bean.ClassflyListData;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/test/resultclassfly")
public class ResultClassflyActivity extends BaseActivity
{
    private GridView mGridView;
    /**
     * Shared by reference with mAdapter; onSuccess changes it in place and then notifies the
     * adapter.
     */
    private List<ClassflyListData> userItemDataList;
    private ResultClassflyAdapter mAdapter;
    private TopBarView topBarView;
    private String classId;
    private String paperType;
    private String title;
    private int page=1;
    private int page_count=15;
    private TextView seacher_tv,btn_confirm_fx,btn_cancel_fx,reset_tv;
    private Spinner classId_sp;
    private EditText paperType_et;
    private ArrayAdapter searchTypeArrayAdapter;
    private MultipleStatusView multipleStatusView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_word_bank_classfly_layout);
        classId=getIntent().getStringExtra("classId");
        paperType=getIntent().getStringExtra("paperType");
        title=getIntent().getStringExtra("title");
        topBarView = getViewById(R.id.topBarView);
        multipleStatusView = getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // The loading view stays up until onSuccess shows the content. A failed request shows the
        // error view, which offers a retry.
        multipleStatusView.showLoading();
        mGridView = getViewById(R.id.p_gv);
        userItemDataList = new ArrayList<>();
        // paperType is the intent extra as read above, which getStringExtra returns as null if the
        // caller did not put it.
        mAdapter = new ResultClassflyAdapter(this, userItemDataList,paperType);
        mGridView.setAdapter(mAdapter);
        initView(savedInstanceState);
        initData();
        setListener();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {

    }

    @Override
    protected void setListener()
    {
        // The title is fixed text here, not the title extra.
        topBarView.getCenterTextView().setText("成绩查询");
        topBarView.setListener(new TopBarView.OnTitleBarListener()
        {
            @Override
            public void onClicked(View v, int action, String extra)
            {
                switch (action)
                {
                    // Action 2 closes the screen; other actions are ignored.
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 数据初始化
     */
    private void initData()
    {
        // The Observable is built again on each call, so a retry from the error view sends a fresh
        // request.
        Observable<Result<ClassflyListBean>> classFlyData = HttpManager.newInstance().getService(TestApiService.class).getClassFlyData();
        HttpManager.newInstance().commonRequest(classFlyData, new BaseObserver<Result<ClassflyListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ClassflyListBean> data) {
                Log.e("获取到的职业",""+data.getData().getList().size());
                // Clearing before addAll means a retried load replaces the rows instead of
                // duplicating them.
                userItemDataList.clear();
                userItemDataList.addAll(data.getData().getList());
                mAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            }

            @Override
            public void onFail(ApiException ex) {
                multipleStatusView.showError();
                // The retry listener is set again on each failure; tapping it shows loading and
                // reruns initData, which can fail and set it once more.
                multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multipleStatusView.showLoading();
                        initData();
                    }
                });
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {

    }
}
