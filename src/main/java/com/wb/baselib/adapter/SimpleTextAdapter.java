/*
 * Handles rows like Simple2TextAdapter, except that a subclass returns a FilterChilderType for
 * each item and the row shows that object's title.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wb.baselib.bean.FilterChilderType;
import com.wb.baselib.view.FilterCheckedTextView;

import java.util.List;

/**
 * 筛选列表适配器：条目显示 {@link #provideText(Object)} 给出的子分类的标题。
 */
public abstract class SimpleTextAdapter<T> extends ListBaseAdapter<T> {

    public SimpleTextAdapter(List<T> list, Context context) {
        super(list, context);
    }

    /**
     * Must not return null, because getView calls getTitle on the result at once; a null title
     * only leaves the row's text empty.
     */
    public abstract FilterChilderType provideText(T t);

    /**
     * 新建条目时调整它的样式（内边距、背景等）。
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Styling from initCheckedTextView is applied only when a row is created, so recycled rows
        // keep it and it is not repeated.
        FilterCheckedTextView textView = (FilterCheckedTextView) convertView;
        if (textView == null) {
            textView = new FilterCheckedTextView(context);
            initCheckedTextView(textView);
        }
        textView.setText(provideText(getItem(position)).getTitle());
        return textView;
    }
}
