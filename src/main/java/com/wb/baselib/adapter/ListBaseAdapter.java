/*
 * A base class for list adapters that holds a replaceable data list and a context; subclasses add
 * getView and read rows through getItem.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有数据 list 和 context，子类只写 getView。
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected List<T> list;
    protected Context context;

    public ListBaseAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 换成新的数据并刷新。
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setList(null) shows an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // ListView asks only for positions below getCount, so a null list is never indexed through
        // the widget.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
