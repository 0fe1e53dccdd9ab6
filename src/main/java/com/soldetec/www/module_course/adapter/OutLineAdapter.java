/*
 * Builds an expandable course outline. Each group is a chapter bean, and its children are beans
 * that each carry a periods record with start and end times, a learned count and a state. A child
 * row shows the title, a start–end time line, and a status button. The button's text and enabled
 * state are chosen from the learned count, the course type, the bought flag, the period state and
 * the number of minutes early a live class may be entered. Observer registration does nothing, so
 * the list gets no change notifications from this adapter.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.bean.CourseInfoListBean;
import com.soldetec.www.module_course.bean.TeacherData;
import com.soldetec.www.module_course.call.VideoStatusCall;

import java.text.SimpleDateFormat;
import java.util.List;

public class OutLineAdapter implements ExpandableListAdapter {
    private List<CourseInfoListBean> lists;
    private Context mContext;
    private List<TeacherData> mTeachers;
    /**
     * Course kind. 1 shows the time line and runs the live-class state logic, 5 has its own play
     * labels, and any other value shows a plain play label.
     */
    private Integer type;
    private boolean mIsBuy;
    /**
     * Minutes before start_play from which the classroom button becomes enabled for a bought live
     * course.
     */
    private int mAdvance = 0;
    private VideoStatusCall mCall;
    public OutLineAdapter(List<CourseInfoListBean> lists, List<TeacherData> teachers, Integer type, Context mContext,boolean isBuy,int advance) {
        this.lists = lists;
        this.mTeachers = teachers;
        this.mContext = mContext;
        this.type = type;
        this.mIsBuy=isBuy;
        this.mAdvance = advance;

    }
    public void setmCall(VideoStatusCall mCall){
        this.mCall = mCall;
    }

    /**
     * Observers are dropped, so any change to the lists reaches the screen only through a new
     * adapter or a full redraw.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null child list, or any other exception, counts as zero children, so the group still
        // draws with nothing under it.
        try {
            return lists.get(i).getChild().size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int i) {
        return lists.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Only reached for positions counted by getChildrenCount, so a group whose child list
        // failed there is never asked for a child.
        return lists.get(i).getChild().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    /**
     * Ids are positions, which stay stable only while the lists are not changed under the adapter.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (null == view) {
            holder = new GroupViewHolder();
            view = View.inflate(mContext, R.layout.course_outgroup_item, null);
            holder.tv_group_name = view.findViewById(R.id.tv_group_name);
            holder.arrow_img = (ImageView) view.findViewById(R.id.arrow_img);
            view.setTag(holder);

        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        final CourseInfoListBean item = (CourseInfoListBean) getGroup(i);
        holder.tv_group_name.setText(item.getTitle());

        // b is the expanded flag: an expanded group shows arrow_down, and a collapsed one shows
        // arrow_up.
        if (b) {
            holder.arrow_img.setBackgroundResource(R.drawable.arrow_down);
        } else {
            holder.arrow_img.setBackgroundResource(R.drawable.arrow_up);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (null == view) {
            holder = new ChildViewHolder();
            view = View.inflate(mContext, R.layout.course_outchild_item, null);
            holder.time_tv = (TextView) view.findViewById(R.id.time_tv);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            holder.zhibo_tv = (TextView) view.findViewById(R.id.zhibo_tv);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        final CourseInfoListBean item = (CourseInfoListBean) getChild(groupPos, childPos);
        final CourseInfoChildData data = item.getPeriods();


        holder.title_tv.setText(item.getTitle());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        // start_play and end_play are seconds given as strings and are multiplied by 1000 for
        // milliseconds. The start shows date and time, and the end shows only the time, giving
        // "yyyy-MM-dd HH:mm--HH:mm".
        String sTime1 = sdf.format(Long.valueOf(Long.valueOf(data.getStart_play()) * 1000));
        String sTime2 = sdf1.format(Long.valueOf(Long.valueOf(data.getEnd_play()) * 1000));
        holder.time_tv.setText(sTime1 + "--" + sTime2);
        if (type == 1) {
            //直播课
            holder.time_tv.setVisibility(View.VISIBLE);
        } else {
            holder.time_tv.setVisibility(View.GONE);
        }
        // A learned period always shows the learned label, whatever its type, purchase or state.
        if (data.getLearn() > 0) {
            //已学习
            holder.zhibo_tv.setText("已学习");
            holder.zhibo_tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_chapter_learn_btn));
            holder.zhibo_tv.setTextColor(mContext.getResources().getColor(R.color.base_blue));
        } else {
            holder.zhibo_tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_chapter_btn));
            holder.zhibo_tv.setTextColor(mContext.getResources().getColor(R.color.base_blue));
            if (type == 1) {
                if (mIsBuy) {
                    if (data.getStates() == 1) {
                        //直播前多久开播
                        if (Long.valueOf(Integer.valueOf(data.getStart_play())-mAdvance*60) * 1000L > (System.currentTimeMillis())) {
                            //未开始直播
                            holder.zhibo_tv.setText("未开始");
                            holder.zhibo_tv.setEnabled(false);
                        } else {
                            holder.zhibo_tv.setText("进入教室");
                            holder.zhibo_tv.setEnabled(true);
                        }


                    } else if (data.getStates() == 2) {
                        //直播中
                        holder.zhibo_tv.setText("进入教室");
                        holder.zhibo_tv.setEnabled(true);
                    } else if (data.getStates() == 3) {
                        //回放
                        if (mIsBuy) {
                            holder.zhibo_tv.setText("查看回放");
                        } else {
                            holder.zhibo_tv.setText("试看");
                        }
                        holder.zhibo_tv.setEnabled(true);
                    } else {
                        holder.zhibo_tv.setText("不支持回放");
                        holder.zhibo_tv.setEnabled(false);
                    }
                } else {
                    // Courses that are not bought get a trial or play label without any state
                    // check.
                    holder.zhibo_tv.setText("试听/播放");
                }
            } else if (type == 5) {
                if (mIsBuy) {
                    holder.zhibo_tv.setText("播放");
                } else {
                    holder.zhibo_tv.setText("试听/播放");
                }
            } else {
                holder.zhibo_tv.setText("播放");
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when there are no groups.
        return false;
    }

    @Override
    public void onGroupExpanded(int i) {

    }

    @Override
    public void onGroupCollapsed(int i) {

    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        // Packs a child id like the platform's expandable list packing. The top bit marks a child,
        // bits 32–62 hold the group id, and the low 32 bits hold the child id. Example: group 2,
        // child 5 gives 0x8000000200000005.
        return 0x8000000000000000L | ((l & 0x7FFFFFFFL) << 32) | (l1 & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long l) {
        // Group ids keep the top bit clear. Example: group 2 gives 0x0000000200000000, so it
        // cannot clash with a child id.
        return (l & 0x7FFFFFFFL) << 32;
    }

    class GroupViewHolder {
        TextView tv_group_name;
        ImageView arrow_img;
    }

    class ChildViewHolder {
        TextView time_tv, title_tv, zhibo_tv;
    }
}
