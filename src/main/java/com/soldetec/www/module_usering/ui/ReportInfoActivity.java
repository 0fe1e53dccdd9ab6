/*
 * Shows the logged-in user's avatar and nickname with a chapter title received through the intent,
 * and offers a link to the course report. onCreate reads the intent extras "chapterTitle" and
 * "answerInfo" before calling initView, because initView displays the chapter title. The
 * answerInfo parcelable is not used on this screen; it is passed on unchanged when the user opens
 * the report.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.ReportAnswerInfoBean;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

@Route(path = "/user/reportinfo")
public class ReportInfoActivity extends BaseActivity {

    private TopBarView topBarView;
    private ImageView img_touxiang;
    private TextView tv_username, tv_chapter_title, tv_look_report;
    private String chapterTitle;
    private ReportAnswerInfoBean answerInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answerInfo = new ReportAnswerInfoBean();
        setContentView(R.layout.user_activity_reportinfo);
        // These extras must be read before initView, which puts chapterTitle into its TextView; a
        // missing extra leaves the field null.
        chapterTitle = getIntent().getStringExtra("chapterTitle");
        answerInfo = getIntent().getParcelableExtra("answerInfo");
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = getViewById(R.id.topbarview);
        img_touxiang = getViewById(R.id.img_touxiang);
        tv_username = getViewById(R.id.tv_username);
        tv_chapter_title = getViewById(R.id.tv_chapter_title);
        tv_look_report = getViewById(R.id.tv_look_report);

        // Loads the user's avatar URL from the cached login info into a rounded image, passing
        // R.drawable.touxiang along with it.
        GlideManager.getInstance().setGlideRoundTransImage(img_touxiang, R.drawable.touxiang, this,
                AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());

        tv_username.setText(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
        tv_chapter_title.setText(chapterTitle);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2：左侧返回
                if (action == 2) {
                    finish();
                }
            }
        });
        tv_look_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the answerInfo received from the intent straight through to the course
                // report route under the same key.
                ARouter.getInstance().build("/user/coursereport").withParcelable("answerInfo", answerInfo).navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
