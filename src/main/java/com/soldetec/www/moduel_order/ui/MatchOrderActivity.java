/*
 * Drives the checkout screen for entering a match. It loads the user's address list and the match
 * details. Once the details arrive, it fetches usable coupons and the account balance, then
 * auto-selects the first coupon and as much balance as the fee allows. Choices travel over RxBus:
 * the coupon and balance pickers, and any sender of address messages, post RxMessageBean codes
 * that the bus handlers in initView copy into couponId, userBalance and address_id. Confirming
 * calls postOrder, which submits those values. A paid or free result closes the screen; otherwise
 * the order number is stored and payment goes to the presenter as Alipay or WeChat Pay. From then
 * on, or when opened with an existing orderNumber, postOrderFinish locks the pickers and confirm
 * only retries payment.
 */
package com.soldetec.www.moduel_order.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.adapter.UserCanBalanceAdapter;
import com.soldetec.www.moduel_order.adapter.UserCanCouponAdapter;
import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.module_usering.bean.AddressBean;
import com.soldetec.www.moduel_order.bean.AddressListBean;
import com.soldetec.www.moduel_order.bean.BalanceBean;
import com.soldetec.www.moduel_order.bean.MatchShopInfoBean;
import com.soldetec.www.moduel_order.bean.MatchShopInfoData;
import com.soldetec.www.moduel_order.bean.SignupMatchBean;
import com.soldetec.www.moduel_order.bean.UserCanBalanceData;
import com.soldetec.www.moduel_order.bean.UserCanCouponBean;
import com.soldetec.www.moduel_order.bean.UserCanCouponData;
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

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报名比赛订单
 */
@Route(path = "/order/signupmatch")
public class MatchOrderActivity extends MvpActivity<PayOrderPresenter> implements PayOrderContranct.PayOrderView {

    private TextView shpo_price_tv;
    private TextView sj_price_tv;
    //报名比赛点击确定
    private TextView post_order_tv;
    private TopBarView again_tb;
    private TextView address_name;
    private TextView address_mobile;
    private TextView address_details;
    private RelativeLayout select_address_rel;
    private RelativeLayout modify_address_rel;
    private RelativeLayout user_select_yhj_rel;
    private RelativeLayout user_select_balance_rel;
    AddressBean userAddressData;
    private ImageView right_icon;
    private ImageView balance_right_icon;
    private TextView title_tv;
    private TextView match_time_tv;
    private TextView match_address_tv;
    private TextView match_price_tv;
    private TextView coupon_price_tv;
    private UserCanCouponAdapter mAdapter;
    private List<UserCanCouponData> userCanCouponDataList;
    private String orderType;
    private ImageView wx_img;
    private ImageView ali_img;
    /**
     * Match fee as the text of a float, e.g. raw "2500" becomes "25.0"; it is assigned only in
     * getShopInfo, so it is null until the details load.
     */
    private String price;
    //订单号
    private String orderNumber = "";
    // 确认下单是否完成
    private Boolean postOrderFinish = false;
    /**
     * Match id from the intent; sent as shop_id when loading details and as match_id when signing
     * up.
     */
    private String match_id;
    private RelativeLayout alpay_rel;
    private RelativeLayout wxpay_rel;
    /**
     * Last loaded match details, whose price is the source of every price label and of the price
     * field.
     */
    private MatchShopInfoData mShopInfoData;
    private String courseImg;
    private TextView balance_price_tv;
    private String matchTime;
    private String matchAddress;
    private String matchName;

    @Override
    protected PayOrderPresenter onCreatePresenter() {
        return new PayOrderPresenter(this);
    }

    /**
     * Selected coupon_user_id as text; "0" until a 7000 bus message replaces it, and "0" is also
     * what the no-coupon entry sends.
     */
    private String couponId = "0";
    /**
     * Balance to spend, in the same divided-by-100 units as price; filled from the extras of a
     * 7001 message.
     */
    private String userBalance = "0";
    /**
     * Empty until a default address or a 13214 message supplies an id; postOrder will not submit
     * while it is null or empty.
     */
    private String address_id = "";
    /**
     * "1" means Alipay and anything else WeChat Pay; it starts at "2", so WeChat is preselected.
     */
    private String currentPayType = "2";
    /**
     * Account balance after dividing the server value by 100; it stays 0 if the request fails or
     * returns a non-200 status, which keeps the balance picker closed.
     */
    private float userTotalBalance = 0;

    /**
     * Reads the intent, binds views, starts the address and match-detail requests and registers
     * the bus handlers; orderType must be in the intent because it is compared directly with
     * equals.
     */
    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.order_matchorder_layout);
        userCanCouponDataList = new ArrayList<>();

        match_id= getIntent().getStringExtra("match_id");
        orderNumber = getIntent().getStringExtra("orderNumber");
        // An orderNumber extra means the order already exists, so the screen starts in pay-only
        // mode with address, coupon and balance pickers locked.
        if(!TextUtils.isEmpty(orderNumber)){
            postOrderFinish = true;
        }
        shpo_price_tv = getViewById(R.id.shpo_price_tv);
        sj_price_tv = getViewById(R.id.sj_price_tv);
        //报名比赛点击确定
        post_order_tv = getViewById(R.id.post_order_tv);
        again_tb = getViewById(R.id.again_tb);
        address_name = getViewById(R.id.address_name);
        address_mobile = getViewById(R.id.address_mobile);
        address_details = getViewById(R.id.address_details);
        //选择地址布局
        select_address_rel = getViewById(R.id.select_address_rel);
        //修改地址布局
        modify_address_rel = getViewById(R.id.modify_address_rel);
        //选择优惠券
        user_select_yhj_rel = getViewById(R.id.user_select_yhj_rel);
        //使用用户余额
        user_select_balance_rel = getViewById(R.id.user_select_balance_rel);
        //优惠券右侧图标
        right_icon = getViewById(R.id.right_icon);
        //余额右侧图标
        balance_right_icon = getViewById(R.id.balance_right_icon);

        //订单类型
        orderType =  getIntent().getStringExtra("orderType");

        match_time_tv = getViewById(R.id.match_time_tv);
        match_address_tv = getViewById(R.id.match_address_tv);
        match_price_tv = getViewById(R.id.match_price_tv);
        //优惠抵扣后价格
        coupon_price_tv = getViewById(R.id.coupon_price_tv);
        //余额抵扣
        balance_price_tv= getViewById(R.id.balance_price_tv);
        //标题
        title_tv = getViewById(R.id.title_tv);
        //订单类型为3时隐藏优惠券，否则隐藏地址
        if(orderType.equals("3")){
            user_select_yhj_rel.setVisibility(View.GONE);
        }else{
            select_address_rel.setVisibility(View.GONE);
            modify_address_rel.setVisibility(View.GONE);
        }
        //微信支付布局
        wxpay_rel = getViewById(R.id.wxpay_rel);
        //支付宝支付布局
        alpay_rel = getViewById(R.id.alpay_rel);
        //微信支付图标
        wx_img = getViewById(R.id.wx_img);
        //支付宝支付图标
        ali_img = getViewById(R.id.al_img);

        //初始化支付方式
        wx_img.setSelected(true);
        ali_img.setSelected(false);
        // Syncs the two check icons to currentPayType; later taps on the pay rows keep them in
        // step.
        if(currentPayType.equals("1")){
            wx_img.setSelected(false);
            ali_img.setSelected(true);
        }else{
            wx_img.setSelected(true);
            ali_img.setSelected(false);
        }
        setListener();

        processLogic(bundle);
        //获取用户收货地址
        getAddressList();
        //获取比赛详情
        getShopInfo(match_id);

        // Closes the screen when a login event of type 901 arrives; a second RxLoginBean handler
        // below also reacts to 901.
        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if(rxLoginBean.getLoginType() ==901){
                    MatchOrderActivity.this.finish();
                }
            }
        });
        // Both address rows open the same address route with isadd set; this screen picks up a
        // choice only through the 13214 and 13215 bus messages handled below.
        select_address_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单已经完成禁止修改地址
                if(postOrderFinish){
                    return;
                }
                ARouter.getInstance().build("/user/address").withBoolean("isadd", true).navigation();
            }
        });
        modify_address_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单已经完成禁止修改地址
                if(postOrderFinish){
                    return;
                }
                ARouter.getInstance().build("/user/address").withBoolean("isadd", true).navigation();
            }
        });
        // Sink for picker results: each message type updates one part of the order state that
        // postOrder later reads.
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 13214) {
                    // 13214 carries the address id in message and the address text in extras.
                    address_id = rxMessageBean.getMessage();
                    address_details.setText(rxMessageBean.getExtras());
                } else if (rxMessageBean.getMessageType() == 13215) {
                    // 13215 carries the name and phone, and switches from the empty-address row to
                    // the filled one.
                    address_name.setText(rxMessageBean.getMessage());
                    address_mobile.setText(rxMessageBean.getExtras());
                    select_address_rel.setVisibility(View.GONE);
                    modify_address_rel.setVisibility(View.VISIBLE);
                } else if (rxMessageBean.getMessageType() == 7000) {
                    // 7000 comes from the coupon picker and from the auto-select in
                    // getUserCanCouponList; only the id is kept here, and the amount in extras is
                    // not stored.
                    couponId = rxMessageBean.getMessage();
                } else if (rxMessageBean.getMessageType() == 7001) {
                    // 7001 carries the balance amount in extras; both the balance picker and
                    // getUserBalance post it.
                    userBalance = rxMessageBean.getExtras();
                } else if(rxMessageBean.getMessageType() ==901){
                    // This screen also posts 901 itself after a completed purchase, a free signup
                    // or a successful Alipay payment, so it closes through this path too.
                    MatchOrderActivity.this.finish();
                }
            }
        });
        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if(rxLoginBean.getLoginType() ==901){
                    // Re-posts a login event of type 909 before closing, in addition to the plain
                    // finish done by the first RxLoginBean handler.
                    RxBus.getIntanceBus().post(new RxLoginBean(909));
                    MatchOrderActivity.this.finish();
                }
            }
        });

        // Closes the screen on message type 901, as the 901 branch of the handler above does.
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 901) {
                    MatchOrderActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {
        // Confirm button. The first tap submits the order; once postOrderFinish is set, it only
        // restarts payment for the stored orderNumber with the method selected at that moment.
        post_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postOrderFinish) {
                    if(currentPayType.equals("1")){
                        mPresenter.payZfb(orderNumber);
                    }else{
                        mPresenter.payWx(orderNumber);
                    }
                } else {
                    //确定下单
                    postOrder();
                }

            }
        });
        //优惠券
        user_select_yhj_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单已经确认后禁止选择优惠券
                if (postOrderFinish) {
                    return;
                }
                // The list is filled only when the server returns coupons, and then it also holds
                // the appended no-coupon entry, so fewer than two entries means there is nothing
                // to choose.
                if(userCanCouponDataList.size()<2){
                    return;
                }
                final View viewBottomSheet = LayoutInflater.from(MatchOrderActivity.this).inflate(R.layout.order_usercancoupon_layout, null);
                ListView listView = viewBottomSheet.findViewById(R.id.coupon_lv);
                // A new adapter is built on each open over the shared list, which
                // getUserCanCouponList may have refilled.
                mAdapter = new UserCanCouponAdapter(userCanCouponDataList, MatchOrderActivity.this);
                listView.setAdapter(mAdapter);

                TextView close_tv = viewBottomSheet.findViewById(R.id.close_tv);

                // Shown as a bottom sheet allowed up to the full screen height.
                final Dialog dialog = StyledDialog.buildCustomBottomSheet(viewBottomSheet)
                        .setCancelable(true, true)
                        .setBottomSheetDialogMaxHeightPercent(100.0f)
                        .show();
                close_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from dismiss is swallowed so the close tap cannot crash
                        // the screen.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        UserCanCouponData userCanCouponData = (UserCanCouponData) parent.getItemAtPosition(position);
                        // Posts the selection instead of setting couponId directly; the bus
                        // handler in initView stores the id, and the no-coupon entry sends "0".
                        RxBus.getIntanceBus().post(new RxMessageBean(7000, userCanCouponData.getCoupon_user_id() + "", userCanCouponData.getAccount()));
                        dialog.dismiss();
                    }
                });
            }
        });


        user_select_balance_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单已经确认后禁止选择余额
                if (postOrderFinish) {
                    return;
                }
                // Zero when the balance is empty, not yet loaded or failed to load, so there is
                // nothing to offer.
                if(userTotalBalance==0){
                    return;
                }

                final View viewBottomSheet = LayoutInflater.from(MatchOrderActivity.this).inflate(R.layout.order_usercanbalance_layout, null);
                ListView listView = viewBottomSheet.findViewById(R.id.balance_lv);

                // Builds two fixed options: id 1 spends the smaller of balance and price, and id 0
                // spends nothing. For example, a balance of 30.0 with price "25.0" gives "25.0",
                // and a balance of 10.0 gives "10.0".
                List<UserCanBalanceData> userCanBalanceDataList = new ArrayList<>();
                UserCanBalanceData userCanBalanceData = new UserCanBalanceData();
                userCanBalanceData.setBalance_id(1);
                // price is non-null here because userTotalBalance becomes non-zero only in
                // getUserBalance, which getShopInfo starts after assigning price.
                if(userTotalBalance>Float.parseFloat(price)){
                    userCanBalanceData.setAccount(price);
                }else{
                    userCanBalanceData.setAccount(userTotalBalance+"");
                }
                userCanBalanceDataList.add(userCanBalanceData);
                UserCanBalanceData userCanBalanceData2 = new UserCanBalanceData();
                userCanBalanceData2.setBalance_id(0);
                userCanBalanceData2.setAccount("0");
                userCanBalanceDataList.add(userCanBalanceData2);

                UserCanBalanceAdapter balanceAdapter = new UserCanBalanceAdapter(userCanBalanceDataList, MatchOrderActivity.this);
                listView.setAdapter(balanceAdapter);

                TextView close_tv = viewBottomSheet.findViewById(R.id.close_tv);

                final Dialog dialog = StyledDialog.buildCustomBottomSheet(viewBottomSheet)
                        .setCancelable(true, true)
                        .setBottomSheetDialogMaxHeightPercent(100.0f)
                        .show();

                close_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        UserCanBalanceData userCanBalanceData = (UserCanBalanceData) parent.getItemAtPosition(position);
                        // Only the amount in extras matters; the bus handler copies it into
                        // userBalance.
                        RxBus.getIntanceBus().post(new RxMessageBean(7001, "", userCanBalanceData.getAccount()));
                        dialog.dismiss();
                    }
                });

            }
        });

        //支付宝支付
        alpay_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the choice and the icons change; the method is read when payment starts, so
                // it can still be switched in pay-only mode.
                currentPayType = "1";
                wx_img.setSelected(false);
                ali_img.setSelected(true);
            }
        });

        //微信支付
        wxpay_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = "2";
                wx_img.setSelected(true);
                ali_img.setSelected(false);
            }
        });

    }

    //确认下单
    private void postOrder() {
        // Without an address id the order is not sent; for every orderType the user is sent to the
        // address screen instead.
        if(address_id==null || address_id.equals("")){
            showLongToast("请选择收货地址！");
            ARouter.getInstance().build("/user/address").withBoolean("isadd", true).navigation();
            return;
        }
        // The dialog is hidden in both onSuccess and onFail below.
        showLoadDiaLog("报名比赛中...");
        Map<String, String> params = new HashMap<>();
        // User id comes from the stored login info; tag_type is always "2" for this request.
        params.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        params.put("tag_type", "2");
        //比赛id
        params.put("match_id", match_id);
        //优惠券ID
        params.put("coupon_id", couponId);
        //用户余额
        params.put("balance", userBalance);
        //订单类型
        params.put("order_type", orderType);

        //收货地址
        params.put("address_id", address_id);

        // Sends the stored strings as they are: couponId, userBalance as float text such as
        // "25.0", the intent's orderType and address_id.
        Observable<Result<SignupMatchBean>> observable = HttpManager.newInstance()
                .getService(OrderApiService.class)
                .signupMatch(params);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<SignupMatchBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<SignupMatchBean> msgBeanResult) {
                hidLoadDiaLog();
                try {
                    // pay_states "7" counts as fully paid: a toast, a 901 broadcast and the screen
                    // closes.
                    if (msgBeanResult.getData().getOrder_data().getPay_states().equals("7")) {
                        showLongToast("购买成功！");
                        RxBus.getIntanceBus().post(new RxMessageBean(901, "", ""));
                        MatchOrderActivity.this.finish();
                    } else {
                        // Otherwise, order_status "1" means the order was created; any other
                        // status shows the server message.
                        if (msgBeanResult.getData().getOrder_data().getOrder_status().equals("1")) {//下单成功
                            // A zero order_price needs no payment, so signup completes here; the
                            // check compares against the exact string "0".
                            if (msgBeanResult.getData().getOrder_data().getOrder_price().equals("0")) {
                                showLongToast("报名成功！");
                                RxBus.getIntanceBus().post(new RxMessageBean(901, "", ""));
                                MatchOrderActivity.this.finish();
                            } else {
                                // The number is stored and postOrderFinish set before paying. A
                                // failed or cancelled payment therefore leaves the screen in
                                // pay-only mode, and the next confirm tap pays this order instead
                                // of creating another.
                                orderNumber = msgBeanResult.getData().getOrder_data().getOrder_number();
                                postOrderFinish = true;
                                if(currentPayType.equals("1")){
                                    //支付宝支付
                                    mPresenter.payZfb(msgBeanResult.getData().getOrder_data().getOrder_number());
                                }else{
                                    //微信支付
                                    mPresenter.payWx(msgBeanResult.getData().getOrder_data().getOrder_number());
                                }
                            }
                        } else {
                            showLongToast(msgBeanResult.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the chain above, such as missing data or a null status
                    // field, ends here with a generic toast.
                    showLongToast("无效的订单类型！");
                }
            }

            @Override
            public void onFail(ApiException e) {
                // The loading dialog is hidden on failure too, so it cannot stay up after a failed
                // submit.
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        again_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String tag) {
                // Top bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    MatchOrderActivity.this.finish();
                }
            }
        });


    }

    //获取用户收货地址
    private void getAddressList() {
        // Opens the loading dialog that both callbacks below hide.
        showLoadDiaLog("加载中...");
        Observable<Result<AddressListBean>> observable = HttpManager.newInstance().getService(OrderApiService.class).getAddressList();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<AddressListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<AddressListBean> addressData) {
                hidLoadDiaLog();
                // Null data, a null list and an empty list all fall to the else branch, which
                // shows the add-address row.
                if (addressData.getData() != null && addressData.getData().getList() != null && addressData.getData().getList().size() > 0) {
                    List<AddressBean> addressDataList = addressData.getData().getList();
                    for (AddressBean addressBean : addressDataList) {
                        // Only the first entry with is_default "1" is used. If none is default,
                        // the fields and address_id keep their earlier values while the modify row
                        // is still shown.
                        if (addressBean.getIs_default().equals("1")) {
                            // 默认地址
                            userAddressData = addressBean;
                            address_id = addressBean.getId();
                            address_name.setText(addressBean.getUser_name());
                            address_mobile.setText(addressBean.getMobile());
                            address_details.setText(addressBean.getAddress());
                            break;
                        }
                    }
                    // These visibility changes run for every orderType, so they also apply where
                    // initView hid both address rows.
                    select_address_rel.setVisibility(View.GONE);
                    modify_address_rel.setVisibility(View.VISIBLE);
                } else {
                    select_address_rel.setVisibility(View.VISIBLE);
                    modify_address_rel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

        });
    }

    //获取课程优惠券
    private void getUserCanCouponList(String type) {
        // Called with orderType from getShopInfo, after price is known.
        Observable<Result<UserCanCouponBean>> observable = HttpManager.newInstance().getService(OrderApiService.class).getUserCanCouponList(type);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<UserCanCouponBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<UserCanCouponBean> userCanCouponBeanResult) {
                // On a missing or empty result nothing changes, so the list stays as before and
                // the coupon picker stays closed if it was never filled.
                if (userCanCouponBeanResult.getData() != null && userCanCouponBeanResult.getData().getList() != null && userCanCouponBeanResult.getData().getList().size() > 0) {
                    // Cleared before the refill so a repeated call does not duplicate entries.
                    userCanCouponDataList.clear();
                    userCanCouponDataList.addAll(userCanCouponBeanResult.getData().getList());

                    //添加不选择优惠券选项
                    UserCanCouponData userCanCouponData = new UserCanCouponData();
                    userCanCouponData.setName("不使用优惠券");
                    userCanCouponData.setCoupon_user_id(0);
                    userCanCouponData.setAccount("0");
                    // The no-coupon entry goes last, so index 0 is a real server coupon whenever
                    // this branch runs.
                    userCanCouponDataList.add(userCanCouponData);
                    if(userCanCouponDataList.size()>=2){
                        //发送自动使用消息
                        UserCanCouponData userCanCouponDataSelect = userCanCouponDataList.get(0);
                        // Auto-selects that first coupon through the same 7000 message the picker
                        // sends.
                        RxBus.getIntanceBus().post(new RxMessageBean(7000, userCanCouponDataSelect.getCoupon_user_id() + "", userCanCouponDataSelect.getAccount()));
                        right_icon.setVisibility(View.VISIBLE);
                    }else{
                        right_icon.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Hides the shared loading dialog and shows the error; the coupon list keeps its
                // earlier contents.
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }


        });
    }

    /**
     * Started from getShopInfo once price is set; it auto-applies as much balance as the fee
     * allows.
     */
    private void getUserBalance() {
        //获取用户余额
        Observable<Result<BalanceBean>>  observable = HttpManager.newInstance().getService(OrderApiService.class).getUserBalance();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<BalanceBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BalanceBean> balanceBeanResult) {
                // Only status 200 is acted on; any other status leaves userTotalBalance at its
                // current value.
                if(balanceBeanResult.getStatus()==200){
                    // The server figure is divided by 100 like the fee, so "3000" becomes 30.0.
                    userTotalBalance = Float.parseFloat(balanceBeanResult.getData().getBalance())/100;
                    if(userTotalBalance>0){
                        float currentBalance = userTotalBalance;
                        // Caps the applied amount at the fee: 30.0 available with price "25.0"
                        // posts 7001 extras of "25.0", while 10.0 available posts "10.0". The
                        // message text "1" is not read by the handler.
                        if(userTotalBalance>Float.parseFloat(price)){
                            currentBalance = Float.parseFloat(price);
                        }
                        //发送自动使用消息
                         RxBus.getIntanceBus().post(new RxMessageBean(7001, "1", currentBalance+""));
                        balance_right_icon.setVisibility(View.VISIBLE);
                    }else{
                        balance_right_icon.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Failures are silent; userTotalBalance stays 0, which keeps the balance picker
            // closed.
            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {

            }


        });
    }

    //获取比赛详情
    private void getShopInfo(String shop_id) {
        // Sends the match id as shop_id and a fixed order_type of "5", independent of the intent's
        // orderType.
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shop_id);
        //订单类型
        params.put("order_type", "5");
        Observable<Result<MatchShopInfoBean>> observable = HttpManager.newInstance().getService(OrderApiService.class).postMatchShopInfo(params);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<MatchShopInfoBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MatchShopInfoBean> msgBeanResult) {
                // With no data nothing is shown and price stays null, so the coupon and balance
                // requests are never made.
                if (msgBeanResult.getData() == null) {
                    return;
                }
                mShopInfoData = msgBeanResult.getData().getInfo();
                //标题
                if(mShopInfoData!=null){
                    title_tv.setText(mShopInfoData.getTitle());
                    match_time_tv.setText("比赛时间："+mShopInfoData.getTime());
                    match_address_tv.setText("比赛地点："+mShopInfoData.getAddress());
                    // Each label divides the raw price by 100, so "2500" shows as "￥25.0".
                    match_price_tv.setText("报名费用：￥"+(Float.parseFloat(mShopInfoData.getPrice())/100));
                    shpo_price_tv.setText("￥"+(Float.parseFloat( mShopInfoData.getPrice())/100));
                    sj_price_tv.setText("￥"+(Float.parseFloat(mShopInfoData.getPrice())/100));
                    // price keeps the same text form, and the balance code parses it back with
                    // Float.parseFloat.
                    price = (Float.parseFloat(mShopInfoData.getPrice())/100)+"";
                    // Coupons and balance are fetched only here, after price exists, because both
                    // balance paths compare against it.
                    getUserCanCouponList(orderType);
                    getUserBalance();

                }


            }

            @Override
            public void onFail(ApiException e) {
                // Hides the loading dialog getAddressList may have opened; after this failure
                // coupons and balance are not loaded.
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * These view-state callbacks do nothing on this screen.
     */
    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }

    /**
     * Shows the text as a long toast; SuccessZfb also uses it for the Alipay result text.
     */
    @Override
    public void showErrorMsg(String s) {
        showLongToast(s);
    }

    @Override
    public void NoNetWork() {

    }

    /**
     * Shows the message as a toast instead of opening a dialog, while closeLoadV hides the loading
     * dialog.
     */
    @Override
    public void showLoadV(String msg) {
        showLongToast(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();

    }

    //支付宝支付的回调
    @Override
    public void SuccessZfb(ZfbPayBean zfbPayBean) {
        // The response field is passed to Alipay as the signed order string.
        AliPayConfig aliPayConfig = new AliPayConfig.Builder().with(MatchOrderActivity.this)
                .setSignedOrder(zfbPayBean.getResponse())
                .setmCall(new AliPayStatusCall() {
                    @Override
                    public void getPayAliPayStatus(String s, boolean b) {
                        // Only success acts: it toasts the text, broadcasts 901 and closes. On
                        // failure the screen stays open in pay-only mode, so confirm can be tapped
                        // again.
                        if (b) {
                            showErrorMsg(s);
                            RxBus.getIntanceBus().post(new RxMessageBean(901, "", ""));
                            MatchOrderActivity.this.finish();
                        }
                    }
                }).builder();
        AliPayManager.getInstance().sendPay(aliPayConfig);
    }
    //微信支付回调
    @Override
    public void SuccessWx(WxPayBean msg) {
        // Logs the payment payload with a timestamp at error level.
        Log.e("----->>微信支付",msg.toString()+"----"+System.currentTimeMillis());
        // Each WxPayBean field is copied unchanged into the WeChat Pay request; packageX feeds
        // setPackagex.
        WxPayConfig wxPayConfig = new WxPayConfig.Builder().with(MatchOrderActivity.this).setAppId(msg.getAppid())
                .setNoncestr(msg.getNoncestr())
                .setPackagex(msg.getPackageX())
                .setPartnerid(msg.getPartnerid())
                .setPrepayid(msg.getPrepayid())
                .setSign(msg.getSign())
                .setTimestamp(msg.getTimestamp()).builder();

        // No result is handled here; the screen stays open after the request is sent.
        WxPayManager.getInstance().sendPay(wxPayConfig);
    }
}
