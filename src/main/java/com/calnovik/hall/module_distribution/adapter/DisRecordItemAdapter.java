/*
 * Fills rows of a distribution record list, one per order: order number, course, buyer name and
 * mobile, purchase time, payment status, order price, share percentage and share amount. getView
 * takes the ViewHolder from a recycled row's tag when there is one, then formats every field from
 * the DisRecordData at that position. Money strings are divided by 100 for display. The creation
 * time string is parsed as a long and formatted through TimeUtils, and a numeric status code is
 * mapped to a fixed label.
 */
package com.calnovik.hall.module_distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.DisRecordData;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

/**
 * 描述：分销记录的适配器
 */
public class DisRecordItemAdapter extends BaseAdapter {

    private Context mContext ;
    private List<DisRecordData> orderBeanList ;

    public DisRecordItemAdapter(Context mContext , List<DisRecordData> orderBeanList){
        this.mContext = mContext ;
        this.orderBeanList = orderBeanList ;
    }

    @Override
    public int getCount() {
        return orderBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every text below is rewritten on each call, since a recycled row still holds the
        // previous item's values.
        DisRecordData item = (DisRecordData) getItem(position);
        ViewHolder holder = null ;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_recorditem_layout,null);
            holder.order_number_tv = (TextView) convertView.findViewById(R.id.order_number_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.user_name_tv = (TextView) convertView.findViewById(R.id.user_name_tv);

            holder.created_at_tv = (TextView) convertView.findViewById(R.id.created_at_tv);
            holder.mobile_tv = (TextView) convertView.findViewById(R.id.mobile_tv);
            holder.pay_states_tv = (TextView) convertView.findViewById(R.id.pay_states_tv);

            holder.order_price_tv = (TextView) convertView.findViewById(R.id.order_price_tv);
            holder.proportion_tv = (TextView) convertView.findViewById(R.id.proportion_tv);
            holder.divide_into_tv = (TextView) convertView.findViewById(R.id.divide_into_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.order_number_tv.setText("订单编号："+item.getOrder_number());
        holder.title_tv.setText("课程名称："+item.getTitle());
        holder.user_name_tv.setText("购买用户："+item.getUser_name());
        // created_at must be a decimal long string, or Long.parseLong throws
        // NumberFormatException; the number is passed to TimeUtils with the pattern yyyy-MM-dd
        // HH:mm:ss.
        holder.created_at_tv.setText("购买时间："+ TimeUtils.newInsantce().getDateToString(Long.parseLong(item.getCreated_at()),"yyyy-MM-dd HH:mm:ss"));
        holder.mobile_tv.setText("手机号："+item.getMobile());
        //订单状态（1：待支付，2：已支付，3：已超时，7：已完成，8：已取消）
        if(item.getPay_states().equals("1")){
            // Codes are compared as strings, so pay_states must be non-null because equals is
            // called on it. A code outside the listed ones clears the status text.
            holder.pay_states_tv.setText("订单状态：待支付");
        }else if(item.getPay_states().equals("2")){
            holder.pay_states_tv.setText("订单状态：已支付");
        }else if(item.getPay_states().equals("3")){
            holder.pay_states_tv.setText("订单状态：已超时");
        }else if(item.getPay_states().equals("7")){
            holder.pay_states_tv.setText("订单状态：已完成");
        }else if(item.getPay_states().equals("8")){
            holder.pay_states_tv.setText("订单状态：已取消");
        }else{
            // Clearing is needed because a recycled row would otherwise keep the status label of
            // the order it showed earlier.
            holder.pay_states_tv.setText("");
        }

        // An order price of "4990" is shown as 49.9, since the string is parsed as a float and
        // divided by 100.
        holder.order_price_tv.setText("订单价格："+(Float.parseFloat(item.getOrder_price())/100f));
        holder.proportion_tv.setText("分成比例："+item.getProportion()+"%");
        // The share amount is scaled the same way, e.g. "1497" shows as 14.97; it is displayed as
        // received, not computed from the price and proportion.
        holder.divide_into_tv.setText("分成金额："+(Float.parseFloat(item.getDivide_into())/100f));

        return convertView;
    }

    class ViewHolder{
        TextView order_number_tv ;
        TextView title_tv ;
        TextView user_name_tv ;

        TextView created_at_tv ;
        TextView mobile_tv ;
        TextView pay_states_tv ;

        TextView order_price_tv ;
        TextView proportion_tv ;
        TextView divide_into_tv ;
    }
}
