/*
 * Binds CourseItemListData to content rows with a title, a cover image, and a watch-progress label
 * and bar. The row's views are looked up once, when main_item_adapter_courseritem_content_layout
 * is inflated, and cached in a CourseItemConetentHoler stored as the view's tag.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class CourseItemContentAdapter extends BaseAdapter{

    /**
     * List used as given and indexed directly by getCount and getItem; it must be non-null.
     */
    private List<CourseItemListData> courseItemListData;
    private Context mContext;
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
        // Read through getItem, so position must be below the list size; the framework only asks
        // for positions under getCount.
        CourseItemListData adata = (CourseItemListData) getItem(position);
        CourseItemConetentHoler holder;
        if (convertView == null) {
            holder = new CourseItemConetentHoler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item_adapter_courseritem_content_layout, null);
            holder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            holder.courselist_img = (ImageView) convertView.findViewById(R.id.courselist_img);
            holder.watchprogress = (TextView) convertView.findViewById(R.id.watchprogress);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (CourseItemConetentHoler) convertView.getTag();
        }
        holder.content_tv.setText(adata.getTitle());
        // The cover is loaded through GlideManager with list_qst as the placeholder, replacing
        // whatever image a recycled row showed.
        GlideManager.getInstance().setCommonPhoto(holder.courselist_img,R.drawable.list_qst,mContext,adata.getCourse_cover(),true);
        holder.watchprogress.setText("观看进度12%");
        holder.progress.setProgress(12);
        return convertView;
    }


    class CourseItemConetentHoler {
        TextView content_tv;
        TextView watchprogress;
        TextView time_tv;
        ImageView courselist_img;
        ProgressBar progress;
    }
}
