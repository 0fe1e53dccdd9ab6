/*
 * Lists exchange records, each showing a cover image, item name, cost and exchange time, plus a
 * button that opens RecordInfoActivity. getView reuses recycled rows through a holder kept in the
 * view tag and rebinds every field on each call. The cost is parsed as a float and the creation
 * time as a long before either is shown, so each record must carry numeric strings for both.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.BookRecordListData;
import com.soldetec.www.module_course.ui.RecordInfoActivity;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

/**
 * 兑换记录列表
 */
public class BookRecordListAdapter extends BaseAdapter {


    private List<BookRecordListData> bookRecordListData;
    private Context mContext;

    public BookRecordListAdapter(List<BookRecordListData> bookListData, Context mContext) {
        // The list is kept by reference; a null list makes getCount throw.
        this.bookRecordListData = bookListData;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return bookRecordListData.size();
    }

    @Override
    public Object getItem(int position) {
        return bookRecordListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the ID, so IDs are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Shadows the list field of the same name; final so the click listener captures this row's
        // record.
        final BookRecordListData bookRecordListData = (BookRecordListData) getItem(position);
        BookListHolder holder;
        // A fresh row is inflated and its views looked up once; recycled rows recover their holder
        // from the tag.
        if (convertView == null) {
            holder = new BookListHolder();
            //创建view对象
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_bookrecordlist_item, null);
            //View优化
            holder.cover_img = (ImageView) convertView.findViewById(R.id.cover_img);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.check_tv = (TextView) convertView.findViewById(R.id.check_tv);
            convertView.setTag(holder);
        } else {
            holder = (BookListHolder) convertView.getTag();
        }

        // Set on each call so a recycled row opens the record it now shows. The record travels
        // under the key "recordData", which RecordInfoActivity must read with the same key.
        holder.check_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, RecordInfoActivity.class);
                intent.putExtra("recordData",bookRecordListData);
                mContext.startActivity(intent);
            }
        });

        holder.title_tv.setText(bookRecordListData.getName());
        // Parsing normalizes the number for display, so a price of "10" shows as 10.0; a null
        // price throws NullPointerException and a non-numeric one NumberFormatException.
        holder.price_tv.setText("消耗:"+Float.parseFloat(bookRecordListData.getPrice())+"金币");
        // created_at must be a decimal integer string; the value is passed unchanged to TimeUtils
        // for formatting.
        long time= Long.parseLong(bookRecordListData.getCreated_at());
        String times= TimeUtils.newInsantce().getDateToString(time,"yyyy-MM-dd HH:mm:ss");
        holder.time_tv.setText("兑换时间:"+times);


        // list_qst is the placeholder shown until the cover loads.
        GlideManager.getInstance().setCommonPhoto(holder.cover_img,R.drawable.list_qst,mContext,bookRecordListData.getImg(),true);

        return convertView;
    }


    class BookListHolder {
        ImageView cover_img;
        TextView title_tv;
        TextView price_tv;
        TextView time_tv;
        TextView check_tv;
    }

}
