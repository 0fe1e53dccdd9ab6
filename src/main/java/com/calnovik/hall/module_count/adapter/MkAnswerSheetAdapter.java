/*
 * Renders the answer sheet of a mock exam report, one row per MkCountQuestionBean. Each row has a
 * type title and a MyGrideView that lists that row's MkCountQuesBean items through
 * MkQuestionAdapter. A tap on a cell routes to /analisys/commonanalisys with type "3", the stored
 * report_id and the tapped question's id, which opens the analysis screen for that single
 * question.
 */
package com.calnovik.hall.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_count.R;
import com.calnovik.hall.module_count.bean.MkCountQuesBean;
import com.calnovik.hall.module_count.bean.MkCountQuestionBean;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.view.MyGrideView;

import java.util.List;

public class MkAnswerSheetAdapter extends BaseAdapter {
    private List<MkCountQuestionBean> quesBeanList;
    private Context mContext;
    private String report_id;

    public MkAnswerSheetAdapter(List<MkCountQuestionBean> quesBeanList, Context mContext, String report_id) {
        this.quesBeanList = quesBeanList;
        this.mContext = mContext;
        this.report_id = report_id;
    }

    @Override
    public int getCount() {
        return quesBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return quesBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MkCountQuestionBean bean = (MkCountQuestionBean) getItem(position);
        CommonCountTwoItemHolder holder;
        if (convertView == null) {
            holder = new CommonCountTwoItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_commoncunt_topitem_item, null);
            holder.mgv = convertView.findViewById(R.id.mgv);
            holder.title =  convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else holder = (CommonCountTwoItemHolder) convertView.getTag();
        // The grid is given a fresh adapter on each bind so a recycled row shows the questions of
        // the bean now at this position.
        holder.mgv.setAdapter(new MkQuestionAdapter(bean.getQues(), mContext));
        holder.title.setText(StrUtils.getInstance().getTestTypeStr(Integer.parseInt(bean.getType())));
        // The listener is also set again on each bind; it reads only the tapped grid cell and the
        // adapter-wide report_id, so it needs nothing from the outer row.
        holder.mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds only while MkQuestionAdapter returns MkCountQuesBean items from
                // getItem.
                MkCountQuesBean quesData= (MkCountQuesBean) parent.getItemAtPosition(position);
                ARouter.getInstance().build("/analisys/commonanalisys")
                        .withString("type", "3")
                        .withString("reId", report_id)
                        .withString("ques_id", quesData.getQues_id())
                        .navigation();
            }
        });
        return convertView;
    }


    class CommonCountTwoItemHolder {
        MyGrideView mgv;
        TextView title;
    }
}
