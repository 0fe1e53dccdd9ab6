/*
 * Paged list of users for the list type given in the "type" extra, loaded straight from the
 * community service API without a presenter. onCreate runs initView, setListener and processLogic
 * in that order. The type chooses the title and which id a tap opens: "7" shows the fans title and
 * opens the row's user id, and any other value shows the follow title and opens the third id. The
 * page counter resets to 1 on refresh or retry and advances only after a non-empty page.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.AttenUserAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.MyAttentionUserBean;
import com.calnovik.hall.common_community.bean.MyAttentionUserList;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 我的关注(type "4")/我的粉丝(type "7")用户列表, 分页; 点一个打开他的主页
 */
public class MyAttentionUserActivity extends BaseActivity {
    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private AttenUserAdapter mAdapter;
    private List<MyAttentionUserBean> mData;
    /**
     * Read once from the intent and sent with every request. It is null if the extra is missing.
     */
    private String type;
    /**
     * The next page to request. onSuccess advances it only after rows are added, so a failed or
     * empty page leaves it unchanged.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it reads the type and creates the list and adapter that the
        // listeners and the first request use.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.my_attention_user_layout);
        type = getIntent().getStringExtra("type");
        topBarView = getViewById(R.id.top_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        smartRefreshLayout = getViewById(R.id.refreshLayout);
        listView = getViewById(R.id.p_lv);
        // Calling "7".equals(type) keeps a null type from throwing, and a null or any other value
        // gets the follow title.
        topBarView.getCenterTextView().setText("7".equals(type) ? "我的粉丝" : "我的关注");
        mData = new ArrayList<>();
        mAdapter = new AttenUserAdapter(mData, this);
        listView.setAdapter(mAdapter);
        RefreshUtils.getInstance(smartRefreshLayout, this).defaultRefreSh();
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
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to page 1 so that onSuccess replaces the rows instead of appending to
                // them.
                page = 1;
                getUsers();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current counter, which already points at the next page.
                getUsers();
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                page = 1;
                getUsers();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 关注列表里对方是third_id, 粉丝列表里对方是user_id
                MyAttentionUserBean bean = mData.get(position);
                Intent intent = new Intent(MyAttentionUserActivity.this, UserInfoActivity.class);
                // The chosen id becomes text through string concatenation and is sent as the "uid"
                // extra.
                intent.putExtra("uid", "7".equals(type) ? bean.getUserID() + "" : bean.getThirdID() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        multipleStatusView.showLoading();
        getUsers();
    }

    private void getUsers() {
        // The callbacks read the page field when the response arrives, so the page-1 checks below
        // depend on the counter at that moment.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getMyAttentionUser(type, page),
                new BaseObserver<Result<MyAttentionUserList>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<MyAttentionUserList> result) {
                        // Null data and a null list both become a null list, so one empty check
                        // below covers both.
                        List<MyAttentionUserBean> list = result.getData() == null ? null : result.getData().getList();
                        if (list == null || list.size() == 0) {
                            if (page == 1) {
                                // On page 1 an empty response also clears rows from before. A
                                // refresh that returns nothing then shows the empty state instead
                                // of old users.
                                mData.clear();
                                mAdapter.notifyDataSetChanged();
                                multipleStatusView.showEmpty();
                            } else {
                                showShortToast("已经没有数据了!");
                                // An empty later page shows a toast, turns load-more off and
                                // leaves the counter unchanged.
                                RefreshUtils.getInstance(smartRefreshLayout, MyAttentionUserActivity.this).isLoadData(false);
                            }
                            return;
                        }
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        multipleStatusView.showContent();
                        // For example, 10 rows keep load-more on and 4 rows turn it off. This
                        // activity makes the same page-size check that the topic presenter makes.
                        RefreshUtils.getInstance(smartRefreshLayout, MyAttentionUserActivity.this).isLoadData(list.size() >= 10);
                        page++;
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Both the refresh and load-more indicators are stopped, since either one
                        // may have started the request. The page is not advanced, so the next
                        // attempt asks for it again.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (page == 1) {
                            multipleStatusView.showError();
                        } else {
                            showShortToast(e.getMessage());
                        }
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
