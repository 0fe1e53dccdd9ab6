/*
 * A single-row adapter: every position renders the banner layout through getTopView, which
 * inflates it once and reuses it after that. getCourseListView builds a separate course-tab
 * section, pairing a ScrollIndicatorView with a ViewPager of five ClassFlyFragment pages through
 * IndicatorViewPager and CourseListTabAdapter. Each view builder follows the holder-in-tag
 * pattern, inflating on a null convertView and otherwise reading the cached holder back.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.call.IndexToCall;
import com.soldetec.www.module_main.fragment.ClassFlyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * Description:新课顶部adapter
 */
public class IndexItemAdapter extends BaseAdapter {


    /**
     * The fragment manager handed to CourseListTabAdapter when the course tabs are built.
     */
    private FragmentManager fragmentManager;

    /**
     * Caches the tab strip and pager found in the course-list layout.
     */
    class IndexCourseListViewHolder {
        private ScrollIndicatorView scrollIndicatorView;
        private ViewPager mViewPager;
    }

    private Context mContext;

    private IndexToCall mCall;

    public IndexItemAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Exactly one row, the top banner. With no backing data, getItem returns null and
        // getItemId returns 0.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every position is routed through getTopView.
        View topView = getTopView(convertView, position);
        return topView;
    }

    /**
     * Holds references for the banner layout. getTopView creates it and stores it as the tag
     * without looking these views up, so within this class its fields stay null.
     */
    class IndexTopViewHolder {
        LinearLayout mf_ll, ff_ll;
        Banner banner;
    }

    private View getTopView(View convertView, int position) {

        IndexTopViewHolder topViewHolder = null;
        // The layout is inflated only on first use, and a recycled view is returned as it is,
        // because nothing is bound to it here.
        if (convertView == null) {
            topViewHolder = new IndexTopViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_indexitem_banner_item, null);
            convertView.setTag(topViewHolder);
        } else {
            topViewHolder = (IndexTopViewHolder) convertView.getTag();
        }

        return convertView;
    }


    private View getCourseListView(View convertView, int position) {
        IndexCourseListViewHolder indexCourseListViewHolder = null;
        if (convertView == null) {
            indexCourseListViewHolder = new IndexCourseListViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_classfly_layout, null);
            indexCourseListViewHolder.scrollIndicatorView = (ScrollIndicatorView) convertView.findViewById(R.id.spring_indicator);
            indexCourseListViewHolder.mViewPager = (ViewPager) convertView.findViewById(R.id.viewpager11);
            convertView.setTag(indexCourseListViewHolder);
        } else {
            indexCourseListViewHolder = (IndexCourseListViewHolder) convertView.getTag();
        }

        // Titles and fragments are built in matching order, so tab i shows tagLists[i] over
        // classFragmentLists[i]. The first tab is "全部", followed by four tabs titled "0" to "3",
        // which gives five pages.
        ArrayList<String> tagLists = new ArrayList<>();
        ArrayList<Fragment> classFragmentLists = new ArrayList<>();
        tagLists.add("全部");
        classFragmentLists.add(new ClassFlyFragment());
        for (int i = 0; i < 4; i++) {
            classFragmentLists.add(new ClassFlyFragment());
            tagLists.add("" + i);
        }

        // Passing false leaves the parent views free to intercept touch events on the tab strip.
        indexCourseListViewHolder.scrollIndicatorView.requestDisallowInterceptTouchEvent(false);
        // Finds each tab's text by the test_tv id and colours it red when the tab is selected and
        // black when it is not.
        indexCourseListViewHolder.scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(mContext.getResources().getColor(R.color.red), Color.BLACK)
        );


        // A red scroll bar with size argument 4 marks the selected tab.
        ColorBar colorBar = new ColorBar(mContext, mContext.getResources().getColor(R.color.red), 4);
        indexCourseListViewHolder.scrollIndicatorView.setScrollBar(colorBar);
        // Links the indicator and the pager, so tapping a tab changes the page and swiping moves
        // the indicator.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indexCourseListViewHolder.scrollIndicatorView, indexCourseListViewHolder.mViewPager);
        indicatorViewPager.setAdapter(new CourseListTabAdapter(fragmentManager, mContext, classFragmentLists, tagLists));
        // The offscreen limit equals the page count (5), so once a page is created, swiping away
        // does not destroy it.
        indexCourseListViewHolder.mViewPager.setOffscreenPageLimit(classFragmentLists.size());

        return convertView;
    }

}
