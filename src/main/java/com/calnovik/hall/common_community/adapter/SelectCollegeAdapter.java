/*
 * Shows colleges as rows with an image and a title, backed by the list given to the constructor.
 * getItem returns the typed college bean, and getItemId is the position. Each row's two views are
 * found once and kept in a holder in the row's tag, then refilled on every bind.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.CollegeListBean;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class SelectCollegeAdapter extends BaseAdapter {
    private Context mContext;
    private List<CollegeListBean> collegeListBeans;

    public SelectCollegeAdapter(Context context, List<CollegeListBean> collegeListBeans) {
        this.mContext = context;
        this.collegeListBeans = collegeListBeans;
    }
    @Override
    public int getCount() {
        // Reads the size live from the caller's list, so changes to that list show after the list
        // view refreshes.
        return collegeListBeans.size();
    }

    @Override
    public CollegeListBean getItem(int i) {
        return collegeListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The item is read before the row is inflated or reused.
        CollegeListBean collegeListBean=getItem(i);
        ViewHolder holder;
        if(view==null){
            holder=new ViewHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.main_college_select_item,null);
            holder.imageView=view.findViewById(R.id.college_select_image);
            holder.name=view.findViewById(R.id.college_select_text);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }

        // A missing image falls back to the default community drawable.
        GlideManager.getInstance().setCommonPhoto(holder.imageView, R.drawable.community_default,mContext,collegeListBean.getImage(),false);
        holder.name.setText(collegeListBean.getTitle());

        return view;
    }
    class ViewHolder{
        ImageView imageView;
        TextView name;
    }
}
