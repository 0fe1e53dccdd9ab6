/*
 * Shows the home page's single "热门" recommendation block. It holds a title, a "more" link and an
 * image grid of at most two course covers taken from the same list. The inner
 * RecomCourseItemAdapter renders the covers, and the outer getView routes cover taps and "more"
 * taps to the two optional callbacks. The category grid and its layout in the row are always
 * hidden.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.call.IndexRecommendCallback;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * 首页课程推荐
 */
public class CourseRecommendAdapter extends BaseAdapter {
    private List<CourseItemListData> mList;
    private Context mContext;

    /**
     * Optional; when null, cover taps are not handled.
     */
    private IndexRecommendCallback.ICourseClickCallback mCourseListener;
    /**
     * Optional; when null, the "more" link gets no click listener.
     */
    private IndexRecommendCallback.IRecommentMoreCallback mMoreListener;

    public CourseRecommendAdapter(List<CourseItemListData> mList,
                                  Context mContext,
                                  IndexRecommendCallback.ICourseClickCallback courseListener,
                                  IndexRecommendCallback.IRecommentMoreCallback moreListener) {
        this.mList = mList;
        this.mContext = mContext;
        mCourseListener = courseListener;
        mMoreListener = moreListener;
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
    public View getView(final int position, View view, ViewGroup parent) {
        RecomHolder holder;
        if (view == null) {
            holder = new RecomHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_course_recom_item, null);
            holder.classify_grid = view.findViewById(R.id.classify_grid);
            holder.img_grid = view.findViewById(R.id.img_grid);
            holder.recom_title = view.findViewById(R.id.recom_title);
            holder.more_tv = view.findViewById(R.id.more_tv);

            holder.cls_layout = view.findViewById(R.id.cls_layout);
            view.setTag(holder);
        } else {
            holder = (RecomHolder) view.getTag();
        }

        // Since getCount is 1, position here is always 0, so the callback receives (1, 0, 0).
        if (mMoreListener != null) {
            holder.more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreListener.onClickMoreCallback(1, 0, position);
                }
            });
        }
        holder.recom_title.setText("热门");
        // The row layout has a category grid, but this block always hides it and its container.
        holder.classify_grid.setVisibility(View.GONE);
        holder.cls_layout.setVisibility(View.GONE);


        //热门
        RecomCourseItemAdapter adapter = new RecomCourseItemAdapter(mList, mContext);
        holder.img_grid.setAdapter(adapter);


        if (mCourseListener != null) {
            holder.img_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the course through the grid's adapter and parses its id.
                    // Integer.parseInt throws if the id is not numeric.
                    CourseItemListData mData = (CourseItemListData) parent.getItemAtPosition(position);
                    mCourseListener.onClickCourseCallback(Integer.parseInt(mData.getId()));
                }
            });
        }
        return view;
    }

    /**
     * The adapter always produces exactly one row, the hot block, whatever the size of mList.
     */
    @Override
    public int getCount() {
        return 1;
    }


    /**
     * Renders only the covers of the first two courses, each loaded through GlideManager with
     * list_qst as the drawable resource argument.
     */
    class RecomCourseItemAdapter extends BaseAdapter {
        private Context mContext;
        private List<CourseItemListData> mList;

        public RecomCourseItemAdapter(List<CourseItemListData> mList, Context mContext) {
            this.mList = mList;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // Lists of 0, 1 or 2 courses show all of them; longer lists show the first two.
            return mList.size() <= 2 ? mList.size() : 2;  //最多显示2个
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
        public View getView(int position, View view, ViewGroup parent) {
            CourseItemHolder holder;
            if (view == null) {
                holder = new CourseItemHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.main_classify_img_item, null);
                holder.course_img = view.findViewById(R.id.course_img);
                view.setTag(holder);
            } else {
                holder = (CourseItemHolder) view.getTag();
            }

            CourseItemListData mData = mList.get(position);
            GlideManager.getInstance().setCommonPhoto(holder.course_img, R.drawable.list_qst, mContext, mData.getCourse_cover(), true);
            return view;
        }

        /**
         * Holds the cover image so a recycled cell skips findViewById.
         */
        class CourseItemHolder {
            ImageView course_img;
        }
    }

    /**
     * Caches the row's views, including the category grid and layout that getView hides.
     */
    class RecomHolder {
        GridView classify_grid;
        GridView img_grid;
        TextView recom_title;
        TextView more_tv;
        LinearLayout cls_layout;
    }
}
