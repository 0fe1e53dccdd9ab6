/*
 * Supplies a list of sign-in days to an adapter-backed list view. Each row shows the day's date as
 * month.day and a signed or unsigned image; days not yet signed also show a "+N" reward text. The
 * adapter holds the list and context passed to its constructor. getView reuses recycled rows
 * through a holder kept in the row's tag, so each inflated row looks up its three child views only
 * once.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.SignInDayData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignInDayAdapter extends BaseAdapter {
    private List<SignInDayData> mList;
    private Context mContext;

    public SignInDayAdapter(List<SignInDayData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SignInHolder holder = null;
        // A null view means there is no recycled row. The row is inflated, its children are found
        // and the holder is stored in the tag. Otherwise the tag from an earlier pass supplies the
        // same holder.
        if (null == view){
            holder = new SignInHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.user_signin_day_item, null);
            holder.mDate = view.findViewById(R.id.date_tv);
            holder.mImg = view.findViewById(R.id.img);
            holder.mCoin = view.findViewById(R.id.coin_text);
            view.setTag(holder);
        }else {
            holder = (SignInHolder) view.getTag();
        }
        SignInDayData signInDayData = mList.get(i);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        // The sign date is taken as seconds since the epoch, and Date expects milliseconds. For
        // example, 1600000000 seconds becomes 1600000000000 ms.
        Date date = new Date(Long.valueOf(signInDayData.getSignDate()) * 1000);
        holder.mDate.setText(simpleDateFormat.format(date));
        // Any positive hasSign counts as signed. Both branches set the image and the coin
        // visibility, because a recycled row may still carry the other state. INVISIBLE keeps the
        // coin text's layout space, so rows stay aligned.
        if (signInDayData.getHasSign() > 0){
            holder.mImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user_chose));
            holder.mCoin.setVisibility(View.INVISIBLE);
        }else {
            holder.mImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user_unchoose));
            holder.mCoin.setText("+" + signInDayData.getStarLight());
            holder.mCoin.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class SignInHolder{
        TextView mDate;
        ImageView mImg;
        TextView mCoin;
    }
}
