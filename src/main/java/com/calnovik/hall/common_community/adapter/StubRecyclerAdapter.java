package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.RecommendListBean;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * Binds recommended users to RecyclerView cards showing an avatar, a student or teacher badge, a
 * coloured post count, the name and a follow button. Tapping the follow text hands the position
 * and user id to the OnAttentionListener given at construction. The adapter changes no follow
 * state itself, so a card only changes when the list is updated and rebound. Tapping the card
 * opens UserInfoActivity for that user.
 */
public class StubRecyclerAdapter extends RecyclerView.Adapter<StubRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<RecommendListBean> recommendListBean;
    /**
     * Scratch string overwritten on every bind; it holds the post-count text only while its span
     * is built.
     */
    private String text;
    private CommunityConfig.OnAttentionListener attentionListener;

    public StubRecyclerAdapter(Context mContext, List<RecommendListBean> recommendListBean,
                               CommunityConfig.OnAttentionListener attentionListener) {
        this.mContext = mContext;
        this.recommendListBean = recommendListBean;
        this.attentionListener = attentionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_stub_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideManager.getInstance().setGlideRoundTransImage(holder.heard, R.drawable.heard_default, mContext, recommendListBean.get(position).getAvatar());
        // A user_type of "0" selects the student badge and background, and "1" the teacher ones;
        // any other value sets neither image.
        if (recommendListBean.get(position).getUser_type().equals("0")) {
            holder.tag.setImageResource(R.drawable.attention_student);
            holder.heard_bg.setImageResource(R.drawable.attention_student_bg);
        } else if (recommendListBean.get(position).getUser_type().equals("1")) {
            holder.tag.setImageResource(R.drawable.attention_teacher);
            holder.heard_bg.setImageResource(R.drawable.attention_teacher_bg);
        }
        // The span starts at index 3, the length of the three-character prefix, so only the count
        // is coloured. For example, a post_count of 12 gives a five-character text with indices
        // 3–4 in #F5A726.
        text = "发帖量" + recommendListBean.get(position).getPost_count();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan digitSPan = new ForegroundColorSpan(Color.parseColor("#F5A726"));
        builder.setSpan(digitSPan, 3, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.score.setText(builder);
        holder.name.setText(recommendListBean.get(position).getUser_name());

        // An is_attention of "0" shows the follow prompt in red with the icon hidden. A value of
        // "1" shows the followed text in grey with the icon visible. Other values leave both views
        // untouched.
        if (recommendListBean.get(position).getIs_attention().equals("0")) {
            holder.right.setVisibility(View.GONE);
            holder.right_tv.setTextColor(Color.parseColor("#ffce0000"));
            holder.right_tv.setText("+ 关注");
        } else if (recommendListBean.get(position).getIs_attention().equals("1")) {
            holder.right.setVisibility(View.VISIBLE);
            holder.right_tv.setTextColor(Color.parseColor("#ff7c7c7c"));
            holder.right_tv.setText("已关注");
        }

        // The bound position is captured, so both the callback and the profile launch read the
        // entry at that index when tapped.
        holder.right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionListener == null) {
                    return;
                }
                attentionListener.setAttentionListener(position, recommendListBean.get(position).getUser_id());
            }
        });

        // Opens the profile screen, passing the user id under the "uid" extra.
        holder.user_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid", recommendListBean.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendListBean.size();
    }

    /**
     * Looks up each card's child views once at creation, so onBindViewHolder only sets data.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView tag, heard_bg, heard;
        RelativeLayout user_rl;
        TextView name, score, right_tv;
        ImageView right;

        public ViewHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.item_tag);
            user_rl = itemView.findViewById(R.id.user_rl);
            name = itemView.findViewById(R.id.item_teacher_name);
            score = itemView.findViewById(R.id.item_teacher_score);
            right = itemView.findViewById(R.id.attention_recommend_iv);
            right_tv = itemView.findViewById(R.id.attention_recommend_tv);
            heard_bg = itemView.findViewById(R.id.attention_recommend_heard_bg);
            heard = itemView.findViewById(R.id.attention_recommend_heard);
        }
    }
}
