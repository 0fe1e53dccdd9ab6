/*
 * Shows a paged list of the user's messages for one category inside a lazily created fragment, and
 * opens a web page for some of them. newInstance stores the two strings as arguments, and
 * onCreateViewLazy reads them, binds the list to an adapter over mMessageData and wires the
 * listeners. onFragmentStartLazy resets paging and asks for page 1, and each load-more gesture
 * asks for the next page through getMessageList. Results flow into onGetMessage, which replaces or
 * appends to the shared list and advances mPage, while the status view switches between loading,
 * content, empty and error.
 */
package com.soldetec.www.module_usering.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.MyMessageAdapter;
import com.soldetec.www.module_usering.bean.MyMessageItemData;
import com.soldetec.www.module_usering.bean.MyMessageListBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends LazyFragment {

    /**
     * Number of the next page to request, starting at 1. onGetMessage increments it only after a
     * non-empty page, so a failed load is retried with the same page number.
     */
    private Integer mPage = 1;
    /**
     * Backing list shared with mAdapter, which is built on this same instance. Entries are
     * therefore changed in place and followed by notifyDataSetChanged, rather than a new list
     * being swapped in.
     */
    private List<MyMessageItemData> mMessageData;
    private MyMessageAdapter mAdapter;
    private ListView mMessageListView;
    private SmartRefreshLayout mRefresh;
    private String mStates ;
    private String mClassfy ;
    private MultipleStatusView mContentView;



    /**
     * The keys "states" and "classfy" must match the ones read in onCreateViewLazy. The fragment
     * should be created here, because getArguments() is dereferenced there without a null check.
     */
    public static MessageListFragment newInstance(String states, String classfy) {

        MessageListFragment fragment=new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("states", states);
        bundle.putString("classfy", classfy);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.user_mymessage_list);
        mContentView = getViewById(R.id.messagelistcontent);
        mMessageListView = getViewById(R.id.message_list);
        mRefresh = getViewById(R.id.refresh);
        mStates = getArguments().getString("states");
        mClassfy = getArguments().getString("classfy");
        mMessageData=new ArrayList<>();
        mAdapter=new MyMessageAdapter(mMessageData,getActivity());
        mMessageListView.setAdapter(mAdapter);
        setListener();

    }

    @Override
    protected void onFragmentStartLazy() {
        // Every start restarts from page 1 and clears the no-more-data flag that an earlier empty
        // page may have set. The old entries are cleared only once page 1 arrives, in
        // onGetMessage.
        mPage=1;
        mRefresh.setNoMoreData(false);
        mContentView.showLoading();
        getMessageList();

    }
    @Override
    protected void setListener() {
        mMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's item, cast to the bean type the adapter
                // holds. Only items whose classify equals 1 open a detail page; taps on other
                // items do nothing.
                MyMessageItemData messageItemData = (MyMessageItemData) parent.getItemAtPosition(position);
                if (messageItemData.getClassify()==1){
                    showDetails(messageItemData.getID());
                }
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMessageList();
            }
        });
    }

    private void showDetails(Integer id) {
        // The detail URL carries the message id and a token parameter made of a fixed literal
        // followed by the logged-in user's token. For example, id 42 gives
        // "...messageinfo.html?id=42&token=" plus that literal and token. getUserLoginInfo() is
        // dereferenced directly, so login info must be present.
        String url = "https://messages.example/outside/messageinfo.html?id=" + id+ "&token=zywx"+AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken();
        // Opens the page in an in-app browser with JavaScript enabled. It uses white title, icons
        // and progress bar on a main_bg toolbar, takes the title from the loaded HTML and hides
        // the URL.
        if (url.contains("http://") || url.contains("https://")) {
            // 5 = scroll | enterAlways
            new FinestWebView.Builder(getActivity()).titleDefault("正在加载...")
                    .updateTitleFromHtml(true).toolbarScrollFlags(5).iconDefaultColorRes(R.color.white)
                    .showIconMenu(false).titleSizeRes(R.dimen.title2).webViewJavaScriptEnabled(true)
                    .progressBarHeight(PhoneUtils.newInstance().dip2px(getActivity(),3)).progressBarColorRes(R.color.white)
                    .titleColorRes(R.color.white).toolbarColorRes(R.color.main_bg).statusBarColorRes(R.color.main_bg)
                    .backPressToClose(false).setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out,R.anim.slide_left_in,R.anim.slide_right_out).showUrl(false).show(url);
        }
    }

    private void getMessageList() {
        // Requests page mPage of category mClassfy, with the page number sent as a string. The
        // callbacks touch mRefresh and mContentView, so this must run after onCreateViewLazy has
        // bound them.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).getMessageList(mClassfy,mPage+""),new BaseObserver<Result<MyMessageListBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<MyMessageListBean> listResult) {
                // A page counts as data only if the result, its payload and its inner list are all
                // non-null and the list is non-empty. Anything else falls through to the
                // empty-page branches.
                if (listResult!=null&&listResult.getData()!=null&&listResult.getData().getData()!=null&&listResult.getData().getData().size()!=0){
                    onGetMessage(listResult.getData());
                    mRefresh.finishLoadMore();
                }else if (mPage==1) {
                    mContentView.showEmpty();
                    mRefresh.finishLoadMore();
                }else {
                    mRefresh.finishLoadMore();
                    mRefresh.setNoMoreData(true);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mRefresh.finishLoadMore();
                // On failure the footer animation ends. The error screen replaces the view only on
                // page 1, so items already loaded stay visible after a failed load-more.
                if (mPage==1) {
                    mContentView.showError();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void onGetMessage(MyMessageListBean data) {
        // Page 1 replaces the list and later pages append to it. mPage is advanced last, so the
        // next load-more asks for the following page, for example 1 becomes 2 after the first
        // batch.
        if (mPage==1){
            mMessageData.clear();
        }
        mMessageData.addAll(data.getData());
        mContentView.showContent();
        mAdapter.notifyDataSetChanged();
        mPage++;

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
