/*
 * A one-column list where one row can be checked at a time. A tap reports the tapped row's item,
 * not its position, to a filter listener. Call adapter() before setList() or before any tap,
 * because both read the stored adapter without a null check. onItemClick() may be set in any
 * order.
 */
package com.wb.baselib.typeview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wb.baselib.R;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * 单列单选的筛选列表。
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {
    private ListBaseAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        // Removing the divider leaves no line between rows.
        setDivider(null);
        setBackgroundResource(R.color.baselib_white);
        setOnItemClickListener(this);
    }

    public SingleListView<T> adapter(ListBaseAdapter<T> adapter) {
        this.mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 设置数据，checkedPosition 为选中的行，-1 表示不选。
     */
    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        // The list is set first so that the position exists. In single-choice mode, checking one
        // row unchecks any other, and -1 clears every check.
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        } else {
            clearChoices();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a tap still moves the check mark but reports nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mAdapter.getItem(position));
        }
    }
}
