/*
 * Lists pinned posts, one row per StickListDataBean. Each row shows a fixed pinned label, an
 * official badge when flagged, and a shortened one-line title; tapping the row opens
 * InvitationActivity for that post. Rows come straight from the list passed to the constructor, so
 * its size and order decide what is shown.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.StickListDataBean;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.view.ComRichTextView;
import com.wb.baselib.utils.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class StickPostAdapter extends BaseAdapter {
    private List<StickListDataBean> stickListDataBeans;
    private Context mContext;

    public StickPostAdapter(List<StickListDataBean> stickListDataBeans, Context mContext) {
        this.stickListDataBeans = stickListDataBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return stickListDataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return stickListDataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StickListDataBean listBean = stickListDataBeans.get(position);
        TopViewHolder holder;
        if (convertView == null) {
            holder = new TopViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.stick_post_item, null);
            holder.top_list_tag = (TextView) convertView.findViewById(R.id.college_top_list_tag);
            holder.top_list_title = (ComRichTextView) convertView.findViewById(R.id.college_top_list_title);
            holder.top_ll = (LinearLayout) convertView.findViewById(R.id.top_ll);
            holder.official = (ImageView) convertView.findViewById(R.id.official);
            convertView.setTag(holder);
        } else {
            holder = (TopViewHolder) convertView.getTag();
        }
        // The label text is the same on every row; only the badge, title and tap target vary.
        holder.top_list_tag.setText("置顶");
        // Only an isOfficial value of 1 shows the badge. Any other value hides it, which also
        // clears a badge left on a recycled row.
        holder.official.setVisibility(listBean.getIsOfficial() == 1 ? View.VISIBLE : View.GONE);
        // Line breaks are removed before measuring, then titles over 16 characters are cut. For
        // example, a 20-character title keeps its first 16 and gains "...", giving 19 characters.
        String title = listBean.getTitle().replace("\n", "");
        if (title.length() > 16) {
            title = title.substring(0, 16) + "...";
        }
        // The title goes into ComRichTextView with two empty lists, and the view's clickable,
        // enabled and rich-click states are all turned off.
        holder.top_list_title.initData(new ArrayList<>(), new ArrayList<>(), title);
        holder.top_list_title.setClickable(false);
        holder.top_list_title.setEnabled(false);
        holder.top_list_title.setRichClickAble(false);
        // A tap opens InvitationActivity with the row's post_id under the "topicId" key. The
        // listener is set on each bind, so a recycled row opens its current post.
        holder.top_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转帖子详情
                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class, new String[][]{{"topicId", listBean.getPost_id()}});
            }
        });
        return convertView;
    }

    class TopViewHolder {
        TextView top_list_tag;
        ComRichTextView top_list_title;
        LinearLayout top_ll;
        ImageView official;
    }
}
