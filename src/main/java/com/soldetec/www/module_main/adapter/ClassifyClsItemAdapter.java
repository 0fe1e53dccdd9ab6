/*
 * Shows up to six category titles from IndexTopClassflyData as a three-column grid of name cells
 * with divider lines. Dividers are switched by position so the leftmost column has no left line.
 * Only the first row shows a bottom line, and only when a second row exists.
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

import java.util.List;

class ClassifyClsItemAdapter extends BaseAdapter{
    private List<IndexTopClassflyData> mList;
    private Context mContext;

    public ClassifyClsItemAdapter(List<IndexTopClassflyData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Caps the count at six, so entries beyond the sixth are never shown; an empty list gives
        // zero cells.
        return mList.size()<=6?mList.size():6;
    }

    @Override
    public Object getItem(int position) {
        if(position < mList.size()){
            return mList.get(position);
        }else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClsItemHolder mHolder = null;
        if (null == convertView) {
            mHolder = new ClsItemHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.main_classify_name_item, null);
            mHolder.classify_name = convertView.findViewById(R.id.classify_name);
            mHolder.leftLine = convertView.findViewById(R.id.left_line);
            mHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ClsItemHolder) convertView.getTag();
        }
        if(position < mList.size()){
            IndexTopClassflyData data = mList.get(position);
            mHolder.classify_name.setText(data.getTitle());
        }
        // Positions 0 and 3 start a row and hide the left line; INVISIBLE keeps the space the line
        // takes.
        if(position % 3 == 0){
            mHolder.leftLine.setVisibility(View.INVISIBLE);
        }else {
            mHolder.leftLine.setVisibility(View.VISIBLE);
        }
        // With five entries, positions 0 to 2 show the bottom line and positions 3 and 4 hide it.
        // With three or fewer entries every bottom line is hidden, since there is no row below.
        if(position / 3 > 0 || mList.size()<=3){
            mHolder.bottomLine.setVisibility(View.INVISIBLE);
        }else {
            mHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ClsItemHolder {
        TextView classify_name;
        TextView leftLine;
        TextView bottomLine;
    }
}
