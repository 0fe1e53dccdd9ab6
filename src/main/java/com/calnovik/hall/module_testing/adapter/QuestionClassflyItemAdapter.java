/*
 * Lists LevelItemData names and makes each row's button open the "/dotesting/testinfo" route
 * through ARouter. The route gets the item's id as both classId and gradeId and the item's type as
 * paperType. Views are reused through a holder stored in each row's tag.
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
import com.calnovik.hall.module_testing.bean.LevelItemData;

import java.util.List;

/**
 * Holds the caller's list by reference, so getCount and getItem reflect the caller's changes.
 */
public class QuestionClassflyItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<LevelItemData> levelItemDataList;
    private String paperType;

    public QuestionClassflyItemAdapter(Context mContext, List<LevelItemData> levelItemDataList, String paperType) {
        this.mContext = mContext;
        this.levelItemDataList = levelItemDataList;
        this.paperType = paperType;
    }

    @Override
    public int getCount() {
        return levelItemDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return levelItemDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        final LevelItemData levelItemData = (LevelItemData) getItem(i);
        // Inflation and lookups run only for a new row; recycled rows reuse the tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_question_classflyitem_item, null);
            holder.level_name_tv = (TextView) convertView.findViewById(R.id.level_name_tv);
            holder.dotest_tv = (TextView) convertView.findViewById(R.id.dotest_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.level_name_tv.setText(levelItemData.getName());
        // The listener is on the button, not on the name, and is replaced on each bind so a
        // recycled row opens its current item.
        holder.dotest_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // paperType comes from the item's getType, not from this adapter's paperType
                // field.
                ARouter.getInstance().build("/dotesting/testinfo")
                        .withString("classId", levelItemData.getId())
                        .withString("paperType", levelItemData.getType())
                        .withString("gradeId", levelItemData.getId())
                        .navigation();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView level_name_tv;
        TextView dotest_tv;
    }
}
