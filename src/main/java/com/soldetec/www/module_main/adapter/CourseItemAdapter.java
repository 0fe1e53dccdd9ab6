/*
 * Binds CourseItemListData to course cards showing cover, title, like count, discounted price,
 * lesson count, validity days and a play date range. Views are cached in a CourseItemDataHolder on
 * the row's tag, and every field is reset on each bind so recycled cards carry nothing over.
 * Several fields are strings that are parsed during binding, so a malformed number in the data
 * throws from getView.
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
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.wb.baselib.image.GlideManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseItemAdapter extends BaseAdapter{

    private Context mContext;
    private List<CourseItemListData> indexCourseListData;
    public CourseItemAdapter(List<CourseItemListData> indexCourseListData, Context mContext) {
        this.indexCourseListData = indexCourseListData;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return indexCourseListData.size();
    }

    @Override
    public Object getItem(int position) {
        return indexCourseListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //1.获取当前Item的数据模型
        CourseItemListData adata = (CourseItemListData) getItem(position);

        CourseItemDataHolder holder;
        if (convertView == null) {
            holder = new CourseItemDataHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item_adapter_courseitem_layout, null);
            holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.cover_img = (ImageView) convertView.findViewById(R.id.cover_img);
            holder.likes_tv = (TextView) convertView.findViewById(R.id.likes_tv);
            holder.periods_tv = (TextView) convertView.findViewById(R.id.periods_tv);
            holder.playtime_tv = (TextView) convertView.findViewById(R.id.playtime_tv);
            holder.valid_tv = (TextView) convertView.findViewById(R.id.valid_tv);


            //记录ViewHolder中的子控件信息
            convertView.setTag(holder);
        } else {
            //如果之前已经初始化过，直接取出来使用
            holder = (CourseItemDataHolder) convertView.getTag();
        }
        //2.设置数据
        holder.name_tv.setText(adata.getTitle());
        holder.likes_tv.setText(adata.getCollectNum()+"人喜欢");
        // Price times discount, multiplied as decimals and cut to whole hundredths. For
        // example, "3.25" at "0.5" gives 1.625, then ￥1.62. Both strings must parse as
        // doubles or this throws.
        double price = BigDecimal.valueOf(Double.parseDouble(adata.getPrice()))
                .multiply(BigDecimal.valueOf(Double.parseDouble(adata.getActivityDiscount())))
                .setScale(2, RoundingMode.DOWN).doubleValue();
        // Concatenating a double prints it in Java's default form, so 1.6 shows as ￥1.6 rather
        // than ￥1.60.
        holder.price_tv.setText("￥" + price);

        holder.periods_tv.setText(adata.getPeriodsCount()+"课时");
        // The validity day value must be non-null, since toString is called on it.
        holder.valid_tv.setText("有效期"+adata.getValidDay().toString()+"天");
        // A new formatter is made on each bind and uses the device's default time zone, so the
        // same timestamps can show different days on devices in different zones.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The start and end play values are seconds written as decimal strings. Multiplying by
        // 1000 gives the milliseconds Date expects, so "60" becomes 60000. Both operands are long,
        // so the product stays in long arithmetic.
        String start = simpleDateFormat.format(new Date(Long.parseLong(adata.getPeriods_start_play()) * 1000l));
        String end = simpleDateFormat.format(new Date(Long.parseLong(adata.getPeriods_end_play()) * 1000l));
        holder.playtime_tv.setText(start+"-"+end);
        // Course type "5" hides the date range, and course_type must be non-null. The else branch
        // restores visibility because the row may be recycled from a type-5 card.
        if(adata.getCourse_type().equals("5")){
            holder.playtime_tv.setVisibility(View.GONE);
        }else {
            holder.playtime_tv.setVisibility(View.VISIBLE);
        }
        GlideManager.getInstance().setCommonPhoto(holder.cover_img,R.drawable.list_qst,mContext,adata.getCourse_cover(),true);
        return convertView;
    }

    class CourseItemDataHolder {
        TextView price_tv;
        TextView likes_tv;
        ImageView cover_img;
        TextView name_tv;
        TextView periods_tv;
        TextView valid_tv;
        TextView playtime_tv;
    }
}
