/*
 * Shows gift records as list rows, each with the user's avatar and name, the gift's image and
 * name, and the time formatted as a date. setIsGive picks between two row layouts. getView
 * inflates a row or reuses one with a cached holder, then fills it from the bean at that position.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.MyGiftBean;
import com.wb.baselib.image.GlideManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyGiftAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyGiftBean> mList;
    /**
     * Picks the layout for newly inflated rows only; recycled rows keep the layout they were built
     * with.
     */
    private boolean isGive = false;


    public MyGiftAdapter(List<MyGiftBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }




    /**
     * Call this before the list is first drawn so that every inflated row uses the same layout.
     */
    public void setIsGive(boolean isGive) {
        this.isGive = isGive;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        MyGiftHolder myGiftHolder ;
        if (view == null){
            myGiftHolder = new MyGiftHolder();

            // Both layouts must contain the same five view ids, because the holder looks them up
            // the same way in either case.
            if(isGive ){
                view = LayoutInflater.from(mContext).inflate(R.layout.invation_sended_gift_item, null);
            }else {
                view = LayoutInflater.from(mContext).inflate(R.layout.invation_sendgift_item, null);
            }
            myGiftHolder.user_img = view.findViewById(R.id.user_img);
            myGiftHolder.user_name = view.findViewById(R.id.user_name);
            myGiftHolder.time = view.findViewById(R.id.time);
            myGiftHolder.gift_img = view.findViewById(R.id.gift_img);
            myGiftHolder.gift_name = view.findViewById(R.id.gift_name);
            view.setTag(myGiftHolder);
        }else {
            myGiftHolder = (MyGiftHolder) view.getTag();
        }

        MyGiftBean myGiftBean = mList.get(i);
        myGiftHolder.gift_name .setText(myGiftBean.getGiftName());
        myGiftHolder.user_name.setText(myGiftBean.getUserName());
        // "HH" is the 0-23 hour, so 13:05 prints as 13:05.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The bean's time value is read by Date as milliseconds since the epoch.
        Date date = new Date(myGiftBean.getTime());
        myGiftHolder.time.setText(sdf.format(date)+"");
        // Both images load from their URLs into the views, using list_qst as the default image.
        GlideManager.getInstance().setCommonPhoto(myGiftHolder.gift_img, R.drawable.list_qst, mContext, myGiftBean.getGiftImage(), true);
        GlideManager.getInstance().setCommonPhoto(myGiftHolder.user_img, R.drawable.list_qst, mContext, myGiftBean.getAvatar(), true);

        return view;
    }

    class MyGiftHolder{
        ImageView user_img;
        TextView user_name;
        TextView time;

        ImageView gift_img;
        TextView gift_name;


    }
}
