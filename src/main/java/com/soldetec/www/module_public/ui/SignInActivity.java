/*
 * Runs one screen in three modes picked by the "login" extra: 1 recovers a password, 2 registers
 * an account, 3 changes a password. Tapping the send-code button validates the phone number,
 * RSA-encrypts it, Base64-encodes it and asks the presenter for an SMS code. The presenter's reply
 * comes back through getSmsCodeData, goes onto RxBus, and reaches the subscriber set up in
 * initView, which starts the 60-second countdown in the handler. Commit validates the form,
 * encrypts the mobile number, password and code, and calls getNewPsd or getRegister. A successful
 * registration is stored via a delayed handler message before the screen finishes.
 */
package com.soldetec.www.module_public.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.config.ConstantConfig;
import com.soldetec.www.module_public.mvp.controller.SignInController;
import com.soldetec.www.module_public.mvp.presenter.SignInPresenter;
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
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/public/SignInActivity")
public class SignInActivity extends MvpActivity<SignInPresenter> implements SignInController.SignInView {

    /**
     * Its action 2 closes the screen; setListener ignores every other action.
     */
    private TopBarView topbarview;
    private TextView sendCode;
    private TextView cancel, commit;
    private EditText phoneNum, inputScholl, inputAddress, inputCode, inputPsd, inputPads,confirmPsd;
    /**
     * Mode read from the intent: 1 recover, 2 register, 3 change. With 0 or any other value no SMS
     * type is sent and commit does nothing after validation.
     */
    private int login;
    private LinearLayout agreement_ll;
    private CheckBox cb_checkagree;
    private TextView tv_agreement;
    /**
     * These defaults are replaced by getStringExtra in initView, which yields null when the extra
     * is absent; the isEmpty checks at commit then leave the key out of the request.
     */
    private String activityId="";
    private String apply_1v1="0";

    @Override
    protected SignInPresenter onCreatePresenter() {
        return new SignInPresenter(SignInActivity.this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The code field gets focus before validation, so it is focused even when the phone check
        // fails.
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputCode.requestFocus();
                String sendPhone = phoneNum.getText().toString().trim();

                if (!telCheck(sendPhone)) return;
                // A stored key in shared preferences is used when non-empty; otherwise the PEM
                // bundled in assets is loaded. Any load or encryption exception stops the request
                // with a toast.
                String phone_rsa_key = SharedPrefsUtil.getValue(SignInActivity.this, "rsa_public_key", "rsa_public_key", "");
                try {
                    PublicKey publicKey = null;
                    if (phone_rsa_key.length() == 0) {
                        publicKey = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
                    } else {
                        publicKey = RsaUtils.loadPublicKey(phone_rsa_key);
                    }
                    byte[] mobile = RsaUtils.encryptData(sendPhone.getBytes(), publicKey);
                    sendPhone = Base64Utils.encode(mobile);

                } catch (Exception e) {
                    Log.i("Login", e.toString());
                    showShortToast("数据加密错误,请下载最新版本");
                    return;
                }

                // Mode selects the server-side SMS purpose string; the mobile passed on is already
                // the Base64 ciphertext, not the plain number.
                if (login == 1) {
                    getSendCodeType("getpassword", sendPhone);
                }
                if (login == 2) {
                    getSendCodeType("register", sendPhone);
                }
                if (login == 3) {
                    getSendCodeType("editmobile", sendPhone);
                }


            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_num = phoneNum.getText().toString().trim();
                String phone_code = inputCode.getText().toString().trim();
                String phone_psd = inputPsd.getText().toString().trim();
                String phone_pads = inputPads.getText().toString().trim();
                String address_name = inputAddress.getText().toString().trim();
                String scholl_name = inputScholl.getText().toString().trim();
                String confirm_Psd = confirmPsd.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure: phone format,
                // non-empty code, both passwords non-empty, passwords equal, length of at least 8,
                // then allowed characters.
                if (!telCheck(phone_num)) return;

                if (TextUtils.isEmpty(phone_code)) {
                    showShortToast("验证码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(phone_psd)||TextUtils.isEmpty(confirm_Psd)) {
                    showShortToast("密码不能为空");
                    return;
                }
                if(!phone_psd.equals(confirm_Psd)){
                    showShortToast("两次输入密码不一致");
                    return;
                }
                if (phone_psd.length() < 8){
                    showShortToast("密码长度不够");
                    return;
                }
                //逐字符校验密码组成
                boolean digital = false;
                boolean letter = false;
                // Digits set digital, ASCII letters set letter, and an underscore is allowed
                // without counting as a letter; any other character rejects at once. Example:
                // "abc_1234" passes, "____1234" fails the letter rule, "abcdefgh" fails the digit
                // rule, "abc-1234" is rejected inside the loop.
                for (int i = 0; i < phone_psd.length(); i++){
                    if(phone_psd.charAt(i) >= '0' && phone_psd.charAt(i) <= '9'){
                        digital = true;
                    }else if ((phone_psd.charAt(i) >= 'a' && phone_psd.charAt(i) <= 'z') ||
                             (phone_psd.charAt(i) >= 'A' && phone_psd.charAt(i) <= 'Z') ||
                             (phone_psd.charAt(i) == '_')){
                        letter = letter || phone_psd.charAt(i) != '_';
                    }else {
                        showShortToast("密码只能包含数字、字母、下划线");
                        return;
                    }
                }
                if ((digital & letter) == false){
                    showShortToast("密码需要包含数字和字母");
                    return;
                }
                // Same key choice as for the SMS request. All three values are encrypted with one
                // key, so a failure on any of them cancels the whole submit.
                String phone_rsa_key = SharedPrefsUtil.getValue(SignInActivity.this, "rsa_public_key", "rsa_public_key", "");
                try {
                    PublicKey publicKey = null;
                    if (phone_rsa_key.length() == 0) {
                        publicKey = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
                    } else {
                        publicKey = RsaUtils.loadPublicKey(phone_rsa_key);
                    }
                    byte[] mobile = RsaUtils.encryptData(phone_num.getBytes(), publicKey);
                    phone_num = Base64Utils.encode(mobile);
                    byte[] upwd = RsaUtils.encryptData(phone_psd.getBytes(), publicKey);
                    phone_psd = Base64Utils.encode(upwd);
                    byte[] sms_code = RsaUtils.encryptData(phone_code.getBytes(), publicKey);
                    phone_code = Base64Utils.encode(sms_code);
                } catch (Exception e) {
                    Log.i("Login", e.toString());
                    showShortToast("数据加密错误,请下载最新版本");
                    return;
                }

                // Recovery and change share one request with the same fields; the outcome arrives
                // through the presenter's view callbacks.
                if (login == 1|| login == 3) {
                    Map<String, String> map = new HashMap();
                    map.put("mobile", phone_num);
                    map.put("user_pass", phone_psd);
                    map.put("sms_code", phone_code);
                    map.put("jg_id", SharedPrefsUtil.getValue(SignInActivity.this, "ALI_PUSHID", "ALI_PUSHID", ""));
                    map.put("device_type", "2");
                    mPresenter.getNewPsd(map);
                }
                if (login == 2) {
                    // The agreement check comes after encryption, so an unchecked box only stops
                    // the request at this point.
                    if (!cb_checkagree.isChecked()) {
                        showShortToast("请勾选阅读并同意用户协议！");
                        return;
                    }
                    //注册
                    String deviceId = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                    Map<String, String> map = new HashMap();
                    map.put("mobile", phone_num);
                    map.put("sms_code", phone_code);
                    map.put("school", scholl_name);
                    map.put("address", address_name);
                    map.put("user_pass", phone_psd);
                    map.put("device_id", deviceId);
                    map.put("jg_id", SharedPrefsUtil.getValue(SignInActivity.this, "ALI_PUSHID", "ALI_PUSHID", ""));
                    map.put("device_type", "2");
                    if (!TextUtils.isEmpty(activityId)){
                        map.put("activity_id", activityId);
                    }
                    if (!TextUtils.isEmpty(apply_1v1)){
                        map.put("apply_1v1", apply_1v1);
                    }
                    mPresenter.getRegister(map);
                }
            }
        });

        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the agreement screen with extra login=1.
                ToActivityUtil.newInsance().toNextActivity(SignInActivity.this, AgreementActivity.class, new String[]{"login"}, new int[]{1});
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping pending countdown messages stops the handler from updating sendCode after the
        // activity is gone. The RxBus subscription from initView is released after
        // super.onDestroy.
        handler.removeMessages(0);
        super.onDestroy();
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * Thin wrapper that swaps the argument order for the presenter's getSmsCode(mobile, type).
     */
    private void getSendCodeType(String type, String mobile) {
        mPresenter.getSmsCode(mobile, type);
    }

    /**
     * Countdown seconds left. The RxBus subscriber resets it to 60 on each successful SMS reply,
     * and the handler reads and decrements it on the main thread.
     */
    private int time=60;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 drives the resend countdown; what 1 carries a UserLoginBean to save after
            // registration.
            switch (msg.what) {
                case 0:
                    sendCode.setEnabled(false);
                    sendCode.setBackgroundResource(R.drawable.base_shape_button_gray);
                    // Trace from 60: it shows 60s and schedules the next tick one second later,
                    // down to 1s. At 0 it shows 0s and then at once restores the enabled button
                    // and its label, so no further tick is scheduled.
                    sendCode.setText("重新获取(" + time + "s)");
                    if (time>0) {
                        --time;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        sendCode.setEnabled(true);
                        sendCode.setBackgroundResource(R.drawable.base_shape_button_rect_gray);
                        sendCode.setText("获取验证码");
                    }
                    break;
                case 1:
                    // Saves the built login info and posts RxLoginBean events 99 and 102 before
                    // finishing, so subscribers elsewhere see the new login.
                    AppLoginUserInfoUtils.getInstance().saveLoginInfo((UserLoginBean) msg.obj);
                    RxBus.getIntanceBus().post(new RxLoginBean(99));
                    RxBus.getIntanceBus().post(new RxLoginBean(102));
                    finish();
                    break;

            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_signin);
        login = getIntent().getIntExtra("login", 0);
        activityId = getIntent().getStringExtra("activityId");
        // Both extras may be null here; see the field defaults.
        apply_1v1 = getIntent().getStringExtra("apply_1v1");
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        phoneNum = (EditText) getViewById(R.id.et_phonenum);
        inputScholl = (EditText) getViewById(R.id.et_inputschool);
        inputAddress = (EditText) getViewById(R.id.et_inputaddress);
        sendCode = (TextView) getViewById(R.id.btn_sendcode);
        inputCode = (EditText) getViewById(R.id.et_inputcode);
        inputPsd = (EditText) getViewById(R.id.et_inputpsd);
        inputPads = (EditText) getViewById(R.id.et_inputpsd_again);
        cancel = (TextView) getViewById(R.id.btn_cancel);
        commit = (TextView) getViewById(R.id.btn_commit);
        agreement_ll = (LinearLayout) getViewById(R.id.agreement_ll);
        cb_checkagree = (CheckBox) getViewById(R.id.cb_checkagree);
        tv_agreement = (TextView) getViewById(R.id.tv_agreement);

        topbarview.getRightTextView().setVisibility(View.GONE);
        confirmPsd = (EditText) getViewById(R.id.et_confirmpsd);
        // Mode 1 hides the agreement row; mode 2 shows it and renames commit; mode 3 leaves both
        // as laid out.
        if (login == 1) {
            topbarview.getCenterTextView().setText("找回密码");
            agreement_ll.setVisibility(View.GONE);
        }
        if (login == 2) {
            topbarview.getCenterTextView().setText("注册");
            commit.setText("注册");
            agreement_ll.setVisibility(View.VISIBLE);
        }
        if (login == 3) {
            topbarview.getCenterTextView().setText("修改密码");
        }
        // Every Result posted on RxBus reaches this consumer, including the SMS reply from
        // getSmsCodeData. Its message is always toasted, and only a success status restarts the
        // countdown.
        RxBus.getIntanceBus().registerRxBus(SignInActivity.this, Result.class, new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                showShortToast(result.getMsg());
                if (result.getStatus() == ConstantConfig.SUCCEEDCODE) {
                    Log.e("accept: ", result.getData().toString());
                    time = 60;
                    handler.sendEmptyMessage(0);
                }
            }
        });
        // Runs last, after every watched field and commit have been bound above.
        initTextWatcher();
    }

    @Override
    public void getSmsCodeData(Result<SmsCodeBean> smsCodeBeanResult) {
        // A null reply is dropped, so neither the toast nor the countdown happens for it.
        if (smsCodeBeanResult != null) {
            RxBus.getIntanceBus().post(smsCodeBeanResult);
        }
    }


    private boolean telCheck(String sendPhone) {
        // Format rules live in PhoneUtils.isMobileNO; a failure toasts and makes each caller
        // return early.
        if (!PhoneUtils.newInstance().isMobileNO(sendPhone)) {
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
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void SuccLoginData(Result<LoginBean> loginBean) {

    }

    @Override
    public void getRegister(Result<SigninBean> objectResult) {
        // Non-success statuses do nothing here. On success, stored login info is cleared first,
        // then a UserLoginBean is filled from SigninBean. Id is written to both uid and userPwd,
        // status goes into userAcc, social IDs are emptied, and both counters are set to "0".
        if (objectResult.getStatus() == ConstantConfig.SUCCEEDCODE) {
            AppLoginUserInfoUtils.getInstance().clearAllInfo();
            SigninBean loginBean = objectResult.getData();
            UserLoginBean userLoginBean = new UserLoginBean();
            userLoginBean.setUserToken(loginBean.getToken());
            userLoginBean.setUserPwd(loginBean.getId() + "");
            userLoginBean.setUid(loginBean.getId() + "");
            userLoginBean.setClassify_name(loginBean.getClassify_name());
            userLoginBean.setUserAcc(loginBean.getStatus() + "");
            userLoginBean.setUserPhone(loginBean.getMobile());
            userLoginBean.setUserAval(loginBean.getAvatar());
            userLoginBean.setUserNiceName(loginBean.getUser_nickname());
            userLoginBean.setUserName(loginBean.getUser_name());
            userLoginBean.setWxOpenID("");
            userLoginBean.setQQOpenID("");
            userLoginBean.setStarLight("0");
            userLoginBean.setStarCoin("0");
            Message msg = new Message();
            msg.what = 1;
            msg.obj = userLoginBean;
            // Saving happens in the handler's what 1 case, 500 ms later, so this callback only
            // queues it.
            handler.sendMessageDelayed(msg, 500);
        }
    }

    @Override
    public void getSuccMsg(Result result) {
        // The server message is toasted, then this screen is replaced by LoginActivity with
        // login=1.
        showShortToast(result.getMsg());
        ToActivityUtil.newInsance().toNextActivityAndFinish(this, LoginActivity.class, new String[]{"login"}, new Integer[]{1});
    }

    /**
     * Builds a white scroll view holding the agreement text at size 20 and shows it in a plain
     * dialog with the agreement title.
     */
    private void showAgreementDialog() {
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(getResources().getColor(R.color.white));
        TextView textView = new TextView(this);
        textView.setTextSize(20);
        textView.setText(R.string.public_agreement);
        scrollView.addView(textView);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.public_agreement_title)
                .setView(scrollView);
        builder.create().show();
    }

    //处理输入框变化
    private final int EDITTEXT_AMOUNT = 3;
    /**
     * Counts the watched fields believed to contain text; commit is enabled only when it reaches
     * EDITTEXT_AMOUNT.
     */
    private int mEditTextHaveInputCount = 0;
    private TextWatcher mTextWatcher;

    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // The text before the edit is empty, so this edit fills a field. Example: typing
                // the first character into phone, code and password gives 1, 2, 3, and at 3 commit
                // is enabled.
                if (TextUtils.isEmpty(charSequence)) {
                    mEditTextHaveInputCount += 1;
                    if (mEditTextHaveInputCount == EDITTEXT_AMOUNT) {
                        commit.setBackground(getResources().getDrawable(R.drawable.public_an3));
                        commit.setEnabled(true);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The text after the edit is empty, so a field was cleared. The count drops by one
                // and commit is disabled even if other fields still hold text.
                if (TextUtils.isEmpty(charSequence)) {
                    mEditTextHaveInputCount -= 1;
                    commit.setBackground(getResources().getDrawable(R.drawable.base_shape_button_gray));
                    commit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        // One watcher instance is shared by the phone, code and first password fields. The school,
        // address and confirm fields are not counted.
        phoneNum.addTextChangedListener(mTextWatcher);
        inputCode.addTextChangedListener(mTextWatcher);
        inputPsd.addTextChangedListener(mTextWatcher);

        // Commit starts disabled because all watched fields start empty and the count is 0.
        commit.setBackground(getResources().getDrawable(R.drawable.base_shape_button_gray));
        commit.setEnabled(false);
    }

}
