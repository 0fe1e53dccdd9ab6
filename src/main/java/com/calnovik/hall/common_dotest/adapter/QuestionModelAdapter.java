/*
 * Shows a question's model-info text as a single HTML row in a list. The constructor keeps the
 * bean and the analysis flag, and it casts the context to UserLookAnalisysCall. getView always
 * reaches getOneView, because the only position, 0, is also the only view type.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.call.OptionCall;
import com.calnovik.hall.common_dotest.call.UserLookAnalisysCall;
import com.calnovik.hall.common_dotest.view.HtmlTextView;

public class QuestionModelAdapter extends BaseAdapter {
    private QuestionBankBean questionBankBean;
    private Context mContext;
    private boolean analisys;
    private OptionCall mCall;
    private UserLookAnalisysCall userLookAnalisysCall;
    public void setmCall(OptionCall mCall) {
        this.mCall=mCall;
    }

    public QuestionModelAdapter(QuestionBankBean questionBankBean,Context context,boolean isfinish){
        this.analisys=isfinish;
        this.questionBankBean=questionBankBean;this.mContext=context;
        // The context passed in must implement UserLookAnalisysCall, or this cast throws
        // ClassCastException when the adapter is created.
        userLookAnalisysCall= (UserLookAnalisysCall) context;
    }

    @Override
    public int getCount() {
        return 1;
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
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position works only because getCount is 1, so position 0 maps to type 0,
        // the single type declared above.
        return position;
    }

    CommonQuestionOptionAdapter mAdapter=null;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position)==0){
            return getOneView(position, convertView);
        }
        return null;
    }

    private View getOneView(int position,View convertView){
        QuestionModelOneHolder holder;
        // The row is inflated once and its HtmlTextView is kept in the tag. The view is refilled
        // from getQuestionModelInfo on each bind.
        if (convertView==null){
            holder=new QuestionModelOneHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_option,null);
            holder.html_htv= (HtmlTextView) convertView.findViewById(R.id.html_htv);
            holder.html_htv.setOption(false);
            convertView.setTag(holder);
        }else {
            holder = (QuestionModelOneHolder) convertView.getTag();
        }
        holder.html_htv.showTxt(questionBankBean.getQuestionModelInfo());
        return convertView;
    }

    class QuestionModelOneHolder{
        HtmlTextView html_htv;
        TextView test_type_tv;
    }
}
