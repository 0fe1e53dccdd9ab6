/*
 * Drives a two-step password-recovery screen that first asks for a phone number, then for the SMS
 * code and a new password. Tapping the get-code or resend control checks the phone number,
 * RSA-encrypts it and asks the presenter for a "getpassword" SMS code. The SMS result comes back
 * through getSmsCodeData, which posts it to RxBus; a subscriber registered once by either control
 * shows the message and, on success, starts a 60-second resend countdown on the handler. Commit
 * checks the password rules, encrypts phone, password and code with the same key, and sends them
 * when login is 1. onDestroy stops the countdown and drops the RxBus subscription.
 */
package com.soldetec.www.module_public.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.config.ConstantConfig;
import com.soldetec.www.module_public.mvp.controller.SignInController;
import com.soldetec.www.module_public.mvp.presenter.SignInPresenter;
import com.soldetec.www.module_public.utils.ViewUtil;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.utils.Base64Utils;
import com.wb.baselib.utils.RsaUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.TopBarView;

import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */
@Route(path = "/public/findpasswordActivity")
public class FindPasswordActivity extends MvpActivity<SignInPresenter> implements SignInController.SignInView {

    /**
     * Phone-entry and code/password sections; only one is visible at a time.
     */
    private LinearLayout mobile_ll, setpsd_ll;
    private EditText   phoneNum, inputCode, inputPsd;
    /**
     * sendCode is the resend control inside the second step, while tv_getsmscode starts the flow
     * from the first step.
     */
    private TextView   commit, sendCode, tv_phonenum, tv_getsmscode;

    /**
     * Seconds left on the resend countdown; each successful SMS result resets it to 60.
     */
    private int time = 60;
    /**
     * Hold the Base64 ciphertexts of the phone and password last submitted from commit.
     */
    private String     mobile;
    private String     user_pass;
    private TopBarView topbarview;
    /**
     * Intent extra "login", 0 when absent; only the value 1 sets the title and lets commit send
     * its request.
     */
    private int login;
    /**
     * Shared by both code controls so that only one RxBus subscriber is ever registered; without
     * it each tap would add one, and each result would toast and start a countdown once per
     * subscriber.
     */
    private boolean smsResultRegistered;

    /**
     * Countdown driven by message 0. Starting from time = 60, the label shows 60s, 59s, and so on
     * down to 1s, one per second. At time 0 the control is re-enabled in the same message, so
     * "(0s)" is replaced at once, about 60 seconds after the start.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                sendCode.setEnabled(false);
                sendCode.setBackgroundResource(R.drawable.base_shape_button_gray);
                // The label shows the value before it is decremented.
                sendCode.setText("重新获取(" + time + "s)");
                if (time > 0) {
                    time--;
                    // Reposting itself keeps the countdown running until time reaches 0 or the
                    // screen is destroyed.
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    // Reached only when time is 0, ending the chain of delayed messages.
                    sendCode.setEnabled(true);
                    sendCode.setBackgroundResource(R.drawable.base_shape_button_rect_gray);
                    sendCode.setText("获取验证码");
                }
            }
        }
    };
    @Override
    protected SignInPresenter onCreatePresenter() {
        return new SignInPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_findpsd);
        login = getIntent().getIntExtra("login", 0);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        mobile_ll = (LinearLayout) getViewById(R.id.mobile_ll);
        phoneNum = (EditText) getViewById(R.id.et_phonenum);
        tv_getsmscode = (TextView) getViewById(R.id.tv_getsmscode);
        setpsd_ll = (LinearLayout) getViewById(R.id.setpsd_ll);
        tv_phonenum = (TextView) getViewById(R.id.tv_phonenum);
        sendCode = (TextView) getViewById(R.id.btn_sendcode);
        inputCode = (EditText) getViewById(R.id.et_inputcode);
        inputPsd = (EditText) getViewById(R.id.et_inputpsd);
        commit = (TextView) getViewById(R.id.btn_commit);
        topbarview.getRightTextView().setVisibility(View.GONE);
        if (login == 1){
            topbarview.getCenterTextView().setText("找回密码");
        }
        // Start on the phone step; tapping tv_getsmscode swaps the two sections.
        mobile_ll.setVisibility(View.VISIBLE);
        setpsd_ll.setVisibility(View.GONE);

        inputCode.addTextChangedListener(new ViewUtil.JumpTextWatcher(inputCode, inputPsd));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Override
    protected void setListener() {
        // Any other action from the top bar is ignored.
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tip) {
                // 2: left (back) button
                if (action == 2) {
                    finish();
                }
            }
        });
        tv_getsmscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneNum.getText().toString().trim();
                // telCheck already shows the error toast, so the handler just returns.
                boolean telCheck = telCheck(phone);
                if (!telCheck) return;
                // Without a stored key, the empty default makes the code load the key bundled as
                // an asset.
                String publickey = SharedPrefsUtil.getValue(FindPasswordActivity.this, "rsa_public_key", "rsa_public_key", "");
                String newMobile = "";
                try {
                    PublicKey publicKey;
                    if (publickey.length() == 0) {
                        InputStream inPublic = getResources().getAssets().open("rsa_public_key.pem");
                        publicKey = RsaUtils.loadPublicKey(inPublic);
                    } else {
                        publicKey = RsaUtils.loadPublicKey(publickey);
                    }
                    newMobile = Base64Utils.encode(RsaUtils.encryptData(phone.getBytes(), publicKey));
                } catch (Exception e) {
                    Log.i("Login", e.toString());
                    showShortToast("数据加密错误,请下载最新版本");
                    return;
                }
                // The request is sent before the views switch; its result reaches the subscriber
                // below through getSmsCodeData and RxBus.
                getSendCodeType("getpassword", newMobile);
                mobile_ll.setVisibility(View.GONE);
                tv_phonenum.setText("已发送至" + phone);
                setpsd_ll.setVisibility(View.VISIBLE);
                inputCode.requestFocus();
                // A second tap still sends a new request but keeps the existing subscriber.
                if (smsResultRegistered) return;
                smsResultRegistered = true;
                // Bound to this activity so that onDestroy can remove it with unSubscribe.
                RxBus.getIntanceBus().registerRxBus(FindPasswordActivity.this, Result.class, new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        showShortToast(result.getMsg());
                        // Failures only show the server message and leave the resend control as it
                        // is.
                        if (result.getStatus() == ConstantConfig.SUCCEEDCODE) {
                            Log.e("accept: ",result.getData().toString());
                            time = 60;
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
            }
        });
        // Same encryption and request as tv_getsmscode, but stays on the code/password step. While
        // the countdown runs, this control is disabled by the handler.
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneNum.getText().toString().trim();
                boolean telCheck = telCheck(phone);
                if (!telCheck) return;
                String publickey = SharedPrefsUtil.getValue(FindPasswordActivity.this, "rsa_public_key", "rsa_public_key", "");
                String newMobile;
                try {
                    PublicKey publicKey;
                    if (publickey.length() == 0) {
                        InputStream inPublic = getResources().getAssets().open("rsa_public_key.pem");
                        publicKey = RsaUtils.loadPublicKey(inPublic);
                    } else {
                        publicKey = RsaUtils.loadPublicKey(publickey);
                    }
                    newMobile = Base64Utils.encode(RsaUtils.encryptData(phone.getBytes(), publicKey));
                } catch (Exception e) {
                    Log.i("Login", e.toString());
                    showShortToast("数据加密错误,请下载最新版本");
                    return;
                }
                getSendCodeType("getpassword", newMobile);
                if (smsResultRegistered) return;
                smsResultRegistered = true;
                RxBus.getIntanceBus().registerRxBus(FindPasswordActivity.this, Result.class, new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        showShortToast(result.getMsg());
                        if (result.getStatus() == ConstantConfig.SUCCEEDCODE) {
                            Log.e("accept: ",result.getData().toString());
                            time = 60;
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read from the hidden first step, so editing it there after a code
                // is sent changes what is submitted.
                String phone = phoneNum.getText().toString().trim();
                String code = inputCode.getText().toString().trim();
                String psd = inputPsd.getText().toString().trim();
                boolean telCheck = telCheck(phone);
                if (!telCheck)
                    return;
                if (TextUtils.isEmpty(code)) {
                    showShortToast("验证码不能为空");
                    return;
                } else if (TextUtils.isEmpty(psd)) {
                    showShortToast("密码不能为空");
                    return;
                } else if (psd.length() < 8) {
                    showShortToast("密码长度不够");
                    return;
                } else {
                    // Only ASCII digits, ASCII letters and '_' are allowed, and '_' does not count
                    // as a letter. For example, "abcdefg_" fails for having no digit, and
                    // "_______1" for having no letter.
                    boolean hasDigit = false;
                    boolean hasLetter = false;
                    for (int i = 0; i < psd.length(); i++) {
                        if (psd.charAt(i) >= '0' && psd.charAt(i) <= '9') {
                            hasDigit = true;
                        } else if ((psd.charAt(i) >= 'a' && psd.charAt(i) <= 'z') ||
                                (psd.charAt(i) >= 'A' && psd.charAt(i) <= 'Z') ||
                                psd.charAt(i) == '_') {
                            hasLetter = hasLetter || psd.charAt(i) != '_';
                        } else {
                            showShortToast("密码只能包含数字、字母、下划线");
                            return;
                        }
                    }
                    // Runs only when every character passed the loop; for example, "abcd1234"
                    // passes, and "12345678" fails for having no letter.
                    if (!(hasDigit & hasLetter)) {
                        showShortToast("密码需要包含数字和字母");
                        return;
                    }
                }
                // All three values below are encrypted with this one key; if any step throws,
                // nothing is sent.
                String publickey = SharedPrefsUtil.getValue(FindPasswordActivity.this, "rsa_public_key", "rsa_public_key", "");
                String newMobile = "";
                String newUserPass = "";
                String smsCode = "";
                try {
                    PublicKey publicKey;
                    if (publickey.length() == 0) {
                        InputStream inPublic = getResources().getAssets().open("rsa_public_key.pem");
                        publicKey = RsaUtils.loadPublicKey(inPublic);
                    } else {
                        publicKey = RsaUtils.loadPublicKey(publickey);
                    }
                    newMobile = Base64Utils.encode(RsaUtils.encryptData(phone.getBytes(), publicKey));
                    newUserPass = Base64Utils.encode(RsaUtils.encryptData(psd.getBytes(), publicKey));
                    smsCode = Base64Utils.encode(RsaUtils.encryptData(code.getBytes(), publicKey));

                } catch (Exception e) {
                    Log.i("Login", e.toString());
                    showShortToast("数据加密错误,请下载最新版本");
                    return;
                }
                // For any other login value, validation and encryption still run but no request is
                // made.
                if (login == 1){
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", newMobile);
                    map.put("user_pass", newUserPass);
                    map.put("sms_code", smsCode);
                    map.put("device_type", "2");
                    mPresenter.getNewPsd(map);
                    mobile = newMobile;
                    user_pass = newUserPass;
                }

            }
        });
    }

    /**
     * The type string chooses the kind of SMS code; this screen always passes "getpassword".
     */
    private void getSendCodeType(String type, String newMobile) {
        mPresenter.getSmsCode(newMobile,type);
    }

    /**
     * Returns false after showing a toast, leaving callers only to stop.
     */
    private boolean telCheck(String Tel) {
        if (!PhoneUtils.newInstance().isMobileNO(Tel)) {
            showShortToast("手机号码不正确");
            return false;
        }
        return true;
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String s) {
        showLoadDiaLog(s);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * 发送验证码
     */
    @Override
    public void getSmsCodeData(Result<SmsCodeBean> data) {
        // Null results are dropped; others go to the RxBus subscriber, which handles the toast and
        // countdown.
        if (data != null) {
            RxBus.getIntanceBus().post(data);
        }
    }

    /**
     * 登录成功后的数据
     */
    @Override
    public void SuccLoginData(Result<LoginBean> data) {

    }
    /**
     * 注册
     */
    @Override
    public void getRegister(Result<SigninBean> data) {

    }
    /**
     * Shows the server message and closes the screen.
     */
    @Override
    public void getSuccMsg(Result data) {
        showShortToast(data.getMsg());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing pending messages stops the countdown from touching views after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Removes the Result subscriber registered in setListener.
        RxBus.getIntanceBus().unSubscribe(this);
    }

}
