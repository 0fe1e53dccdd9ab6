/*
 * Shows one subject, with its title, intro and banner image at the top and a paged list of topic
 * posts below; each post has follow and like actions. The activity is the view half of an MVP
 * pair. It sends requests to SubjectDetalisActivityPresenter, and the presenter answers through
 * the view callbacks: SuccessData for the subject, getTopicSuccess for each page of posts, and the
 * follow and like success callbacks. Three fields are shared between the request side and those
 * callbacks: the page counter, the last tapped user id and the last tapped row index. Follow
 * states also change on RxCommuAttentionBean events from the RxBus.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.TopicListAdapter;
import com.calnovik.hall.common_community.bean.SubjectInfoBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.mvp.contranct.SubjectDetalisActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.SubjectDetalisActivityPresenter;
import com.calnovik.hall.common_community.tools.ShapeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxCommuAttentionBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetalisActivity extends MvpActivity<SubjectDetalisActivityPresenter> implements SubjectDetalisActivityContranct.SubjectDetalisActivityView {

    private String subjectId;                                       //专题Id
    private MultipleStatusView multipleStatusView;                  //无网络view
    private TopBarView topBarView;
    private SmartRefreshLayout refreshLayout;
    private ImageView imageView;
    private TextView content;
    private MyListView listView;
    private TopicListAdapter adapter;
    private List<TopicListBean> topicListBeans;
    /**
     * Number of the next topic page to request; it starts at 1 and getTopicSuccess raises it after
     * each page arrives.
     */
    private int page = 1;

    private RelativeLayout empty_rl;
    private TextView empty_text;

    /**
     * User id from the most recent follow tap, read back in setAttentionSuccess to find the rows
     * to toggle.
     */
    private String usersId;
    private int topicIndex;

    @Override
    protected SubjectDetalisActivityPresenter onCreatePresenter() {
        return new SubjectDetalisActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_subject_details);
        subjectId = getIntent().getStringExtra("id");
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        // Without a subject id nothing can be loaded. Only the error state is shown, and the
        // refresh layout, list and adapter stay null, which setListener checks for.
        if (TextUtils.isEmpty(subjectId)) {
            multipleStatusView.showError();
        } else {
            refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
            imageView = (ImageView) getViewById(R.id.details_image);
            content = (TextView) getViewById(R.id.details_content);
            listView = (MyListView) getViewById(R.id.details_listview);
            empty_rl = (RelativeLayout) getViewById(R.id.empty_rl);
            empty_text = (TextView) getViewById(R.id.empty_text);
            topicListBeans = new ArrayList<>();
            adapter = new TopicListAdapter(this,topicListBeans);
            listView.setAdapter(adapter);
            RefreshUtils.getInstance(refreshLayout,this).defaultRefreSh();
            // The shared default setup runs first, and then pull-down refresh is switched off, so
            // new pages come through load-more.
            refreshLayout.setEnableRefresh(false);           //禁止下拉刷新
            multipleStatusView.showLoading();             //加载
            // Subject details and the first page of posts are requested separately, and the
            // presenter's callbacks replace the loading state.
            mPresenter.getSubjectDetails(subjectId);
            mPresenter.getTopicPostList(subjectId,page);

        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
                // Action 2 closes the screen and action 4 calls ShapeUtils.startShape; any other
                // action is ignored.
                if (action == 4) {
                    ShapeUtils.Instance().startShape();
                }
            }
        });
        //无网络点击事件
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                // Retry reloads from scratch: page goes back to 1, so the next getTopicSuccess
                // clears the old rows before adding new ones.
                page = 1;
                mPresenter.getSubjectDetails(subjectId);
                mPresenter.getTopicPostList(subjectId,page);
            }
        });
        // Both are null when initView found no subject id, so in that case only the top bar and
        // retry handlers are wired.
        if (refreshLayout == null || adapter == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page =1;
                mPresenter.getTopicPostList(subjectId,page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already points past the last loaded page, so load-more sends it unchanged.
                // For example, after the first page arrives page is 2, and this asks for page 2.
                mPresenter.getTopicPostList(subjectId,page);
            }
        });
        adapter.setOnAttentionListener(new CommunityConfig.OnAttentionListener() {
            @Override
            public void setAttentionListener(int position, String id) {
                // Only one pending follow is remembered, so a second tap before the reply
                // overwrites usersId.
                usersId = id;
                mPresenter.setAttention("4",id);
            }
        });
        adapter.setOnTopicInfoListener(new CommunityConfig.OnTopicInfoListener() {
            @Override
            public void setTopicInfoListener(int position, String id) {
                topicIndex = position;
                mPresenter.setPraise("1",id);
            }
        });
        // A follow change posted on the bus updates every row by the matching user, setting
        // is_attention to the event's type. user_id is parsed as an int, so a non-numeric id
        // throws out of accept.
        RxBus.getIntanceBus().registerRxBus(this, RxCommuAttentionBean.class, new Consumer<RxCommuAttentionBean>() {
            @Override
            public void accept(RxCommuAttentionBean rxCommuAttentionBean) throws Exception {
                for (TopicListBean bean : topicListBeans) {
                    if (Integer.parseInt(bean.getUser_id()) == rxCommuAttentionBean.getUserID()) {
                        bean.setIs_attention(rxCommuAttentionBean.getType() + "");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bus registration made in setListener, which was keyed on this same activity
        // object.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    public void showErrorMsg(String msg) {             //失败信息提示
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String msg) {               //显示弹窗
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {                         //关闭弹窗
        hidLoadDiaLog();
    }
    @Override
    public void SuccessData(Object data) {
        // The presenter's data is cast without a check, so it must be a SubjectInfoBean.
        SubjectInfoBean bean = (SubjectInfoBean) data;
        topBarView.getCenterTextView().setText(bean.getTitle());
        content.setText(bean.getIntro());
        GlideManager.getInstance().setCommonPhoto(imageView, R.drawable.community_default, this, bean.getBanner(), false);
        multipleStatusView.showContent();
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        empty_rl.setVisibility(View.VISIBLE);
        // With no posts, load-more is turned off and the empty placeholder with its prompt text is
        // shown.
        refreshLayout.setEnableLoadMore(false);
        empty_text.setText("还没人发布帖子,赶紧去发布吧~");
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void isLoadMore(boolean isLoadMoreData) {
        RefreshUtils.getInstance(refreshLayout,this).isLoadData(isLoadMoreData);
    }

    @Override
    public void getTopicSuccess(List<TopicListBean> topicList) {
        // Page 1 replaces the list and any later page is appended. For example, receiving page 1
        // clears the rows, adds the new ones and leaves page at 2.
        if (page == 1) {
            topicListBeans.clear();
        }
        topicListBeans.addAll(topicList);
        adapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public void setAttentionSuccess() {
        for (int i = 0; i < topicListBeans.size(); i++) {
            // Every row by the same author is toggled, because one user can have several posts in
            // the list; "0" becomes "1" and any other value becomes "0".
            if (topicListBeans.get(i).getUser_id().equals(usersId)) {
                if (topicListBeans.get(i).getIs_attention().equals("0")) {
                    topicListBeans.get(i).setIs_attention("1");
                } else {
                    topicListBeans.get(i).setIs_attention("0");
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPraiseSuccess() {
        // topicIndex is used as a position in the current list, so the list must still hold the
        // same rows as when the like was tapped.
        TopicListBean topicListBean = topicListBeans.get(topicIndex);
        // The count and the flag are flipped locally instead of reloaded. For example, count "5"
        // with is_praise "0" becomes "6" and "1", and another success gives back "5" and "0".
        if (topicListBean.getIs_praise().equals("0")) {  //尚未点赞
            int num = Integer.parseInt(topicListBean.getPraise_count()) + 1;
            topicListBean.setPraise_count("" + num);
            topicListBean.setIs_praise("1");
        } else {
            int num = Integer.parseInt(topicListBean.getPraise_count()) - 1;
            topicListBean.setPraise_count("" + num);
            topicListBean.setIs_praise("0");
        }
        adapter.notifyDataSetChanged();
    }
}
