/*
 * Drives the outer ExpandableListView of a three-level report tree. Each course is a group whose
 * single child is an entire nested SecondLevelExpandableListView. Group rows show the course title
 * and an arrow that flips with expansion. Each child view builds a new nested list with its own
 * SecondLevelAdapter over that course's chapter list, so chapter and section expansion is handled
 * inside that inner list.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.ReportItemData;
import com.soldetec.www.module_usering.view.SecondLevelExpandableListView;

import java.util.List;

/**
 * 学习报告的三级列表：第一级是课程；展开后是一个嵌套的列表（SecondLevelAdapter），
 * 第二级为章、第三级为节，节上可“查看报告”
 */
public class ThreeLevelListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ReportItemData> courseList;

    public ThreeLevelListAdapter(Context context, List<ReportItemData> courseList) {
        this.context = context;
        this.courseList = courseList;
    }

    @Override
    public int getGroupCount() {
        return courseList.size();
    }

    /**
     * 每门课只有一个子项：装着它全部章节的二级列表
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courseList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because the single child stands for the whole chapter list.
        return courseList.get(groupPosition).getChapter();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, this is always 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they stay stable only while courseList keeps its order.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so each bind inflates a new row.
        View row = LayoutInflater.from(context).inflate(R.layout.user_row_first, parent, false);
        ReportItemData course = courseList.get(groupPosition);
        ((TextView) row.findViewById(R.id.rowFirstText)).setText(course.getCourse_title());
        ((ImageView) row.findViewById(R.id.arrow_img)).setBackgroundResource(isExpanded ? R.drawable.arrow_down : R.drawable.arrow_up);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new nested list is made on every call, so inner expansion state is lost whenever the
        // child is rebound.
        SecondLevelExpandableListView chapters = new SecondLevelExpandableListView(context);
        // Removes the inner list's default expand indicator.
        chapters.setGroupIndicator(null);
        chapters.setAdapter(new SecondLevelAdapter(context, courseList.get(groupPosition).getChapter()));
        return chapters;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
