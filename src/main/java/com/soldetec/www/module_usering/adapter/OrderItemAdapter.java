/*
 * Feeds a ListView of the user's orders and turns each order's pay state into a status label plus
 * the action buttons for that state. Because rows are recycled, binding first resets every row's
 * buttons to a default state, and only then do the state branches set them up. Actions either
 * route to other screens through ARouter, or call the server and, on success, patch the
 * MyOrderData in the shared list and call notifyDataSetChanged so the row redraws in its new
 * state. Refunds go through refundCourse, which shows a form popup over a dimming popup and
 * submits only when all three fields are filled.
 */
package com.soldetec.www.module_usering.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.MyOrderData;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
    /**
     * Held by reference; cancel and refund successes change entries in this list in place.
     */
    private List<MyOrderData> mList;
    private Context mContext;

    public OrderItemAdapter(List<MyOrderData> list, Context mContext) {
        this.mList = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
       if (convertView==null){
           convertView = LayoutInflater.from(mContext).inflate(R.layout.user_order_course_item, null);
           holder=new OrderHolder();
           holder.shop_name=(TextView)convertView.findViewById(R.id.shop_name);
           holder.shop_price=(TextView)convertView.findViewById(R.id.shop_price);
           holder.shop_time=(TextView)convertView.findViewById(R.id.shop_time);
           holder.pay_states=(TextView)convertView.findViewById(R.id.pay_states);
           holder.cancel=(TextView)convertView.findViewById(R.id.cancel);
           holder.operate=(TextView)convertView.findViewById(R.id.operate);
           holder.shop_img=(ImageView)convertView.findViewById(R.id.shop_img);
           holder.refund=(TextView)convertView.findViewById(R.id.refund);
           convertView.setTag(holder);
       }else{
           holder=(OrderHolder)convertView.getTag();
       }
       final MyOrderData orderData=mList.get(position);

       // Shop type 1 uses the list_qst placeholder; every other type uses xgb.
       if (orderData.getShopType()==1){
           GlideManager
                   .getInstance()
                   .setCommonPhoto(holder.shop_img, R.drawable.list_qst, mContext, orderData.getShopImg(), true);
       }else{
           GlideManager
                   .getInstance()
                   .setCommonPhoto(holder.shop_img, R.drawable.xgb, mContext, orderData.getShopImg(), true);
       }
       holder.shop_name.setText(orderData.getShopName());
       holder.shop_price.setText("￥"+orderData.getOrderPrice());
       // shopTime is parsed as epoch seconds and scaled to milliseconds, so "1" becomes 1000.
       Long time=Long.valueOf(orderData.getShopTime())*1000;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(time));
       holder.shop_time.setText(date);
       // These resets undo whatever the previous order on a recycled row set, because each branch
       // below only turns on what its own state needs.
       holder.cancel.setVisibility(View.INVISIBLE);
       holder.operate.setVisibility(View.VISIBLE);
        holder.refund.setVisibility(View.INVISIBLE);
       holder.cancel.setOnClickListener(null);
       holder.operate.setOnClickListener(null);
       // The red background is restored every time because the already-reviewed branch replaces it
       // with flat grey.
       holder.operate.setBackground(mContext.getResources().getDrawable(R.drawable.user_shape_button_red));
       // Following the labels, 1 is awaiting payment, 4 or 6 is cancelled, 5 is refund in progress
       // and above 7 is paid. Other values show no status text and no button.
       if (orderData.getPayStates()==1){
           holder.pay_states.setText("待支付");
           holder.cancel.setVisibility(View.VISIBLE);
           holder.operate.setText("立即支付");
           // Each click handler reads the order again from the list at click time, using the
           // position captured for this bind.
           holder.operate.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   MyOrderData orderData=mList.get(position);
                   ARouter.getInstance().build("/order/pay").withString("orderNum",orderData.getOrderNumber())
                                       .withString("orderPrice",orderData.getOrderPrice())
                                       .withString("shopName",orderData.getShopName())
                                       .withInt("cancelTime",orderData.getCancelTime()).withInt("shop_type",orderData.getShopType()).navigation();

               }
           });
           // A successful cancel sets the state to 4 locally, so the next bind shows the row as
           // cancelled with a buy-again button; a failure only shows a toast.
           holder.cancel.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   MyOrderData orderData=mList.get(position);
                   HttpManager.newInstance()
                           .commonRequest(HttpManager.newInstance().getService(HttpApiService.class)
                                   .cancelOrder(orderData.getID()+""),new BaseObserver(AppUtils.getContext()){
                               @Override
                               public void onSuccess(Object result) {
                                    mList.get(position).setPayStates(4);
                                    notifyDataSetChanged();
                               }

                               @Override
                               public void onComplete() {

                               }

                               @Override
                               public void onFail(ApiException e) {
                                    Toast.makeText(mContext, "取消订单失败", Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onSubscribe(Disposable d) {

                               }
                           });
               }
           });
       }else if (orderData.getPayStates()==4||orderData.getPayStates()==6){
           holder.pay_states.setText("已取消");
           holder.operate.setText("再次购买");
           // The two buy-again handlers differ only in orderType, which is "1" for shop type 1 and
           // "2" for any other type.
           if (orderData.getShopType()==1){
               holder.operate.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       MyOrderData orderData=mList.get(position);
                       // With no stored login info, the user is sent to the login screen instead
                       // of buying again.
                       if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                           ARouter.getInstance().build("/public/LoginActivity")
                                   .withBoolean("isAgainLogin", true).navigation();
                       } else {
                           ARouter.getInstance().build("/order/again")
                                   .withString("shop_id",orderData.getShopID()+"").withString("orderNumber","").withString("orderType","1").navigation();
                       }}
               });
           }else{
               holder.operate.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       MyOrderData orderData=mList.get(position);
                       if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                           ARouter.getInstance().build("/public/LoginActivity")
                                   .withBoolean("isAgainLogin", true).navigation();
                       } else {
                           ARouter.getInstance().build("/order/again")
                                   .withString("shop_id",orderData.getShopID()+"").withString("orderNumber","").withString("orderType","2").navigation();
                       }
                   }
               });
           }
       }else if (orderData.getPayStates()==5){
           // A refund in progress shows no action button, and the refund link stays hidden from
           // the reset.
           holder.pay_states.setText("退款中");
           holder.operate.setVisibility(View.INVISIBLE);

       }else if (orderData.getPayStates()>7){
           holder.pay_states.setText("已支付");
           // Only shop type 1 can be reviewed: a selfComment of zero offers the review button, a
           // positive value shows a grey already-reviewed label, and any other case hides the
           // button.
           if (orderData.getSelfComment() == 0&&orderData.getShopType()==1) {
               //评价
               holder.operate.setText("评价");
               holder.operate.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       MyOrderData orderData=mList.get(position);
                       ARouter.getInstance().build("/order/comment")
                               .withString("order_id",orderData.getID()+"")
                               .withString("shop_id",orderData.getShopID()+"").navigation();
                   }
               });
           } else if (orderData.getSelfComment() > 0&&orderData.getShopType()==1) {
               //已评价
              holder.operate.setText("已评价");
              holder.operate.setBackgroundColor(0xFF888888);
           }else{
               //隐藏
               holder.operate.setVisibility(View.INVISIBLE);
           }
           // The refund link appears only when a refund is allowed and none has been applied for
           // yet.
           if (orderData.getRefundValid() > 0 && orderData.getApplyRefund() == 0) {
               //退款
               holder.refund.setVisibility(View.VISIBLE);
               holder.refund.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                            refundCourse(position);
                   }
               });
           }
       }else{
           holder.pay_states.setText("");
           holder.operate.setVisibility(View.INVISIBLE);
       }

        return convertView;
    }
    private void refundCourse(int position){
       final MyOrderData data=mList.get(position);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.user_refund_reason_layout,null);
        // The form is fixed at 250dp tall; because the popup is focusable, it takes input focus
        // away from the list.
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(250,mContext), true);
        pop.setOutsideTouchable(false);// 触摸popupWindow外部，popupWindow不会消失
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 生成一个空的ColorDrawable对象
        TextView submit=(TextView)popView.findViewById(R.id.submit);
        final EditText name=(EditText)popView.findViewById(R.id.user_name);
        final EditText phone=(EditText)popView.findViewById(R.id.user_phone);
        final EditText reason=(EditText)popView.findViewById(R.id.reason);
        name.setFocusable(true);
        name.requestFocus();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_name=name.getText().toString().trim();
                String user_phone=phone.getText().toString().trim();
                String reason_=reason.getText().toString().trim();
                // If any trimmed field is empty, the click does nothing and shows no message.
                if (!user_name.equals("")&&!user_phone.equals("")&&!reason_.equals("")){
                    HttpManager.newInstance()
                            .commonRequest(HttpManager.newInstance().getService(HttpApiService.class)
                                    .applyRefund(data.getID()+"",name.getText().toString(),phone.getText().toString(),reason.getText().toString()),new BaseObserver<Result>(AppUtils.getContext()){

                                @Override
                                public void onSuccess(Result result) {
                                    // Setting the state to 5 makes the next bind show the row as
                                    // refunding, with no action and no refund link.
                                    mList.get(position).setApplyRefund(1);
                                    mList.get(position).setPayStates(5);
                                    notifyDataSetChanged();
                                    // Dismissing the form triggers its dismiss listener, which
                                    // also closes the dim backdrop.
                                    pop.dismiss();
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onFail(ApiException e) {
                                    // On failure the form stays open, so the user can submit
                                    // again.
                                    Toast.makeText(mContext, "申请退款失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                            });
                }
            }
        });
        // A full-screen, semi-transparent popup serves as the backdrop behind the refund form.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.user_empty_layout, null);
        final PopupWindow emptyP = new PopupWindow(mContext);
        emptyP.setContentView(view);//设置主View
        emptyP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        emptyP.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x88000000);
        emptyP.setBackgroundDrawable(dw);
        emptyP.setOutsideTouchable(false);
        // Any way the form closes also closes the backdrop, so the backdrop is never left covering
        // the screen alone.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (emptyP.isShowing()){
                    emptyP.dismiss();
                }
            }
        });
        // The backdrop is shown first so the form lands on top of it; mContext must be an Activity
        // here, or the cast fails.
        emptyP.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        pop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }
    /**
     * Caches the row's views so a recycled row can be rebound without looking them up again.
     */
    class OrderHolder{
        ImageView shop_img;
        TextView shop_name;
        TextView shop_price;
        TextView shop_time;
        TextView pay_states;
        TextView cancel;
        TextView operate;
        TextView refund;
    }
}
