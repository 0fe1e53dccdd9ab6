/*
 * Lists questions, each with its own option list, an optional attached image and, in analysis
 * mode, the right answer and explanation. The chosen answers live in the static userAnswerList,
 * one string per question, with "" meaning unanswered. An option callback toggles the answer and
 * writes it into both the list and the question bean. A constructor must run before setData or
 * getAnswerList, because only the constructor creates userAnswerList.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.QuestionItemBean;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目解析 开始答题 通用
 */
public class CourseQuesAdapter extends BaseAdapter {
    private List<QuestionItemBean> questionList;
    private Context mContext;
    private boolean analisys;
    /**
     * Static, so all instances share one list, and each constructor replaces it with a new one.
     */
    public static List<String> userAnswerList;


    public List<String> getAnswerList(){
        return userAnswerList;
    }

    /**
     * Resets every answer to "" while keeping one slot per new question, then redraws.
     */
    public void setData(List<QuestionItemBean> questionList,boolean analisys) {
        this.questionList = questionList;
        this.analisys = analisys;
        userAnswerList.clear();
        for(int i=0;i<questionList.size();i++){
            userAnswerList.add("");
        }
        notifyDataSetChanged();
    }

    public CourseQuesAdapter(List<QuestionItemBean> questionList,boolean analisys,Context mContext) {
        this.questionList = questionList;
        this.mContext = mContext;
        this.analisys = analisys;
        userAnswerList = new ArrayList<String>();
        for(int i=0;i<questionList.size();i++){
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
        final QuestionItemBean question = (QuestionItemBean) getItem(position);
        CourseQuesHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_course_quesitem, null);
            holder = new CourseQuesHolder();
            holder.title_tv = convertView.findViewById(R.id.title_tv);  //标题
            holder.options_lv = convertView.findViewById(R.id.options_lv);
            holder.append_img = convertView.findViewById(R.id.append_img);
            holder.jiexi_ll = convertView.findViewById(R.id.jiexi_ll);
            holder.answer_tv = convertView.findViewById(R.id.answer_tv);
            holder.jiexi_tv = convertView.findViewById(R.id.jiexi_tv);
            convertView.setTag(holder);
        } else {
            holder = (CourseQuesHolder) convertView.getTag();
        }

        //设置标题
        holder.title_tv.setText((position+1)+"."+question.getQues_stem());

        //设置选项内容
        final QuestionOptionAdapter adapter = new QuestionOptionAdapter(question.getQues_option(), position, question.getUser_answer(), analisys, mContext);
        adapter.setmCall(new QuestionOptionAdapter.UserOptionCall() {
            @Override
            public void userOption(int pos, String userOption) {
                //设置生成选中用户的答案
                //与原答案相同就清空，否则替换为新答案
                if(userAnswerList.get(pos).equals(userOption)){
                    userAnswerList.set(pos,"");
                    question.setUser_answer("");
                }else{
                    userAnswerList.set(pos,userOption);
                    question.setUser_answer(userOption);
                }
            }
        });
        holder.options_lv.setAdapter(adapter);
        holder.options_lv.setDivider(null);

        //设置附带的图片
        if (!TextUtils.isEmpty(question.getAppendFilePath())) {
            GlideManager.getInstance().setCommonPhoto(holder.append_img, R.drawable.list_qst, mContext, question.getAppendFilePath(),true);
            holder.append_img.setVisibility(View.VISIBLE);
        } else {
            holder.append_img.setVisibility(View.GONE);
        }


        //判断是否含有解析数据
        if (analisys) {
            holder.jiexi_ll.setVisibility(View.VISIBLE);

            holder.answer_tv.setText("正确答案："+question.getRight_answer());
            holder.jiexi_tv.setText("解析："+question.getQues_analysis());
        } else {
            holder.jiexi_ll.setVisibility(View.GONE);
        }

        return convertView;
    }

    class CourseQuesHolder {
        TextView title_tv;  //标题内容
        ImageView append_img; //题目附带的图片
        MyListView options_lv; //选项
        LinearLayout jiexi_ll; //解析
        TextView answer_tv;
        TextView jiexi_tv;
    }
}
