/*
 * Builds a grouped practice history in which each RecordStatusData becomes a section. Each section
 * has a colored summary header and an inner MyListView of its records. The header shows the
 * section's date, or "今天" when that date equals today's date formatted as yyyy-MM-dd, followed by
 * the answer count and the accuracy. Each bind creates a new RecordStatusChildAdapter for the
 * section's records. The first section shows a different set of separator views from the rest.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.RecordStatusData;
import com.wb.baselib.utils.SpanUtil;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.view.MyListView;

import java.util.List;

/**
 * Holds the caller's list by reference; getCount and getItem read it at call time.
 */
public class RecordStatusAdapter extends BaseAdapter {
    private List<RecordStatusData> recordStatusDataList;
    private Context mContext;

    public RecordStatusAdapter(List<RecordStatusData> recordStatusDataList, Context mContext) {
        this.recordStatusDataList = recordStatusDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return recordStatusDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return recordStatusDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        RecordStatusHolder holder = null;
        RecordStatusData data = (RecordStatusData) getItem(i);
        // Only a new row is inflated; a recycled one reuses the holder kept in its tag.
        if (convertView == null) {
            holder = new RecordStatusHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_recordstatus_layout, null);
            holder.myListView = (MyListView) convertView.findViewById(R.id.mlv);
            holder.textView = (TextView) convertView.findViewById(R.id.title);
            holder.test_tv = (TextView) convertView.findViewById(R.id.test_tv);
            holder.fgx_tv = convertView. findViewById(R.id.fgx_tv);
            holder.v1 = convertView.findViewById(R.id.v1);
            convertView.setTag(holder);
        } else {
            holder = (RecordStatusHolder) convertView.getTag();
        }

        // Position 0 hides v1 and test_tv and shows fgx_tv, and every other position does the
        // opposite. Both branches set all three views because recycled rows may come from either
        // kind.
        if (i == 0) {
            holder.v1.setVisibility(View.GONE);
            holder.test_tv.setVisibility(View.GONE);
            holder.fgx_tv.setVisibility(View.VISIBLE);
        } else {
            holder.fgx_tv.setVisibility(View.GONE);

            holder.test_tv.setVisibility(View.VISIBLE);
            holder.v1.setVisibility(View.VISIBLE);
        }

        // The match is an exact string comparison, so getTime must use the same yyyy-MM-dd pattern
        // for the "今天" label to appear.
        String dateTime = TimeUtils.newInsantce().getNewTime("yyyy-MM-dd");
        String showData = data.getTime();
        if (dateTime.equals(showData)){
            showData="今天";
        }
        // The header is built piece by piece: do_num in the main_bg color, right_count plus "%" in
        // the gree_color color, and plain text between them.
        SpanUtil.create().addSection(showData+"(共答").addForeColorSection(data.getDo_num(), mContext.getResources().getColor(R.color.main_bg)).addSection("道  ").addSection("正确率").addForeColorSection(data.getRight_count() + "%", mContext.getResources().getColor(R.color.gree_color)).addSection(")").showIn(holder.textView);
        // A new child adapter is made on every bind, so a recycled section never shows the
        // previous section's records.
        RecordStatusChildAdapter dataAdapter = new RecordStatusChildAdapter(data.getData(), mContext);
        holder.myListView.setAdapter(dataAdapter);
        // A null divider removes the separators between the inner rows.
        holder.myListView.setDivider(null);
        return convertView;
    }

    class RecordStatusHolder {
        TextView textView;
        MyListView myListView;
        TextView test_tv, fgx_tv;
        TextView v1;
    }
}
