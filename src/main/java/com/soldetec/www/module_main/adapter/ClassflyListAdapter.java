/*
 * Builds a two-row home list in which each row hosts a nested adapter: row 0 holds a list of
 * ClassFlyTxtData entries and row 1 a four-column grid of teachers. Position doubles as view type,
 * so getView dispatches to getOneView or getTwoView, and each row recycles only views of its own
 * layout. Each bind creates a fresh inner adapter and stores it in a field, and setData uses these
 * to refresh the nested views before refreshing the outer list. Taps in row 0 open
 * ClassflyCourseListActivity; taps in row 1 navigate by ARouter route to a teacher page.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.ClassFlyTxtData;
import com.soldetec.www.module_main.bean.TeacherListData;
import com.soldetec.www.module_main.ui.ClassflyCourseListActivity;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class ClassflyListAdapter extends BaseAdapter{

    private List<ClassFlyTxtData> classFlyTxtDataList;
    private List<TeacherListData> teacherDataList;
    private Context mContext;
    /**
     * Both inner adapter fields are set only inside getOneView and getTwoView, so they stay null
     * until those rows have been bound at least once.
     */
    ClassFlyTxtAdapter mAdapter = null;
    TeacherListAdapter mTeacherListAdapter = null;

    public ClassflyListAdapter(List<ClassFlyTxtData> classFlyTxtDataList, List<TeacherListData> teacherDataList, Context mContext) {
        this.classFlyTxtDataList = classFlyTxtDataList;
        this.teacherDataList = teacherDataList;
        this.mContext = mContext;
    }

    /**
     * Call this only after both rows have been bound, since it calls notifyDataSetChanged on the
     * inner adapters without a null check. The inner adapters still hold the old lists. The final
     * outer notifyDataSetChanged makes the list rebind both rows, which builds new inner adapters
     * over the lists just assigned.
     */
    public void setData(List<ClassFlyTxtData> classFlyTxtDataList, List<TeacherListData> teacherDataList){
        this.classFlyTxtDataList = classFlyTxtDataList;
        this.teacherDataList = teacherDataList;
        mAdapter.notifyDataSetChanged();
        mTeacherListAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always exactly two rows, whatever the sizes of the two lists; an empty list still gets
        // its row.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0){
            return getOneView(position, convertView);
        }else if (getItemViewType(position) == 1){
            return getTwoView(position, convertView);
        }else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes row 0 type 0 and row 1 type 1, matching getViewTypeCount.
        // Because of this the framework never passes a teacher-grid view to the list row, or the
        // reverse.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public View getOneView(int position,View convertView){
        MyClassOneHolder mHolder = null;
        if (null == convertView) {
            mHolder = new MyClassOneHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.main_classflylist_item, null);
            mHolder.myListView = (MyListView) convertView.findViewById(R.id.live_lv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MyClassOneHolder) convertView.getTag();
        }
        // A new inner adapter is built on every bind so that the nested list shows the current
        // classFlyTxtDataList. mAdapter keeps the latest one for setData.
        mAdapter = new ClassFlyTxtAdapter(classFlyTxtDataList, mContext);
        mHolder.myListView.setAdapter(mAdapter);
        // The listener reads the tapped entry back from the nested list. It passes that entry's
        // course type, classify id and the same joined title the row shows as extras.
        mHolder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassFlyTxtData data = (ClassFlyTxtData) parent.getItemAtPosition(position);
                Intent i2 = new Intent(mContext, ClassflyCourseListActivity.class);
                i2.putExtra("course_type",data.getCourse_type());
                i2.putExtra("classid",data.getCourse_classify_id());
                i2.putExtra("title",data.getFirst_name()+data.getSend_name() + data.getCourse_type_name());
                mContext.startActivity(i2);
            }
        });
        return convertView;
    }
    /**
     * 首页--老师列表
     */
    public View getTwoView(int position, View convertView) {
        MyClassTwoHolder mHolder = null;
        if (null == convertView) {
            mHolder = new MyClassTwoHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_index_teacherlist, null);
            mHolder.title_rel = (RelativeLayout) convertView.findViewById(R.id.title_rel);
            mHolder.teachers_gv = (MyGrideView) convertView.findViewById(R.id.teachers_gv);
            convertView.setTag(mHolder);

        } else {
            mHolder = (MyClassTwoHolder) convertView.getTag();
        }
        // A null or empty teacher list hides only the title bar; the grid below is still given an
        // adapter.
        if (null == teacherDataList || teacherDataList.size() == 0) {
            mHolder.title_rel.setVisibility(View.GONE);

        } else {
            mHolder.title_rel.setVisibility(View.VISIBLE);

        }
        mHolder.teachers_gv.setNumColumns(4);
        mTeacherListAdapter = new TeacherListAdapter(teacherDataList, mContext);
        mHolder.teachers_gv.setAdapter(mTeacherListAdapter);
        mHolder.teachers_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeacherListData mTeacherListData = (TeacherListData)parent.getItemAtPosition(position);
                // The teacher id is turned into a string by concatenation before it is passed
                // under teacherId.
                ARouter.getInstance()
                        .build("/course/teacherinfo")
                        .withString("teacherId", mTeacherListData.getTeacher_id()+"")
                        .navigation();
            }
        });

        return convertView;
    }

    class MyClassOneHolder {
        MyListView myListView;
    }

    class MyClassTwoHolder {
        RelativeLayout title_rel;
        MyGrideView teachers_gv;
    }
}
