/*
 * Shows course comments in a list widget, each row with the commenter's nickname, post time, text,
 * a round avatar and a star rating. getView reuses recycled rows through a holder stored in the
 * view tag and rewrites every field on each call. The creation time and grade arrive as strings
 * and are parsed before display, so both must be numeric.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CommentsData;
import com.soldetec.www.module_main.view.MyRatingBar;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class CommentAdapter  extends BaseAdapter {


    private List<CommentsData> commentsBeanList;
    private Context mContext;

    public CommentAdapter(List<CommentsData> commentsBeanList, Context mContext) {
        // The list is stored by reference; a null list makes getCount throw.
        this.commentsBeanList = commentsBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return commentsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the ID, so IDs change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Not final, since no listener needs to capture it.
        CommentsData infoBean = (CommentsData) getItem(position);
        CommentHolder holder;
        // Only a fresh row is inflated and has its views looked up; recycled rows reuse the tag
        // holder.
        if (convertView == null) {
            //创建view对象
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_comment_item, null);
            holder = new CommentHolder();
            //View优化
            holder.user_nice_tv = (TextView) convertView.findViewById(R.id.user_nice_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.comment_tv = (TextView) convertView.findViewById(R.id.comment_tv);
            holder.user_img = (ImageView) convertView.findViewById(R.id.user_img);
            holder.myRatingBar = (MyRatingBar) convertView.findViewById(R.id.pfxx_rb);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }

        holder.user_nice_tv.setText(infoBean.getUser_nickname());
        // created_at must be a decimal integer string; an empty or non-numeric value throws
        // NumberFormatException.
        long times = Long.parseLong(infoBean.getCreated_at());
        String dateString = TimeUtils.newInsantce().getDateToString(times,"yyyy-MM-dd HH:mm:ss");
        holder.time_tv.setText(dateString);

        holder.comment_tv.setText(infoBean.getContent());

        // The avatar is loaded with a rounded transform and touxiang as the placeholder.
        GlideManager.getInstance().setGlideRoundTransImage(holder.user_img,R.drawable.touxiang,mContext,infoBean.getAvatar());



        // The bar is made non-clickable, so the rating is for display only. The grade string is
        // parsed, so "4.5" gives setStar(4.5f), and a non-numeric grade throws.
        holder.myRatingBar.setClickable(false);
        holder.myRatingBar.setStar(Float.parseFloat(infoBean.getGrade()));

        return convertView;
    }

    class CommentHolder {
        TextView user_nice_tv;
        TextView time_tv;
        TextView comment_tv;
        ImageView user_img;
        MyRatingBar myRatingBar;
    }
}
