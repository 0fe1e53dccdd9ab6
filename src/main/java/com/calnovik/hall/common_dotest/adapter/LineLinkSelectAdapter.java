/*
 * Shows one row per blank of a connect-lines question, and each row lets the user pick a single
 * letter option. The constructor parses the comma-joined user answer and correct answer into
 * per-row letter lists, and getView draws each row from those lists. In analysis mode rows are
 * read-only and show the correct answer beside the user's. Otherwise, tapping a row opens a choice
 * dialog and writes the pick back into the user list. If a callback was set through setMCall, the
 * rebuilt answer string for the whole question is then reported.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.wb.baselib.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *连线连续单选
 */
public class LineLinkSelectAdapter extends BaseAdapter{

    /**
     * Both lists hold one bare letter per row, or an empty string for no answer. The constructor
     * sizes both to mSelect, so getView can index them by position.
     */
    private List<String> mUserAnswerList,mRightAnswerList;
    private String mRightAnswer,mUserAnswer;
    private boolean mAnalysis;
    private QuestionBean mQuestion;
    private Context mContext;
    /**
     * The number of rows, and also the number of letter options offered, so each row picks from A
     * up to the mSelect-th letter.
     */
    private Integer mSelect;
    private QuestionCallback mCall;

    public void setMCall(QuestionCallback call){
        this.mCall=call;
    }

    public LineLinkSelectAdapter(QuestionBean questionBean,Integer select,Context context,boolean analysis,String rightAnswer,String userAnswer){
        this.mQuestion=questionBean;
        this.mSelect=select;this.mContext=context;this.mAnalysis=analysis;
        this.mRightAnswer=rightAnswer;this.mUserAnswer=userAnswer;
        mUserAnswerList=new ArrayList<>();mRightAnswerList=new ArrayList<>();
        // The first character of each comma-separated entry is dropped, so "1A,2C" becomes "A" and
        // "C".
        String[] user=mUserAnswer.split(",");
        String[] right=mRightAnswer.split(",");
        // Pads to exactly select entries. With select 3 and user answer "1A", row 0 gets "A" and
        // rows 1 and 2 get "". Empty entries, such as the middle one of "1A,,3C", also become "".
        for (int i = 0; i <select ; i++) {
            if (i>=user.length||user[i].length()==0){
                mUserAnswerList.add("");
            }else mUserAnswerList.add(user[i].substring(1));
            if (i>=right.length||right[i].length()==0){
                mRightAnswerList.add("");
            }else mRightAnswerList.add(right[i].substring(1));
        }
    }


    @Override
    public int getCount() {
        return mSelect;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SelectHolder holder;
        if (convertView==null){
            holder=new SelectHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_cloze_option,null);
            holder.question_index_tv=(TextView) convertView.findViewById(R.id.question_index_tv);
            holder.question_option_tv=(TextView) convertView.findViewById(R.id.question_option_tv);
            holder.right_answer_tv=(TextView) convertView.findViewById(R.id.right_answer_tv);
            // The layout's original text and colour are captured before anything is bound, so a
            // recycled row can be reset to its unanswered look.
            holder.defaultText=holder.question_option_tv.getText();
            holder.defaultColor=holder.question_option_tv.getTextColors();
            convertView.setTag(holder);
        }else {
            holder = (SelectHolder) convertView.getTag();
        }
        final SelectHolder finalHolder = holder;
        holder.question_index_tv.setText("("+(position+1)+")");
        // The colour is reset first because a recycled view may still carry the red colour or the
        // letter from another row.
        holder.question_option_tv.setTextColor(holder.defaultColor);
        if (mUserAnswerList.size()>position&&mUserAnswerList.get(position).length()>0){
            holder.question_option_tv.setText(mUserAnswerList.get(position));
        }else holder.question_option_tv.setText(holder.defaultText);
        if (mAnalysis){
            // In analysis mode an unanswered row shows the not-answered label in red instead of
            // the default text.
            if (mUserAnswerList.size()<=position||mUserAnswerList.get(position).equals("")){
                holder.question_option_tv.setText("未作答");
                holder.question_option_tv.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            // Shows the correct answer with a label, or a no-answer label when the key has no
            // entry for this row.
            if (mRightAnswerList.size()>position&&mRightAnswerList.get(position).length()>0){
                holder.right_answer_tv.setText("正确答案:"+mRightAnswerList.get(position));
            }else holder.right_answer_tv.setText("暂无答案");
        }else {
            // Outside analysis mode the correct-answer line is hidden and the row becomes
            // tappable.
            holder.right_answer_tv.setVisibility(View.GONE);
            holder.question_option_tv.setOnClickListener(new View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View view) {
                                                                 List<String> list = new ArrayList<>();
                                                                 // Only the first mSelect letters are offered,
                                                                 // followed by a cancel entry whose index therefore
                                                                 // equals mSelect.
                                                                 String[] option = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T"};
                                                                 for (int i = 0; i < mSelect; i++) {
                                                                     list.add(option[i]);
                                                                 }
                                                                 list.add("取消");
                                                                 StyledDialog.buildIosSingleChoose(list, new MyItemDialogListener() {
                                                                     @Override
                                                                     public void onItemClick(CharSequence text, int which) {
                                                                         // The cancel entry is recognised by its index. With
                                                                         // mSelect 4 the list is A to D, then cancel at index
                                                                         // 4, so which == 4 closes the dialog and leaves the
                                                                         // answer unchanged.
                                                                         if (which==mSelect){
                                                                             StyledDialog.dismissLoading();
                                                                         }else {
                                                                             finalHolder.question_option_tv.setText(option[which]);
                                                                             // Stores the bare letter, the same form the
                                                                             // constructor keeps; the reported string restores the
                                                                             // prefix. For example, position 1 with "C" gives "2C".
                                                                             mUserAnswerList.set(position,option[which]);
                                                                             // With no callback the pick is still kept in the
                                                                             // list and shown on screen, but nothing is reported.
                                                                             if (mCall!=null){
                                                                                 List<String> answers=new ArrayList<>();
                                                                                 for (int j = 0; j < mUserAnswerList.size(); j++) {
                                                                                     String a=mUserAnswerList.get(j);
                                                                                     // Unanswered rows contribute empty strings, so each
                                                                                     // later row's entry stays at its own index.
                                                                                     answers.add(a.length()>0?(j+1)+a:"");
                                                                                 }
                                                                                 mUserAnswer= StrUtils.getInstance().ListToString(answers);
                                                                                 // Reports the full answer for the question, not just
                                                                                 // this row, together with the question's ID and
                                                                                 // type.
                                                                                 mCall.onQuestionAnswer(mQuestion.getID().toString(),mUserAnswer,mQuestion.getQuesType());
                                                                             }
                                                                         }
                                                                     }
                                                                 }).show();
                                                             }
                                                         }
            );
        }
        return convertView;
    }
    class SelectHolder{
        TextView question_option_tv,question_index_tv,right_answer_tv;
        CharSequence defaultText;
        ColorStateList defaultColor;
    }
}
