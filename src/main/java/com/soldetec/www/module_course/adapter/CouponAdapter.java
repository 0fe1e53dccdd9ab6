/*
 * Renders a user's coupons in a list widget: name, value, usage threshold, validity window and
 * state. Each row is shown either as usable, with use_ll visible and a click that opens the course
 * list through ARouter, or as invalid, with invalid_ll holding a used, unavailable or expired
 * label. Expiry is kept in seconds and multiplied by 1000 before comparing with
 * System.currentTimeMillis. A usable coupon that expires within a week also shows the going_out
 * badge.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CouponListItemData;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {


    private List<CouponListItemData> couponDataList;
    private Context mContext;

    public CouponAdapter(List<CouponListItemData> couponDataList, Context mContext) {
        // The list is kept by reference; a null list makes getCount throw.
        this.couponDataList = couponDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return couponDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Final so the use_ll click listener captures this row's coupon.
        final CouponListItemData couponData = (CouponListItemData) getItem(position);
        CouponHolder holder;
        // Only a fresh row is inflated and has its views looked up; recycled rows recover the
        // holder from the tag.
        if (convertView == null) {
            holder = new CouponHolder();
            //创建view对象
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_coupon_item, null);
            //View优化
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.account_tv = (TextView) convertView.findViewById(R.id.account_tv);
            holder.use_ll = (RelativeLayout) convertView.findViewById(R.id.use_ll);
            holder.invalid_ll = (RelativeLayout) convertView.findViewById(R.id.invalid_ll);
            holder.invalid_tv = convertView.findViewById(R.id.invalid_tv);
            holder.threshold_tv = (TextView) convertView.findViewById(R.id.threshold_tv);
            holder.valid_day_tv = (TextView) convertView.findViewById(R.id.valid_day_tv);
            holder.going_out = (TextView) convertView.findViewById(R.id.going_out);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }


        holder.name_tv.setText(couponData.getCoupon().getName());

        // Type "2" shows the discount value followed by 折; every other type shows the account
        // amount after a ¥ sign. A null type throws here.
        if (couponData.getCoupon().getType().equals("2")) {
            holder.account_tv.setText(couponData.getCoupon().getDiscount()+"折");
        }else {
            holder.account_tv.setText("¥" + couponData.getCoupon().getAccount());
        }

        // Only type "3" coupons have a spending threshold; all other types show the no-limit
        // label.
        if (couponData.getCoupon().getType().equals("3")) {

            holder.threshold_tv.setText("使用条件:≥¥" + couponData.getCoupon().getThreshold());
        } else {
            holder.threshold_tv.setText("无限制");
        }

        // With valid_type 1 the window starts at the coupon's own time; otherwise it starts at the
        // coupon's valid_start. Both branches end at expire and format each date as yyyy-MM-dd,
        // joined by "-".
        if (Integer.valueOf(couponData.getCoupon().getValid_type())==1) {
            long time=Long.valueOf(couponData.getTime());
            String starTime=TimeUtils.newInsantce().getDateToString(time,"yyyy-MM-dd");
            long expire=Long.valueOf(couponData.getExpire());

            String endTime=TimeUtils.newInsantce().getDateToString(expire,"yyyy-MM-dd");

            holder.valid_day_tv.setText("有效期："+starTime+"-"+endTime);
        } else {
            long start=Long.valueOf(couponData.getCoupon().getValid_start());
            String starTime=TimeUtils.newInsantce().getDateToString(start,"yyyy-MM-dd");
            long expire=Long.valueOf(couponData.getExpire());

            String endTime=TimeUtils.newInsantce().getDateToString(expire,"yyyy-MM-dd");

            holder.valid_day_tv.setText("有效期："+starTime+"-"+endTime);
        }

        // Hidden first on every bind, because a recycled row may still show the badge from its
        // previous coupon.
        holder.going_out.setVisibility(View.GONE);

        //1表示未使用 2表示已使用 3暂不可用
        if (couponData.getStates()==2) {
            holder.use_ll.setVisibility(View.GONE);
            holder.invalid_ll.setVisibility(View.VISIBLE);
            holder.invalid_tv.setText("已使用");
        } else if (Long.valueOf(couponData.getExpire())*1000 >= System.currentTimeMillis() && couponData.getStates()!=3) {
            // Example: with expire 1000000000 s (1000000000000 ms) and now 999700000000 ms, now
            // plus a week is 1000304800000, which is past the expiry, so the badge is shown.
            long time = System.currentTimeMillis();


            // WEEK_IN_MILLIS is 7 days (604800000 ms); a coupon ending within a week shows the
            // going_out badge.
            if ((time + DateUtils.WEEK_IN_MILLIS) > Long.valueOf(couponData.getExpire())*1000) {
                holder.going_out.setVisibility(View.VISIBLE);
            }
            holder.use_ll.setVisibility(View.VISIBLE);
            holder.invalid_ll.setVisibility(View.GONE);

            // The listener is set only in this branch, but invalid rows hide use_ll, so a listener
            // left over from recycling cannot be tapped.
            holder.use_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null course_ids becomes an empty string before it is passed on.
                    String courseIds = couponData.getCoupon().getCourse_ids() == null ? "" : couponData.getCoupon().getCourse_ids();
                    // Scope type 1 opens the course list with no course filter, adding minPrice
                    // from the threshold for type "3" coupons; any other scope passes courseIds
                    // instead.
                    if (Integer.valueOf(couponData.getCoupon().getScope_type())==1) {
                        if (couponData.getCoupon().getType().equals("3")) {
                            ARouter.getInstance().build("/main/courselist").withString("minPrice", couponData.getCoupon().getThreshold()).navigation();

                        } else {
                            ARouter.getInstance().build("/main/courselist").navigation();
                        }
                    } else {
                        ARouter.getInstance().build("/main/courselist").withString("courseIds", courseIds).navigation();
                    }
                }
            });
        } else {

            // Reached when the coupon is past its expiry or in state 3.
            holder.use_ll.setVisibility(View.GONE);
            holder.invalid_ll.setVisibility(View.VISIBLE);
            // The unavailable label appears only for state 3 coupons not yet expired; every
            // expired coupon, state 3 or not, shows the expired label.
            holder.invalid_tv.setText(couponData.getStates()==3 && Long.valueOf(couponData.getExpire())*1000 >= System.currentTimeMillis() ? "暂不可用" : "已过期");
        }
        return convertView;
    }

    /**
     * Maps type 1 and 2 to fixed labels, returns cateName for 3, and returns an empty string for
     * any other value.
     */
    public String getTypeString(int type, String cateName) {
        if (type == 1) {
            return "直播";
        } else if (type == 2) {
            return "录播";
        } else if (type == 3) {

            return cateName;

        } else {
            return "";
        }
    }

    /**
     * Caches the row's child views so getView skips findViewById on recycled rows.
     */
    class CouponHolder {
        TextView name_tv;
        TextView account_tv;
        TextView threshold_tv;
        RelativeLayout use_ll;
        RelativeLayout invalid_ll;
        TextView invalid_tv;
        TextView valid_day_tv;
        TextView going_out;
    }
}
