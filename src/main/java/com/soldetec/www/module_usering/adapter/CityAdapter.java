/*
 * Lists region names, one text row per CityListBean from the list given at construction. The
 * adapter has no setter, so the caller changes that same list and calls notifyDataSetChanged to
 * refresh it.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.CityListBean;

import java.util.List;

/**
 * 地区列表，每行一个地区名
 */
public class CityAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference; getCount throws if it is null.
     */
    private List<CityListBean> mList;

    public CityAdapter(Context context, List<CityListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled row is supplied, and the name is set on every
        // call, so reused rows never keep an old name.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_item_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_city_name_tv)).setText(mList.get(position).getArea_name());
        return convertView;
    }
}
