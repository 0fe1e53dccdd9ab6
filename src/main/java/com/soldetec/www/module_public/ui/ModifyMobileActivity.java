/*
 * Changes the account's mobile number. Tapping either button first validates the number, then
 * RSA-encrypts the mobile and the code with a stored or bundled public key and Base64-encodes
 * them. The send-code button asks the presenter for an SMS code. The commit button calls
 * updateMobile directly and, on success, saves the new plain number locally, notifies listeners
 * and closes.
 */
package com.soldetec.www.module_public.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.config.ConstantConfig;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.SignInController;
import com.soldetec.www.module_public.mvp.presenter.SignInPresenter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.Base64Utils;
import com.wb.baselib.utils.RsaUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.disposables.Disposable;

import java.security.PublicKey;

/**
 * 更换手机号：验证码（editmobile）发到新号码，提交后当前账号改用新号码。
 */
@Route(path = "/public/modify_mobile")
public class ModifyMobileActivity extends MvpActivity<SignInPresenter> implements SignInController.SignInView {

    private TimeButton btn_sendcode; //获取验证码
    private EditText et_phonenum;    //新手机号
    private EditText et_inputcode;   //输入的验证码
    private TopBarView topBarView;   //顶部标题
    private TextView btn_commit;     //提交按钮

    @Override
    protected SignInPresenter onCreatePresenter() {
        return new SignInPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reuses the bind-mobile layout, hiding its tip and renaming the commit button.
        setContentView(R.layout.public_activity_bindmobile);
        btn_sendcode = (TimeButton) getViewById(R.id.btn_sendcode);
        et_phonenum = (EditText) getViewById(R.id.et_phonenum);
        et_inputcode = (EditText) getViewById(R.id.et_inputcode);
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        btn_commit = (TextView) getViewById(R.id.btn_commit);
        topBarView.getCenterTextView().setText("更换手机号");
        getViewById(R.id.tv_bindtip).setVisibility(View.GONE);
        btn_commit.setText("确定");
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 from the top bar closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
        btn_sendcode.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // final so the success callback can save the plain number after encryption.
        final String mobile = et_phonenum.getText().toString().trim();
        String code = et_inputcode.getText().toString().trim();
        // The number is checked before both actions, so an invalid number blocks sending a code as
        // well.
        if (!PhoneUtils.newInstance().isMobileNO(mobile)) {
            showShortToast("手机号码不正确");
            return;
        }
        // The code is only required for commit; sending a code goes ahead with an empty code
        // field.
        if (v.getId() == R.id.btn_commit && TextUtils.isEmpty(code)) {
            showShortToast("验证码不能为空");
            return;
        }
        // Reads a key string saved under "rsa_public_key"; the empty default means none has been
        // saved.
        String rsaPublic_keyData = SharedPrefsUtil.getValue(this, "rsa_public_key", "rsa_public_key", "");
        String finalPhone;
        String finalCode;
        try {
            PublicKey mPublicKey;
            // With no saved key, the key is loaded from the bundled asset file rsa_public_key.pem.
            if (rsaPublic_keyData.length() == 0) {
                mPublicKey = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
            } else {
                mPublicKey = RsaUtils.loadPublicKey(rsaPublic_keyData);
            }
            finalPhone = Base64Utils.encode(RsaUtils.encryptData(mobile.getBytes(), mPublicKey));
            // Both values are encrypted in one step, even when only a code is being requested.
            finalCode = Base64Utils.encode(RsaUtils.encryptData(code.getBytes(), mPublicKey));
        } catch (Exception e) {
            Log.i("Login", e.toString());
            showShortToast("数据加密错误,请下载最新版本");
            return;
        }
        if (v.getId() == R.id.btn_sendcode) {
            // The return keeps the send-code tap from also submitting the change.
            mPresenter.getSmsCode(finalPhone, ConstantConfig.SMSTYPE_EDITMOBILE);
            return;
        }
        // This request goes around the presenter, so no loading dialog is shown and errors are
        // reported through a toast here.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).updateMobile(finalCode, finalPhone), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // 存下新号码，再发 99 让个人信息页按存下的信息刷新
                UserLoginBean userinfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                // The unencrypted number is stored, not the value that was sent.
                userinfo.setUserPhone(mobile);
                AppLoginUserInfoUtils.getInstance().saveLoginInfo(userinfo);
                // 记住了登录的号码时，记下新号码（同绑定手机号）
                if (SharedPrefsUtil.getValue(ModifyMobileActivity.this, "userLogin", "ischeck", false)) {
                    SharedPrefsUtil.putValue(ModifyMobileActivity.this, "userLogin", "tel", mobile);
                }
                // The 99 event is posted only after the new info is saved, so any listener
                // rereading it gets the new number.
                RxBus.getIntanceBus().post(new RxLoginBean(99));
                showShortToast(result.getMsg());
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                showShortToast(e.getMessage());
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
    public void getSmsCodeData(Result<SmsCodeBean> data) { //验证码获取成功
        showShortToast(data.getMsg());
        // The countdown length is 60 * 1000 = 60000 ms, so the button can be used again after 60
        // seconds.
        btn_sendcode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        // The countdown starts only after the server confirms, so a failed request leaves the
        // button usable.
        btn_sendcode.setIsStarTime();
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

    /**
     * Required by SignInController.SignInView; this screen never calls login, register or password
     * change, so these stay empty.
     */
    @Override
    public void SuccLoginData(Result<LoginBean> data) {

    }

    @Override
    public void getRegister(Result<SigninBean> data) {

    }

    @Override
    public void getSuccMsg(Result msg) {

    }
}
