/*
 * Keeps up to ten recent search keywords in shared preferences and starts SearchUserActivity for a
 * typed or tapped keyword. History is one comma-joined string under file "userhistory", key
 * "text". initData splits it into list for the adapter, addHistory rewrites it with the new
 * keyword first, and saveHistory joins a list back into that string. onCreate binds the views
 * itself, then calls initView before setListener, because setListener needs the adapter that
 * initData creates. Both search paths replace this page with the results page through
 * startNextActivity.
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

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.SearchHistoryAdapter;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;

import java.util.LinkedList;
import java.util.List;

/**
 * @Describe 用户搜索结果记录页面
 */
public class SearchUserHistoryActivity extends BaseActivity {
    private EditText editText;
    private TextView cancel;
    private ImageView delete;
    private MyListView listView;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Keywords in display order, newest first as written by addHistory. The same list object is
     * given to the adapter, and removals from it are followed by notifyDataSetChanged.
     */
    private LinkedList<String> list;
    private RelativeLayout all_history_rl;
    private ImageView all_history_iv;
    private TextView all_history_tv;
    /**
     * Last raw comma-joined string read from preferences.
     */
    private String value;
    /**
     * Trimmed keyword taken from the edit box at the last editor action; addHistory reads it.
     */
    private String currentT;
    private TopBarView invitation_tb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_search_history);
        cancel = (TextView) getViewById(R.id.search_cancel);
        editText = (EditText) getViewById(R.id.search_editText);
        delete = (ImageView) getViewById(R.id.community_delete);
        listView = (MyListView) getViewById(R.id.search_top_listview);
        all_history_rl = (RelativeLayout) getViewById(R.id.all_history_rl);
        all_history_tv = (TextView) getViewById(R.id.all_history_tv);
        all_history_iv = (ImageView) getViewById(R.id.all_history_iv);
        invitation_tb = (TopBarView) getViewById(R.id.invitation_tb);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initData();
        invitation_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    private void initData() {
        value = SharedPrefsUtil.getValue(AppUtils.getContext(), "userhistory", "text", "");
        if (value == null || "".equals(value)) {
            list = new LinkedList<>();
        } else {
            // Splits the stored string on commas, keeping its order. For example, "b,a,c" gives
            // the list [b, a, c].
            String[] str = value.trim().split(",");
            list = new LinkedList<>();
            for (int i = 0; i < str.length; i++) {
                list.add(i, str[i]);
            }
        }
        historyAdapter = new SearchHistoryAdapter(this, list);
        // The show-all row appears only when at least three entries exist; with zero to two
        // entries it is hidden.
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
        // Type 1 opens results for the tapped keyword. Type 2 removes that entry, redraws the list
        // and writes the shortened list back at once.
        historyAdapter.setOnItemSearchListListener(new CommunityConfig.OnItemSearchListListener() {
            @Override
            public void setItemSearchListListener(int position, int type) {
                if (type == 1) {
                    startNextActivity(list.get(position));
                } else if (type == 2) {
                    list.remove(position);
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
        // Any editor action, such as the keyboard's search key, submits. Empty trimmed text only
        // shows a hint, and returning true consumes the action either way.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                currentT = editText.getText().toString().trim();
                if ("".equals(currentT)) {
                    showShortToast("请输入要搜索的关键字");
                } else {
                    hintKeyBoard();
                    // History is saved before leaving, because startNextActivity finishes this
                    // page.
                    addHistory();
                    startNextActivity(currentT);

                }
                return true;
            }
        });

        all_history_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's label holds its state. The first tap switches to clear mode and asks
                // the adapter to show every entry. The second tap deletes the "userhistory"
                // preferences and rebuilds the list from empty.
                if ("全部搜索历史".equals(all_history_tv.getText())) {
                    all_history_tv.setText("点击清空历史");
                    all_history_iv.setImageResource(R.drawable.item_search_history_icon_delete);
                    historyAdapter.setAllData();
                } else if ("点击清空历史".equals(all_history_tv.getText())) {
                    SharedPrefsUtil.clearName(AppUtils.getContext(), "userhistory");
                    initData();
                }
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void startNextActivity(String s) {
        Intent intent = new Intent(this, SearchUserActivity.class);
        intent.putExtra("words", s);
        startActivity(intent);
        // Finishing here lets the results page replace this one. SearchUserActivity does the same
        // in reverse when its edit box is tapped.
        finish();
    }

    private void addHistory() {
        value = SharedPrefsUtil.getValue(AppUtils.getContext(), "userhistory", "text", "");
        // Rebuilds the stored list while dropping any entry equal to the new keyword, so a
        // repeated search moves to the front instead of appearing twice. Example: stored "a,b,c"
        // with keyword b gives [a, c], and then [b, a, c] after the keyword is added first.
        String[] str = value.split(",");
        LinkedList<String> arr = new LinkedList<>();
        for (int i = 0; i < str.length; i++) {
            arr.addLast(str[i]);
            //  删除已经存在的数据
            if (currentT.equals(str[i])) {
                arr.removeLast();
            }
        }
        //最新添加到最前面，实现数据的排序
        arr.addFirst(currentT);
        // Keeps only the ten newest entries, so an eleventh keyword pushes the oldest off the end.
        while (arr.size() > 10) {
            arr.removeLast();
        }
        saveHistory(arr);
    }

    private void saveHistory(List<String> arr) {
        StringBuilder builder = new StringBuilder();
        // Turns [b, a, c] into "b,a,c", the format that initData splits.
        for (String s : arr) {
            //   第一次赋值逗号不需要
            if (builder.length() == 0) {
                builder.append(s);
            } else {
                builder.append(",");
                builder.append(s);
            }
        }
        SharedPrefsUtil.putValue(AppUtils.getContext(), "userhistory", "text", builder.toString());
    }

    /**
     * Hides the soft keyboard of the focused view's window. It does nothing when no view has focus
     * or that view has no window token.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


}
