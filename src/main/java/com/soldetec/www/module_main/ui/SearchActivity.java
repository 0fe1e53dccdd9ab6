/*
 * Course search screen. The user types a keyword and either searches in place, which pages results
 * from the presenter into mListView, or is routed to the course list screen with the keyword. Each
 * search made from the input saves the keyword into a short recent-history list kept in
 * SharedPrefsUtil under "lsss", which the panel himstory_ll shows and lets the user reopen, delete
 * or clear. page is shared by every request path: fresh queries reset it to 1 and each successful
 * load advances it, so load-more asks for the next page. Filter callbacks from the drop-down menu
 * update the class, sort and free fields and restart from page 1.
 */
package com.soldetec.www.module_main.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.HimStoryAdapter;
import com.soldetec.www.module_main.adapter.IndexItemDataAdapter;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.CourseClassflyBean;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.call.SoftKeyBoard;
import com.soldetec.www.module_main.mvp.contranct.SearchContranct;
import com.soldetec.www.module_main.mvp.presenter.SearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.interfaces.OnFilterDoneListener;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.DropDownMenu;
import com.wb.baselib.view.MultipleStatusView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

@Route(path = "/main/search_course")
public class SearchActivity extends MvpActivity<SearchPresenter> implements OnFilterDoneListener, SearchContranct.SearchView {

    private DropDownMenu dropDownMenu;
    private MultipleStatusView multipleStatusView;
    /**
     * Next page to request; set to 1 before any fresh query and incremented in
     * SuccessIndexItemData after each delivered page.
     */
    private int page = 1;
    private IndexItemDataAdapter mAdapter;
    private List<CourseItemListData> indexCourseListDataLists;
    private ListView mListView;
    private TextView seacher_tv;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Receives the position of the last deleted history row before it is removed from historyList.
     */
    private int index = 0;
    /**
     * Trimmed keyword sent with every getItemData call, including refresh, load-more and filter
     * changes, so they all keep the last searched term.
     */
    private String title = "";
    private String classId1 = "";
    private String classId2 = "";
    private String hotId = "";
    private String newId = "";
    private String freeId = "";
    private String priceId = "";
    private String courseType = "";
    private CourseClassflyBean courseClassflyBean;
    private String type = "";
    private String classid = "";
    /**
     * Stays -1 until the filter at position 3 fires; while it is -1, choosing a sort option clears
     * freeId instead of keeping it.
     */
    private int selectoption = -1;
    private TextView cancel_tv;
    private EditText ss_et;
    private TextView clear_himstor_tv, close_himstor_tv;
    private LinearLayout himstory_ll;
    private ImageView back_img, delete_img, search_img;
    private ListView hist_lv;
    private HimStoryAdapter himStoryAdapter;
    /**
     * Backing list of HimStoryAdapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    private List<String> historyList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_search_layout);

        getIntent().getBooleanExtra("isall", true);
        // A missing "type" extra becomes "" so the value passed to getItemData is never null.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        dropDownMenu = (DropDownMenu) getViewById(R.id.dropDownMenu);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // showEmpty runs after showContent, so the results area starts in the empty state until a
        // page arrives.
        multipleStatusView.showContent();
        multipleStatusView.showEmpty();
        mListView = (ListView) getViewById(R.id.p_lv);
        seacher_tv = (TextView) getViewById(R.id.seacher_tv);
        cancel_tv = (TextView) getViewById(R.id.cancel_tv);
        ss_et = (EditText) getViewById(R.id.ss_et);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        clear_himstor_tv = (TextView) getViewById(R.id.clear_himstor_tv);
        himstory_ll = (LinearLayout) getViewById(R.id.himstory_ll);
        back_img = (ImageView) getViewById(R.id.back_img);
        delete_img = (ImageView) getViewById(R.id.delete_img);
        search_img = (ImageView) getViewById(R.id.se_img);
        hist_lv = (ListView) getViewById(R.id.hist_lv);
        close_himstor_tv = (TextView) getViewById(R.id.close_himstor_tv);

        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();
        indexCourseListDataLists = new ArrayList<>();
        mAdapter = new IndexItemDataAdapter(indexCourseListDataLists, this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        historyList = new ArrayList<>();
        himStoryAdapter = new HimStoryAdapter(historyList, this);
        hist_lv.setAdapter(himStoryAdapter);
        himStoryAdapter.setmCall(new HimStoryAdapter.HistoryCall() {
            @Override
            public void deleteHistory(int index_his, String title) {
                index = index_his;
                historyList.remove(index);
                himStoryAdapter.notifyDataSetChanged();
                String removeTitle = StringUtils.ListToStr(removeDuplicate(historyList));

                SharedPrefsUtil.putValue(SearchActivity.this, "lsss", "lsss", removeTitle);
            }
        });

        hist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the course list with the chosen history entry; the entry is not saved
                // again, so its position in the history does not change.
                String item = (String) parent.getItemAtPosition(position);
                hintKeyBoard();
                ARouter.getInstance().build("/main/courselist").withString("searchKey", item).navigation();
            }
        });

        // Focus goes to the input at start, and the history panel is filled from storage right
        // away.
        ss_et.requestFocus();
        showHimStory();
    }

    /**
     * Fetches the course classification; only a non-null, non-empty app list is passed on to
     * initFilterDropDownView.
     */
    private void initData() {
        Observable<Result<CourseClassflyBean>> result = HttpManager.newInstance().getService(MainApiService.class).getClassFlyData();
        HttpManager.newInstance().commonRequest(result, new BaseObserver<Result<CourseClassflyBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<CourseClassflyBean> result) {

                Log.e("获取到了", "-----" + result.getData().getApp().size());

                if (result.getData().getApp() != null && result.getData().getApp().size() != 0) {
                    initFilterDropDownView(result.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 筛选view
     */
    private void initFilterDropDownView(CourseClassflyBean courseClassflyBean) {
        String[] headers = new String[]{"全部", "筛选条件", "排序"};
        // Keeps the fetched classification in the field; nothing else is built from it here.
        this.courseClassflyBean = courseClassflyBean;
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue, String classid2) {
        // position selects which filter fired: 0 and 1 set the class, 2 sets the sort order, 3
        // marks the free option as chosen.
        Log.e("---->>", urlValue + "---" + classid2);
        if (dropDownMenu != null) {
            dropDownMenu.setPositionIndicatorText(position, positionTitle);
            dropDownMenu.close();
        }
        // Choosing a class on the first tab also resets the second tab's label to its default
        // text.
        if (position == 0) {
            classId1 = urlValue;
            classId2 = classid2;
            classid = classId2;
            dropDownMenu.setPositionIndicatorText(1, "筛选条件");
        } else if (position == 1) {
            classId1 = urlValue;
            classId2 = classid2;
            // Only classid, taken from classid2, goes into the request; classId1 is kept for
            // logging.
            classid = classId2;
        } else if (position == 2) {
            // Sort options are exclusive: "0" sets hotId, "1" sets newId, "2" sets priceId to "2"
            // and "3" sets it to "1", and the other sort fields are cleared. For example, "3"
            // after "0" leaves hotId "" and priceId "1".
            if (urlValue.equals("0")) {
                hotId = "1";
                newId = "";
                // Keeps freeId only after the position 3 filter has fired; before that, any
                // leftover value is cleared.
                freeId = selectoption == -1 ? "" : "" + freeId;
                priceId = "";
            } else if (urlValue.equals("1")) {
                newId = "1";
                hotId = "";
                freeId = selectoption == -1 ? "" : "" + freeId;
                priceId = "";
            } else if (urlValue.equals("2")) {
                priceId = "2";
                hotId = "";
                newId = "";
                freeId = selectoption == -1 ? "" : "" + freeId;
            } else if (urlValue.equals("3")) {
                priceId = "1";
                hotId = "";
                newId = "";
                freeId = selectoption == -1 ? "" : "" + freeId;
            }
        } else if (position == 3) {
            selectoption = 1;
        }
        // A filter change always restarts at the first page so SuccessIndexItemData replaces the
        // old rows instead of appending.
        page = 1;
        Log.e("筛选条件", "标题" + classId1 + "分类" + classId2 + "最热" + hotId + "最新" + newId + "免费" + freeId + "价格" + priceId);
        mPresenter.getItemData(title, classid, hotId, newId, freeId, priceId, page, type, "", courseType);
    }

    @Override
    public void SuccessIndexItemData(List<CourseItemListData> indexCourseListDatas) {
        // Page 1 replaces the list; later pages append. A first search sends page 1, moves page to
        // 2 on success, and the next load-more asks for page 2.
        if (page == 1) {
            indexCourseListDataLists.clear();
        }
        indexCourseListDataLists.addAll(indexCourseListDatas);
        mAdapter.notifyDataSetChanged();
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isLoad) {
        RefreshUtils.getInstance(swipeRefreshLayout, this).isLoadData(isLoad);
    }

    @Override
    protected SearchPresenter onCreatePresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        seacher_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Searches in place: the keyword is saved, the history panel is hidden, the first
                // page is requested and the loading state is shown until the presenter reports
                // back.
                title = ss_et.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showErrorMsg("请输入要搜索的关键字");
                } else {
                    hintKeyBoard();
                    saveSearchHistory(title);
                    himstory_ll.setVisibility(View.GONE);
                    page = 1;
                    mPresenter.getItemData(title, classid, hotId, newId, freeId, priceId, page, type, "", courseType);
                    ShowLoadView();
                }
            }
        });
        ss_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit shows the history panel when stored history is not empty and hides it
                // when the store is empty; the early return skips a visibility change that is
                // already in effect.
                String s = SharedPrefsUtil.getValue(SearchActivity.this, "lsss", "lsss", "");
                if (s == null || s.equals("")) {
                    himstory_ll.setVisibility(View.GONE);
                } else {
                    if (himstory_ll.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    himstory_ll.setVisibility(View.VISIBLE);
                }
            }
        });

        // A second watcher on the same input: the clear icon appears only while the field holds
        // text.
        ss_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(ss_et.getText())) {
                    delete_img.setVisibility(View.GONE);
                } else {
                    delete_img.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current page, which SuccessIndexItemData has already
                // advanced past the last delivered page.
                mPresenter.getItemData(title, classid, hotId, newId, freeId, priceId, page, type, "", courseType);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the first page with the same keyword and filters.
                page = 1;
                mPresenter.getItemData(title, classid, hotId, newId, freeId, priceId, page, type, "", courseType);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("电机了", "------");
                // Each row holds a CourseItemListData whose id is passed as course_id to the
                // course detail route.
                CourseItemListData itemAtPosition = (CourseItemListData) parent.getItemAtPosition(position);

                ARouter.getInstance()
                        .build("/course/info")
                        .withString("course_id", itemAtPosition.getId())
                        .navigation();


            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires both watchers, which hide the clear icon and update
                // the history panel.
                ss_et.setText("");
            }
        });
        clear_himstor_tv.setOnClickListener(view -> {
            // Removes the whole "lsss" store; showHimStory then finds it empty, clears the list
            // and keeps the panel open.
            SharedPrefsUtil.clearName(this, "lsss");
            showHimStory();
        });

        SoftKeyBoard.setListener(this, new SoftKeyBoard.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("键盘弹出", "----");
                // The history is reloaded from storage each time the keyboard appears, so entries
                // saved by earlier searches are shown.
                showHimStory();
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("键盘隐藏", "----");
            }
        });

        ss_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled and consumed with true; any other action
                // returns false so default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("开始搜索", "----");
                    title = ss_et.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        showErrorMsg("请输入要搜索的关键字");
                    } else {
                        hintKeyBoard();
                        saveSearchHistory(title);
                        // Unlike seacher_tv, the keyboard action and the search icon open the
                        // course list screen instead of loading results here.
                        ARouter.getInstance().build("/main/courselist").withString("searchKey", title).navigation();
                    }
                    return true;
                }
                return false;
            }
        });
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title = ss_et.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showErrorMsg("请输入要搜索的关键字");
                } else {
                    hintKeyBoard();
                    saveSearchHistory(title);
                    ARouter.getInstance().build("/main/courselist")
                            .withString("searchKey", title)
                            .navigation();
                }
            }
        });

        close_himstor_tv.setOnClickListener(view -> {
            // Hides the panel without touching stored history; the next edit or keyboard show can
            // reveal it again.
            himstory_ll.setVisibility(View.GONE);
        });
    }

    //隐藏软键盘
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

    @Override
    public void ShowLoadView() {
        // The four status methods below map presenter outcomes onto the matching
        // MultipleStatusView states.
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showLongToast(errorMsg);
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showLoadV(String loadTitle) {

    }

    /**
     * Puts the new keyword first, then the stored entries. With fewer than 5 stored all are kept;
     * with 5 or more the last is dropped. For example, stored [a,b,c,d,e] plus x gives
     * [x,a,b,c,d]. Duplicates are then removed keeping the first copy, so searching c again with
     * [a,b,c] stored gives [c,a,b].
     */
    private void saveSearchHistory(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        String s = SharedPrefsUtil.getValue(this, "lsss", "lsss", "");
        // With an empty store the keyword is written as the only entry, with no splitting or
        // deduplication.
        if (s == null || s.equals("")) {
            SharedPrefsUtil.putValue(this, "lsss", "lsss", string);

        } else {
            List<String> historyLists = new ArrayList<>();
            historyLists.add(string);
            String[] strings1 = StringUtils.convertStrToArray2(s);
            if (strings1.length < 5) {
                for (int i = 0; i < strings1.length; i++) {
                    historyLists.add(strings1[i]);
                }
            } else {
                for (int i = 0; i < strings1.length - 1; i++) {
                    historyLists.add(strings1[i]);
                }
            }

            String titles = StringUtils.ListToStr(removeDuplicate(historyLists));
            SharedPrefsUtil.putValue(this, "lsss", "lsss", titles);
        }
        Log.e("保存的字符串",SharedPrefsUtil.getValue(this, "lsss", "lsss", "")+"*****");
    }

    // 去除list中重复的数据
    public static List removeDuplicate(List list) {
        // LinkedHashSet keeps the first occurrence of each value in its original order; the given
        // list is cleared and refilled, so the caller's list is changed and returned.
        LinkedHashSet h = new LinkedHashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    private void showHimStory() {
        String s = SharedPrefsUtil.getValue(this, "lsss", "lsss", "");
        Log.e("看看这个历史", s+"*******");
        // Both branches leave the panel visible; an empty store just shows it with no rows.
        if (s == null || s.equals("")) {
            historyList.clear();
            himStoryAdapter.notifyDataSetChanged();
            himstory_ll.setVisibility(View.VISIBLE);
        } else {
            himstory_ll.setVisibility(View.VISIBLE);
            String[] strings = StringUtils.convertStrToArray2(s);
            // Arrays.asList gives a fixed-size view, so its items are copied into historyList,
            // which must stay resizable for row deletion.
            List<String> strings1 = Arrays.asList(strings);
            historyList.clear();
            historyList.addAll(strings1);
            himStoryAdapter.notifyDataSetChanged();
        }
    }
}
