/*
 * Feeds a list of pinned posts to a list view, each row showing a fixed pinned label and the
 * post's title through ComRichTextView. Unlike StickPostAdapter, titles are shown in full, with no
 * badge and no tap handling.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.StickListDataBean;
import com.calnovik.hall.common_community.view.ComRichTextView;

import java.util.ArrayList;
import java.util.List;

public class TopViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<StickListDataBean> stickListDataBeans;

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows, so no row is bound in that case.
        if (stickListDataBeans == null || stickListDataBeans.size() == 0) {
            return 0;
        }
        return stickListDataBeans.size();
    }

    public TopViewAdapter(Context mContext, List<StickListDataBean> stickListDataBeans) {
        this.mContext = mContext;
        this.stickListDataBeans = stickListDataBeans;
    }

    @Override
    public StickListDataBean getItem(int i) {
        return stickListDataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The item is read before the view is inflated or reused, so the position must be within
        // the list.
        StickListDataBean item = getItem(i);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_college_top_list, null);
            holder.top_list_tag =  (TextView) convertView.findViewById(R.id.college_top_list_tag);
            holder.top_list_title = (ComRichTextView) convertView.findViewById(R.id.college_top_list_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.top_list_tag.setText("置顶");
        // The title is passed unchanged along with two empty lists, and rich-text clicks are
        // turned off for it.
        holder.top_list_title.initData(new ArrayList<>(), new ArrayList<>(), item.getTitle());
        holder.top_list_title.setRichClickAble(false);
        return convertView;
    }

    class ViewHolder {
        TextView top_list_tag;
        ComRichTextView top_list_title;
    }
}
