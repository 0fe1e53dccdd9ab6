/*
 * The SMS-code login screen, where a phone number and a one-time code log the user in. Tapping
 * "get code" checks the phone number, RSA-encrypts it and asks the presenter to send a code. The
 * presenter's reply is re-posted on RxBus, and this activity's own Result subscription shows the
 * message and starts a 60-second countdown on the handler. Tapping login encrypts the phone,
 * password and code and calls the presenter. The presenter's setData callback then saves the user,
 * routes onward, broadcasts a login event and closes the screen. A shared TextWatcher keeps the
 * login button disabled until both the phone and code fields hold text.
 */
package com.soldetec.www.module_public.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.config.ConstantConfig;
import com.soldetec.www.module_public.mvp.controller.LoginController;
import com.soldetec.www.module_public.mvp.presenter.LoginPresent;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.Base64Utils;
import com.wb.baselib.utils.RsaUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 *   登录
 *
 */
@Route(path = "/public/SmsLoginActivity")
public class SmsLoginActivity extends MvpActivity<LoginPresent> implements LoginController.LoginView {
    private EditText phoneNum;
    private EditText inputScholl;
    private EditText inputAddress;
    private TextView  sendCode;
    private EditText inputCode;
    private EditText inputPsd;
    private EditText inputPads;
    private TextView commit;
    private TextView tv_signin;
    private TopBarView topbarview;
    /**
     * Seconds left on the resend countdown. It is reset to 60 each time a code request succeeds,
     * and the handler counts it down.
     */
    private int time = 60;
    /**
     * Decides in setData whether a successful login only broadcasts RxLoginBean(99) or instead
     * opens the main layout route.
     */
    private boolean isAgainLogin = false;
    private TextView account_login;
    /**
     * A single watcher instance attached to both the phone and code fields, so the two fields
     * share one input counter.
     */
    private TextWatcher mTextWatcher;

    @Override
    protected LoginPresent onCreatePresenter() {
        return new LoginPresent(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_smslogin);
        // The flag is false when the launching intent does not carry the extra.
        isAgainLogin = getIntent().getBooleanExtra("isAgainLogin", false);
        topbarview = getViewById(R.id.topbarview);
        phoneNum = getViewById(R.id.et_phonenum);
        inputScholl = (EditText) getViewById(R.id.et_inputschool);
        inputAddress = (EditText) getViewById(R.id.et_inputaddress);
        sendCode = (TextView) getViewById(R.id.btn_sendcode);
        inputCode = getViewById(R.id.et_inputcode);
        inputPsd = getViewById(R.id.et_inputpsd);
        inputPads = (EditText) getViewById(R.id.et_inputpsd_again);
        tv_signin = getViewById(R.id.tv_signin);
        commit = getViewById(R.id.btn_commit);
        topbarview.getRightTextView().setVisibility(View.GONE);
        account_login = (TextView) getViewById(R.id.account_login);
        topbarview.getCenterTextView().setText("登录");
        commit.setText("登录");
        //注册 登录
        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean task) throws Exception {
                // setData posts type 1002 after every successful login, so this subscriber closes
                // the screen whenever that event arrives.
                if (task.getLoginType() == 1002) {
                    Log.e("我是登录消息", "------");
                    SmsLoginActivity.this.finish();
                }
            }
        });
        //注册 获取短信验证码 eventBus
        RxBus.getIntanceBus().registerRxBus(SmsLoginActivity.this, Result.class, new Consumer<Result>() {
            @Override
            public void accept(Result r) throws Exception {
                showShortToast(r.getMsg());
                if (r.getStatus() == ConstantConfig.SUCCEEDCODE) {
                    Log.e("accept: ", r.getData().toString());
                    time = 60;
                    // Message 0 starts the countdown. The handler shows the current value and then
                    // reschedules itself each second.
                    handler.sendEmptyMessage(0);
                }
            }
        });
        initTextWatcher();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Override
    protected void onDestroy() {
        // Dropping pending messages stops the self-rescheduling countdown from updating views
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Only top bar action 2 reacts, and it closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
        //点击注册
        tv_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //点击账号/邮箱
        account_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account/email login entry just finishes this activity.
                finish();
            }
        });
        //点击获取验证码
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the code field before validation, so it moves even when the phone
                // number is rejected.
                inputCode.requestFocus();
                String phone = phoneNum.getText().toString().trim();
                if (!telCheck(phone))
                    return;
                // An empty stored key makes the block below load the key from the bundled
                // rsa_public_key.pem asset instead.
                String publickey = SharedPrefsUtil.getValue(SmsLoginActivity.this, "rsa_public_key", "rsa_public_key", "");
                String encrypt_phone;
                try {
                    PublicKey loadPublicKey = null;
                    if (publickey.length() == 0) {
                        loadPublicKey = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
                    } else {
                        loadPublicKey = RsaUtils.loadPublicKey(publickey);
                    }
                    // The phone string is turned into bytes with the platform default charset,
                    // then RSA-encrypted. The Base64 text of the result is what goes to the
                    // server.
                    byte[] encryptData = RsaUtils.encryptData(phone.getBytes(), loadPublicKey);
                    encrypt_phone = Base64Utils.encode(encryptData);
                } catch (Exception e) {
                    Log.i("Login", e.toString());
                    showShortToast("数据加密错误,请下载最新版本");
                    return;
                }
                // The "loginVerify" type is passed along as the purpose of the SMS request.
                getSendCodeType("loginVerify",encrypt_phone );

            }
        });
        //点击登录/注册 按钮
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneNum.getText().toString().trim();
                String code = inputCode.getText().toString().trim();
                String psd = inputPsd.getText().toString().trim();
                String againPsd = inputPads.getText().toString().trim();
                String addressStr = inputAddress.getText().toString().trim();
                String schoolStr = inputScholl.getText().toString().trim();
                // Only the phone number and the code are validated. The password is encrypted and
                // sent even when it is empty.
                if (!telCheck(phone))
                    return;
                //验证码不能为空
                if (TextUtils.isEmpty(code)) {
                    showShortToast("验证码不能为空");
                    return;
                }
                //获取公钥
                String publickey = SharedPrefsUtil.getValue(SmsLoginActivity.this, "rsa_public_key", "rsa_public_key", "");
                String encrypt_phone, encrypt_psd, encrypt_code;
                try {
                    PublicKey loadPublicKey = null;
                    if (publickey.length() == 0) {
                        // This uses the same key selection as the send-code handler: the stored
                        // key string first, otherwise the asset file.
                        loadPublicKey = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
                    } else {
                        loadPublicKey = RsaUtils.loadPublicKey(publickey);
                    }
                    byte[] encryptData = RsaUtils.encryptData(phone.getBytes(), loadPublicKey);
                    encrypt_phone = Base64Utils.encode(encryptData);
                    byte[] encryptPsd = RsaUtils.encryptData(psd.getBytes(), loadPublicKey);
                    encrypt_psd = Base64Utils.encode(encryptPsd);
                    byte[] encryptCode = RsaUtils.encryptData(code.getBytes(), loadPublicKey);
                    encrypt_code = Base64Utils.encode(encryptCode);
                } catch (Exception e) {
                    Log.i("Login", e.toString());
                    showShortToast("数据加密错误,请下载最新版本");
                    return;
                }
                // The device id comes from the phone's IMEI through PhoneUtils. It is sent
                // unencrypted, alongside the encrypted fields.
                String deviceID = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                Map<String, String> queryMap = new HashMap<>();
                queryMap.put("mobile", encrypt_phone);
                queryMap.put("user_pass", encrypt_psd);
                queryMap.put("device_id", deviceID);
                queryMap.put("sms_loginVerify", "1");
                queryMap.put("sms_code", encrypt_code);
                // The push id is read from preferences and falls back to an empty string when none
                // is stored.
                queryMap.put("jg_id", SharedPrefsUtil.getValue(SmsLoginActivity.this, "ALI_PUSHID", "ALI_PUSHID", ""));
                queryMap.put("device_type", "2");
                mPresenter.getLogin(queryMap);
            }
        });


    }

    /**
     * Runs the resend countdown on the main thread. For example, with time 60 the button shows
     * 60s, time becomes 59, and the message repeats a second later. When a tick shows 0s, the else
     * branch immediately restores the original label and re-enables the button, so a full run
     * takes about 60 seconds.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                sendCode.setEnabled(false);
                sendCode.setBackgroundResource(R.drawable.base_shape_button_gray);
                sendCode.setText("重新获取(" + time + "s)");
                // The label is written before this check, so the 0s text is replaced by the
                // get-code label on that same tick.
                if (time > 0) {
                    time--;
                    this.sendEmptyMessageDelayed(0, 1000);
                } else {
                    sendCode.setEnabled(true);
                    sendCode.setBackgroundResource(R.drawable.base_shape_button_rect_gray);
                    sendCode.setText("获取验证码");
                }
            }
        }
    };

    /**
     * 获取 验证短信
     *
     * @param type
     */
    private void getSendCodeType(String type, String encrypt_phone) {
        // Note the argument order: the presenter takes the encrypted phone first and the type
        // second.
        mPresenter.getSmsCode(encrypt_phone, type);
    }

    //判断 电话号码
    private boolean telCheck(String phone) {
        // The number format is judged by PhoneUtils.isMobileNO. A rejected number shows a toast,
        // and the caller returns without doing anything more.
        if (!PhoneUtils.newInstance().isMobileNO(phone)) {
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
    public void OauthsLoginSuccess(Result<LoginBean> loginResult) {

    }

    @Override
    public void OauthsLoginFails(String error, int code, String openid, String type) {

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
     * @param object
     */
    @Override
    public void getSmsCodeData(Result<SmsCodeBean> object) {
        // A null result is ignored. Any other result, whatever its status, is handed to the Result
        // subscriber registered in initView.
        if (object != null){
            RxBus.getIntanceBus().post(object);
        }

    }

    @Override
    public void setData(Result<LoginBean> loginResult) {
        // User info is stored before navigation or broadcasting, so whatever reacts next can read
        // the logged-in user.
        saveData(loginResult);

        // A re-login posts event 99 and does not open the main route. A first login navigates to
        // the main layout.
        if (isAgainLogin) {
            RxBus.getIntanceBus().post(new RxLoginBean(99));
        } else {
            ARouter.getInstance().build("/main/mainlayout").navigation();
        }
        // This is posted in both cases. This activity's own 1002 subscriber also finishes it, in
        // addition to the direct finish() below.
        RxBus.getIntanceBus().post(new RxLoginBean(1002));
        finish();

    }

    /**
     * Copies the server's LoginBean into the app-wide UserLoginBean and saves it through
     * AppLoginUserInfoUtils. Numeric fields such as id, sex and status become strings through
     * concatenation with "", and userPwd is filled with the id string.
     */
    private void saveData(Result<LoginBean> loginBeanResult) {
        LoginBean mData = loginBeanResult.getData();
        UserLoginBean bean = new UserLoginBean();
        bean.setUid(mData.getId() + "");
        bean.setClassify_name(mData.getClassify_name());
        bean.setUserAval(mData.getAvatar());
        bean.setUserBri(mData.getBirthday());
        bean.setUserPhone(mData.getMobile());
        bean.setUserSex(mData.getSex() + "");
        bean.setUserToken(mData.getRemember_token());
        bean.setUserAcc(mData.getStatus() + "");
        bean.setUserNiceName(mData.getUser_nickname());
        bean.setUserExt(mData.getSignature());
        bean.setUserPwd(mData.getId() + "");
        bean.setUserAge(mData.getAge());
        bean.setUserRealName(mData.getReal_name());
        bean.setClassify_name(mData.getClassify_name());
        bean.setUserLevel(mData.getLevel());
        bean.setUserSchool(mData.getSchool());
        bean.setUserGrade(mData.getGrade());
        bean.setEmergency_name(mData.getEmergency_name());
        bean.setEmergency_mobile(mData.getEmergency_mobile());
        bean.setUserAddress(mData.getAddress());
        bean.setIs_1v1(mData.getIs_1v1());
        bean.setCourse_1v1(mData.getCourse_1v1());
        bean.setStarCoin(mData.getStarCoin());
        bean.setStarLight(mData.getStarLight());
        bean.setWxOpenID(mData.getWx_openid());
        bean.setQQOpenID(mData.getQq_openid());
        bean.setGoal(mData.getGoal());
        bean.setLanguage(mData.getLanguage());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(bean);
    }

    /**
     * TextWatcher
     */
    private int mEditTextHaveInputCount = 0;//已输入内容的编辑框个数

    /**
     * The two watched fields are the phone number and the code.
     */
    private final int EDITTEXT_AMOUNT = 2;//当前页面编辑框总个数

    /**
     * Counts how many watched fields hold text. Empty text in beforeTextChanged means a field is
     * about to receive input, so the count goes up. Empty text in onTextChanged means a field was
     * cleared, so the count goes down and the button is disabled. For example, typing in the phone
     * field makes the count 1, and typing in the code field makes it 2, which enables login.
     * Clearing the code field drops the count back to 1 and disables the button.
     */
    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(TextUtils.isEmpty(s)){
                    mEditTextHaveInputCount += 1;
                    if (mEditTextHaveInputCount == EDITTEXT_AMOUNT) {
                        commit.setBackground(getResources().getDrawable(R.drawable.public_an3));
                        commit.setEnabled(true);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mEditTextHaveInputCount -= 1;
                    commit.setBackground(getResources().getDrawable(R.drawable.base_shape_button_gray));
                    commit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        phoneNum.addTextChangedListener(mTextWatcher);
        inputCode.addTextChangedListener(mTextWatcher);
        // The button starts out gray and disabled until the counter reaches EDITTEXT_AMOUNT.
        commit.setBackground(getResources().getDrawable(R.drawable.base_shape_button_gray));
        commit.setEnabled(false);
    }
}
