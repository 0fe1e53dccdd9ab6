/*
 * Shows the options of one choice question as rows and marks the option whose letter equals the
 * current user answer with a checked image. The answer is held as a single string. Tapping an
 * option's image toggles it through setUserAnswer, redraws the list, and reports the question's
 * position and the tapped letter to the UserOptionCall callback. When the analysis flag is set, or
 * no callback has been given through setmCall, taps change nothing.
 */
package com.soldetec.www.module_usering.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.QuestionOptionItemData;

import java.util.List;

/**
* @Description: 单选/多选选项adapter
*/
public class QuestionOptionAdapter extends BaseAdapter {
    private List<QuestionOptionItemData> optionDataList;
    private Context mContext;
    /**
     * Letter of the chosen option, or "" when nothing is chosen. It must not be null, since
     * setUserAnswer and getView both call length() on it.
     */
    private String userAnswer;
    /**
     * When true the options are locked: taps are ignored and only the answer passed to the
     * constructor is displayed.
     */
    private boolean analisys;
    private int questionPosition;

    private UserOptionCall mCall;

    public void setmCall(UserOptionCall mCall) {
        this.mCall = mCall;
    }

    public QuestionOptionAdapter(List<QuestionOptionItemData> optionDataList,int questionPosition, String userAnswer , boolean analisys , Context mContext) {
        this.optionDataList = optionDataList;
        this.mContext = mContext;
        this.questionPosition = questionPosition;
        this.userAnswer = userAnswer;
        this.analisys = analisys;
    }

    /**
     * Works as a toggle. With "A" stored, passing "A" clears it to "" and passing "B" replaces it
     * with "B"; with nothing stored, the new value is taken as is. The redraw at the end moves the
     * checked image.
     */
    public void setUserAnswer(String userAnswer) {
        if (this.userAnswer.length() > 0) {
            if (this.userAnswer.equals(userAnswer)){
                this.userAnswer = "";
            }else {
                this.userAnswer = userAnswer;
            }
        }else {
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final QuestionOptionItemData optionData = (QuestionOptionItemData) getItem(position);
        QuesOptionHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_course_ques_optionitem,null);
            holder = new QuesOptionHolder();

            holder.conent_tv = (TextView) convertView.findViewById(R.id.conent_tv);
            holder.option_img = (ImageView) convertView.findViewById(R.id.option_img);
            convertView.setTag(holder);
        }else {
            holder = (QuesOptionHolder) convertView.getTag();
        }

        // At most one letter can be stored, so only rows whose letter equals it exactly are
        // checked. With "" every row shows the empty circle.
        if(userAnswer.length() > 0 ){
            if (optionData.getAnswer().equals(userAnswer)){
                holder.option_img.setImageResource(R.drawable.question_checked);
            }else{
                holder.option_img.setImageResource(R.drawable.question_circle);
            }
        }else{
            holder.option_img.setImageResource(R.drawable.question_circle);
        }

        // Letter and content are joined with a dot, so "A" and "Paris" show as "A.Paris".
        holder.conent_tv.setText(optionData.getAnswer()+"."+optionData.getContent());

        // A new listener is set on every bind, so a recycled image always reports the option
        // currently bound to it.
        holder.option_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall == null){
                    return;
                }
                if(analisys){
                    //选项已锁定不可修改
                    return;
                }
                // The callback still receives the tapped letter when this tap has just toggled the
                // stored answer back to "".
                QuestionOptionAdapter.this.setUserAnswer(optionData.getAnswer());
                mCall.userOption(QuestionOptionAdapter.this.questionPosition,optionData.getAnswer());
            }
        });

        return convertView;
    }

    class QuesOptionHolder{
        TextView conent_tv;
        ImageView option_img;
    }

    public interface UserOptionCall {
        /**
         * The first argument receives questionPosition from the adapter: the question's row position
         * in the question list, not an option's position.
         */
        void userOption(int position, String option);
    }

}
