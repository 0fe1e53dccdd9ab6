/*
 * Displays a given list of matching-question options, one row per option showing its name and
 * content text, and reuses row views through LineLinkOptionHolder. The list is kept by reference
 * and read on each getCount and getView call, so a change to it shows only after the ListView
 * rebinds.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.bean.UserOptionBean;

import java.util.List;

/**
 * 连线题的选项
 */
public class LineLinkOptionAdapter extends BaseAdapter {
    private List<UserOptionBean> stringList;
    private Context mContext;
    public LineLinkOptionAdapter(List<UserOptionBean> mList, Context mContext) {
        stringList = mList;
        this.mContext=mContext;
    }
    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineLinkOptionHolder holder;
        // getItem returns the bean from the list, so the cast always matches.
        UserOptionBean userOptionBean = (UserOptionBean) getItem(position);
        if(convertView == null) {
            holder = new LineLinkOptionHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_cloze_option_item, null);
            holder.option_id_tv = (TextView) convertView.findViewById(R.id.option_id_tv);
            holder.option_text_tv = (TextView) convertView.findViewById(R.id.option_text_tv);
            convertView.setTag(holder);
        }else{
            holder =(LineLinkOptionHolder)convertView.getTag();
        }
        // Both texts are set on every bind, so a recycled row never keeps a previous option's name
        // or content.
        holder.option_id_tv.setText(userOptionBean.getOptionName());
        holder.option_text_tv.setText(userOptionBean.getOptionContext());
        return convertView;
    }

    class LineLinkOptionHolder {
        TextView option_id_tv;
        TextView option_text_tv;
    }
}
