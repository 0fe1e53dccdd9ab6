/*
 * Shows a fixed two-row list: row 0 holds a nested list of MyLearData built by MyLearLiveAdapter,
 * and row 1 holds a nested list of MyLearCourseAllData built by MyLearAllCourseAdapter. getView
 * routes each row by its view type to getOneView or getTwoView. Each of these reuses or inflates
 * the row layout and then attaches a fresh child adapter on the current list. setData swaps both
 * lists, refreshes whichever child adapters have been built, and then rebinds the outer rows. The
 * two child-adapter fields are shared state between binding and setData.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.bean.MyLearCourseAllData;
import com.soldetec.www.module_main.bean.MyLearData;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class MyLearAdapter extends BaseAdapter {
    private List<MyLearData> myLearDataLists;
    private List<MyLearCourseAllData> myLearAllCourseDataList;
    private Context mContext;
    private MyLearBean myLearBean;
    /**
     * Latest child adapter attached to row 0; null until getOneView has run at least once, and
     * replaced on every later bind.
     */
    MyLearLiveAdapter mAdapter=null;
    /**
     * Latest child adapter attached to row 1, with the same lifecycle as mAdapter but set by
     * getTwoView.
     */
    MyLearAllCourseAdapter mAllCourseAdapter=null;


    /**
     * Only stores the references; no view or child adapter exists until the host list asks for
     * rows.
     */
    public MyLearAdapter(List<MyLearData> myLearDataLists, List<MyLearCourseAllData> myLearAllCourseDataList, Context mContext) {
        this.myLearDataLists = myLearDataLists;
        this.myLearAllCourseDataList=myLearAllCourseDataList;
        this.mContext = mContext;
    }

    /**
     * Both lists are replaced together, so a caller updating only one must pass the other
     * unchanged.
     */
    public void setData(List<MyLearData> myLearDataLists, List<MyLearCourseAllData> myLearAllCourseDataList) {
        this.myLearDataLists = myLearDataLists;
        this.myLearAllCourseDataList=myLearAllCourseDataList;

        // the child adapters only exist once their rows have been built
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAllCourseAdapter != null) {
            mAllCourseAdapter.notifyDataSetChanged();
        }
        // Rebinding rows re-runs getOneView and getTwoView, which is where each row gets a child
        // adapter built on the new list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always two rows, whatever the lists hold, so an empty list still gets its row with an
        // empty nested list.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object; callers must go by position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, one per row, so a view recycled from row 0 is never handed to row 1; the
        // holder casts in getOneView and getTwoView depend on this.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the position itself: 0 for the live row, 1 for the all-course row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return getOneView(position, convertView);
        } else if (getItemViewType(position) == 1) {
            return getTwoView(position, convertView);
        }

        // Not reached while getCount stays at 2, since every position maps to type 0 or 1.
        return null;
    }

    public View getOneView(int position, View convertView) {
        MyLearOneHolder oneHolder = null;
        if (convertView == null) {
            // With a null root, LayoutInflater drops the layout_* parameters of the inflated root,
            // and the host list applies its own defaults.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_mylear_liveitem, null);
            oneHolder = new MyLearOneHolder();
            oneHolder.myListView = (MyListView) convertView.findViewById(R.id.live_lv);
            convertView.setTag(oneHolder);
        } else {
            oneHolder = (MyLearOneHolder) convertView.getTag();
        }
        // Re-created even when the row view is reused, so mAdapter always points at the adapter
        // now showing in row 0, which setData then notifies.
        mAdapter = new MyLearLiveAdapter(myLearDataLists, mContext);
        oneHolder.myListView.setAdapter(mAdapter);

        return convertView;
    }

    public View getTwoView(int position, View convertView) {
        MyLearTwoHolder twoHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_mylear_allcourse, null);
            twoHolder = new MyLearTwoHolder();
            twoHolder.allcourse_lv = (MyListView) convertView.findViewById(R.id.allcourse_lv);
            convertView.setTag(twoHolder);
        } else {
            twoHolder = (MyLearTwoHolder) convertView.getTag();
        }
        // As in row 0, a new child adapter on every bind of row 1.
        mAllCourseAdapter = new MyLearAllCourseAdapter(myLearAllCourseDataList, mContext);
        twoHolder.allcourse_lv.setAdapter(mAllCourseAdapter);

        return convertView;
    }

    //关联一个用于二级列表适配的Holder
    class MyLearOneHolder {
        MyListView myListView;
    }

//关联一个用于二级列表适配的Holder
    class MyLearTwoHolder {
        MyListView allcourse_lv;
    }

}
