/*
 * Lists courses with cover, title and a price converted to coins. Tapping a row's buy button opens
 * the course detail screen through ARouter. Prices arrive as decimal strings and are shown as ten
 * coins per unit, cut down to a whole number.
 */
package com.soldetec.www.module_usering.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.CollectCourseData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class SignInCourseAdapter extends BaseAdapter {
    private List<CollectCourseData> mList;
    private Context mContext;

    public SignInCourseAdapter(List<CollectCourseData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SignCourseHolder holder;
        if (convertView == null) {
            holder = new SignCourseHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_sign_course_item,null);

            holder.courseImg = (ImageView) convertView.findViewById(R.id.course_img);
            holder.courseName = (TextView) convertView.findViewById(R.id.course_name);
            holder.coursePrice = (TextView) convertView.findViewById(R.id.price);
            holder.buy = (TextView) convertView.findViewById(R.id.buy);

            convertView.setTag(holder);
        } else {
            holder = (SignCourseHolder) convertView.getTag();
        }

        CollectCourseData courseData = mList.get(position);
        holder.courseName.setText(courseData.getTitle());
        // "12.5" gives 125.0 and then 125 coins. "0.25" gives 2.5 and then 2, since the int cast
        // drops the fraction. A null or non-numeric price throws out of getView.
        double price = Double.parseDouble(courseData.getPrice());
        int coinPrice = (int) (price * 10);
        holder.coursePrice.setText(coinPrice + "星星币");

        // The cover URL is handed to GlideManager, with R.drawable.list_qst passed alongside it.
        GlideManager.getInstance().setCommonPhoto(holder.courseImg, R.drawable.list_qst, mContext, courseData.getCourse_cover(), true);
        // position is captured as final, so this listener reads the row bound at this call.
        // Rebinding a recycled view replaces the listener.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list again at tap time using the captured position, and sends the
                // course id as a string under "course_id" to the "/course/info" route.
                CollectCourseData courseData = mList.get(position);
                ARouter.getInstance()
                        .build("/course/info")
                        .withString("course_id", courseData.getId() + "")
                        .navigation();
            }
        });

        return convertView;
    }

    class SignCourseHolder {
        TextView buy;
        ImageView courseImg;
        TextView courseName;
        TextView coursePrice;
    }
}
