/*
 * Renders one row per QuesBean of a report: a title naming the question type, and a MyGrideView
 * that shows that group's questions through QuestionAdapter. Tapping a grid cell opens the
 * /analisys/commonanalisys route. The route gets type "3", the report id given at construction and
 * the tapped question's id, which CommonAnalysisActivity reads to load that question's analysis.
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
import com.calnovik.hall.module_count.bean.QuesBean;
import com.calnovik.hall.module_count.bean.QuesData;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.view.MyGrideView;

import java.util.List;

public class CommonCountTwoAdapter extends BaseAdapter {
    private List<QuesBean> quesBeanList;
    private Context mContext;
    private String reportId;

    public CommonCountTwoAdapter(List<QuesBean> quesBeanList, Context mContext, String reportId) {
        this.quesBeanList = quesBeanList;
        this.mContext = mContext;
        this.reportId = reportId;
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
        QuesBean bean = (QuesBean) getItem(position);
        CommonCountTwoItemHolder holder;
        if (convertView == null) {
            holder = new CommonCountTwoItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_commoncunt_topitem_item, null);
            holder.mgv = convertView.findViewById(R.id.mgv);
            holder.title =  convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else holder = (CommonCountTwoItemHolder) convertView.getTag();
        // The grid adapter and its click listener are replaced on every bind, because a recycled
        // row may now show a different group.
        holder.mgv.setAdapter(new QuestionAdapter(bean.getData(), mContext));
        holder.mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The question is looked up in the grid's own adapter by the tapped cell. The
                // inner position parameter shadows the outer row position.
                QuesData quesData = (QuesData) parent.getItemAtPosition(position);
                ARouter.getInstance().build("/analisys/commonanalisys")
                        .withString("type", "3")
                        .withString("reId", reportId)
                        .withString("ques_id", quesData.getQues_id())
                        .navigation();
            }
        });
        // The type string is parsed to an int for StrUtils to turn into a label; a non-numeric
        // type throws NumberFormatException.
        holder.title.setText(StrUtils.getInstance().getTestTypeStr(Integer.parseInt(bean.getType())));
        return convertView;
    }


    class CommonCountTwoItemHolder {
        MyGrideView mgv;
        TextView title;
    }
}
