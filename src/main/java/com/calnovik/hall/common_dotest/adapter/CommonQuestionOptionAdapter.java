/*
 * Draws each UserOptionBean as a row and keeps the user's picks as a list of option names, seeded
 * by splitting the comma-separated userAnswer. While answering, a tap updates that list, rebuilds
 * userAnswer with StrUtils, redraws every row and reports the new string to the OptionCall from
 * setmCall. In analysis mode no tap listener is attached; rows are marked by matching option names
 * against rightAnswer and userAnswer. setClick(false) makes later taps return without any change.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.UserOptionBean;
import com.calnovik.hall.common_dotest.call.OptionCall;
import com.calnovik.hall.common_dotest.config.QuestionTypeConfig;
import com.wb.baselib.utils.StrUtils;
import com.calnovik.hall.common_dotest.view.HtmlTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of options for one question. Types 1, 4 and 103 allow a single pick; every other type toggles
 * several picks.
 */
public class CommonQuestionOptionAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserOptionBean> stringList;
    private boolean analisys;
    private String rightAnswer;
    private int questionType;

    private int selectOption = -1;
    /**
     * Starts true. Once setClick(false) is called, taps are ignored until it is set true again.
     */
    private boolean isClick=true;

    public void setClick(boolean click) {
        isClick = click;
    }

    public CommonQuestionOptionAdapter(List<UserOptionBean> stringList, Context mContext, int questionType, boolean analisys, String rightAnswer,String userAnswer) {
        this.stringList = stringList;
        this.mContext = mContext;
        this.questionType = questionType;
        this.analisys = analisys;
        this.rightAnswer = rightAnswer;
        this.userAnswer = userAnswer;
        mUserAnswerList=new ArrayList<>();

        // A null or empty answer leaves the pick list empty. "A,C" seeds the entries A and C.
        if (this.userAnswer != null && this.userAnswer.length()>0) {
            String userAns[] = this.userAnswer.split(",");
            for (int i = 0; i < userAns.length; i++) {
                mUserAnswerList.add(userAns[i]);
            }
        }
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The comma form of the picks. It is rebuilt after every tap and read as-is in analysis mode.
     */
    private String userAnswer;//用户答案

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        UserOptionBean userOptionBean = (UserOptionBean) getItem(position);

        final CommonQuestionOptionHolder holder;
        if (null == convertView) {
            holder = new CommonQuestionOptionHolder();
            // The layout is chosen only at inflation. That holds because questionType is fixed for
            // the adapter's lifetime, so a recycled row always matches.
            if (questionType==QuestionTypeConfig.RADIO_CHOICE||questionType==QuestionTypeConfig.TEST_PDT||questionType==QuestionTypeConfig.MATERIAL_RADIO_CHOICE)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_option, null);
            else
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_duooption, null);
            holder.html_htv = (HtmlTextView) convertView.findViewById(R.id.html_htv);
            holder.main_ll = (LinearLayout) convertView.findViewById(R.id.main_ll);
            holder.html_htv.setOption(true);
            convertView.setTag(holder);
        } else {
            holder = (CommonQuestionOptionHolder) convertView.getTag();
        }

        // The name and content are rebound on every call, so a recycled row shows its new option.
        holder.html_htv.setOption(userOptionBean.getOptionName());
        holder.html_htv.showTxt(userOptionBean.getOptionContext());


        if (!analisys) {
            // Uses an exact name match against the pick list. A picked option is drawn with
            // showRightOption while answering as well.
            if (mUserAnswerList.indexOf(stringList.get(position).getOptionName())>=0)
                holder.html_htv.showRightOption();
            else
                holder.html_htv.showNoDoOption();

            // The listener is set again on every bind, so it captures this row's position rather
            // than a recycled one.
            holder.html_htv.onClickOption(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("isClick",isClick+"**");
                    if (!isClick)
                        return;
                    isUserClick=true;

                    // A single pick replaces the list: with B picked, tapping C leaves only C. A
                    // multiple pick toggles: with A and C picked, tapping C leaves A, and tapping
                    // B then gives A and B, in tap order.
                    if (questionType == QuestionTypeConfig.RADIO_CHOICE||questionType==QuestionTypeConfig.TEST_PDT||questionType==QuestionTypeConfig.MATERIAL_RADIO_CHOICE) {//单选题或者判断题
                        mUserAnswerList.clear();
                        mUserAnswerList.add(stringList.get(position).getOptionName());
                    } else {//多选题
                        int posi = mUserAnswerList.indexOf(stringList.get(position).getOptionName());
                        if (posi >= 0) {
                            mUserAnswerList.remove(posi);
                        } else {
                            mUserAnswerList.add(stringList.get(position).getOptionName());
                        }
                    }
                    userAnswer = StrUtils.getInstance().ListToString(mUserAnswerList);
                    // Redraws every row before reporting, so the previous single pick loses its
                    // mark at once. The callback has no null check, so setmCall must come before
                    // the first tap.
                    CommonQuestionOptionAdapter.this.notifyDataSetChanged();
                    mCall.getUserSelectOption(userAnswer, questionType);
                }
            });
        }else {//解析模式


            if (userAnswer!=null&&!userAnswer.equals("")) {//用户开始作答了
                // Uses substring tests on the whole strings. With rightAnswer "A,C" and userAnswer
                // "A,B", A and C show right, B shows error, and D shows not done.
                if (rightAnswer.contains(userOptionBean.getOptionName()) && userAnswer.contains(userOptionBean.getOptionName()))//用户答案和正确答案都有
                    holder.html_htv.showRightOption();
                else if (rightAnswer.contains(userOptionBean.getOptionName()))//正确答案有
                    holder.html_htv.showRightOption();
                else if (userAnswer.contains(userOptionBean.getOptionName()))//学生做错的地方
                    holder.html_htv.showErrorOption();
                else
                    holder.html_htv.showNoDoOption();
            }else {//用户未开始作答
                // With no user answer, only the options found in rightAnswer are marked; the rest
                // show not done.
                if (rightAnswer.contains(userOptionBean.getOptionName()))//正确答案有
                    holder.html_htv.showRightOption();
                else if (rightAnswer.contains(userOptionBean.getOptionName()))//正确答案有
                    holder.html_htv.showRightOption();
                else
                    holder.html_htv.showNoDoOption();
            }

        }

        return convertView;
    }

    class CommonQuestionOptionHolder {
        LinearLayout main_ll;
        HtmlTextView html_htv;
    }

    private OptionCall mCall;

    public void setmCall(OptionCall mCall) {
        this.mCall = mCall;
    }

    private boolean isUserClick=false;
    private List<String> mUserAnswerList;

}
