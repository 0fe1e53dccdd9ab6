/*
 * Shows one essay question as three fixed rows: the stem, an EditText for the answer, and a
 * teacher-answer panel. Each position is its own view type, so recycled views return only to the
 * row that built them. While answering, every edit reports the full text to the OptionCall with
 * the question's type, and submitAnswer reads the visible editor directly. The Context must
 * implement UserLookAnalisysCall, which is used by the button that updateItem wires into row 2.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.OptionCall;
import com.calnovik.hall.common_dotest.call.UserLookAnalisysCall;
import com.calnovik.hall.common_dotest.view.HtmlTextView;

public class EssayQuestionAdapter extends BaseAdapter {

    private Context mContext;
    private QuestionBean questionBankBean;
    private boolean analisys;
    private OptionCall mCall;

    public void setmCall(OptionCall mCall) {
        this.mCall = mCall;
    }

    private UserLookAnalisysCall userLookAnalisysCall;

    public EssayQuestionAdapter(QuestionBean questionBankBean, Context mContext, boolean analisys) {
        this.analisys = analisys;
        this.questionBankBean = questionBankBean;
        this.mContext = mContext;
        userLookAnalisysCall = (UserLookAnalisysCall) mContext;
    }

    @Override
    public int getCount() {
        // Fixed at three rows, which map one-to-one to the three view types.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a position outside 0 to 2 reaches the final null, and getCount never produces one.
        if (getItemViewType(position) == 0)
            return getOneView(position, convertView);
        else if (getItemViewType(position) == 1)
            return getTwoView(position, convertView);
        else if (getItemViewType(position) == 2)
            return getThreeView(position, convertView);
         return null;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class EssayQuestionOneHolder {
        HtmlTextView html_htv;
        TextView test_type_tv;
    }

    private View getOneView(int position, View convertView) {
        EssayQuestionOneHolder holder = null;
        if (null == convertView) {
            holder = new EssayQuestionOneHolder();
            // Reuses the option layout for the stem. setOption(false) is set once at inflation and
            // kept on reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_option, null);
            holder.html_htv = (HtmlTextView) convertView.findViewById(R.id.html_htv);
            holder.html_htv.setOption(false);
            convertView.setTag(holder);
        } else {
            holder = (EssayQuestionOneHolder) convertView.getTag();
        }

        holder.html_htv.showTxt(questionBankBean.getQuestionStem());


        return convertView;
    }

    class EssayQuestionTwoHolder {
        EditText writing_et;
    }

    private View getTwoView(int position, View convertView) {
        final EssayQuestionTwoHolder holder;
        if (null == convertView) {
            holder = new EssayQuestionTwoHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_text, null);
            holder.writing_et = (EditText) convertView.findViewById(R.id.writing_et);
            convertView.setTag(holder);
        } else {
            holder = (EssayQuestionTwoHolder) convertView.getTag();
        }

        // In analysis mode the editor is disabled and not clickable, so the answer is shown
        // read-only.
        if (analisys) {
            holder.writing_et.setEnabled(false);
            holder.writing_et.setClickable(false);
        } else {
            holder.writing_et.setEnabled(true);
            holder.writing_et.setVisibility(View.VISIBLE);
            // The watcher is added before the setText below, so prefilling the saved answer also
            // reports it through mCall. Edits are dropped while mCall is null.
            holder.writing_et.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable et) {
                    if (mCall != null) {
                        String s = et.toString();
                        mCall.getUserSelectOption(s, questionBankBean.getQuesType());
                    }
                }
            });
        }
        // Prefills the bean's saved answer when it is non-empty, in both modes.
        if (questionBankBean.getUserAnswer() != null && questionBankBean.getUserAnswer().length() > 0)
            holder.writing_et.setText(questionBankBean.getUserAnswer());
        else {
            // The red placeholder appears only in analysis mode, when there is no saved answer.
            if (analisys) {
                holder.writing_et.setText("未作答");
                holder.writing_et.setTextColor(mContext.getResources().getColor(R.color.red));
            }
        }

        return convertView;
    }

    class EssayQuestionThreeHolder {
        LinearLayout main_ll;//解析总布局
        TextView user_answer_tv;//答案
        TextView look_jx_tv;//查看解析按钮
        XRichText jx_tv;//解析
        TextView user_time_tv;//时间
    }

    private View getThreeView(int position, View convertView) {

        final EssayQuestionThreeHolder holder;
        if (null == convertView) {
            holder = new EssayQuestionThreeHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_teacher_answer, null);
            holder.main_ll = (LinearLayout) convertView.findViewById(R.id.main_ll);
            holder.jx_tv = (XRichText) convertView.findViewById(R.id.teacher_answer);
            convertView.setTag(holder);
        } else {
            holder = (EssayQuestionThreeHolder) convertView.getTag();
        }

        if (analisys) {
            holder.main_ll.setVisibility(View.VISIBLE);
            // The panel text depends on status 0 from isRight. ANSWER_CHECKED shows the teacher's
            // answer with a prefix, or a no-standard-answer note if that answer is null or empty.
            // Every other status asks the user to refer to the teacher's comments.
            if (questionBankBean.isRight(0)==QuestionBean.ANSWER_NEEDCHECK)
                holder.jx_tv.text("答案请参考老师意见");
            else if (questionBankBean.isRight(0)==QuestionBean.ANSWER_CHECKED) {
                if (questionBankBean.getTeacherAnswer()!=null&&questionBankBean.getTeacherAnswer().length()!=0)
                    holder.jx_tv.text("老师答案:"+questionBankBean.getTeacherAnswer());
                else
                     holder.jx_tv.text("老师未提供标准答案");
            }else
                holder.jx_tv.text("答案请参考老师意见");
        } else {
            // While answering, the teacher panel stays hidden.
            holder.main_ll.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 更新相应的条目
     */
    public void updateItem(final ListView listView, String text, boolean enable, String time) {
        // Changes row 2 only while it is on screen. The child index counts from the first visible
        // row, so with first visible position 1 it is 2 - 1 = 1. Otherwise nothing changes.
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        if (2 >= visibleFirstPosi && 2 <= visibleLastPosi) {
            View view = listView.getChildAt(2 - visibleFirstPosi);
            final EssayQuestionThreeHolder holder = (EssayQuestionThreeHolder) view.getTag();
            holder.user_answer_tv.setText("我的答案：" + text);
            holder.user_time_tv.setText(time + "秒");

            // One flag sets both the button background and whether the button can be clicked.
            holder.look_jx_tv.setBackgroundResource(enable ? R.drawable.look_jx_yes_bg : R.drawable.look_jx_no_bg);
            holder.look_jx_tv.setEnabled(enable);

            // On tap it locks the option adapter, swaps the button for the panel, and tells the
            // host with lookAnasysli(true).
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

    /**
     * Row 1 must be on screen: otherwise getChildAt returns null and the getTag call fails.
     */
    public void submitAnswer(final ListView listView) {
        // The child index of the editor row counts from the first visible row.
        final EssayQuestionTwoHolder holder = (EssayQuestionTwoHolder) listView.getChildAt(1 - listView.getFirstVisiblePosition()).getTag();
        // Leading and trailing whitespace is trimmed, so an editor holding only spaces submits an
        // empty string.
        String userAnswer = holder.writing_et.getText().toString().trim();
        // Reports a fixed type value of 1, whereas the text watcher reports the bean's
        // getQuesType().
        mCall.getUserSelectOption(userAnswer, 1);
    }

    CommonQuestionOptionAdapter mAdapter = null;

}
