/*
 * Lists classification entries by name. Tapping a name opens the "/test/textbook" route through
 * ARouter, passing the entry's id as classId and its name as title. Rows are recycled through a
 * ViewHolder kept in the view tag. The click listener is replaced on each bind, so it always
 * carries the entry the row now shows.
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

public class WordBankClassflyAdapter extends BaseAdapter {

    private List<ClassflyListData> classflyListDataList;
    private Context mContext;
    private String paperType;

    public WordBankClassflyAdapter(Context mContext, List<ClassflyListData> classflyListDataList, String paperType) {
        this.mContext = mContext;
        this.classflyListDataList = classflyListDataList;
        this.paperType = paperType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Final so the click listener below can capture it. The listener uses this bound item
        // directly instead of looking it up again at click time.
        final ClassflyListData classflyListData = (ClassflyListData) getItem(position);
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            // The holder is created before inflation but is filled and tagged only on this path;
            // recycled rows take theirs from the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_wordbankclassfly_item, null);
            holder.classfly_name_tv = (TextView) convertView.findViewById(R.id.classfly_name_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.classfly_name_tv.setText(classflyListData.getName());
        holder.classfly_name_tv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/test/textbook")
                        .withString("classId", classflyListData.getId())
                        .withString("title", classflyListData.getName())
                        .navigation();
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        // Row count follows the list given to the constructor; changes to that list appear after
        // notifyDataSetChanged.
        return classflyListDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return classflyListDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder{
        TextView classfly_name_tv;
        TextView level_name_tv;
    }
}
