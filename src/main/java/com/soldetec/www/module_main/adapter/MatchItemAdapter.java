/*
 * Lists match entries from MatchItemListData, each showing an image, name, match time, application
 * deadline, current sign-up count, entry fee and a sign-up button. The button's label, background
 * and enabled state come from a fixed priority of checks: already signed up, then full, then past
 * the deadline, and otherwise open. Views are recycled through a MatchItemDataHolder stored as the
 * row's tag.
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
import com.soldetec.www.module_main.bean.MatchItemListData;
import com.soldetec.www.module_main.utils.DateUtils;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * 比赛item
 */

public class MatchItemAdapter extends BaseAdapter {

    private List<MatchItemListData> matchItemData;

    private Context mContext;

    public MatchItemAdapter(List<MatchItemListData> ds, Context context) {
        this.matchItemData = ds;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Held by reference, so the count follows the caller's list.
        return matchItemData.size();
    }

    @Override
    public Object getItem(int position) {
        return matchItemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchItemListData data = (MatchItemListData) getItem(position);

        MatchItemDataHolder matchItemDataHolder = null;
        if (convertView == null) {
            matchItemDataHolder = new MatchItemDataHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item_adapter_matchitem_layout, null);
            matchItemDataHolder.course_img = (ImageView) convertView.findViewById(R.id.course_img);
            matchItemDataHolder.buy_tv = (TextView) convertView.findViewById(R.id.buy_tv);
            matchItemDataHolder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            matchItemDataHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            matchItemDataHolder.apply_deadline_tv = (TextView) convertView.findViewById(R.id.apply_deadline_tv);
            matchItemDataHolder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            matchItemDataHolder.cur_count_tv = (TextView) convertView.findViewById(R.id.cur_count_tv);
            convertView.setTag(matchItemDataHolder);
        } else {
            matchItemDataHolder = (MatchItemDataHolder) convertView.getTag();
        }
         // The first matching state wins: has_sign "1" means already signed up, even if the match
         // is also full or closed. Every branch sets text, background and enabled together, so
         // recycled rows never keep a stale button state.
         if(data.getHas_sign().equals("1")){
             matchItemDataHolder.buy_tv.setText("已报名");
             matchItemDataHolder.buy_tv.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_button_gray));
             matchItemDataHolder.buy_tv.setEnabled(false);
         }else{
             // The counts are compared as strings, so "10" matches "10" but not "010".
             if(data.getCur_count().equals(data.getMax_count())){
                 matchItemDataHolder.buy_tv.setText("已满额");
                 matchItemDataHolder.buy_tv.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_button_gray));
                 matchItemDataHolder.buy_tv.setEnabled(false);
             }else if(DateUtils.getTodayDateTime().compareTo(data.getApply_deadline())>0){
                 matchItemDataHolder.buy_tv.setText("已截止");
                 matchItemDataHolder.buy_tv.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_button_gray));
                 matchItemDataHolder.buy_tv.setEnabled(false);
             }else {
                 matchItemDataHolder.buy_tv.setText("我要报名");
                 matchItemDataHolder.buy_tv.setBackground(mContext.getResources().getDrawable(R.drawable.an1));
                 matchItemDataHolder.buy_tv.setEnabled(true);
             }
         }

        // The fee string is in hundredths: "0" shows "报名费：免费", and "5000" becomes 50.0 and shows
        // "报名费：50.0元". A non-numeric fee throws NumberFormatException.
        if(data.getPrice().equals("0")){
            matchItemDataHolder.price_tv.setText("报名费：免费");
        }else {
            float price = Float.parseFloat(data.getPrice())/100;
            matchItemDataHolder.price_tv.setText("报名费："+ price +"元");
        }

        GlideManager.getInstance().setCommonPhoto(matchItemDataHolder.course_img, R.drawable.list_qst, mContext, data.getImage(), true);
        matchItemDataHolder.title_tv.setText(data.getName());
        // Labels are joined directly to their values with no separator, so a time value t shows as
        // "比赛时间t".
        matchItemDataHolder.time_tv.setText("比赛时间"+data.getTime());
        matchItemDataHolder.apply_deadline_tv.setText("截止日期"+data.getApply_deadline());
        matchItemDataHolder.cur_count_tv.setText("已报人数"+data.getCur_count());
        return convertView;
    }

    /**
     * Caches one row's child views; buy_tv is rebound with the sign-up state on every call.
     */
    class MatchItemDataHolder {
        ImageView course_img;
        TextView buy_tv;      //报名状态按钮
        TextView price_tv;    //0就免费，否则其他
        TextView title_tv;
        TextView apply_deadline_tv;      // 截止日期
        TextView time_tv;
        TextView cur_count_tv;
    }
}
