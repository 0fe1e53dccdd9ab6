/*
 * Binds topic search results into rows showing the topic image, title and a discussion count. The
 * list and context are inherited from ListBaseAdapter, and the holder stored in the row's tag
 * avoids repeated view lookups. Only image, title and count are set on each bind.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.GambitListBean;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class SearchListAdapter extends ListBaseAdapter<GambitListBean> {

    public SearchListAdapter(Context context, List<GambitListBean> list) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The item is read from the inherited list before any view is created or reused.
        GambitListBean vp=list.get(i);
        ViewHolder holder;
        if(view==null){
            holder= new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.main_topic_classify_my_item,null);
            holder.image=view.findViewById(R.id.topic_list_item_my_image);
            holder.title=view.findViewById(R.id.topic_list_item_my_title);
            holder.subtitle=view.findViewById(R.id.topic_list_item_my_subtitle);
            holder.num=view.findViewById(R.id.topic_list_item_my_num);
            holder.dot=view.findViewById(R.id.topic_list_item_my_dot);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        GlideManager.getInstance().setCommonPhoto(holder.image,R.drawable.community_default,context,vp.getImage(),false);
        holder.title.setText(vp.getTitle());
        // The discussion count is joined with a fixed participation suffix into one label.
        holder.num.setText(vp.getDiscuss_count()+"人参与讨论");
        return view;
    }
    class ViewHolder{
        ImageView image;
        TextView title;
        TextView subtitle;
        TextView num;
        ImageView dot;
    }
}
