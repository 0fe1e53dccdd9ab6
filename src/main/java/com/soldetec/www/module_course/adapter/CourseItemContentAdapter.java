/*
 * Fills a list of course items, one row each, with title, cover image (list_qst as placeholder),
 * watch progress and a start date formatted by DateUtils.timesTwo. Rows reuse a cached holder kept
 * in the view's tag, so only binding runs for recycled views.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.utils.DateUtils;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class CourseItemContentAdapter extends BaseAdapter {
    private List<CourseItemListData> courseItemListData;
    private Context mContext;

    /**
     * The list is kept by reference: caller edits followed by notifyDataSetChanged appear in the
     * rows. It must not be null, since getCount calls size() on it.
     */
    public CourseItemContentAdapter(List<CourseItemListData> courseItemListData, Context mContext) {
        this.courseItemListData = courseItemListData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseItemListData.size();
    }

    @Override
    public Object getItem(int position) {
        return courseItemListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseItemConetentHoler holer;
        View view;
        // The item is fetched before the inflate-or-reuse branch and bound the same way in both
        // cases.
        CourseItemListData data = (CourseItemListData) getItem(position);
        if (convertView == null) {
            holer = new CourseItemConetentHoler();
            view = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_courseritem_content_layout, null);
            holer.content_tv = view.findViewById(R.id.content_tv);
            holer.courselist_img = view.findViewById(R.id.courselist_img);
            holer.watchprogress = view.findViewById(R.id.watchprogress);
            holer.progress = view.findViewById(R.id.progress);
            holer.time_tv = view.findViewById(R.id.time_tv);
            view.setTag(holer);
        } else {
            view = convertView;
            holer = (CourseItemConetentHoler) view.getTag();
        }
        holer.content_tv.setText(data.getTitle());
        GlideManager.getInstance().setCommonPhoto(holer.courselist_img, R.drawable.list_qst,
                mContext, data.getCourse_cover(), true);
        holer.watchprogress.setText("观看进度12%");
        // start_play_date is passed to DateUtils.timesTwo, and its formatted result is shown as
        // the row's date text.
        holer.time_tv.setText(DateUtils.timesTwo(data.getStart_play_date()));
        holer.progress.setProgress(12);
        return view;
    }

    /**
     * Holds the row's looked-up views so recycled rows skip findViewById.
     */
    class CourseItemConetentHoler {
        TextView content_tv;
        ImageView courselist_img;
        TextView watchprogress;
        ProgressBar progress;
        TextView time_tv;
    }
}
