/*
 * Binds a list of DistributorData rows into list-item views and turns each row's edit, ban and
 * lift-ban buttons into actions. getView inflates the item layout only when no recycled view is
 * offered and caches its TextViews in a ViewHolder stored as the view's tag. On every call it
 * rewrites each label and click listener for the current position. Edit opens DistributorActivity
 * for the row. Ban and lift-ban pass the row id and a target state to the DistributorOperateCall
 * given at construction.
 */
package com.calnovik.hall.module_distribution.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.DistributorData;
import com.calnovik.hall.module_distribution.call.DistributorOperateCall;
import com.calnovik.hall.module_distribution.ui.DistributorActivity;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class DistributorItemAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Held by reference, not copied; getCount and getItem read it directly, so it must not be
     * null, and changes to it show only after notifyDataSetChanged.
     */
    private List<DistributorData> distributorBeanList;

    /**
     * May be null; the ban and lift-ban listeners then return without doing anything.
     */
    private DistributorOperateCall mCall;

    public DistributorItemAdapter(Context mContext, List<DistributorData> distributorBeanList, DistributorOperateCall mCall) {
        this.mContext = mContext;
        this.distributorBeanList = distributorBeanList;
        this.mCall = mCall;
    }

    @Override
    public int getCount() {
        return distributorBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return distributorBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes
        // order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DistributorData distributorData = (DistributorData) getItem(position);

        ViewHolder mViewHolder;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // views are looked up once. A recycled view carries its ViewHolder in its tag, so the
        // lookups are skipped.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_distributoritem_layout, null);
            mViewHolder.id_tv = (TextView) convertView.findViewById(R.id.id_tv);
            mViewHolder.distributor_name_tv = (TextView) convertView.findViewById(R.id.distributor_name_tv);
            mViewHolder.mobile_tv = (TextView) convertView.findViewById(R.id.mobile_tv);
            mViewHolder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
            mViewHolder.grade_tv = (TextView) convertView.findViewById(R.id.grade_tv);
            mViewHolder.upper_limit_tv = (TextView) convertView.findViewById(R.id.upper_limit_tv);
            mViewHolder.smoking_proportional_tv = (TextView) convertView.findViewById(R.id.smoking_proportional_tv);
            mViewHolder.created_at_tv = (TextView) convertView.findViewById(R.id.created_at_tv);
            mViewHolder.edit_tv = (TextView) convertView.findViewById(R.id.edit_tv);
            mViewHolder.banned_tv = (TextView) convertView.findViewById(R.id.banned_tv);
            mViewHolder.lift_the_ban_tv = (TextView) convertView.findViewById(R.id.lift_the_ban_tv);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.id_tv.setText("ID：" + distributorData.getDistributor_id());
        mViewHolder.distributor_name_tv.setText("分销商名称：" + distributorData.getDistributor_name());
        mViewHolder.mobile_tv.setText("联系方式：" + distributorData.getMobile());
        // A states value of "0" counts as normal and shows only the ban button; any other value
        // counts as banned and shows only lift-ban. Both branches set both visibilities, because a
        // recycled row may still carry the other state's buttons. getStates() must not be null.
        if (distributorData.getStates().equals("0")) {
            mViewHolder.status_tv.setText("状态：正常");
            mViewHolder.banned_tv.setVisibility(View.VISIBLE);
            mViewHolder.lift_the_ban_tv.setVisibility(View.GONE);

        } else {
            mViewHolder.status_tv.setText("状态：已封禁");
            mViewHolder.banned_tv.setVisibility(View.GONE);
            mViewHolder.lift_the_ban_tv.setVisibility(View.VISIBLE);
        }

        mViewHolder.grade_tv.setText("分销商等级：" + distributorData.getGrade());
        mViewHolder.upper_limit_tv.setText("下级分销商上限：" + distributorData.getUpper_limit());
        mViewHolder.smoking_proportional_tv.setText("分成比例：" + distributorData.getSmoking_proportional() + "%");
        // getCreated_at() must be a whole-number string, or Long.parseLong throws
        // NumberFormatException while the row is bound.
        mViewHolder.created_at_tv.setText("添加时间：" + TimeUtils.newInsantce().getDateToString(Long.parseLong(distributorData.getCreated_at()), "yyyy-MM-dd HH:mm:ss"));

        // Listeners are set on every bind and replace those of a recycled row, so each button acts
        // on the row now shown. Edit passes getId(), not the distributor_id shown in the ID label.
        mViewHolder.edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, DistributorActivity.class);
                mIntent.putExtra("distributorId", distributorData.getId());
                mContext.startActivity(mIntent);
            }
        });

        mViewHolder.banned_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null)
                    return;
                // Requests state "1", a value the status check above treats as banned.
                mCall.operateDistributor(distributorData.getId(), "1");
            }
        });
        mViewHolder.lift_the_ban_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null)
                    return;
                // Requests state "0", the one value the status check above shows as normal.
                mCall.operateDistributor(distributorData.getId(), "0");
            }
        });


        return convertView;
    }

    /**
     * Holds the looked-up views of one inflated row; kept in the row's tag so reuse skips
     * findViewById.
     */
    class ViewHolder {
        TextView id_tv;//ID
        TextView distributor_name_tv;//分销商名称
        TextView mobile_tv;//联系方式
        TextView status_tv;//状态
        TextView grade_tv;//分销商等级
        TextView upper_limit_tv;//下级分销商上限
        TextView smoking_proportional_tv;//分成比例
        TextView created_at_tv;//添加时间

        TextView edit_tv;//编辑

        TextView banned_tv;//封禁
        TextView lift_the_ban_tv;//解封

    }

}
