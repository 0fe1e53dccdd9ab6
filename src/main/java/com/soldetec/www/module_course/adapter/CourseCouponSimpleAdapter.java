/*
 * Shows the names of at most the first three coupons from a shared list as plain text rows. Rows
 * are inflated once and reused through a holder kept in the view's tag. The row, its container and
 * the text view are all made non-clickable and the text is disabled, so the row does not handle
 * taps itself.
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

import java.util.List;

public class CourseCouponSimpleAdapter extends BaseAdapter {

    private List<CourseCouponData> mList;
    private Context mContext;

    public CourseCouponSimpleAdapter(List<CourseCouponData> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * Caps the row count at three: a list of 5 coupons yields 3 rows, a list of 2 yields 2, an
     * empty list yields none.
     */
    @Override
    public int getCount() {
        if (mList.size() <= 3) {
            return mList.size();
        } else {
            return 3;
        }

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CouponSimpleHolder holder;
        if (view == null) {
            holder = new CouponSimpleHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.course_coupon_simple_item, null);
            view.setClickable(false);
            view.findViewById(R.id.coupon_simple_ll).setClickable(false);
            holder.coupon_text = (TextView) view.findViewById(R.id.coupon_text);
            view.setTag(holder);
        } else {
            holder = (CouponSimpleHolder) view.getTag();
        }
        // The position is always below the capped count, so it indexes one of the first three
        // coupons.
        CourseCouponData data = mList.get(i);
        holder.coupon_text.setText(data.getName());
        holder.coupon_text.setClickable(false);
        holder.coupon_text.setEnabled(false);
        return view;
    }

    class CouponSimpleHolder {
        TextView coupon_text;
    }
}
