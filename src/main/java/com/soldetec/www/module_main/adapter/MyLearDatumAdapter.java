/*
 * Backs an expandable list in which each MyDatumData is a group and the entries of its getDatum()
 * list are children. A group row shows the title with an arrow chosen by expanded state, and a
 * child row shows its title. Ids are plain positions reported as stable, and the combined ids pack
 * group and child positions into one long. Observer registration is overridden to do nothing, so
 * changes in lists are not pushed to the host view through this adapter.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.MyDatumChildData;
import com.soldetec.www.module_main.bean.MyDatumData;

import java.util.List;

public class MyLearDatumAdapter extends BaseExpandableListAdapter {
    private List<MyDatumData> lists;
    private Context mContext;

    public MyLearDatumAdapter(List<MyDatumData> lists, Context mContext) {
        this.lists = lists;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        // lists must be non-null; each element is one group.
        return lists.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Any exception here, for example a null datum list, yields 0, so such a group expands to
        // nothing instead of failing.
        int size=0;
        try{
            size=lists.get(i).getDatum().size();
        }catch (Exception e){
            size=0;
        }

        return size;
    }

    @Override
    public Object getGroup(int i) {
        return lists.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return lists.get(i).getDatum().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        //获取当前Group的id
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        //获取当前Child的id
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        //表示组或孩子员工是否有稳定的ID
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        //创建或复用Groupview 注意：i表示当前Group的索引
        GroupViewHolder holder=null;
        if(view==null){
            holder=new GroupViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.main_mylearndatum_group_item,null);
            holder.tv_group_name=(TextView)view.findViewById(R.id.tv_group_name);
            holder.arrow_img=(ImageView)view.findViewById(R.id.arrow_img);
            view.setTag(holder);
        }else {
            holder=(GroupViewHolder) view.getTag();
        }

        MyDatumData myDatumData=(MyDatumData)getGroup(i);
        holder.tv_group_name.setText(myDatumData.getTitle());
        // b is the expanded flag: expanded shows arrow_down and collapsed shows arrow_up. It is
        // set on each bind because group views are recycled.
        if(b){
            holder.arrow_img.setBackgroundResource(R.drawable.arrow_down);
        }else {
            holder.arrow_img.setBackgroundResource(R.drawable.arrow_up);
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        //创建或复用Childview 注意：i表示当前Group的索引，i1表示当前Child的索引
        ChildViewHolder holder=null;
        if(view==null){
            holder=new ChildViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.main_mylearndatum_child_item,null);
            holder.title_tv=(TextView)view.findViewById(R.id.title_tv);
            holder.look_tv=(TextView)view.findViewById(R.id.look_tv);
            view.setTag(holder);
        }else {
            holder=(ChildViewHolder)view.getTag();
        }

        // Only the title is bound; look_tv is cached in the holder but gets no text or listener
        // here.
        MyDatumChildData myDatumChildData=(MyDatumChildData)getChild(i,i1);
        holder.title_tv.setText(myDatumChildData.getTitle());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        //当Child View可点时，返回true；不可点时，返回false
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Reports false even when lists has no groups.
        return false;
    }

    @Override
    public void onGroupExpanded(int i) {
        //当前Group展开时调用该方法

    }

    @Override
    public void onGroupCollapsed(int i) {
        //当前Group折叠时调用该方法

    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        // The top bit marks a child, bits 32–62 hold the group's low 31 bits, and bits 0–31 hold
        // the child's low 32 bits. For example, group 2 and child 5 give 0x8000000200000005.
        return 0x8000000000000000L | ((l & 0x7FFFFFFFL) << 32) | (l1 & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long l) {
        // The top bit stays clear, which keeps group ids apart from child ids. For example, group
        // 2 gives 0x0000000200000000.
        return (l & 0x7FFFFFFFL) << 32;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public boolean areAllItemsEnabled() {
        //是否所有条目都可点击
        return false;
    }

    /**
     * Caches the group row's title and arrow views in the view tag.
     */
    class GroupViewHolder{
        TextView tv_group_name;
        ImageView arrow_img;
    }

    /**
     * Caches the child row's views in the view tag.
     */
    class ChildViewHolder{
        TextView title_tv,look_tv;
    }
}
