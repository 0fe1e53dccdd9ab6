/*
 * Adapts a two-level list of classify beans to an ExpandableListView. Each ClassifyListBean is a
 * group row, and the items of its getGambit_list() are that group's child rows. The list view asks
 * for counts, then calls getGroupView and getChildView, which reuse recycled row views through
 * tagged holder objects and fill them from the beans. Ids are plain positions, which
 * getCombinedChildId and getCombinedGroupId pack into one long per row.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.ClassifyGambitListBean;
import com.calnovik.hall.common_community.bean.ClassifyListBean;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class AllClassifyAdapter implements ExpandableListAdapter {
    /**
     * Group data. Each element's getGambit_list() supplies the children shown under that group.
     */
    private List<ClassifyListBean> classifyListBeans; //一级list
    private Context mContext;

    public AllClassifyAdapter(Context context, List<ClassifyListBean> classifyListBeans){
        this.classifyListBeans=classifyListBeans;
        this.mContext=context;
    }
    @Override
    public void registerDataSetObserver(DataSetObserver observe) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return classifyListBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null, or a position past the end, makes this throw; the
        // catch turns that into 0 children, so such a group shows as an empty group rather than
        // failing.
        try {
            return classifyListBeans.get(groupPosition).getGambit_list().size();
        }catch (Exception e){
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return classifyListBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Casts in getChildView rely on this returning a ClassifyGambitListBean from the group's
        // child list.
        return classifyListBeans.get(groupPosition).getGambit_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are group positions, so group 0 has id 0, group 1 has id 1, and so on.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group; only getCombinedChildId, which also takes the
        // group id, tells children of different groups apart.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag, so the child lookups by id run
        // only when a row is first inflated.
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            // Inflated without a parent, so the layout's root layout parameters are not applied
            // from the parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_topic_classify_all_group, null);
            holder.group_image= convertView.findViewById(R.id.topic_list_item_group_all_iv);
            holder.group_title = convertView.findViewById(R.id.topic_list_item_group_all_tv_title);
            holder.group_more = convertView.findViewById(R.id.topic_list_item_group_all_iv_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        ClassifyListBean group = (ClassifyListBean) getGroup(groupPosition);
        // Loads the group image into the row, with community_default as the fallback drawable.
        GlideManager.getInstance().setCommonPhoto(holder.group_image,R.drawable.community_default,mContext,group.getImage(),false);
        holder.group_title.setText(group.getTitle());
        // The indicator arrow tracks the expanded state on every bind, because a recycled row may
        // still show the arrow of the group it held before.
        if (isExpanded) {//展开
            holder.group_more.setImageResource(R.drawable.explistview_indicator_down);
        } else {
            holder.group_more.setImageResource(R.drawable.explistview_indicator_origin);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;

        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_topic_classify_my_item, null);
            holder.image = convertView.findViewById(R.id.topic_list_item_my_image);
            holder.title = convertView.findViewById(R.id.topic_list_item_my_title);
            holder.subtitle = convertView.findViewById(R.id.topic_list_item_my_subtitle);
            holder.num = convertView.findViewById(R.id.topic_list_item_my_num);
            holder.dot = convertView.findViewById(R.id.topic_list_item_my_dot);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // getChild returns Object, so the bean is cast back to its concrete type here.
        ClassifyGambitListBean child = (ClassifyGambitListBean) getChild(groupPosition, childPosition);
        GlideManager.getInstance().setCommonPhoto(holder.image,R.drawable.community_default,mContext,child.getImage(),false);
        holder.title.setText(child.getTitle());
        holder.subtitle.setText(child.getIntro());
        // Appends a fixed suffix meaning roughly "people joined the discussion" to the count, so a
        // count of 12 shows as "12人参与讨论".
        holder.num.setText(child.getDiscuss_count() + "人参与讨论");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Sets the top bit to mark a child, puts the low 31 bits of the group id in bits 32 to 62,
        // and the low 32 bits of the child id below them. For group 3, child 5 the result is
        // 0x8000000300000005.
        return 0x8000000000000000L | ((groupId & 0x7FFFFFFFL) << 32) | (childId & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        // Group rows keep the top bit clear and hold the group id in bits 32 to 62, so group 3
        // becomes 0x0000000300000000 and can never equal a child's combined id.
        return (groupId & 0x7FFFFFFFL) << 32;
    }

    /**
     * Holds the views of one group row so they are looked up only once per inflated row.
     */
    class GroupViewHolder {
        ImageView group_image;
        TextView group_title;
        ImageView group_more;




    }

    /**
     * Holds the views of one child row, stored as the row view's tag.
     */
    class ChildViewHolder {
        ImageView image;
        TextView title;
        TextView subtitle;
        TextView num;
        ImageView dot;

    }
}
