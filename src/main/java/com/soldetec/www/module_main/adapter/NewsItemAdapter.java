/*
 * Lists news items as rows with a title and a pinned marker, reusing rows through a holder stored
 * in each view's tag. setData swaps in a new list and calls notifyDataSetChanged, so the list view
 * asks for counts and rows again.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.NewsItemData;

import java.util.List;

public class NewsItemAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Must be non-null whenever the list view queries the adapter, since getCount reads its size
     * directly.
     */
    private List<NewsItemData> newsItemBeanList;

    public void setData(List<NewsItemData> newsItemBeanList) {
        this.newsItemBeanList = newsItemBeanList;
        notifyDataSetChanged();
    }

    public NewsItemAdapter(Context mContext, List<NewsItemData> newsItemBeanList) {
        this.mContext = mContext;
        this.newsItemBeanList = newsItemBeanList;
    }

    @Override
    public int getCount() {
        return newsItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItemData newsItemData = (NewsItemData) getItem(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item_adapter_newitem_layout, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.stick = (TextView) convertView.findViewById(R.id.stick);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title_tv.setText(newsItemData.getInformation_title());
        // getStick returns a boxed number that must be non-null for intValue. Only 1 shows the
        // marker; every other value hides it, which also clears the marker on a recycled row.
        if (newsItemData.getStick().intValue() == 1) {//1置顶
            holder.stick.setVisibility(View.VISIBLE);
        } else {
            holder.stick.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView title_tv;
        TextView stick;
    }
}
