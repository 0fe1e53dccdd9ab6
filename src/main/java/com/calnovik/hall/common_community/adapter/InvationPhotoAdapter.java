/*
 * Shows a single photo slot backed by a list of image strings held by ListBaseAdapter. getCount
 * fixes the slot count at one. getView shows an add-image picture with the delete button hidden
 * when the list is empty; otherwise it loads the entry and shows the delete button. Tapping delete
 * passes the slot's entry to the DelectPhotoCall set through setCall, and the tap does nothing
 * while no call is set.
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

public class InvationPhotoAdapter extends ListBaseAdapter<String> {

    /**
     * Receiver of delete taps. It may stay null, and onClick checks for that.
     */
    private DelectPhotoCall call;

    public void setCall(DelectPhotoCall call) {
        this.call = call;
    }

    public InvationPhotoAdapter(final List<String> list, Context mContext) {
        super(list, mContext);
        // Keeps its own context reference, which getView uses for inflating and image loading.
        this.mContext = mContext;
    }

    private Context mContext;


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        InvationPhotoHolder invationPhotoHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.postmessage_item, null);
            invationPhotoHolder = new InvationPhotoHolder();
            invationPhotoHolder.img_p = (ImageView) view.findViewById(R.id.img_p);
            invationPhotoHolder.delect_img = (ImageView) view.findViewById(R.id.delect_img);
            view.setTag(invationPhotoHolder);
        } else {
            invationPhotoHolder = (InvationPhotoHolder) view.getTag();
        }
        // Chooses between the empty-state picture and the list entry. Since getCount is 1,
        // position is 0 here.
        if (getList().size() == 0) {
            GlideManager.getInstance().setCommonPhoto(invationPhotoHolder.img_p, R.drawable.viewstub_section_post_editlayout_drawable_addimage, mContext, "56456", true);
            invationPhotoHolder.delect_img.setVisibility(View.GONE);
        } else {
            invationPhotoHolder.delect_img.setVisibility(View.VISIBLE);
            GlideManager.getInstance().setCommonPhoto(invationPhotoHolder.img_p, R.drawable.back, mContext, getItem(position), true);
        }

        // A new listener is set on each bind, so a recycled delete button acts on the position
        // being bound now.
        invationPhotoHolder.delect_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (call == null) {
                    return;
                }
                call.userDelectPhoto(getItem(position));
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // Always one slot, whatever the list size: with three entries, only the first is shown.
        return 1;
    }

    class InvationPhotoHolder {
        ImageView img_p;
        ImageView delect_img;
    }
}
