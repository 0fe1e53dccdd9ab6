/*
 * Shows CourseCouponData coupons in a list and marks the one whose position equals
 * userSltCouponIndex with a checked icon. Each row gets the coupon name, a rule text chosen by
 * type and a validity range built from two epoch-second fields. setSelectIndex only stores the new
 * position, so the checked icon moves once the list redraws its rows.
 */
package com.soldetec.www.moduel_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.moduel_order.R;
import com.soldetec.www.module_course.bean.CourseCouponData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShopInfoCouponAdapter extends BaseAdapter {

    private List<CourseCouponData> userCanCouponDataList;
    private Context mContext;
    /**
     * Position of the chosen coupon; a value that matches no position, such as -1, leaves every
     * row unchecked.
     */
    private int userSltCouponIndex;


    private UserSyCoupon mCall;

    public void setmCall(UserSyCoupon mCall) {
        this.mCall = mCall;
    }

    public ShopInfoCouponAdapter(List<CourseCouponData> userCanCouponDataList, int userSltCouponIndex, Context mContext) {
        this.userCanCouponDataList = userCanCouponDataList;
        this.userSltCouponIndex = userSltCouponIndex;
        this.mContext = mContext;
    }

    public void setSelectIndex(int idx) {
        userSltCouponIndex = idx;
    }

    @Override
    public int getCount() {
        return userCanCouponDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return userCanCouponDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserCanCouponHolder holder = null;
        final CourseCouponData bean = (CourseCouponData) getItem(position);
        if (convertView == null) {
            holder = new UserCanCouponHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_usercancoupon_item, null);
            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.threshold_tv = convertView.findViewById(R.id.threshold_tv);
            holder.select_img = convertView.findViewById(R.id.select_img);
            holder.time_tv = convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (UserCanCouponHolder) convertView.getTag();
        }
        // Types: 2 shows the discount with 折, 3 shows threshold and amount as in 满100减20, and 1
        // shows only 减 and the amount; the raw values are printed without scaling.
        if (bean.getType() == 2){
            holder.threshold_tv.setText(bean.getDiscount()+"折");
        }
        holder.name_tv.setText(""+bean.getName());
        if (bean.getType() == 3){
            holder.threshold_tv.setText("满"+ bean.getThreshold() + "减" +bean.getAccount());
        }else if (bean.getType() == 1){
            holder.threshold_tv.setText("减" + bean.getAccount());
        }
        // The icon is set in both branches because a recycled view may still carry the other one.
        if (userSltCouponIndex == position){
            holder.select_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_gx));
        }else {
            holder.select_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_wx));
        }
        // valid_start and expire_at are seconds since the epoch, multiplied by 1000 for Date's
        // milliseconds, so "60" becomes 60000; the range is formatted as year-month-day in the
        // device time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date startData = new Date(Long.parseLong(bean.getValid_start()) * 1000L);
        Date endData = new Date(Long.parseLong(bean.getExpire_at()) * 1000L);
        holder.time_tv.setText("有效期:"+format.format(startData)+"-"+format.format(endData));
        return convertView;

    }

    class UserCanCouponHolder {

        TextView name_tv;
        TextView threshold_tv;
        TextView account_tv;
        ImageView select_img;
        TextView time_tv;
    }

    public interface UserSyCoupon {
        /**
         * 选择优惠券
         *
         * @param userPrice
         */
        void userSelectCoupon(String CouponId, String userPrice);
    }

}
