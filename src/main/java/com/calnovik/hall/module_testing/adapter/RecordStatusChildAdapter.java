/*
 * Renders one practice record per row inside a history section and sends a tap to the matching
 * screen. The row text shows the question count and the number answered, worked out as ques_count
 * minus not_count. A tap checks is_sub first and, if it is "1", opens the analysis route.
 * Otherwise report_type "1" to "4" each pick a "/dotesting/test" launch with their own classId and
 * testType, and any other value shows a toast. The last row hides its bt_rel part.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.RecordListData;
import com.wb.baselib.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Holds the caller's list by reference; getCount, getItem and the last-row check read it at call
 * time.
 */
public class RecordStatusChildAdapter extends BaseAdapter {
    private List<RecordListData> recordListDataList;
    private Context mContext;

    public RecordStatusChildAdapter(List<RecordListData> recordListDataList, Context mContext) {
        this.recordListDataList = recordListDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return recordListDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return recordListDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        RecordStatusChildHolder holder = null;
        final RecordListData data = (RecordListData) getItem(i);
        // Views are inflated and looked up only for a new row; a recycled row reuses its tagged
        // holder.
        if (convertView == null) {
            holder = new RecordStatusChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_recordchild_item, null);
            holder.context_tv = (TextView) convertView.findViewById(R.id.context_tv);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.bt_rel = (RelativeLayout) convertView.findViewById(R.id.bt_rel);
            holder.toactivity_rel = (RelativeLayout) convertView.findViewById(R.id.toactivity_rel);
            convertView.setTag(holder);
        } else {
            holder = (RecordStatusChildHolder) convertView.getTag();
        }

        // The last position hides bt_rel and the others show it. Both branches set it because
        // views are recycled.
        if (i == recordListDataList.size() - 1) {
            holder.bt_rel.setVisibility(View.GONE);
        } else {
            holder.bt_rel.setVisibility(View.VISIBLE);
        }
        // Example: ques_count "10" and not_count "3" give "共10道\t做了7道". Both must parse as ints,
        // or NumberFormatException is thrown during the bind.
        holder.context_tv.setText("共" + data.getQues_count() + "道\t做了" + (Integer.parseInt(data.getQues_count()) - Integer.parseInt(data.getNot_count())) + "道");
        holder.title.setText(data.getName());
        // The listener is made again on each bind and captures the final data, so a recycled row
        // opens the record it now shows.
        holder.toactivity_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // is_sub "1" takes priority over report_type and opens the common analysis with
                // the record id, type "1", an empty ques_id and testType 1.
                if (data.getIs_sub().equals("1")) {
                    ARouter.getInstance().build("/analisys/commonanalisys").withString("reId",data.getId()).withString("type","1")
                            .withString("ques_id", "").withInt("testType", 1).navigation();
                } else {
                    if (data.getReport_type().equals("1")) {
                        // For report_type "1" the classId is the fixed "11", the record id goes in
                        // testExt, and testType is 6.
                        ARouter.getInstance().build("/dotesting/test").withString("classId", "11")
                                .withString("testExt", data.getId())
                                .withInt("testType", 6)
                                .withString("testTypeName", data.getName())
                                .navigation();
                    } else if (data.getReport_type().equals("2")) {

                        // The "again" preference, default false, is read here; both branches open the
                        // test page with testType 11 (redo the record).
                        if (SharedPrefsUtil.getValue(mContext, "again", "again", false)) {
                            ARouter.getInstance().build("/dotesting/test")
                                    .withString("classId", data.getId())
                                    .withString("testTypeName", "快速智能刷题")
                                    .withInt("testType", 11)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/dotesting/test")
                                    .withString("classId",  data.getId())
                                    .withInt("testType", 11)
                                    .withString("testTypeName", "快速智能刷题")
                                    .navigation();
                        }
                    } else if (data.getReport_type().equals("3")) {
                        // For report_type "3" the paper id, not the record id, goes in classId,
                        // with testType 2.
                        ARouter.getInstance().build("/dotesting/test")
                                .withString("classId", data.getPaper_id())
                                .withString("testTypeName", data.getName())
                                .withInt("testType", 2)
                                .navigation();
                    } else if (data.getReport_type().equals("4")) {
                        // For report_type "4" the classId is the fixed "111" and testType is 4;
                        // the record's own fields are not passed.
                        ARouter.getInstance().build("/dotesting/test")
                                .withString("classId", "111")
                                .withInt("testType", 4)
                                .withString("testTypeName", "每日一练")
                                .navigation();
                    } else {
                        // Any other report_type only shows a short toast and opens nothing.
                        Toast.makeText(mContext, "试题类型错误！", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        return convertView;
    }

    class RecordStatusChildHolder {
        TextView context_tv;
        TextView title;
        RelativeLayout bt_rel;
        RelativeLayout toactivity_rel;
    }
}
