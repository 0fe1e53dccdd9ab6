/*
 * Flattens grouped data into one row list for a RecyclerView, with a title row before each group's
 * items. resetGroups fills two parallel lists, mRows for the objects and mIsTitle for their kind;
 * getItemViewType, onCreateViewHolder and onBindViewHolder all index these lists by adapter
 * position.
 */
package com.soldetec.www.module_course.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分组列表：每组一行组标题（T 的文字），其后是该组的各行（V，由子类建行、绑定）。
 */
public abstract class GroupRecyclerAdapter<T, V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 0;

    protected LayoutInflater mInflater;
    /**
     * mRows and mIsTitle are only changed together in resetGroups, so they keep the same length,
     * one entry per row.
     */
    private final List<Object> mRows = new ArrayList<>();
    private final List<Boolean> mIsTitle = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /** 按 titles 的顺序放进各组。 */
    protected void resetGroups(Map<T, List<V>> groups, List<T> titles) {
        mRows.clear();
        mIsTitle.clear();
        // For titles [A, B] with groups {A: [a1, a2]}, the rows become A, a1, a2, B; B has no list
        // so only its title shows, and map keys missing from titles are skipped.
        for (T title : titles) {
            mRows.add(title);
            mIsTitle.add(true);
            List<V> items = groups.get(title);
            if (items != null) {
                for (V item : items) {
                    mRows.add(item);
                    mIsTitle.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, V item, int position);

    @Override
    public int getItemViewType(int position) {
        return mIsTitle.get(position) ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            // Title rows get a bare TextView built in code, so no layout is inflated for them.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // String.valueOf turns a null title into the text "null" instead of throwing.
        if (mIsTitle.get(position)) {
            ((TextView) holder.itemView).setText(String.valueOf(mRows.get(position)));
        } else {
            // The position passed on counts title rows too, so it is not an index into a single
            // group.
            onBindViewHolder(holder, (V) mRows.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
