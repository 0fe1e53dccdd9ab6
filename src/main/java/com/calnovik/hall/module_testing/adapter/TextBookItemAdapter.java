/*
 * Shows textbook entries, each with a cover image loaded through GlideManager, a name, and a
 * rich-text intro rendered by XRichText. Tapping the intro passes that entry's id to the
 * TestBookCallback given at construction; with a null callback the tap does nothing. Rows are
 * recycled through a PracticeItemHolder kept in each row's tag.
 */
package com.calnovik.hall.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.TextBookItemData;
import com.calnovik.hall.module_testing.call.TestBookCallback;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class TextBookItemAdapter extends BaseAdapter {

    private List<TextBookItemData> textBookDataList;

    private Context mContext;
    private TestBookCallback mListener;


    public TextBookItemAdapter(List<TextBookItemData> textBookDataList, Context mContext, TestBookCallback mListener) {
        this.textBookDataList = textBookDataList;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return textBookDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return textBookDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TextBookItemData textBookData = (TextBookItemData) getItem(position);

        // Views are looked up once when a row is inflated; recycled rows take them back from the
        // tag.
        PracticeItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_textbookitem_item, null);
            holder = new PracticeItemHolder();
            holder.cover_img = (ImageView) convertView.findViewById(R.id.image_cover);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title);
            holder.intro_tv = (XRichText) convertView.findViewById(R.id.intro);
            convertView.setTag(holder);

        } else {
            holder = (PracticeItemHolder) convertView.getTag();
        }

        holder.title_tv.setText(textBookData.getName());
        holder.intro_tv.text(textBookData.getIntro());
        // A new listener replaces the old one on every bind and looks the item up by position at
        // click time, so a recycled row reports the entry it currently shows.
        holder.intro_tv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    TextBookItemData data = (TextBookItemData) getItem(position);
                    mListener.onTestBookCLick(data.getId());
                }
            }
        });
        // The cover is loaded from the entry's image address, and R.drawable.list_qst is passed
        // with it.
        GlideManager.getInstance().setCommonPhoto(holder.cover_img, R.drawable.list_qst, mContext, textBookData.getImage(), true);

        return convertView;

    }

    /**
     * Holds the views found at inflation so that rebinding a recycled row skips findViewById.
     */
    class PracticeItemHolder {
        ImageView cover_img;
        TextView title_tv;
        XRichText intro_tv;
    }
}
