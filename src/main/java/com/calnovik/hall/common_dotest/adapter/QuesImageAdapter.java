/*
 * Shows a list of image paths as thumbnails and opens a full-screen photo viewer when one is
 * tapped. Each row loads its path through GlideManager. The tap hands the whole path list and the
 * tapped index to the viewer, so the user can page through every image starting from the one
 * chosen.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnovik.hall.common_dotest.R;
import com.wb.baselib.image.GlideManager;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.util.List;

/**
 * 图片的显示
 */

public class QuesImageAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;

    public QuesImageAdapter(List<String> list,Context context){
        this.mList=list;this.mContext=context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        // Each row view is inflated once and its ImageView is kept in the tag for reuse.
        if (convertView==null){
            holder=new ImageHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.ques_image_item,null);
            holder.ques_image=(ImageView) convertView.findViewById(R.id.ques_image);
            convertView.setTag(holder);
        }else {
            holder = (ImageHolder) convertView.getTag();
        }
        String imagePath=mList.get(position);
        // Loads into the reused ImageView on every bind, so a recycled row always shows the image
        // for its current position.
        GlideManager.getInstance().setCommonPhoto(holder.ques_image,R.drawable.list_qst,mContext,imagePath,true);
        holder.ques_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer opens at the tapped position. Because position is final, the listener
                // captures the value from this bind.
                ISLookConfig config=new ISLookConfig.Builder()
                        .setLock(false)
                        .setStartNum(position)
                        .setPhotoPaths(mList)
                        .build();
                ISNav.getInstance().toLookPhotoActivity(mContext,config);
            }
        });
        return convertView;
    }

    class ImageHolder{
        ImageView ques_image;
    }
}
