/*
 * Shows groups of courses. Each row has a group title and a nested MyListView that lists that
 * group's courses through FreeCourseItemAdapter. Tapping a nested row opens the course detail
 * route with that course's id.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.CourseFreeListItemData;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class FreeCourseListAdapter extends BaseAdapter {

    private List<CourseFreeListItemData> mList;
    private Context mContext;

    public FreeCourseListAdapter(List<CourseFreeListItemData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CourseListHolder viewHolder;
        if (view == null) {
            viewHolder = new CourseListHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_free_course_list, null);
            viewHolder.title = view.findViewById(R.id.classify_title);
            viewHolder.course_list = view.findViewById(R.id.course_list);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CourseListHolder) view.getTag();
        }

        CourseFreeListItemData data=mList.get(i);

        viewHolder.title.setText(data.getTitle());

        // A new child adapter is built on every bind, so a recycled row's nested list is rebound
        // to the current group's courses.
        FreeCourseItemAdapter freeCourseItemAdapter=new FreeCourseItemAdapter(data.getCourse(),mContext);

        viewHolder.course_list.setAdapter(freeCourseItemAdapter);
        // Removes the divider between nested course rows.
        viewHolder.course_list.setDivider(null);
        viewHolder.course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseItemListData data = (CourseItemListData) parent.getItemAtPosition(position);
                // Concatenation turns the id into a string, so a null id would be sent as "null".
                ARouter.getInstance().build("/course/info").withString("course_id",""+data.getId()).navigation();
            }
        });

        return view;
    }

    class CourseListHolder {
        TextView  title;
        MyListView course_list;
    }
}
