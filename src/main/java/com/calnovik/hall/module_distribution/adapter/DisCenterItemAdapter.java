/*
 * Shows distributable courses in a list, one row per record with title, price, share percentage,
 * personal transaction count and personal earnings. Amounts arrive as numeric strings and are
 * shown divided by 100. Rows are recycled through a ViewHolder kept in the view tag. Each row's
 * distribute button opens DisQRCodeActivity for that course, passing the WO_YAO_FEN_XIAO type and
 * the course's basis id as extras.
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
import com.calnovik.hall.module_distribution.bean.DisCenterData;
import com.calnovik.hall.module_distribution.config.ConstantConfig;
import com.calnovik.hall.module_distribution.ui.DisQRCodeActivity;

import java.util.List;

/**
 * 描述：分销中心的适配器
 */
public class DisCenterItemAdapter extends BaseAdapter {

    private Context mContext ;
    /**
     * Held by reference; the adapter reads it on every getCount and getView.
     */
    private List<DisCenterData> disCenterBeanList ;

    public DisCenterItemAdapter(Context context , List<DisCenterData> disCenterBeanList){
        this.mContext = context ;
        this.disCenterBeanList = disCenterBeanList ;
    }

    @Override
    public int getCount() {
        return disCenterBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return disCenterBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisCenterData disCenterData = (DisCenterData) getItem(position);
        ViewHolder holder = null ;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_centeritem_layout ,null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            holder.proportion_tv = (TextView) convertView.findViewById(R.id.proportion_tv);
            holder.transaction_count_tv = (TextView) convertView.findViewById(R.id.transaction_count_tv);
            holder.divide_into_total_tv =(TextView) convertView.findViewById(R.id.divide_into_total_tv);

            holder.woyaofenxiao_tv = (TextView) convertView.findViewById(R.id.woyaofenxiao_tv);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag() ;
        }
        holder.title_tv.setText("课程名称："+disCenterData.getTitle());
        // The price string is parsed and divided by 100, so "1999" shows as 19.99 and "1000" as
        // 10.0; a null or non-numeric price makes Float.parseFloat throw, and the row fails to
        // bind.
        holder.price_tv.setText("课程价格："+(Float.parseFloat(disCenterData.getPrice())/100f));
        // The proportion is shown as received with a percent sign appended, e.g. "30" becomes 30%.
        holder.proportion_tv.setText("分成比例："+disCenterData.getProportion()+"%");
        holder.transaction_count_tv.setText("个人交易量："+disCenterData.getTransaction_count());
        // Same scaling as the price: "250" is shown as 2.5.
        holder.divide_into_total_tv.setText("个人分成："+(Float.parseFloat(disCenterData.getDivide_into_total())/100f));
        // Set on every bind so that a recycled row launches the QR screen for the course it now
        // shows, not the one it showed before.
        holder.woyaofenxiao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , DisQRCodeActivity.class);
                intent.putExtra("type" , ConstantConfig.WO_YAO_FEN_XIAO);
                intent.putExtra("basis_id" , disCenterData.getCourse_basis_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView id_tv ;
        TextView title_tv ;
        TextView price_tv ;
        TextView proportion_tv ;
        TextView transaction_count_tv ;
        TextView divide_into_total_tv ;
        TextView woyaofenxiao_tv ;
    }
}
