/*
 * Shows one textbook's details, fetched through TextBookInfoPresenter: its name in the top bar, a
 * rich-text intro, a cover image, a collect toggle and a list of lessons. initView binds the
 * views, creates the lesson adapter over an empty list and wires the collect button. onResume
 * requests the info for the intent's textBookId, so the data is fetched again each time the screen
 * comes back to the foreground. SuccessData stores the returned bean, which the collect click and
 * showCollection then read. addCollection and delCollection call the service directly and flip
 * that bean's is_collect flag only when the request succeeds.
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

import cn.droidlover.xrichtext.XRichText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.LessonItemAdapter;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.LessonItemData;
import com.calnovik.hall.module_testing.bean.TextBookInfoBean;
import com.calnovik.hall.module_testing.mvp.contranct.TextBookInfoContranct;
import com.calnovik.hall.module_testing.mvp.presenter.TextBookInfoPresenter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/test/textbookinfo")
public class TextBookInfoActivity extends MvpActivity<TextBookInfoPresenter> implements TextBookInfoContranct.TextBookInfoView {


    private TopBarView topBarView;
    private TextView title_tv;
    private XRichText jianjie_tv;
    private TextView collect_tv;
    private TextView btn_cancel_fx;
    private TextView btn_confirm_fx;
    private EditText paperType_et;
    private Spinner textBookId_sp;
    private ArrayAdapter searchTypeArrayAdapter;
    /**
     * page starts at 1 and is incremented after each successful load in SuccessData.
     */
    private int page = 1;
    private int page_count = 15;

    private String paperType;
    private String title;
    private ImageView textbook_img;
    private String textBookId;
    private ListView mListView;
    private LessonItemAdapter mAdapter;
    /**
     * This list is given to the lesson adapter. It is refilled by SuccessData and emptied by
     * NoData, each time followed by notifyDataSetChanged.
     */
    private List<LessonItemData> userItemDataList;
    /**
     * Null until the first SuccessData, and the collect click does nothing while it is null. Its
     * is_collect value decides both the button label and whether a click adds or removes the book.
     */
    private TextBookInfoBean textBookInfoBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_wordbankinfo_layout);
        textBookId = getIntent().getStringExtra("textBookId");
        title = getIntent().getStringExtra("title");
        topBarView = (TopBarView) getViewById(R.id.topBarView);
        title_tv = (TextView) getViewById(R.id.title_tv);
        jianjie_tv = (XRichText) getViewById(R.id.jianjie_tv);
        collect_tv = (TextView) getViewById(R.id.collect_tv);
        textbook_img = (ImageView) getViewById(R.id.textbook_img);
        mListView = (ListView) getViewById(R.id.lessonlist_lv);
        userItemDataList = new ArrayList<>();
        mAdapter = new LessonItemAdapter(userItemDataList,this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // setListener is called directly here, once collect_tv has been bound, because the
        // listener attaches to that view.
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after creation, so the textbook info
        // and its collection state are fetched again each time.
        mPresenter.getTextBookInfo(textBookId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        collect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes first: without stored login info a toast is shown and no
                // request is sent.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    showShortToast("未登录");
                    return;
                }
                if (textBookInfoBean == null) return;
                // is_collect "1" means the book is already collected, so a click removes it; any
                // other value adds it. For example, with "0" the click calls addCollection, and on
                // success the flag becomes "1" and the label changes.
                if(textBookInfoBean.getInfo().getIs_collect().equals("1")){
                    delCollection();
                }else {
                    addCollection();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String stringData) {
                switch (position){
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void SuccessData(TextBookInfoBean textBookInfoBean) {
        this.textBookInfoBean = textBookInfoBean;
        // The top bar shows the name from the response rather than the title extra read in
        // initView.
        topBarView.getCenterTextView().setText(textBookInfoBean.getInfo().getName());
        jianjie_tv.text(textBookInfoBean.getInfo().getIntro());
        GlideManager.getInstance().setCommonPhoto(textbook_img,R.drawable.list_qst,this,textBookInfoBean.getInfo().getImage(),true);
        showCollection();
        // Clearing before addAll replaces the lessons instead of appending them, so repeated
        // resumes do not duplicate rows.
        userItemDataList.clear();
        userItemDataList.addAll(textBookInfoBean.getList());
        // getNextLesson is called after the list has been refilled and before the redraw, so it
        // works on the new lessons.
        mAdapter.getNextLesson();
        mAdapter.notifyDataSetChanged();
        page++;
    }

    @Override
    protected TextBookInfoPresenter onCreatePresenter() {
        return new TextBookInfoPresenter(this);
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void isLoadData(boolean isLoad) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void NoData() {
        // Only the lesson list is emptied here; textBookInfoBean, the header and the collect label
        // keep whatever an earlier load set.
        Log.e("进来了","--null--");
        userItemDataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void ShowLoadView() {

    }

    private void showCollection(){
        // The label depends only on is_collect: "1" gives the collected text and any other value
        // gives the add text. It is re-applied after each load and after each successful add or
        // remove.
        if(textBookInfoBean.getInfo().getIs_collect().equals("1")){
            collect_tv.setText("已收入学习中心");
        }else{
            collect_tv.setText("收入学习中心");
        }
    }

    private void addCollection(){
        // Sends "2" together with the textbook id, which is turned into a String by concatenation
        // with "".
        Observable<Result> addCollection = HttpManager.newInstance().getService(TestApiService.class).addCollection("2","" + textBookInfoBean.getInfo().getId());
        HttpManager.newInstance().commonRequest(addCollection, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // The local flag changes only after the server reports success; onFail is empty,
                // so a failed request leaves both the flag and the label as they were.
                textBookInfoBean.getInfo().setIs_collect("1");
                showCollection();
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void delCollection(){
        Observable<Result> delCollection = HttpManager.newInstance().getService(TestApiService.class).delCollection("2","" + textBookInfoBean.getInfo().getId());
        HttpManager.newInstance().commonRequest(delCollection, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // Mirrors addCollection: "0" is set only after a successful removal, so the next
                // click adds the book again.
                textBookInfoBean.getInfo().setIs_collect("0");
                showCollection();
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
