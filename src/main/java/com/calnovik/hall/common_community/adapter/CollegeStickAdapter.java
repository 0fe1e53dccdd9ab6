/*
 * Supplies up to three pinned posts, each shown as a 置顶 tag beside a shortened title, where
 * tapping a row opens that post in InvitationActivity by its post id.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.StickListDataBean;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.view.ComRichTextView;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.wb.baselib.utils.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class CollegeStickAdapter extends BaseAdapter {
    private List<StickListDataBean> stickListDataBeans;
    private Context mContext;

    public CollegeStickAdapter(List<StickListDataBean> stickListDataBeans, Context context) {
        this.stickListDataBeans = stickListDataBeans;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Caps the rows at three: a list of 5 shows 3, a list of 2 shows 2.
        return ( stickListDataBeans.size() <= 3 ) ? stickListDataBeans.size() : 3;
    }

    @Override
    public Object getItem(int i) {
        return stickListDataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final TopViewHolder holder;

        // Read before the view is resolved so the click listener below can capture this row's
        // bean.
        final StickListDataBean listBean = stickListDataBeans.get(i);
        if (view == null) {

            holder = new TopViewHolder();
            view = LayoutInflater.from(mContext)
                                 .inflate(R.layout.main_college_top_list, null);
            holder.top_list_tag = (TextView) view.findViewById(R.id.college_top_list_tag);
            holder.top_list_title = (ComRichTextView) view.findViewById(R.id.college_top_list_title);
            holder.top_ll = (LinearLayout)view.findViewById(R.id.top_ll);
            view.setTag(holder);
        } else {
            holder = (TopViewHolder) view.getTag();
        }
        holder.top_list_tag.setText("置顶");

        String title = listBean.getTitle();
        // Newlines are removed before the length check; a title over 14 characters keeps its first
        // 14 and gains ..., so 20 characters become 14 plus ... .
        title = title.replace("\n", "");
        if ( title.length() > 14 ) {
            title = title.substring(0, 14);
            title = title + "...";
        }

        // Empty user and topic lists, plus disabled clicks and rich links, keep the title from
        // reacting to taps itself; opening the post is left to top_ll.
        holder.top_list_title.initData(new ArrayList<UserModel>(), new ArrayList<TopicModel>(), title);
        holder.top_list_title.setClickable(false);
        holder.top_list_title.setEnabled(false);
        holder.top_list_title.setRichClickAble(false);

        // Set again on each call so a recycled row opens its current post.
        holder.top_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance()
                              .toNextActivity(mContext, InvitationActivity.class, new String[][]{
                                      {"topicId", listBean.getPost_id()}
                              });
            }
        });
        return view;
    }

    class TopViewHolder {
        TextView top_list_tag;
        LinearLayout top_ll;
        ComRichTextView top_list_title;
    }
}
