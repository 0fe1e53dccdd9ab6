/*
 * Binds a list of UserCanCouponData to rows of a BaseAdapter. getView reuses recycled rows through
 * a holder stored in the tag and fills in the name and amount. It also sets a fresh click listener
 * that reports the coupon's type and coupon_user_id, as strings, to mCall. mCall may be set after
 * construction, or never.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.UserCanCouponData;

import java.util.List;

/**
 * 可用优惠券列表：每行名称和面额（分显示为元），点一行把它的类型和券号交给 mCall。
 */
public class UserCanCouponAdapter extends BaseAdapter {

    private List<UserCanCouponData> userCanCouponDataList;
    private Context mContext;
    private UserSyCoupon mCall;

    /**
     * The list is held by reference, so changes to it appear after the host calls
     * notifyDataSetChanged.
     */
    public UserCanCouponAdapter(List<UserCanCouponData> userCanCouponDataList, Context mContext) {
        this.userCanCouponDataList = userCanCouponDataList;
        this.mContext = mContext;
    }

    public void setmCall(UserSyCoupon mCall) {
        this.mCall = mCall;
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
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserCanCouponHolder holder;
        final UserCanCouponData bean = (UserCanCouponData) getItem(position);
        // A recycled row already holds its holder in its tag, so the child views are looked up
        // only on the first inflate.
        if (convertView == null) {
            holder = new UserCanCouponHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_usercancoupon_item, null);
            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.account_tv = convertView.findViewById(R.id.account_tv);
            convertView.setTag(holder);
        } else {
            holder = (UserCanCouponHolder) convertView.getTag();
        }
        holder.name_tv.setText(bean.getName());
        // The amount is divided by 100f, so 1990 shows ￥19.9 and 500 shows ￥5.0.
        holder.account_tv.setText("￥" + bean.getAccount() / 100f);
        // The listener is replaced on every bind, because a recycled row would otherwise report
        // the coupon it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall != null) {
                    // Concatenating with "" turns both values into the strings the callback takes.
                    // When no callback is set, taps do nothing.
                    mCall.userSelectCoupon("" + bean.getType(), "" + bean.getCoupon_user_id());
                }
            }
        });
        return convertView;
    }

    class UserCanCouponHolder {
        TextView name_tv;
        TextView account_tv;
    }

    public interface UserSyCoupon {
        /**
         * 选中一张优惠券
         */
        void userSelectCoupon(String couponType, String couponCode);
    }
}
