/*
 * Shows each IndexCourseListData as a titled section with a nested list of its teacher entries,
 * rendered by IndexTypeAdapter. Tapping a nested entry uses ARouter to navigate to "/course/info",
 * passing that entry's ID as the "course_id" string extra. Views are recycled through an
 * IndexItemBottomHolder stored as the row's tag.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.soldetec.www.module_main.bean.IndexGetTeacherData;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class IndexItemBottomAdapter extends BaseAdapter {
    private List<IndexCourseListData> indexCourseListDatas;
    private Context mContext;

    class IndexItemBottomHolder {
        TextView title_tv;
        MyListView mlv;
    }

    public IndexItemBottomAdapter(Context context, List<IndexCourseListData> indexCourseListDatas) {
        this.mContext = context;
        this.indexCourseListDatas = indexCourseListDatas;
    }

    @Override
    public int getCount() {
        // Held by reference, so the count follows the caller's list.
        return indexCourseListDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return indexCourseListDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched before the view work; it supplies the section title below.
        IndexCourseListData data = (IndexCourseListData) getItem(position);
        IndexItemBottomHolder indexItemBottomHolder = null;
        if (convertView == null) {
            indexItemBottomHolder = new IndexItemBottomHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_index_bottom_item, null);
            indexItemBottomHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            indexItemBottomHolder.mlv = convertView.findViewById(R.id.mlv);
            convertView.setTag(indexItemBottomHolder);
        } else {
            indexItemBottomHolder = (IndexItemBottomHolder) convertView.getTag();
        }
        // A fresh IndexTypeAdapter over this section's get_teacher list is built on every bind,
        // replacing the previous contents of a recycled row.
        IndexTypeAdapter indexTypeAdapter = new IndexTypeAdapter(indexCourseListDatas.get(position).getGet_teacher(), mContext);
        indexItemBottomHolder.mlv.setAdapter(indexTypeAdapter);
        indexItemBottomHolder.title_tv.setText(data.getName());
        // A null divider removes the separator lines between the nested entries.
        indexItemBottomHolder.mlv.setDivider(null);
        // The listener is reattached on each bind. Its position parameter indexes the nested list,
        // not the outer section.
        indexItemBottomHolder.mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the nested adapter being IndexTypeAdapter, whose items are
                // IndexGetTeacherData.
                IndexGetTeacherData indexGetTeacherData = (IndexGetTeacherData) parent.getItemAtPosition(position);
                ARouter.getInstance()
                        .build("/course/info")
                        .withString("course_id", indexGetTeacherData.getId())
                        .navigation();
            }
        });
        return convertView;
    }
}
