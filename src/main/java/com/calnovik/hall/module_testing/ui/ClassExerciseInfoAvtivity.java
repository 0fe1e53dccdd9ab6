/*
 * Shows one exercise's detail screen. The title comes from the launching intent; the intro, cover
 * image, collect state and chapter list are fetched from the server on every resume. The chapter
 * adapter is bound to a single list that showData refills in place, so a reload replaces the rows
 * without creating a new adapter. Tapping the collect label calls the add or delete endpoint based
 * on the last loaded flag, and flips the flag and label only on success. Tapping a chapter opens
 * the chapter paper screen for a result.
 */
package com.calnovik.hall.module_testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.ExerciseChapterAdapter;
import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.ClassExerciseChapterBean;
import com.calnovik.hall.module_testing.bean.ClassExerciseChapterListBean;
import com.calnovik.hall.module_testing.call.ClassExerciseClickCallback;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/test/exerciseinfo")
public class ClassExerciseInfoAvtivity extends BaseActivity implements ClassExerciseClickCallback.ExerciseChapterClick {
    /**
     * Read from the "exercise_id" extra in initView. It defaults to 0 when the extra is absent,
     * and that 0 is still sent to the server as "0".
     */
    private Integer exercise_id = 0;
    private TopBarView topBarView;
    /**
     * Null until the first chapter request that returns data. The collect click handler returns
     * early while it is null.
     */
    private ClassExerciseChapterListBean mExerciseData;
    private XRichText mIntro;
    private ImageView mImageCover;
    private TextView mTitle;
    private TextView mCollect;
    private ListView mChapterList;
    /**
     * Shared with mAdapter. showData clears and refills this same instance, so the adapter sees
     * the new rows after notifyDataSetChanged.
     */
    private List<ClassExerciseChapterBean> mChapterListData;
    private ExerciseChapterAdapter mAdapter;
    private static Integer ACTIVITY_EXERCISE_PAPER_CODE = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter are created before initView because initView attaches mAdapter to
        // the ListView. Reversing the order would attach null.
        mChapterListData = new ArrayList<>();
        mAdapter = new ExerciseChapterAdapter(mChapterListData, this, this);
        initView(savedInstanceState);
        setListener();

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_exercise_info_layout);
        String exercise_title = getIntent().getStringExtra("exercise_title");
        exercise_id = getIntent().getIntExtra("exercise_id", 0);
        topBarView = (TopBarView) getViewById(R.id.topBarView);
        mIntro = (XRichText) getViewById(R.id.exercise_intro);
        mImageCover = (ImageView) getViewById(R.id.image_cover);
        mCollect = (TextView) getViewById(R.id.collect_tv);
        mChapterList = (ListView) getViewById(R.id.chapter_list);
        mChapterList.setAdapter(mAdapter);
        topBarView.getCenterTextView().setText(exercise_title);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2 is the left (back) button
                if (action == 2) {
                    finish();
                }
            }
        });
        mCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before data, so a logged-out user gets the toast even when the
                // exercise has already loaded.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    showShortToast("未登录");
                    return;
                }
                if (mExerciseData == null) {
                    return;
                }
                // A flag of 1 means the exercise is currently collected, so the click removes it.
                // Any other value adds it.
                if (mExerciseData.getIsCollect() == 1) {
                    //请求删除收藏接口
                    delCollection();
                } else {
                    //请求收藏接口
                    addCollection();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not once in onCreate, refreshes the chapters and collect
        // state after returning from the paper screen that was started for a result.
        getChapterData(exercise_id);
    }

    private void getChapterData(Integer exercise_id) {
        // The dialog is hidden in both success branches and in onFail. onComplete leaves it alone.
        showLoadDiaLog("正在获取章节信息");
        Map<String, String> map = new HashMap<>();
        map.put("exercise_id", exercise_id.toString());
        Observable<Result<ClassExerciseChapterListBean>> observable = HttpManager.newInstance().getService(TestApiService.class).getExerciseChapterList(map);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<ClassExerciseChapterListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ClassExerciseChapterListBean> classExerciseChapterListBeanResult) {
                // A null result or null data leaves mExerciseData and the screen contents
                // unchanged.
                if (classExerciseChapterListBeanResult == null || classExerciseChapterListBeanResult.getData() == null) {
                    hidLoadDiaLog();
                    return;
                }
                showData(classExerciseChapterListBeanResult.getData());
                hidLoadDiaLog();
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void onExerciseChapterClick(Integer chapterId, String title) {
        Intent intent = new Intent(this, ClassExerciseChapterPaperActivity.class);
        // The chapter id travels as a string, so the receiving screen has to read it as a string
        // extra.
        intent.putExtra("chapter_id", chapterId.toString());
        // The exercise title and chapter title are joined with no separator. For example,
        // "Algebra" and "Chapter 1" give "AlgebraChapter 1".
        intent.putExtra("title", mExerciseData.getTitle() + title);
        startActivityForResult(intent, ACTIVITY_EXERCISE_PAPER_CODE);
    }

    private void showData(ClassExerciseChapterListBean data) {
        mExerciseData = data;
        mIntro.text(mExerciseData.getIntro());
        GlideManager.getInstance().setCommonPhoto(mImageCover,
                R.drawable.list_qst, this,
                mExerciseData.getImage(), true);
        // mExerciseData has to be assigned before this call because showCollection reads its flag.
        showCollection();
        mChapterListData.clear();
        mChapterListData.addAll(mExerciseData.getChapters());
        mAdapter.notifyDataSetChanged();
    }

    private void showCollection() {
        if (mExerciseData.getIsCollect() == 1) {
            mCollect.setText("已收藏");
        } else {
            mCollect.setText("收入学习中心");
        }
    }

    //添加收藏
    private void addCollection() {
        // The exercise id is converted to a string by concatenation. delCollection sends the same
        // "3" and id pair to its endpoint.
        Observable<Result> sub = HttpManager.newInstance().getService(TestApiService.class).addCollection("3", mExerciseData.getID() + "");
        HttpManager.newInstance().commonRequest(sub, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // The local flag and label change only after success. onFail leaves both as they
                // were.
                mExerciseData.setIsCollect(1);
                showCollection();
            }

            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    //删除收藏
    private void delCollection() {
        Observable<Result> sub = HttpManager.newInstance().getService(TestApiService.class).delCollection("3", mExerciseData.getID() + "");
        HttpManager.newInstance().commonRequest(sub, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // Mirrors addCollection: success resets the flag to 0, which switches the label
                // back to the not-collected text.
                mExerciseData.setIsCollect(0);
                showCollection();
            }

            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
