/*
 * Shows the user's shipping addresses in a ListView, one row per AddressBean with name, phone,
 * address and a default badge. The adapter keeps the list it was given, and setData swaps in
 * another and redraws. Row buttons never change the data: each passes its row position to the
 * hosting Context, which must implement UserAddressCall, and leaves the action to that page.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.AddressBean;
import com.soldetec.www.module_usering.call.UserAddressCall;

import java.util.List;

/**
 * 收货地址列表。行内的“设为默认/编辑/删除”交给页面（实现 UserAddressCall 的 Context）处理
 */
public class AddressAdapter extends BaseAdapter {
    /**
     * The same object must also implement UserAddressCall; getView casts it and throws
     * ClassCastException otherwise.
     */
    private Context mContext;
    private List<AddressBean> mList;

    public AddressAdapter(Context context, List<AddressBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Only the reference is replaced, so later changes to the passed list appear after the next
     * notifyDataSetChanged.
     */
    public void setData(List<AddressBean> list) {
        this.mList = list;
        notifyDataSetChanged();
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every text, state and listener below is set again on each call; a
        // reused row never keeps an earlier address or position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_item_address, parent, false);
        }
        AddressBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.address_item_name)).setText(bean.getUser_name());
        ((TextView) convertView.findViewById(R.id.address_item_mobile)).setText(bean.getMobile());
        ((TextView) convertView.findViewById(R.id.address_item_address)).setText(bean.getAddress());
        TextView isDefault = (TextView) convertView.findViewById(R.id.address_item_default);
        // Only the exact string "1" counts as default; null or any other value gets the 设为默认
        // label. The selected state lets a selector in the layout style the two cases differently.
        isDefault.setSelected("1".equals(bean.getIs_default()));
        isDefault.setText("1".equals(bean.getIs_default()) ? "默认地址" : "设为默认");
        // A new listener is created for each button on every bind, capturing the current position.
        final UserAddressCall call = (UserAddressCall) mContext;
        isDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page receives a position, not the bean, so it must index its own copy of the
                // list in the same order.
                call.setDefaultItem(position);
            }
        });
        convertView.findViewById(R.id.address_item_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.setEditItem(position);
            }
        });
        convertView.findViewById(R.id.address_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.setDeleteItem(position);
            }
        });
        return convertView;
    }
}
