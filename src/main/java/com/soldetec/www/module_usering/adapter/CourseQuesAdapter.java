/*
 * Binds a list of quiz questions into rows, each with its stem, a nested option list, an optional
 * attached image and, in analysis mode, the correct answer and explanation. The user's picks are
 * kept in the static userAnswerList, one string per question. Each row's QuestionOptionAdapter
 * fills that list through a callback, and getAnswerList returns the same list for reading. Because
 * the list is static, all instances share it, and each constructor call replaces it with fresh
 * empty slots.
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
import com.soldetec.www.module_usering.bean.QuestionItemBean;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CourseQuesAdapter extends BaseAdapter {
    private List<QuestionItemBean> questionList;
    private Context mContext;
    private boolean analisys;
    /**
     * Static, so it is shared by all instances and outlives this adapter; an empty string means
     * the question has no answer yet.
     */
    public static List<String> userAnswerList;

    public List<String> getAnswerList() {
        return userAnswerList;
    }

    /**
     * Replaces the questions and the mode, and pads userAnswerList with empty slots so that it
     * has one entry per question.
     */
    public void setData(List<QuestionItemBean> list,boolean analysis) {
        this.questionList = list;
        this.analisys = analysis;
        // Only grows the list: stored answers are kept, and a shorter new list leaves the extra
        // slots in place. With 3 stored answers and 5 questions, two empty strings are added.
        while (userAnswerList.size() < list.size()) {
            userAnswerList.add("");
        }
        this.notifyDataSetChanged();
    }

    public CourseQuesAdapter(List<QuestionItemBean> questionList, boolean analisys, Context mContext) {
        this.questionList = questionList;
        this.mContext = mContext;
        this.analisys = analisys;
        //用户的答案初始化
        userAnswerList=new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            userAnswerList.add("");
        }
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CourseQuesHolder holder;
        // Views are looked up once per inflated row and then fetched from the tag when the row is
        // reused.
        if (convertView == null) {
            holder = new CourseQuesHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_course_quesitem, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.options_lv = (MyListView) convertView.findViewById(R.id.options_lv);
            holder.append_img = (ImageView) convertView.findViewById(R.id.append_img);
            holder.jiexi_ll = (LinearLayout) convertView.findViewById(R.id.jiexi_ll);
            holder.answer_tv = (TextView) convertView.findViewById(R.id.answer_tv);
            holder.jiexi_tv = (TextView) convertView.findViewById(R.id.jiexi_tv);
            convertView.setTag(holder);
        } else {
            holder = (CourseQuesHolder) convertView.getTag();
        }
        QuestionItemBean questionItemBean = (QuestionItemBean) getItem(position);
        // Numbering is one-based, so position 0 shows as "1." before the stem.
        holder.title_tv.setText((position + 1) + "." + questionItemBean.getQues_stem());
        // A new option adapter is built on every bind, so a recycled row never keeps the options
        // of the question it showed before.
        final QuestionOptionAdapter questionOptionAdapter = new QuestionOptionAdapter(questionItemBean.getQues_option(), position, questionItemBean.getUser_answer(), analisys, mContext);
        questionOptionAdapter.setmCall(new QuestionOptionAdapter.UserOptionCall() {
            @Override
            public void userOption(int position, String option) {
                if (userAnswerList.get(position).equals(option)) {
                     userAnswerList.set(position,"");
                } else {
                     userAnswerList.set(position,option);
                }
            }
        });
        holder.options_lv.setAdapter(questionOptionAdapter);
        holder.options_lv.setDivider(null);
        // Rows without an attachment hide the image, so a recycled row does not keep a previous
        // question's picture.
        if (!TextUtils.isEmpty(questionItemBean.getAppendFilePath())) {
            GlideManager.getInstance().setCommonPhoto(holder.append_img, R.drawable.list_qst, mContext, questionItemBean.getAppendFilePath(), true);
            holder.append_img.setVisibility(View.VISIBLE);
        } else {
            holder.append_img.setVisibility(View.GONE);
        }
        if (analisys) {
            holder.jiexi_ll.setVisibility(View.VISIBLE);
            holder.answer_tv.setText("正确答案：" + questionItemBean.getRight_answer());
            holder.jiexi_tv.setText("解析：" + questionItemBean.getQues_analysis());
        } else {
            holder.jiexi_ll.setVisibility(View.GONE);
        }
        return convertView;
    }

    class CourseQuesHolder {
        TextView title_tv;
        MyListView options_lv;
        ImageView append_img;
        TextView answer_tv;
        TextView jiexi_tv;
        LinearLayout jiexi_ll;
    }
}
