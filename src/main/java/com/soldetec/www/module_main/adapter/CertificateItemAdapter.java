/*
 * Feeds a list of BannerData into an AdapterView, one image per row. Each row inflates
 * main_certificate_item once and caches its ImageView in a CertificateHolder stored as the view's
 * tag. On every bind it hands that row's banner image address to GlideManager, with list_qst as
 * the placeholder.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.BannerData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class CertificateItemAdapter extends BaseAdapter {
    /**
     * Backing list, used as given; getCount and getView index it directly, so it must be non-null.
     */
    private List<BannerData> mList;
    private Context mContext;

    public CertificateItemAdapter(List<BannerData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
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
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CertificateHolder mHolder = null;
        // Recycled rows skip inflation and the lookup by id, and read back the holder that was set
        // as the tag on first inflation.
        if (null == convertView) {
            mHolder = new CertificateHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.main_certificate_item, null);
            mHolder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(mHolder);
        } else {
            mHolder = (CertificateHolder) convertView.getTag();
        }
        BannerData data = mList.get(position);
        GlideManager.getInstance().setCommonPhoto(mHolder.img,R.drawable.list_qst,mContext,data.getBanner_img(),true);
        return convertView;
    }

    class CertificateHolder {
        ImageView img;
    }
}
