/*
 * Binds a list of CourseItemListData to rows of main_indexbottom_item, showing each course's
 * title, price, sales count and cover image. Rows are recycled through an IndexItemDataHolder kept
 * in the view tag, and the cover is loaded through GlideManager with list_qst as the placeholder
 * resource.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.view.MyRatingBar;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * Description:首页下方数据
 */

public class IndexItemDataAdapter extends BaseAdapter {
    /**
     * Held by reference, so the count and items follow the caller's list.
     */
    private List<CourseItemListData> indexCourseListData;
    private Context mContext;

    public IndexItemDataAdapter(List<CourseItemListData> datas, Context context) {
        this.indexCourseListData = datas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return indexCourseListData.size();
    }

    @Override
    public Object getItem(int position) {
        return indexCourseListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it is not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Item lookup happens before inflation; all four bound views are reset on each call, so
        // recycled rows carry nothing over.
        CourseItemListData data = (CourseItemListData) getItem(position);
        IndexItemDataHolder holder;
        if (convertView == null) {
            holder = new IndexItemDataHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_indexbottom_item, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            holder.buy_tv = (TextView) convertView.findViewById(R.id.buy_tv);
            holder.course_img = (ImageView) convertView.findViewById(R.id.course_img);
            convertView.setTag(holder);
        } else {
            holder = (IndexItemDataHolder) convertView.getTag();
        }
        holder.title_tv.setText(data.getTitle());
        // The price string is shown as it is after "￥", with no scaling and no free case; for
        // example, a price of "1990" displays as "￥1990".
        holder.price_tv.setText("￥" + data.getPrice());
        // For example, sales_num 35 displays as "35人购买".
        holder.buy_tv.setText(data.getSales_num() + "人购买");
        GlideManager.getInstance().setCommonPhoto(holder.course_img, R.drawable.list_qst, mContext, data.getCourse_cover(), true);
        return convertView;
    }

    /**
     * getView looks up only title_tv, price_tv, buy_tv and course_img; the other fields are not
     * assigned in this adapter.
     */
    class IndexItemDataHolder {
        TextView title_tv;
        TextView teacher_tv;
        TextView price_tv;
        TextView buy_tv;
        ImageView course_img;
        TextView course_type_tv;
        TextView time_tv;
        MyRatingBar pfxx_rb;
        LinearLayout fd_teacher_ll;  // 辅导老师
        ImageView fd_teacher_img;   //辅导老师 头像
        TextView fd_teacher_tv;   // 辅导老师文字
        ImageView zj_teacher_img;    //专家名师
        TextView old_price_tv;
        TextView count_tv;
    }
}
