/*
 * Binds LessonItemChildData entries to grid cells that show each entry's period title, styled as
 * open or locked. An entry is open when its test_pass is anything other than "0", or when its id
 * appears in the mPass list the caller supplies. Open cells get a click that routes to the
 * word-test screen. The adapter only reads mPass, so changes the caller makes to that list show up
 * on the next bind.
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

public class ChapterItemAdapter extends BaseAdapter {
    private List<LessonItemChildData> lessonItemChildDataList;
    private Context mContext;
    /**
     * Ids treated as open even when test_pass is "0". The list is shared by reference with whoever
     * builds the adapter; LessonItemAdapter passes its mNextID here.
     */
    private List<String> mPass;
    public ChapterItemAdapter(List<LessonItemChildData> lessonItemChildDataList,Context context,List<String> mPass){
        this.lessonItemChildDataList=lessonItemChildDataList;
        this.mContext=context;
        this.mPass=mPass;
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
        // getItem casts the entry back from the list, and the position always lies within getCount
        // during normal binding.
        final LessonItemChildData lessonItemChildData=(LessonItemChildData)getItem(position);
        ChapterItemHolder holder=null;
        if (convertView==null){
            holder=new ChapterItemHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.test_chapteritem_item,null);
            holder.chapter_name_tv=(TextView)convertView.findViewById(R.id.chapter_name_tv);
            convertView.setTag(holder);
        }else {
            holder=(ChapterItemHolder) convertView.getTag();
        }
        // Example: with test_pass "0" and id "12" absent from mPass, test stays false, so the cell
        // gets a grey background, black text and no click.
        boolean test=false;
        // test_pass must be non-null, because equals is called on it.
        if (lessonItemChildData.getTest_pass().equals("0")){
            // indexOf compares with equals, so the id must exactly match one string in mPass.
            if (mPass.indexOf(lessonItemChildData.getId())>=0){
                test=true;
                holder.chapter_name_tv.setBackground(mContext.getResources().getDrawable(R.drawable.test_chapter_finish_shape));
                holder.chapter_name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                holder.chapter_name_tv.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_button_gray));
                holder.chapter_name_tv.setTextColor(mContext.getResources().getColor(R.color.black));
            }

        }else {
            test=true;
            holder.chapter_name_tv.setBackground(mContext.getResources().getDrawable(R.drawable.test_chapter_finish_shape));
            holder.chapter_name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        holder.chapter_name_tv.setText(lessonItemChildData.getPeriods_title());
        // A recycled cell may still hold the listener from an earlier row, so the locked branch
        // clears it explicitly. Without that, a locked cell could still open a test.
        if (test){
            holder.chapter_name_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route receives the entry's id as chapterId and its chapter title as
                    // title, not the period title shown in the cell.
                    ARouter.getInstance().build("/test/wordtest").withString("chapterId",lessonItemChildData.getId())
                            .withString("title",lessonItemChildData.getChapter_title()).navigation();
                }
            });
        }else {
            holder.chapter_name_tv.setOnClickListener(null);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ChapterItemHolder {
        TextView chapter_name_tv;
    }
}
