/*
 * Lists balance records one per row and labels each entry as income or spending from the sign of
 * its amount. Amounts arrive as strings in hundredths, are parsed and divided by 100, and are
 * shown with a sign and a green or red colour beside the record's description and creation time.
 */
package com.soldetec.www.module_usering.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.RecordItemData;

import java.util.List;

public class RecordItemAdapter extends BaseAdapter {
    private List<RecordItemData> recordItemDataList;
    private Context mContext;

    public RecordItemAdapter(List<RecordItemData> recordItemDataList, Context mContext) {
        this.recordItemDataList = recordItemDataList;
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        return recordItemDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordItemDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecordItemData all_itemData = (RecordItemData) getItem(position);
        MatchItemDataHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_item_record,null);
            holder = new MatchItemDataHolder();

            holder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
            holder.desc_tv = (TextView) convertView.findViewById(R.id.desc_tv);
            holder.balance_tv = (TextView) convertView.findViewById(R.id.balance_tv);
            holder.created_at_tv = (TextView) convertView.findViewById(R.id.created_at_tv);
            convertView.setTag(holder);
        }else {
            holder = (MatchItemDataHolder) convertView.getTag();
        }

        // Parsed as a float and divided by 100: "1500" gives 15.0 and "-250" gives -2.5. A
        // non-numeric string throws NumberFormatException out of getView, and a null one throws
        // NullPointerException.
        float money = Float.parseFloat(all_itemData.getBalance())/100 ;

        // Zero counts as income. "1500" gives the income label, "+15.0" in green; "-250" gives the
        // spending label, "-2.5" in red. The minus sign comes from the number itself, so only
        // non-negative values get a prefix.
        if(money >= 0){
            holder.type_tv.setText("收入：");
            holder.balance_tv.setText("+"+money);
            holder.balance_tv.setTextColor(Color.GREEN);
        }else{
            holder.type_tv.setText("支出：");
            holder.balance_tv.setText(""+money);
            holder.balance_tv.setTextColor(Color.RED);
        }
        holder.desc_tv.setText(all_itemData.getDesc());
        holder.created_at_tv.setText(all_itemData.getCreated_at());

        return convertView;
    }

    /**
     * Kept in the row's tag so a recycled row reuses its four text views.
     */
    class MatchItemDataHolder{
        TextView type_tv;
        TextView desc_tv;
        TextView balance_tv;
        TextView created_at_tv;
    }

}
