/*
 * Renders one card per MyLearCourseAllData. Each card shows the title, a classify label, the main
 * teacher's avatar and name, an optional second-teacher section, and a date line that depends on
 * the course type. A look button opens the "/course/info" route through ARouter, passing course_id
 * and gotoDagang=1. Views are recycled through MyLearHolder, so every bind sets each field that
 * can vary between items.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.MyLearCourseAllData;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class MyLearAllCourseAdapter extends BaseAdapter {
    private List<MyLearCourseAllData> myLearAllCourseDataList;
    private Context mContext;

    public MyLearAllCourseAdapter(List<MyLearCourseAllData> myLearAllCourseDataList, Context mContext) {
        this.myLearAllCourseDataList = myLearAllCourseDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list shows no rows.
        return myLearAllCourseDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return myLearAllCourseDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before the holder work and kept final so the click listener below can capture this
        // row's item.
        final MyLearCourseAllData myLearCourseAllData = (MyLearCourseAllData) getItem(position);
        MyLearHolder holder=null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_mylear_courseitem, null);
            holder=new MyLearHolder();
            holder.title_tv=(TextView)convertView.findViewById(R.id.title_tv);
            holder.course_type_tv=(TextView)convertView.findViewById(R.id.course_type_tv);
            holder.fd_teacher_tv=(TextView)convertView.findViewById(R.id.fd_teacher_tv);
            holder.time_tv=(TextView)convertView.findViewById(R.id.time_tv);
            holder.teacher_tv=(TextView)convertView.findViewById(R.id.teacher_tv);
            holder.fd_teacher_ll=(LinearLayout)convertView.findViewById(R.id.fd_teacher_ll);
            holder.zj_teacher_img=(ImageView)convertView.findViewById(R.id.zj_teacher_img);
            holder.fd_teacher_img=(ImageView)convertView.findViewById(R.id.fd_teacher_img);
            holder.look_tv=(TextView)convertView.findViewById(R.id.look_tv);
            convertView.setTag(holder);
        }else {
            holder=(MyLearHolder)convertView.getTag();
        }

        holder.title_tv.setText(myLearCourseAllData.getTitle());
        // Every item needs a non-null first classify; only its title, run through
        // StrUtils.getClassifyStr, reaches the label.
        holder.course_type_tv.setText(StrUtils.getInstance().getClassifyStr(myLearCourseAllData.getFirst_classify().getTitle()));
        // Rebinds the main teacher avatar on each call so a recycled view never keeps the previous
        // item's image.
        GlideManager.getInstance().setGlideRoundTransImage(holder.zj_teacher_img, R.drawable.touxiang, mContext, myLearCourseAllData.getTeacher_avatar());
        holder.teacher_tv.setText(myLearCourseAllData.getTeacher_name());
        // The second-teacher section appears only for a non-null, non-empty admin teacher name.
        // Both branches set visibility because a recycled view may carry the other state: a row
        // with name "" after one with a name must hide the block.
        if(myLearCourseAllData.getAdmin_teacher_name()!=null&&myLearCourseAllData.getAdmin_teacher_name().length()!=0){
            GlideManager.getInstance().setGlideRoundTransImage(holder.fd_teacher_img, R.drawable.touxiang, mContext, myLearCourseAllData.getAdmin_teacher_avatar());
            holder.fd_teacher_tv.setText(myLearCourseAllData.getAdmin_teacher_name());
            holder.fd_teacher_ll.setVisibility(View.VISIBLE);
        }else {
            holder.fd_teacher_ll.setVisibility(View.GONE);
        }

        // A new listener on each bind replaces the old one, so a reused view opens the course of
        // the item it now shows, not the one it was built for.
        holder.look_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/course/info").withString("course_id",myLearCourseAllData.getCourse_id()).withInt("gotoDagang",1).navigation();
            }
        });
        // getType must be non-null. Type "1" shows "直播时间：" plus one date, and every other type
        // shows the "课程有效期…至…" text. In both cases getStart_play_date must parse as a long, or
        // Long.parseLong throws NumberFormatException.
        if(myLearCourseAllData.getType().equals("1")){
            holder.time_tv.setText("直播时间："+ TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearCourseAllData.getStart_play_date()), "yyyy-MM-dd"));
        }else {
            holder.time_tv.setText("课程有效期"+TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearCourseAllData.getStart_play_date()),"yyyy-MM-dd")+"至"+TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearCourseAllData.getStart_play_date()),"yyyy-MM-dd"));
        }
        return convertView;
    }

    /**
     * Caches the card's subviews in the view tag so rebinding skips the findViewById calls.
     */
    class MyLearHolder {
        TextView title_tv,course_type_tv,fd_teacher_tv,time_tv,teacher_tv,look_tv;
        LinearLayout fd_teacher_ll;
        ImageView fd_teacher_img,zj_teacher_img;
    }
}
