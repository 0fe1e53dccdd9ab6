/*
 * Shows a refund request screen for one order and submits the chosen reason to the order API.
 * onCreate does all the setup: it reads the order extras, fills the summary texts, and wires six
 * reason check boxes and the submit button. Each box change recomputes tkcase through getCaseTxt.
 * postTk sends tkcase with OrderNum only when a reason is selected. The initView, processLogic and
 * setListener overrides are empty.
 */
package com.soldetec.www.moduel_order.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.api.OrderApiService;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.SpanUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CourseRefundActivity extends BaseActivity {
    /**
     * OrderId is only displayed in the order number label, while the request sends OrderNum, so
     * the two extras serve different roles.
     */
    private  String OrderId;
    private  String OrderName;
    private  String OrderPrice;
    private String OrderNum;
    private TextView shop_name_tv,shop_time_tv,shop_price_tv;
    private TopBarView again_tb;
    private TextView dex_tv,post_tk_tv;
    private CheckBox check1;
    private CheckBox check2;
    private CheckBox check3;
    private CheckBox check4;
    private CheckBox check5;
    private CheckBox check6;
    /**
     * Text of the selected refund reason. It stays null until some box changes and is empty when
     * no box is checked; postTk refuses both.
     */
    private String tkcase;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_refund_layyout);
        OrderId=getIntent().getStringExtra("OrderId");
        OrderName=getIntent().getStringExtra("OrderName");
        OrderPrice=getIntent().getStringExtra("OrderPrice");
        OrderNum=getIntent().getStringExtra("OrderNum");
        shop_name_tv=getViewById(R.id.shop_name_tv);
        shop_time_tv=getViewById(R.id.shop_time_tv);
        shop_price_tv=getViewById(R.id.shop_price_tv);
        again_tb=getViewById(R.id.again_tb);
        shop_name_tv.setText("订单编号："+OrderId);
        shop_time_tv.setText("商品名称："+OrderName);
        // Integer.parseInt throws if the "OrderPrice" extra is missing or not an integer. The
        // price is in cents and is shown in yuan, so 1999 is shown as 19.99 and 19900 as 199.
        shop_price_tv.setText("退款金额："+new BigDecimal(Integer.parseInt(OrderPrice)).movePointLeft(2).stripTrailingZeros().toPlainString());
        dex_tv=getViewById(R.id.dex_tv);
        post_tk_tv=getViewById(R.id.post_tk_tv);
        check1=getViewById(R.id.check1);
        check2=getViewById(R.id.check2);
        check3=getViewById(R.id.check3);
        check4=getViewById(R.id.check4);
        check5=getViewById(R.id.check5);
        check6=getViewById(R.id.check6);
        // Only the back action (2) is handled here; other top bar actions do nothing.
        again_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action==2){
                    finish();
                }
            }
        });
        // Builds a two-colour notice, with the label in red and the explanation in the grey colour
        // from resources.
        SpanUtil.create().
                addForeColorSection("温馨提示：",Color.RED).
                addForeColorSection("退课后，教辅费用扣除，退款将退到您的账户余额中",getResources().getColor(R.color.grey_hex_99))
                .showIn(dex_tv);
        // the refund reasons are mutually exclusive: checking one clears the others
        check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Calling setChecked(false) on a box that was checked fires that box's own
                // listener, which also calls getCaseTxt. The last call here then settles tkcase on
                // this box's reason. Example: with check2 checked, tapping check1 unchecks check2,
                // and the final getCaseTxt returns check1's text.
                if (b){
                    check6.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);

                    check4.setChecked(false);
                    check5.setChecked(false);
                    getCaseTxt();
                }else {
                    // Unchecking the only selected box leaves none checked, so getCaseTxt resets
                    // tkcase to empty and a submit is refused.
                    getCaseTxt();
                }

            }
        });
        check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    check1.setChecked(false);
                    check6.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);
                    check5.setChecked(false);
                    getCaseTxt();
                }else {
                    getCaseTxt();
                }
            }
        });
        check3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check6.setChecked(false);
                    check4.setChecked(false);
                    check5.setChecked(false);
                    getCaseTxt();
                }else {
                    getCaseTxt();
                }
            }
        });
        check4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check6.setChecked(false);
                    check5.setChecked(false);
                    getCaseTxt();
                }else {
                    getCaseTxt();
                }
            }
        });
        check5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);
                    check6.setChecked(false);
                    getCaseTxt();
                }else {
                    getCaseTxt();
                }
            }
        });
        check6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);
                    check5.setChecked(false);
                    getCaseTxt();
                }else {
                    getCaseTxt();
                }
            }
        });
        post_tk_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postTk();
            }
        });
    }
    /**
     * Picks the first checked box in order from check1 to check6. The listeners keep at most one
     * box checked, so this is the single selected reason. When no box is checked it returns an
     * empty string.
     */
    private void getCaseTxt(){

        if (check1.isChecked()){
            tkcase="问题得不到及时解答";
        }else if (check2.isChecked()){
            tkcase="与其他时间冲突";
        }else if (check3.isChecked()){
            tkcase="学院听不懂";
        }else if (check4.isChecked()){
            tkcase="课程进度太快";
        }else if (check5.isChecked()){
            tkcase="与老师互动太少";
        }else if (check6.isChecked()){
            tkcase="重复报名";
        }else {
            tkcase="";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
    private void postTk() {
        // Blocks a submit before any reason is chosen: a toast is shown, and neither the request
        // nor the loading dialog starts.
        if (tkcase==null||tkcase.equals("")){
            showLongToast("请选择退款理由！");
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("order_id", OrderNum);
            map.put("user_cause", tkcase);
            // The loading dialog is hidden in both onSuccess and onFail, so each outcome must keep
            // its hidLoadDiaLog call or the dialog stays up.
            showLoadDiaLog("请求中...");
            Observable<Result> observable = HttpManager.newInstance().getService(OrderApiService.class).postTk(map);
            HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {
                @Override
                public void onSuccess(Result result) {
                    hidLoadDiaLog();
                    // Posts an RxLoginBean with code 909 on the shared bus before the dialog is
                    // shown, so subscribers get the event even if the user never dismisses the
                    // dialog.
                    RxBus.getIntanceBus().post(new RxLoginBean(909));
                    // The dialog shows the server's message. Only its first button closes the
                    // screen; the second label is empty and onSecond does nothing.
                    showMdDialog("退款申请",result.getMsg(), "确定", "", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            finish();
                        }
                        @Override
                        public void onSecond() {

                        }
                    });
                }

                @Override
                public void onFail(ApiException e) {
                    hidLoadDiaLog();
                    // On failure the screen stays open with the selection kept, so the user can
                    // submit again.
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
    }
}
