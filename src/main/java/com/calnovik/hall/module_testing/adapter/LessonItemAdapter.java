/*
 * Shows one row per LessonItemData, with its title and a three-column grid of children drawn by
 * ChapterItemAdapter. getNextLesson walks lessons and their children in order. It collects into
 * mNextID the ids of passed children up to and including the first child not yet passed. Every
 * child adapter shares that list, so the collected ids appear open on the next bind, together with
 * any cell whose test_pass is not "0".
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.LessonItemChildData;
import com.calnovik.hall.module_testing.bean.LessonItemData;
import com.wb.baselib.view.MyGrideView;

import java.util.ArrayList;
import java.util.List;

public class LessonItemAdapter extends  BaseAdapter{
    private List<LessonItemData> lessonItemList;
    private Context mContext;
    /**
     * Created once and passed by reference to each ChapterItemAdapter. getNextLesson appends to it
     * without clearing it, so ids from earlier calls remain.
     */
    private List<String> mNextID;
    /**
     * Set once the first child that is not passed has been recorded; reset at the start of each
     * getNextLesson call.
     */
    private boolean mNext=false;
    public LessonItemAdapter(List<LessonItemData> lessonItemList,Context context){
        this.lessonItemList=lessonItemList;
        this.mContext=context;
        this.mNextID= new ArrayList<>();
    }
    /**
     * Example: a first lesson has children a1 to a4 with test_pass "1", "1", "0", "0". The walk
     * adds a1 and a2, then adds a3, sets mNext and stops, so a4 and all later lessons are never
     * visited.
     */
    public void getNextLesson(){
        mNext=false;
        if (lessonItemList.size()>0){
           for (LessonItemData chlid:lessonItemList){
               for (LessonItemChildData items:chlid.getChild()){
                   // test_pass must be non-null. Only "1" counts as passed here, while
                   // ChapterItemAdapter opens any value other than "0".
                   if (items.getTest_pass().equals("1")){
                       mNextID.add(items.getId());
                   }else {
                       if (!mNext){
                           mNextID.add(items.getId());
                           mNext=true;
                           break;
                       }
                   }
               }
               // The inner break leaves only the child loop; this check ends the lesson loop as
               // well.
               if (mNext){
                   break;
               }
           }
        }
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
            convertView= LayoutInflater.from(mContext).inflate(R.layout.test_lessonitem_item,null);
            holder.chapter_mgv=(MyGrideView) convertView.findViewById(R.id.chapter_mgv);
            holder.title=(TextView)convertView.findViewById(R.id.lesson_name_tv);
            convertView.setTag(holder);
        }else {
            holder=(LessonItemHolder) convertView.getTag();
        }
        holder.title.setText(lessonItemData.getTitle());
        holder.chapter_mgv.setNumColumns(3);
        // When getChild() is null, the grid's adapter is cleared for this bind.
        if (lessonItemData.getChild()!=null){
            // A new child adapter per bind keeps recycled rows in step with their current lesson,
            // and every child adapter receives the same mNextID list.
            holder.chapter_mgv.setAdapter(new ChapterItemAdapter(lessonItemData.getChild(),mContext,mNextID));
        }else {
            holder.chapter_mgv.setAdapter(null);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class LessonItemHolder {
        TextView title;
        MyGrideView chapter_mgv;
    }
}
