/*
 * Lists results per question type, one row per MkCountTypeBean, showing score, type name, correct
 * rate and a ring of right answers against answered ones. Rows are recycled through a holder that
 * caches their four child views, and every bind rewrites all of them, so no values carry over
 * between types.
 */
package com.calnovik.hall.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.calnovik.hall.module_count.R;
import com.calnovik.hall.module_count.bean.MkCountTypeBean;
import com.wb.baselib.utils.StrUtils;

import java.util.List;

public class MkQuestionTypeAdapter extends BaseAdapter {

    private List<MkCountTypeBean> quesTypeList;
    private Context mContext;

    /**
     * The list must not be null, because getCount reads its size.
     */
    public MkQuestionTypeAdapter(List<MkCountTypeBean> quesTypeList, Context mContext) {
        this.quesTypeList = quesTypeList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return quesTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return quesTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem returns the list entry directly, so the cast matches the constructor's element
        // type.
        MkCountTypeBean data = (MkCountTypeBean) getItem(position);
        QuestionHolder holder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_qustiontype_layout,null);
            holder = new QuestionHolder();
            holder.circleProgressView2 = (CircleProgressView) convertView.findViewById(R.id.circleProgressView2);
            holder.point_tv = (TextView) convertView.findViewById(R.id.point_tv);
            holder.questype_tv = (TextView) convertView.findViewById(R.id.questype_tv);
            holder.correct_rate_tv = (TextView) convertView.findViewById(R.id.correct_rate_tv);
            convertView.setTag(holder);
        }
        else {
            holder = (QuestionHolder) convertView.getTag();
        }
        // The type code from getQues_type goes unchanged to StrUtils to get its display name.
        holder.point_tv.setText(data.getScore()+"");
        holder.questype_tv.setText(StrUtils.getInstance().getTestTypeStr(data.getQues_type()));
        // The rate counts only answered questions, unlike the summary row. For example, 3 right
        // and 1 wrong give "75.0%". With both at 0, the text reads "0.0%".
        holder.correct_rate_tv.setText((data.getRight()+data.getWrong()==0?0f:data.getRight()*100f/(data.getRight()+data.getWrong()))+"%");
        // The ring's maximum is the answered count and its progress is the right count. For
        // example, 3 right and 1 wrong draw 3 of 4, which matches the "75.0%" text.
        holder.circleProgressView2.setmMaxProgressValue(data.getRight()+data.getWrong());
        holder.circleProgressView2.setProgress(data.getRight());
        return convertView;
    }
    class QuestionHolder{
        /**
         * Cached children of one type row, found once when the row is inflated.
         */
        CircleProgressView circleProgressView2;
        TextView point_tv;
        TextView questype_tv;
        TextView correct_rate_tv;
    }
}
