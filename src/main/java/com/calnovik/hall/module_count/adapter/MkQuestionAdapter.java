/*
 * Fills an answer-sheet grid with one numbered cell per MkCountQuesBean, coloured by whether the
 * question was answered right, wrong or not at all. Cells are recycled through a holder that also
 * keeps the layout's own background and text colours, so a cell reused for a question with another
 * code can be reset. MkCountTwoAdapter creates one of these per group and reads getItem back when
 * a cell is tapped.
 */
package com.calnovik.hall.module_count.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_count.R;
import com.calnovik.hall.module_count.bean.MkCountQuesBean;

import java.util.List;

public class MkQuestionAdapter extends BaseAdapter {
    private List<MkCountQuesBean> quesDataList;
    private Context mContext;

    public MkQuestionAdapter(List<MkCountQuesBean> quesDataList, Context mContext) {
        this.quesDataList = quesDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return quesDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself. The tap handler in MkCountTwoAdapter casts what
        // getItemAtPosition returns to MkCountQuesBean, so the item type must stay the same.
        return quesDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since the list gives no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MkCountQuesBean data = (MkCountQuesBean) getItem(position);
        QuestionHolder holder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_qustion_layout,null);
            holder = new QuestionHolder();
            holder.questiontv = (TextView) convertView.findViewById(R.id.question_tv);
            // The defaults are read right after inflating, before any branch below has changed the
            // view. Read later from a recycled cell, they would capture colours set for another
            // question.
            holder.defaultBackground = holder.questiontv.getBackground();
            holder.defaultTextColors = holder.questiontv.getTextColors();
            convertView.setTag(holder);
        }
        else {

            holder = (QuestionHolder) convertView.getTag();
        }

        holder.questiontv.setText(data.getQues_num());
        // Codes "1", "2" and "3" select the right, error and nodo backgrounds. getIs_right() must
        // not be null, since equals is called on it. Any other code restores the cell's original
        // background and text colour from the layout.
        if (data.getIs_right().equals("1"))
        {

            holder.questiontv.setBackgroundResource(R.drawable.count_right_bg);
            holder.questiontv.setTextColor(Color.WHITE);
        }
        else if (data.getIs_right().equals("2"))
        {
            holder.questiontv.setBackgroundResource(R.drawable.count_error_bg);
            holder.questiontv.setTextColor(Color.WHITE);
        }
        else if (data.getIs_right().equals("3"))
        {
            holder.questiontv.setBackgroundResource(R.drawable.count_nodo_bg);
            holder.questiontv.setTextColor(Color.BLACK);
        }
        else
        {
            // Putting back the saved drawable and ColorStateList undoes whatever an earlier
            // question set on this recycled cell.
            holder.questiontv.setBackgroundDrawable(holder.defaultBackground);
            holder.questiontv.setTextColor(holder.defaultTextColors);
        }

        return convertView;
    }
    class QuestionHolder{
        /**
         * The cell's TextView, with the layout defaults captured when it was first inflated.
         */
        TextView questiontv;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;
    }
}
