/*
 * Screen routed at /test/classbookinfo that shows one textbook: a header with name, intro and
 * cover image, and a list of its lessons. initView reads the classId and title extras and binds
 * the views. processLogic sets the title and asks TextBookInfoPresenter for the info, so it needs
 * the views from initView and the presenter from onCreatePresenter. Presenter callbacks then
 * update the screen. Only SuccessData and NoData change anything on screen, and the other view
 * callbacks do nothing.
 */
package com.calnovik.hall.module_testing.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.ClassLessonItemAdapter;
import com.calnovik.hall.module_testing.bean.LessonItemData;
import com.calnovik.hall.module_testing.bean.TextBookInfoBean;
import com.calnovik.hall.module_testing.mvp.contranct.TextBookInfoContranct;
import com.calnovik.hall.module_testing.mvp.presenter.TextBookInfoPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 教材信息页面
 */
@Route(path = "/test/classbookinfo")
public class ClassBookInfoActivity extends MvpActivity<TextBookInfoPresenter> implements TextBookInfoContranct.TextBookInfoView {

    private TopBarView topBarView;
    private TextView title_tv,jianjie_tv;
    private ImageView textbook_img;
    private ListView mListView;
    private ClassLessonItemAdapter mAdapter;
    /**
     * This is the list the adapter was built on. It is only ever changed in place with clear and
     * addAll, so the adapter keeps seeing the same instance.
     */
    private List<LessonItemData> userItemDataList;

    private EditText paperType_et;
    private TextView btn_confirm_fx,btn_cancel_fx;
    private Spinner classId_sp;
    private ArrayAdapter searchTypeArrayAdapter;

    private String classId,title;
    private int page = 1 ,page_count = 15;
    private String paperType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_classbookinfo_layout);
        classId = getIntent().getStringExtra("classId");
        title = getIntent().getStringExtra("title");
        topBarView = getViewById(R.id.topBarView);
        title_tv = getViewById(R.id.title_tv);
        jianjie_tv = getViewById(R.id.jianjie_tv);
        textbook_img = getViewById(R.id.textbook_img);
        mListView = getViewById(R.id.lessonlist_lv);
        userItemDataList = new ArrayList<>();
        // The adapter keeps this exact list. If the field were given a new list later,
        // notifyDataSetChanged would not show the new rows.
        mAdapter = new ClassLessonItemAdapter(userItemDataList,this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        page_count = 15;
        page = 1;
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.getCenterTextView().setText(title);
        // classId comes straight from the intent extra and is sent as is, even if the extra was
        // missing.
        mPresenter.getTextBookInfo(classId);
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String msg) {
                // Only action 2 from the top bar closes the screen. Every other action is ignored.
                if (action==2){
                    finish();
                }
            }
        });

    }

    @Override
    protected TextBookInfoPresenter onCreatePresenter() {
        return new TextBookInfoPresenter(this);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void isLoadData(boolean isLoad) {

    }

    /**
     * A failed load leaves the header and the list exactly as they were.
     */
    @Override
    public void ErrorData() {

    }

    /**
     * Empty data clears the lesson rows but leaves the header texts and image unchanged.
     */
    @Override
    public void NoData() {
        Log.e("进来了","--null--");
        userItemDataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The header fields come from getInfo and the rows from getList, which are two parts of the
     * same bean. GlideManager gets the local drawable and the image value from the info together.
     */
    @Override
    public void SuccessData(TextBookInfoBean textBookInfoBean) {

        title_tv.setText(textBookInfoBean.getInfo().getName());
        jianjie_tv.setText(textBookInfoBean.getInfo().getIntro());
        GlideManager.getInstance().setGlideRoundTransImage(textbook_img,R.drawable.qq_img,this,textBookInfoBean.getInfo().getImage());

        // The list is cleared before being refilled, so a repeated load replaces the rows instead
        // of adding them twice.
        userItemDataList.clear();

        userItemDataList.addAll(textBookInfoBean.getList());

        mAdapter.notifyDataSetChanged();
        page++;
    }
}
