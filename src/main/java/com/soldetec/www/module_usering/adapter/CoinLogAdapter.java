/*
 * Shows star-coin top-up records, one row each with the coin amount prefixed by a plus sign and a
 * formatted time. The list passed at construction is used directly; the owner changes it and calls
 * notifyDataSetChanged.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.CoinLogItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 星币充值记录：数量和时间
 */
public class CoinLogAdapter extends BaseAdapter {
    private List<CoinLogItem> mList;
    private Context mContext;

    public CoinLogAdapter(List<CoinLogItem> list, Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_item_coinlog, parent, false);
        }
        // A long getTime() is read as milliseconds since the epoch, so a value in seconds would
        // show a time in January 1970. The format uses the device's default locale and time zone,
        // and a new SimpleDateFormat is created for each row.
        CoinLogItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.coinlog_coin_tv)).setText("+" + item.getStarCoin() + "星币");
        ((TextView) convertView.findViewById(R.id.coinlog_time_tv)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getTime())));
        return convertView;
    }
}
