/*
 * Fills a list of favourite courses whose elements are either favourite records that wrap a course
 * or courses themselves, so one adapter serves both list shapes. getView unwraps each element to a
 * CollectCourseData, then shows the title, the price after a yuan sign, and a cover loaded through
 * GlideManager. An element with no course gets an empty row with the placeholder image.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.CollectCourseData;
import com.soldetec.www.module_usering.bean.CollectionItemData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * 收藏的课程。行可以是收藏记录（CollectionItemData，课程在 course 里）或课程本身（CollectCourseData）
 */
public class CollectCourseAdapter extends BaseAdapter {
    /**
     * Every element must be a CollectionItemData or a CollectCourseData; anything else fails the
     * cast in getView.
     */
    private List<?> mList;
    private Context mContext;

    public CollectCourseAdapter(List<?> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_collect_course_item, parent, false);
        }
        Object item = mList.get(position);
        // A null element is not a CollectionItemData, so it casts to a null course and takes the
        // blank-row branch below.
        CollectCourseData course = item instanceof CollectionItemData ? ((CollectionItemData) item).getCourse() : (CollectCourseData) item;
        TextView title = (TextView) convertView.findViewById(R.id.title_tv);
        TextView price = (TextView) convertView.findViewById(R.id.price_tv);
        ImageView cover = (ImageView) convertView.findViewById(R.id.cover_img);
        if (course == null) {
            title.setText("");
            price.setText("");
            // A load still running for the row's previous course would fill in its cover later.
            Glide.with(mContext).clear(cover);
            // This is the same drawable passed to GlideManager below, so blank rows match covers
            // that have not loaded yet.
            cover.setImageResource(R.drawable.list_qst);
            return convertView;
        }
        title.setText(course.getTitle());
        // The price is shown as returned, with no rounding; for example 99 becomes ￥99.
        price.setText("￥" + course.getPrice());
        GlideManager.getInstance().setCommonPhoto(cover, R.drawable.list_qst, mContext, course.getCourse_cover(), true);
        return convertView;
    }
}
