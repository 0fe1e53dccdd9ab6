/*
 * Shows followed items as list rows, each with an image, a title, an intro line and a participant
 * count. getView inflates a row layout only when the list has no recycled view. It caches the
 * looked-up child views in a ViewHolder stored as the view's tag, then binds the item at the given
 * position. The backing list is kept by reference and read on every getCount and getItem call.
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
import com.calnovik.hall.common_community.bean.MyAttentionListDataBean;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class AttentionListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so edits the caller makes to this list show on the next
     * redraw; a null list makes getCount throw.
     */
    private List<MyAttentionListDataBean> myAttentionListDataBeans;

    public AttentionListAdapter(Context mContext, List<MyAttentionListDataBean> myAttentionListDataBeans) {
        this.mContext = mContext;
        this.myAttentionListDataBeans = myAttentionListDataBeans;
    }

    @Override
    public int getCount() {
        return myAttentionListDataBeans.size();
    }

    @Override
    public MyAttentionListDataBean getItem(int position) {
        return myAttentionListDataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        MyAttentionListDataBean myAttentionListDataBean = getItem(position);
        // Inflation and findViewById run only for a fresh row; a recycled row skips both and gets
        // its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_topic_classify_my_item, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.topic_list_item_my_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.topic_list_item_my_title);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.topic_list_item_my_subtitle);
            viewHolder.num = (TextView) convertView.findViewById(R.id.topic_list_item_my_num);
            viewHolder.dot = (ImageView) convertView.findViewById(R.id.topic_list_item_my_dot);
            viewHolder.more = (TextView) convertView.findViewById(R.id.topic_list_item_my_more);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every row this adapter creates uses the same layout and gets
            // a ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Shows community_default until the item's image URL has loaded, and also when it fails to
        // load.
        GlideManager.getInstance().setCommonPhoto(viewHolder.image, R.drawable.community_default, mContext, myAttentionListDataBean.getImage(), false);
        viewHolder.title.setText(myAttentionListDataBean.getTitle());
        viewHolder.subtitle.setText(myAttentionListDataBean.getIntro());
        // The count is joined with a fixed suffix, so a discuss count of 12 shows "12" followed by
        // that suffix text.
        viewHolder.num.setText(myAttentionListDataBean.getDiscuss_count()+"人参与讨论");
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView title;
        TextView subtitle;
        TextView num;
        ImageView dot;
        TextView more;
    }
}
