/*
 * Shows one product for purchase, lets the user pick a coupon and places the order. On start it
 * reads shop_id and orderType from the intent, wires the listeners and requests product details;
 * when they arrive, the price labels, coupon row and buy button are filled in. The buy button
 * unlocks only when the agreement is ticked and the mobile number is valid, two flags that the
 * listeners keep up to date. Placing an order either completes the purchase, opens
 * PayOrderActivity or shows the server message. The presenter's payment callbacks pass signed data
 * to the Alipay and WeChat Pay managers, and RxBus code 901 closes the screen.
 */
package com.soldetec.www.moduel_order.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.adapter.ShopInfoCouponAdapter;
import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.DownOrderData;
import com.soldetec.www.moduel_order.bean.ShopInfoData;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.soldetec.www.moduel_order.mvp.Presenter.PayOrderPresenter;
import com.soldetec.www.moduel_order.mvp.contranct.PayOrderContranct;
import com.soldetec.www.module_course.bean.CourseCouponData;
import com.thefinestartist.finestwebview.FinestWebView;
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
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 再次购买
 */
@Route(path = "/order/again")
public class AgainOrderActivity extends MvpActivity<PayOrderPresenter> implements PayOrderContranct.PayOrderView {

    /**
     * Coupon popup. It is built on first open and then reused, so its adapter and click listener
     * are created only once.
     */
    private PopupWindow mPop;

    /**
     * 购买协议入口
     */
    private TextView mAgreement;

    /**
     * 优惠券列表
     */
    private List<CourseCouponData> shopInfoCouponDataList;

    /**
     * 商品id
     */
    private String shop_id;
    private String couponId = "0";

    private ShopInfoCouponAdapter mAdapter;

    /**
     * 商品类型
     */
    private String orderType;

    /**
     * 订单编号
     */
    private String orderNumber = "";

    /**
     * 商品详情
     */
    private ShopInfoData mShopInfoData;

    private TextView mSelectCoupon;
    private ImageView mRule;
    /**
     * Toggled by the agreement icon; it is one of the two conditions onChangeBuyStatus checks.
     */
    private boolean isAgree = false;

    private EditText mMobile;
    /**
     * True once the mobile field holds exactly 11 characters. It is forced to true for product
     * types other than "1", whose mobile row is hidden.
     */
    private boolean isValidMobile = false;

    private ImageView mAllCoupon;
    private RelativeLayout mCouponLayout;

    private TopBarView again_tb;
    private TextView mShopName, mShopPrice;
    private ImageView mShopImg;
    private TextView mOrderPrice, mSavePrice, mBuy;

    /**
     * 用户当前所选优惠券下标
     */
    private int userSltCouponIndex = -1;

    @Override
    protected PayOrderPresenter onCreatePresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before the getViewById lookups below can find anything.
        setContentView(R.layout.order_shop_info_layout);

        shop_id = getIntent().getStringExtra("shop_id");
        orderNumber = getIntent().getStringExtra("orderNumber");
        // A missing orderNumber extra becomes "", so the field is never null.
        if (TextUtils.isEmpty(orderNumber)){
            orderNumber = "";
        }
        orderType = getIntent().getStringExtra("orderType");

        again_tb = getViewById(R.id.again_tb);
        mShopName = getViewById(R.id.shop_name);
        mShopPrice = getViewById(R.id.shop_price);
        mShopImg = getViewById(R.id.shop_img);
        mOrderPrice = getViewById(R.id.order_price);
        mSavePrice = getViewById(R.id.save_price);
        mBuy = getViewById(R.id.buy_tv);
        mSelectCoupon = getViewById(R.id.select_coupon);
        mRule = getViewById(R.id.rule_img);
        mAllCoupon = getViewById(R.id.coupon_all);
        mMobile = getViewById(R.id.mobile_tv);
        mAgreement = getViewById(R.id.agreement);
        mCouponLayout = getViewById(R.id.coupon_layout);

        // Both calls use the view fields, so they must run after every lookup above.
        setListener();
        processLogic(savedInstanceState);

        // Details arrive asynchronously. Until then mShopInfoData stays null, and the coupon popup
        // will not open.
        getShopInfo(shop_id, orderType);

        // Login events of type 901 close the screen. The second subscriber below reacts to the
        // same type and also posts login type 909 before finishing.
        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean bean) throws Exception {
                if (bean.getLoginType() == 901) {
                    finish();
                }
            }
        });
        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean bean) throws Exception {
                if (bean.getLoginType() == 901) {
                    RxBus.getIntanceBus().post(new RxLoginBean(909));
                    finish();
                }
            }
        });
        // Message type 901 also closes the screen. This includes the 901 message this activity
        // posts itself after a completed purchase or a successful Alipay payment.
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean bean) throws Exception {
                if (bean.getMessageType() == 901) {
                    finish();
                }
            }
        });
    }

    /**
     * Opens the coupon list at the bottom of the window, and returns at once if product details
     * have not loaded. The popup is 600 pixels tall, focusable and dismissed by outside touches.
     * Its adapter is seeded with the selection only when the popup is first created.
     */
    private void showAllCouponPop() {
        if (mShopInfoData == null) return;
        if (mPop == null) {
            View mPopView = LayoutInflater.from(this).inflate(R.layout.order_shop_coupon, null);
            final ListView mListView = mPopView.findViewById(R.id.coupon_list);
            mPop = new PopupWindow(mPopView, FrameLayout.LayoutParams.MATCH_PARENT, 600, true);
            mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPop.setOutsideTouchable(true);
            // 自定义适配器
            final ShopInfoCouponAdapter adapter = new ShopInfoCouponAdapter(mShopInfoData.getCoupon_list(), userSltCouponIndex, this);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // 处理用户点击逻辑
                    // 如果用户点击了已经选中的， 那么表示不使用优惠券
                    if (i == userSltCouponIndex) {
                        // Tapping the selected coupon again restores the no-coupon state: savings
                        // go to ￥0, and the order price goes back to price × discount, cut to
                        // whole cents as in onGetShopInfo.
                        userSltCouponIndex = -1;
                        adapter.setSelectIndex(-1);
                        adapter.notifyDataSetChanged();
                        mSelectCoupon.setText("请选择优惠券");
                        mSavePrice.setText("￥0");
                        mShopPrice.setText("￥" + mShopInfoData.getPrice());
                        mOrderPrice.setText("￥" + BigDecimal.valueOf(Double.parseDouble(mShopInfoData.getPrice())).multiply(BigDecimal.valueOf(Double.parseDouble(mShopInfoData.getDiscount()))).setScale(2, RoundingMode.DOWN).doubleValue());
                        return;
                    }

                    // The index is stored before the labels are updated, because postOrder later
                    // reads it to pick coupon_id.
                    userSltCouponIndex = i;
                    // 更新UI
                    adapter.setSelectIndex(i);
                    adapter.notifyDataSetChanged();

                    // The clicked coupon is read from the adapter, which was built from
                    // mShopInfoData's coupon list.
                    CourseCouponData courseCouponData = (CourseCouponData) adapterView.getItemAtPosition(i);
                    mSelectCoupon.setText(courseCouponData.getName());

                    // 优惠券类型（1-固定金额-固定的金额抵扣，2-百分比折扣抵扣）
                    if (courseCouponData.getType() == 2) {
                        // The percentage case works in cents on the base price, with the coupon
                        // discount counted in tenths. Example: base "100" and discount "8" give
                        // 10000 × 8 / 10 = 8000 cents, so ￥20.0 is saved and ￥80.0 is due.
                        Double price = (Double.parseDouble(mShopInfoData.getBasePrice()) * 100) * Double.parseDouble(courseCouponData.getDiscount()) / 10;
                        // 本次优惠多少
                        mSavePrice.setText("￥" + Math.round(Double.parseDouble(mShopInfoData.getBasePrice()) * 100 - price) / 100.0);
                        mShopPrice.setText("商品价格 ￥" + mShopInfoData.getBasePrice());
                        // 现价多少
                        mOrderPrice.setText("￥" + Math.round(price) / 100.0);
                    } else {

                        // 折后价格
                        Double discount = ((Double.parseDouble(mShopInfoData.getPrice()) * 100) * Double.parseDouble(mShopInfoData.getDiscount()));

                        // 固定金额抵扣
                        Double deductAmount;

                        // 若固定金额 < 商品原本价格 * 折扣 则 抵扣固定金额 ； 反之 抵扣金额 = 商品原本价格 * 折扣
                        if (courseCouponData.getAccount() * 100 < discount) {
                            // The deduction is capped at the discounted price, so the total never
                            // goes below zero. Example: a coupon worth 20 on 9000 cents deducts
                            // 2000 and shows ￥70.0; a coupon worth 120 deducts all 9000 and shows
                            // ￥0.0.
                            deductAmount = courseCouponData.getAccount() * 100;
                        } else {
                            deductAmount = discount;
                        }

                        // 本次优惠多少
                        mSavePrice.setText("￥" + Math.round(deductAmount) / 100.0);
                        mShopPrice.setText("商品价格 ￥" + Math.round(discount) / 100.0);

                        // 现价多少
                        mOrderPrice.setText("￥" + Math.round(discount - deductAmount) / 100.0);
                    }

                    // The popup closes only after a coupon is picked. Deselecting returns early
                    // and leaves it open.
                    mPop.dismiss();
                }
            });
        }

        // Later calls show the same popup again, anchored to the bottom edge of the decor view.
        mPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity to RxBus.unSubscribe after the base class has torn down.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {
        mRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the agreement flag, swaps the tick icon, and then rechecks
                // whether buying is allowed.
                isAgree = !isAgree;
                if (isAgree) {
                    mRule.setImageDrawable(getResources().getDrawable(R.drawable.order_gx));
                } else {
                    mRule.setImageDrawable(getResources().getDrawable(R.drawable.order_wx));
                }
                onChangeBuyStatus();
            }
        });

        mCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllCouponPop();
            }
        });

        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked, so any 11 characters count as valid. Any other
                // length re-locks the button on every edit.
                isValidMobile = editable.toString().length() == 11;
                onChangeBuyStatus();
            }
        });
        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postOrder();
            }
        });
        mAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgreement();
            }
        });
    }

    /**
     * Enables the buy button only when isAgree and isValidMobile are both true; otherwise it
     * disables the button and greys it out. The canBuy value is not consulted here.
     */
    private void onChangeBuyStatus() {
        if (isAgree && isValidMobile) {
            mBuy.setEnabled(true);
            mBuy.setClickable(true);
            mBuy.setBackground(getResources().getDrawable(R.drawable.order_an4));
        } else {
            mBuy.setEnabled(false);
            mBuy.setClickable(false);
            mBuy.setBackgroundColor(getResources().getColor(R.color.base_gray_light));
        }
    }

    /**
     * Places the order with the current coupon choice and the typed mobile number. The loading
     * dialog shown here is hidden on both success and failure.
     */
    private void postOrder() {
        showLoadDiaLog("下单中...");
        String coupon_id = "0";
        // A selection index of -1 sends coupon_id "0". Any other index sends the id of that entry
        // in the loaded coupon list.
        if (userSltCouponIndex >= 0) {
            coupon_id = mShopInfoData.getCoupon_list().get(userSltCouponIndex).getId() + "";
        }
        Map<String, String> map = new HashMap();
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("tag_type", "2");
        map.put("shop_id", shop_id);
        map.put("coupon_id", coupon_id);
        map.put("shop_type", orderType);
        map.put("mobile", mMobile.getText().toString());
        HttpManager.newInstance().commonRequest(
                HttpManager.newInstance().getService(OrderApiService.class).downOrder(map),
                new BaseObserver<Result<DownOrderData>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<DownOrderData> result) {
                        hidLoadDiaLog();
                        try {
                            // A pay_states above 7 is treated as a completed purchase. The 901
                            // message closes this screen and any other listening ones, the stored
                            // distributor entries are blanked, and the activity finishes.
                            if (result.getData().getPay_states() > 7) {
                                showLongToast("购买成功！");
                                RxBus.getIntanceBus().post(new RxMessageBean(901, "", ""));

                                // 清除该用户上级信息
                                SharedPrefsUtil.putValue(AgainOrderActivity.this, "userDistribute", "distribute_user", "");
                                SharedPrefsUtil.putValue(AgainOrderActivity.this, "userDistribute", "basis_id", "");
                                finish();
                            } else if (result.getData().getPay_states() == 1) {
                                // 跳转至支付页面
                                Intent intent = new Intent(AgainOrderActivity.this, PayOrderActivity.class);
                                // Pay state 1 opens the payment screen with the new order's id,
                                // number, price, name and cancel time. This screen stays open
                                // behind it.
                                intent.putExtra("orderId", result.getData().getOrderId());
                                intent.putExtra("orderNum", result.getData().getOrder_number());
                                intent.putExtra("orderPrice", result.getData().getOrder_price());
                                intent.putExtra("shopName", result.getData().getShop_name());
                                intent.putExtra("cancelTime", result.getData().getCancelTime());
                                // shop_type must parse as an int. A non-numeric value, or a
                                // response with null data, throws and lands in the catch below,
                                // which shows the invalid-order-type toast.
                                intent.putExtra("shop_type", Integer.parseInt(result.getData().getShop_type()));
                                startActivity(intent);
                            } else {
                                // Any other pay state only shows the server's message.
                                showLongToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            showLongToast("无效的订单类型！");
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
                        showLongToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }
        );
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Backing out clears the same stored distributor entries that a completed purchase clears,
        // then closes the screen.
        again_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 左侧返回按钮
                if (action == 2) {
                    // 清除该用户上级信息
                    SharedPrefsUtil.putValue(AgainOrderActivity.this, "userDistribute", "distribute_user", "");
                    SharedPrefsUtil.putValue(AgainOrderActivity.this, "userDistribute", "basis_id", "");
                    finish();
                }
            }
        });
    }

    /**
     * The presenter's load-state callbacks are left empty; this screen reports progress through
     * the loading dialog and toasts instead.
     */
    @Override
    public void ShowLoadView() {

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

    /**
     * Requests product details by id and type. A result with null data is ignored, which leaves
     * the screen unfilled and the coupon popup disabled. A failure shows the error text.
     */
    private void getShopInfo(String shopId, String shopType) {
        Map<String, String> map = new HashMap();
        map.put("shop_id", shopId);
        map.put("shop_type", shopType);
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(OrderApiService.class).postShopInfo(map),
                new BaseObserver<Result<ShopInfoData>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<ShopInfoData> result) {
                        hidLoadDiaLog();
                        if (null == result.getData()) return;
                        // The data is stored before onGetShopInfo runs, because that method and
                        // the coupon popup both read mShopInfoData.
                        mShopInfoData = result.getData();
                        onGetShopInfo();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
                        showLongToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Fills the product section from mShopInfoData. Type "1" shows price × discount, the coupon
     * row and the savings line, and keeps buying gated on both the agreement and the mobile
     * number. Every other type shows the plain price, hides the mobile, coupon and savings rows,
     * and sets isValidMobile so that only the agreement gates the button.
     */
    private void onGetShopInfo() {
        if (null == this) return;
        if (orderType.equals("1")) {
            GlideManager.getInstance().setCommonPhoto(mShopImg, R.drawable.list_qst, this, mShopInfoData.getShopImg(), true);
        } else {
            GlideManager.getInstance().setCommonPhoto(mShopImg, R.drawable.xgb, this, mShopInfoData.getShopImg(), true);
        }
        mShopName.setText(mShopInfoData.getTitle());
        mShopPrice.setText("￥" + mShopInfoData.getPrice());
        if (orderType.equals("1")) {
            // Price × discount as decimals, cut to whole cents. Example:
            // "99.9" × "0.85" gives 84.915, shown as ￥84.91.
            mOrderPrice.setText("￥" + BigDecimal.valueOf(Double.parseDouble(mShopInfoData.getPrice())).multiply(BigDecimal.valueOf(Double.parseDouble(mShopInfoData.getDiscount()))).setScale(2, RoundingMode.DOWN).doubleValue());
            // A null or empty coupon list shows the no-coupon text and hides the coupon_all icon.
            if (null == mShopInfoData.getCoupon_list() || 0 == mShopInfoData.getCoupon_list().size()) {
                mSelectCoupon.setText("无可用优惠券");
                mAllCoupon.setVisibility(View.GONE);
            } else {
                mSelectCoupon.setText("请选择优惠券");
            }
            // Rechecked here because loading may finish after the user has already ticked the
            // agreement or typed a number.
            onChangeBuyStatus();

            // 该类型商品状态不可购买
            if (mShopInfoData.getCanBuy().equals("0")) {
                // A canBuy value of "0" only relabels the button; enabling still follows
                // onChangeBuyStatus.
                mBuy.setText("暂时无法购买");
            }

            mSavePrice.setText("￥0");
        } else {
            mOrderPrice.setText("￥" + mShopInfoData.getPrice());
            getViewById(R.id.mobile_layout).setVisibility(View.GONE);
            getViewById(R.id.coupon_layout).setVisibility(View.GONE);
            getViewById(R.id.save_price_title).setVisibility(View.GONE);
            getViewById(R.id.save_price).setVisibility(View.GONE);
            // The mobile row is hidden for these types, so the flag is set directly; otherwise the
            // button could never unlock.
            isValidMobile = true;
            onChangeBuyStatus();
        }
    }

    @Override
    public void SuccessZfb(ZfbPayBean payBean) {
        // Starts Alipay with the server-signed order string. On a successful status the
        // description is toasted, the 901 message is posted and the screen finishes; a failed
        // status does nothing here.
        AliPayConfig aliPayConfig = new AliPayConfig.Builder().with(AgainOrderActivity.this)
                .setSignedOrder(payBean.getResponse())
                .setmCall(new AliPayStatusCall() {
                    @Override
                    public void getPayAliPayStatus(String describe, boolean success) {
                        if (success) {
                            showErrorMsg(describe);
                            RxBus.getIntanceBus().post(new RxMessageBean(901, "", ""));
                            finish();
                        }
                    }
                }).builder();

        AliPayManager.getInstance().sendPay(aliPayConfig);
    }

    @Override
    public void SuccessWx(WxPayBean payBean) {
        Log.e("----->>微信支付", payBean.toString() + "----" + System.currentTimeMillis());
        // Copies each WeChat Pay request field from the server's bean into the config unchanged.
        // The payment result is not handled in this method.
        WxPayConfig wxPayConfig = new WxPayConfig.Builder()
                .with(AgainOrderActivity.this)
                .setAppId(payBean.getAppid())
                .setNoncestr(payBean.getNoncestr())
                .setPackagex(payBean.getPackageX())
                .setPartnerid(payBean.getPartnerid())
                .setPrepayid(payBean.getPrepayid())
                .setSign(payBean.getSign())
                .setTimestamp(payBean.getTimestamp())
                .builder();

        WxPayManager.getInstance().sendPay(wxPayConfig);
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        // The message is shown as a long toast rather than as a loading dialog.
        showLongToast(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * 打开协议
     */
    private void openAgreement(){
        // Opens the purchase agreement in an in-app web view with JavaScript enabled, the title
        // taken from the page, a 3 dp progress bar and slide animations.
        new FinestWebView. Builder(this).titleDefault("正在加载...")
                .updateTitleFromHtml(true)
                .toolbarScrollFlags(5)
                .iconDefaultColorRes(R.color.white)
                .showIconMenu(false)
                .titleSizeRes(R.dimen.title2)
                .webViewJavaScriptEnabled(true)
                .progressBarHeight(PhoneUtils.newInstance().dip2px(this,3f))
                .progressBarColorRes(R.color.white)
                .titleColorRes(R.color.white)
                .toolbarColorRes(R.color.main_bg)
                .statusBarColorRes(R.color.main_bg)
                .backPressToClose(false)
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,R.anim.slide_left_in, R.anim.slide_right_out)
                .showUrl(false)
                .show("http://h5.shop.example/outside/kcrules.html");
    }
}
