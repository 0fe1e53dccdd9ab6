/*
 * Fetches a list of ClassflyListData from TestApiService and shows it in a grid through
 * WordBankClassflyAdapter. A MultipleStatusView switches between the loading, content and error
 * states. onCreate does all the setup itself (views, adapter, the request and the top bar
 * listener), while initView and processLogic are empty. The adapter gets the list and the
 * paperType extra when it is built, and initData refills that list when the request succeeds. A
 * failure shows the error view, whose retry runs initData again.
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
import com.calnovik.hall.module_testing.adapter.WordBankClassflyAdapter;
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

@Route(path = "/test/wordbankclassfly")
public class WordBankClassflyActivity extends BaseActivity {
    private TopBarView topBarView;
    private EditText paperType_et;
    private Spinner classId_sp;
    private ArrayAdapter searchTypeArrayAdapter;
    private MultipleStatusView multipleStatusView;
    private GridView mGridView;
    private WordBankClassflyAdapter mAdapter;
    /**
     * This list is given to the grid adapter when it is built, and initData's success handler
     * replaces its contents.
     */
    private List<ClassflyListData> userItemDataList;
    private TextView reset_tv;
    private TextView seacher_tv;
    private TextView btn_confirm_fx;
    private TextView btn_cancel_fx;
    private int page = 1;
    private int page_count = 15;

    private String paperType;
    private String title;
    private String classId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_word_bank_classfly_layout);
        classId = getIntent().getStringExtra("classId");
        paperType = getIntent().getStringExtra("paperType");
        title = getIntent().getStringExtra("title");
        topBarView = (TopBarView) getViewById(R.id.topBarView);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // showLoading comes last, so the loading view stays up until onSuccess calls showContent.
        // onFail replaces it with the error view, which offers a retry.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mGridView = (GridView) getViewById(R.id.p_gv);
        userItemDataList = new ArrayList<>();
        // paperType is passed exactly as read from the intent; getStringExtra returns null when
        // the extra is absent.
        mAdapter =new WordBankClassflyAdapter(this,userItemDataList,paperType);
        mGridView.setAdapter(mAdapter);
        initView(savedInstanceState);
        // initData runs after the adapter is attached, because its success handler writes into
        // userItemDataList and notifies mAdapter.
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String stringData) {
                // Only position 2 is handled, and it finishes the activity.
                switch (position) {

                    case 2:
                        finish();
                        break;
                }
            }
        });
    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    private void initData() {
        // Runs asynchronously: onCreate returns with the loading view showing, and one of the two
        // handlers below later changes it.
        Observable<Result<ClassflyListBean>> classFlyData = HttpManager.newInstance().getService(TestApiService.class).getClassFlyData();
        HttpManager.newInstance().commonRequest(classFlyData, new BaseObserver<Result<ClassflyListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ClassflyListBean> classflyListBeanResult) {
                // Logs how many entries arrived before they are copied into the grid's list.
                Log.e("获取到的职业",""+classflyListBeanResult.getData().getList().size());
                // Clearing before addAll means a successful retry replaces the grid contents
                // rather than adding to them.
                userItemDataList.clear();
                userItemDataList.addAll(classflyListBeanResult.getData().getList());
                mAdapter.notifyDataSetChanged();
                // Switching to content here is what ends the loading view shown in onCreate or by
                // a retry.
                multipleStatusView.showContent();
            }

            @Override
            public void onFail(ApiException e) {
                multipleStatusView.showError();
                // Each failure sets up the retry click again. A click brings back the loading view
                // and calls initData, so the request can be repeated until one succeeds.
                multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multipleStatusView.showLoading();
                        initData();
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
