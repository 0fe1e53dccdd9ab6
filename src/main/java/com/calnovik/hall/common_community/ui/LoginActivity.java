/*
 * Logs a user in by phone number and password and keeps the login for later requests. On open it
 * reads the "userLogin" preferences and, if the remember box was left checked, refills both
 * fields. The submit button checks that both fields are non-empty and that the phone number is
 * valid before calling the presenter. The presenter reports success through setData. setData
 * stores or forgets the credentials depending on the checkbox, saves the user id and token through
 * AppLoginUserInfoUtils, opens TestActivity and closes this page.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.LoginBean;
import com.calnovik.hall.common_community.mvp.contranct.LoginController;
import com.calnovik.hall.common_community.mvp.presenter.LoginPresent;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.ToActivityUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends MvpActivity<LoginPresent> implements LoginController.LoginView {


    private ImageView back;
    private EditText phoneNum, passWord;
    private TextView commit, login;
    private CheckBox check;
    /**
     * Copy of the saved remember flag read in initView; it is not updated when the box is toggled,
     * so later code reads check.isChecked() instead.
     */
    private boolean isCheck;
    private boolean isAgainLogin = false;


    @Override
    protected LoginPresent onCreatePresenter() {
        return new LoginPresent(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_login);

        // Read from the intent extra "isAgainLogin" and false when the extra is absent.
        isAgainLogin = getIntent().getBooleanExtra("isAgainLogin", false);//是否需要重新登录
        back = (ImageView) getViewById(R.id.iv_back);
        phoneNum = (EditText) getViewById(R.id.et_phonenum);
        passWord = (EditText) getViewById(R.id.et_password);
        commit = (TextView) getViewById(R.id.btn_commit);
        login = (TextView) getViewById(R.id.tv_login);
        check = (CheckBox) getViewById(R.id.cb_check);

        // All three values live in the "userLogin" preferences. tel and psd default to an empty
        // string, so the fields stay empty when nothing was saved.
        isCheck = SharedPrefsUtil.getValue(this, "userLogin", "ischeck", false);
        String tel = SharedPrefsUtil.getValue(this, "userLogin", "tel", "");
        String psd = SharedPrefsUtil.getValue(this, "userLogin", "psd", "");

        check.setChecked(isCheck);
        if (isCheck) {
            phoneNum.setText(tel);
            // Places the cursor after the restored phone number.
            phoneNum.setSelection(tel.length());
            passWord.setText(psd);
        } else {
            phoneNum.setText("");
            passWord.setText("");
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneNum.getText().toString().trim();
                String psd = passWord.getText().toString().trim();

                // Both values are trimmed first, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psd)) {
                    showShortToast("手机号或密码不能为空");
                    return;
                }
                if (!PhoneUtils.newInstance().isMobileNO(phone)) {
                    showShortToast("手机号不正确");
                    return;
                }

                // Reached only when both checks pass; the outcome comes back through setData or
                // the error callbacks.
                mPresenter.getLogin(phone, psd);

            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(LoginActivity.this,SignInActivity.class);
            }
        });
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking clears the saved flag at once, but checking saves nothing here. The
                // flag and credentials are written only after a successful login, in setData.
                if (!isChecked) {
                    SharedPrefsUtil.putValue(LoginActivity.this, "userLogin", "ischeck", false);
                }
            }
        });
    }


    @Override
    public void showErrorMsg(String errorMsg) {
        showLongToast(errorMsg);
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
    public void SuccessData(Object data) {

    }

    @Override
    public void setData(Result<LoginBean> data) {

        // The checkbox state at login time decides what is kept. Checked writes tel, psd and
        // ischeck true. Unchecked only sets ischeck false and leaves any earlier tel and psd in
        // place.
        if (check.isChecked()) {
            SharedPrefsUtil.putValue(this, "userLogin", "tel", phoneNum.getText().toString().trim());
            SharedPrefsUtil.putValue(this, "userLogin", "psd", passWord.getText().toString().trim());
            SharedPrefsUtil.putValue(this, "userLogin", "ischeck", true);
        } else {
            SharedPrefsUtil.putValue(this, "userLogin", "ischeck", false);
        }

        // The login info is saved before TestActivity is started and this page finishes.
        saveData(data);
        ToActivityUtil.newInsance().toNextActivity(this,TestActivity.class);
        finish();
    }

    private void saveData(Result<LoginBean> data) {

        LoginBean loginBean = data.getData();
        // Only the id and the token from the reply are copied into the UserLoginBean handed to
        // AppLoginUserInfoUtils.
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.setUid(loginBean.getId());
        userLoginBean.setUserToken(loginBean.getToken());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + data.getData().getToken());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
