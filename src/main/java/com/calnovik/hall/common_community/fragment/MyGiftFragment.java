/*
 * Shows a paged list of gifts, either received or sent depending on isGive. getData chooses
 * between them on every request, calling giftSended when isGive is true and giftReceived
 * otherwise. onCreateViewLazy builds the adapter over mData and passes isGive to it once. Later
 * calls to setGive change which endpoint getData uses but not the adapter's flag. The first load
 * comes from onFragmentStartLazy and further pages come from load-more. Each request sends the
 * page number in mPage, and every non-null page is merged into mData by onGetGifts.
 */
package com.calnovik.hall.common_community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.MyGiftAdapter;
import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.MyGiftBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.ResultPaginate;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MyListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyGiftFragment extends LazyFragment {
     private SmartRefreshLayout mRefresh;
     private MyListView mListView;
     private MyGiftAdapter mAdapter;
     private List<MyGiftBean> mData;
    /**
     * Next page to request, starting at 1. It only grows, by one in onGetGifts after each non-null
     * page, and nothing in this class resets it. A later onFragmentStartLazy therefore continues
     * from the next page and appends to the list.
     */
    private int mPage =1;

    /**
     * 赠送礼物
     */
    private boolean isGive=false;

    public void setGive(boolean give) {
        isGive = give;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
         setContentView(R.layout.my_gify_list_layout);
         mRefresh=(SmartRefreshLayout) getViewById(R.id.refresh);
         mListView=(MyListView) getViewById(R.id.gift_list);

         mData=new ArrayList<>();
         mAdapter=new MyGiftAdapter(mData,getActivity());
         mListView.setAdapter(mAdapter);
        // mAdapter receives the flag only here, so setGive has to be called before the view is
        // created for the adapter to match the endpoint.
        mAdapter.setIsGive(isGive);

        mListView.setDivider(null);
        RefreshUtils.getInstance(mRefresh,getActivity())
                .defaultRefreSh();
        setListener();

    }

    @Override
    public void onFragmentStartLazy() {

        // Requests the page currently in mPage, which is 1 on the first start.
        getData();
    }



    private void getData(){
         if(isGive){
             sendGifts();
         }else {
             getGifts();
         }
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void setListener() {
         // Only a load-more listener is set here, so each pull-up asks for the next page through
         // getData with the same isGive choice.
         mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
             @Override
             public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                 getData();
             }
         });

         mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // mAdapter is built over mData, so the clicked position indexes the same entry
                 // shown in the row. The user id is turned into a String before it goes into the
                 // "uid" extra.
                 MyGiftBean peakBean=mData.get(position);
                 Intent intent=new Intent(getActivity(), UserInfoActivity.class);
                 intent.putExtra("uid",""+peakBean.getUserID());
                 getActivity().startActivity(intent);
             }
         });

    }
    private void getGifts(){
        CmiHttpManager.getInstance()
                .commonRequest(CmiHttpManager.getInstance()
                                .getService(CommunityApiService.class)
                                .giftReceived(mPage),
                        new BaseObserver<ResultPaginate<MyGiftBean>>(AppUtils.getContext()) {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ResultPaginate<MyGiftBean> giftBeanResultPaginate) {
                                   // Null data leaves mData and mPage untouched, so the next
                                   // load-more asks for the same page again. Failures leave them
                                   // untouched too.
                                   if(giftBeanResultPaginate.getData() != null){
                                       List<MyGiftBean> beans=giftBeanResultPaginate.getData();
                                       onGetGifts(beans);
                                       RefreshUtils.getInstance(mRefresh,getActivity())
                                               .isLoadData(true);
                                   }
                            }

                            @Override
                            public void onFail(ApiException e) {
                                // Stops the load-more indicator; mPage stays as it was.
                                mRefresh.finishLoadMore();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }
    /**
     * Same flow as getGifts but against giftSended, used when isGive is true.
     */
    private void sendGifts(){
        CmiHttpManager.getInstance()
                .commonRequest(CmiHttpManager.getInstance()
                                .getService(CommunityApiService.class)
                                .giftSended(mPage),
                        new BaseObserver<ResultPaginate<MyGiftBean>>(AppUtils.getContext()) {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ResultPaginate<MyGiftBean> giftBeanResultPaginate) {
                                if(giftBeanResultPaginate.getData() != null){
                                    List<MyGiftBean> beans=giftBeanResultPaginate.getData();
                                    onGetGifts(beans);
                                    RefreshUtils.getInstance(mRefresh,getActivity())
                                            .isLoadData(true);
                                }
                            }

                            @Override
                            public void onFail(ApiException e) {
                                mRefresh.finishLoadMore();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    /**
     * Merges one page into mData. Example: page 1 arrives with 20 gifts, so mData is cleared,
     * holds 20 entries and mPage becomes 2. Page 2 with 20 more gives 40 entries and mPage 3. A
     * non-null empty list still advances mPage.
     */
    private void onGetGifts(List<MyGiftBean> list){
        if(mPage == 1){
            mData.clear();
        }
        mData.addAll(list);
        mPage+=1;
        mAdapter.notifyDataSetChanged();
    }
}
