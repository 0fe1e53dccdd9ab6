/*
 * Shows the user's messages as a paged list filtered by category. System messages open a web
 * detail page, reply messages jump to a community topic, and the top bar can clear all messages.
 * mSelectTab indexes the static mTabClass array to choose the category that getMessageList sends,
 * and mPage tracks the next page; onResume, pull-to-refresh and tab changes reset mPage to 1,
 * while load-more keeps it. onGetMessage clears the shared mMessageData on page 1, appends the new
 * rows, notifies the adapter and then increments mPage. The tab bar is built in initTabs but
 * hidden in initView, so while it stays hidden the category at index 0 is the one requested.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.MyMessageAdapter;
import com.soldetec.www.module_usering.bean.MyMessageItemData;
import com.soldetec.www.module_usering.bean.MyMessageListBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/mymessage")
public class MyMessageActivity extends BaseActivity {
    private TopBarView mTop;
    private TabLayout mTab;
    private MultipleStatusView mContentView;
    private ListView mMessageListView;
    private SmartRefreshLayout mRefresh;
    private Integer mPage = 1;
    /**
     * Index into mTabClass, from 0 to 2, matching the three tabs.
     */
    private Integer mSelectTab = 0;
    private List<MyMessageItemData> mMessageData;
    private MyMessageAdapter mAdapter;

    /**
     * mTabStr and mTabClass are parallel: tab i shows mTabStr[i] and requests mTabClass[i]. For
     * example, tab 2 sends "1".
     */
    private static String[] mTabStr = {"全部", "社区消息", "系统消息"};
    private static String[] mTabStates = {"0", "0", "0"};
    /**
     * Category codes sent to the server. The codes "6" and "1" match the classify values that the
     * row-click handler checks.
     */
    private static String[] mTabClass = {"0", "6", "1"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because initTabs uses mTab. initTabs runs before setListener,
        // so no selection listener is attached yet while the tabs are being added.
        initView(savedInstanceState);
        initTabs();
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_mymesage_layout);
        mTop = getViewById(R.id.message_tb);
        mTab = getViewById(R.id.tab_title);
        // The tabs are still created and listened to while hidden, so mSelectTab stays 0 unless a
        // tab gets selected.
        mTab.setVisibility(View.GONE);
        mContentView = getViewById(R.id.messagelistcontent);
        mMessageListView = getViewById(R.id.message_list);
        mRefresh = getViewById(R.id.refresh);
        RefreshUtils.getInstance(mRefresh, this).defaultRefreSh();

        mMessageData = new ArrayList<>();
        mAdapter = new MyMessageAdapter(mMessageData, this);
        mMessageListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Every resume reloads the current category from page 1.
        mPage = 1;
        getMessageList();
    }

    @Override
    protected void setListener() {
        mTop.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2: left (back) button, 3: right button
                if (action == 2){
                    finish();
                }
                else if (action == 3){
                    // The right button clears all messages on the server.
                    deleteAllMessage();
                }
            }
        });

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs changes the category and restarts at page 1, so the new
                // category's rows replace the old ones.
                mSelectTab = tab.getPosition();
                mPage = 1;
                getMessageList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyMessageItemData data = (MyMessageItemData)parent.getItemAtPosition(position);
                if (data.getClassify() == 1){   //系统的查看详情
                    showDetails(data.getID());
                }
                else if (data.getClassify() == 6){  //  回复消息
                    // A third id of 0 means there is no topic, and nothing opens. Otherwise the id
                    // is passed as a string.
                    if (data.getThirdID() != 0){
                        ARouter.getInstance().build("/community/invation")
                                .withString("topicId", data.getThirdID()+"")
                                .navigation();
                    }
                }
            }
        });


        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1; load-more below keeps the current page.
                mPage = 1;
                getMessageList();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getMessageList();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    private void initTabs() {
        // Adds one tab per label, tagged with its index.
        Integer i = 0;
        for (i = 0; i < mTabStr.length; i++) {
            TabLayout.Tab tab = mTab.newTab().setText(mTabStr[i]).setTag(i);
            mTab.addTab(tab);
        }
    }

    /**
     * Builds the detail URL from the message id and the logged-in user's token, then opens it in
     * an in-app web view.
     */
    private void showDetails(Integer MessageID){
        String url = "https://h5.msgcenter.example/outside/messageinfo.html?id=" + MessageID + "&token=zywx" +
                AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken();
        if (!url.contains("http://") && !url.contains("https://")){
            return;
        }
        // JavaScript is enabled, the URL is hidden, and back press does not close the view.
        new FinestWebView.Builder(this)
                .titleDefault("正在加载...")
                .updateTitleFromHtml(true)
                .toolbarScrollFlags(5)
                .iconDefaultColorRes(R.color.white)
                .showIconMenu(false)
                .titleSizeRes(R.dimen.title2)
                .webViewJavaScriptEnabled(true)
                .progressBarHeight(PhoneUtils.newInstance().dip2px(this,3))
                .progressBarColorRes(R.color.white)
                .titleColorRes(R.color.white)
                .toolbarColorRes(R.color.main_bg)
                .statusBarColorRes(R.color.main_bg)
                .backPressToClose(false)
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                .showUrl(false)
                .show(url);
    }

    private void getMessageList(){
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).getMessageList(
                mTabClass[mSelectTab],
                mPage+""
                ),
        new BaseObserver<Result<MyMessageListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MyMessageListBean> messageListBeanResult) {
                // An empty first page shows the empty state and leaves load-more unchanged.
                if (mPage == 1 &&
                        (messageListBeanResult == null ||
                                messageListBeanResult.getData() == null ||
                                messageListBeanResult.getData().getData() == null ||
                                messageListBeanResult.getData().getData().size() == 0)){
                    mContentView.showEmpty();
                    return;
                }
                // On a later page, a null or empty result turns off load-more and keeps the rows.
                // mPage is not advanced; for example, if page 3 returns 0 rows, mPage stays 3.
                if (messageListBeanResult == null ||
                        messageListBeanResult.getData() == null ||
                        messageListBeanResult.getData().getData() == null ||
                        messageListBeanResult.getData().getData().size() == 0){
                    RefreshUtils.getInstance(mRefresh,MyMessageActivity.this).isLoadData(false);
                    return;
                }
                // Any non-empty page turns load-more back on. There is no comparison against a
                // limit, so loading stops only when a page comes back empty.
                RefreshUtils.getInstance(mRefresh,MyMessageActivity.this).isLoadData(true);
                onGetMessage(messageListBeanResult.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // Failures show the empty state, not an error state.
                mContentView.showEmpty();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void onGetMessage(MyMessageListBean messageListBean){
        if (mPage == 1){
            mMessageData.clear();
        }
        mMessageData.addAll(messageListBean.getData());
        mContentView.showContent();
        mAdapter.notifyDataSetChanged();
        // Incremented only after a successful merge, so the next load-more requests the following
        // page.
        mPage++;
    }

    private void deleteAllMessage(){
        // Sends "0" to the delete call.
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(HttpApiService.class).deleteMessage(
                        "0"),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        // On success, the local list is emptied and redrawn. The status view is
                        // not switched to empty and mPage is unchanged. A failure does nothing.
                        mMessageData.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException e) {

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
