/*
 * Shows the photos picked for a new post in a grid of at most nine cells, with a trailing
 * add-image cell while fewer than nine are picked. Each photo cell has a delete button that hands
 * that photo's string to the DelectPhotoCall set through setCall. getCount and getView must agree
 * on the nine-cell limit for positions to map onto list entries.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.call.DelectPhotoCall;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class ShowPostPhotoAdapter extends ListBaseAdapter<String> {
    private Context mContext;
    private DelectPhotoCall call;

    public void setCall(DelectPhotoCall call) {
        this.call = call;
    }

    public ShowPostPhotoAdapter(List<String> mList, Context context) {
        super(mList, context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Below nine photos, one extra cell is added for the add button. For example, 3 photos
        // give 4 cells: positions 0–2 are photos and 3 is the add cell. At nine or more photos the
        // count is capped at 9.
        if (getList().size() < 9) {
            return getList().size() + 1;
        } else {
            return 9;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShowPostPhotoHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.postmessage_item, null);
            holder = new ShowPostPhotoHolder();
            holder.img_p = (ImageView) convertView.findViewById(R.id.img_p);
            holder.delect_img = convertView.findViewById(R.id.delect_img);
            convertView.setTag(holder);
        } else {
            holder = (ShowPostPhotoHolder) convertView.getTag();
        }
        if (getList().size() < 9) {
            // Positions past the last photo can only be the add cell, which hides its delete
            // button so it cannot report a photo to remove.
            if (position < getList().size()) {
                holder.delect_img.setVisibility(View.VISIBLE);
                GlideManager.getInstance().setCommonPhoto(holder.img_p, R.drawable.back, mContext, getItem(position), true);
            } else {
                GlideManager.getInstance().setCommonPhoto(holder.img_p, R.drawable.viewstub_section_post_editlayout_drawable_addimage, mContext, "56456", true);
                holder.delect_img.setVisibility(View.GONE);
            }
        } else {
            holder.delect_img.setVisibility(View.VISIBLE);
            GlideManager.getInstance().setCommonPhoto(holder.img_p, R.drawable.back, mContext, getItem(position), true);
        }
        // The listener is replaced on every bind, so a recycled view reports the position it now
        // shows. If no callback is set, taps are ignored.
        holder.delect_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (call == null) {
                    return;
                }
                call.userDelectPhoto(getItem(position));
            }
        });
        return convertView;
    }

    class ShowPostPhotoHolder {
        ImageView img_p;
        ImageView delect_img;
    }
}
