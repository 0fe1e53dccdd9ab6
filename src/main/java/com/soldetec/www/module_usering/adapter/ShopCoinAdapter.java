/*
 * Lists coin packages from a ShopCoinData list, each with its name and a yuan-prefixed price. The
 * package whose ID matches the current selection gets a highlighted background. The selection
 * starts at 0 and is changed through setSelect.
 */
package com.soldetec.www.module_usering.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.ShopCoinData;

import java.util.List;

public class ShopCoinAdapter extends BaseAdapter {
    private List<ShopCoinData> mList;
    private Context mContext;
    /**
     * Holds a package ID, not a row position; getView compares it with each row's getID.
     */
    private Integer  mSelect = 0;

    public ShopCoinAdapter(List<ShopCoinData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Only stores the value. The highlight moves once the list redraws, since this method does not
     * call notifyDataSetChanged.
     */
    public void setSelect(Integer mSelect){
        this.mSelect = mSelect;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopHolder holder;

        if (convertView == null) {
            holder = new ShopHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_shopcoin_item,null);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.price_tv = convertView.findViewById(R.id.price_tv);
            convertView.setTag(holder);
        }else {
            holder = (ShopHolder) convertView.getTag();
        }

        final ShopCoinData shopCoin = mList.get(position);
        holder.name_tv.setText(shopCoin.getName());
        // A price of 6 shows as "￥6".
        holder.price_tv.setText("￥"+shopCoin.getPrice());

        // The background is chosen on each bind because a recycled row may carry either shape.
        // main_ll is looked up every time because the holder does not keep it.
        if(shopCoin.getID() != mSelect){
            convertView.findViewById(R.id.main_ll).setBackground(mContext.getResources().getDrawable(R.drawable.user_shopcoin_shape));
        }else{
            convertView.findViewById(R.id.main_ll).setBackground(mContext.getResources().getDrawable(R.drawable.user_shopcoin_shape_sel));
        }

        return convertView;
    }

    class ShopHolder {
        TextView name_tv;
        TextView price_tv;
    }
}
