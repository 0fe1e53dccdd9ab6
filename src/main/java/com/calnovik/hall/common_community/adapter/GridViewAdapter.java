/*
 * Binds a list of HomeRecommendBean entries to grid cells. getView inflates
 * main_choiceness_item_grid_item only when no recycled cell is given, and keeps the child views in
 * a ViewHolder stored as the view tag. It then fills in the rank badge, title, post and comment
 * counts, category name and cover image for the position. The constructor keeps a reference to the
 * list it is given, so the count and the items are read from that same list on every call.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.HomeRecommendBean;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeRecommendBean> recommend;

    public GridViewAdapter(Context mContext, List<HomeRecommendBean> recommend) {
        this.mContext = mContext;
        this.recommend = recommend;
    }

    @Override
    public int getCount() {
        // Logs the size at error level on every call. The count is just the list size, so an empty
        // list shows no cells.
        Log.e("getCount: ", "" + recommend.size());
        return recommend.size();
    }

    @Override
    public HomeRecommendBean getItem(int position) {
        return recommend.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeRecommendBean homeRecommendBean = getItem(position);
        ViewHolder holder = null;
        View view = convertView;
        // A null convertView means no recycled cell is available. The layout is inflated and its
        // children are looked up once, then kept in the tag so later binds skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            // Because the parent is null, the layout_ attributes on the XML root are not applied
            // at inflation.
            view = LayoutInflater.from(mContext).inflate(R.layout.main_choiceness_item_grid_item, null);
            holder.item_num = view.findViewById(R.id.item_num);
            holder.item_title = view.findViewById(R.id.item_title);
            holder.item_tag = view.findViewById(R.id.item_tag);
            holder.image = view.findViewById(R.id.image);
            holder.topic = view.findViewById(R.id.topic);
            holder.discuss = view.findViewById(R.id.discuss);
            holder.classify = view.findViewById(R.id.item_classify);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

            view = convertView;
        }
        // Positions 0 to 3 get the badges topic_1 to topic_4. The title is made visible at
        // positions 0 to 3 and hidden from position 4 on.
        holder.item_title.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.item_num.setImageResource(R.drawable.topic_1);
            holder.item_title.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.item_num.setImageResource(R.drawable.topic_2);
        } else if (position == 2) {
            holder.item_num.setImageResource(R.drawable.topic_3);
        } else if (position == 3) {
            holder.item_num.setImageResource(R.drawable.topic_4);
        } else {
            // Clearing the drawable matters because a recycled cell that last showed positions 0
            // to 3 would otherwise keep its old badge.
            holder.item_num.setImageDrawable(null);
            holder.item_title.setVisibility(View.GONE);
        }
        holder.item_title.setText(homeRecommendBean.getTitle());
        // Counts are joined to fixed Chinese suffixes; for example, a post count of 12 shows as
        // 12个帖子.
        holder.topic.setText(homeRecommendBean.getPostCount() + "个帖子");
        holder.discuss.setText(homeRecommendBean.getCommentCount() + "人参与讨论");
        holder.classify.setText(homeRecommendBean.getClassifyName());

        // The cover is loaded through GlideManager, with list_qst passed as the drawable for the
        // slot and true as the last argument.
        GlideManager.getInstance().setCommonPhoto(holder.image, R.drawable.list_qst, mContext, homeRecommendBean.getImage(), true);
        return view;
    }

    /**
     * Holds the child views of one inflated cell, so rebinding a recycled cell needs no lookups.
     */
    class ViewHolder {
        ImageView item_num;
        TextView item_title;
        ImageView item_tag;
        ImageView image;
        TextView topic;
        TextView discuss;
        TextView classify;

    }
}
