/*
 * Shows topic entries in a list, each row with its title and an image loaded through GlideManager
 * over a placeholder drawable. getView reuses convertView when one is passed and keeps the two
 * views in a GambitHolder tag, so views are looked up only when a row is first inflated.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.GambitData;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class GambitAdapter extends ListBaseAdapter<GambitData> {
    private Context mContext;

    public GambitAdapter(List<GambitData> list, Context context) {
        super(list, context);
        this.mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GambitHolder holder;
        // The item comes from the list held by ListBaseAdapter.
        GambitData item = getItem(position);
        if (convertView==null){
            holder=new GambitHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.gambit_item, null);
            holder.gambit_img=(ImageView) convertView.findViewById(R.id.gambit_img);
            holder.title_tv=(TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        }else {
            holder=(GambitHolder)convertView.getTag();
        }
        holder.title_tv.setText(item.getTitle());
        // The image is set on every bind, so a reused row does not keep the previous topic's
        // picture.
        GlideManager.getInstance().setCommonPhoto(holder.gambit_img, R.drawable.fragment_section_post_detail_drawable_pic, mContext,item.getImage(), true);
        return convertView;
    }

    class GambitHolder{
      ImageView gambit_img;
      TextView title_tv;
    }

}
