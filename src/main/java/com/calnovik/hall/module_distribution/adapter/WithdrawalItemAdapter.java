/*
 * Binds WithdrawalItemData rows into read-only list items. Each item shows the withdrawal number,
 * requested amount, fee, amount received, application time and a status text. getView reuses the
 * ViewHolder of a recycled view from its tag, or inflates and caches a new one, then rewrites
 * every label. The three amounts arrive as strings in hundredths and are shown divided by 100.
 */
package com.calnovik.hall.module_distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.WithdrawalItemData;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class WithdrawalItemAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Held by reference and read directly by getCount and getItem; it must not be null.
     */
    private List<WithdrawalItemData> withdrawalItemList;

    public WithdrawalItemAdapter(Context mContext, List<WithdrawalItemData> withdrawalItemList) {
        this.mContext = mContext;
        this.withdrawalItemList = withdrawalItemList;
    }

    @Override
    public int getCount() {
        return withdrawalItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return withdrawalItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WithdrawalItemData withdrawalItemData = (WithdrawalItemData) getItem(position);

        ViewHolder mViewHolder;

        // Views are looked up only for a newly inflated row; recycled rows bring their holder in
        // the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_withdrawalitem_layout,null);
            mViewHolder.withdraw_num_tv = (TextView)convertView.findViewById(R.id.withdraw_num_tv);
            mViewHolder.withdraw_price_tv = (TextView)convertView.findViewById(R.id.withdraw_price_tv);
            mViewHolder.charge_price_tv = (TextView)convertView.findViewById(R.id.charge_price_tv);
            mViewHolder.reality_price_tv = (TextView)convertView.findViewById(R.id.reality_price_tv);
            mViewHolder.created_at_tv = (TextView)convertView.findViewById(R.id.created_at_tv);
            mViewHolder.cause_tv = (TextView)convertView.findViewById(R.id.cause_tv);

            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.withdraw_num_tv.setText("提现单号：" + withdrawalItemData.getWithdraw_num());
        // Each amount is parsed as a float and divided by 100. A withdraw_price of "5000" shows as
        // 50.0, a charge_price of "150" as 1.5, and a reality_price of "4850" as 48.5. Any
        // non-numeric string throws while the row is bound.
        mViewHolder.withdraw_price_tv.setText("提现额：" + Float.parseFloat(withdrawalItemData.getWithdraw_price())/100);
        mViewHolder.charge_price_tv.setText("手续费：" + Float.parseFloat(withdrawalItemData.getCharge_price())/100);
        mViewHolder.reality_price_tv.setText("实到金额：" + Float.parseFloat(withdrawalItemData.getReality_price())/100);
        // getCreated_at() must parse as a long, or the bind throws NumberFormatException.
        mViewHolder.created_at_tv.setText("申请时间：" + TimeUtils.newInsantce().getDateToString(Long.parseLong(withdrawalItemData.getCreated_at()),"yyyy-MM-dd HH:mm:ss"));
        // The status label shows getCause() as received, with no mapping of codes.
        mViewHolder.cause_tv.setText("状态："+withdrawalItemData.getCause());

        return convertView;
    }

    /**
     * Holds the looked-up views of one inflated row, kept in its tag for reuse.
     */
    class ViewHolder {
        TextView withdraw_num_tv;//提现单号
        TextView withdraw_price_tv;//提现额
        TextView charge_price_tv;//手续费
        TextView reality_price_tv;//实到金额
        TextView created_at_tv;//申请时间
        TextView cause_tv;//原因
    }

}
