/*
 * Lists the gifts sent to one topic, paging the results of postGiftList into a list adapter. The
 * topic ID comes from the arguments that newInstance sets. The hosting Activity is cast to
 * CommentCountCall on attach and receives the total gift count and a refresh-finished signal after
 * requests. Each start of the fragment and each ReshView call reload from page 1, while loadMore
 * asks for the next page.
 */
package com.calnovik.hall.common_community.fragment;

import android.content.Context;
import android.os.Bundle;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.SendGiftAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.PostGiftItemBean;
import com.calnovik.hall.common_community.bean.SendGiftBean;
import com.calnovik.hall.common_community.call.CommentCountCall;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.MyListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends LazyFragment {
    private MyListView mListView;
    private SendGiftAdapter mAdapter;
    private List<SendGiftBean> mGiftData;
    /**
     * Next page to request; reset to 1 on start and in ReshView, and advanced in onGetGiftList.
     */
    private Integer mPage=1;
    private CommentCountCall mCall;
    private String mTopicID;
    private List<GiftItemBean>giftList;
    /**
     * Stores the topic ID under the "id" key, which onCreateViewLazy reads back.
     */
    public static GiftFragment newInstance(String topicID){
        GiftFragment fragment=new GiftFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",topicID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.invation_giftlist_layout);
        mTopicID=getArguments().getString("id");
        mListView=getViewById(R.id.p_lv);
        mGiftData=new ArrayList<>();
        giftList=new ArrayList<>();
        // The adapter holds these same list instances, so later fills in onGetGiftList and
        // setGiftConfig show up through it.
        mAdapter=new SendGiftAdapter(mGiftData,getActivity(),giftList);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        setListener();
    }

    @Override
    public void onFragmentStartLazy() {
        mPage = 1;
        getGiftList();
    }

    private void getGiftList() {
        // The request carries the topic ID and mPage; on page 1 earlier rows are cleared.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).postGiftList(mTopicID, mPage), new BaseObserver<Result<PostGiftItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<PostGiftItemBean> postGiftItemBeanResult) {
                if (postGiftItemBeanResult != null && postGiftItemBeanResult.getData() != null) {
                    onGetGiftList(postGiftItemBeanResult.getData().getList());
                    if (mCall != null) {
                        mCall.setGiftCount(postGiftItemBeanResult.getData().getTotal());
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed request still tells the host that refreshing has ended.
                if (mCall != null) {
                    mCall.onRefreshFinish();
                }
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
     * Example: with mPage at 1, old rows are cleared, the page is added and mPage becomes 2, so
     * loadMore then fetches page 2.
     */
    private void onGetGiftList(List<SendGiftBean>gifts){
        if (mPage==1){
            mGiftData.clear();
        }
        mGiftData.addAll(gifts);
        mPage++;
        mAdapter.notifyDataSetChanged();
        mCall.onRefreshFinish();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting Context must implement CommentCountCall; otherwise this cast throws
        // ClassCastException.
        mCall=(CommentCountCall) context;
    }

    /**
     * Replaces the adapter's gift configuration in place. Call it only after onCreateViewLazy,
     * because giftList is created there.
     */
    public void setGiftConfig(List<GiftItemBean> config) {
        giftList.size();
        giftList.clear();
        giftList.addAll(config);
        mGiftData.size();
    }

    public void ReshView() {
        mPage = 1;
        getGiftList();
    }

    /**
     * Requests mPage as it is, which already points past the last page loaded.
     */
    public void loadMore() {
        getGiftList();
    }
}
