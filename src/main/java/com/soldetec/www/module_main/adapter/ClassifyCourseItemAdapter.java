/*
 * Shows the covers of no more than the first two CourseItemListData entries, each in an ImageView
 * loaded through GlideManager with list_qst as the placeholder. The ImageView is cached in a
 * CourseItemHolder kept as the row's tag, so recycled rows skip inflating main_classify_img_item.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

class ClassifyCourseItemAdapter extends BaseAdapter{
    private List<CourseItemListData> mList;
    private Context mContext;

    public ClassifyCourseItemAdapter(List<CourseItemListData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Lists longer than two are cut to two; shorter lists show all their entries, and an empty
        // list shows none.
        return mList.size()<=2?mList.size():2;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseItemHolder mHolder = null;
        if (null == convertView) {
            mHolder = new CourseItemHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.main_classify_img_item, null);
            mHolder.course_img = (ImageView) convertView.findViewById(R.id.course_img);
            convertView.setTag(mHolder);
        } else {
            mHolder = (CourseItemHolder) convertView.getTag();
        }
        // position stays below getCount, which never exceeds the list size, so this lookup is
        // within range.
        CourseItemListData data = mList.get(position);
        GlideManager.getInstance().setCommonPhoto(mHolder.course_img,R.drawable.list_qst,mContext,data.getCourse_cover(),true);
        return convertView;
    }

    class CourseItemHolder {
        ImageView course_img;
    }
}
