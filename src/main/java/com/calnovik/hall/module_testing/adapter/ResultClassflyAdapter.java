/*
 * Lists ClassflyListData names. Tapping a name opens the "/test/scoresearch" route through ARouter
 * with the item's id as classId and its name as className. Row views are reused through a holder
 * stored in each view's tag.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.ClassflyListData;

import java.util.List;

/**
 * Holds the caller's list by reference, so getCount and getItem see the caller's changes.
 */
public class ResultClassflyAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClassflyListData> classflyListDataList;
    private String paperType;

    public ResultClassflyAdapter(Context mContext, List<ClassflyListData> classflyListDataList, String paperType) {
        this.mContext = mContext;
        this.classflyListDataList = classflyListDataList;
        this.paperType = paperType;
    }

    @Override
    public int getCount() {
        return classflyListDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return classflyListDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Final so the click listener can still read it after getView returns.
        final ClassflyListData classflyListData = (ClassflyListData) getItem(i);
        // Only a new row is inflated and looked up; a recycled row takes the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_wordbankclassfly_item, null);
            holder.classfly_name_tv = (TextView) convertView.findViewById(R.id.classfly_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.classfly_name_tv.setText(classflyListData.getName());
        // A new listener is attached on each bind, replacing any from a previous item, so a
        // recycled row searches for the class it now shows.
        holder.classfly_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/test/scoresearch")
                        .withString("classId", classflyListData.getId())
                        .withString("className", classflyListData.getName())
                        .navigation();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView classfly_name_tv;
        TextView level_name_tv;
    }
}
