/*
 * Shows a course report as one flat list in which each entry's flag picks its layout. Flags 0 and
 * 2 are section headers titled for the in-class test or the after-class practice. Flags 1 and 3
 * are questions shown with their options and, always, the correct answer and explanation. getView
 * sends each entry to getOneView or getTwoView, and question titles are numbered by
 * getQuestionNumber, which counts from the nearest header before them.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.CourseReportData;
import com.soldetec.www.module_usering.bean.QuestionItemBean;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class CourseReportAdapter extends BaseAdapter {
    /**
     * Headers and questions share this list, so a position counts both kinds of row.
     */
    private List<CourseReportData> courseReportDataLists;

    private Context mContext;

    public CourseReportAdapter(List<CourseReportData> courseReportDataLists, Context mContext) {
        this.courseReportDataLists = courseReportDataLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseReportDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return courseReportDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseReportData courseReportData = (CourseReportData) getItem(position);
        // Passing null instead of convertView makes each call inflate a new row, so header and
        // question layouts are never mixed up through recycling.
        if (courseReportData.getFlag() == 0 || courseReportData.getFlag() == 2) {
            return getOneView(position, null);
        } else if (courseReportData.getFlag() == 1 || courseReportData.getFlag() == 3) {
            return getTwoView(position, null);
        } else {
            return null;
        }
    }

    /**
     * 第一种布局
     */
    public View getOneView(int position, View convertView) {
        final MyQuesOneHolder holder;
        CourseReportData courseReportData = (CourseReportData) getItem(position);
        if (convertView == null) {
            holder = new MyQuesOneHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_item_myreport, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        } else {
            holder = (MyQuesOneHolder) convertView.getTag();
        }
        // Flag 0 gets the in-class test title; flag 2, the only other flag routed here, gets the
        // after-class practice title.
        if (courseReportData.getFlag() == 0) {
            holder.title_tv.setText("随堂测");
        } else {
            holder.title_tv.setText("课后练习");
        }
        return convertView;
    }

    /**
     * 第二种布局
     */
    public View getTwoView(int position, View convertView) {
        final MyQuesTwoHolder holder;
        CourseReportData courseReportData = (CourseReportData) getItem(position);

        QuestionItemBean questionItemBean = courseReportData.getQuestionItemBean();
        if (convertView == null) {
            holder = new MyQuesTwoHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_course_quesitem, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.options_lv = (MyListView) convertView.findViewById(R.id.options_lv);
            holder.append_img = (ImageView) convertView.findViewById(R.id.append_img);
            holder.jiexi_ll = (LinearLayout) convertView.findViewById(R.id.jiexi_ll);
            holder.answer_tv = (TextView) convertView.findViewById(R.id.answer_tv);
            holder.jiexi_tv = (TextView) convertView.findViewById(R.id.jiexi_tv);
            convertView.setTag(holder);
        } else {
            holder = (MyQuesTwoHolder) convertView.getTag();
        }
        holder.title_tv.setText(getQuestionNumber(position) + "." + questionItemBean.getQues_stem());
        // Analysis mode is fixed to true here, and the stored user answer is passed along with the
        // row's list position.
        QuestionOptionAdapter questionOptionAdapter = new QuestionOptionAdapter(questionItemBean.getQues_option(), position, questionItemBean.getUser_answer(), true, mContext);
        holder.options_lv.setAdapter(questionOptionAdapter);
        holder.options_lv.setDivider(null);
        // No branch hides the image; since getView always supplies a freshly inflated row, the
        // layout's own default visibility applies when no path is set.
        if (!TextUtils.isEmpty(questionItemBean.getAppendFilePath())) {
            GlideManager.getInstance().setCommonPhoto(holder.append_img, R.drawable.list_qst, mContext, questionItemBean.getAppendFilePath(), true);
            holder.append_img.setVisibility(View.VISIBLE);
        }
        // The explanation block is always shown here, unlike the quiz adapter, where it depends on
        // the analysis flag.
        holder.jiexi_ll.setVisibility(View.VISIBLE);
        holder.answer_tv.setText("正确答案：" + questionItemBean.getRight_answer());
        holder.jiexi_tv.setText("解析：" + questionItemBean.getQues_analysis());
        return convertView;
    }

    /**
     * Walks from the start of the list up to position, adding one for each question row and
     * resetting to zero at each header, so the result is the question's index within its section.
     * For flags [0,1,1,2,1], position 2 gives 2 and position 4 gives 1. The cost grows with
     * position on every bind.
     */
    private int getQuestionNumber(int position) {
        int number = 0;
        for (int i = 0; i <= position; i++) {
            int flag = courseReportDataLists.get(i).getFlag();
            if (flag == 1 || flag == 3) {
                number++;
            } else {
                // Each header starts its section at 1, as the quiz screen numbered it.
                number = 0;
            }
        }
        return number;
    }

    class MyQuesOneHolder {
        TextView title_tv;
    }

    class MyQuesTwoHolder {
        TextView title_tv;
        MyListView options_lv;
        ImageView append_img;
        TextView answer_tv;
        TextView jiexi_tv;
        LinearLayout jiexi_ll;
    }
}
