/*
 * Binds a list of HomeTopicListBean topics to ranked rows. Each row shows a banner image, a fixed
 * tag, a two-digit rank derived from the position, the title, and post and discussion counts with
 * Chinese suffixes. Row views are inflated once and their children cached in a ViewHolder kept as
 * the view tag, so recycled rows are rebound without lookups.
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
import com.calnovik.hall.common_community.bean.HomeTopicListBean;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeTopicListBean> topic_list;

    public ListViewAdapter(Context mContext, List<HomeTopicListBean> topic_list) {
        this.mContext = mContext;
        this.topic_list = topic_list;
    }

    @Override
    public int getCount() {
        return topic_list.size();
    }

    @Override
    public HomeTopicListBean getItem(int position) {
        return topic_list.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeTopicListBean homeTopicListBean = getItem(position);
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_choiceness_item_list_item, null);
            holder.item_num = view.findViewById(R.id.item_num);
            holder.item_image = view.findViewById(R.id.item_image);
            holder.item_tag = view.findViewById(R.id.item_tag);
            holder.item_title = view.findViewById(R.id.item_title);
            holder.item_quintessence = view.findViewById(R.id.item_quintessence);
            holder.item_count = view.findViewById(R.id.item_count);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
            view = convertView;
        }
        // The banner is loaded through GlideManager, with community_default passed as the drawable
        // for the slot.
        GlideManager.getInstance().setCommonPhoto(holder.item_image, R.drawable.community_default, mContext, homeTopicListBean.getBanner(), true);
        // Every row gets the same tag text, whatever the topic.
        holder.item_tag.setText("NOTES");
        // Ranks start at 1 and are padded to two digits below 10: position 0 shows 01, position 8
        // shows 09, position 9 shows 10, and position 99 shows 100.
        if ((position + 1) < 10) {
            holder.item_num.setText("0" + (position + 1));
        } else {
            holder.item_num.setText("" + (position + 1));
        }
        holder.item_title.setText(homeTopicListBean.getTitle());
        // Counts use fixed suffixes; for example, a post_count of 5 shows as 5条精华.
        holder.item_quintessence.setText(homeTopicListBean.getPost_count() + "条精华");
        holder.item_count.setText(homeTopicListBean.getDiscuss_count() + "人讨论");

        return view;
    }

    /**
     * Child views of one inflated row, kept as its tag.
     */
    class ViewHolder {
        TextView item_num;
        ImageView item_image;
        TextView item_tag;
        TextView item_title;
        TextView item_quintessence;
        TextView item_count;

    }
}
