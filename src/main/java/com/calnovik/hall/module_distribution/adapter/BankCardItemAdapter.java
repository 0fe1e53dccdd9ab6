/*
 * Binds a list of bank card records to list rows, showing each card's bank name and stored card
 * number, and offers an unbind action per row. Rows are built once from a layout and then recycled
 * through a ViewHolder kept in the view tag. Tapping a row's unbind text hands that card's id to
 * the UnbindBankCardCall given at construction, which does the actual unbinding.
 */
package com.calnovik.hall.module_distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.CardItemData;
import com.calnovik.hall.module_distribution.call.UnbindBankCardCall;

import java.util.List;

/**
 * 描述：我的银行卡的适配器
 */
public class BankCardItemAdapter extends BaseAdapter {

    private Context mContext ;
    /**
     * Kept as passed, not copied, so changes the caller makes to this list show once the adapter
     * is notified.
     */
    private List<CardItemData> cardItemList ;
    /**
     * May be null, in which case taps on unbind do nothing.
     */
    private UnbindBankCardCall mCall ;
    public BankCardItemAdapter(Context context, List<CardItemData> cardItemList, UnbindBankCardCall mCall){
        this.mContext = context ;
        this.cardItemList = cardItemList ;
        this.mCall = mCall ;
    }

    @Override
    public int getCount() {
        return cardItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardItemData cardItemData = (CardItemData) getItem(position);
        ViewHolder holder = null ;
        if(convertView ==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_item_adapter_bankcarditem_layout,null);
            holder.bank_name_tv = (TextView) convertView.findViewById(R.id.bank_name_tv);
            holder.card_num_tv = (TextView) convertView.findViewById(R.id.card_num_tv);
            holder.jiebang_tv = (TextView) convertView.findViewById(R.id.jiebang_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag() ;
        }
        holder.bank_name_tv.setText("银行卡："+cardItemData.getBank_name());
        holder.card_num_tv.setText(cardItemData.getCard_num_two());
        // The listener is replaced on every bind because the row may be recycled; it captures this
        // position's card, so a tap reports the card now shown.
        holder.jiebang_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall==null)return;
                mCall.userUnbindBankCard(cardItemData.getId());
            }
        });
        return convertView;
    }

    /**
     * Keeps the first four and last four characters with six asterisks between them, e.g.
     * "1234567812345678" becomes "1234******5678"; a string shorter than four characters makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public String formatBankNumber(String bank){
        return bank.substring(0,4)+"******"+bank.substring(bank.length()-4) ;
    }



    class ViewHolder{
        TextView bank_name_tv ;
        TextView card_num_tv ;
        TextView jiebang_tv ;
    }
}
