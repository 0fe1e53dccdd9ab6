/*
 * Lists the users who liked a post, showing each user's nickname and avatar. ListBaseAdapter
 * supplies the data list and getItem. getView follows the holder pattern: it inflates a row only
 * when none is recycled and caches the row's two views as its tag.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.PraiseData;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * 帖子点赞的适配器
 */

public class PraiseAdapter extends ListBaseAdapter<PraiseData> {
    private Context mContext;

    public PraiseAdapter(List<PraiseData> list, Context context) {
        super(list, context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PraiseHolder holder;
        // The item is read before the view check because both branches bind from it.
        PraiseData item = getItem(position);
        if (convertView==null) {
            holder = new PraiseHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.inviation_prasie_item,null);
            holder.dztx_img = convertView.findViewById(R.id.dztx_img);
            holder.nice_tv = convertView.findViewById(R.id.nice_tv);
            convertView.setTag(holder);
        } else {
            holder = (PraiseHolder) convertView.getTag();
        }

        // Text and avatar are set on every bind, recycled rows included, so nothing from an
        // earlier position remains visible.
        holder.nice_tv.setText(item.getNickName());
        // The account avatar drawable is the fallback while the user's avatar loads or if it is
        // missing.
        GlideManager.getInstance().setCommonPhoto(holder.dztx_img,
                R.drawable.fragment_home_account_drawable_avatar,mContext,
                item.getAvatar(),true);

        return convertView;
    }

    class PraiseHolder{
       ImageView dztx_img;
       TextView nice_tv;
    }
}
