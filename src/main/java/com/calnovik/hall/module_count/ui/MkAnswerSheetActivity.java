/*
 * Shows the mock-exam answer sheet for the report id passed in the launching intent. It asks
 * MkCountPresenter for the logged-in user's report, fills a ListView through MkCountAdapter, and
 * switches MultipleStatusView between loading, content, empty, no-network and error states. Its
 * buttons open the analysis screen for all answers or only wrong ones, start the test again, or,
 * after a confirmation dialog, apply for teacher marking. The report bean kept from the success
 * callback supplies the coin cost and the paper id that the marking request needs.
 */
package com.calnovik.hall.module_count.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.calnovik.hall.module_count.R;
import com.calnovik.hall.module_count.adapter.MkCountAdapter;
import com.calnovik.hall.module_count.bean.MkCountBean;
import com.calnovik.hall.module_count.bean.TeacherMarkingBean;
import com.calnovik.hall.module_count.mvp.contranct.MkCountContranct;
import com.calnovik.hall.module_count.mvp.presenter.MkCountPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

@Route(path = "/count/mkanswersheet")
public class MkAnswerSheetActivity extends MvpActivity<MkCountPresenter> implements MkCountContranct.MkCountView {
    private MultipleStatusView multipleStatusView;
    private TopBarView count_tb;
    private ListView mListView;
    private String reportId;
    private TextView look_all_jx, teacher_marking_jx, look_error_jx, look_again_jx;
    /**
     * Null until SuccessCountData runs; the teacher-marking button reads its coin price and paper
     * id.
     */
    private MkCountBean mkCountBean;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.count_answersheet_main_layout);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Content is shown and then at once replaced by the loading state, which stays until a
        // presenter callback changes it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        count_tb = getViewById(R.id.count_tb);
        reportId = getIntent().getStringExtra("reportId");
        mListView = getViewById(R.id.mlv);
        look_all_jx = getViewById(R.id.look_all_jx);
        teacher_marking_jx = getViewById(R.id.teacher_marking_jx);
        look_error_jx = getViewById(R.id.look_error_jx);
        look_again_jx = getViewById(R.id.look_again_jx);
        // The report request starts as soon as the views are bound, keyed by the logged-in user's
        // uid and the intent's reportId.
        mPresenter.getMkCountData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), reportId);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected MkCountPresenter onCreatePresenter() {
        return new MkCountPresenter(this);
    }

    @Override
    protected void setListener() {
        count_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        look_all_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analysis screen gets the report id, type "1" for this button (the
                // wrong-answer button passes "2") and an empty question id.
                ARouter.getInstance().build("/analisys/commonanalisys").withString("reId", reportId).withString("type", "1").withString("ques_id", "").navigation();
            }
        });
        teacher_marking_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cost is confirmed first: only the dialog's first button sends the request,
                // and the second does nothing here.
                showMdDialog("温馨提示", "您需花费" + mkCountBean.getStar_coin() + "星光币，请老师阅卷", "确定", "取消", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        mPresenter.getTeacherMarking(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), reportId, mkCountBean.getPaper_id());
                    }

                    @Override
                    public void onSecond() {

                    }
                });
            }
        });
        look_error_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/analisys/commonanalisys").withString("reId", reportId).withString("type", "2").withString("ques_id", "").navigation();
            }
        });
        look_again_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the test screen with the report id as classId and testType 8, then
                // finishes this screen so it does not stay on the back stack.
                ARouter.getInstance().build("/dotesting/test").withString("classId", reportId).withInt("testType", 8).withString("testTypeName", "再做一次").navigation();
                finish();
            }
        });

    }

    @Override
    public void showLoadV(String content) {

    }

    @Override
    public void closeLoadV() {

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
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        // Reached when either presenter request fails, including the marking application.
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void SuccessCountData(MkCountBean mkCountBean) {
        this.mkCountBean = mkCountBean;
        // Each successful load builds a new adapter from the whole bean and the report id.
        mListView.setAdapter(new MkCountAdapter(mkCountBean, this, reportId));
        multipleStatusView.showContent();
    }

    @Override
    public void SuccessTeacherMarkData(TeacherMarkingBean bean) {
        // A toast is the only confirmation; the returned bean is not read.
        showShortToast("申请老师阅卷成功，请等待");
    }
}
