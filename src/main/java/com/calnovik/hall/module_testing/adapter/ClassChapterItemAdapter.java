/*
 * Lists LessonItemChildData entries by chapter title, and gives each row a do-test button that
 * routes to the question-type screen for that entry. There is no pass state here, unlike
 * ChapterItemAdapter: every row looks the same and gets a working button.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.LessonItemChildData;

import java.util.List;

public class ClassChapterItemAdapter extends BaseAdapter {
    private List<LessonItemChildData> lessonItemChildDataList;
    private Context mContext;
    public ClassChapterItemAdapter(List<LessonItemChildData> lessonItemChildDataList,Context context){
        this.lessonItemChildDataList=lessonItemChildDataList;
        this.mContext=context;
    }
    @Override
    public int getCount() {
        return lessonItemChildDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return lessonItemChildDataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LessonItemChildData lessonItemChildData=(LessonItemChildData)getItem(position);
        ChapterItemHolder holder=null;
        if (convertView==null){
            holder=new ChapterItemHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.test_class_chapteritem_item,null);
            holder.chapter_name_tv=(TextView)convertView.findViewById(R.id.chapter_name_tv);
            holder.do_test_tv=(TextView)convertView.findViewById(R.id.do_test_tv);
            convertView.setTag(holder);
        }else {
            holder=(ChapterItemHolder) convertView.getTag();
        }
        // The row label and the title sent to the route both come from getChapter_title.
        holder.chapter_name_tv.setText(lessonItemChildData.getChapter_title());

        // A new listener is set on every bind and replaces whatever a recycled row held, so the
        // button always refers to the entry at the current position.
        holder.do_test_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the entry's id under the key classId, whereas the word-test route uses
                // chapterId.
                ARouter.getInstance().build("/test/questiontype").withString("classId",lessonItemChildData.getId())
                        .withString("title",lessonItemChildData.getChapter_title()).navigation();
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ChapterItemHolder {
        TextView chapter_name_tv;
        /**
         * Only this button, not the whole row, triggers navigation.
         */
        TextView do_test_tv;
    }
}
