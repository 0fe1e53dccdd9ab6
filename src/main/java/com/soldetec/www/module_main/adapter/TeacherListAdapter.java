/*
 * Binds a list of TeacherListData to rows showing a rounded avatar, the teacher's name and the
 * teacher's degree. The caller's list is kept by reference, so count, lookup and binding all read
 * that same list.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.TeacherListData;
import com.soldetec.www.module_main.view.WHImageView;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class TeacherListAdapter extends BaseAdapter {

    private Context  mContext;
    private List<TeacherListData> teacherDataList;

    public TeacherListAdapter(List<TeacherListData> teacherDataList, Context mContext){
        this.teacherDataList = teacherDataList;
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        return teacherDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return teacherDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ClassFlyHolder holder = null;
        TeacherListData teacherListData = (TeacherListData) getItem(position);
        // Inflates and caches the three views only when no recycled row is given. Otherwise it
        // reuses the holder from the tag.
        if (view == null){
            holder = new ClassFlyHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_teacherlist_item,null);
            holder.teacher_avatar_img =  (WHImageView) view.findViewById(R.id.teacher_avatar_img);
            holder.teacher_name_tv = (TextView) view.findViewById(R.id.teacher_name_tv);
            holder.teacher_degree_tv = (TextView) view.findViewById(R.id.teacher_degree_tv);
            view.setTag(holder);
        }else {
            holder = (ClassFlyHolder) view.getTag();
        }
        // The avatar is loaded through GlideManager's rounding transform, with kdzl_img as the
        // placeholder drawable. A recycled row's image view is reloaded on every bind.
        GlideManager.getInstance().setGlideRoundTransImage(holder.teacher_avatar_img,R.drawable.kdzl_img,mContext,teacherListData.getAvatar());
        holder.teacher_name_tv.setText(teacherListData.getName());
        holder.teacher_degree_tv.setText(teacherListData.getTeacher_degree());
        return view;
    }

    class  ClassFlyHolder{
        WHImageView teacher_avatar_img;
        TextView teacher_name_tv;
        TextView teacher_degree_tv;
    }
}
