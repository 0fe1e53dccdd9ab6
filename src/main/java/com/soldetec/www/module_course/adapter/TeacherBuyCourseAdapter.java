/*
 * Renders one row per course in a teacher's course list: title, category label, first and second
 * teacher with avatars, price, lesson count, sales count, original price, a time or validity line
 * and a difficulty rating. Prices arrive as strings in hundredths and are divided by 100 for
 * display. The type string decides the rest: "4" is shown as free, "1", "3" and "5" get a schedule
 * line, and "2" gets an expiry date.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_main.view.MyRatingBar;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.TeacherBuyCourseData;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.SpanUtil;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class TeacherBuyCourseAdapter extends BaseAdapter {
    private List<TeacherBuyCourseData> teacherBuyCourseDatas;
    private Context mContext;

    public TeacherBuyCourseAdapter(List<TeacherBuyCourseData> teacherBuyCourseDatas, Context mContext) {
        this.teacherBuyCourseDatas = teacherBuyCourseDatas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return teacherBuyCourseDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return teacherBuyCourseDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeacherCourseHolder holder;
        TeacherBuyCourseData item = (TeacherBuyCourseData) getItem(i);

        if(view==null){
            holder=new TeacherCourseHolder();
            view=View.inflate(mContext,R.layout.course_teacher_buy_item,null);
            holder.buy_tv=(TextView)view.findViewById(R.id.buy_tv);
            holder.title_tv=(TextView)view.findViewById(R.id.title_tv);
            holder.course_type_tv=(TextView)view.findViewById(R.id.course_type_tv);
            holder.fd_teacher_tv=(TextView)view.findViewById(R.id.fd_teacher_tv);
            holder.time_tv=(TextView)view.findViewById(R.id.time_tv);
            holder.teacher_tv=(TextView)view.findViewById(R.id.teacher_tv);
            holder.price_tv=(TextView)view.findViewById(R.id.price_tv);
            holder.count_tv=(TextView)view.findViewById(R.id.count_tv);
            holder.buy_tv=(TextView)view.findViewById(R.id.buy_tv);
            holder.old_price_tv=(TextView)view.findViewById(R.id.old_price_tv);
            holder.pfxx_rb=(MyRatingBar)view.findViewById(R.id.pfxx_rb);
            holder.fd_teacher_ll=(LinearLayout)view.findViewById(R.id.fd_teacher_ll);
            holder.zj_teacher_img=(ImageView)view.findViewById(R.id.zj_teacher_img);
            holder.fd_teacher_img=(ImageView)view.findViewById(R.id.fd_teacher_img);
            view.setTag(holder);
        }else{
            holder=(TeacherCourseHolder)view.getTag();
        }

        holder.title_tv.setText(item.getTitle());
        holder.course_type_tv.setText(StrUtils.getInstance().getClassifyStr(item.getFirst_classify().getTitle()));
        // The first teacher fills the main name and avatar. With no teachers, the name is blanked
        // and the avatar call gets a null URL with the same placeholder, so a recycled row gets
        // new values rather than keeping the last ones.
        if(item.getTeacher()!=null&&item.getTeacher().size()>0){
            holder.teacher_tv.setText(item.getTeacher().get(0).getTeacher_name());
            GlideManager.getInstance().setGlideRoundTransImage(holder.zj_teacher_img,R.drawable.touxiang,mContext,item.getTeacher().get(0).getAvatar());
        }else {
            holder.teacher_tv.setText("");
            GlideManager.getInstance().setGlideRoundTransImage(holder.zj_teacher_img,R.drawable.touxiang,mContext,null);
        }
        // Example: price "1990" becomes 19.9 and shows as "￥19.9". A null or non-numeric price
        // throws here.
        holder.price_tv.setText("￥"+Float.parseFloat(item.getPrice())/100);
        holder.count_tv.setText("共"+item.getChapter()+"讲");
        holder.buy_tv.setText(item.getSales_num()+"人已购买");
        // The second teacher's block is shown only when there are at least two teachers. Otherwise
        // it is hidden so a recycled row does not show an old name.
        if(item.getTeacher()!=null&&item.getTeacher().size()>=2){
            holder.fd_teacher_tv.setText(item.getTeacher().get(1).getTeacher_name());
            GlideManager.getInstance().setGlideRoundTransImage(holder.fd_teacher_img,R.drawable.touxiang,mContext,item.getTeacher().get(1).getAvatar());
            holder.fd_teacher_ll.setVisibility(View.VISIBLE);
        }else {
            holder.fd_teacher_ll.setVisibility(View.GONE);
        }

        // Example: base price "2990" becomes "29.9元", which is later shown struck through after
        // the "原价：" label.
        String p_price = Float.parseFloat(item.getBase_price()) / 100 + "元";

        // getType must not be null, since equals is called on it. For type "4", the price is
        // hidden with INVISIBLE, which keeps its space in the layout.
        if (item.getType().equals("4")) {
            //试听课
            holder.old_price_tv.setText("免费观看");
            holder.old_price_tv.setTextColor(Color.RED);
            holder.price_tv.setVisibility(View.INVISIBLE);
        } else {
            // The grey colour and visible price are set again for other types because a recycled
            // row from a type "4" course would still be red with its price hidden.
            holder.old_price_tv.setTextColor(Color.parseColor("#666666"));
            holder.price_tv.setVisibility(View.VISIBLE);
            SpanUtil.create()
                    .addSection("原价：")
                    .addSection(p_price)
                    .setStrikethrough(p_price)
                    .showIn(holder.old_price_tv);

        }

        if (item.getType().equals("1") || item.getType().equals("3") || item.getType().equals("5")) {
            holder.time_tv.setText(StrUtils.getInstance().getCourseTimeStr(item.getPeriods_start_play_date(), item.getPeriods_end_play_date(), item.getPeriods_start_play(), item.getPeriods_end_play()));
        } else {
            // Types outside 1–5 set no time text, so time_tv keeps whatever it held.
            if (item.getType().equals("2")) {
                // paly_end must parse as a long. It is formatted as a date only.
                holder.time_tv.setText("课程有效期到:" + TimeUtils.newInsantce().getDateToString(Long.parseLong(item.getPaly_end()), "yyyy-MM-dd"));
            } else if (item.getType().equals("4")) {
                holder.time_tv.setText("有效期:永久");
            }
        }

        // The rating bar is display-only, and difficulty is parsed as a float star value.
        holder.pfxx_rb.setClickable(false);
        holder.pfxx_rb.setStar(Float.parseFloat(item.getDifficulty()));

        return view;
    }


    class TeacherCourseHolder{
        TextView title_tv,course_type_tv,teacher_tv,price_tv,time_tv,count_tv,fd_teacher_tv,buy_tv,old_price_tv;
        MyRatingBar pfxx_rb;
        LinearLayout fd_teacher_ll;
        ImageView zj_teacher_img,fd_teacher_img;

    }
}
