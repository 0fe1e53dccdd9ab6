/*
 * Lists the topics a user follows, with a special empty state. When the list is empty, getCount
 * reports one row, isEnabled disables it, and getView inflates an empty-state layout whose hint
 * area isRefresh shows or hides. With entries present, each row shows an image, title, intro and
 * discussion count through a ViewHolder stored as the view tag. The empty-state view is built
 * without a tag, and the data branch checks for that so it does not reuse the empty view as a data
 * row.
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
import com.calnovik.hall.common_community.bean.MyAttentionListDataBean;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class MyAttentionAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyAttentionListDataBean> myAttentionListDataBeans;
    //控制空布局中提示区域是否显示
    private boolean isRefresh;

    public MyAttentionAdapter(Context mContext, List<MyAttentionListDataBean> myAttentionListDataBeans, boolean isRefresh) {
        this.mContext = mContext;
        this.myAttentionListDataBeans = myAttentionListDataBeans;
        this.isRefresh = isRefresh;
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list so the empty-state row gets drawn; 3 entries give 3.
        return myAttentionListDataBeans.size() == 0 ? 1 : myAttentionListDataBeans.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Gives the same answer for every position: when the list is empty, the single placeholder
        // row is not clickable, and with data, all rows are.
        return myAttentionListDataBeans.size() > 0;
    }

    @Override
    public MyAttentionListDataBean getItem(int position) {
        // Valid only while the list has entries; getView calls it only on that branch.
        return myAttentionListDataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (myAttentionListDataBeans.size() == 0) {
            // The empty layout is inflated anew on every call, ignores convertView and gets no
            // tag.
            view = LayoutInflater.from(mContext).inflate(R.layout.main_topic_classify_my_item_empty, null);
            LinearLayout layout = view.findViewById(R.id.topic_list_item_my_ll);
            // isRefresh is set only in the constructor, so showing or hiding the hint needs a new
            // adapter.
            if (isRefresh) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            MyAttentionListDataBean myAttentionListDataBean = getItem(position);
            ViewHolder holder = null;
            // A tagless convertView is an empty-state view from an earlier bind. Treating it like
            // a missing view avoids casting a null tag to a holder and binding into the wrong
            // layout.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.main_topic_classify_my_item, null);
                holder.image = view.findViewById(R.id.topic_list_item_my_image);
                holder.title = view.findViewById(R.id.topic_list_item_my_title);
                holder.subtitle = view.findViewById(R.id.topic_list_item_my_subtitle);
                holder.num = view.findViewById(R.id.topic_list_item_my_num);
                holder.dot = view.findViewById(R.id.topic_list_item_my_dot);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // Unlike the other adapters' calls to the same method, this one passes false as the
            // last argument.
            GlideManager.getInstance().setCommonPhoto(holder.image, R.drawable.community_default, mContext,myAttentionListDataBean.getImage(), false);
            holder.title.setText(myAttentionListDataBean.getTitle());
            holder.subtitle.setText(myAttentionListDataBean.getIntro());
            // For example, a discuss_count of 40 shows as 40人参与讨论.
            holder.num.setText(myAttentionListDataBean.getDiscuss_count() + "人参与讨论");
        }
        return view;
    }

    /**
     * Child views of one data row, kept as its tag; empty-state views never carry one.
     */
    class ViewHolder {
        ImageView image;
        TextView title;
        TextView subtitle;
        TextView num;
        ImageView dot;
    }
}
