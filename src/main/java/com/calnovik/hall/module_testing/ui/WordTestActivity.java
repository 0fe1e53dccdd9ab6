/*
 * Runs a word-test screen: it loads a chapter's word list through the presenter, lets the user
 * type each word and meaning, submits the answers, and shows the graded results. The presenter's
 * SuccessWordTest callback fills the adapter and builds answerDataList with one blank answer per
 * word, in list order. The submit handler then copies the adapter's typed values into that list
 * and posts it. testState and the submit button's text together decide which of the three phases
 * the adapter and buttons show.
 */
package com.calnovik.hall.module_testing.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.WordTestItemAdapter;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.WordTestItemBean;
import com.calnovik.hall.module_testing.bean.WordTestItemData;
import com.calnovik.hall.module_testing.bean.WordTestPostData;
import com.calnovik.hall.module_testing.bean.WordTestSubmitBean;
import com.calnovik.hall.module_testing.bean.WordTestSubmitData;
import com.calnovik.hall.module_testing.mvp.contranct.WordTestItemContranct;
import com.calnovik.hall.module_testing.mvp.presenter.WordTestItemPresenter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.prase.GsonUtils;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path="/test/wordtest")
public class WordTestActivity extends MvpActivity<WordTestItemPresenter> implements WordTestItemContranct.WordTestItemView {

    /**
     * Passed to the adapter only at construction; later pass state comes from the value computed
     * in SuccessWordTest.
     */
    private boolean isPass = false;
    private int testState = 0;//0非测试，1测试，2显示测试结果
    /**
     * Read from the intent at start, then replaced by the loaded chapter's id on each successful
     * load.
     */
    private String chapterId;
    private String title;
    private int page = 1;
    private int page_count = 15;
    private String paperType;
    private EditText paperType_et;
    private ImageView textbook_img;
    private TextView jianjie_tv;
    private Spinner chapterId_sp;
    private TextView mRelearn;
    private TopBarView topBarView;
    private TextView word_total_tv;
    private TextView btn_test;
    private TextView btn_next;
    private TextView btn_submit;
    private LinearLayout test_ll;
    private LinearLayout submit_ll;
    private TextView test_tip_tv;
    private ArrayAdapter searchTypeArrayAdapter;
    private WordTestItemBean mWordTestItemBean;
    /**
     * Holds the last loaded word list so the relearn button can put it back after the adapter was
     * switched to graded results.
     */
    private List<WordTestItemData> userItemDataList;
    private MyListView mListView;
    private WordTestItemAdapter mAdapter;
    /**
     * Kept index-aligned with the loaded word list; each entry carries a word id plus the user's
     * typed word and meaning.
     */
    private List<WordTestPostData> answerDataList;//答案数据

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_wordtestmain_layout);
        chapterId = getIntent().getStringExtra("chapterId");
        topBarView = getViewById(R.id.topBarView);
        word_total_tv = getViewById(R.id.word_total_tv);
        btn_test = getViewById(R.id.btn_test);
        btn_next = getViewById(R.id.btn_next);
        btn_submit = getViewById(R.id.btn_submit);
        test_ll = getViewById(R.id.test_ll);
        submit_ll = getViewById(R.id.submit_ll);
        test_tip_tv = getViewById(R.id.test_tip_tv);
        mRelearn = getViewById(R.id.btn_relearn);

        mListView = getViewById(R.id.lessonlist_lv);
        userItemDataList = new ArrayList<>();
        // The adapter is handed the same list instance that SuccessWordTest later clears and
        // refills.
        mAdapter = new WordTestItemAdapter(userItemDataList, isPass, testState, this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        answerDataList = new ArrayList<>();

        page_count = 15;
        page = 1;
        // The first load uses the chapterId from the intent; the result arrives in
        // SuccessWordTest.
        mPresenter.getWordTestListData(chapterId);

        setListener();
    }

    @Override
    protected WordTestItemPresenter onCreatePresenter() {
        return new WordTestItemPresenter(this);
    }


    @Override
    protected void setListener() {
        // Enters test mode: swaps the start panel for the submit panel and makes the submit button
        // act as the submit action.
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testState = 1;
                test_ll.setVisibility(View.GONE);
                submit_ll.setVisibility(View.VISIBLE);
                mAdapter.setState(testState);
                mAdapter.notifyDataSetChanged();
                btn_submit.setText("提交");
                test_tip_tv.setText("正确率80%以上，可往下继续学习!");
                mRelearn.setVisibility(View.GONE);
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs mWordTestItemBean from an earlier successful load, because both the parent
                // id and the library id are read from it.
                mPresenter.getNextWordTestListData(mWordTestItemBean.getInfo().getParent_id(), mWordTestItemBean.getInfo().getWord_library_id(), chapterId);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text acts as the mode switch. It is "提交" while testing, "重新测试" after
                // a failed result and "继续学习" after a passed one.
                if (btn_submit.getText().equals("提交")) {
                    // Copies by position, so the adapter's user word and meaning lists must have
                    // at least as many entries as answerDataList, in the same order as the loaded
                    // words.
                    for (int i = 0; i < answerDataList.size(); i++) {
                        answerDataList.get(i).setWord(mAdapter.getUserWordList().get(i));
                        answerDataList.get(i).setMeaning(mAdapter.getUserMeaningList().get(i));
                    }
                    postSubmitAnswer();
                }else if (btn_submit.getText().equals("重新测试")) {
                    // Returns to test mode but does not hide the relearn button or reset the
                    // adapter data.
                    testState = 1;
                    test_ll.setVisibility(View.GONE);
                    submit_ll.setVisibility(View.VISIBLE);
                    mAdapter.setState(testState);
                    mAdapter.notifyDataSetChanged();
                    btn_submit.setText("提交");
                    test_tip_tv.setText("正确率80%以上，可往下继续学习!");
                }else if (btn_submit.getText().equals("继续学习")) {
                    // The new load runs SuccessWordTest, which resets the panels and answers for
                    // the next chapter.
                    testState = 0;
                    mAdapter.setState(testState);
                    mPresenter.getNextWordTestListData(mWordTestItemBean.getInfo().getParent_id(), mWordTestItemBean.getInfo().getWord_library_id(), chapterId);
                }
            }
        });
        mRelearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves test mode and gives the adapter the stored word list again, replacing the
                // graded result list shown after submission.
                testState = 0;
                test_ll.setVisibility(View.VISIBLE);
                submit_ll.setVisibility(View.GONE);
                mAdapter.setState(testState);
                mAdapter.setData(userItemDataList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 from the top bar closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    // 监听enter 按下事件，实现自动回车
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Enter is handled. Returning false without calling super means the
        // focused view never sees that event, while the matching key-up still goes through super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            //回车事件
            mAdapter.onNext();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void ShowLoadView() {

    }

    @Override
    public void SuccessWordTest(WordTestItemBean wordTestItemBean) {
        // Kept so the next-chapter request and the submit can read the chapter info later.
        mWordTestItemBean = wordTestItemBean;
        chapterId = mWordTestItemBean.getInfo().getId();
        topBarView.getCenterTextView().setText(wordTestItemBean.getInfo().getTitle());
        word_total_tv.setText("共" + wordTestItemBean.getList().size() +"个单词");
        test_ll.setVisibility(View.VISIBLE);
        submit_ll.setVisibility(View.GONE);
        // This local, not the field, is what reaches the adapter through setPass.
        boolean isPass = false;
        // When can_next is "1" the chapter counts as passed: next is enabled and test is greyed
        // out. Any other value does the reverse.
        if (wordTestItemBean.getInfo().getCan_next().equals("1")){
            btn_next.setEnabled(true);
            btn_next.setTextColor(Color.WHITE);
            btn_next.setBackgroundResource(R.drawable.test_shape_button_blue);

            btn_test.setEnabled(false);
            btn_test.setTextColor(Color.GRAY);
            btn_test.setBackgroundResource(R.drawable.base_shape_button_gray);
            isPass = true;
        }else {
            btn_next.setEnabled(false);
            btn_next.setTextColor(Color.GRAY);
            btn_next.setBackgroundResource(R.drawable.base_shape_button_gray);

            btn_test.setEnabled(true);
            btn_test.setTextColor(Color.WHITE);
            btn_test.setBackgroundResource(R.drawable.test_shape_button_blue);
        }
        // Cleared and refilled in place because the adapter holds this same list instance.
        userItemDataList.clear();
        userItemDataList.addAll(wordTestItemBean.getList());
        mAdapter.setPass(isPass);
        mAdapter.setData(userItemDataList);
        mAdapter.notifyDataSetChanged();

        // One blank answer per word, carrying only the word id, so submission always sends every
        // word even if left empty.
        answerDataList.clear();
        for (WordTestItemData dataBean : wordTestItemBean.getList()) {
            WordTestPostData wordTestPostData = new WordTestPostData();
            wordTestPostData.setId(dataBean.getId());
            wordTestPostData.setWord("");
            wordTestPostData.setMeaning("");
            answerDataList.add(wordTestPostData);
        }
    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoData() {
        // Empties the shown list only; mWordTestItemBean and answerDataList keep their previous
        // contents.
        Log.e("进来了", "--null--");
        userItemDataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void isLoadData(boolean boo) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    /**
     * 提交答案
     */
    private void postSubmitAnswer() {
        // Sends chapter_id and wordArr, where wordArr is answerDataList serialised as a JSON
        // array.
        showLoadDiaLog("提交答案中...");
        Map<String, String> param = new HashMap<>();
        param.put("chapter_id", mWordTestItemBean.getInfo().getId());
        param.put("wordArr", GsonUtils.newInstance().listToJson(answerDataList));

        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(TestApiService.class).submitAnswer(param),
                new BaseObserver<Result<WordTestSubmitBean>>(AppUtils.getContext()) {
                    // The Disposable is not kept, so the request is not cancelled when the
                    // activity closes.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Result<WordTestSubmitBean> result) {
                        // The dialog is hidden before the data is checked; a response with null
                        // data changes nothing else.
                        hidLoadDiaLog();
                        try {
                            if (result.getData() != null) {
                                showLongToast(result.getMsg());
                                //正确率达到80%才能继续学习下一张课程
                                List<WordTestItemData> submitDatas = new ArrayList<>();
                                // Each graded entry keeps its id, word, meaning, voice and
                                // test_right flag, so the adapter can mark right and wrong answers
                                // in result mode.
                                for (WordTestSubmitData dataBean : result.getData().getList()) {
                                    WordTestItemData wordTestItemData = new WordTestItemData();
                                    wordTestItemData.setId(dataBean.getId());
                                    wordTestItemData.setWord(dataBean.getWord());
                                    wordTestItemData.setMeaning(dataBean.getMeaning());
                                    wordTestItemData.setVoice(dataBean.getVoice());
                                    wordTestItemData.setTest_right(dataBean.getTest_right());
                                    submitDatas.add(wordTestItemData);
                                }
                                testState = 2;
                                mAdapter.setState(testState);
                                mAdapter.setData(submitDatas);
                                mAdapter.notifyDataSetChanged();

                                // correct_rate is read as a fraction, and 0.8 or more passes. For
                                // example "0.75" fails, and the tip shows (int)(0.75*100) = 75,
                                // giving "75%".
                                if (Float.parseFloat(result.getData().getInfo().getCorrect_rate()) >= 0.8){
                                    btn_submit.setText("继续学习");
                                    test_tip_tv.setText("恭喜您通过测试，请继续学习!");
                                }else {//正确率不达标，需要重新测试
                                    mRelearn.setVisibility(View.VISIBLE);
                                    btn_submit.setText("重新测试");
                                    test_tip_tv.setText("您的正确率"+ (int) (Float.parseFloat(result.getData().getInfo().getCorrect_rate()) * 100) +"%，需要重新测试!");
                                }
                            }
                        }catch (Exception e){
                            // A correct_rate that cannot be parsed, or a missing info or list,
                            // ends up here and is shown as a toast.
                            showLongToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure the screen stays in test mode, so the user can submit again.
                        hidLoadDiaLog();
                        showLongToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
