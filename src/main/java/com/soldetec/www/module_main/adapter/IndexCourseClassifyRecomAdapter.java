/*
 * Feeds a list of recommendation groups to an AdapterView, one row per ClassifyRecommendItemBean.
 * Each row shows the group name and two nested grids: one uses ClassifyClsItemAdapter over the
 * group's hot classifications, and the other uses ClassifyCourseItemAdapter over its courses. Taps
 * go to the three callbacks given to the constructor. The "more" text reports the group ID and row
 * position, a course cell reports its parsed course ID, and a classification cell reports its
 * parsed ID with its local type. If a callback is null, getView does not attach a listener for
 * that kind of tap.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.ClassifyRecommendItemBean;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.call.IndexRecommendCallback;
import com.wb.baselib.bean.IndexTopClassflyData;
import com.wb.baselib.view.MyGrideView;

import java.util.List;

/**
 * 推荐课程
 */

public class IndexCourseClassifyRecomAdapter extends BaseAdapter {
    /**
     * Held by reference, so getCount and getItem always reflect the caller's list as it is at the
     * moment of the call.
     */
    private List<ClassifyRecommendItemBean> mList;
    private Context mContext;
    private IndexRecommendCallback.IRecommentMoreCallback mMoreListener;
    private IndexRecommendCallback.IClassifyCallback mClassifyListener;
    private IndexRecommendCallback.ICourseClickCallback mCourseListener;

    /**
     * Any of the three callbacks may be null; getView checks each one before attaching the
     * matching click listener.
     */
    public IndexCourseClassifyRecomAdapter(List<ClassifyRecommendItemBean> list, Context context, IndexRecommendCallback.ICourseClickCallback courseListener,
                                           IndexRecommendCallback.IClassifyCallback classifyListener, IndexRecommendCallback.IRecommentMoreCallback moreListener) {
        mList = list;
        mContext = context;
        mCourseListener = courseListener;
        mClassifyListener = classifyListener;
        mMoreListener = moreListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no convertView is offered, and its child views are cached in
        // a RecomHolder stored as the tag. A reused convertView must therefore carry that holder.
        RecomHolder holder = null;
        if (convertView == null) {
            holder = new RecomHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_classify_recom_item, null);
            holder.classify_grid = convertView.findViewById(R.id.classify_grid);
            holder.img_grid = convertView.findViewById(R.id.img_grid);
            holder.recom_title = (TextView) convertView.findViewById(R.id.recom_title);
            holder.more_tv = (TextView) convertView.findViewById(R.id.more_tv);
            holder.cls_layout = (LinearLayout) convertView.findViewById(R.id.cls_layout);
            convertView.setTag(holder);
        } else {
            holder = (RecomHolder) convertView.getTag();
        }
        ClassifyRecommendItemBean classifyRecommendItemBean = mList.get(position);
        holder.recom_title.setText(classifyRecommendItemBean.getName());
        // Both nested adapters are rebuilt on every bind, including for recycled rows, so the
        // grids always show the current group's data.
        ClassifyClsItemAdapter classifyClsItemAdapter = new ClassifyClsItemAdapter(classifyRecommendItemBean.getHotClassify(), mContext);
        ClassifyCourseItemAdapter courseItemAdapter = new ClassifyCourseItemAdapter(classifyRecommendItemBean.getCourses(), mContext);
        holder.img_grid.setAdapter(courseItemAdapter);
        holder.classify_grid.setAdapter(classifyClsItemAdapter);
        if (mMoreListener != null) {
            holder.more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up again at click time by the captured position, so the
                    // callback gets the ID of whatever mList holds at that index when tapped.
                    ClassifyRecommendItemBean itemBean = mList.get(position);
                    // The first argument is the constant 2, passed together with the group ID and
                    // the row position.
                    mMoreListener.onClickMoreCallback(2, itemBean.getID(), position);
                }
            });
        }

        if (mCourseListener != null) {
            holder.img_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position parameter shadows the row position and indexes the course
                    // grid. The item comes from ClassifyCourseItemAdapter, and Integer.parseInt
                    // throws NumberFormatException if its ID is not a decimal integer.
                    CourseItemListData courseItemListData = (CourseItemListData) parent.getItemAtPosition(position);
                    mCourseListener.onClickCourseCallback(Integer.parseInt(courseItemListData.getId()));
                }
            });
        }

        if (mClassifyListener != null) {
            holder.classify_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IndexTopClassflyData indexTopClassflyData = (IndexTopClassflyData) parent.getItemAtPosition(position);
                    // A null item from the grid skips the callback instead of failing on getId.
                    if (indexTopClassflyData != null) {
                        mClassifyListener.onClickClassifyCallback(Integer.parseInt(indexTopClassflyData.getId()),indexTopClassflyData.getLocalType());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row so that rebinding avoids repeated findViewById
     * lookups.
     */
    class RecomHolder {
        TextView recom_title;
        TextView more_tv;
        MyGrideView classify_grid, img_grid;
        LinearLayout cls_layout;
    }
}
