/*
 * Shows the options of one question as rows and tracks a single selected answer string, drawing
 * the checked icon on the option whose answer equals it. Tapping an option's icon in answering
 * mode toggles that answer through setUserAnswer, which redraws the rows. The adapter then reports
 * the question position and the tapped answer to the UserOptionCall. In analysis mode, or with no
 * callback set, taps change nothing.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.QuestionOptionItemData;

import java.util.List;

public class QuestionOptionAdapter extends BaseAdapter {

    private List<QuestionOptionItemData> optionDataList;
    private Context mContext;

    /**
     * Null and empty both mean no option is selected; getView checks for both.
     */
    private String userAnswer = "";

    private int quesPosition;
    private boolean analisys;

    public QuestionOptionAdapter(List<QuestionOptionItemData> optionDataList, int quesPosition, String userAnswer, boolean analisys, Context mContext) {
        this.optionDataList = optionDataList;
        this.mContext = mContext;

        this.quesPosition = quesPosition;
        this.userAnswer = userAnswer;
        this.analisys = analisys;
    }

    private UserOptionCall mCall;

    public void setmCall(UserOptionCall mCall) {
        this.mCall = mCall;
    }

    public interface UserOptionCall {
        void userOption(int quesPosition, String answer);
    }

    /**
     * Passing the currently selected answer again clears it, and any other value replaces it.
     * Example: with "B" selected, setUserAnswer("B") leaves "", while setUserAnswer("C") leaves
     * "C".
     */
    public void setUserAnswer(String userAnswer) {

        if (this.userAnswer != null && this.userAnswer.length() > 0 && this.userAnswer.equals(userAnswer)) {//两次点到一个答案清除答案
            this.userAnswer = "";
        } else {//修改用户答案
            this.userAnswer = userAnswer;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return optionDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionOptionItemData optionData = (QuestionOptionItemData) getItem(position);
        QuesOptionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_course_ques_optionitem, null);
            holder = new QuesOptionHolder();
            holder.conent_tv = (TextView) convertView.findViewById(R.id.conent_tv);
            holder.option_img = (ImageView) convertView.findViewById(R.id.option_img);
            convertView.setTag(holder);
        } else {
            holder = (QuesOptionHolder) convertView.getTag();
        }
        // An option is drawn checked only when userAnswer is non-empty and equals the option's own
        // answer. Every other row gets the empty circle, which also resets recycled rows.
        if (userAnswer == null || !(userAnswer.length() > 0) || !optionData.getAnswer().equals(userAnswer)) {
            holder.option_img.setImageResource(R.drawable.question_circle);
        } else {
            holder.option_img.setImageResource(R.drawable.question_checked);
        }
        holder.conent_tv.setText(optionData.getAnswer() + "." + optionData.getContent());
        holder.option_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null) {
                    return;
                }
                if (analisys) {//当前是解析
                    return;
                } else {//当前是答题
                    // The callback receives the tapped answer, not the resulting state, so a tap
                    // that cleared "B" still reports "B" for quesPosition.
                    setUserAnswer(optionData.getAnswer());
                    mCall.userOption(quesPosition, optionData.getAnswer());
                }
            }
        });
        return convertView;
    }

    class QuesOptionHolder {
        TextView conent_tv;
        ImageView option_img;
    }
}
