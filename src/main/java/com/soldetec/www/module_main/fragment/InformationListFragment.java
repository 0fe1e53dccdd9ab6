/*
 * Shows a paged news list for one place, loaded from MainApiService inside a SmartRefreshLayout
 * with pull-to-refresh and load-more. onFragmentStartLazy and pull-to-refresh restart at page 1,
 * load-more asks for whatever page mPage holds, and onGetInformation merges each page into
 * mInfoData and moves mPage forward. Tapping a row opens its detail web page, and a Home/School
 * back event on the bus reloads from page 1. The bus subscription is cleared along with the lazy
 * view.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.InformationItemAdapter;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.NewsItemData;
import com.soldetec.www.module_main.bean.NewsListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.webview.WebManager;
import com.wb.baselib.webview.WebViewCallback;
import com.wb.baselib.webview.WebViewClient;
import com.wb.rxbus.taskBean.RxFragmentBackBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class InformationListFragment extends LazyFragment {

    private ListView              mLIstView;
    private List<NewsItemData> mInfoData;
    private InformationItemAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Place code sent with every request; onCreateViewLazy overwrites it from the arguments.
     */
    private String mPlace = "1";
    /**
     * Next page to request: 1 after any reset, and moved forward only by onGetInformation while
     * fewer than total items are held.
     */
    private Integer mPage=1;
    /**
     * The place travels in the arguments Bundle that onCreateViewLazy reads, so instances have to
     * be made here and not with the bare constructor.
     */
    public static InformationListFragment newInstance(String area) {
        InformationListFragment mFrag = new InformationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("place", area);
        mFrag.setArguments(bundle);
        return mFrag;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_information_list_layout);
        mPlace = getArguments().getString("place");
        mMutl = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        mLIstView = (ListView) getViewById(R.id.p_lv);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        // Applies the shared default refresh setup; each later load reports its outcome to the
        // same helper through isLoadData.
        RefreshUtils.getInstance(refreshLayout,getActivity()).defaultRefreSh();
        mInfoData = new ArrayList<>();
        mAdapter = new InformationItemAdapter(mInfoData, getActivity());
        mLIstView.setDivider(null);
        mLIstView.setAdapter(mAdapter);
        setListener();
        // Kept by this fragment alone, so onDestroyViewLazy releases it and no other page's.
        mBusSubscriptions.add(RxBus.getIntanceBus().doSubscribe(RxFragmentBackBean.class,
                new Consumer<RxFragmentBackBean>() {
                    @Override
                    public void accept(RxFragmentBackBean event) throws Exception {
                        String toFragment = event.mToTag; //去哪个 Activity
                        String subFragment = event.mSubFragment; //Activity 中哪个 Fragment
                        // Only a back event for the Home screen's School tab triggers a reload
                        // from page 1.
                        if (toFragment.equals("Home") && subFragment.equals("School")) {
                            InformationListFragment.this.onFragmentStartLazy();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable o) throws Exception {

                    }
                }));
        //保留实例
        setRetainInstance(true);
    }

    private final CompositeDisposable mBusSubscriptions = new CompositeDisposable();

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // clear() keeps the composite usable for the subscription added when the view is created
        // again.
        mBusSubscriptions.clear();
    }

    @Override
    public void onFragmentStartLazy() {
        // Empties the rows and refreshes the adapter before the request, so old items are not
        // shown while page 1 loads.
        mInfoData.clear();
        mAdapter.notifyDataSetChanged();
        mPage=1;
        getInformationList();
    }

    @Override
    protected void setListener() {
        mLIstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are the NewsItemData objects from mInfoData; the detail page is addressed
                // by the item's id, and its title and abstract are passed on to openUrl.
                NewsItemData newsData = (NewsItemData)parent.getItemAtPosition(position);
                //跳转h5
                String url = "http://h5.site.example/outside/schoolinfo.html?id="+newsData.getId();
                openUrl(url,newsData.getInformation_title(),newsData.getAbstract());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重新数据刷新
                mPage=1;
                // Refresh resets to page 1, and onGetInformation clears the list when that page
                // arrives.
                getInformationList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current mPage; once everything is loaded mPage stays on the
                // last page, so another load-more fetches that page again and the trimming in
                // onGetInformation replaces its rows.
                getInformationList();
            }
        });
    }

    private void getInformationList(){
        Observable<Result<NewsListBean>> observable = HttpManager.newInstance().getService(MainApiService.class)
                .getInformationList(mPlace,mPage);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<NewsListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<NewsListBean> result) {
                // A null result or a total of zero shows the empty view; in both branches the
                // refresh helper is told the load succeeded.
                if(result==null||result.getData().getTotal()==0){
                    RefreshUtils.getInstance(refreshLayout,getActivity()).isLoadData(true);
                    mMutl.showEmpty();
                }else{
                    RefreshUtils.getInstance(refreshLayout,getActivity()).isLoadData(true);
                    onGetInformation(result.getData());
                }

            }

            @Override
            public void onFail(ApiException e) {
                RefreshUtils.getInstance(refreshLayout,getActivity()).isLoadData(false);
                // The empty view appears only when nothing is loaded, so a failed load-more keeps
                // the rows already shown.
                if(mInfoData.isEmpty()){
                    mMutl.showEmpty();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
    private MultipleStatusView mMutl;
    //新闻资讯
    private void onGetInformation(NewsListBean newsData){
        // Page 1 always starts from an empty list.
        if(newsData.getPage()==1){
            mInfoData.clear();
        }
        // Items beyond the first (page-1)*limit are dropped before adding, so a repeated page
        // replaces its old rows; e.g. with limit 10, asking for page 3 while holding 25 items
        // trims the list to 20 and then adds up to 10.
        if(mInfoData.size()>(newsData.getPage()-1)*newsData.getLimit()){
            //移除当前页及之后已加载的数据
            while(mInfoData.size()>(newsData.getPage()-1)*newsData.getLimit()){
                mInfoData.remove(mInfoData.size()-1);
            }
        }

        mInfoData.addAll(newsData.getData());
        // mPage moves forward only while fewer than total items are held; e.g. total 30 with 30
        // loaded leaves mPage on 3.
        if(mInfoData.size()<newsData.getTotal()){
            mPage = newsData.getPage()+1;
        }
        mMutl.showContent();
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Opens the page with a fixed title; the last argument is a share link made by adding
     * is_share=1 to url, or empty when courseName is empty, and a close reported with a course id
     * routes to the course info page.
     */
    private void openUrl(String url,String courseName,String courseDesc){
        WebManager
                .build(getActivity())
                .addMidCall(new WebViewClient.MidCall("detailspage?id=", "ceshi()"), new WebViewCallback.WebCallback() {
                    @Override
                    public void onWebClose(String url, String title, String courseId) {
                        ARouter.getInstance().build("/course/info").withString("course_id", courseId + "").navigation();
                    }
                })
                .openWeb(url,"小语种新资讯",courseName,courseDesc,
                        courseName.isEmpty()?"":url+"&is_share=1");
    }
}
