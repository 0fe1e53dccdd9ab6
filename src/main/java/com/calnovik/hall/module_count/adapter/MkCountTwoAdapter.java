/*
 * Lists the answer-sheet groups, one row per MkCountQuestionBean, each with a type title and a
 * grid of its questions. Each row fills its grid with a MkQuestionAdapter over the bean's
 * questions. Tapping a cell routes through ARouter to the analysis page for that question, passing
 * the report id given at construction.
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

public class MkCountTwoAdapter extends BaseAdapter {
    private List<MkCountQuestionBean> quesBeanList;
    private Context mContext;
    private String report_id;

    /**
     * The list must not be null, because getCount reads its size on each layout pass.
     */
    public MkCountTwoAdapter(List<MkCountQuestionBean> quesBeanList, Context mContext,String reportId) {
        this.quesBeanList = quesBeanList;
        this.mContext = mContext;
        this.report_id = reportId;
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

        // The holder caches the grid and title so a recycled row skips findViewById.
        CommonCountTwoItemHolder holder = null;
        if (convertView == null)
        {
            holder = new CommonCountTwoItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_commoncunt_topitem_item,null);
            holder.mgv = (MyGrideView) convertView.findViewById(R.id.mgv);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }
        else {
            holder = (CommonCountTwoItemHolder) convertView.getTag();
        }
        // A new grid adapter is set on every bind, so a recycled row always shows the current
        // group's questions and not those of the row it last held.
        holder.mgv.setAdapter(new MkQuestionAdapter(bean.getQues(),mContext));
        // getType must hold a decimal integer string, such as "2" which becomes 2. Anything else
        // makes parseInt throw NumberFormatException.
        holder.title.setText(StrUtils.getInstance().getTestTypeStr(Integer.parseInt(bean.getType())));
        // The listener is replaced on each bind, so it always belongs to the current grid content.
        // It reads report_id from the adapter, not from the row.
        holder.mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are MkCountQuesBean because MkQuestionAdapter.getItem returns entries
                // of that list. Here position is the tapped grid cell, which shadows the row
                // position.
                MkCountQuesBean quesData = (MkCountQuesBean) parent.getItemAtPosition(position);
                // Sends type "3", the report id under "reId" and the tapped question's id under
                // "ques_id".
                ARouter.getInstance()
                        .build("/analisys/commonanalisys")
                        .withString("type","3")
                        .withString("reId",report_id)
                        .withString("ques_id",quesData.getQues_id())
                        .navigation();
            }
        });
        return convertView;
    }
    class CommonCountTwoItemHolder{
        MyGrideView mgv;
        TextView title;
    }
}
