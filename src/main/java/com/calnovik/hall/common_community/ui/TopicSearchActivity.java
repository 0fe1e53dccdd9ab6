/*
 * Searches topics by keyword. Pressing the keyboard's search action trims the input and, if it is
 * not empty, asks the presenter for matches, which come back through SuccessData or showNoData.
 * Results are copied into gambitListBeans, the same list the SearchListAdapter was built with, so
 * clearing, refilling and notifying updates the rows in place. Tapping a row opens
 * TopicDetalisActivity for that topic, and the clear button shows only while the field has text.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.SearchListAdapter;
import com.calnovik.hall.common_community.bean.GambitListBean;
import com.calnovik.hall.common_community.mvp.contranct.TopicSearchActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.TopicSearchActivityPresenter;
import com.wb.baselib.base.activity.MvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题搜索
 */
public class TopicSearchActivity extends MvpActivity<TopicSearchActivityPresenter> implements TopicSearchActivityContranct.TopicSearchActivityView {
    private EditText search_et;
    private TextView cancel, topic_tv;
    private ImageView delete;
    private ListView listView;
    /**
     * Created once in initView and never replaced, because the adapter and the item click handler
     * both read from this instance.
     */
    private List<GambitListBean> gambitListBeans;
    private SearchListAdapter adapter;

    @Override
    protected TopicSearchActivityPresenter onCreatePresenter() {
        return new TopicSearchActivityPresenter(this);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_topic_search);
        search_et = getViewById(R.id.topic_search_et);
        cancel = getViewById(R.id.topic_cancel);
        delete = getViewById(R.id.topic_delete);
        topic_tv = getViewById(R.id.topic_tv);
        listView = getViewById(R.id.topic_listview);
        gambitListBeans=new ArrayList<>();
        adapter=new SearchListAdapter(this,gambitListBeans);
        listView.setAdapter(adapter);
        //刚进入页面需要显示的控件
        topic_tv.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        //需要隐藏的控件
        delete.setVisibility(View.GONE);
        //获取焦点
        search_et.setFocusable(true);
        search_et.setFocusableInTouchMode(true);
        search_et.requestFocus();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        //点击取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击删除按钮
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with empty text, which hides this button
                // again.
                search_et.setText("");
            }
        });
        //点击默认软键盘搜索
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                }
                return false;
            }
        });
        //输入变化
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    delete.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //list点击跳转
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TopicSearchActivity.this,TopicDetalisActivity.class);
                // The position indexes gambitListBeans, which matches the rows because the adapter
                // shows that list; the topic id goes out as the "groupId" extra that
                // TopicDetalisActivity requires.
                intent.putExtra("groupId",gambitListBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 搜索
     */
    private void Search() {
        // Trimming makes input of only spaces count as empty, e.g. "  " becomes "" and triggers
        // the toast instead of a request.
        String key = search_et.getText().toString().trim();
        if ("".equals(key)) {
            showErrorMsg("搜索内容不能为空");
        } else {
            mPresenter.getTopicSearchData(key);
        }
    }


    @Override
    public void showErrorMsg(String tips) {
        showShortToast(tips);
    }

    @Override
    public void showLoadV(String str) {
        showLoadDiaLog(str);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void SuccessData(Object data) {
        listView.setVisibility(View.VISIBLE);
        gambitListBeans.clear();
        // The presenter passes an untyped Object, and this cast assumes a List of GambitListBean.
        // Contents are replaced, not appended, so each search shows only its own results.
        gambitListBeans.addAll((List<GambitListBean>)data);
        adapter.notifyDataSetChanged();
        topic_tv.setText("没有更多内容了");
    }

    @Override
    public void showNoData() {
        // Hides the list without clearing gambitListBeans; the earlier rows stay in the adapter
        // but cannot be tapped while hidden.
        listView.setVisibility(View.GONE);
        topic_tv.setText("没有更多内容了");
    }

}
