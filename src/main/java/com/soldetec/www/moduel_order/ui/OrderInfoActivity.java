/*
 * Shows one order's details and the actions allowed for its payment state. initView reads the
 * orderId and comment extras, binds the views and asks OrderInfoPresenter for the order. The
 * presenter answers through the OrderInfoView callbacks: SuccessOrderData fills the views, stores
 * the bean and calls showStatesOperate to pick which buttons show. Both buttons route through
 * onOrderOperate, which reads the same stored bean to cancel, pay, comment or open the course. Two
 * RxBus subscriptions fetch the order again on outside events, and the cancel and refund requests
 * change the stored state locally and then redraw the buttons.
 */
package com.soldetec.www.moduel_order.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.soldetec.www.moduel_order.mvp.Presenter.OrderInfoPresenter;
import com.soldetec.www.moduel_order.mvp.contranct.OrderInfoContract;
import com.soldetec.www.module_main.view.MyRatingBar;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

@Route(path = "/order/info")
public class OrderInfoActivity extends MvpActivity<OrderInfoPresenter> implements OrderInfoContract.OrderInfoView {

    private Dialog dialog;
    private ImageView mShopImg;
    private TextView mOrderNumber;
    private TextView mOrderTime;
    private TextView mShopName;
    private TextView mTeacher;
    private TextView mPeriods;
    private TextView mValidity;
    private TextView mShopPrice;
    private TextView mCoupon;
    private TextView mOrderPrice;
    private TextView mOperate;
    private TextView mCancel;
    /**
     * Last order received in SuccessOrderData; showStatesOperate and every button handler read it,
     * so they depend on a first fetch having succeeded.
     */
    private OrderInfoBean orderInfoBean;
    private String orderId;
    private MultipleStatusView multipleStatusView;
    private TopBarView topBarView;
    private MyRatingBar pfxx_rb;
    /**
     * Taken from the comment extra, 0 when absent. When above zero, showStatesOperate opens the
     * comment screen by itself each time it finds a course order above state 7 that has no comment
     * yet.
     */
    private Integer comment = 0;
    private int currentPf=5;
    private RelativeLayout mCouponLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.order_orderinfo_layout);
        orderId = getIntent().getStringExtra("orderId");
        comment = getIntent().getIntExtra("comment", 0);

        multipleStatusView = getViewById(R.id.multiplestatusview);
        // Loading is shown right after content, so the screen stays in the loading state until
        // SuccessOrderData calls showContent.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();

        topBarView = getViewById(R.id.order_tb);

        mShopImg=(ImageView)getViewById(R.id.shop_img);
        mOrderNumber=(TextView)getViewById(R.id.order_number);
        mOrderTime=(TextView)getViewById(R.id.order_time);
        mShopName=(TextView)getViewById(R.id.shop_name);
        mTeacher=(TextView)getViewById(R.id.teacher);
        mPeriods=(TextView)getViewById(R.id.periods);
        mValidity=(TextView)getViewById(R.id.validity);
        mShopPrice=(TextView)getViewById(R.id.shop_price);
        mCoupon=(TextView)getViewById(R.id.coupon);
        mOrderPrice=(TextView)getViewById(R.id.order_price);
        mOperate=(TextView)getViewById(R.id.operate);
        mCancel=(TextView) getViewById(R.id.cancel);
        mCouponLayout=(RelativeLayout) getViewById(R.id.coupon_layout);

        // First fetch; the result arrives in SuccessOrderData or in one of the status callbacks
        // further down.
        mPresenter.getOrderInfo(orderId);

        // A login event of type 909, or a message of type 901 registered next, fetches the order
        // again with the same orderId, which redraws every field and the buttons.
        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 909) {
                    //刷新订单信息
                    mPresenter.getOrderInfo(orderId);
                }
            }
        });

        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 901) {
                    //刷新订单信息
                    mPresenter.getOrderInfo(orderId);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the two registerRxBus calls in initView, whose handlers call mPresenter.
        RxBus.getIntanceBus().unSubscribe(this);
    }
    //成功获取订单详细信息
    @Override
    public void SuccessOrderData(OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;

        mShopName.setText(orderInfoBean.getShopName());
        mOrderNumber.setText(orderInfoBean.getOrderNumber());
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The shop time is read as seconds and scaled to milliseconds for Date, so 1500000000
        // becomes 1500000000000 ms before it is formatted in the device's default time zone.
        Date date =new Date(Long.valueOf(orderInfoBean.getShopTime())*1000);
        mOrderTime.setText(sdf.format(date));

        if( orderInfoBean.getShopType()==1 ){
            //课程
            mPeriods.setText(""+orderInfoBean.getCourse().getPeriodsCount()+"课时");
            mValidity.setText("有效期"+orderInfoBean.getCourse().getValidityDay()+"天");
            if(orderInfoBean.getCourse().getTeachers()!=null&&orderInfoBean.getCourse().getTeachers().size()>0){
                // Each name is followed by two spaces, the last one included, so teachers A and B
                // give "讲师: A  B  ". With no teachers the label is left unchanged.
                String teacherStr="";
                for(int i=0;i<orderInfoBean.getCourse().getTeachers().size();i++){
                    teacherStr+=orderInfoBean.getCourse().getTeachers().get(i).getTeacherName()+"  ";
                }
                mTeacher.setText("讲师: "+teacherStr);
            }
            GlideManager.getInstance().setCommonPhoto(mShopImg, R.drawable.list_qst, this, orderInfoBean.getShopImg(), true);
        }else{
            //比赛
            mCouponLayout.setVisibility(View.GONE);
            GlideManager.getInstance().setCommonPhoto(mShopImg, R.drawable.xgb, this, orderInfoBean.getShopImg(), true);
        }

        mShopPrice.setText("￥"+orderInfoBean.getShopPrice());
        mOrderPrice.setText("￥"+orderInfoBean.getOrderPrice());
        // A missing coupon shows ￥0. Coupon type "2" shows the discount followed by 折, and any
        // other type shows the account amount as money.
        if( orderInfoBean.getCoupon()==null ){
            mCoupon.setText("￥0");
        }else{
            if(orderInfoBean.getCoupon().getType().equals("2") ){
                mCoupon.setText(orderInfoBean.getCoupon().getDiscount()+"折");
            }else
                mCoupon.setText("￥"+orderInfoBean.getCoupon().getAccount());
        }

        showStatesOperate();
        multipleStatusView.showContent();
    }

    /**
     * Hides both buttons first, then reveals them by pay state: 1 shows cancel and pay, 4 or 6
     * shows a disabled label, and above 7 shows the course-detail and comment controls. Any other
     * state, such as 5 set by applyRefund, leaves both buttons hidden.
     */
    private void showStatesOperate() {

        mCancel.setVisibility(View.GONE);
        mOperate.setVisibility(View.GONE);

        if(orderInfoBean.getPayStates()==1){
            //待支付订单
            mCancel.setVisibility(View.VISIBLE);
            mOperate.setVisibility(View.VISIBLE);
            mCancel.setText("取消订单");
            mOperate.setText("立即支付");

        }else if(orderInfoBean.getPayStates()==4||orderInfoBean.getPayStates()==6){
            //已取消
            mOperate.setText("已取消");
            mOperate.setVisibility(View.VISIBLE);
            mOperate.setEnabled(false);
            mOperate.setClickable(false);
        }else if(orderInfoBean.getPayStates()>7){
            //可以进行评价
            //如果是课程
            if (orderInfoBean.getShopType()==1){
                mCancel.setText("课程详情");
                mCancel.setBackground(getResources().getDrawable(R.drawable.an3));
                mCancel.setVisibility(View.VISIBLE);
            }
            //是否评价
            if (orderInfoBean.getSelfComment()>0){
                mOperate.setText("已评价");
                mOperate.setVisibility(View.VISIBLE);
                mOperate.setBackgroundColor(Color.GRAY);
            }else{
                //如果是课程
                if (orderInfoBean.getShopType()==1){
                    mOperate.setText("评价");
                    mOperate.setVisibility(View.VISIBLE);
                    if(comment>0){
                        userCommont();
                    }
                }else{
                    mOperate.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 用户操作订单
     * @param v
     */
    private void onOrderOperate(View v) {
        // Both listeners pass their own view, so the id tells which button was pressed. The state
        // checks mirror showStatesOperate, and a click in any state not matched here does nothing.
        if(v.getId()==R.id.cancel) {

            if (orderInfoBean.getPayStates() == 1) {
                cancelOrder();
            } else if ( orderInfoBean.getPayStates() > 7 ){
                //课程 跳转课程
                if (orderInfoBean.getShopType()==1) {
                    // The course id is sent as a string built from shopID.
                    ARouter.getInstance().build("/course/info")
                            .withString("course_id", "" + orderInfoBean.getShopID())
                            .navigation();
                }
            }

        }else{
            if( orderInfoBean.getPayStates()==1){
                //如果是待支付的订单

                Intent intent=new Intent(this,PayOrderActivity.class);
                // PayOrderActivity receives the number, price, name, cancel time and shop type
                // from the stored bean.
                intent.putExtra("orderNum", orderInfoBean.getOrderNumber() );
                intent.putExtra("orderPrice", orderInfoBean.getOrderPrice() );
                intent.putExtra("shopName",orderInfoBean.getShopName() );
                intent.putExtra("cancelTime", orderInfoBean.getCancelTime());
                intent.putExtra("shop_type", orderInfoBean.getShopType());
                startActivity(intent);

            }else{
                //评价
                if( orderInfoBean.getPayStates()>7&&orderInfoBean.getSelfComment()==0){
                    userCommont();
                }
            }

        }
    }

    //取消订单
    private void cancelOrder() {

        // The order ID is sent as text, and the observer is given the application context rather
        // than this activity.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(OrderApiService.class).userCancelOrder(orderInfoBean.getID() + ""), new BaseObserver(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Object obj) {
                // The state is set locally and the buttons are redrawn without fetching the order
                // again. On failure the server's message is shown and nothing else changes.
                orderInfoBean.setPayStates(4);
                showStatesOperate();
            }

            @Override
            public void onFail(ApiException exception) {
                showShortToast(exception.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //申请退款
    private void applyRefund() {

        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(OrderApiService.class).applyRefund(orderInfoBean.getID()+""), new BaseObserver(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Object obj) {
                // State 5 matches no branch in showStatesOperate, so after a refund request both
                // buttons end up hidden.
                orderInfoBean.setPayStates(5);
                showStatesOperate();
            }

            @Override
            public void onFail(ApiException exception) {
                showShortToast(exception.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void SuccessUpdateOrderAddress() {

    }

    @Override
    public void SuccessPostComment() {

        try {
            // The order is fetched again before the dialog is dismissed. A null dialog therefore
            // only makes the dismiss throw into the catch, which then returns.
            mPresenter.getOrderInfo(orderId);
            dialog.dismiss();
        } catch (Exception e) {
            if (dialog==null){
                return;
            }else{
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void setListener() {

        // Both buttons share onOrderOperate, which tells them apart by view id.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderOperate(v);
            }
        });

        mOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderOperate(v);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Top bar action 2 closes the screen.
                if(action==2){
                    finish();
                }
            }
        });
    }

    /**
     * These callbacks map presenter results onto the status view, toasts and the loading dialog.
     */
    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) { showLongToast(msg); }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected OrderInfoPresenter onCreatePresenter() {
        // The presenter holds this activity as its view. initView already calls mPresenter, so the
        // presenter has to exist before initView runs.
        return new OrderInfoPresenter(this);
    }


    //添加课程评价
    private void userCommont(){

        // CommentOrderActivity gets the orderId extra and the shop id as a string.
        Intent intent=new Intent(this,CommentOrderActivity.class);
        intent.putExtra("order_id", orderId );
        intent.putExtra("shop_id",""+orderInfoBean.getShopID());
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming only logs. The order is fetched again only from initView, the RxBus handlers
        // and SuccessPostComment.
        if(mPresenter==null){
            return;
        }
        Log.e("刷新了订单信息","------");
    }
}
