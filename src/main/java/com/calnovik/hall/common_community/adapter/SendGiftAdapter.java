/*
 * Fills a list of gift records, one row per SendGiftBean, showing the sender's name and avatar and
 * the gift's name and image. The row count follows the list's size. Rows are bound by position
 * straight from the list, not through getItem. Both images load through GlideManager, each paired
 * with a default drawable passed alongside the image URL.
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
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.SendGiftBean;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class SendGiftAdapter extends BaseAdapter {
    private List<SendGiftBean> mList;
    private Context mContext;
    private List<GiftItemBean> mGiftConfig;
    public SendGiftAdapter(List<SendGiftBean> mList, Context mContext,List<GiftItemBean> mGiftConfig) {
        this.mList = mList;
        this.mContext = mContext;
        this.mGiftConfig = mGiftConfig;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SendGiftHolder holder;
        // Inflation and view lookup happen once per new row; recycled rows reuse the holder stored
        // in their tag.
        if(convertView==null){
            holder = new SendGiftHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invation_sendgift_item,null);
            holder.user_img = (ImageView) convertView.findViewById(R.id.user_img);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.gift_img = (ImageView) convertView.findViewById(R.id.gift_img);
            holder.gift_name = (TextView) convertView.findViewById(R.id.gift_name);
            convertView.setTag(holder);
        } else {
            holder = (SendGiftHolder) convertView.getTag();
        }
        // Name, avatar, gift title and gift image are all rewritten on each bind, so a recycled
        // row shows the current entry's values for these four.
        SendGiftBean sendGiftBean = mList.get(position);
        holder.user_name.setText(sendGiftBean.getUserName());
        GlideManager.getInstance().setCommonPhoto(holder.user_img,R.drawable.fragment_home_account_drawable_avatar,mContext,sendGiftBean.getAvatar(),true);
        holder.gift_name.setText(sendGiftBean.getGiftTitle());
        GlideManager.getInstance().setCommonPhoto(holder.gift_img,R.drawable.fragment_section_post_detail_drawable_pic,mContext,sendGiftBean.getGiftImage(),true);
        return convertView;
    }

    /**
     * Holds the row's child views found at inflation, so binding avoids repeated lookups.
     */
    class SendGiftHolder{
        ImageView user_img,gift_img;
        TextView user_name,time,gift_name;
    }
}
