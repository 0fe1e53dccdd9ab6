/*
 * Lets the user type a search or pick a past one, then opens SearchActivity with the keyword and
 * closes itself. History is saved as one comma-joined string in the "history" preferences under
 * "text". It is loaded into a linked list shared with the adapter, and each change to that list is
 * followed by a refresh and a save. A new search moves its keyword to the front, removes earlier
 * copies of it and keeps at most 10 entries. The "all history" row first expands the list and
 * then, on a second tap, clears it.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.SearchHistoryAdapter;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.MyListView;

import java.util.LinkedList;
import java.util.List;

@Route(path = "/community/searchhistory")
public class SearchHistoryActivity extends BaseActivity {

    private TextView cancel;
    private EditText editText;
    private ImageView delete;
    private MyListView listView;
    /**
     * Trimmed search text at the moment of submission, read by addHistory.
     */
    private String currentT;
    private String value;
    private SearchHistoryAdapter historyAdapter;
    /**
     * In-memory history, shared with the adapter, so removals here show up after a notify.
     */
    private LinkedList<String> list;
    private RelativeLayout all_history_rl;
    private TextView all_history_tv;
    private ImageView all_history_iv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_search_topic_history);
        cancel = (TextView) getViewById(R.id.search_cancel);
        editText = (EditText) getViewById(R.id.search_editText);
        delete = (ImageView) getViewById(R.id.community_delete);
        listView = (MyListView) getViewById(R.id.search_top_listview);
        all_history_rl = (RelativeLayout) getViewById(R.id.all_history_rl);
        all_history_tv = (TextView) getViewById(R.id.all_history_tv);
        all_history_iv = (ImageView) getViewById(R.id.all_history_iv);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // A stored value of "a,b,c" splits into three entries in saved order, while a missing or
        // empty value gives an empty list.
        value = SharedPrefsUtil.getValue(AppUtils.getContext(), "history", "text", "");
        if (value != null && !"".equals(value)) {
            String[] sourceStrArray = value.trim().split(",");
            list = new LinkedList<String>();
            for (int i = 0; i < sourceStrArray.length; i++) {
                list.add(i, sourceStrArray[i]);
            }
        } else {
            list = new LinkedList<String>();
        }

        historyAdapter = new SearchHistoryAdapter(this, list);
        // The expand/clear row appears only when there are at least 3 entries.
        if (list.size() < 3) {
            all_history_rl.setVisibility(View.GONE);
        } else {
            all_history_rl.setVisibility(View.VISIBLE);
        }
        listView.setAdapter(historyAdapter);
    }

    @Override
    protected void setListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        historyAdapter.setOnItemSearchListListener(new CommunityConfig.OnItemSearchListListener() {
            @Override
            public void setItemSearchListListener(int pos, int type) {
                // The adapter reports type 1 for picking an entry to search and type 2 for
                // deleting it; deletion is saved to preferences at once.
                if (type == 1) {
                    startNextActivity(list.get(pos));
                } else if (type == 2) {
                    list.remove(pos);
                    historyAdapter.notifyDataSetChanged();
                    saveHistory(list);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text to clear.
                if (s.length() == 0) {
                    delete.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action submits; the method returns true so the key is consumed even
                // when the text is empty.
                currentT = editText.getText().toString().trim();
                if ("".equals(currentT)) {
                    showShortToast("请输入要搜索的关键字");
                } else {
                    hintKeyBoard();
                    addHistory();
                    startNextActivity(currentT);
                }
                return true;
            }
        });
        all_history_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's label holds its state: the first tap expands the adapter to all
                // entries and relabels the row, the next tap wipes the preferences and reloads
                // through initData.
                if ("全部搜索历史".equals(all_history_tv.getText())) {
                    all_history_tv.setText("点击清空历史");
                    all_history_iv.setImageResource(R.drawable.item_search_history_icon_delete);
                    historyAdapter.setAllData();
                } else if ("点击清空历史".equals(all_history_tv.getText())) {
                    SharedPrefsUtil.clearName(AppUtils.getContext(), "history");
                    initData();
                }
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void startNextActivity(String value) {
        // Finishing this screen means going back from the results skips the history screen.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("words", value);
        startActivity(intent);
        finish();
    }

    /**
     * 增加搜索历史
     */
    private void addHistory() {
        // Rebuilds the history from the stored string instead of the shown list, removes any
        // earlier copy of the new keyword and puts it first. For example, "b,a,c" with keyword "a"
        // becomes "a,b,c".
        value = SharedPrefsUtil.getValue(AppUtils.getContext(), "history", "text", "");
        String[] sourceStrArray = value.split(",");
        LinkedList<String> linkedList = new LinkedList<>();
        for (int i = 0; i < sourceStrArray.length; i++) {
            linkedList.addLast(sourceStrArray[i]);
            if (currentT.equals(sourceStrArray[i])) {
                linkedList.removeLast();
            }
        }
        linkedList.addFirst(currentT);
        // A keyword containing a comma adds more than one entry, so trimming from the end keeps
        // at most 10.
        while (linkedList.size() > 10) {
            linkedList.removeLast();
        }
        saveHistory(linkedList);
    }

    /**
     * 保存搜索的历史记录
     */
    private void saveHistory(List<String> list) {
        // Joins entries with commas and no trailing comma, so ["a","b"] is saved as "a,b", which
        // initData splits back apart.
        StringBuilder builder = new StringBuilder();
        for (String str : list) {
            if (builder.length() == 0) {
                builder.append(str);
                continue;
            }
            builder.append(",");
            builder.append(str);
        }
        SharedPrefsUtil.putValue(AppUtils.getContext(), "history", "text", builder.toString());
    }

    /**
     * dismiss键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
