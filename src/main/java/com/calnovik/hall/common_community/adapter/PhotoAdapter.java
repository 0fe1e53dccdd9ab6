/*
 * Shows a list of image URL strings, one image per row, for composing a post. ListBaseAdapter
 * holds the list and supplies getItem, while getView inflates a row once, caches its ImageView in
 * a PhotoHolder tag and loads the image on every bind.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnovik.hall.common_community.R;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * 发帖数据适配器
 */

public class PhotoAdapter extends ListBaseAdapter<String> {
    private Context mContext;

    public PhotoAdapter(List<String> list, Context context) {
        super(list, context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        PhotoHolder holder;
        // A recycled row reuses its cached holder, so findViewById runs only once per row view.
        if (convertView==null) {
            holder = new PhotoHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inivtation_photo_item,null);
            holder.imageView = convertView.findViewById(R.id.pgoto_img);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }

        // Loaded on each bind, recycled or not, so the row shows the image for its current
        // position; the post-detail drawable is the fallback.
        GlideManager.getInstance().setCommonPhoto(holder.imageView, R.drawable.fragment_section_post_detail_drawable_pic,
                mContext,item,false);

        return convertView;
    }

    class PhotoHolder{
        ImageView imageView;
    }
}
