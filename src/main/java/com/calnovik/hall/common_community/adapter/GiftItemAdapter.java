/*
 * Lists gifts from the given list, showing each gift's picture, price and title. getView reuses
 * convertView when one is passed, with an ItemHolder tag caching the three views. Counts and items
 * are read straight from mList, so changes to that list appear on the next refresh.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.view.GiftItem;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class GiftItemAdapter extends BaseAdapter {
    private List<GiftItem> mList;
    private Context mContext;

    public GiftItemAdapter(List<GiftItem> list, Context context) {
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
        // Every position has id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gift_item, null);
            holder.gift = ((ImageView) convertView.findViewById(R.id.gift));
            holder.coin = ((TextView) convertView.findViewById(R.id.coin));
            holder.title = ((TextView) convertView.findViewById(R.id.title));
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        GiftItem giftItem = mList.get(position);
        GlideManager.getInstance().setCommonPhoto(holder.gift, R.drawable.fragment_section_post_detail_drawable_pic, mContext, giftItem.path, true);
        // Type 0 is priced with the "星光币" label and any other type with "星星币". For example, coin 5
        // of type 0 shows "5星光币".
        if (giftItem.type == 0) {
            holder.coin.setText(giftItem.coin + "星光币");
        } else {
            holder.coin.setText(giftItem.coin + "星星币");
        }
        holder.title.setText(giftItem.title);

        return convertView;
    }

   class  ItemHolder{
       ImageView gift;
       TextView coin;
       TextView title;
   }


}
