/*
 * Shows one row per ReportItemData, with only the item's name in a reused row layout. The list can
 * come from the constructor or later from setData, and every count and lookup reads whichever list
 * is current.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.ReportItemData;

import java.util.List;

public class ReportItemAdapter extends BaseAdapter {

    private Context  mContext;
    private List<ReportItemData> reportItemBeanList;

    /**
     * Swaps in a new list by reference and calls notifyDataSetChanged so the attached list view
     * re-reads the count and rebinds its rows. A null list makes the next getCount throw.
     */
    public void setData(List<ReportItemData> reportItemBeanList){
        this.reportItemBeanList = reportItemBeanList;
        notifyDataSetChanged();
    }
    public ReportItemAdapter(Context mContext, List<ReportItemData> reportItemBeanList){
        this.mContext = mContext;
        this.reportItemBeanList = reportItemBeanList;
    }
    @Override
    public int getCount() {
        return reportItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        ReportItemData reportItemData = (ReportItemData) getItem(position);
        // A new row is inflated only when there is no recycled view. Its holder is stored in the
        // tag so later binds skip findViewById.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_item_adapter_reportitem_layout,null);
            holder.user_name_tv = (TextView) view.findViewById(R.id.user_name_tv);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        holder.user_name_tv.setText(reportItemData.getName());
        return view;
    }

    class ViewHolder{
        TextView user_name_tv;
        TextView delete_tv;
    }
}
