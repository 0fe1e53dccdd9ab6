/*
 * Shows the paged comments of one topic and reports the comment count to the host activity.
 * onCreateViewLazy builds the list over commentDatas, reads the topic id and asks the presenter
 * for page 1. The presenter answers through SuccessCommentList or NoData, which replace the list
 * on page 1 and append to it otherwise, then pass the count and end of refresh to the host through
 * the CommentCountCall cast in onAttach. The sort order, filter and mPage fields go into every
 * request, and Dx, lookLz, ResheView and a successful delete all restart at page 1.
 */
package com.calnovik.hall.common_community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.CommentAdapter;
import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.CommentData;
import com.calnovik.hall.common_community.call.CommentCountCall;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CommentContranct;
import com.calnovik.hall.common_community.mvp.presenter.CommentPresenter;
import com.calnovik.hall.common_community.ui.CommentListActivity;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends MvpFragment<CommentPresenter> implements CommentContranct.CommentView {
    /**
     * Both values are sent with every list request, and these defaults hold until Dx or lookLz
     * replaces them.
     */
    private String sortOrder = "1";
    private String filter = "0";

    private String topicId;
    private CommentAdapter mAdapter;
    private CommentCountCall mCall;
    private boolean isMine = false;
    private MyListView comment_lv;
    private List<CommentData> commentDatas;
    private TextView emto_tv;

    /**
     * The id goes into the arguments under "topicId", which is where onCreateViewLazy reads it
     * back.
     */
    public static CommentFragment newInstance(String topicId) {
        Bundle args = new Bundle();
        args.putString("topicId", topicId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Next page to request. Only SuccessCommentList advances it, and the reload methods reset it
     * to 1. A value of 1 tells the result handlers to clear the list before filling it.
     */
    private int mPage = 1;

    /**
     * Resets the page so the coming result replaces the list instead of being appended to it.
     */
    public void ResheView() {
        mPage = 1;
        mPresenter.getCommentList(topicId, filter, sortOrder, mPage);
    }

    /**
     * Relies on mPage having been advanced by the last success. After page 1 loads it asks for
     * page 2, and after a failed request it asks for the same page again.
     */
    public void loadMore() {
        mPresenter.getCommentList(topicId, filter, sortOrder, mPage);
    }

    @Override
    protected CommentPresenter onCreatePresenter() {
        return new CommentPresenter(this);
    }

    /**
     * Controls whether a long press offers delete, and is passed on as the "isMine" extra when a
     * comment is opened.
     */
    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.invitation_comment);
        comment_lv = getViewById(R.id.comment_lv);
        // The adapter holds this same list, so result handlers change it in place and call
        // notifyDataSetChanged.
        commentDatas = new ArrayList<>();
        emto_tv = getViewById(R.id.emto_tv);
        mAdapter = new CommentAdapter(commentDatas, getActivity());
        comment_lv.setDivider(null);
        comment_lv.setAdapter(mAdapter);
        // Assumes the fragment was made through newInstance, which is what sets these arguments.
        topicId = getArguments().getString("topicId");
        comment_lv.setEmptyView(emto_tv);
        mPresenter.getCommentList(topicId, filter, sortOrder, mPage);
        mAdapter.setmCall(new CommentAdapter.CommentDzCall() {
            @Override
            public void userDz(String cId, int position, int isUnlike) {
                // The presenter answers through userDzSuccess or userCancelDz with the same
                // position, and those methods redraw that one row.
                mPresenter.userDz("2", cId, isUnlike, position);
            }


            @Override
            public void ToA(String cId) {
                // Opens the comment's own screen with the topic id, the comment id, and isMine
                // sent as "1" or "0".
                ToActivityUtil.newInsance().toNextActivity(getActivity(), CommentListActivity.class, new String[][]{{"pId", topicId}, {"cId", cId}, {"isMine", isMine ? "1" : "0"}});
            }

            @Override
            public void onLongClick(final String id) {
                // Unless setIsMine(true) was called, a long press does nothing.
                if (!isMine) {
                    return;
                }

                List<String> items = new ArrayList<>();
                items.add("删除");
                // The bottom dialog has a single item, so only position 0 exists and it triggers
                // the delete.
                StyledDialog.buildBottomItemDialog(items, "", new MyItemDialogListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        switch (position) {
                            case 0:
                                deleteComment(id);
                                break;
                        }
                    }
                }).show();
            }
        });
        setListener();
    }

    @SuppressWarnings("unchecked")
    private void deleteComment(String commentId) {
        // Calls the API directly instead of going through the presenter. On success the list
        // reloads from page 1, and a failure is ignored.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityApiService.class).deleteComment(commentId), new BaseObserver<Result>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result data) {
                ResheView();
            }

            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void SuccessData(Object data) {

    }


    @Override
    public void ErrorData() {

    }

    @Override
    public void NoData() {
        // An empty first page clears the list so the empty view shows. A later empty page keeps
        // the rows already loaded.
        if (mPage == 1) {
            commentDatas.clear();
        }
        mAdapter.notifyDataSetChanged();
        if (mCall == null) {
            return;
        }
        // The count is reported as "0" whichever page came back empty.
        mCall.setCommentCount("0");
        mCall.onRefreshFinish();
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String Msg) {
        showLoadDiaLog(Msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }


    @Override
    public void setListener() {

    }

    @Override
    public void SuccessCommentList(List<CommentData> commentDatas, String totalElement) {
        if (mPage == 1) {
            this.commentDatas.clear();
        }
        mPage++;
        this.commentDatas.addAll(commentDatas);
        mAdapter.notifyDataSetChanged();
        if (mCall == null) {
            return;
        }
        mCall.setCommentCount("" + totalElement);
        mCall.onRefreshFinish();
    }

    @Override
    public void userDzSuccess(String cId, int position) {
        // Only the row at the given position is redrawn as liked; false in userCancelDz redraws it
        // as not liked.
        mAdapter.updateItem(comment_lv, position, true);

    }

    @Override
    public void userCancelDz(String cId, int position) {
        mAdapter.updateItem(comment_lv, position, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CommentCountCall or this cast throws
        // ClassCastException. Before attach mCall is null, which the handlers check.
        mCall = (CommentCountCall) context;
    }

    /**
     * Reloads from page 1 with the new order (lookLz likewise with the new filter).
     */
    public void Dx(String sortOrder) {
        this.sortOrder = sortOrder;
        mPage = 1;
        mPresenter.getCommentList(topicId, filter, this.sortOrder, mPage);
    }


    /**
     * Keeps the current sort order while changing only the filter.
     */
    public void lookLz(String filter) {
        this.filter = filter;
        mPage = 1;
        mPresenter.getCommentList(topicId, this.filter, sortOrder, mPage);
    }
}
