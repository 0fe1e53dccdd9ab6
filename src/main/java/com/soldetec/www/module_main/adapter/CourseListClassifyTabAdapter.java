/*
 * Shows one level of categories as a tab grid led by a synthetic "全部" entry with id "0". The
 * constructor and setList(…, true) both prepend that entry with the current parent id. getView
 * highlights the item whose id equals mSelID and draws a right divider between columns. Because
 * "全部" has id "0", a selection of "0" highlights it.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.wb.baselib.bean.IndexTopClassflyData;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类 tab控件
 */
public class CourseListClassifyTabAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor copies the caller's items into this list, so the prepended entry does not
     * change the caller's list.
     */
    private List<IndexTopClassflyData> mList = new ArrayList<IndexTopClassflyData>();
    /**
     * Divider logic in getView relies on this being above zero, since it is used as a modulus.
     */
    private Integer mNumColms; //一行列数
    private String mParentID; //父分类
    private String mSelID;
    public CourseListClassifyTabAdapter(List<IndexTopClassflyData> list,
                                        Context mContext,
                                        String selID,
                                        String parentID,
                                        Integer numColms) {
        this.mList.addAll(list);
        this.mContext = mContext;
        mSelID = selID;
        mParentID = parentID;
        mNumColms = numColms;
        //全部分类
        addAllCls();
    }

    /**
     * Replaces the list reference itself, so with isAuto true the "全部" entry is inserted into the
     * caller's list.
     */
    public void setList(List<IndexTopClassflyData> mList, String parentID, boolean isAuto) {
        this.mList = mList;
        mParentID = parentID;
        if (isAuto) {
            addAllCls();
        }
    }

    public void setSelIndex(String selID) { mSelID = selID; }

    /**
     * Uses mParentID as it is at call time, so the parent id must be set before this runs, as both
     * callers do.
     */
    private void addAllCls() {
        IndexTopClassflyData mData = new IndexTopClassflyData();
        mData.setId("0");
        mData.setParent_id(mParentID);
        mData.setTitle("全部");
        mList.add(0, mData);  //添加到最上面
    }

    /**
     * The cap of 8 includes the "全部" entry, so at most seven real categories are shown.
     */
    @Override
    public int getCount() {
        return mList.size() <= 8 ? mList.size() : 8;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TabHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.main_course_classifytab_item, null);
            holder = new TabHolder();
            holder.clsname_tv = view.findViewById(R.id.clsname_tv);
            holder.rightLine = view.findViewById(R.id.right_line);
            view.setTag(holder);
        } else {
            holder = (TabHolder) view.getTag();
        }

        IndexTopClassflyData mData = mList.get(position);
        //每行最后一个和整体最后一个不显示右边线
        Integer mPos = position + 1;
        if (mPos % mNumColms != 0 && position != mList.size() - 1) {
            holder.rightLine.setVisibility(View.VISIBLE);
        } else {
            holder.rightLine.setVisibility(View.GONE);
        }

        //包含选中条件设置
        if (mData.getId().equals(mSelID)) {
            holder.clsname_tv.setTextColor(mContext.getResources().getColor(R.color.base_blue));
        } else {
            holder.clsname_tv.setTextColor(mContext.getResources().getColor(R.color.base_black));
        }
        holder.clsname_tv.setText(mData.getTitle());
        return view;
    }

    class TabHolder {
        TextView clsname_tv;
        TextView rightLine;
    }
}
