/*
 * Shows a user's courses as rows with a cover, a title, the remaining lessons, the remaining
 * validity as days and hours, a progress bar with a percentage, and a like count. The adapter
 * keeps the caller's list by reference. The "learn" button routes to the course detail page for
 * the row that is current when clicked.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.MyCourseData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class StudyCenterCourseAdapter extends BaseAdapter {

    private List<MyCourseData> mList;
    private Context mContext;


    public StudyCenterCourseAdapter(List<MyCourseData> list,Context context){
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        StudyCourseHoler holer;
        if (view == null){
            holer = new StudyCourseHoler();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_study_center_course,null);
            holer.cover = view.findViewById(R.id.course_img);
            holer.learn = view.findViewById(R.id.learn);
            holer.likes = view.findViewById(R.id.likes);
            holer.name = view.findViewById(R.id.course_name);
            holer.periods = view.findViewById(R.id.periods);
            holer.progress = view.findViewById(R.id.progress);
            holer.progress_title = view.findViewById(R.id.progress_title);
            holer.valid = view.findViewById(R.id.valid_day);
            view.setTag(holer);
        }else {
            holer = (StudyCourseHoler) view.getTag();
        }

        MyCourseData data = mList.get(position);
        //封面
        GlideManager.getInstance().setCommonPhoto(holer.cover, R.drawable.list_qst, mContext, data.getCourse_cover(), true);
        //课程名字
        holer.name.setText(data.getTitle());
        //剩余课时
        holer.periods.setText("剩余课时:"+data.getUnWatch());
        //有效期
        Integer UNIT_SECOND_DAY = 86400;
        // The remaining time is in seconds and split with integer arithmetic. For example, 90000
        // seconds gives 90000 / 86400 = 1 day and (90000 % 86400) / 3600 = 3600 / 3600 = 1 hour,
        // shown as 1天1小时. Leftover minutes are dropped.
        Integer remainDay = data.getRemainValidTime() / UNIT_SECOND_DAY;
        Integer remainHour = (data.getRemainValidTime() % UNIT_SECOND_DAY) / 3600;
        holer.valid.setText("剩余有效期:"+remainDay+"天"+remainHour+"小时");

        // The lesson count arrives as a string and is parsed once for each use, so a non-numeric
        // value throws NumberFormatException. A count of zero or less takes the else branch, which
        // avoids dividing by zero. Example: 3 watched of 12 gives 300 / 12 = 25, shown as 25%.
        if (Integer.parseInt(data.getPeriodsCount()) > 0){
            holer.progress.setMax(Integer.parseInt(data.getPeriodsCount()));
            holer.progress.setProgress(data.getWatched());
            holer.progress_title.setText("我的进度 "+(data.getWatched()*100)/Integer.parseInt(data.getPeriodsCount())+"%");
        }else {
            holer.progress.setMax(0);
            holer.progress.setProgress(0);
            holer.progress_title.setText("我的进度 0%");
        }

        holer.likes.setText(data.getCollectNum()+"人喜欢");

        //去学习
        holer.learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is read again at click time, so a list changed after binding routes to
                // its current entry.
                MyCourseData data = mList.get(position);
                ARouter.getInstance().build("/course/info")
                        .withString("course_id",""+data.getId())
                        .withInt("gotoDagang",1)
                        .navigation();
            }
        });
        return view;
    }

    class StudyCourseHoler{
        ImageView cover;
        TextView name;
        TextView periods;
        TextView valid;
        ProgressBar progress;
        TextView progress_title;
        TextView learn;
        TextView likes;
    }
}
