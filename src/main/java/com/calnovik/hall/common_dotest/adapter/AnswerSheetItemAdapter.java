/*
 * Answer sheet list in which each row is one module: its title and an inner grid of question
 * cells. The outer adapter binds a row and gives its grid a new CellAdapter over that module's
 * questions. The cell adapter sets each cell's colour and where a tap goes. The analysis flag,
 * fixed at construction, decides whether cells are coloured by answered state or by result. Taps
 * are passed back to the host through TestViewpageCall.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.AnswerSheetBean;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.TestViewpageCall;
import com.calnovik.hall.common_dotest.view.mGriview;

import java.util.List;

/**
 * 答题卡：每个模块一行，行内是该模块各题的题号格子。做题时已作答的格子高亮；
 * 报告（analysis）里按对、错、待批改、未作答着色。点格子通过宿主的 TestViewpageCall 跳到该题所在页。
 */
public class AnswerSheetItemAdapter extends BaseAdapter {
    private List<AnswerSheetBean> mList;
    private boolean analysis;
    private Context mContext;
    private TestViewpageCall mCall;

    /**
     * context 须实现 TestViewpageCall
     */
    public AnswerSheetItemAdapter(List<AnswerSheetBean> list, boolean analysis, Context context) {
        this.mList = list;
        this.analysis = analysis;
        this.mContext = context;
        // The cast throws at construction if the context does not implement TestViewpageCall, not
        // later at the first tap.
        this.mCall = (TestViewpageCall) context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused through convertView. Each call sets the title and the grid again, so
            // nothing from the previous module stays in a reused row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_answersheet_item, null);
        }
        AnswerSheetBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.group_tv)).setText(bean.getGroup());
        mGriview grid = convertView.findViewById(R.id.question_gv);
        // A new inner adapter on each bind makes a reused row show only this module's questions.
        grid.setAdapter(new CellAdapter(bean.getQuestionBankBeanList()));
        return convertView;
    }

    /**
     * 一道题一个格子
     */
    class CellAdapter extends BaseAdapter {
        private List<QuestionBean> questions;

        CellAdapter(List<QuestionBean> questions) {
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused cell keeps its size and gravity. Its text, colours and click listener are
            // set again below on every call.
            TextView cell = (TextView) convertView;
            if (cell == null) {
                cell = new TextView(mContext);
                cell.setGravity(Gravity.CENTER);
                int size = mContext.getResources().getDimensionPixelSize(R.dimen.dotest_sheet_cell);
                // Cells are square, with the side taken from the dotest_sheet_cell dimension.
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            final QuestionBean question = questions.get(position);
            cell.setText(String.valueOf(question.getQuestionNumber()));
            int color;
            if (analysis) {
                // ANSWER_NEEDCHECK and ANSWER_CHECKED share the check colour, and any result not
                // matched here gets the undone colour.
                int result = question.isRight(0);
                if (result == QuestionBean.ANSWER_RIGHT) {
                    color = R.color.dotest_option_right;
                } else if (result == QuestionBean.ANSWER_WRONG) {
                    color = R.color.dotest_option_error;
                } else if (result == QuestionBean.ANSWER_NEEDCHECK || result == QuestionBean.ANSWER_CHECKED) {
                    color = R.color.dotest_option_check;
                } else {
                    color = R.color.dotest_option_undo;
                }
            } else {
                // During a test, a null or empty user answer counts as not done.
                boolean done = question.getUserAnswer() != null && question.getUserAnswer().length() > 0;
                color = done ? R.color.dotest_option_right : R.color.dotest_option_undo;
            }
            cell.setBackgroundColor(mContext.getResources().getColor(color));
            // Text colour follows the background: the undone colour gets dotest_text, and every
            // other colour gets white text.
            cell.setTextColor(mContext.getResources().getColor(color == R.color.dotest_option_undo ? R.color.dotest_text : R.color.dotest_white));
            // The 1-based total module number becomes a 0-based page index; for example, 5 goes to
            // page 4.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 材料题的小题带着所属大题的全卷序号，跳到大题那一页
                    mCall.currentPage(question.getTotalModelNumber() - 1);
                }
            });
            return cell;
        }
    }
}
