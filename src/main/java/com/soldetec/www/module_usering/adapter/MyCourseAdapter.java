/*
 * Fills each row of the user's course list with title, live status, lesson count, days left,
 * learner count, watch progress, cover image and a refund label. Every value comes from the
 * MyCourseData at the row's position. Remaining validity is treated as seconds and cut down to
 * whole days by integer division, so 200000 shows as 2 days. The only interaction is the operate
 * label, whose click goes to the MyCourseListener with CLICK_REFUND and the position.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.MyCourseData;
import com.soldetec.www.module_usering.call.MyCourseListener;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class MyCourseAdapter extends BaseAdapter {
    private List<MyCourseData> mList;
    private Context mContext;
    private MyCourseListener mListener;

    public MyCourseAdapter(List<MyCourseData> myCourseData, Context mContext, MyCourseListener listener) {
        this.mList = myCourseData;
        this.mContext = mContext;
        this.mListener = listener;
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
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CourseHolder holder;
        if (convertView == null) {
            holder = new CourseHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_mycourse_item, null);
            holder.cover_img = (ImageView) convertView.findViewById(R.id.cover_img);
            holder.learn_tv = (TextView) convertView.findViewById(R.id.learn_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.operate_tv = (TextView) convertView.findViewById(R.id.operate_tv);
            holder.periods_tv = (TextView) convertView.findViewById(R.id.periods_tv);
            holder.play_states_tv = (TextView) convertView.findViewById(R.id.play_states_tv);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
            holder.progress_title = (TextView) convertView.findViewById(R.id.progress_title);
            holder.remain_tv = (TextView) convertView.findViewById(R.id.remain_tv);
            convertView.setTag(holder);
        } else {
            holder = (CourseHolder) convertView.getTag();
        }
        MyCourseData myCourseData = mList.get(position);
        //标题
        holder.name_tv.setText(myCourseData.getTitle());
        //1->即将开始，2->直播中，其他->已结束
        switch (myCourseData.getPlayStates()) {
            case 1:
                holder.play_states_tv.setText("即将开始");
                break;
            case 2:
                holder.play_states_tv.setText("直播中");
                break;
            default:
                holder.play_states_tv.setText("已结束");
                break;
        }
        //是否到期 0，未到期，1，已到期
        if (myCourseData.getOutDate() == 1) {
            // An expired course overrides whatever live status the switch set.
            holder.play_states_tv.setText("已到期");
        }

        //课时
        holder.periods_tv.setText(myCourseData.getPeriodsCOunt() + "课时");
        //剩余时间
        holder.remain_tv.setText("距离毕业" + myCourseData.getRemainValidTime() / 60 / 60 / 24 + "天");
        //学员数量
        holder.learn_tv.setText(myCourseData.getCollectNum() + "人正在学习");
        // The lesson count arrives as a string and is parsed on each use; a non-numeric value
        // makes Integer.parseInt throw NumberFormatException. A count of zero takes this branch so
        // the percentage never divides by zero, and a max of 1 with progress 0 gives an empty bar.
        if (Integer.parseInt(myCourseData.getPeriodsCOunt()) == 0) {
            holder.progress_title.setText("0%");
            holder.progress.setMax(1);
            holder.progress.setProgress(0);
        } else {
            //看到哪一课时
            int process = myCourseData.getWatched() * 100 / Integer.parseInt(myCourseData.getPeriodsCOunt());
            // Integer division truncates the percentage: 3 of 8 lessons watched gives 300 / 8 =
            // 37%.
            holder.progress_title.setText(process + "%");
            // The bar counts lessons, not percent, so its max is the lesson count and its progress
            // is the number of lessons watched.
            holder.progress.setMax(Integer.parseInt(myCourseData.getPeriodsCOunt()));
            holder.progress.setProgress(myCourseData.getWatched());
        }
        GlideManager.getInstance().setCommonPhoto(holder.cover_img, R.drawable.list_qst, mContext, myCourseData.getCourse_cover(), true);
        // Clears any listener left from a recycled row before a branch decides whether to attach a
        // new one.
        holder.operate_tv.setOnClickListener(null);
        //可退课且未申请退课
        if (myCourseData.getRefundValid() == 1 && myCourseData.getApplyRefund() == 0) {
            holder.operate_tv.setVisibility(View.GONE);
            holder.operate_tv.setText("申请退课");
            holder.operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured position is final, so the click reports the row this bind was
                    // for.
                    mListener.onMyCourseClick(MyCourseListener.CLICK_REFUND, position);
                }
            });
        } else if (myCourseData.getApplyRefund() == 1) {
            holder.operate_tv.setVisibility(View.VISIBLE);
            holder.operate_tv.setEnabled(false);
            holder.operate_tv.setClickable(false);
            switch (myCourseData.getRefundStates()) {
                case 0:
                    holder.operate_tv.setText("退课审核中");
                    break;
                case 1:
                    holder.operate_tv.setText("已退课");
                    break;
                case 2:
                    holder.operate_tv.setText("已驳回");
                    break;
                default:
                    break;
            }
        } else {
            holder.operate_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class CourseHolder {
        TextView remain_tv;
        TextView learn_tv;
        ProgressBar progress;
        TextView progress_title;
        ImageView cover_img;
        TextView name_tv;
        TextView play_states_tv;
        TextView periods_tv;
        TextView operate_tv;
    }
}
