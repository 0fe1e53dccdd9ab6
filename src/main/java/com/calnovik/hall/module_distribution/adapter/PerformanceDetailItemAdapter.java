/*
 * Binds PerformanceDetailData order rows into display-only list items, with no click handling.
 * getView reuses the ViewHolder of a recycled view from its tag, or inflates and caches a new one.
 * It then writes every label for the current position: order number, course title, buyer, creation
 * time, pay state, price, share percentage and share amount. Price and share amount arrive as
 * numeric strings in hundredths and are shown divided by 100.
 */
package com.calnovik.hall.module_distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.PerformanceDetailData;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class PerformanceDetailItemAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Held by reference; getCount and getItem read it directly, so it must not be null.
     */
    private List<PerformanceDetailData> performanceBeanList;

    public PerformanceDetailItemAdapter(Context mContext, List<PerformanceDetailData> performanceBeanList) {
        this.mContext = mContext;
        this.performanceBeanList = performanceBeanList;
    }

    @Override
    public int getCount() {
        return performanceBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return performanceBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PerformanceDetailData data = (PerformanceDetailData) getItem(position);

        ViewHolder mViewHolder;

        // A null convertView means a new row is inflated and its views are cached in a ViewHolder
        // tag; otherwise the cached holder is reused.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_performancedetailitem_layout, null);
            mViewHolder.id_tv = (TextView) convertView.findViewById(R.id.id_tv);
            mViewHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            mViewHolder.user_name_tv = (TextView) convertView.findViewById(R.id.user_name_tv);
            mViewHolder.created_at_tv = (TextView) convertView.findViewById(R.id.created_at_tv);
            mViewHolder.pay_states_tv = (TextView) convertView.findViewById(R.id.pay_states_tv);
            mViewHolder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);

            mViewHolder.proportion_tv = (TextView) convertView.findViewById(R.id.proportion_tv);
            mViewHolder.divide_into_tv = (TextView) convertView.findViewById(R.id.divide_into_tv);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.id_tv.setText("订单编号：" + data.getOrder_number());
        mViewHolder.title_tv.setText("课程名称：" + data.getTitle());
        mViewHolder.user_name_tv.setText("购买用户：" + data.getUser_name());
        // getCreated_at() must parse as a long, or the bind throws NumberFormatException.
        mViewHolder.created_at_tv.setText("创建时间：" + TimeUtils.newInsantce().getDateToString(Long.parseLong(data.getCreated_at()),"yyyy-MM-dd HH:mm:ss"));
        // Only pay states 1, 2, 3, 7 and 8 get a label. Any other value clears the text, so the view
        // does not keep what it already held. getPay_states() must not be null.
        if(data.getPay_states().equals("1")){
            mViewHolder.pay_states_tv.setText("订单状态：待支付");
        }else if(data.getPay_states().equals("2")){
            mViewHolder.pay_states_tv.setText("订单状态：已支付");
        }else if(data.getPay_states().equals("3")){
            mViewHolder.pay_states_tv.setText("订单状态：已超时");
        }else if(data.getPay_states().equals("7")){
            mViewHolder.pay_states_tv.setText("订单状态：已完成");
        }else if(data.getPay_states().equals("8")){
            mViewHolder.pay_states_tv.setText("订单状态：已取消");
        }else{
            mViewHolder.pay_states_tv.setText("");
        }
        // Price is in hundredths: "1999" parses to 1999.0 and prints as 19.99, and "100" prints as
        // 1.0. A non-numeric or null string throws while the row is bound.
        mViewHolder.price_tv.setText("订单价格：" +  Float.parseFloat(data.getPrice())/100);
        // The proportion is shown as received, with a percent sign appended and no scaling.
        mViewHolder.proportion_tv.setText("分成比例：" + data.getProportion()+"%");
        // Uses the same hundredths scaling as the price: "250" shows as 2.5.
        mViewHolder.divide_into_tv.setText("分成金额：" +  Float.parseFloat(data.getDivide_into())/100);

        return convertView;
    }

    /**
     * Holds the looked-up views of one inflated row, kept in its tag for reuse.
     */
    class ViewHolder {
        TextView id_tv;//订单编号
        TextView title_tv;//课程名称
        TextView user_name_tv;//购买用户
        TextView created_at_tv;//创建时间
        TextView pay_states_tv;//订单状态
        TextView price_tv;//订单价格
        TextView proportion_tv;//分成比例
        TextView divide_into_tv;//分成金额

    }

}
