/*
 * Shows one row per LessonItemData, each with the lesson title and an embedded ListView of its
 * children drawn by ClassChapterItemAdapter. This outer adapter keeps no selection state; all
 * click handling lives in the nested adapter.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.LessonItemData;

import java.util.List;

public class ClassLessonItemAdapter extends BaseAdapter {
    private List<LessonItemData> lessonItemList;
    private Context mContext;
    public ClassLessonItemAdapter(List<LessonItemData> lessonItemList,Context context){
        this.lessonItemList=lessonItemList;
        this.mContext=context;
    }
    @Override
    public int getCount() {
        return lessonItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return lessonItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LessonItemData lessonItemData=(LessonItemData)getItem(position);
        LessonItemHolder holder=null;
        if (convertView==null){
            holder=new LessonItemHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.test_class_lessonitem_item,null);
            holder.mlv=(ListView) convertView.findViewById(R.id.mlv);
            holder.title=(TextView)convertView.findViewById(R.id.lesson_name_tv);
            convertView.setTag(holder);
        }else {
            holder=(LessonItemHolder) convertView.getTag();
        }
        holder.title.setText(lessonItemData.getTitle());
        // A fresh child adapter is built on every bind, so a recycled row always shows the
        // children of its current lesson. getChild must be non-null, because
        // ClassChapterItemAdapter.getCount calls size on it.
        holder.mlv.setAdapter(new ClassChapterItemAdapter(lessonItemData.getChild(),mContext));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class LessonItemHolder {
        TextView title;
        ListView mlv;
    }
}
