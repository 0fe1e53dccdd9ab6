/*
 * Shows each ClassExerciseChapterBean as a titled section whose children fill an embedded GridView
 * through ExerciseSubChapterAdapter. The chapter-click listener from the constructor is handed
 * unchanged to every nested adapter, so taps on any sub-chapter reach the same callback.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.ClassExerciseChapterBean;
import com.calnovik.hall.module_testing.call.ClassExerciseClickCallback;

import java.util.List;

public class ExerciseChapterAdapter extends BaseAdapter{
    private List<ClassExerciseChapterBean> mChapterList;
    private Context mContext;
    /**
     * Holds only the adapter created by the latest bind. Each bind overwrites it, so it does not
     * track any particular row.
     */
    private ExerciseSubChapterAdapter mAdapter;
    private ClassExerciseClickCallback.ExerciseChapterClick mListener;
    public ExerciseChapterAdapter(List<ClassExerciseChapterBean> chapterList, Context context, ClassExerciseClickCallback.ExerciseChapterClick listener){
        this.mChapterList=chapterList;
        this.mContext=context;
        this.mListener=listener;
    }
    @Override
    public int getCount() {
        return mChapterList.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so item lookups must go through mChapterList
     * directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterHolder holder=null;
        if (convertView == null) {
            holder = new ChapterHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_exercise_chapter_item, null);
            holder.sub_chapter_list = (GridView) convertView.findViewById(R.id.sub_chapter_list);
            holder.chapter_title = (TextView) convertView.findViewById(R.id.chapter_title);
            convertView.setTag(holder);
        } else {
            holder = (ChapterHolder) convertView.getTag();
        }
        ClassExerciseChapterBean bean = mChapterList.get(position);
        holder.chapter_title.setText(bean.getTitle());
        // When a chapter has no children, the grid's adapter is cleared, so a recycled row does
        // not keep showing another chapter's sub-chapters.
        if (bean.getChildren() != null) {
            // The parent chapter's title goes along with its children into the nested adapter.
            mAdapter = new ExerciseSubChapterAdapter(bean.getChildren(),bean.getTitle(),mContext,mListener);
            holder.sub_chapter_list.setAdapter(mAdapter);
        } else {
            holder.sub_chapter_list.setAdapter(null);
        }
        return convertView;
    }
    class ChapterHolder {
        TextView chapter_title;
        GridView sub_chapter_list;
    }
}
