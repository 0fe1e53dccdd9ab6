/*
 * Shows one cloze question as a fixed list of four rows. Row 0 is the question stem, row 1 lists
 * the first half of the options through LineLinkOptionAdapter, row 2 lists the second half through
 * ClozeQuestionOptionAdapter, and row 3 is the analysis panel. Each position is its own view type,
 * so ListView hands a recycled view back only to the row that built it, and the holder cast
 * matches. Picks made in row 2 go on to the ClozeOptionCall given to setmCall. Later, updateItem
 * fills row 3 in place, and its button reports back through the Context, which must implement
 * UserLookAnalisysCall.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.calnovik.hall.common_dotest.call.ClozeOptionCall;
import com.calnovik.hall.common_dotest.call.UserLookAnalisysCall;
import com.calnovik.hall.common_dotest.view.HtmlTextView;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 完型做题页
 */
public class ClozeTestAdapter extends BaseAdapter {

    private Context mContext;
    private QuestionBean questionBankBean;
    /**
     * Passed to the row-2 option adapter, and decides whether row 3's analysis panel starts
     * visible.
     */
    private boolean analisys;
    private ClozeOptionCall mCall;

    /**
     * May be called after the rows are built, because the row-2 relay reads mCall at click time.
     */
    public void setmCall(ClozeOptionCall mCall) {
        this.mCall = mCall;
    }

    private UserLookAnalisysCall userLookAnalisysCall;

    public ClozeTestAdapter(QuestionBean questionBankBean, Context mContext, boolean analisys) {
        this.analisys = analisys;
        this.questionBankBean = questionBankBean;
        this.mContext = mContext;
        // Throws ClassCastException here if the Context does not implement UserLookAnalisysCall.
        userLookAnalisysCall = (UserLookAnalisysCall) mContext;
        // Runs once before any getView, so the option list that rows 1 and 2 split is the one
        // after configOptions.
        this.questionBankBean.configOptions();
    }

    @Override
    public int getCount() {
        // Fixed at four rows whatever the number of options; positions 0 to 3 map one-to-one to
        // the view types below.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // Rows read straight from questionBankBean, so there is no per-row item object.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a position outside 0 to 3 reaches the final null, and getCount never produces one.
        if (getItemViewType(position) == 0)
            return getOneView(position, convertView);
        else if (getItemViewType(position) == 1)
            return getTwoView(position, convertView);
        else if (getItemViewType(position) == 2)
            return getThreeView(position, convertView);
        else if (getItemViewType(position) == 3)
            return getFourView(position, convertView);
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, which gives four types to match getViewTypeCount.
        return position;
    }

    class ClozeOneHolder {
        HtmlTextView html_htv;
        TextView test_type_tv;
    }

    /**
     * Reuses the option layout to show the stem. setOption(false) is applied only when the view is
     * inflated and is not reset on reuse.
     */
    private View getOneView(int position, View convertView) {
        ClozeOneHolder holder = null;
        if (null == convertView) {
            holder = new ClozeOneHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_option, null);
            holder.html_htv = (HtmlTextView) convertView.findViewById(R.id.html_htv);
            holder.html_htv.setOption(false);
            convertView.setTag(holder);
        } else {
            holder = (ClozeOneHolder) convertView.getTag();
        }

        // The stem text is rebound on every call, for fresh and recycled views alike.
        holder.html_htv.showTxt(questionBankBean.getQuestionStem());


        return convertView;
    }

    /**
     * Replaced on every getTwoView call, so it always holds the adapter built on the latest bind
     * of row 1.
     */
    LineLinkOptionAdapter mLeftAdapter = null;

    class ClozeTwoHolder {
        TextView test_type_tv;
        MyListView myListView;
    }

    private View getTwoView(int position, View convertView) {
        ClozeTwoHolder holder = null;
        if (null == convertView) {
            holder = new ClozeTwoHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_mylistview, null);
            holder.myListView = (MyListView) convertView.findViewById(R.id.mylistview);
            convertView.setTag(holder);
        } else {
            holder = (ClozeTwoHolder) convertView.getTag();
        }

        List<UserOptionBean> list = new ArrayList<>();
        Iterator<UserOptionBean> iter = questionBankBean.getOptionsList().iterator();
        while (iter.hasNext()) {
            // Takes the first size/2 options by integer division. With 5 options that is 2
            // (indexes 0 and 1). With 1 option it is 0, so the row is empty. With no options the
            // loop never runs.
            if (list.size() >= questionBankBean.getOptionsList().size() / 2)
                break;
            list.add(iter.next());
        }
        // A new adapter is built on each bind, so row 1 always reflects the bean's current option
        // list.
        mLeftAdapter = new LineLinkOptionAdapter(list, mContext);
        holder.myListView.setAdapter(mLeftAdapter);
        return convertView;
    }

    /**
     * The row-2 option adapter, replaced on each getThreeView call. updateItem's analysis button
     * calls setClick(false) on whichever instance was created last.
     */
    ClozeQuestionOptionAdapter mAdapter = null;

    class ClozeThreeHolder {
        TextView test_type_tv;
        MyListView myListView;
    }

    private View getThreeView(int position, View convertView) {
        ClozeThreeHolder holder = null;
        if (null == convertView) {
            holder = new ClozeThreeHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_mylistview, null);
            holder.myListView = (MyListView) convertView.findViewById(R.id.mylistview);
            convertView.setTag(holder);
        } else {
            holder = (ClozeThreeHolder) convertView.getTag();
        }
        List<UserOptionBean> list = new ArrayList<>();
        for (int i = 0; i < questionBankBean.getOptionsList().size(); i++) {
            // Keeps indexes from size/2 upward, which is the complement of row 1. With 5 options
            // that is indexes 2, 3 and 4.
            if (i >= questionBankBean.getOptionsList().size() / 2)
                list.add(questionBankBean.getOptionsList().get(i));
        }
        // Gives the row-2 adapter the type, mode and both answer strings it needs to mark its
        // options.
        mAdapter = new ClozeQuestionOptionAdapter(list, mContext, questionBankBean.getQuesType(),
                analisys, questionBankBean.getRightAnswer(),questionBankBean.getUserAnswer());
        holder.myListView.setAdapter(mAdapter);
        // The relay reads mCall only when an option is picked, and a pick is dropped while mCall
        // is null.
        mAdapter.setmCall(new ClozeOptionCall() {
            @Override
            public void getUserSelectClozeOption(int position, String userAnswer, int questionType) {
                if (mCall == null)
                    return;
                mCall.getUserSelectClozeOption(position, userAnswer, questionType);
            }
        });

        return convertView;
    }

    class ClozeFourHolder {
        LinearLayout main_ll;//解析总布局
        HtmlTextView user_right_tv;//正确答案
        TextView user_right_title;//正确答案标题
        HtmlTextView jx_tv;//解析
        TextView user_answer_tv;//答案
        TextView look_jx_tv;//查看解析按钮

        TextView user_time_tv;//时间
    }

    /**
     * Builds row 3. In analysis mode it shows the panel with only the analysis text. Otherwise the
     * panel stays hidden until updateItem's button reveals it.
     */
    private View getFourView(int position, View convertView) {

        final ClozeFourHolder holder;
        if (null == convertView) {
            holder = new ClozeFourHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_lookasyn_writing, null);
            holder.main_ll = (LinearLayout) convertView.findViewById(R.id.main_ll);
            holder.user_right_tv = (HtmlTextView) convertView.findViewById(R.id.user_right_tv);
            holder.user_right_title = (TextView) convertView.findViewById(R.id.user_right_title);
            holder.jx_tv = (HtmlTextView) convertView.findViewById(R.id.jx_tv);
            holder.jx_tv.setOption(false);
            convertView.setTag(holder);
        } else {
            holder = (ClozeFourHolder) convertView.getTag();
        }

        if (analisys) {
            holder.main_ll.setVisibility(View.VISIBLE);
            // The right-answer line and its title stay hidden even in analysis mode.
            holder.user_right_tv.setVisibility(View.GONE);
            holder.user_right_title.setVisibility(View.GONE);
            // A null analysis and an empty one both fall back to the placeholder text.
            if (questionBankBean.getAnalysis() != null && questionBankBean.getAnalysis().length() > 0)
                holder.jx_tv.showTxt(questionBankBean.getAnalysis());
            else
                holder.jx_tv.showTxt("暂无解析");
        } else {
            holder.main_ll.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 更新相应的条目
     */
    public void updateItem(final ListView listView, final int position, String text, boolean enable, String time) {
        // Changes row 3 only while it is on screen. getChildAt counts from the first visible row,
        // so with rows 1 to 3 visible the child index is 3 - 1 = 2. If row 3 is scrolled off,
        // nothing happens, and a later getFourView bind does not carry this text or time.
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        if (3 >= visibleFirstPosi && 3 <= visibleLastPosi) {
            View view = listView.getChildAt(3 - visibleFirstPosi);
            final ClozeFourHolder holder = (ClozeFourHolder) view.getTag();
            holder.user_answer_tv.setText("我的答案：" + text);
            holder.user_time_tv.setText(time + "秒");

            // Status 0 from isRight decides the icon: ANSWER_RIGHT gets the tick drawable, and any
            // other value gets the error drawable.
            if (questionBankBean.isRight(0) == QuestionBean.ANSWER_RIGHT) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.public_ture);
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // 再添加上
                holder.user_answer_tv.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.public_error);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // 再添加上
                holder.user_answer_tv.setCompoundDrawables(null, null, drawable, null);
            }
            // One flag sets both the button background and whether the button can be clicked.
            holder.look_jx_tv.setBackgroundResource(enable ? R.drawable.look_jx_yes_bg : R.drawable.look_jx_no_bg);
            holder.look_jx_tv.setEnabled(enable);

            // On tap it locks the row-2 option adapter, swaps the button for the analysis panel,
            // and tells the host with lookAnasysli(true).
            holder.look_jx_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.setClick(false);
                    holder.look_jx_tv.setVisibility(View.GONE);
                    holder.main_ll.setVisibility(View.VISIBLE);
                    userLookAnalisysCall.lookAnasysli(true);
                }
            });
        }
    }

}
