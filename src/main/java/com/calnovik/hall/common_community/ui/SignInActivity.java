/*
 * Registers a new account with a phone number, an SMS code and a password typed twice. The
 * send-code button checks the number and asks the presenter for a code, and getSmsCodeData then
 * starts a 60-second countdown on that button. The commit button checks each field in a fixed
 * order, stops at the first failure with a toast, and passes mobile, code and password to the
 * presenter. getRegister stores the returned token as the new login and closes the page, while
 * getSuccMsg opens LoginActivity instead.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.SigninBean;
import com.calnovik.hall.common_community.mvp.contranct.SignInController;
import com.calnovik.hall.common_community.mvp.presenter.SignInPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends MvpActivity<SignInPresenter> implements SignInController.SignInView {
    private TopBarView topbarview;
    private EditText phoneNum;
    private TimeButton sendCode;
    private EditText inputCode;
    private EditText inputPsd;
    private EditText inputPads;
    private TextView cancel;
    private TextView commit;

    @Override
    protected SignInPresenter onCreatePresenter() {
        return new SignInPresenter(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_signin);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        phoneNum = (EditText) getViewById(R.id.et_phonenum);
        sendCode = (TimeButton) getViewById(R.id.btn_sendcode);
        inputCode = (EditText) getViewById(R.id.et_inputcode);
        inputPsd = (EditText) getViewById(R.id.et_inputpsd);
        inputPads = (EditText) getViewById(R.id.et_inputpsd_again);
        cancel = (TextView) getViewById(R.id.btn_cancel);
        commit = (TextView) getViewById(R.id.btn_commit);
        // The right text of the title bar is hidden. Only the title and action 2, which closes the
        // page, are used.
        topbarview.getRightTextView().setVisibility(View.GONE);
        topbarview.getCenterTextView().setText("注册");

    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInActivity.this.finish();
            }
        });
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountPhone = phoneNum.getText().toString().trim();
                // No request is sent for an invalid number, because telCheck has already shown the
                // toast.
                if (telCheck(accountPhone)) {
                    mPresenter.getSmsCode(accountPhone);
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountPhone = phoneNum.getText().toString().trim();
                String code = inputCode.getText().toString().trim();
                // Passwords are trimmed before checking, so leading or trailing spaces do not
                // count toward the six-character minimum and are not sent.
                String psd = inputPsd.getText().toString().trim();
                String surePsd = inputPads.getText().toString().trim();
                // Checks run in this order: phone, code, empty passwords, length, then match. For
                // example, "12345" fails on length, while "123456" and "123457" pass the length
                // check and fail the match.
                if (!telCheck(accountPhone)) return;
                if (TextUtils.isEmpty(code)) {
                    showShortToast("验证码不能为空");
                    return;
                } else if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(surePsd)) {
                    showShortToast("密码不能为空");
                    return;
                } else if (psd.length() < 6 || surePsd.length() < 6) {
                    showShortToast("密码长度不够");
                    return;
                }
                if (!TextUtils.equals(psd, surePsd)) {
                    showShortToast("两次输入的密码不一致，请重新输入");
                    return;
                }
                // Only the first password is sent; the second is used only for the comparison
                // above.
                Map<String, String> map = new HashMap<String, String>();
                map.put("mobile", accountPhone);
                map.put("code", code);
                map.put("password", psd);
                mPresenter.getRegister(map);
            }
        });
    }

    /**
     * The number counts as valid when PhoneUtils.isMobileNO accepts it. On failure the user gets a
     * toast, and the false return stops the caller.
     */
    private boolean telCheck(String accountPhone) {
        if (!PhoneUtils.newInstance().isMobileNO(accountPhone)) {
            showShortToast("手机号码不正确");
            return false;
        }
        return true;
    }

    @Override
    public void SuccessData(Object data) {

    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }


    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Override
    public void getSmsCodeData(Result data) {
        showShortToast(data.getMsg());
        // The countdown length is given in milliseconds, so 60 * 1000L is 60 seconds, shown with
        // the before and after labels set here.
        sendCode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000L).setIsStarTime();
    }

    @Override
    public void getRegister(Result<SigninBean> data) {
        showShortToast(data.getMsg());
        // Old login data is cleared first, so the stored login holds only the token from this
        // register answer.
        AppLoginUserInfoUtils.getInstance().clearAllInfo();
        SigninBean tokenData = data.getData();
        UserLoginBean loginBean = new UserLoginBean();
        loginBean.setUserToken(tokenData.getToken());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(loginBean);
        finish();
    }

    @Override
    public void getSuccMsg(Result data) {
        showShortToast(data.getMsg());
        // Opens LoginActivity with the extra "login" set to 1 and finishes this page.
        ToActivityUtil.newInsance().toNextActivityAndFinish(this, LoginActivity.class, new String[]{"login"}, new Integer[]{1});
    }


    @Override
    public void onDestroy() {
        // Drops this page's RxBus subscription before the base teardown runs.
        RxBus.getIntanceBus().unSubscribe(this);
        super.onDestroy();
    }

}
