/*
 * Binds user search results into rows with an avatar and a user name, reading items through
 * ListBaseAdapter.getItem. Views are looked up once into a holder kept in the row's tag and
 * refilled on every bind.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class SearchUserAdapter extends ListBaseAdapter<TopicListBean> {
    /**
     * Kept separately from the base class's copy and used for inflating and image loading.
     */
    private Context mContext;
    public SearchUserAdapter(List<TopicListBean> list, Context context) {
        super(list,context);
        this.mContext=context;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TopicListBean listBean=getItem(i);
        SearchUserHolder holder = null;
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.searchuser_item, null);
            holder = new SearchUserHolder();
            holder.gambit_img = (ImageView)view.findViewById(R.id.gambit_img);
            holder.title_tv = (TextView)view.findViewById(R.id.title_tv);
            view.setTag(holder);
        } else {
            holder=(SearchUserHolder) view.getTag();
        }
        // Name and avatar are both reset on every bind, so a reused row never shows another user.
        holder.title_tv.setText(listBean.getUser_name());
        GlideManager.getInstance().setCommonPhoto(holder.gambit_img,R.drawable.fragment_home_account_drawable_avatar,mContext,listBean.getAvatar(),true);
        return view;
    }
    class SearchUserHolder{
        ImageView gambit_img;
        TextView title_tv;
    }
}
