/*
 * Nested adapter that IndexItemBottomAdapter builds for each section's teacher entries. Each
 * IndexGetTeacherData row shows a title, the teacher name, a price converted from hundredths with
 * a free case for "0", a sales count and a cover image loaded through GlideManager. Rows reuse
 * main_indexbottom_item and cache their views in an IndexTypeHolder stored as the tag.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.IndexGetTeacherData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class IndexTypeAdapter extends BaseAdapter {
    private List<IndexGetTeacherData> indexCourseListDataLists;
    private Context mContext;

    public IndexTypeAdapter(List<IndexGetTeacherData> indexCourseListDataLists, Context context) {
        this.indexCourseListDataLists = indexCourseListDataLists;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Held by reference, so the count follows the caller's list.
        return indexCourseListDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return indexCourseListDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexGetTeacherData data = (IndexGetTeacherData) getItem(position);
        IndexTypeHolder holder = null;
        if (convertView == null) {
            holder = new IndexTypeHolder();
            // Same row layout as IndexItemDataAdapter, but teacher_tv is also looked up and filled
            // here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_indexbottom_item, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.teacher_tv = (TextView)convertView.findViewById(R.id.teacher_tv);
            holder.price_tv = (TextView)convertView.findViewById(R.id.price_tv);
            holder.buy_tv = (TextView) convertView.findViewById(R.id.buy_tv);
            holder.course_img = (ImageView) convertView.findViewById(R.id.course_img);
            convertView.setTag(holder);
        } else {
            holder = (IndexTypeHolder) convertView.getTag();
        }

        holder.title_tv.setText(data.getTitle());
        // The price string is in hundredths: "0" shows 免费, and any other value is parsed as a
        // float and divided by 100. For example, "1990" becomes 19.9 and shows "￥19.9", while
        // "100" shows "￥1.0". A null price throws at equals, and a non-numeric one throws
        // NumberFormatException.
        if(data.getPrice().equals("0")){
            holder.price_tv.setText("免费");
        }else {
            holder.price_tv.setText("￥"+Float.parseFloat(data.getPrice())/100);
        }
        // For example, a teacher name is shown after the prefix "讲师：".
        holder.teacher_tv.setText("讲师："+data.getTeacher_name());
        // For example, sales_num 12 displays as "12人购买".
        holder.buy_tv.setText(data.getSales_num()+"人购买");
        GlideManager.getInstance().setCommonPhoto(holder.course_img, R.drawable.list_qst, mContext, data.getCourse_cover(), true);
        return convertView;
    }

    class IndexTypeHolder {
        TextView title_tv;
        TextView teacher_tv;
        TextView price_tv;
        TextView buy_tv;
        ImageView course_img;
    }
}
