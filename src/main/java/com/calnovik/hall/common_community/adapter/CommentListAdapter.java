/*
 * Binds a list of comments, each row with text, author name, time, a rounded avatar and a nested
 * reply list. It reuses rows through a holder stored in the view tag, and gives each row's reply
 * list a new CommentChildAdapter. Unlike CommentAdapter, it sets no click handlers, shows no like
 * state or images, and displays the comment text as plain text.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.CommentData;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class CommentListAdapter extends ListBaseAdapter<CommentData> {

    private Context mContext;
    public CommentListAdapter(List<CommentData> list, Context context) {
        super(list, context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each bind sets every shown field again, so a recycled row carries nothing over from the
        // comment it showed before.
        CommentData commentData = getItem(position);
        CommentListHolder commentListHolder;
        if (convertView == null) {
            commentListHolder = new CommentListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invation_comment_item, null);
            commentListHolder.comment_txt_tv = convertView.findViewById(R.id.comment_txt_tv);
            commentListHolder.nc_tv = convertView.findViewById(R.id.nc_tv);
            commentListHolder.lz_tv = convertView.findViewById(R.id.lz_tv);
            commentListHolder.sj_tv = convertView.findViewById(R.id.sj_tv);
            commentListHolder.pl_tv = convertView.findViewById(R.id.pl_tv);
            commentListHolder.dz_tv = convertView.findViewById(R.id.dz_tv);
            commentListHolder.lztx_img = convertView.findViewById(R.id.lztx_img);
            commentListHolder.childlist = convertView.findViewById(R.id.childlist);
            commentListHolder.childlist.setDivider(null);
            convertView.setTag(commentListHolder);
        }else{
            commentListHolder = (CommentListHolder) convertView.getTag();
        }
        // The text is set directly, without going through FaceUtil as CommentAdapter does.
        commentListHolder.comment_txt_tv.setText(commentData.getInfo());
        // The name comes from getUser_name here, whereas CommentAdapter shows getNickName.
        commentListHolder.nc_tv.setText(commentData.getUser_name());
        commentListHolder.sj_tv.setText(commentData.getCreated_at());
        // Loads the avatar with the default avatar drawable as the fallback image, using the
        // rounded variant with the value 5.
        GlideManager.getInstance().setRoundPhoto(commentListHolder.lztx_img, R.drawable.fragment_home_account_drawable_avatar, mContext
                , commentData.getAvatar(), 5);
        // Here the reply list view itself is hidden when there are no replies, since this layout
        // has no wrapper around it.
        if (commentData.getReply_list() != null && commentData.getReply_list().size() != 0) {
            commentListHolder.childlist.setVisibility(View.VISIBLE);
            commentListHolder.childlist.setAdapter(new CommentChildAdapter( commentData.getReply_list(), mContext,null));
        } else {
            commentListHolder.childlist.setVisibility(View.GONE);
        }
        return convertView;
    }
    class CommentListHolder {
        TextView comment_txt_tv, pl_tv, dz_tv, nc_tv, lz_tv, sj_tv;
        ImageView lztx_img;
        MyListView childlist;
    }
}
