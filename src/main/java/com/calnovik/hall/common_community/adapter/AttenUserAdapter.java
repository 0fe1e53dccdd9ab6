/*
 * Shows a flat list of followed users, one row each with an avatar and a name. getView reuses
 * recycled rows through a tagged holder and fills them from MyAttentionUserBean entries. Long
 * names are shortened, and null values are replaced before binding.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.MyAttentionUserBean;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class AttenUserAdapter extends BaseAdapter {
    /**
     * Backing data; getCount and getView read it directly.
     */
    private List<MyAttentionUserBean> mList;
    private Context mContext;


    public AttenUserAdapter(List<MyAttentionUserBean> mList, Context context) {
        this.mList = mList;
        this.mContext = context;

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
    public View getView(int position, View convertView, ViewGroup parent) {
        AttenUserHolder holder = null;
        if (convertView == null) {
            // First use of a row: inflate it and keep its views in a holder attached as the tag.
            holder = new AttenUserHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_atten_user_item, null);
            holder.image = convertView.findViewById(R.id.image);
            holder.name = convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (AttenUserHolder) convertView.getTag();
        }
        MyAttentionUserBean bean = mList.get(position);
        String userName = bean.getUserName();
        if (userName != null) {
            // Names longer than six characters keep the first six and get "..." appended, so
            // "ABCDEFGH" shows as "ABCDEF...". Names of six characters or fewer are shown
            // unchanged.
            if (userName.length() > 6) {
                userName = userName.substring(0, 6) + "...";
            }
        }
        // A null name is shown as an empty string.
        if (userName == null) {
            userName = "";
        }
        holder.name.setText(userName);

        String avatar = bean.getAvatar();
        // A null avatar is passed on as an empty string, with list_qst as the fallback drawable.
        if (avatar == null) {
            avatar = "";
        }
        GlideManager.getInstance().setCommonPhoto(holder.image, R.drawable.list_qst, mContext, avatar, true);
        return convertView;
    }

    /**
     * View cache for one row, set as the row view's tag.
     */
    class AttenUserHolder {
        ImageView image;
        TextView name;


    }


}
