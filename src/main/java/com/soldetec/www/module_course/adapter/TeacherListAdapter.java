/*
 * Lists the teachers of one course. Each row shows a name prefixed by the teacher's role, a round
 * avatar and a date range. The range comes from the single CourseInfoData passed to the
 * constructor, so every row shows the same start and end dates.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.soldetec.www.module_course.bean.TeacherData;
import com.wb.baselib.image.GlideManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeacherListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TeacherData> teacherBeanList;
    /**
     * One course record shared by all rows, read only for its period start and end.
     */
    private CourseInfoData courseInfoData;


    public TeacherListAdapter(Context mContext, List<TeacherData> teacherBeanList, CourseInfoData courseInfoData) {
        this.mContext = mContext;
        this.teacherBeanList = teacherBeanList;
        this.courseInfoData=courseInfoData;
    }

    @Override
    public int getCount() {
        return teacherBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return teacherBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        TeacherData item=(TeacherData)getItem(i);
        if(view==null){
            hodler=new ViewHodler();
            view=View.inflate(mContext, R.layout.course_teacher_list_item,null);
            hodler.teacher_avatar_img=(ImageView)view.findViewById(R.id.teacher_avatar_img);
            hodler.teacher_name_tv=(TextView)view.findViewById(R.id.teacher_name_tv);
            hodler.time_tv=(TextView)view.findViewById(R.id.time_tv);
            view.setTag(hodler);
        }else{
            hodler=(ViewHodler)view.getTag();
        }

        // Type "2" gets the tutor prefix, and every other value gets the lecturer prefix. A null
        // type throws here.
        if(item.getType().equals("2")){
            hodler.teacher_name_tv.setText("辅导老师："+item.getTeacher_name());
        }else {
            hodler.teacher_name_tv.setText("授课老师："+item.getTeacher_name());
        }


        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        // The period strings must parse as int, or NumberFormatException is thrown. They are
        // seconds, so they are turned into milliseconds for Date.
        String starData=format.format(new Date(Integer.parseInt(courseInfoData.getPeriodsStart()) * 1000L));
        // The 1000L makes the product a long, so seconds values close to the int maximum do not
        // overflow before Date gets them.
        String endData=format.format(new Date(Integer.parseInt(courseInfoData.getPeriodsEnd()) * 1000L));
        // The two yyyy-MM-dd dates are joined with a single hyphen.
        hodler.time_tv.setText(starData+"-"+endData);
        // The avatar is loaded with a round transform, using touxiang as the placeholder image.
        GlideManager.getInstance().setGlideRoundTransImage(hodler.teacher_avatar_img, R.drawable.touxiang,mContext,item.getAvatar());

        return view;
    }
    class ViewHodler{
        TextView time_tv,teacher_name_tv;
        ImageView teacher_avatar_img;
    }
}
