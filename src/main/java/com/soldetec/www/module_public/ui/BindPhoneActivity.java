/*
 * Binds a mobile number to a third-party login and then signs the user in. The send-code button
 * checks the number, remembers it in lastMobile, RSA-encrypts and Base64-encodes it, and asks the
 * presenter for a code; SuccessCode then starts a 60-second countdown. Commit goes ahead only if
 * the field still matches lastMobile and a code was entered. It then calls authLogin, which
 * encrypts the number and code with the same key and posts them straight to the service.
 * Successful logins go through saveData, then either post event 99 or open the main screen, post
 * further events and finish.
 */
package com.soldetec.www.module_public.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.BindPhoneContranct;
import com.soldetec.www.module_public.mvp.presenter.BindPhonePresenter;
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

import java.io.InputStream;
import java.security.PublicKey;

@Route(path = "/public/bindmobile")
public class BindPhoneActivity extends MvpActivity<BindPhonePresenter> implements BindPhoneContranct.BindPhoneView {

    private TimeButton btn_sendcode; //获取验证码
    private EditText et_phonenum;    //输入的手机号
    private EditText et_inputcode;    //输入的验证码
    private TopBarView topBarView;   //顶部标题
    private TextView btn_commit; //提交按钮
    /**
     * Starts empty, so commit is refused until a code has been requested for the number now in the
     * field.
     */
    private String lastMobile="";
    private String openId ; //登录之后的openId
    private String loginType; //登录方式

    /**
     * False unless the intent says otherwise; after login it chooses posting event 99 over opening
     * the main screen.
     */
    private boolean isAgainLogin; //是否重新登录

    /**
     * Read from the intent, sent with the login request and forwarded to a new bind screen on
     * error 210.
     */
    private String account;

    @Override
    protected BindPhonePresenter onCreatePresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_bindmobile);

        isAgainLogin=getIntent().getBooleanExtra("isAgainLogin",false);
        openId=getIntent().getStringExtra("openId");
        loginType=getIntent().getStringExtra("loginType");
        account=getIntent().getStringExtra("account");
        btn_sendcode = (TimeButton)this.getViewById(R.id.btn_sendcode);
        et_phonenum = (EditText)this.getViewById(R.id.et_phonenum);
        topBarView = (TopBarView)this.getViewById(R.id.topbarview);
        btn_commit = (TextView)this.getViewById(R.id.btn_commit);
        et_inputcode = (EditText)this.getViewById(R.id.et_inputcode);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        topBarView.setListener(new TopBarView.OnTitleBarListener(){
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action==2){
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        btn_sendcode.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.btn_sendcode){
            String showNumber = et_phonenum.getText().toString().trim();

            // An invalid number returns early and leaves lastMobile unchanged.
            if(!PhoneUtils.newInstance().isMobileNO(showNumber))
            {

                showShortToast("手机号码不正确");
                return;
            }

            // Recorded before encryption, so it changes even if encryption below fails and no code
            // is requested.
            lastMobile=showNumber;

            // A non-empty stored key string is used. Otherwise the PEM file bundled in assets is
            // loaded.
            String rsaPublic_keyData = SharedPrefsUtil.getValue(this, "rsa_public_key", "rsa_public_key", "");
            String finalPhone;
            try {
                PublicKey mPublicKey;
                if(rsaPublic_keyData.length()==0){
                    InputStream is_rsa_public = getResources().getAssets().open("rsa_public_key.pem");
                    mPublicKey = RsaUtils.loadPublicKey(is_rsa_public);
                }else {
                    mPublicKey = RsaUtils.loadPublicKey(rsaPublic_keyData);
                }

                // The number's bytes, in the platform default charset, are encrypted, and only the
                // Base64 text of the ciphertext is sent.
                byte[] pUser = RsaUtils.encryptData(showNumber.getBytes(), mPublicKey);
                finalPhone = Base64Utils.encode(pUser);
            }catch (Exception e){
                Log.i("Login",e.toString());
                showShortToast("数据加密错误,请下载最新版本");
                return;
            }

            mPresenter.getBindPhoneCode(finalPhone);
        }else if(v.getId() == R.id.btn_commit){
            String mobile = et_phonenum.getText().toString().trim();
            // An empty field gets the same message as a number that differs from the one the code
            // was sent to.
            if(mobile == null || mobile.equals("")){
                showErrorMsg("请先获取验证码");
                return;
            }else if(lastMobile.equals(mobile)){ //前后一致
                // Unlike the number, the code is not trimmed, so surrounding spaces are encrypted
                // and sent with it.
                String code = et_inputcode.getText().toString();

                if(code==null||code.equals("")){
                    showErrorMsg("请输入验证码！");
                    return;
                }
                authLogin(openId,lastMobile,code,loginType,account);
            }else{  //输入的手机号与获取验证码的手机号不一致
                showErrorMsg("请先获取验证码");
            }
        }


    }

    //第三方登录之后绑定手机号
    private void authLogin(String openId, String mobile, String code, String loginType,String account) {

        // Uses the same key choice as the send-code path; number and code are encrypted separately
        // with one key.
        String rsaPublic_keyData = SharedPrefsUtil.getValue(this, "rsa_public_key", "rsa_public_key", "");
        String finalPhone;
        String finalCode;

        try {
            PublicKey mPublicKey;
            if(rsaPublic_keyData.length()==0){
                InputStream is_rsa_public = getResources().getAssets().open("rsa_public_key.pem");
                mPublicKey = RsaUtils.loadPublicKey(is_rsa_public);
            }else {
                mPublicKey = RsaUtils.loadPublicKey(rsaPublic_keyData);
            }

            byte[] pUser = RsaUtils.encryptData(mobile.getBytes(), mPublicKey);
            finalPhone = Base64Utils.encode(pUser);

            byte[] pCode = RsaUtils.encryptData(code.getBytes(), mPublicKey);
            finalCode = Base64Utils.encode(pCode);

        }catch (Exception e){
            Log.i("Login",e.toString());
            showShortToast("数据加密错误,请下载最新版本");
            return;
        }

        // Sends openId, the encrypted number, loginType, the encrypted code, account, the stored
        // push id (empty if none) and the constant 2.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).authLogin(openId,finalPhone,loginType,finalCode,account,
                SharedPrefsUtil.getValue(this, "ALI_PUSHID", "ALI_PUSHID", ""),2), new BaseObserver<Result<LoginBean>>(AppUtils.getContext()) {

            @Override
            public void onSuccess(Result<LoginBean> loginResult) {

                // A null result is dropped silently: nothing is saved and the screen stays open.
                if (loginResult != null) {
                    SuccessLogin(loginResult);
                }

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
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msge) {
        showLoadDiaLog(msge);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void SuccessCode(String mobile, String msg) { //验证码获取成功
        showErrorMsg(msg);
        // The countdown length is in milliseconds: 60 * 1000 = 60000, so the button re-enables
        // after 60 seconds.
        btn_sendcode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);

        btn_sendcode.setIsStarTime();

    }

    @Override
    public void SuccessLogin(Result<LoginBean> loginResult) { //第三方登陆成功

        // The user is saved before any event is posted or navigation starts.
        saveData(loginResult);

        if(isAgainLogin){

            RxBus.getIntanceBus().post(new RxLoginBean(99));

        }else{

            ARouter.getInstance().build("/main/mainlayout").navigation();

        }

        // Event 1002 is posted in both branches before the screen closes.
        RxBus.getIntanceBus().post(new RxLoginBean(1002));
        finish();


    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void BindPhoneSuccess() {
        // Once the presenter reports a successful bind, it logs in with lastMobile, the number the
        // code was sent to.
        mPresenter.OauthsLogin(loginType,openId,lastMobile);
    }

    @Override
    public void OauthsLoginSuccess(Result<LoginBean> loginResult) {
        // Goes through setData, which unlike SuccessLogin also posts event 1101.
        setData(loginResult);
    }

    //登录失败
    @Override
    public void OauthsLoginFails(String msg, int errorCode) {

        // For error 210 the user may open a new bind screen; it receives isAgainLogin, openId,
        // loginType and account from this screen.
        if (errorCode==210){
            // Choosing the first button opens a new bind screen without finishing this one, so
            // this screen stays underneath.
            showMdDialog("温馨提示",msg, "绑定", "取消", new MyDialogListener() {
                @Override
                public void onFirst() {

                    Intent intent=new Intent(BindPhoneActivity.this,BindPhoneActivity.class);
                    intent.putExtra("isAgainLogin",isAgainLogin);
                    intent.putExtra("openId",openId);
                    intent.putExtra("loginType",loginType);
                    intent.putExtra("account",account);
                    startActivity(intent);

                }

                @Override
                public void onSecond() {

                }
            });
        }else{
            // Other errors get a one-button notice; the second label is empty and neither button
            // does anything.
            showMdDialog("温馨提示", msg,"确定", "", new MyDialogListener() {
                @Override
                public void onFirst() {

                }

                @Override
                public void onSecond() {

                }
            });
        }



    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void setData(Result<LoginBean> loginResult) {
        saveData(loginResult);
        if(isAgainLogin){
            RxBus.getIntanceBus().post(new RxLoginBean(99));
        }else{
            ARouter.getInstance().build("/main/mainlayout").navigation();
        }
        RxBus.getIntanceBus().post(new RxLoginBean(1002));
        RxBus.getIntanceBus().post(new RxLoginBean(1101));
        finish();

    }

    /**
     * Copies the returned LoginBean into a UserLoginBean and stores it through
     * AppLoginUserInfoUtils.
     */
    private void saveData(Result<LoginBean> loginResult) {
        LoginBean loginBean = loginResult.getData();
        // Only when the "ischeck" flag is set is the trimmed mobile stored under "tel" and the
        // stored "psd" cleared.
        if (SharedPrefsUtil.getValue(this, "userLogin", "ischeck", false)) {
            SharedPrefsUtil.putValue(this, "userLogin", "tel", loginBean.getMobile().trim());
            SharedPrefsUtil.putValue(this, "userLogin", "psd", "");
        }

        UserLoginBean userinfo = new UserLoginBean();
        // Numeric fields become strings by concatenation, for example an id of 15 is stored as
        // "15".
        userinfo.setUid(loginBean.getId()+"");
        userinfo.setUserAval(loginBean.getAvatar());
        userinfo.setUserBri(loginBean.getBirthday());
        userinfo.setUserPhone(loginBean.getMobile());
        userinfo.setUserSex(loginBean.getSex()+"");
        userinfo.setUserToken(loginBean.getRemember_token());
        userinfo.setUserAcc(loginBean.getStatus()+"");
        userinfo.setUserNiceName(loginBean.getUser_nickname());
        userinfo.setUserExt(loginBean.getSignature());
        userinfo.setUserGrade(loginBean.getGrade());

        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userinfo);
    }


}
