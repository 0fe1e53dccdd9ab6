/*
 * Shows a group of sub-questions as list rows and picks a view class by question type. Types from
 * RADIO_CHOICE through TEST_PDT get a GroupRadioChoiceView, and TEST_TKT gets a FillBlankView.
 * Each view receives its question, the shared analisys flag and the QuestionCallback set by
 * setMCall.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.config.QuestionTypeConfig;
import com.calnovik.hall.common_dotest.view.FillBlankView;
import com.calnovik.hall.common_dotest.view.GroupRadioChoiceView;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class SubQuestionAdapter extends BaseAdapter {

	private Context mContext;
	private List<QuestionBean> mLists;
	private boolean analisys;
	private QuestionCallback mCall;

	/**
	 * The callback is handed to each view when it is built, so it must be set before rows are
	 * created; views built earlier keep the value they were given.
	 */
	public void setMCall(QuestionCallback mCall) {
		this.mCall = mCall;
	}

	public SubQuestionAdapter(List<QuestionBean> mLists, Context mContext,boolean analisys) {
		this.analisys=analisys;
		this.mContext = mContext;
		this.mLists = mLists;
	}


	@Override
	public int getCount() {
		return mLists.size();
	}

	@Override
	public Object getItem(int position) {
		return mLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		MyListView mylistview;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Positions at or past the list size return null instead of throwing.
		if (position < mLists.size()) {
			QuestionBean questionBankBean = mLists.get(position);
			// Each row is built and bound for its own sub-question. A passed-in view is not reused,
			// since its view class and content may belong to another row.
			convertView = null;
			if (convertView == null) {
				// The range check includes both ends. A type outside it that is not TEST_TKT gets
				// no view, and convertView stays null.
				if (mLists.get(position).getQuesType() >= QuestionTypeConfig.RADIO_CHOICE && mLists.get(position).getQuesType() <= QuestionTypeConfig.TEST_PDT) {
					convertView = new GroupRadioChoiceView(mContext);
					GroupRadioChoiceView groupRadioChoiceView = (GroupRadioChoiceView) convertView;
					groupRadioChoiceView.initData(questionBankBean ,analisys);
					groupRadioChoiceView.setCallback(mCall);
				} else if (mLists.get(position).getQuesType() == QuestionTypeConfig.TEST_TKT) {
					convertView = new FillBlankView(mContext);
					FillBlankView BlankCharView = (FillBlankView) convertView;
					BlankCharView.initData(questionBankBean, analisys);
					BlankCharView.setCallback(mCall);
				}
			}

			return convertView;
		} else {
			return null;
		}
	}
}
