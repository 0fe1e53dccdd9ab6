/*
 * Shows favourite events as a plain list of titles, one row per CollectMatchData in the list given
 * at construction. The adapter never swaps or copies that list, so its owner edits it and calls
 * notifyDataSetChanged. getItem returns the whole object, so the caller can still read game_id.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.CollectMatchData;

import java.util.List;

/**
 * 收藏的赛事，每行一个赛事名
 */
public class CollectMatchAdapter extends BaseAdapter {
    private List<CollectMatchData> mList;
    private Context mContext;

    public CollectMatchAdapter(List<CollectMatchData> list, Context context) {
        this.mList = list;
        this.mContext = context;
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
        // A recycled row is reused as it is; only the title text is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_collect_match_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(mList.get(position).getTitle());
        return convertView;
    }
}
