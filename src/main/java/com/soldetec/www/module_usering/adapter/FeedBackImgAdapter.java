/*
 * Lays out the picture grid of a feedback form, where an entry of type 0 is an add tile and any
 * other type is a chosen image with a delete button. Taps are not handled here but passed to the
 * FeedBackCallback: a delete tap reports the row position, and a tap on an add tile asks for a new
 * image.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.ImageType;
import com.soldetec.www.module_usering.call.FeedBackCallback;

import java.util.List;

public class FeedBackImgAdapter extends BaseAdapter {
    private List<ImageType> mList;
    private Context mContext;
    private FeedBackCallback mCallback;


    public FeedBackImgAdapter(List<ImageType> list, Context context, FeedBackCallback callback) {
        mList = list;
        mContext = context;
        mCallback = callback;
    }

    @Override
    public int getCount() {
        // Caps the grid at nine tiles, so entries beyond index 8 are never shown.
        return mList.size() <= 9 ? mList.size() : 9;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // No holder is kept, so both image views are looked up again on every bind.
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.user_feedback_img_item, null);
        }

        final ImageType imageType = mList.get(position);
        final ImageView imageView = (ImageView) view.findViewById(R.id.img);
        final ImageView delIv = (ImageView) view.findViewById(R.id.delete);

        // Listeners are set again on each bind so that a reused view reports its current position.
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onDeleteImg(position);
                }
            }
        });


        if (imageType.type == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.pic_add);
            imageView.setImageDrawable(drawable);
            delIv.setVisibility(View.GONE);
        } else {
            imageView.setImageURI(imageType.path);
            delIv.setVisibility(View.VISIBLE);
        }


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read again at tap time, so the type in force when the user taps
                // decides whether onAddImg fires.
                ImageType type = mList.get(position);
                if (type.type == 0 && mCallback != null) {
                    mCallback.onAddImg();
                }
            }
        });

        return view;
    }
}
