/*
 * Feeds a RecyclerView with exactly three identical rows. Each row shows the same fixed remote
 * image with rounded corners and the same fixed title, and the position is never used.
 * onCreateViewHolder inflates the item layout against the parent, and ViewHolder looks up the
 * row's views once so that binding only sets content.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.wb.baselib.image.GlideManager;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {
    private Context mContext;

    public RecycleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the view itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_choiceness_item_recycle_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imgUrl = "https://timgsa.baidu" +
                ".com/timg?image&quality=80&size=b9999_10000&sec=1544755109569&di=593ff12ddc01393699ad20d6a629f6a0&imgtype=0&src=http%3A%2F%2Fimg5.duitang.com%2Fuploads%2Fitem%2F201208%2F23%2F20120823175210_HnQJc.jpeg";
        // The community_default drawable is the fallback, and 4 is passed as the rounding value.
        GlideManager.getInstance().setRoundPhoto(holder.item_image, R.drawable.community_default, mContext, imgUrl, 4);
        holder.item_title.setText("我是谁我在哪我在干什么");
    }

    @Override
    public int getItemCount() {
        // Fixed at 3 regardless of any data, so onBindViewHolder runs only for positions 0 to 2.
        return 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_image;
        private TextView item_title;
        private ImageView item_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);
            item_title = itemView.findViewById(R.id.item_title);
            item_tag = itemView.findViewById(R.id.item_tag);
        }
    }
}
