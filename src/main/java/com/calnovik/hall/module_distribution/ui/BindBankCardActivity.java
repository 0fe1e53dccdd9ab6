/*
 * Collects bank card details, requests an SMS code and submits a card binding through
 * BindBankCardPresenter. The spinner listeners keep strBankName and strBankType current. The
 * send-code button checks the phone, asks the presenter for an "editmobile" code and registers a
 * bus consumer once. Presenter replies come back through the view methods: getSmsCodeData reposts
 * the result on RxBus, and the consumer shows a toast and starts the handler countdown on success.
 * bindBankCardData posts a bus message and closes the page on success, and onDestroy cancels
 * pending countdown ticks and unsubscribes from the bus.
 */
package com.calnovik.hall.module_distribution.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.BindBankCardBean;
import com.calnovik.hall.module_distribution.bean.SmsCodeBean;
import com.calnovik.hall.module_distribution.config.ConstantConfig;
import com.calnovik.hall.module_distribution.mvp.Presenter.BindBankCardPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.BindBankCardContract;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:绑定银行卡页面
 */

public class BindBankCardActivity extends MvpActivity<BindBankCardPresenter> implements BindBankCardContract.BindBankCardView {

    private TopBarView topbarview;

    private EditText et_cardnum, //卡号
                     et_username,//户主名称
                     et_identity_card,//身份证号
                     et_phonenum, //手机号
                     et_inputcode;//验证码
    private Spinner sp_banktype, //银行类型
                    sp_bankname; //银行名称

    private ArrayAdapter bankNameArrayAdapter;  //银行名称适配器
    private ArrayAdapter bankTypeArrayAdapter;  //银行类别适配器

    private TextView sendCode, //发送验证码
                    cancel,//取消
                    commit;//提交

    /**
     * Seconds left on the resend countdown. The handler lowers it by one per tick and puts it back
     * to 60 when the countdown ends.
     */
    private int time =60;
    /**
     * Set on the first send tap so the Result consumer is registered once, however many times the
     * button is tapped.
     */
    private boolean smsConsumerRegistered;
    /**
     * These are sent as bank_name and bank_type. initView gives them defaults, and the spinner
     * listeners overwrite them.
     */
    private String strBankName,strBankType;

    @Override
    protected BindBankCardPresenter onCreatePresenter() {
        return new BindBankCardPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.distribution_bind_bank_card_layout);

        topbarview = getViewById(R.id.topbarview);
        sp_bankname = getViewById(R.id.sp_bankname);

        //适配器绑定
        bankNameArrayAdapter = ArrayAdapter.createFromResource(this, R.array.distribution_bank_name_arrs,android.R.layout.simple_spinner_item);
        sp_bankname.setAdapter(bankNameArrayAdapter);

        sp_banktype = getViewById(R.id.sp_banktype);

        bankTypeArrayAdapter = ArrayAdapter.createFromResource(this, R.array.distribution_bank_type_arrs,android.R.layout.simple_spinner_item);
        sp_banktype.setAdapter(bankTypeArrayAdapter);

        et_cardnum = getViewById(R.id.et_cardnum);
        et_username = getViewById(R.id.et_username);
        et_identity_card = getViewById(R.id.et_identity_card);
        et_phonenum = getViewById(R.id.et_phonenum);
        et_inputcode = getViewById(R.id.et_inputcode);
        sendCode = getViewById(R.id.btn_sendcode);
        cancel = getViewById(R.id.btn_cancel);
        commit = getViewById(R.id.btn_commit);

        topbarview.getRightTextView().setVisibility(View.GONE);
        topbarview.getCenterTextView().setText("绑定银行卡");

        strBankName="工商银行";
        // "1" is the value the type spinner listener gives the first entry, at position 0.
        strBankType="1";
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        //头部列表点击返回事件
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String tag) {
                if (action == 2) {
                    finish();
                }
            }
        });
        //银行名称
        sp_bankname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                 // The bank name is the text of the chosen array resource entry.
                 strBankName = bankNameArrayAdapter.getItem(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //银行类型
        sp_banktype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The bank type is the 1-based position as a string. For example, the second
                // entry, at position 1, gives "2".
                strBankType = (position+1)+"";

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //获取验证码
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phonenum.getText().toString().trim();
                // telCheck has already shown a toast when it returns false. getSendCodeType checks
                // the phone again before it calls the presenter.
                if (!telCheck(phone)){return;}
                getSendCodeType("editmobile",phone);
                // The SMS reply comes back through the bus. getSmsCodeData posts the Result, and
                // this consumer shows its message. Only status 200 starts the countdown. The
                // consumer is registered on the first click only.
                if (!smsConsumerRegistered) {
                smsConsumerRegistered = true;
                RxBus.getIntanceBus().registerRxBus(BindBankCardActivity.this, Result.class, new Consumer<Result>() {
                    @Override
                    public void accept(Result value) throws Exception {
                        showShortToast(value.getMsg());
                        if (value.getStatus() == ConstantConfig.SUCCEEDCODE){
                            Log.e("accept: ", value.getData().toString());
                            // Message 0 starts the handler countdown shown below.
                            handler.sendEmptyMessage(0);

                        }
                    }
                });
                }
            }
        });

        //提交绑定银行卡
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strCardnum = et_cardnum.getText().toString().trim();  //卡号
                String strUsername = et_username.getText().toString().trim();//姓名
                String strIdcard = et_identity_card.getText().toString().trim(); //身份证
                String strPhone = et_phonenum.getText().toString().trim(); //手机号
                String strCode = et_inputcode.getText().toString().trim(); //验证码
                // Card type is always sent as "1".
                String strCardtype = "1"; //默认储蓄卡


                // The phone is checked first, so an invalid number stops submission before any
                // card field is checked.
                if (!telCheck(strPhone)){return;}
                if (TextUtils.isEmpty(strCardnum)) {
                    showShortToast("请输入卡号");
                } else if (strCardnum.length() < 15) {
                    showShortToast("'卡号至少15位'");
                } else if (strUsername.toCharArray().length == 0) {
                    showShortToast("请输入持卡人姓名");
                } else if (TextUtils.isEmpty(strIdcard)) {
                    showShortToast("请输入身份证号");
                } else if (TextUtils.isEmpty(strPhone)) {
                    showShortToast("请输入手机号");
                } else if (!telCheck(strPhone)) {
                    showShortToast("手机号码不正确");
                } else if (TextUtils.isEmpty(strCode)) {
                    showShortToast("请输入验证码");
                }else{
                    // The field map is built only after every check in the chain has passed.
                    PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                    Map<String,String> maps = new HashMap<>();
                    maps.put("card_type",strCardtype);
                    maps.put("bank_name",strBankName);
                    maps.put("bank_type",strBankType);
                    maps.put("card_num",strCardnum);
                    maps.put("user_name",strUsername);
                    maps.put("identity_card",strIdcard);
                    maps.put("mobile",strPhone);
                    maps.put("sms_code",strCode);

                    //进行银行卡绑定
                    mPresenter.bindBankCard(maps);
                }
            }
        });
    }

    /**
     * 根据类型发送给服务器
     * @param strType 验证码类型
     * @param strPhone 手机号
     */
    private void getSendCodeType(String strType,String strPhone) {
        // Calls the presenter only for a phone number that passes isMobileNO. Otherwise telCheck
        // has already shown the toast.
        if (telCheck(strPhone)) {
            mPresenter.getSmsCode(strPhone,strType);
        }
    }



    /**
     * 验证手机号
     *
     * @param phone
     */
    private boolean telCheck(String phone) {
        // Returns false and shows a toast when isMobileNO rejects the number. Callers just stop.
        if (!PhoneUtils.newInstance().isMobileNO(phone)) {
            showShortToast("手机号码不正确");
            return false;
        }
        return true;
    }

    /**
     * 倒计时Handler
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                sendCode.setEnabled(false);
                sendCode.setBackgroundResource(R.color.distribution_gray);
                sendCode.setText(time+"秒");
                if (time>0){
                    time --;
                    sendEmptyMessageDelayed(0,1000);
                }else {
                    time = 60;
                    sendCode.setEnabled(true);
                    sendCode.setBackgroundResource(R.color.distribution_bg_blue);
                    sendCode.setText("获取验证码");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending delayed ticks are removed before teardown, so no countdown message reaches the
        // views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Removes the bus registrations made for this activity, including the SMS Result consumer.
        RxBus.getIntanceBus().unSubscribe(this);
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
    public void getSmsCodeData(Result<SmsCodeBean> smsCodeBeanResult) {
        // A null result is dropped. Any other result is posted on RxBus, where the consumer
        // registered on the send tap picks it up.
        if (smsCodeBeanResult != null){
            RxBus.getIntanceBus().post(smsCodeBeanResult);
        }
    }

    @Override
    public void bindBankCardData(Result<BindBankCardBean> bindBankCardBeanTResult) {
        // Only a success status is handled. For any other status this method shows nothing and the
        // page stays open.
        if (bindBankCardBeanTResult.getStatus() == ConstantConfig.SUCCEEDCODE){
            showShortToast(bindBankCardBeanTResult.getMsg());
            // Posts a message bean on RxBus so other subscribers can react to the new binding
            // before this page closes.
            RxBus.getIntanceBus().post(new RxMessageBean(911, "", ""));

            finish();
        }
    }

    @Override
    public void updateCardSuccess() {

    }
}
