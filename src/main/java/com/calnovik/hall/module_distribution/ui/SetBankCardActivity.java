/*
 * Shows an add-or-edit form for a bank card and submits it through the presenter. The "type" extra
 * picks the mode: "0" means add, and any other value means edit. In edit mode the fields are
 * filled from the first entry of the "cardData" extra. The commit button checks the fields in a
 * fixed order, builds a parameter map and calls either bindBankCard or updateBankCard. The
 * contract callbacks bindBankCardData and updateCardSuccess then post an RxMessageBean with code
 * 911 on RxBus and close the screen.
 */
package com.calnovik.hall.module_distribution.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.BindBankCardBean;
import com.calnovik.hall.module_distribution.bean.CardItemBean;
import com.calnovik.hall.module_distribution.bean.SmsCodeBean;
import com.calnovik.hall.module_distribution.config.ConstantConfig;
import com.calnovik.hall.module_distribution.mvp.Presenter.BindBankCardPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.BindBankCardContract;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import java.util.HashMap;
import java.util.Map;

public class SetBankCardActivity extends MvpActivity<BindBankCardPresenter> implements BindBankCardContract.BindBankCardView {

    private TopBarView topbarview;
    private String type = "";

    private ArrayAdapter bankNameArrayAdapter;  //银行名称
    private ArrayAdapter bankTypeArrayAdapter;

    private Spinner sp_bankname;
    private Spinner sp_banktype;

    private String strBankName;
    private String strBankType;
    private EditText et_cardnum;
    private EditText et_username;
    private EditText et_identity_card;
    private EditText et_bankname;
    private TextView commit;
    /**
     * Card passed in through the "cardData" extra; only element 0 of its list is ever read, both
     * for prefilling and for the update id.
     */
    private CardItemBean cardItemBean;

    @Override
    protected BindBankCardPresenter onCreatePresenter() {
        return new BindBankCardPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.distribution_set_bank_card_layout);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        // Both extras are read before the title and prefill branch below, because that branch and
        // the later commit handler depend on them.
        type = getIntent().getStringExtra("type");
        cardItemBean = getIntent().getParcelableExtra("cardData");
        et_cardnum = (EditText) getViewById(R.id.et_cardnum);
        et_username = (EditText) getViewById(R.id.et_username);
        et_identity_card = (EditText) getViewById(R.id.et_identity_card);
        et_bankname = (EditText) getViewById(R.id.et_bankname);
        commit = (TextView) getViewById(R.id.btn_commit);
        topbarview.getRightTextView().setVisibility(View.GONE);
        if (type.equals("0")) {
            topbarview.getCenterTextView().setText("添加银行卡");
        } else {
            topbarview.getCenterTextView().setText("修改银行卡");

            // If there is no card data, the fields stay empty in edit mode, and the commit handler
            // then takes the add path instead of update.
            if (cardItemBean != null && cardItemBean.getList() != null && cardItemBean.getList().size() > 0) {
                et_cardnum.setText(cardItemBean.getList().get(0).getCard_num_two());
                et_username.setText(cardItemBean.getList().get(0).getUser_name());
                et_identity_card.setText(cardItemBean.getList().get(0).getIdentity_card());
                et_bankname.setText(cardItemBean.getList().get(0).getBank_name());
            }
        }
        strBankName = "工商银行";
        strBankType = "1";
    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Top bar action 2 closes the screen with result code 0x3 and extra closeview=1.
                if (action == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("closeview", 1);
                    setResult(0x3, intent);
                    finish();
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {//提交
            @Override
            public void onClick(View v) {
                // All four inputs are trimmed first, so text made only of spaces counts as empty
                // in the checks below.
                String cardnum = et_cardnum.getText().toString().trim();
                String username = et_username.getText().toString().trim();
                String identity_card = et_identity_card.getText().toString().trim();
                String bank_name = et_bankname.getText().toString().trim();
                // The checks run in order and stop at the first failure, which shows one toast and
                // sends nothing. For example, a 13-character card number stops at the length check
                // even if the other fields are empty. Only the length is checked, not whether the
                // characters are digits.
                if (TextUtils.isEmpty(cardnum)) {
                    showShortToast("请输入卡号");
                    return;
                } else if (cardnum.length() < 15) {
                    showShortToast("'卡号至少15位'");
                    return;
                } else if (username.toCharArray().length == 0) {
                    showShortToast("请输入持卡人姓名");
                    return;
                } else if (TextUtils.isEmpty(identity_card)) {
                    showShortToast("请输入身份证号");
                    return;
                } else if (!identityCardCheck(identity_card)) {
                    showShortToast("身份证号不正确");
                    return;
                } else if (TextUtils.isEmpty(bank_name)) {
                    showShortToast("请输入银行名称");
                    return;
                }
                //开始绑定银行卡了
                if (type.equals("0") || cardItemBean == null || cardItemBean.getList() == null
                        || cardItemBean.getList().size() == 0) {
                    // The add path runs when type is "0", or when there is no card to update (null
                    // bean, null list or empty list).
                    PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                    Map<String, String> parma = new HashMap<>();
                    parma.put("card_type", "1");
                    parma.put("bank_name", bank_name);
                    parma.put("bank_type", "1");
                    parma.put("card_num", cardnum);
                    parma.put("user_name", username);
                    parma.put("identity_card", identity_card);
                    parma.put("deneralize_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
                    // The mobile and sms_code fields are sent as empty strings, because this
                    // screen has no SMS step.
                    parma.put("mobile", "");
                    parma.put("sms_code", "");
                    mPresenter.bindBankCard(parma);
                } else {
                    PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                    Map<String, String> parma = new HashMap<>();
                    // Unlike the add path, this map carries the existing card's id and has no
                    // sms_code key.
                    parma.put("id", cardItemBean.getList().get(0).getId());
                    parma.put("card_type", "1");
                    parma.put("bank_name", bank_name);
                    parma.put("bank_type", "1");
                    parma.put("card_num", cardnum);
                    parma.put("user_name", username);
                    parma.put("identity_card", identity_card);
                    parma.put("deneralize_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
                    parma.put("mobile", "");
                    mPresenter.updateBankCard(parma);
                }

            }
        });

    }

    /**
     * Requests an SMS code only when telCheck accepts the number; if the number is rejected,
     * telCheck has already shown the toast.
     */
    private void getSendCodeType(String type, String phoneNum) {
        if (!telCheck(phoneNum)) {

        } else {
            mPresenter.getSmsCode(phoneNum, type);
        }
    }

    private boolean telCheck(String et_alipay_tel) {
        //先验证下手机号吧
        if (!PhoneUtils.newInstance().isMobileNO(et_alipay_tel)) {
            showShortToast("手机号码不正确");
            return false;
        }
        return true;
    }

    //验证身份证
    public static boolean identityCardCheck(String card) {
        // Uppercasing first lets a trailing lowercase x match the X branch. Accepted values are
        // exactly 15 digits, or 17 digits followed by a digit or X. Only this shape is checked.
        return card.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)");
    }

    /**********
     * 错误提示
     *@param msg
     */
    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    /**********
     * 显示加载进度动画
     *@param msg
     */
    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    /**********
     * 关闭加载进度动画
     */
    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void getSmsCodeData(Result<SmsCodeBean> result) {
        //获取验证码
        if (result != null) {
            // A non-null result is passed on unchanged to RxBus subscribers.
            RxBus.getIntanceBus().post(result);
        }
    }

    /**
     * Only a status equal to ConstantConfig.SUCCEEDCODE shows the server message, posts 911 and
     * finishes. Any other status leaves the screen open with no message.
     */
    @Override
    public void bindBankCardData(Result<BindBankCardBean> result) {
        //绑定银行卡
        if (result.getStatus() == ConstantConfig.SUCCEEDCODE) {
            showShortToast(result.getMsg());
            RxBus.getIntanceBus().post(new RxMessageBean(911, "", ""));
            finish();
        }
    }

    @Override
    public void updateCardSuccess() {
        //修改银行卡成功
        showShortToast("修改成功！");
        // Posts the same 911 message as the add path, so subscribers get one notification for both
        // add and edit.
        RxBus.getIntanceBus().post(new RxMessageBean(911, "", ""));
        finish();
    }
}
