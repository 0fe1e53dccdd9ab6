/*
 * Lists UserCanCouponData coupons. Each row shows the coupon name, and only coupons with a
 * positive coupon_user_id also show an amount and a usable-above text, both derived from the
 * account field in hundredths. Child views are cached in a holder kept as the row's tag.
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
import com.soldetec.www.moduel_order.bean.UserCanCouponData;

import java.util.List;

public class UserCanCouponAdapter extends BaseAdapter {

    private List<UserCanCouponData> userCanCouponDataList;
    private Context mContext;


    private UserSyCoupon mCall;

    public void setmCall(UserSyCoupon mCall) {
        this.mCall = mCall;
    }

    public UserCanCouponAdapter(List<UserCanCouponData> userCanCouponDataList, Context mContext) {
        this.userCanCouponDataList = userCanCouponDataList;
        this.mContext = mContext;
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
        final UserCanCouponData bean = (UserCanCouponData) getItem(position);
        if (convertView == null) {
            holder = new UserCanCouponHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_usercancoupon_item, null);
            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.account_tv = convertView.findViewById(R.id.account_tv);
            holder.threshold_tv = convertView.findViewById(R.id.threshold_tv);
            convertView.setTag(holder);
        } else {
            holder = (UserCanCouponHolder) convertView.getTag();
        }

        holder.name_tv.setText(bean.getName());
        // Visibility is set in both branches because a recycled row may carry the other state; an
        // entry with a coupon_user_id of zero or less shows only its name.
        if (bean.getCoupon_user_id() > 0) {
            holder.account_tv.setVisibility(View.VISIBLE);
            holder.threshold_tv.setVisibility(View.VISIBLE);
            // With account "500" both texts read 5.0: ￥5.0 and 满5.0可用.
            holder.account_tv.setText("￥" + (Float.parseFloat(bean.getAccount()) / 100f));
            holder.threshold_tv.setText("满" + Float.parseFloat(bean.getAccount()) / 100f + "可用");
        } else {
            // GONE removes the amount's space from the layout, while INVISIBLE keeps the
            // threshold's space empty.
            holder.account_tv.setVisibility(View.GONE);
            holder.threshold_tv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class UserCanCouponHolder {

        TextView name_tv;
        TextView threshold_tv;
        TextView account_tv;
        ImageView select_img;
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
