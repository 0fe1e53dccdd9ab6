/*
 * Shows one editable row per blank of a fill-in-the-blank question, or in analysis mode a
 * read-only row with that blank's correct answer. The constructor splits the stored
 * comma-separated user answer into one slot per blank and pads missing slots with empty strings.
 * It takes each correct answer from the matching option's content. While answering, each bound row
 * gets a FillTextWatcher that passes its text to onUserAnswer, which updates the slot and sends
 * the whole answer through the QuestionCallback; without setmCall the slots still update but
 * nothing is reported.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.bean.UserOptionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.call.UserLookAnalisysCall;
import com.wb.baselib.utils.StrUtils;
import com.calnovik.hall.common_dotest.view.HtmlTextView;

import java.util.ArrayList;
import java.util.List;

public class FillBlankAdapter extends BaseAdapter {
    private List<String> mUserAnswerList;
    private List<String> mRightAnswerList;
    private Context mContext;
    private QuestionBean questionBankBean;
    /**
     * Number of blanks, set from the option count after configOptions; getCount returns it and
     * both answer lists are filled to exactly this size.
     */
    private Integer fillCount = 0;
    private CommonQuestionOptionAdapter mAdapter = null;
    /**
     * 答案接口
     */
    private QuestionCallback mCall;
    private boolean analisys; //是否显示答案的标志
    /**
     * 答案解析接口
     */
    private UserLookAnalisysCall userLookAnalisysCall;

    /**
     * Every row uses the same view type, so any recycled row can come back at any position. This
     * is why getBlankView detaches the old watcher before rebinding.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * 设置答题回调
     * @param mCall
     */
    public void setmCall(QuestionCallback mCall) {
        this.mCall = mCall;
    }

    /**
     * 填空题，有多少个空格，就有多少个作答空间
     * @param questionBankBean 题对象
     * @param mContext  上下文
     * @param analisys 是否只是查看答案
     */
    public FillBlankAdapter(QuestionBean questionBankBean, Context mContext,boolean analisys) {
        this.analisys=analisys;
        this.questionBankBean = questionBankBean;
        this.mContext = mContext;
        // configOptions runs before getOptionsList is read, so the blank count and correct answers
        // come from the configured option list.
        this.questionBankBean.configOptions();
        fillCount = this.questionBankBean.getOptionsList().size();
        mUserAnswerList = new ArrayList<>();
        mRightAnswerList = new ArrayList<>();
        //用户的答案
        String[] strUserAnswer=questionBankBean.getUserAnswer().split(",");
        //题的正确答案
        String[] strRightAnswer = questionBankBean.getRightAnswer().split(",");
        // Example: with 4 options and a stored answer "a,,c", split gives ["a","","c"], so the
        // slots become "a", "", "c", "". Java's split drops trailing empty strings, so "a,b,"
        // gives only two parts and the remaining slots are padded the same way.
        for (int i = 0; i < fillCount; i++) {
            if(i<strUserAnswer.length){
                mUserAnswerList.add(strUserAnswer[i]);
            }else{
                mUserAnswerList.add("");
            }

            if(i >= questionBankBean.getOptionsList().size()){
                mRightAnswerList.add("");
            }else{
                mRightAnswerList.add(questionBankBean.getOptionsList().get(i).getOptionContext());
            }
        }
    }

    @Override
    public int getCount() {
        return fillCount;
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
        return getBlankView(position, convertView);
    }

    private View getBlankView(int position, View convertView) {
        FillHolder holder;
        if (convertView == null) {
            holder = new FillHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_fillblank_item, null);
            holder.index_tv = (TextView) convertView.findViewById(R.id.index_tv);
            holder.writing_et = (EditText) convertView.findViewById(R.id.writing_et);
            holder.right_answer_tv= (TextView) convertView.findViewById(R.id.right_answer_tv);
            // The EditText's original colors are captured right after inflation, before any red
            // placeholder is applied, so analysis mode can restore them on a recycled row.
            holder.textColors = holder.writing_et.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (FillHolder) convertView.getTag();
        }

        // This must run before the setText below, because setText fires afterTextChanged. A
        // watcher still bound to the row's previous position would then write this blank's text
        // into another blank's slot.
        if(holder.watcher!=null){
            holder.writing_et.removeTextChangedListener(holder.watcher);
        }

        holder.index_tv.setText("(" + (position + 1) + ")");
        if(position<mUserAnswerList.size()){
            holder.writing_et.setText(mUserAnswerList.get(position));
        }
        if(analisys){//查看答案
            // Colors are reset first because a recycled row may still be red from an unanswered
            // blank; only empty slots are then given the red "not answered" text.
            holder.writing_et.setTextColor(holder.textColors);
            if(mUserAnswerList.size()<=position){
                holder.writing_et.setText("未作答");
                holder.writing_et.setTextColor(mContext.getResources().getColor(R.color.red));
            }else{
                if(mUserAnswerList.get(position).equals("")){
                    holder.writing_et.setText("未作答");
                    holder.writing_et.setTextColor(mContext.getResources().getColor(R.color.red));
                }
            }
            //显示正确答案
            holder.right_answer_tv.setVisibility(View.VISIBLE);
            // The correct answer is shown only when its slot exists and is non-empty; otherwise a
            // "no answer yet" placeholder is shown.
            if(mRightAnswerList.size()>position && mRightAnswerList.get(position).length()>0){
                holder.right_answer_tv.setText("正确答案:"+mRightAnswerList.get(position));
            }else{
                holder.right_answer_tv.setText("暂无答案");
            }
        }else{
            holder.right_answer_tv.setVisibility(View.GONE);
            // The watcher is attached after the stored answer has been set, so filling in the
            // saved text is not reported again. It remembers this position for later edits.
            FillTextWatcher textWatcher = new FillTextWatcher(position,this);
            holder.writing_et.addTextChangedListener(textWatcher);
            holder.watcher = textWatcher;
        }

        return convertView;
    }

    /**
     * 获取解析视图
     * @param position
     * @param convertView
     * @return
     */
    private View getAnalyse(int position, View convertView) {
        // Builds the explanation block: in analysis mode it hides the user-answer widgets and
        // shows the question's analysis, or a placeholder when that is null or empty. In answering
        // mode the whole block is hidden.
        FillBlankAnalyseHoler holder;
        if (convertView == null) {
            holder = new FillBlankAnalyseHoler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_lookasyn_writing, null);
            holder.main_ll= (LinearLayout) convertView.findViewById(R.id.main_ll);
            holder.user_right_tv = (HtmlTextView) convertView.findViewById(R.id.user_right_tv);
            holder.user_right_title= (TextView) convertView.findViewById(R.id.user_right_title);
            holder.jx_tv = (HtmlTextView) convertView.findViewById(R.id.jx_tv);
            holder.jx_tv.setOption(false);
            convertView.setTag(holder);
        } else {
            holder = (FillBlankAnalyseHoler) convertView.getTag();
        }
        if(analisys) {
            holder.main_ll.setVisibility(View.VISIBLE);
            holder.user_right_tv.setVisibility(View.GONE);
            holder.user_right_title.setVisibility(View.GONE);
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

    /**
     * 用户填空时，保存进答案集合中
     * @param index
     * @param strUserAnswer
     */
    public void onUserAnswer(Integer index,String strUserAnswer){
        // Unchanged text returns early, so repeated afterTextChanged calls with the same content
        // send nothing. The index always comes from an adapter position below fillCount, which is
        // the size of this list.
        if(strUserAnswer.equals(mUserAnswerList.get(index))){
            return;
        }
        mUserAnswerList.set(index,strUserAnswer);

        String userAnswer = "";
        if(mCall!=null) {
            // The callback gets the question ID as a string, every slot including empty ones
            // joined by StrUtils.ListToString, and the question type.
            userAnswer = StrUtils.getInstance().ListToString(mUserAnswerList);
            mCall.onQuestionAnswer(questionBankBean.getID().toString(), userAnswer,questionBankBean.getQuesType());
        }
    }

    /**
     * 获取学生作答结果
     * @return 作答结果字符串
     */
    public String getUserAnswer(){
        ArrayList<String> userAnswerList = new ArrayList<>();

        String userAnswer = StrUtils.getInstance().ListToString(userAnswerList);
        return userAnswer;
    }

    /**
     * 每一个填空的填空输入框对应一个输入监听，用来得到填空结果
     */
    class FillTextWatcher implements TextWatcher {
        //填空编号
        private Integer mPosition = 0;
        private FillBlankAdapter mAdapter;

        /**
         * The position is fixed when the watcher is created; a rebound row gets a new watcher
         * instead of having this one updated.
         */
        public FillTextWatcher(Integer position,FillBlankAdapter adapter){
            mPosition = position;
            mAdapter = adapter;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            //哪个空中写的内容
            int index = mPosition;
            // The full current text of the blank is read once the edit is done and replaces that
            // blank's slot.
            String strUserAnswer = s.toString();
            //更新数据
            mAdapter.onUserAnswer(index,strUserAnswer);
        }
    }

    class FillHolder{
        TextView index_tv;
        EditText writing_et;
        TextView right_answer_tv;
        FillTextWatcher watcher;
        /**
         * Colors taken from the freshly inflated EditText, used to undo the red placeholder color.
         */
        ColorStateList textColors;
    }

    class FillBlankAnalyseHoler{
        LinearLayout main_ll;
        HtmlTextView user_right_tv;
        HtmlTextView jx_tv;
        TextView user_right_title;
    }
}
