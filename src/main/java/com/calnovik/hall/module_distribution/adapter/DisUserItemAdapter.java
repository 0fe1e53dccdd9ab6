/*
 * Lists candidate users for distribution with id, mobile, real name and nickname, each with a
 * checkbox for multiple selection. Checked users are kept in a HashSet owned by the adapter.
 * getView reads that set to restore each recycled row's checkbox, and the row's listener updates
 * it on every toggle. The caller reads the result through getSelectUserSet.
 */
package com.calnovik.hall.module_distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.UserItemData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：选择分销用户展示用户数据的适配器
 */
public class DisUserItemAdapter extends BaseAdapter {

    private Context mContext ;
    private List<UserItemData> mData ;

    /**
     * The selection set starts empty; it holds items, not positions, so it stays valid if the list
     * is reordered.
     */
    public DisUserItemAdapter(Context mContext ,List<UserItemData> userItemDataList){
        this.mContext = mContext ;
        this.mData = userItemDataList ;
        //多选的
        this.selectUserSet = new HashSet<>();
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the adapter's own set, so later checks and unchecks show up in it, and changes made
     * through it affect which rows render checked on the next bind.
     */
    public Set<UserItemData> getSelectUserSet() {
        return selectUserSet;
    }

    //选中的分销用户集合
    private Set<UserItemData> selectUserSet ;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserItemData userItemData = (UserItemData) getItem(position);
        ViewHolder holder = null ;
        if(convertView==null){
            holder = new ViewHolder() ;
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_useritem_layout,null);
            holder.id_tv = (TextView) convertView.findViewById(R.id.id_tv);
            holder.mobile_tv = (TextView) convertView.findViewById(R.id.mobile_tv);
            holder.user_name_tv = (TextView) convertView.findViewById(R.id.user_name_tv);
            holder.user_nickname_tv = (TextView) convertView.findViewById(R.id.user_nickname_tv);
            holder.select_cx = (CheckBox) convertView.findViewById(R.id.select_cx);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag() ;
        }

        holder.id_tv.setText("用户ID："+userItemData.getId());
        holder.mobile_tv.setText("手机号："+userItemData.getMobile());
        holder.user_name_tv.setText("真实姓名："+userItemData.getUser_name());
        holder.user_nickname_tv.setText("用户昵称："+userItemData.getUser_nickname());

        //多选
        holder.select_cx.setOnCheckedChangeListener(null);
        // The old listener was detached just before this, so restoring the box from the set here
        // does not fire a listener left over from the item this recycled row showed earlier, which
        // would add or remove the wrong user.
        holder.select_cx.setChecked(selectUserSet.contains(userItemData));
        holder.select_cx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Membership follows UserItemData's equals and hashCode, so checking a user
                // already stored adds nothing, and unchecking one not stored changes nothing.
                if(isChecked){
                    //选中的话,直接添加到hashset里面
                    selectUserSet.add(userItemData);
                }else{
                    //取消选中就直接删除
                    selectUserSet.remove(userItemData);
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView id_tv ;
        TextView mobile_tv ;
        TextView user_name_tv ;
        TextView user_nickname_tv ;
        CheckBox select_cx ;
    }

}
