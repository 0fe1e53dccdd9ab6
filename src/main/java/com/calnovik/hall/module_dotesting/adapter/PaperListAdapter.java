/*
 * Shows a list of PaperListBean items as rows of dotest_paper_item_layout, one row per list
 * element. getView reuses a recycled row when it gets one. Otherwise it inflates a new row, finds
 * the child views once and caches them in a ViewHolder stored as the row's tag. Each bind resets
 * the labels and layout visibility, then fills in the name, difficulty, done count and a status
 * chosen from the report ID and report state. The list is kept by reference, not copied, so
 * getCount and getView read whatever it holds when they run.
 */
package com.calnovik.hall.module_dotesting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.module_dotesting.R;
import com.calnovik.hall.module_dotesting.bean.PaperListBean;

import java.util.List;

/**
 * 描述：试卷列表
 */

public class PaperListAdapter extends BaseAdapter {
    private List<PaperListBean> mData;
    private Context mContext;

    public PaperListAdapter(List<PaperListBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by their id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        PaperListBean paperListBean = mData.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dotest_paper_item_layout, null);
            viewHolder.level_name_tv = convertView.findViewById(R.id.level_name_tv);

            viewHolder.dotest_tv = convertView.findViewById(R.id.dotest_tv);

            viewHolder.difficulty_tv = convertView.findViewById(R.id.level_difficulty_tv);
            viewHolder.done_tv = convertView.findViewById(R.id.level_done_tv);
            viewHolder.finish_tv = convertView.findViewById(R.id.level_finish_tv);
            viewHolder.count_layout = convertView.findViewById(R.id.count_layout);
            viewHolder.time_layout = convertView.findViewById(R.id.time_layout);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.has_exam = convertView.findViewById(R.id.has_exam);
            // The holder is stored as the tag, so a recycled row skips the findViewById lookups
            // and takes the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.level_name_tv.setText(paperListBean.getName());
        // A recycled row may still show "查看报告" from an earlier item. The button text is reset here
        // before the status check below may change it.
        viewHolder.dotest_tv.setText("开始做题");
        viewHolder.count_layout.setVisibility(View.VISIBLE);
        viewHolder.time_layout.setVisibility(View.GONE);

        viewHolder.difficulty_tv.setText("难度 " + (paperListBean.getDifficulty() == null ? "1" : paperListBean.getDifficulty()));
        viewHolder.done_tv.setText(paperListBean.getDoneCount() + "已做");

        // When both values are nonzero and either is positive, the row is marked finished and the
        // button shows the report; for example report 8 with state 2. With report 0 the row reads
        // unanswered. With report 8 and state 0 it reads in progress.
        if (paperListBean.getReportID() != 0 && paperListBean.getReportStates() != 0) {
            if (paperListBean.getReportID() > 0 || paperListBean.getReportStates() > 0) {
                viewHolder.finish_tv.setText("已做完");
                viewHolder.dotest_tv.setText("查看报告");
            }
        } else {
            if (paperListBean.getReportID() == 0) {
                viewHolder.finish_tv.setText("未作答");
            } else {
                viewHolder.finish_tv.setText("进行中");
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView level_name_tv;
        TextView dotest_tv;

        RelativeLayout count_layout;
        TextView difficulty_tv;
        TextView done_tv;
        TextView finish_tv;

        RelativeLayout time_layout;
        TextView time;

        TextView has_exam;

    }

}
