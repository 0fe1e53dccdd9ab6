/*
 * Shows a grid of image URLs loaded through GlideManager over a default drawable. Tapping a cell
 * opens the photo viewer with the whole list, starting at the tapped index. Rows are reused
 * through a ViewHolder tag, and the click listener is reset on each bind.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnovik.hall.common_community.R;
import com.wb.baselib.image.GlideManager;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> url_list ;


    public GridAdapter(Context context, List<String> list) {
        this.url_list=list;
        this.mContext=context;
    }

    @Override
    public int getCount() {
        return url_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; the URLs are read only inside getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.main_item_image, null);
            viewHolder.imageView=(ImageView)view.findViewById(R.id.show_image);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        // The image is reloaded on every bind, so a reused cell does not show the previous URL.
        GlideManager.getInstance().setCommonPhoto(viewHolder.imageView, R.drawable.community_default, mContext, url_list.get(position), true);
        // The listener is set again on each bind so it captures this cell's position. For example,
        // tapping the third image opens the viewer at index 2 with all URLs.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ISLookConfig config = new ISLookConfig.Builder()
                        .setLock(true)
                        .setStartNum(position)
                        .setPhotoPaths(url_list)
                        .build();
                ISNav.getInstance().toLookPhotoActivity(mContext,config);
            }
        });
        return view;
    }

    class ViewHolder{
        ImageView imageView;

    }
}
