/*
 * Binds a list of ListBean posts to ListView rows inflated from main_attention_item_list, reusing
 * rows through a ViewHolder kept in each row's tag. Each getView call fills the author avatar,
 * name, grade, college and time, an optional rich-text title, HTML body text, share, comment and
 * praise counts, follow state and an optional image grid. Follow and praise taps are handed to two
 * optional listeners supplied through the setters, together with the row position and an id. Taps
 * on the author or topic area start other activities directly, passing the user id or post id as
 * an extra.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.ListBean;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.calnovik.hall.common_community.view.ComRichTextView;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyGrideView;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Held by reference, not copied: getCount and getItem read this list live on every call.
     */
    private List<ListBean> listBeans;

    public TopicDetailsAdapter(Context mContext, List<ListBean> listBeans) {
        this.mContext = mContext;
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public ListBean getItem(int arg0) {
        return listBeans.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row view is inflated only when the ListView has none to recycle. A recycled row still
        // shows the previous post, so every field below is set on each call, and each if sets both
        // branches.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_list,null);
            viewHolder.topic_image=(ImageView) convertView.findViewById(R.id.topic_image);
            viewHolder.topic_name=(TextView) convertView.findViewById(R.id.topic_name);
            viewHolder.topic_grade=(TextView) convertView.findViewById(R.id.topic_grade);
            viewHolder.topic_sub=(TextView) convertView.findViewById(R.id.topic_sub);
            viewHolder.topic_title=(ComRichTextView) convertView.findViewById(R.id.topic_title);
            viewHolder.topic_subtitle=(TextView) convertView.findViewById(R.id.topic_subtitle);
            viewHolder.item_grid=(MyGrideView) convertView.findViewById(R.id.item_grid);

            viewHolder.item_share=(TextView) convertView.findViewById(R.id.item_share);
            viewHolder.item_comment=(TextView) convertView.findViewById(R.id.item_comment);
            viewHolder.item_like=(TextView) convertView.findViewById(R.id.item_like);
            viewHolder.topic_like=(TextView) convertView.findViewById(R.id.topic_like);
            viewHolder.item_like_image=(ImageView) convertView.findViewById(R.id.item_like_image);
            viewHolder.item_share_ll=(LinearLayout) convertView.findViewById(R.id.item_share_ll);
            viewHolder.item_comment_ll=(LinearLayout) convertView.findViewById(R.id.item_comment_ll);
            viewHolder.item_like_ll=(LinearLayout) convertView.findViewById(R.id.item_like_ll);
            viewHolder.topic_rl =(RelativeLayout) convertView.findViewById(R.id.topic_rl);
            viewHolder.user_rl=(RelativeLayout) convertView.findViewById(R.id.user_rl);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();

        }

        final ListBean listBean=getItem(position);
        GlideManager.getInstance().setCommonPhoto(viewHolder.topic_image, R.drawable.community_default, mContext,listBean.getAvatar(), false);
        viewHolder.topic_name.setText(listBean.getUser_name());
        // A grade of "3", for example, shows as "Lv.3".
        viewHolder.topic_grade.setText("Lv."+listBean.getGrade());
        // Shown as the college name and creation time joined by " | ", both as returned by the
        // bean.
        viewHolder.topic_sub.setText(listBean.getCollege_name()+" | "+listBean.getCreated_at());
        // Null or empty titles hide the view. Otherwise the title goes to ComRichTextView with
        // empty user and topic lists, so no mention or topic models are passed in for it.
        if(TextUtils.isEmpty(listBean.getTitle())){
            viewHolder.topic_title.setVisibility(View.GONE);
        }else{
            viewHolder.topic_title.setVisibility(View.VISIBLE);
            viewHolder.topic_title.initData(new ArrayList<UserModel>(), new ArrayList<TopicModel>(), listBean.getTitle());
        }

        // The info string is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        viewHolder.topic_subtitle.setText(Html.fromHtml(listBean.getInfo()));
        // Counts arrive as strings. "0" shows the label 分享 instead of a number, and "12" shows
        // "12". A null count throws NullPointerException at equals.
        if (listBean.getShare_count().equals("0")) {
            viewHolder.item_share.setText("分享");
        } else {
            viewHolder.item_share.setText(listBean.getShare_count());
        }
        if (listBean.getComment_count().equals("0")) {
            viewHolder.item_comment.setText("评论");
        } else {
            viewHolder.item_comment.setText(listBean.getComment_count());
        }

        // Made visible on every bind, so a recycled row never keeps a hidden follow button.
        viewHolder.topic_like.setVisibility(View.VISIBLE);
        // Only the exact string "0" means not followed, shown as red "+关注". Any other value shows
        // grey "已关注".
        if (listBean.getIs_attention().equals("0")) {
            viewHolder.topic_like.setText("+关注");
            viewHolder.topic_like.setTextColor(Color.parseColor("#db4f4f"));
        } else {
            viewHolder.topic_like.setText("已关注");
            viewHolder.topic_like.setTextColor(mContext.getResources().getColor(R.color.main_bg_grey_87));
        }
        // The selected state drives the heart image's look. Any value other than "0" counts as
        // praised and turns the count red.
        if (listBean.getIs_praise().equals("0")) {
            viewHolder.item_like_image.setSelected(false);
            viewHolder.item_like.setTextColor(mContext.getResources().getColor(R.color.main_text_grey_7c));
        } else {
            viewHolder.item_like_image.setSelected(true);
            viewHolder.item_like.setTextColor(Color.RED);
        }
        // The praise count is shown as given, even "0", unlike share and comment, which swap zero
        // for a label.
        viewHolder.item_like.setText(listBean.getPraise_count());


        // Null and empty image lists both hide the grid. Otherwise a new GridAdapter is built on
        // every bind.
        if (listBean.getImages_url()==null||listBean.getImages_url().size()==0) {
            viewHolder.item_grid.setVisibility(View.GONE);
        }else {
            viewHolder.item_grid.setVisibility(View.VISIBLE);
            viewHolder.item_grid.setAdapter(new GridAdapter(mContext, listBean.getImages_url()));
        }

        // position and listBean are captured when the row is bound. Rebinding a recycled row
        // replaces this listener, so a tap always refers to the post currently shown.
        viewHolder.topic_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap does nothing. The adapter never changes the follow
                // text itself, so the label only updates when the data changes and the row is
                // bound again.
                if(attentionListener==null) return;
                attentionListener.setAttentionListener(position,listBean.getUser_id());

            }
        });

        viewHolder.item_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the post id, not the user id, so the listener can praise this post. As
                // with follow, the adapter leaves the count and colour to the next bind.
                if(onTopicInfoListener==null) return;
                onTopicInfoListener.setTopicInfoListener(position, listBean.getId());

            }
        });

        viewHolder.user_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author area opens UserInfoActivity with the post's user id in the "uid"
                // extra.
                Intent intent = new Intent(mContext,UserInfoActivity.class);
                intent.putExtra("uid", listBean.getUser_id());
                mContext.startActivity(intent);
            }
        });

        viewHolder.topic_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic area opens InvitationActivity, passing the post id as a "topicId"
                // key/value pair.
                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class,
                        new String[][]{{"topicId",listBean.getId()}});

            }
        });

        viewHolder.item_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Both listener fields are read when a tap happens, not at bind time, so a listener set after
     * rows are shown still receives taps.
     */
    private CommunityConfig.OnTopicInfoListener onTopicInfoListener;
    public void setOnTopicInfoListener(CommunityConfig.OnTopicInfoListener listener) {
        this.onTopicInfoListener = listener;
    }

    private CommunityConfig.OnAttentionListener attentionListener;
    public void setOnAttentionListener(CommunityConfig.OnAttentionListener onAttentionListener) {
        this.attentionListener = onAttentionListener;
    }

    /**
     * Caches the findViewById results for one row view, so recycled rows skip the lookups.
     */
    class ViewHolder {

        private ImageView topic_image;
        private TextView topic_name;
        private TextView topic_grade;
        private TextView topic_sub;
        private ComRichTextView topic_title;
        private TextView topic_subtitle;
        private MyGrideView item_grid;//图片展示
        private TextView item_share;
        private TextView item_comment;
        private LinearLayout item_share_ll;
        private LinearLayout item_comment_ll;
        private LinearLayout item_like_ll;
        private TextView item_like;
        private TextView topic_like;//关注
        private ImageView item_like_image;
        private RelativeLayout topic_rl;//帖子
        private RelativeLayout user_rl;//用户
    }

}
