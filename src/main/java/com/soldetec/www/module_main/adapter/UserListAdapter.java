/*
 * Lists UserMainBean entries as rows, each with an icon drawn from the bean's resource ID and a
 * text label. The adapter keeps the caller's list by reference, so setGoldNum changes the beans
 * that the caller's list also holds.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.UserMainBean;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

    private Context  mContext;
    private List<UserMainBean> userMainBeanList;

    /**
     * Changes the bean at that position in place and then refreshes the list. A position outside
     * the list throws from get, and a null entry is skipped but still triggers the refresh.
     */
    public void setGoldNum(int position, String goldNum){
        if (userMainBeanList.get(position) != null){
            userMainBeanList.get(position).setGoldNum(goldNum);
        }
        notifyDataSetChanged();
    }
    public UserListAdapter(Context mContext, List<UserMainBean> userMainBeanList){
        this.mContext = mContext;
        this.userMainBeanList = userMainBeanList;
    }
    @Override
    public int getCount() {
        return userMainBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return userMainBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHodler hodler = null;
        UserMainBean userMainBean = (UserMainBean) getItem(position);
        if (view == null){
            hodler = new ViewHodler();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_usermain_item,null);
            hodler.imageView = (ImageView) view.findViewById(R.id.iv_attr_icon);
            hodler.textView = (TextView) view.findViewById(R.id.tv_attr_text);

            view.setTag(hodler);
        }else {
            hodler = (ViewHodler) view.getTag();
        }
        // The bean's resource ID must name a valid drawable, or setImageResource fails when
        // loading it.
        hodler.imageView.setImageResource(userMainBean.getResId());
        hodler.textView.setText(userMainBean.getResName());
        return view;
    }

    class ViewHodler{
        ImageView imageView;
        TextView textView;
        TextView tv_user_gold;
        TextView tv_duihuan;
    }
}
