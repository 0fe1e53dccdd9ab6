/*
 * Lays out a matching question as five fixed rows: the stem, the first half of the options, the
 * second half, a LineLinkSelectAdapter list where the matches are made, and the analysis block.
 * configOptions runs in the constructor, before any row reads the option list. Each position has
 * its own view type, so a recycled view passed to a builder was always inflated by that same
 * builder and its holder cast holds. The analisys flag switches the select list and the analysis
 * block between answering and review.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.bean.UserOptionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.call.UserLookAnalisysCall;
import com.calnovik.hall.common_dotest.view.HtmlTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 连线题
 */
public class LineLinkAdapter extends BaseAdapter {
    private Context mContext;
    private QuestionBean questionBankBean;
    private boolean analisys; //是否显示答案的标志
    //题目答案接口
    private QuestionCallback mCall;
    /**
     * 查看答案解析接口
     */
    private UserLookAnalisysCall userLookAnalisysCall;
    public void setmCall(QuestionCallback mCall) {
        this.mCall = mCall;
    }

    /**
     * 连线题构造函数
     * @param questionBankBean  题对象
     * @param mContext 上下文
     * @param   analisys 为true表示是查看解析，否则是答题
     */
    public LineLinkAdapter(QuestionBean questionBankBean, Context mContext, boolean analisys) {
        this.analisys=analisys;
        this.questionBankBean = questionBankBean;
        this.mContext = mContext;
        // The context must implement UserLookAnalisysCall, otherwise this cast throws
        // ClassCastException when the adapter is built.
        userLookAnalisysCall= (UserLookAnalisysCall) mContext;
        this.questionBankBean.configOptions();
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to getCount and match getItemViewType returning the position, so each of
        // the five rows gets its own recycling pool.
        return 5;
    }
    @Override
    public int getCount() {
        return 5;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * 返回第几类
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * @param position    当前位置
     * @param convertView 缓存
     * @return 当前显示的子条目
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions outside 0 to 4 return null; getCount returns 5, so they are never requested.
        switch (position) {
            case 0:
                return getQuesTitle(position, convertView);
            case 1:
                return getQuesPreOption(position, convertView);
            case 2:
                return getQuesBackOption(position, convertView);
            case 3:
                return getSelect(position, convertView);
            case 4:
                return getAnalyse(position,convertView);
            default:
                return null;
        }
    }

    private View getQuesTitle(int position, View convertView) {
        LinkTitleHolder holder;
        if (convertView == null) {
            holder = new LinkTitleHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_option, null);
            holder.html_htv = (HtmlTextView) convertView.findViewById(R.id.html_htv);
            holder.html_htv.setOption(false);
            convertView.setTag(holder);
        } else {
            holder = (LinkTitleHolder) convertView.getTag();
        }

        holder.html_htv.showTxt(questionBankBean.getQuestionStem());
        return convertView;
    }

    class LinkTitleHolder {
        HtmlTextView html_htv;
    }

    private View getQuesPreOption(int position, View convertView) {
        LinkListHolder holder;
        if (convertView == null) {
            holder = new LinkListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_mylistview, null);
            holder.mylistview = (ListView) convertView.findViewById(R.id.mylistview);
            convertView.setTag(holder);
        } else {
            holder = (LinkListHolder) convertView.getTag();
        }

        // Left column: options are taken in order until half the list, by integer division, has
        // been collected. With 5 options, 5/2 = 2, so options 0 and 1 go here.
        List<UserOptionBean> optionBeen = new ArrayList<>();
        for (UserOptionBean bean:questionBankBean.getOptionsList()) {
            if(optionBeen.size()>=questionBankBean.getOptionsList().size()/2){
                break;
            }
            optionBeen.add(bean);
        }
        // A new option adapter is built on every bind, so the list always reflects the current
        // option list.
        LineLinkOptionAdapter mAdapter = new LineLinkOptionAdapter(optionBeen, mContext);
        holder.mylistview.setAdapter(mAdapter);

        return convertView;
    }

    private View getQuesBackOption(int position, View convertView) {
        LinkListHolder holder;
        if (convertView == null) {
            holder = new LinkListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_mylistview, null);
            holder.mylistview = (ListView) convertView.findViewById(R.id.mylistview);
            convertView.setTag(holder);
        } else {
            holder = (LinkListHolder) convertView.getTag();
        }

        List<UserOptionBean> optionBeen = new ArrayList<>();
        // Right column: every index from size/2 onward. With 5 options these are indices 2, 3 and
        // 4, so an odd count puts the extra option here, and the two columns together hold each
        // option once.
        for (int i = 0; i < questionBankBean.getOptionsList().size(); i++) {
            if(i>=questionBankBean.getOptionsList().size()/2){
                optionBeen.add(questionBankBean.getOptionsList().get(i));
            }
        }
        LineLinkOptionAdapter mAdapter = new LineLinkOptionAdapter(optionBeen, mContext);
        holder.mylistview.setAdapter(mAdapter);

        return convertView;
    }

    private View getSelect(int position, View convertView) {
        LinkListHolder holder;
        if (convertView == null) {
            holder = new LinkListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_mylistview, null);
            holder.mylistview = (ListView) convertView.findViewById(R.id.mylistview);

            convertView.setTag(holder);
        } else {
            holder = (LinkListHolder) convertView.getTag();
        }
        // The left-column size (size/2) is passed together with the stored correct-answer and
        // user-answer strings and the analysis flag. The callback is set on each new adapter so
        // that matches made in the select list reach mCall.
        LineLinkSelectAdapter mAdapter = new LineLinkSelectAdapter(questionBankBean,
                questionBankBean.getOptionsList().size() / 2, mContext, analisys,
                questionBankBean.getRightAnswer(), questionBankBean.getUserAnswer());
        holder.mylistview.setAdapter(mAdapter);
        mAdapter.setMCall(mCall);

        return convertView;
    }

    class LinkListHolder {
        private ListView mylistview;
    }

    /**
     * 获取解析视图
     * @param position
     * @param convertView
     * @return
     */
    private View getAnalyse(int position, View convertView) {
        LinkAnalyseHolder holder;
        if (convertView == null) {
            holder = new LinkAnalyseHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_lookasyn_writing, null);
            holder.main_ll= (LinearLayout) convertView.findViewById(R.id.main_ll);
            holder.user_right_tv = (HtmlTextView) convertView.findViewById(R.id.user_right_tv);
            holder.user_right_title= (TextView) convertView.findViewById(R.id.user_right_title);
            holder.jx_tv = (HtmlTextView) convertView.findViewById(R.id.jx_tv);
            holder.jx_tv.setOption(false);
            convertView.setTag(holder);
        } else {
            holder = (LinkAnalyseHolder) convertView.getTag();
        }
        // Analysis mode shows only the explanation and hides the user-answer title and text.
        if(analisys) {
            holder.main_ll.setVisibility(View.VISIBLE);
            holder.user_right_tv.setVisibility(View.GONE);
            holder.user_right_title.setVisibility(View.GONE);
            // A null or empty analysis shows the "no analysis yet" placeholder instead.
            if(questionBankBean.getAnalysis()!=null && questionBankBean.getAnalysis().length()>0) {
                holder.jx_tv.showTxt(questionBankBean.getAnalysis());
            }else{
                holder.jx_tv.showTxt("暂无解析");
            }
        }else{
            holder.main_ll.setVisibility(View.GONE);
        }
        return convertView;
    }

    class LinkAnalyseHolder{
        LinearLayout main_ll;
        HtmlTextView user_right_tv;
        HtmlTextView jx_tv;
        TextView user_right_title;
    }

}
