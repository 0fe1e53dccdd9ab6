/*
 * Lists UserCanBalanceData entries, each row a single amount text cached in a holder: entries with
 * a positive balance_id show their amount, and any other entry shows a 不使用余额 option.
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
import com.soldetec.www.moduel_order.bean.UserCanBalanceData;

import java.util.List;

public class UserCanBalanceAdapter extends BaseAdapter {

    private List<UserCanBalanceData> userCanBalanceDataList;
    private Context mContext;


    private UserSyCoupon mCall;

    public void setmCall(UserSyCoupon mCall) {
        this.mCall = mCall;
    }

    public UserCanBalanceAdapter(List<UserCanBalanceData> userCanBalanceDataList, Context mContext) {
        this.userCanBalanceDataList = userCanBalanceDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return userCanBalanceDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return userCanBalanceDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserCanCouponHolder holder = null;
        final UserCanBalanceData bean = (UserCanBalanceData) getItem(position);
        if (convertView == null) {
            holder = new UserCanCouponHolder();
            // Inflated with no parent, so the row root's layout_ attributes are not applied
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_usercanbalance_item, null);
            holder.account_tv = convertView.findViewById(R.id.account_tv);
            convertView.setTag(holder);
        } else {
            holder = (UserCanCouponHolder) convertView.getTag();
        }

        // A balance_id of zero or less marks the opt-out entry; account is in hundredths, so
        // "2550" shows as ￥25.5.
        if (bean.getBalance_id() > 0) {
            holder.account_tv.setText("￥" + (Float.parseFloat(bean.getAccount()) / 100f));
        } else {
            holder.account_tv.setText("不使用余额");
        }
        return convertView;
    }

    /**
     * Holds the amount view found once at inflation, so recycled rows skip findViewById.
     */
    class UserCanCouponHolder {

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
