/*
 * Renders a list of ClassListBean entries as one-line rows in the selectxy_item layout, each
 * showing the bean's title. The list storage and getItem come from ListBaseAdapter.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.ClassListBean;
import com.wb.baselib.adapter.ListBaseAdapter;

import java.util.List;

public class SelectXyAdapter extends ListBaseAdapter<ClassListBean> {
    private Context mContext;
    public SelectXyAdapter(List<ClassListBean> mList, Context context) {
        super(mList, context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectXyHolder holder;
        ClassListBean item = getItem(position);
        // A row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag, so later reuses skip the findViewById lookups.
        if (convertView == null) {
            holder = new SelectXyHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.selectxy_item, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        } else {
            holder = (SelectXyHolder) convertView.getTag();
        }

        holder.title_tv.setText(item.getTitle());
        return convertView;
    }

    class SelectXyHolder {
        TextView title_tv;
    }
}
