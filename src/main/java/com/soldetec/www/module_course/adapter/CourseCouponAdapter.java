/*
 * Adapts a list of course coupons to list rows, inflating one item layout per row and caching its
 * text views in a holder kept as the view's tag. Each getView call fills the name, a benefit line
 * chosen by coupon type, a validity line and the claim state from the coupon at that position.
 * setState mutates the shared list in place and triggers a redraw, so rows for a coupon that has
 * been claimed switch from the claim control to the claimed label.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CourseCouponData;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class CourseCouponAdapter extends BaseAdapter {

    private List<CourseCouponData> courseCouponData;
    private Context mContext;

    /**
     * Marks every coupon whose id matches as received (duplicates included) and calls
     * notifyDataSetChanged so getView redraws them; an id that matches none changes no data but
     * still refreshes.
     */
    public void setState(int id){
        for (CourseCouponData data :courseCouponData){
            if (data.getId()==id){
                data.setReceived(1);
            }
        }
        notifyDataSetChanged();
    }

    public CourseCouponAdapter(List<CourseCouponData> courseCouponData, Context context) {
        this.courseCouponData = courseCouponData;
        mContext = context;
    }

    @Override
    public int getCount() {
        return courseCouponData.size();
    }

    @Override
    public Object getItem(int i) {
        return courseCouponData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CourseCouponData data = (CourseCouponData) getItem(i);
        CourseCouponHolder holder;
        if (view == null) {
            holder = new CourseCouponHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.course_coursecoupon_item, null);
            holder.name_tv = (TextView) view.findViewById(R.id.name_tv);
            holder.threshold_tv = (TextView) view.findViewById(R.id.threshold_tv);
            holder.valid_day_tv = (TextView) view.findViewById(R.id.valid_day_tv);
            holder.getcoupon_tv = (TextView) view.findViewById(R.id.getcoupon_tv);
            holder.hasget_tv = (TextView) view.findViewById(R.id.hasget_tv);
            view.setTag(holder);
        } else {
            holder = (CourseCouponHolder) view.getTag();
        }
        holder.name_tv.setText(data.getName());
        if (data.getType() == 3) {
            // The threshold is turned into text and parsed as a float, so a threshold of 100 is
            // shown as 100.0; a non-numeric value throws NumberFormatException.
            Float threshold = Float.parseFloat(data.getThreshold() + "");
            holder.threshold_tv.setText("满" + threshold + "元减" + data.getAccount());
        } else if(data.getType()==1){
            holder.threshold_tv.setText("减"+data.getAccount());
        }else {
            holder.threshold_tv.setText(data.getDiscount() + "折");
        }

        String valid_start = "";
        String valid_end = "";
        // Validity bounds are millisecond timestamps stored as strings; a null bound stays empty,
        // so a missing end shows as start followed by "--" with nothing after.
        if (data.getValid_start() != null) {
            valid_start = TimeUtils.newInsantce().getDateToString(Long.parseLong(data.getValid_start()), "yyyy-MM-dd");
        }
        if (data.getValid_end() != null) {
            valid_end = TimeUtils.newInsantce().getDateToString(Long.parseLong(data.getValid_end()), "yyyy-MM-dd");
        }
        if (data.getExpire_at() != null) {
            TimeUtils.newInsantce().getDateToString(Long.parseLong(data.getExpire_at()), "yyyy-MM-dd");
        }
        // A positive day count takes precedence over the start and end dates.
        if (data.getValid_day() > 0) {
            holder.valid_day_tv.setText("有效期：" + data.getValid_day() + "天");
        } else {
            holder.valid_day_tv.setText("有效期：" + valid_start + "--" + valid_end);
        }
        // Only a received value of 1 counts as claimed; any other value shows the claim control.
        if (data.getReceived() == 1) {
            holder.getcoupon_tv.setVisibility(View.GONE);
            holder.hasget_tv.setVisibility(View.VISIBLE);
        } else {
            holder.getcoupon_tv.setVisibility(View.VISIBLE);
            holder.hasget_tv.setVisibility(View.GONE);
        }
        return view;
    }

    class CourseCouponHolder {
        TextView name_tv;
        TextView threshold_tv;
        TextView account_tv;
        TextView valid_day_tv;
        TextView getcoupon_tv;
        TextView hasget_tv;

    }
}
