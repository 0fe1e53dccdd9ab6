/*
 * Renders the distribution home's record list, where each row shows a course cover, title, the
 * number of orders distributed and the accumulated earnings. Rows are inflated once and then
 * recycled, with MatchItemDataHolder cached in the view tag so findViewById runs only at
 * inflation. Earnings come as a numeric string and are shown divided by 100 after a currency sign.
 */
package com.calnovik.hall.module_distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.DisHomeRecordData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class DisHomeRecordItemAdapter extends BaseAdapter {

    private List<DisHomeRecordData> disHomeRecordDataList ;
    private Context mContext ;

    public DisHomeRecordItemAdapter(List<DisHomeRecordData> disHomeRecordDataList,Context mContext){
        this.disHomeRecordDataList = disHomeRecordDataList ;
        this.mContext = mContext ;
    }

    @Override
    public int getCount() {
        return disHomeRecordDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return disHomeRecordDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisHomeRecordData disHomeRecordData = (DisHomeRecordData) getItem(position);
        MatchItemDataHolder matchItemDataHolder = null ;
        if(convertView==null){
            matchItemDataHolder = new MatchItemDataHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_home_recorditem_layout , null) ;
            matchItemDataHolder.course_img = (ImageView) convertView.findViewById(R.id.course_img);
            matchItemDataHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            matchItemDataHolder.pay_price_tv = (TextView) convertView.findViewById(R.id.pay_price_tv);
            matchItemDataHolder.divide_into_tv = (TextView) convertView.findViewById(R.id.divide_into_tv);
            matchItemDataHolder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(matchItemDataHolder);
        }else{
            matchItemDataHolder = (MatchItemDataHolder) convertView.getTag();
        }
        matchItemDataHolder.title_tv.setText(disHomeRecordData.getTitle());
        matchItemDataHolder.pay_price_tv.setText("分销"+disHomeRecordData.getTotal_count()+"单");
        // Parsed as a float and divided by 100 after the fullwidth currency sign, so "12345" shows
        // as 123.45; a null or non-numeric value makes Float.parseFloat throw.
        matchItemDataHolder.divide_into_tv.setText("累计收益 \uffe5"+(Float.parseFloat(disHomeRecordData.getDivide_into())/100f));
        // Called on every bind so that a recycled row is pointed at this item's cover URL, passing
        // the list_qst drawable and the context to GlideManager.
        GlideManager.getInstance().setCommonPhoto(matchItemDataHolder.course_img , R.drawable.list_qst , mContext , disHomeRecordData.getCourse_cover() , true);
        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and reused while the row is
     * recycled.
     */
    class MatchItemDataHolder{
        ImageView course_img ;
        TextView title_tv ;
        TextView pay_price_tv ;
        TextView divide_into_tv ;
        TextView time_tv ;
    }

}
