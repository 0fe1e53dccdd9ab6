/*
 * Backs a list of cloze-test blanks, one row per entry in stringList, showing each blank's number
 * and the letter the user chose. The constructor turns the comma-separated user and right answer
 * strings into per-blank letter lists that getView reads. In analysis mode a row also shows the
 * right answer and marks unanswered blanks in red. Otherwise, tapping the answer opens a letter
 * picker dialog whose choice is written into the row and reported through ClozeOptionCall.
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
import com.calnovik.hall.common_dotest.bean.UserOptionBean;
import com.calnovik.hall.common_dotest.call.ClozeOptionCall;

import java.util.ArrayList;
import java.util.List;

public class ClozeQuestionOptionAdapter extends BaseAdapter {

    private List<UserOptionBean> stringList;

    private Context mContext;

    private int selectOption = -1;

    private boolean isClick = true;

    private boolean isUserClick = false;

    private int questionType;

    private ClozeOptionCall mCall;

    private boolean analisys;//是否解析

    private String rightAnswer;

    private String userAnswer;

    private List<String> mUserAnswerList;//用户答案集合

    private List<String> mRightAnswerList;//正确答案集合


    public ClozeQuestionOptionAdapter(List<UserOptionBean> stringList,Context context,int questionType,boolean analisys,String rightAnswer,String userAnswer){
        this.stringList = stringList;
        this.mContext = context;
        this.questionType = questionType;
        this.analisys = analisys;
        this.rightAnswer = rightAnswer;
        this.userAnswer = userAnswer;
        // Each comma-separated piece is reduced to its last character, and both lists are padded
        // with empty strings to stringList's size; for userAnswer "1A,,3C" and three blanks this
        // gives A, empty, C.
        String[] userS = this.userAnswer.split(",");
        String[] rightS = this.rightAnswer.split(",");

        mUserAnswerList = new ArrayList<>();
        mRightAnswerList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            if (i < userS.length && userS[i].length() != 0){
                mUserAnswerList.add(userS[i].substring(userS[i].length() - 1));
            }else{
                mUserAnswerList.add("");
            }

            if (i < rightS.length && rightS[i].length() != 0){
                mRightAnswerList.add(rightS[i].substring(rightS[i].length() - 1));
            }else{
                mRightAnswerList.add("");
            }

        }
    }




    public void setClick(boolean click) {
        isClick = click;
    }

    public void setSelectOption(int selectOption) {
        this.selectOption = selectOption;
    }


    public void setmCall(ClozeOptionCall mCall) {
        this.mCall = mCall;
    }

    @Override
    public int getCount() {
        return stringList.size();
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
     * Caches a row's views together with the option text view's original colours, so a recycled
     * row that was turned red can be restored.
     */
    class ClozeQuestionOptionHolder{
        TextView question_index_tv;
        TextView question_option_tv;
        TextView right_answer_tv;
        ColorStateList defaultOptionColors;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserOptionBean option = (UserOptionBean) this.getItem(position);
        ClozeQuestionOptionHolder mHolder ;
        View view;
        // Only a fresh row inflates the layout and attaches a holder; recycled rows reuse the
        // holder stored in the tag, so every piece of row state must be set again below.
        if (convertView == null){
            mHolder = new ClozeQuestionOptionHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_cloze_option,null);
            mHolder.question_index_tv = view.findViewById(R.id.question_index_tv);
            mHolder.question_option_tv = view.findViewById(R.id.question_option_tv);
            mHolder.right_answer_tv = view.findViewById(R.id.right_answer_tv);
            mHolder.defaultOptionColors = mHolder.question_option_tv.getTextColors();
            view.setTag(mHolder);
        }else{
            view = convertView;
            mHolder = (ClozeQuestionOptionHolder) view.getTag();
        }

        mHolder.question_index_tv.setText("("+(position + 1)+")");

        if (mUserAnswerList.size() > position && mUserAnswerList.get(position).length() > 0){
            mHolder.question_option_tv.setText(mUserAnswerList.get(position));
        }else{
            mHolder.question_option_tv.setText("");
        }

        if (analisys){
            // A blank with no letter shows the unanswered label in red, while an answered one gets
            // the cached default colours back.
            if(mUserAnswerList.size() <= position || mUserAnswerList.get(position).equals("")){
                mHolder.question_option_tv.setText("未作答");
                mHolder.question_option_tv.setTextColor(mContext.getResources().getColor(R.color.red));
            }else{
                mHolder.question_option_tv.setTextColor(mHolder.defaultOptionColors);
            }

            // Shows the right letter for this blank, or a no-answer label when the right answer
            // string had no piece for it.
            if (mRightAnswerList.size() > position && mRightAnswerList.get(position).length() > 0){
                mHolder.right_answer_tv.setText("正确答案:"+mRightAnswerList.get(position));
            }else{
                mHolder.right_answer_tv.setText("暂无答案");
            }


        }else{
            //不解析
            mHolder.right_answer_tv.setVisibility(View.GONE);
            //选择答案

            ClozeQuestionOptionHolder optionHolder = mHolder;
            mHolder.question_option_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出dialog

                    List<String> list = new ArrayList<>();
                    String[] optionNames = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M",
                            "N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
                    // The letters offered match the number of blanks in stringList, taken from A
                    // onward, and are followed by a cancel entry at index stringList.size().
                    for (int i = 0; i < stringList.size(); i++) {
                        list.add(optionNames[i]);
                    }
                    list.add("取消");
                    StyledDialog.buildIosSingleChoose(list, new MyItemDialogListener() {

                        @Override
                        public void onItemClick(CharSequence text, int which) {
                            // The last entry is cancel, so a which equal to stringList.size()
                            // closes the dialog without changing the answer.
                            if (which == stringList.size()){
                                StyledDialog.dismissLoading();
                            }else{
                                // The captured holder updates this row's text view directly, so
                                // the choice shows before the callback runs and even when no
                                // callback is set.
                                optionHolder.question_option_tv.setText(optionNames[which]);
                                if (mCall == null)return;
                                // Reports the blank as its 1-based number followed by the letter:
                                // choosing B on the second blank sends "2B", which the
                                // constructor's last-character rule reads back as B.
                                mCall.getUserSelectClozeOption(position,(position + 1)+optionNames[which],1);
                            }
                        }
                    }).show();
                }
            });

        }


        return view;
    }
}
