/*
 * Builds a stacked category picker in which each row is a four-column tab grid for one level of
 * the category tree. The path of selected ids in mSpecCls decides the rows: row 0 shows the whole
 * list, and each later row shows the children of the id picked in the row above. Children are
 * found by the recursive getSubClassifyIds search. Every tab tap, in any row, is sent to the
 * shared ClassifyTabFilterCallback with the tapped item's id, its parent id and whether it has
 * children.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.call.ClassifyTabFilterCallback;
import com.wb.baselib.bean.IndexTopClassflyData;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CourseListClassifyGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<IndexTopClassflyData> mList;
    /**
     * Set through setSelIndex but never read by getView.
     */
    private Integer selectIndex;   //选中哪一个
    private Integer mParentID; //父节点新ID

    /**
     * Ordered ids chosen from the top level down; entry i is the selection in row i and the parent
     * of row i+1.
     */
    private List<String> mSpecCls; //必须要显示的分类id
    private ClassifyTabFilterCallback mListener;

    public CourseListClassifyGridAdapter(List<IndexTopClassflyData> mList,
                                         Context mContext,
                                         List<String> specCls, ClassifyTabFilterCallback listener) {
        this.mList = mList;
        this.mContext = mContext;
        selectIndex = 0;
        mParentID = 0;
        mSpecCls = specCls;
        mListener = listener;
    }

    public void setSelIndex(Integer index) { selectIndex = index; }

    public void setParentID(Integer parentid) { mParentID = parentid; }

    /**
     * One row per selected level plus the top row, capped at three. For example, specCls
     * ["12","34"] gives 3 rows, and five entries still give 3.
     */
    @Override
    public int getCount() {
        int count = mSpecCls.size() + 1;  //包含最顶级的
        return count <= 3 ? count : 3;   //最多3级
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        GridHolder holder;
        if (view == null) {
            holder = new GridHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_course_list_classifylist, null);
            holder.classify_list = view.findViewById(R.id.classify_list);
            view.setTag(holder);
        } else {
            holder = (GridHolder) view.getTag();
        }

        // The top row always lists mList with parent id "0". Its highlighted id is the first
        // selected id, or "0" (the 全部 entry) when nothing is selected.
        if (position == 0) {  //第一个获取所有分类信息
            String classID = position < mSpecCls.size() ? mSpecCls.get(position) : "0";
            CourseListClassifyTabAdapter adapter = new CourseListClassifyTabAdapter(mList, mContext, classID, "0", 4);
            holder.classify_list.setAdapter(adapter);
        } else {
            // Row n shows the children of the id selected in row n-1 and highlights the id
            // selected at level n. With specCls ["12","34"], row 2 lists the children of 34 and
            // highlights "0", which is 全部.
            String classID = position <= mSpecCls.size() ? mSpecCls.get(position - 1) : "0";
            // An id of "0" means 全部 was chosen above, so no deeper row gets an adapter. A parent
            // with no children found is also left without one.
            if (!classID.equals("0")) {  //设置为0表示结束
                List<IndexTopClassflyData> mList2 = getSubClassifyIds(mList, Integer.parseInt(classID));
                if (mList2.size() > 0) {
                    String nextCls = position < mSpecCls.size() ? mSpecCls.get(position) : "0";
                    CourseListClassifyTabAdapter adapter = new CourseListClassifyTabAdapter(mList2, mContext, nextCls, classID, 4);
                    holder.classify_list.setAdapter(adapter);
                }
            }
        }

        // The listener is attached on every bind, so a recycled row reports taps from its current
        // adapter. hasSub is true only when the tapped item's children list exists and is not
        // empty.
        holder.classify_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IndexTopClassflyData data = (IndexTopClassflyData) parent.getItemAtPosition(position);
                if (mListener != null) {
                    boolean hasSub = data.getChildren() == null ? false :
                            data.getChildren().size() == 0 ? false : true;
                    mListener.onSelectClassify(data.getId(), data.getParent_id(), hasSub);
                }
            }
        });
        return view;
    }

    /**
     * 返回指定分类的子集
     * @param mlist
     * @param parentId
     * @return
     */
    private List<IndexTopClassflyData> getSubClassifyIds(List<IndexTopClassflyData> mlist, int parentId) {
        List<IndexTopClassflyData> nextList = new ArrayList<IndexTopClassflyData>();
        for (IndexTopClassflyData mData : mlist) {
            if (Integer.parseInt(mData.getParent_id()) == parentId) {
                nextList.add(mData);
            } else {
                if (mData.getChildren() != null && mData.getChildren().size() != 0) {
                    List<IndexTopClassflyData> mList3 = getSubClassifyIds(mData.getChildren(), parentId);
                    if (mList3.size() > 0) {
                        nextList.addAll(mList3);
                        break;
                    }
                }
            }
        }
        return nextList;
    }

    /**
     * Holds the row's list view so a recycled row skips findViewById.
     */
    class GridHolder {
        MyListView classify_list;
    }
}
