/*
 * Binds a list of NewsItemData to rows of main_information_item, showing a title shortened to 20
 * characters, the abstract, the author, a pinned label controlled by the stick flag, and a picture
 * loaded through GlideManager. Views are cached in an InformationHolder stored as the row's tag.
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
import com.soldetec.www.module_main.bean.NewsItemData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * Description:资讯 item
 */

public class InformationItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsItemData> mList;
    private NewsItemData data;

    public InformationItemAdapter(List<NewsItemData> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Held by reference, so the count follows the caller's list.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InformationHolder holder = null;
        if (convertView == null) {
            holder = new InformationHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_information_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.intro = (TextView) convertView.findViewById(R.id.intro);
            holder.author = (TextView) convertView.findViewById(R.id.author);
            holder.stick = (TextView) convertView.findViewById(R.id.stick);
            convertView.setTag(holder);
        } else {
            holder = (InformationHolder) convertView.getTag();
        }
        NewsItemData  newsItemData = mList.get(position);
        // Titles longer than 20 chars are cut to their first 20 and given "..."; a 25-char title
        // shows 20 chars plus "...", while a 20-char title is shown whole. Length counts UTF-16
        // units, and a null title throws here.
        if(newsItemData.getInformation_title().length()>20){
            holder.title.setText(newsItemData.getInformation_title().substring(0,20)+"...");
        }else {
            holder.title.setText(newsItemData.getInformation_title());
        }
        holder.intro.setText(newsItemData.getAbstract());
        holder.author.setText(newsItemData.getAuthor());
        // A stick of 0 hides the label and any other value shows it. Both branches set the
        // visibility, so a recycled row never keeps the previous item's state.
        holder.stick.setVisibility(newsItemData.getStick()==0?View.GONE:View.VISIBLE);

        GlideManager.getInstance().setCommonPhoto(holder.img , R.drawable.list_qst, mContext, newsItemData.getPicture(), true);
        return convertView;
    }

    class InformationHolder {
        TextView title, intro, author,stick;
        ImageView img;
    }
}
