/*
 * Binds PerformanceData rows, one per distributor, into list items that show identity, status and
 * sales totals. Each item has a detail button that opens PerformanceDetailActivity for that
 * distributor. getView reuses the cached ViewHolder of a recycled view or inflates a new row. It
 * then rewrites every label and the detail listener for the current position. The total amount and
 * total income arrive in hundredths and are shown divided by 100.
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
import com.calnovik.hall.module_distribution.bean.PerformanceData;
import com.calnovik.hall.module_distribution.ui.PerformanceDetailActivity;

import java.util.List;

public class PerformanceItemAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Held by reference and read directly by getCount and getItem; it must not be null.
     */
    private List<PerformanceData> performanceBeanList;

    public PerformanceItemAdapter(Context mContext, List<PerformanceData> performanceBeanList) {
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
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PerformanceData performanceData = (PerformanceData) getItem(position);

        ViewHolder mViewHolder;

        // Inflates and caches views only for a new row; a recycled row brings its ViewHolder in
        // its tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_performanceitem_layout, null);
            mViewHolder.id_tv = (TextView) convertView.findViewById(R.id.id_tv);
            mViewHolder.distributor_name_tv = (TextView) convertView.findViewById(R.id.distributor_name_tv);
            mViewHolder.mobile_tv = (TextView) convertView.findViewById(R.id.mobile_tv);
            mViewHolder.grade_tv = (TextView) convertView.findViewById(R.id.grade_tv);
            mViewHolder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);

            mViewHolder.price_count_tv = (TextView) convertView.findViewById(R.id.price_count_tv);
            mViewHolder.price_total_tv = (TextView) convertView.findViewById(R.id.price_total_tv);
            mViewHolder.divide_into_total_tv = (TextView) convertView.findViewById(R.id.divide_into_total_tv);
            mViewHolder.detail_tv = (TextView) convertView.findViewById(R.id.detail_tv);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.id_tv.setText("ID：" + performanceData.getDistributor_id());
        mViewHolder.distributor_name_tv.setText("分销商名称：" + performanceData.getDistributor_name());
        mViewHolder.mobile_tv.setText("联系方式：" + performanceData.getMobile());

        mViewHolder.grade_tv.setText("分销商等级：" + performanceData.getGrade());
        // Only "0" reads as normal; every other value, including an empty string, reads as banned.
        // Both branches write the label, so a recycled row never keeps the previous state.
        // getStates() must not be null.
        if(performanceData.getStates().equals("0")){
            mViewHolder.status_tv.setText("状态：正常");
        }else{
            mViewHolder.status_tv.setText("状态：封禁");
        }

        // The trade count is shown as received, unscaled, unlike the two amounts below.
        mViewHolder.price_count_tv.setText("总交易量：" + performanceData.getPrice_count());
        // The total amount is in hundredths: "12345" shows as 123.45. A non-numeric string throws
        // while the row is bound.
        mViewHolder.price_total_tv.setText("总交易金额：" + Float.parseFloat(performanceData.getPrice_total())/100);
        // The second + is a unary plus and leaves the value unchanged; total income gets the same
        // hundredths scaling.
        mViewHolder.divide_into_total_tv.setText("总收入：" + +Float.parseFloat( performanceData.getDivide_into_total())/100);


        // Reset on every bind so a recycled row opens the details of the distributor it now shows.
        // The extra key is "distributor_id" and carries getDistributor_id(), the value shown in
        // the ID label.
        mViewHolder.detail_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, PerformanceDetailActivity.class);
                mIntent.putExtra("distributor_id", performanceData.getDistributor_id());
                mContext.startActivity(mIntent);
            }
        });

        return convertView;
    }

    /**
     * Holds the looked-up views of one inflated row, kept in its tag for reuse.
     */
    class ViewHolder {
        TextView id_tv;//ID
        TextView distributor_name_tv;//分销商名称
        TextView mobile_tv;//联系方式
        TextView status_tv;//状态
        TextView grade_tv;//分销商等级

        TextView price_count_tv;//总交易量
        TextView price_total_tv;//总交易金额
        TextView divide_into_total_tv;//总收入

        TextView detail_tv;
    }

}
