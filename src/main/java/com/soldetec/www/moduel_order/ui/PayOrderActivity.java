/*
 * Drives the payment screen for one order, using the number, price, shop name, deadline and
 * preferred method passed in the launching intent. The user picks one of four methods, held as the
 * codes "1" to "4" in currentPayType, and the submit button sends the order number along one of
 * three paths. Codes "1" and "2" go through the presenter, which returns signed data to SuccessZfb
 * or SuccessWx for the Alipay or WeChat Pay SDK. Codes "3" and "4" ask for confirmation and then
 * post straight to the order API. A Handler ticks the remaining time once per second until the
 * deadline passes.
 */
package com.soldetec.www.moduel_order.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.soldetec.www.moduel_order.mvp.Presenter.PayOrderPresenter;
import com.soldetec.www.moduel_order.mvp.contranct.PayOrderContranct;
import com.wangbo.www.paylibs.alipay.AliPayConfig;
import com.wangbo.www.paylibs.alipay.AliPayManager;
import com.wangbo.www.paylibs.alipay.call.AliPayStatusCall;
import com.wangbo.www.paylibs.wxpay.WxPayConfig;
import com.wangbo.www.paylibs.wxpay.WxPayManager;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The presenter reports server results back through the PayOrderContranct.PayOrderView methods
 * below.
 */
@Route(path = "/order/pay")
public class PayOrderActivity  extends MvpActivity<PayOrderPresenter> implements PayOrderContranct.PayOrderView{
    /**
     * Payment deadline in epoch seconds, since it is compared with currentTimeMillis()/1000; 0
     * means the intent supplied no deadline.
     */
    private long cancelTime;
    private String orderId;
    private String orderNum;
    private String shopName;
    private String orderPrice;
    private TextView order_num_tv;
    private TextView order_price_tv;
    private TextView post_order_tv;
    private RelativeLayout alpay_ll;
    private RelativeLayout wxpay_ll;
    private TopBarView pay_tb;
    private TextView mShopName;
    private TextView mCancelTime;
    private TextView mCancelOrder;
    private Integer mShopType;
    private RelativeLayout starcoin_pay_ll,starlight_pay_ll;
    private ImageView starcoin_img,starlight_img;
    private ImageView wx_img,ali_img;
    /**
     * "1" = Alipay, "2" = WeChat Pay, "3" = star coin, "4" = starlight; the click handlers and the
     * submit dispatch both rely on these exact strings.
     */
    private String currentPayType = "2";
    /**
     * Seconds left before the deadline, decremented by the handler on each tick.
     */
    private Integer remainTime = 0;
    // Counts the payment deadline down once per second
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                if(remainTime>0){
                    // For example, remainTime 3725 gives hour 1, resetTime 125, minute 2 and
                    // second 5, shown as "1:2:5" without zero padding.
                    int hour = remainTime/60/60;
                    int resetTime = remainTime%3600;
                    int minute = resetTime / 60;
                    int second = remainTime%60;

                    mCancelTime.setText("请在"+hour+":"+minute+":"+second+"内完成支付，逾期订单将自动取消");
                    remainTime --;
                    // Re-posts itself, so the loop runs until remainTime reaches 0 or onDestroy
                    // removes the pending message.
                    handler.sendEmptyMessageDelayed(1,1000);
                }else{
                    mCancelTime.setText("订单已取消");
                }
            }
        }
    };

    @Override
    protected PayOrderPresenter onCreatePresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_pay_layout);
        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
        orderPrice = getIntent().getStringExtra("orderPrice");
        shopName = getIntent().getStringExtra("shopName");
        // The deadline is read as an int extra and widened to long; a missing extra becomes 0 and
        // takes the no-countdown branch below.
        cancelTime = getIntent().getIntExtra("cancelTime",0);
        mShopType = getIntent().getIntExtra("shop_type",1);

        // A missing extra and a value of 0 both fall back to WeChat Pay ("2"); any other value
        // becomes its decimal string, so 1 selects Alipay.
        int PayType = getIntent().getIntExtra("PayType",2);
        if(PayType == 0){
            currentPayType = "2";
        }else{
            currentPayType = "" +PayType;
        }

        order_num_tv        = getViewById(R.id.order_num_tv);
        order_price_tv      = getViewById(R.id.order_price_tv);
        post_order_tv       = getViewById(R.id.post_order_tv);
        alpay_ll            = getViewById(R.id.alpay_ll);
        wxpay_ll            = getViewById(R.id.wxpay_ll);
        pay_tb              = getViewById(R.id.pay_tb);
        mShopName           = getViewById(R.id.shop_name);
        mCancelTime         = getViewById(R.id.cancel_time_tv);
        mCancelOrder        = getViewById(R.id.cancel_order);
        starcoin_pay_ll     = getViewById(R.id.starcoin_pay_ll);
        starlight_pay_ll    = getViewById(R.id.starlight_pay_ll);
        starcoin_img        = getViewById(R.id.star_coin_img);
        starlight_img       = getViewById(R.id.star_light_img);


        order_num_tv.setText(""+orderNum);
        order_price_tv.setText("￥"+orderPrice);
        mShopName.setText(""+shopName);
        mCancelOrder.setVisibility(View.GONE);
        // Without a deadline, the screen shows a fixed 30-minute notice and no countdown starts.
        if(cancelTime==0){
            mCancelTime.setText("订单将在30分钟后取消，请尽快支付");
            remainTime = 0;
        }else{
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(cancelTime*1000);
            // If the deadline is already past, remainTime is 0 or negative, so the first tick
            // shows the cancelled text at once.
            remainTime = (int) (cancelTime - (System.currentTimeMillis()/1000));
            handler.sendEmptyMessage(1);
        }

        // Shop type 2 hides both star-currency rows, leaving only Alipay and WeChat Pay visible.
        if(mShopType == 2){
            starcoin_pay_ll.setVisibility(View.GONE);
            starlight_pay_ll.setVisibility(View.GONE);
        }

        wx_img = getViewById(R.id.wx_img);
        ali_img = getViewById(R.id.al_img);
        wx_img.setSelected(true);
        ali_img.setSelected(false);

        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // On login event 901 this screen re-posts the event as 909 and closes.
                if(rxLoginBean.getLoginType() == 901){
                    RxBus.getIntanceBus().post(new RxLoginBean(909));
                    finish();
                }
            }
        });
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // Message type 901 is also what this screen posts after a successful payment, so
                // any open payment screen closes on it, this one included.
                if(rxMessageBean.getMessageType() == 901){
                    finish();
                }

            }
        });

        // Sets the highlight from the initial type: only "1" highlights Alipay, and every other
        // value highlights WeChat Pay.
        starcoin_img.setSelected(false);
        starlight_img.setSelected(false);
        if(currentPayType.equals("1")){
            wx_img.setSelected(false);
            ali_img.setSelected(true);
        }else{
            wx_img.setSelected(true);
            ali_img.setSelected(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the handler does not keep updating mCancelTime after the
        // activity is destroyed.
        handler.removeMessages(1);
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {
        post_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay and WeChat Pay go to the presenter, and any other code ("3" or "4") goes
                // through the confirmation dialog in payOrder.
                if(currentPayType.equals("1")){
                    mPresenter.payZfb(orderNum);
                }else if(currentPayType.equals("2")){
                    mPresenter.payWx(orderNum);
                }else{
                    payOrder();
                }
            }
        });

        // Each method handler sets currentPayType and makes its own indicator the only selected
        // one of the four.
        alpay_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = "1";
                wx_img.setSelected(false);
                ali_img.setSelected(true);

                starcoin_img.setSelected(false);
                starlight_img.setSelected(false);
            }
        });
        wxpay_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = "2";
                wx_img.setSelected(true);
                ali_img.setSelected(false);

                starcoin_img.setSelected(false);
                starlight_img.setSelected(false);
            }
        });

        // The star-currency listeners sit on the indicator images, whereas the Alipay and WeChat
        // Pay listeners sit on the whole rows.
        starcoin_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = "3";
                wx_img.setSelected(false);
                ali_img.setSelected(false);

                starcoin_img.setSelected(true);
                starlight_img.setSelected(false);
            }
        });
        starlight_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = "4";
                wx_img.setSelected(false);
                ali_img.setSelected(false);

                starcoin_img.setSelected(false);
                starlight_img.setSelected(true);
            }
        });
        mCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
    }

    private void cancelOrder() {
        // Sends the order id as a string to the cancel endpoint; on success the screen closes, and
        // on failure the server message is shown as a short toast.
        OrderApiService service = HttpManager.newInstance().getService(OrderApiService.class);
        HttpManager.newInstance().commonRequest(service.userCancelOrder(""+orderId), new BaseObserver(AppUtils.getContext()) {
            @Override
            public void onSuccess(Object o) {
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
    protected void processLogic(Bundle savedInstanceState) {
        pay_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2 is the back button
                if(action==2){
                    finish();
                }
            }
        });
    }

    @Override
    public void SuccessZfb(ZfbPayBean result) {
        // Passes the server-signed order string unchanged to the Alipay SDK.
        String orderSignedStr = result.getResponse();
        AliPayConfig aliPayConfig = new AliPayConfig.Builder()
                .with(this)
                .setSignedOrder(orderSignedStr)
                .setmCall(new AliPayStatusCall() {
                    @Override
                    public void getPayAliPayStatus(String result, boolean isSucc) {
                        // Only success is handled: the result text is shown as a long toast,
                        // message 901 is posted, and the screen closes; on failure nothing happens
                        // and the screen stays open.
                        if(isSucc){
                            showErrorMsg(result);
                            RxBus.getIntanceBus().post(new RxMessageBean(901,"",""));
                                    finish();
                        }
                    }
                }).builder();
        AliPayManager.getInstance().sendPay(aliPayConfig);
    }

    @Override
    public void SuccessWx(WxPayBean result) {
        Log.e("----->>微信支付", "----"+System.currentTimeMillis());
        // Copies each field of the server response into the WeChat Pay request; no result callback
        // is attached here, so this method neither closes the screen nor posts an event.
        WxPayConfig wxPayConfig = new WxPayConfig.Builder()
                .with(this)
                .setAppId(result.getAppid())
                .setNoncestr(result.getNoncestr())
                .setPackagex(result.getPackageX())
                .setPartnerid(result.getPartnerid())
                .setPrepayid(result.getPrepayid())
                .setSign(result.getSign())
                .setTimestamp(result.getTimestamp())
                .builder();
        WxPayManager.getInstance().sendPay(wxPayConfig);
    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void NoData() {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void showLoadV(String text) {
        showLoadDiaLog(text);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }


    private void payOrder(){
        // The dialog names star coin when the type is "3" and starlight for any other type; only
        // the first button ("支付") sends the request.
        showMdDialog("温馨提示","你将使用"+((currentPayType.equals("3"))?"星星币":"星光币")+"进行支付，是否继续?", "支付", "取消", new MyDialogListener() {
            @Override
            public void onFirst() {
                // Both star-currency endpoints get the same three parameters: order number, a
                // fixed tag_type of "2", and the logged-in user's uid.
                Map<String ,String> params = new HashMap<>();
                params.put("order_number",orderNum);
                params.put("tag_type","2");
                params.put("user_id",AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
                if(currentPayType.equals("3")){
                    payStarCoin(params);
                }else {
                    payStarLight(params);
                }
            }
            @Override
            public void onSecond() {

            }
        });
    }
    /**
     * Shared by payStarCoin and payStarLight, so both requests report through the same success and
     * failure handling.
     */
    private BaseObserver<Result> useStarResult = new BaseObserver<Result>(AppUtils.getContext()) {

        @Override
        public void onSuccess(Result result) {
            onPayUserStarSucc();
        }

        @Override
        public void onFail(ApiException e) {
            showErrorMsg(e.getMessage());
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onSubscribe(Disposable d) {

        }
    };

    /**
     * Star coin payment (type "3"), reported through useStarResult.
     */
    private void payStarCoin(Map<String, String> params){
        OrderApiService service = HttpManager.newInstance().getService(OrderApiService.class);
        HttpManager.newInstance().commonRequest(service.payStarCoin(params), useStarResult);
    }

    /**
     * Starlight payment (type "4"), also reported through useStarResult.
     */
    private void payStarLight(Map<String, String> params){
        OrderApiService service = HttpManager.newInstance().getService(OrderApiService.class);
        HttpManager.newInstance().commonRequest(service.payStarLight(params), useStarResult);
    }

    /**
     * Posts the same 901 message as the Alipay success path, so other screens listening for it
     * react the same way after either kind of payment.
     */
    private void onPayUserStarSucc() {
        showLongToast("支付成功");
        RxMessageBean rxMessageBean = new RxMessageBean();
        rxMessageBean.setMessageType(901);
        RxBus.getIntanceBus().post(rxMessageBean);
        finish();
    }

}
