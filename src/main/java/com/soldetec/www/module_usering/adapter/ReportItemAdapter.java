/*
 * Backs a two-level expandable list of course reports. Each group is a ReportItemData showing its
 * course title and its first chapter's title. Each child is one ReportChapterBean from that
 * group's chapter list, shown with its title and the teacher name given to the constructor. The
 * class implements ExpandableListAdapter directly, so registering an observer stores nothing. Ids
 * are positions, packed into combined ids by the two getCombined methods.
 */
package com.soldetec.www.module_usering.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.ReportChapterBean;
import com.soldetec.www.module_usering.bean.ReportItemData;

import java.util.List;

public class ReportItemAdapter implements ExpandableListAdapter {
    private Context mContext;
    private List<ReportItemData> lists;
    /**
     * The same name is shown on every child row, after the teacher label.
     */
    private String teacherName;

    public ReportItemAdapter(List<ReportItemData> lists, String teacherName, Context mContext) {
        this.lists = lists;
        this.teacherName = teacherName;
        this.mContext = mContext;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }


    /**
     * 获取有多少父选项
     */
    @Override
    public int getGroupCount() {
        return lists.size();
    }

    /**
     * 获取某个父选项的子选项数目
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception, such as a null chapter list or a group index past the end, yields 0
        // children instead of propagating.
        try {
            return lists.get(groupPosition).getChapter().size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取某个父选项
     */
    @Override
    public Object getGroup(int groupPosition) {
        return lists.get(groupPosition);
    }

    /**
     * 获取某个子选项内容
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Not guarded like getChildrenCount, so it depends on being called only for children that
        // count reported.
        return lists.get(groupPosition).getChapter().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only its position inside its group, so it repeats across groups;
        // getCombinedChildId adds the group to make the id unique.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 返回父选项
     */
    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            // Inflated with a null parent, so the inflater applies no parent layout parameters to
            // the row root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_outgroup_item, null);
            holder.tv_group_time = (TextView) convertView.findViewById(R.id.tv_group_time);

            holder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.left_ll = (LinearLayout) convertView.findViewById(R.id.left_ll);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ReportItemData items = (ReportItemData) getGroup(groupPosition);

        // The group's time text is cleared when no chapter exists. Otherwise it takes the first
        // chapter's title.
        if(items.getChapter() != null && items.getChapter().size() > 0){
            ReportChapterBean first = items.getChapter().get(0);
            holder.tv_group_time.setText(first.getChapter_title());
        } else {
            holder.tv_group_time.setText("");
        }
        holder.tv_group_name.setText(items.getCourse_title());

        return convertView;
    }

    /**
     * 返回子选项
     */
    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_outchild_item, null);

            holder.time = (TextView) convertView.findViewById(R.id.time);

            holder.img = (ImageView) convertView.findViewById(R.id.img_child_head);
            holder.course_time = (TextView) convertView.findViewById(R.id.course_time);
            holder.downVideo = (ImageView) convertView.findViewById(R.id.downVideo);
            holder.end_time_tv = (TextView) convertView.findViewById(R.id.end_time_tv);
            holder.chapterid_tv = (TextView) convertView.findViewById(R.id.chapterid_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.zhibo_tv = (TextView) convertView.findViewById(R.id.zhibo_tv);
            holder.teacher_name_tv = (TextView) convertView.findViewById(R.id.teacher_name_tv);

            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Fetched after the holder is settled, so a recycled view is rebound to the chapter now at
        // this position.
        final ReportChapterBean itemData = (ReportChapterBean) getChild(groupPosition,childPosition);

        holder.title_tv.setText(itemData.getChapter_title());

        holder.downVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The teacher label is joined with the name by string concatenation, so a null teacherName
        // shows as the text "null".
        holder.teacher_name_tv.setText("授课老师："+teacherName);

        return convertView;
    }

    private void setVideoState(String state, final ChildViewHolder holder, final String url){
    }

    /**
     * 子选项是否可选中
     */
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
        // Returns false even when lists is empty, so this adapter never reports an empty state.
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
        // Sets the top bit, puts the group id's low 31 bits in bits 32 to 62, and the child id's
        // low 32 bits below them. Group 2, child 5 gives 0x8000000200000005.
        return 0x8000000000000000L | ((groupId & 0x7FFFFFFFL) << 32) | (childId & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        // Same layout with the top bit clear and the low 32 bits zero, so group 2 gives
        // 0x0000000200000000. No group id can equal a child id.
        return (groupId & 0x7FFFFFFFL) << 32;
    }

    class GroupViewHolder {
        TextView tv_group_time;
        TextView tv_group_name;
        LinearLayout left_ll;
    }

    class ChildViewHolder {
        TextView time;
        ImageView img;
        TextView course_time;
        ImageView downVideo;
        TextView end_time_tv;
        TextView chapterid_tv;
        TextView title_tv;
        TextView zhibo_tv;
        TextView teacher_name_tv;
    }
}
