/*
 * Binds enrolled course records to rows showing the title, a category label derived from the first
 * classification's title, the main teacher, an optional tutor and the start time. Tapping the
 * row's look button opens the course details screen. getView inflates a row once, caches its views
 * in a holder kept in the view's tag, and rebinds every field and the listener on each call.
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

public class MyLearVideoAdapter extends BaseAdapter {

    private List<MyLearCourseAllData> myLearDataLists;
    private Context mContext;

    public MyLearVideoAdapter(List<MyLearCourseAllData> myLearDataLists, Context mContext) {
        this.myLearDataLists = myLearDataLists;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return myLearDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return myLearDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyLearCourseAllData myLearCourseAllData = (MyLearCourseAllData) getItem(position);
        MyLearHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_mylearvideo_item, null);
            holder = new MyLearHolder();
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.course_type_tv = (TextView) convertView.findViewById(R.id.course_type_tv);

            holder.fd_teacher_tv = (TextView) convertView.findViewById(R.id.fd_teacher_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.teacher_tv = (TextView) convertView.findViewById(R.id.teacher_tv);
            holder.fd_teacher_ll = (LinearLayout) convertView.findViewById(R.id.fd_teacher_ll);
            holder.zj_teacher_img = (ImageView) convertView.findViewById(R.id.zj_teacher_img);
            holder.fd_teacher_img = (ImageView) convertView.findViewById(R.id.fd_teacher_img);
            holder.look_tv = (TextView) convertView.findViewById(R.id.look_tv);
            convertView.setTag(holder);
        } else {
            holder = (MyLearHolder) convertView.getTag();
        }
        holder.title_tv.setText(myLearCourseAllData.getTitle());
        // getFirst_classify must be non-null; its title is passed through StrUtils.getClassifyStr
        // before display.
        holder.course_type_tv.setText(StrUtils.getInstance().getClassifyStr(myLearCourseAllData.getFirst_classify().getTitle()));
        GlideManager.getInstance().setGlideRoundTransImage(holder.zj_teacher_img, R.drawable.touxiang, mContext, myLearCourseAllData.getTeacher_avatar());


        holder.teacher_tv.setText(myLearCourseAllData.getTeacher_name());
        //辅导老师
        if (myLearCourseAllData.getAdmin_teacher_name() != null && myLearCourseAllData.getAdmin_teacher_name().length() != 0) {
            GlideManager.getInstance().setGlideRoundTransImage(holder.fd_teacher_img, R.drawable.touxiang, mContext, myLearCourseAllData.getAdmin_teacher_avatar());
            holder.fd_teacher_tv.setText(myLearCourseAllData.getAdmin_teacher_name());
            holder.fd_teacher_ll.setVisibility(View.VISIBLE);
        } else {
            holder.fd_teacher_ll.setVisibility(View.GONE);
        }
        // start_play_date must be a numeric string; Long.parseLong throws NumberFormatException
        // otherwise, and nothing in getView catches it.
        holder.time_tv.setText(TimeUtils.newInsantce().getDateToString(Long.parseLong(myLearCourseAllData.getStart_play_date()),"MM月dd日 HH:mm"));
        // The listener is set again on each bind, so a recycled row opens the course at its
        // current position, always with gotoDagang 1.
        holder.look_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/course/info")//去课程详情
                        .withString("course_id", myLearCourseAllData.getCourse_id())
                        .withInt("gotoDagang", 1)
                        .navigation();
            }
        });
        return convertView;
    }


    /**
     * Caches the row's views, found once when the row is inflated.
     */
    class MyLearHolder {
        TextView title_tv, course_type_tv, fd_teacher_tv, time_tv, teacher_tv, look_tv;
        LinearLayout fd_teacher_ll;
        ImageView zj_teacher_img, fd_teacher_img;
    }
}
