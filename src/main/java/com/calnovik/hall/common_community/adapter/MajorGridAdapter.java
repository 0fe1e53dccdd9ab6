/*
 * Fills a grid with one text cell per specialty showing the bean's title. It inflates
 * main_activity_college_intro_item only when no recycled view is given and keeps the looked-up
 * TextView in a ViewHolder tag.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.SpecialtyListBean;

import java.util.List;

public class MajorGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<SpecialtyListBean> specialty_list;

    public MajorGridAdapter(Context mContext, List<SpecialtyListBean> specialty_list) {
        this.mContext = mContext;
        this.specialty_list = specialty_list;
    }

    @Override
    public int getCount() {
        // An empty list gives zero cells. The list is dereferenced directly, so a null list throws
        // here.
        return specialty_list.size();
    }

    @Override
    public SpecialtyListBean getItem(int position) {
        return specialty_list.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialtyListBean specialtyListBean = getItem(position);
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_activity_college_intro_item, null);
            holder.title = (TextView) view.findViewById(R.id.major_text);
            view.setTag(holder);

        } else {
            // A recycled cell carries the holder set at inflation, so its title view is reused
            // without findViewById.
            holder = (ViewHolder) view.getTag();

            view = convertView;
        }
        holder.title.setText(specialtyListBean.getTitle());

        return view;
    }

    class ViewHolder {
        TextView title;

    }
}
