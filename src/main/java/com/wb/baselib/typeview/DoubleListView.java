/*
 * Three equal-width, single-choice lists for filtering by category. The middle and right lists
 * stay hidden until the left list is tapped. Each tap asks a listener for the next data: a left
 * tap fills the middle and right lists, a middle tap refills the right list, and a right tap
 * reports the chosen pair. All three adapters have to be set before any list is tapped, because
 * the click handlers call them without checking.
 */
package com.wb.baselib.typeview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wb.baselib.R;
import com.wb.baselib.adapter.ListBaseAdapter;

import java.util.List;

/**
 * 多级分类筛选：左列是一级分类；点左列后中间列显示它的下级（provideContentList），右列显示可选的条目
 * （provideRightList）；点中间列时右列换成该条目的下级；点右列即选定，回调左列条目和右列条目。
 * 左列条目没有下级时中间列和右列收起。
 */
public class DoubleListView<LEFTD, RIGHTD, CONTENTD> extends LinearLayout {
    private final ListView mLeftList;
    private final ListView mContentList;
    private final ListView mRightList;
    private ListBaseAdapter<LEFTD> mLeftAdapter;
    private ListBaseAdapter<RIGHTD> mRightAdapter;
    private ListBaseAdapter<CONTENTD> mContentAdapter;
    private OnLeftItemClickListener<LEFTD, RIGHTD, CONTENTD> mOnLeftItemClickListener;
    private OnContentItemClickListener<LEFTD, RIGHTD, CONTENTD> mOnContentItemClickListener;
    private OnRightItemClickListener<LEFTD, RIGHTD, CONTENTD> mOnRightItemClickListener;
    /**
     * Set on every left tap, even when no left listener is set, and not cleared when the lists
     * collapse. A right tap reports whichever left item was tapped last.
     */
    private LEFTD mLeftItem;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.baselib_white);
        mLeftList = newList(context);
        mContentList = newList(context);
        mRightList = newList(context);
        // Hidden lists take no space, so the left list fills the whole width until a left tap
        // makes the others visible and each list takes a third.
        mContentList.setVisibility(GONE);
        mRightList.setVisibility(GONE);

        mLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLeftItem = mLeftAdapter.getItem(position);
                if (mOnLeftItemClickListener == null) {
                    return;
                }
                List<CONTENTD> contentList = mOnLeftItemClickListener.provideContentList(mLeftItem, position);
                // A null or empty middle list marks the left item as a leaf. Both other lists
                // collapse, and provideRightList is not called.
                if (contentList == null || contentList.isEmpty()) {
                    mContentList.setVisibility(GONE);
                    mRightList.setVisibility(GONE);
                    return;
                }
                mContentAdapter.setList(contentList);
                // The old checked row would point into the new data, so the choice is cleared.
                mContentList.clearChoices();
                mContentList.setVisibility(VISIBLE);
                // The right list is filled straight from the left item, before any middle tap. A
                // later middle tap replaces it.
                mRightAdapter.setList(mOnLeftItemClickListener.provideRightList(mLeftItem, position));
                mRightList.clearChoices();
                mRightList.setVisibility(VISIBLE);
            }
        });
        mContentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnContentItemClickListener == null) {
                    return;
                }
                // Only the right list changes. The middle list keeps its checked row, and
                // mLeftItem stays the same.
                mRightAdapter.setList(mOnContentItemClickListener.provideRightList(mContentAdapter.getItem(position), position));
                mRightList.clearChoices();
            }
        });
        mRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnRightItemClickListener != null) {
                    // The middle item is not passed on. The callback gets the remembered left item
                    // and the tapped right item.
                    mOnRightItemClickListener.onRightItemClick(mLeftItem, mRightAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Width 0 with weight 1 lets the visible lists share the width equally.
     */
    private ListView newList(Context context) {
        ListView listView = new ListView(context);
        // Single-choice mode keeps the tapped row checked, so the current choice stays marked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDivider(null);
        addView(listView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return listView;
    }

    /**
     * Each setter returns this so calls can be chained, and it installs the adapter on its list at
     * once.
     */
    public DoubleListView<LEFTD, RIGHTD, CONTENTD> leftAdapter(ListBaseAdapter<LEFTD> adapter) {
        this.mLeftAdapter = adapter;
        mLeftList.setAdapter(adapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD, CONTENTD> rightAdapter(ListBaseAdapter<RIGHTD> adapter) {
        this.mRightAdapter = adapter;
        mRightList.setAdapter(adapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD, CONTENTD> contentAdapter(ListBaseAdapter<CONTENTD> adapter) {
        this.mContentAdapter = adapter;
        mContentList.setAdapter(adapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD, CONTENTD> onLeftItemClickListener(OnLeftItemClickListener<LEFTD, RIGHTD, CONTENTD> listener) {
        this.mOnLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD, CONTENTD> onContentItemClickListener(OnContentItemClickListener<LEFTD, RIGHTD, CONTENTD> listener) {
        this.mOnContentItemClickListener = listener;
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD, CONTENTD> onRightItemClickListener(OnRightItemClickListener<LEFTD, RIGHTD, CONTENTD> listener) {
        this.mOnRightItemClickListener = listener;
        return this;
    }

    /**
     * 点左列：返回中间列和右列的数据；中间列为空时表示已选定，不再展开。
     */
    public interface OnLeftItemClickListener<LEFTD, RIGHTD, CONTENTD> {
        /**
         * Called first on every left tap; position is the row in the left list.
         */
        List<CONTENTD> provideContentList(LEFTD item, int position);

        /**
         * Called only when provideContentList returned a non-empty list. Its result replaces the
         * right list.
         */
        List<RIGHTD> provideRightList(LEFTD item, int position);
    }

    /**
     * 点中间列：返回右列的数据。
     */
    public interface OnContentItemClickListener<LEFTD, RIGHTD, CONTENTD> {
        List<RIGHTD> provideRightList(CONTENTD item, int position);
    }

    /**
     * 点右列：选定左列条目 item 下的 rightParent。
     */
    public interface OnRightItemClickListener<LEFTD, RIGHTD, CONTENTD> {
        void onRightItemClick(LEFTD item, RIGHTD rightParent);
    }
}
