/*
 * Runs the password login screen. It restores remembered credentials, then RSA-encrypts and
 * Base64-encodes the phone number and password before handing them to the presenter. It also
 * drives third-party login through QQ and WeChat. Results come back through the
 * LoginController.LoginView callbacks: setData stores the remember-me state and the user profile,
 * posts RxBus login events and closes the screen. RxBus subscriptions close this screen when a
 * login is reported elsewhere, and turn authorization results into either a server auth login or
 * an update of the stored account nickname, chosen by the getAuthInfo flag.
 */
package com.soldetec.www.module_public.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.LoginController;
import com.soldetec.www.module_public.mvp.presenter.LoginPresent;
import com.soldetec.www.module_public.wechat.WeChatManager;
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
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxAuthBean;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.security.PublicKey;
import java.util.HashMap;

@Route(path = "/public/LoginActivity")
public class LoginActivity extends MvpActivity<LoginPresent> implements LoginController.LoginView {


    private TopBarView topbarview;
    private EditText phoneNum;
    private EditText passWord;
    private TextView commit;
    private TextView tv_signin;
    private TextView smscodelogin;
    private TextView forgetPsd;
    private CheckBox check;
    /**
     * Remember-me state read from the userLogin preferences in initView; it decides whether the
     * fields are prefilled and whether initTextWatcher starts with the commit button disabled.
     */
    private boolean isCheck;
    /**
     * Taken from the intent; when true, setData posts an extra RxLoginBean(99) before the normal
     * success event, and the value is forwarded to the SMS login and phone-binding screens.
     */
    private boolean isAgainLogin = false;
    /**
     * Overwritten from the intent in initView, so it becomes null when the extra is absent; it is
     * only forwarded to the sign-in screen.
     */
    private String activityId = "";
    private String apply_1v1 = "0";
    /**
     * Set to true only on the auto_login path; it makes the RxAuthBean handler update the stored
     * user's nickname instead of starting a new auth login.
     */
    private boolean getAuthInfo = false;
    /**
     * Both hold the nickname from the latest QQ or WeChat authorization result, assigned just
     * before authLogin is called.
     */
    private String qqAccount = "";
    private String wxAccount = "";
    private LinearLayout login_qq_ll, login_wx_ll;

    //第三方授权登录：what为登录类型，obj为授权信息
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be a String or the cast throws; any what value other than 1 or 2 is
            // ignored.
            switch (msg.what) {
                case 1:
                    mPresenter.OauthsLogin("1", (String) msg.obj);
                    break;
                case 2:
                    mPresenter.OauthsLogin("2", (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected LoginPresent onCreatePresenter() {
        return new LoginPresent(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.public_activity_login);
        // All launch options are read before any view or preference work, so later steps such as
        // the sign-in navigation and autoLogin see the caller's values.
        isAgainLogin = getIntent().getBooleanExtra("isAgainLogin", false);
        activityId = getIntent().getStringExtra("activityId");
        apply_1v1 = getIntent().getStringExtra("apply_1v1");
        boolean autoLogin = getIntent().getBooleanExtra("auto_login", false);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        phoneNum = (EditText) getViewById(R.id.et_phonenum);
        passWord = (EditText) getViewById(R.id.et_password);
        commit = (TextView) getViewById(R.id.btn_commit);
        check = (CheckBox) getViewById(R.id.cb_check);
        tv_signin = (TextView) getViewById(R.id.tv_signin);
        smscodelogin = (TextView) getViewById(R.id.tv_smscodelogin);
        forgetPsd = (TextView) getViewById(R.id.tx_forgetpsd);
        login_qq_ll = (LinearLayout) getViewById(R.id.login_qq_ll);
        login_wx_ll = (LinearLayout) getViewById(R.id.login_wx_ll);
        // A login extra of 1 wipes the whole userLogin preference group before it is read, so the
        // reads below fall back to false and empty strings and the fields start blank.
        if (getIntent().getIntExtra("login", 0) == 1) {
            SharedPrefsUtil.clearName(LoginActivity.this, "userLogin");
        }
        isCheck = (boolean) SharedPrefsUtil.getValue(this, "userLogin", "ischeck", false);
        final String userName = SharedPrefsUtil.getValue(this, "userLogin", "tel", "");
        final String passwd = SharedPrefsUtil.getValue(this, "userLogin", "psd", "");

        check.setChecked(isCheck);
        if (isCheck) {
            phoneNum.setText(userName);
            // Moves the cursor to the end of the restored phone number.
            phoneNum.setSelection(userName.length());
            passWord.setText(passwd);
        } else {
            phoneNum.setText("");
            passWord.setText("");
        }

        // Registered with this activity as owner, so onDestroy's unSubscribe(this) removes it;
        // 1002 is the same event setData posts, so a successful login from any screen closes this
        // one.
        RxBus.getIntanceBus().registerRxBus(LoginActivity.this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean loginBean) throws Exception {
                if (loginBean.getLoginType() == 1002) { //登陆成功
                    Log.e("我是登录消息", "------");
                    finish();
                }
            }
        });

        //第三方授权返回的数据
        RxBus.getIntanceBus().registerRxBus(LoginActivity.this, RxAuthBean.class, new Consumer<RxAuthBean>() {
            @Override
            public void accept(RxAuthBean authBean) throws Exception {
                // Hides the loading dialog opened by the QQ or WeChat click, whichever branch
                // follows.
                hidLoadDiaLog();
                // On the auto-login path with a stored user, only the stored nickname for the
                // matching account type is updated and no request is made.
                if (getAuthInfo && AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
                    if (authBean.getType() == 1) { //微信
                        AppLoginUserInfoUtils.getInstance().getUserLoginInfo().setWxAccount(authBean.getNickname());
                    } else if (authBean.getType() == 2) { //qq
                        AppLoginUserInfoUtils.getInstance().getUserLoginInfo().setQQAccount(authBean.getNickname());
                    }
                } else {
                    // The phone number stays empty when no user is stored, and it is sent that way
                    // to authLogin.
                    String phone = "";
                    if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
                        phone = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone();
                    }
                    if (authBean.getType() == 1) { //微信
                        wxAccount = authBean.getNickname();
                        // Type "1" is sent for WeChat and "2" for QQ, each with an empty code; the
                        // nickname is also kept in the matching field.
                        authLogin(authBean.getOpenID(), phone, "1", "", authBean.getNickname());
                    } else if (authBean.getType() == 2) { //qq
                        qqAccount = authBean.getNickname();
                        authLogin(authBean.getOpenID(), phone, "2", "", authBean.getNickname());
                    }
                }
            }
        });

        // Registered without an owner; an event of type 1101 closes this screen.
        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean bean) throws Exception {
                if (bean.getLoginType() == 1101) {
                    finish();
                }
            }
        });
        //自动登陆
        if (autoLogin) {
            // The flag is set before autoLogin runs, so any later authorization result only
            // updates the stored account.
            getAuthInfo = true;
            autoLogin();
        }
    }

    /**
     * Repeats the button login using the remembered tel and psd instead of the text fields, and
     * always sends device_type "2"; the result reaches setData like a manual login.
     */
    private void autoLogin() {
        final String userName = SharedPrefsUtil.getValue(this, "userLogin", "tel", "");
        final String passwd = SharedPrefsUtil.getValue(this, "userLogin", "psd", "");
        final String imei = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
        // With nothing remembered there is nothing to send, so the screen closes instead of
        // waiting for input.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passwd)) {
            finish();
            return;
        }
        // A key saved in preferences takes priority; only when it is empty is the
        // rsa_public_key.pem asset loaded.
        String rsa_public_key = SharedPrefsUtil.getValue(LoginActivity.this, "rsa_public_key", "rsa_public_key", "");
        String encryptedUsername = "";
        String encryptedPassword = "";

        // Any failure while loading the key or encrypting shows a toast and returns without a
        // request, leaving the screen open.
        try {
            PublicKey publicKey = null;
            if (rsa_public_key.length() == 0) {
                publicKey = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
            } else {
                publicKey = RsaUtils.loadPublicKey(rsa_public_key);
            }
            // getBytes uses the platform default charset, so the server must decode the decrypted
            // bytes the same way.
            byte[] username_encrypt_data = RsaUtils.encryptData(userName.getBytes(), publicKey);
            byte[] password_encrypt_data = RsaUtils.encryptData(passwd.getBytes(), publicKey);
            encryptedUsername = Base64Utils.encode(username_encrypt_data);
            encryptedPassword = Base64Utils.encode(password_encrypt_data);
        } catch (Exception e) {
            Log.i("Login", e.toString());
            showShortToast("数据加密错误,请下载最新版本");
            return;
        }
        // Only mobile and user_pass are encrypted; the device id and registration id are sent as
        // plain text.
        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put("mobile", encryptedUsername);
        loginMap.put("user_pass", encryptedPassword);
        loginMap.put("device_id", imei);
        loginMap.put("sms_loginVerify", "0");
        loginMap.put("sms_code", "");
        // Falls back to an empty string when no registration id has been stored; it is sent under
        // the key jg_id.
        String registrationID = SharedPrefsUtil.getValue(LoginActivity.this, "ALI_PUSHID", "ALI_PUSHID", "");
        loginMap.put("jg_id", registrationID);
        loginMap.put("device_type", "2");
        mPresenter.getLogin(loginMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only the subscriptions registered with this activity as owner.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 from the top bar closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        // Only unchecking writes to preferences right away; checking the box takes effect when
        // setData saves the credentials together with ischeck true.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    SharedPrefsUtil.putValue(LoginActivity.this, "userLogin", "ischeck", false);
                }
            }
        });
        forgetPsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens FindPasswordActivity with the extra login set to 1.
                ToActivityUtil.newInsance().toNextActivity(LoginActivity.this, FindPasswordActivity.class, new String[]{"login"
                }, new int[]{1
                });
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed; checks run in order: empty fields, phone format, then
                // encryption, and each failure shows its own toast and stops.
                String userName = phoneNum.getText().toString().trim();
                String passwd = passWord.getText().toString().trim();
                final String imei = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passwd)) {
                    showShortToast("手机号或密码不能为空");
                    return;
                }
                if (!PhoneUtils.newInstance().isMobileNO(userName)) {
                    showShortToast("手机号不正确");
                    return;
                }
                // Same key selection as autoLogin: a stored key first, otherwise the bundled
                // asset.
                String rsa_public_key = SharedPrefsUtil.getValue(LoginActivity.this, "rsa_public_key", "rsa_public_key", "");
                String encryptedUsername = "";
                String encryptedPassword = "";

                try {

                    PublicKey publicKey = null;
                    if (rsa_public_key.length() == 0) {
                        publicKey = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
                    } else {
                        publicKey = RsaUtils.loadPublicKey(rsa_public_key);
                    }
                    byte[] username_encrypt_data = RsaUtils.encryptData(userName.getBytes(), publicKey);
                    byte[] password_encrypt_data = RsaUtils.encryptData(passwd.getBytes(), publicKey);
                    encryptedUsername = Base64Utils.encode(username_encrypt_data);
                    encryptedPassword = Base64Utils.encode(password_encrypt_data);
                } catch (Exception e) {
                    Log.i("Login", e.toString());
                    showShortToast("数据加密错误,请下载最新版本");
                    return;
                }
                HashMap<String, String> loginMap = new HashMap<>();
                loginMap.put("mobile", encryptedUsername);
                loginMap.put("user_pass", encryptedPassword);
                loginMap.put("device_id", imei);
                loginMap.put("device_type", "1");
                loginMap.put("sms_loginVerify", "0");
                loginMap.put("sms_code", "");
                String registrationID = SharedPrefsUtil.getValue(LoginActivity.this, "ALI_PUSHID", "ALI_PUSHID", "");
                loginMap.put("jg_id", registrationID);
                loginMap.put("device_type", "2");
                mPresenter.getLogin(loginMap);
            }
        });
        tv_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes login=2 together with the activityId and apply_1v1 values this screen
                // received.
                ARouter.getInstance()
                        .build("/public/SignInActivity")
                        .withInt("login", 2)
                        .withString("activityId", activityId)
                        .withString("apply_1v1", apply_1v1)
                        .navigation();
            }
        });
        smscodelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ARouter.getInstance()
                        .build("/public/SmsLoginActivity")
                        .withBoolean("isAgainLogin", isAgainLogin)
                        .navigation();
            }
        });
        login_qq_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays up until an RxAuthBean arrives and the subscription in initView
                // hides it; the QQ flow runs in the routed tencent_manager screen with operate 1.
                showLoadDiaLog("登录中");
                ARouter.getInstance()
                        .build("/public/tencent_manager")
                        .withInt("operate", 1)
                        .navigation();
            }
        });
        login_wx_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadDiaLog("登录中");
                WeChatManager.getInstance(LoginActivity.this).SendAuth();
            }
        });
    }

    /**
     * Sends the openid, phone, type, code, nickname and stored registration id, with a fixed 2, to
     * the authLogin endpoint. Success goes through setData like any login; error code 210 opens
     * the bind-mobile screen, and any other error shows a toast.
     */
    private void authLogin(final String openid, final String phone, final String type, final String code, final String account) {
        String registrationID = SharedPrefsUtil.getValue(LoginActivity.this, "ALI_PUSHID", "ALI_PUSHID", "");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).authLogin(openid, phone, type, code, account, registrationID, 2), new BaseObserver<Result<LoginBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<LoginBean> t) {
                // A null result is ignored, so the screen simply stays open.
                if (t != null) {
                    setData(t);
                }

            }

            @Override
            public void onFail(ApiException e) {
                // Only 210 leads to binding; it passes the same openid, type and nickname along
                // with isAgainLogin.
                if (e.getErrorCode() != 210) {
                    showErrorMsg(e.getMessage());
                    return;
                }
                //未绑定过手机号
                ARouter.getInstance()
                        .build("/public/bindmobile")
                        .withString("openId", openid)
                        .withString("loginType", type)
                        .withBoolean("isAgainLogin", isAgainLogin)
                        .withString("account", account)
                        .navigation();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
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
     * The remember-me values come from the text fields, not from the response. Preferences are
     * written first, then the profile is saved, then events are posted and the screen finishes.
     * For example, with isAgainLogin true, RxLoginBean(99) is posted and then RxLoginBean(1002),
     * which also reaches this screen's own subscriber.
     */
    @Override
    public void setData(Result<LoginBean> td) {

        if (check.isChecked()) {
            SharedPrefsUtil.putValue(LoginActivity.this, "userLogin", "tel", phoneNum.getText().toString().trim());
            SharedPrefsUtil.putValue(LoginActivity.this, "userLogin", "psd", passWord.getText().toString().trim());
            SharedPrefsUtil.putValue(LoginActivity.this, "userLogin", "ischeck", true);
        } else {
            SharedPrefsUtil.putValue(LoginActivity.this, "userLogin", "ischeck", false);
            SharedPrefsUtil.putValue(LoginActivity.this, "userLogin", "tel", "");
            SharedPrefsUtil.putValue(LoginActivity.this, "userLogin", "psd", "");
        }
        saveData(td);

        if (isAgainLogin) {
            RxBus.getIntanceBus().post(new RxLoginBean(99));
        }
        RxBus.getIntanceBus().post(new RxLoginBean(1002));
        finish();
    }

    @Override
    public void getSmsCodeData(Result<SmsCodeBean> t) {

    }

    @Override
    public void OauthsLoginSuccess(Result<LoginBean> td) {
        setData(td);
    }

    @Override
    public void OauthsLoginFails(String msg, int loginCode, final String openId, final String loginType) {
        // Code 210 offers a dialog whose first button opens BindPhoneActivity; any other code
        // shows an informational dialog with no action.
        if (loginCode == 210) { //登录未绑定手机号
            showMdDialog("温馨提示", msg, "绑定", "取消", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // Unlike the bind-mobile route in authLogin, no account nickname is passed
                    // here.
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    intent.putExtra("isAgainLogin", isAgainLogin);
                    intent.putExtra("openId", openId);
                    intent.putExtra("loginType", loginType);
                    startActivity(intent);
                }

                @Override
                public void onSecond() {

                }
            });
        } else {
            showMdDialog("温馨提示", msg, "确定", "", new MyDialogListener() {
                @Override
                public void onFirst() {

                }

                @Override
                public void onSecond() {

                }
            });
        }
    }

    /**
     * Copies the response fields into a UserLoginBean and stores it through AppLoginUserInfoUtils,
     * which the auth subscriber reads later. Numeric fields become strings by concatenation, so an
     * id of 42 is stored as "42". td.getData() must not be null.
     */
    private void saveData(Result<LoginBean> td) {
        LoginBean loginBean = td.getData();
        UserLoginBean userInfo = new UserLoginBean();
        userInfo.setUid(loginBean.getId() + "");
        userInfo.setUserAval(loginBean.getAvatar());
        userInfo.setUserBri(loginBean.getBirthday());
        userInfo.setUserPhone(loginBean.getMobile());
        userInfo.setUserSex(loginBean.getSex() + "");
        userInfo.setUserToken(loginBean.getRemember_token());
        userInfo.setUserAcc(loginBean.getStatus() + "");
        userInfo.setUserNiceName(loginBean.getUser_nickname());
        userInfo.setUserExt(loginBean.getSignature());
        userInfo.setUserPwd(loginBean.getId() + "");
        userInfo.setUserAge(loginBean.getAge());
        userInfo.setUserRealName(loginBean.getReal_name());
        userInfo.setClassify_name(loginBean.getClassify_name());
        userInfo.setUserLevel(loginBean.getLevel());
        userInfo.setUserSchool(loginBean.getSchool());
        userInfo.setUserGrade(loginBean.getGrade());
        userInfo.setEmergency_name(loginBean.getEmergency_name());
        userInfo.setEmergency_mobile(loginBean.getEmergency_mobile());
        userInfo.setUserAddress(loginBean.getAddress());
        userInfo.setIs_1v1(loginBean.getIs_1v1());
        userInfo.setCourse_1v1(loginBean.getCourse_1v1());
        userInfo.setStarCoin(loginBean.getStarCoin());
        userInfo.setStarLight(loginBean.getStarLight());
        userInfo.setWxOpenID(loginBean.getWx_openid());
        userInfo.setQQOpenID(loginBean.getQq_openid());
        userInfo.setGoal(loginBean.getGoal());
        userInfo.setLanguage(loginBean.getLanguage());
        userInfo.setUserName(loginBean.getUser_name());
        userInfo.setRenamed(loginBean.getRenamed());
        userInfo.setUserGrade(loginBean.getGrade());
        userInfo.setWxAccount(loginBean.getWXAccount());
        userInfo.setQQAccount(loginBean.getQQAccount());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userInfo);
    }


    /**
     * Tracks how many of the two watched fields hold text; the commit button is enabled when it
     * reaches EDITTEXT_AMOUNT.
     */
    private int mEditTextHaveInputCount = 0;
    private final int EDITTEXT_AMOUNT = 2;
    private TextWatcher mTextWatcher;


    /**
     * Attaches one watcher to both fields so the commit button is enabled only while both hold
     * text. For example, typing the phone number raises the count to 1, typing the password raises
     * it to 2 and enables the button, and clearing either field lowers it to 1 and disables the
     * button.
     */
    private void initTextWatcher() {
        //textwatcher设置监听
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                // beforeTextChanged sees the old text, so empty text here means the field is about
                // to receive its first input.
                if (TextUtils.isEmpty(charSequence)) { //输入框由空变为有内容时累加计数
                    mEditTextHaveInputCount++;
                    if (mEditTextHaveInputCount == EDITTEXT_AMOUNT) { //如果全部填写完整，则把颜色的shape赋给控件
                        commit.setBackground(getResources().getDrawable(R.drawable.public_an3));
                        commit.setEnabled(true);
                    }
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // onTextChanged sees the new text, so empty text here means the change just
                // cleared the field.
                if (TextUtils.isEmpty(charSequence)) {
                    mEditTextHaveInputCount--;
                    commit.setBackground(getResources().getDrawable(R.drawable.base_shape_button_gray));
                    commit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        phoneNum.addTextChangedListener(mTextWatcher);
        passWord.addTextChangedListener(mTextWatcher);
        // When credentials were remembered the button keeps its layout state, because the fields
        // were already filled in initView.
        if (!isCheck) {
            commit.setBackground(getResources().getDrawable(R.drawable.base_shape_button_gray));
            commit.setEnabled(false);
        }
    }
}
