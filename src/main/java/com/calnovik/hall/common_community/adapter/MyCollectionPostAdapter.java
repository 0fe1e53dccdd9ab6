/*
 * Binds a list of community posts to list rows. Each row shows the author header, an official
 * badge, the title, a rich-text body with topic and user links, share, comment and like counts,
 * the follow state, an optional video and an optional image grid. Each getView call reuses or
 * inflates a row, keeps its ViewHolder in the view tag, fills every widget from the post at that
 * position and attaches fresh click handlers bound to that post. Some clicks open activities
 * directly. Follow, like and gift clicks go to listeners supplied through the setters; while a
 * listener is null, its click does nothing. The body text is folded to 50 visible characters until
 * the row's "show all" toggle is pressed.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.GambitUrlBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.call.TopicCall;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.tools.AttentionUtils;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.MyJzvdStd;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.calnovik.hall.common_community.view.ComRichTextView;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyGrideView;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionPostAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so changes made to it appear only after the host
     * calls notifyDataSetChanged.
     */
    private List<TopicListBean> topicListBeans;//数据集
    private Context mContext;

    /**
     * The three listeners are optional and may be set at any time, because each click handler
     * reads the field when the click happens rather than when the row is bound.
     */
    private XYCollectCallback mCallback;
    private CommunityConfig.OnTopicInfoListener onTopicInfoListener;
    private  CommunityConfig.OnAttentionListener  attentionListener;
    public void setCallback(XYCollectCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void setOnTopicInfoListener(CommunityConfig.OnTopicInfoListener onTopicInfoListener) {
        this.onTopicInfoListener = onTopicInfoListener;
    }

    public void setOnAttentionListener(CommunityConfig.OnAttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    public MyCollectionPostAdapter(List<TopicListBean> topicListBeans, Context mContext) {
        this.topicListBeans = topicListBeans;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return topicListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getTopicView(position, convertView);
    }


    /**
     * Callers must pass a position below getCount, because the post is read with
     * topicListBeans.get(position).
     */
    private View getTopicView(final int position, View convertView) {
        final ViewHolder viewHolder;
        View itemView = null;
        // A new row is inflated only when there is no recycled view; the holder caches every child
        // lookup, so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_list, null);
            viewHolder.topic_image = (ImageView) itemView.findViewById(R.id.topic_image);
            viewHolder.topic_name = (TextView) itemView.findViewById(R.id.topic_name);
            viewHolder.topic_grade = (TextView) itemView.findViewById(R.id.topic_grade);
            viewHolder.topic_sub = (TextView) itemView.findViewById(R.id.topic_sub);
            viewHolder.topic_title = (TextView) itemView.findViewById(R.id.topic_title);
            viewHolder.item_grid = (MyGrideView) itemView.findViewById(R.id.item_grid);
            viewHolder.item_share = (TextView) itemView.findViewById(R.id.item_share);
            viewHolder.item_comment = (TextView) itemView.findViewById(R.id.item_comment);
            viewHolder.item_like = (TextView) itemView.findViewById(R.id.item_like);
            viewHolder.item_like_image = (ImageView) itemView.findViewById(R.id.item_like_image);
            viewHolder.topic_like = (TextView) itemView.findViewById(R.id.topic_like);
            viewHolder.topic_subtitle = (ComRichTextView) itemView.findViewById(R.id.topic_subtitle);
            viewHolder.item_share_ll = (LinearLayout) itemView.findViewById(R.id.item_share_ll);
            viewHolder.item_comment_ll = (LinearLayout) itemView.findViewById(R.id.item_comment_ll);
            viewHolder.item_like_ll = (LinearLayout) itemView.findViewById(R.id.item_like_ll);
            viewHolder.topic_rl = (RelativeLayout) itemView.findViewById(R.id.topic_rl);
            viewHolder.user_rl = (RelativeLayout) itemView.findViewById(R.id.user_rl);
            viewHolder.videoplayer = (MyJzvdStd) itemView.findViewById(R.id.videoplayer);
            viewHolder.item_gift_ll = (LinearLayout) itemView.findViewById(R.id.item_gift_ll);
            viewHolder.showAllTv = (TextView) itemView.findViewById(R.id.show_all);
            viewHolder.showAll = false;
            viewHolder.sns_official = (ImageView) itemView.findViewById(R.id.official);
            itemView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // Recycled rows are reset to folded, so an expanded body from the row's previous post
            // does not carry over to this one.
            viewHolder.showAll = false;
            itemView = convertView;
        }

        final TopicListBean topicListBean = topicListBeans.get(position);

        GlideManager.getInstance().setCommonPhoto(viewHolder.topic_image, R.drawable.community_default, mContext,
                topicListBean.getAvatar(), false);
        viewHolder.topic_name.setText(topicListBean.getUser_name());
        viewHolder.topic_grade.setText("Lv." + topicListBean.getGrade());
        // Shows the college name and the creation time joined by a "|" bar.
        viewHolder.topic_sub.setText(topicListBean.getCollege_name() + "|" + topicListBean.getCreated_at());
        if (topicListBean.getIsOfficial() == 1){
            viewHolder.sns_official.setVisibility(View.VISIBLE);
        }else {
            viewHolder.sns_official.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(topicListBean.getTitle())) {
            viewHolder.topic_title.setVisibility(View.GONE);
        } else {
            viewHolder.topic_title.setVisibility(View.VISIBLE);
            viewHolder.topic_title.setText(topicListBean.getTitle());
        }
        initRichText(viewHolder, topicListBean);

        // The counts are strings, so only the exact text "0" is replaced by the action label; any
        // other value, including an empty string, is shown as it is.
        if (topicListBean.getShare_count().equals("0")) {
            viewHolder.item_share.setText("分享");
        } else {
            viewHolder.item_share.setText(topicListBean.getShare_count());
        }

        if (topicListBean.getComment_count().equals("0")) {
            viewHolder.item_comment.setText("评论");
        } else {
            viewHolder.item_comment.setText(topicListBean.getComment_count());
        }
        viewHolder.topic_like.setVisibility(View.VISIBLE);
        // An is_attention of "0" shows the red follow prompt; any other value shows the followed
        // label in grey.
        if (topicListBean.getIs_attention().equals("0")) {
            viewHolder.topic_like.setText("+关注");
            viewHolder.topic_like.setTextColor(Color.parseColor("#db4f4f"));
        } else {
            viewHolder.topic_like.setText("已关注");
            viewHolder.topic_like.setTextColor(mContext.getResources().getColor(R.color.main_bg_grey_87));
        }


        // The heart's selected state picks its drawable, and the count text turns red when
        // is_praise is anything but "0".
        if (topicListBean.getIs_praise().equals("0")) {
            viewHolder.item_like_image.setSelected(false);
            viewHolder.item_like.setTextColor(mContext.getResources().getColor(R.color.main_text_grey_7c));
        } else {
            viewHolder.item_like_image.setSelected(true);
            viewHolder.item_like.setTextColor(Color.RED);
        }

        // The player is set up with the post's video URL and an empty title. The thumbnail is
        // always the same fixed drawable rather than a frame from the video.
        if (topicListBean.getVideo_url() != null && !topicListBean.getVideo_url().equals("")) {
            viewHolder.videoplayer.setVisibility(View.VISIBLE);
            viewHolder.videoplayer.setUp(topicListBean.getVideo_url(), "");
            viewHolder.videoplayer.thumbImageView.setImageResource(R.drawable.fragment_section_post_detail_drawable_pic);
        } else {
            viewHolder.videoplayer.setVisibility(View.GONE);
        }


        viewHolder.item_like.setText(topicListBean.getPraise_count());

        // A new PhotoAdapter is created on every bind, so the grid always shows this post's images
        // and never those of the row's previous post.
        if (topicListBean.getImages_url() == null || topicListBean.getImages_url().size() == 0) {
            viewHolder.item_grid.setVisibility(View.GONE);
        } else {
            viewHolder.item_grid.setVisibility(View.VISIBLE);
            viewHolder.item_grid.setAdapter(new PhotoAdapter(topicListBean.getImages_url(), mContext));
        }


        //更新关注
        AttentionUtils.Instance().compareId(topicListBean.getUser_id(), viewHolder.topic_like);

        // Tapping image i opens the photo viewer on the same URL list, starting at index i.
        viewHolder.item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ISLookConfig config = new ISLookConfig.Builder()
                        .setLock(false)
                        .setStartNum(i)
                        .setPhotoPaths(topicListBean.getImages_url())
                        .build();
                ISNav.getInstance().toLookPhotoActivity(mContext, config);
            }
        });


        // Handles clicks inside the body text. A topic tag opens the topic detail screen with its
        // id as groupId. An @user link opens that user's profile. OncliZc opens this post's detail
        // screen. Link and phone clicks do nothing.
        viewHolder.topic_subtitle.setCall(new TopicCall() {
            @Override
            public void OncliTopic(String name, String id) {
                ToActivityUtil.newInsance().toNextActivity(mContext, TopicDetalisActivity.class, new String[][]{
                        {"groupId", id}
                });

            }

            @Override
            public void OncliAt(String name, String id) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid", id);
                mContext.startActivity(intent);
            }

            @Override
            public void OncliZc(String name) {

                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class, new String[][]{
                        {"topicId", topicListBean.getId()}
                });

            }

            @Override
            public void OncliLink(String name) {

            }

            @Override
            public void OncliPhone(String name) {

            }
        });


        // The adapter does not change the follow state itself. The host receives the row position
        // and the author's id, and must update the bean and refresh the list before the label
        // changes.
        viewHolder.topic_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionListener == null)
                    return;
                attentionListener.setAttentionListener(position, topicListBean.getUser_id());
            }
        });


        // Like clicks pass the row position and post id to the host in the same way; the heart and
        // count change only after the host updates the bean and the list is refreshed.
        viewHolder.item_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTopicInfoListener == null)
                    return;
                onTopicInfoListener.setTopicInfoListener(position, topicListBean.getId());
            }
        });


        // Tapping the avatar and name area opens the author's profile, passing user_id as "uid".
        viewHolder.user_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid", topicListBean.getUser_id());
                mContext.startActivity(intent);

            }
        });

        // Tapping the post area opens the post detail screen, passing the post id as "topicId".
        viewHolder.topic_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class, new String[][]{
                        {"topicId", topicListBean.getId()}
                });
            }
        });


        viewHolder.item_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a logged-in user, the share click routes to the login screen with
                // isAgainLogin set to true and stops. Otherwise the share link is built from the
                // post id with top_ishow=1.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                ShapeUtils.Instance().startShape("晨曦学苑", "晨曦学苑,在线学习更方便", "http://h5.school.example/outside/shequshare.html?id=" + topicListBean.getId() + "&top_ishow=1");
            }
        });

        // The gift click is ignored until a callback is set; the callback receives only the post
        // id.
        viewHolder.item_gift_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onGiftCallback(topicListBean.getId());
                }
            }
        });

        // Flips the row's fold flag and redraws the body. initRichText may overwrite the flag
        // again, for example setting it to true when the text fits in 50 visible characters.
        viewHolder.showAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.showAll = !viewHolder.showAll;
                initRichText(viewHolder, topicListBean);
            }
        });

        return itemView;

    }

    /**
     * Builds link models from the post's topic list and user list, then fills the body view with
     * either the full text or a folded prefix. The choice depends on viewHolder.showAll, which
     * this method also updates.
     */
    private void initRichText(final ViewHolder viewHolder, TopicListBean topicListBean) {
        List<UserModel> userModels = new ArrayList<>();
        List<TopicModel> topicModels = new ArrayList<>();
        if (topicListBean.getGambit_url() != null && topicListBean.getGambit_url().size() > 0) {
            for (int i = 0; i < topicListBean.getGambit_url().size(); i++) {
                TopicModel topicModel = new TopicModel();
                // Every "#" is removed from the title, so "#abc#" becomes the link text "abc".
                topicModel.setTopicName(topicListBean.getGambit_url().get(i).getTitle().replace("#", ""));
                topicModel.setTopicId(topicListBean.getGambit_url().get(i).getId());
                topicModels.add(topicModel);
            }
        }

        if (topicListBean.getUsers_url() != null && topicListBean.getUsers_url().size() > 0) {
            for (int i = 0; i < topicListBean.getUsers_url().size(); i++) {
                UserModel userModel = new UserModel();
                // Concatenating with "" turns a null user name into the text "null" instead of
                // passing null on.
                userModel.setUser_name("" + topicListBean.getUsers_url().get(i).getUser_name());
                userModel.setUser_id(topicListBean.getUsers_url().get(i).getId());
                userModels.add(userModel);
            }
        }

        // The raw length is only a first filter. Text longer than 50 raw characters but with 50 or
        // fewer visible characters, once placeholders are counted as one, still ends up fully
        // shown.
        if (topicListBean.getInfo().length() > 50 && !viewHolder.showAll) {
            // Emoji placeholders like [u4xx] count as one visible character but take 6 source characters
            boolean showAll = true;
            String content = topicListBean.getInfo();
            Integer len = 0;
            String text = "";
            // The pieces between placeholders are used only for their lengths. Text is always
            // copied from content at offset text.length(), so placeholders are restored by copying
            // their 6 characters. split drops trailing empty pieces, so placeholders at the very
            // end are never walked, but that branch shows the full text anyway.
            String[] strs = content.split("\\[u4[0-9]{2}\\]");
            for (int i = 0; i < strs.length; i++) {
                if (len < 50) {
                    // An empty piece means a placeholder at the start or two placeholders in a
                    // row, so only the placeholder is copied and counted as 1.
                    if (strs[i].length() <= 0) {
                        text += content.substring(text.length(), text.length() + 6);
                        len = len + 1;
                    } else if (len + strs[i].length() <= 50) {
                        text += content.substring(text.length(), text.length() + strs[i].length());
                        len = len + strs[i].length();
                        // A placeholder follows every piece except the last one, and it is copied
                        // only while the count is still under 50. For "ab[u401]cd…", len goes 2,
                        // then 3, then grows with "cd…".
                        if (i < strs.length - 1 && len < 50) {
                            text += content.substring(text.length(), text.length() + 6);
                            len = len + 1;
                        }
                    } else {
                        // The piece that overflows is cut to the remaining budget. With len 47 and
                        // a 10-character piece, 3 characters are copied and len ends at exactly
                        // 50.
                        text += content.substring(text.length(), text.length() + (50 - len));
                        len = len + (50 - len);
                        showAll = false;
                        break;
                    }
                } else {
                    // The budget was used up exactly and pieces remain, so the text is folded with
                    // no partial piece.
                    showAll = false;
                    break;
                }
            }
            // Every piece fitted, so the full text is shown and the toggle is hidden. It stays
            // hidden because folding would change nothing.
            if (showAll) {
                viewHolder.showAll = true;
                viewHolder.showAllTv.setVisibility(View.INVISIBLE);
                viewHolder.topic_subtitle.initData(userModels, topicModels, topicListBean.getInfo());
            } else {
                viewHolder.showAll = false;
                viewHolder.showAllTv.setText("查看全部>>");
                viewHolder.showAllTv.setVisibility(View.VISIBLE);
                viewHolder.topic_subtitle.initData(userModels, topicModels, text);
            }
        } else {
            // The expanded state offers "collapse" only when the raw text is long enough to have
            // been folded.
            if (topicListBean.getInfo().length() > 50) {
                viewHolder.showAllTv.setText("收起<<");
                viewHolder.showAllTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.showAllTv.setVisibility(View.INVISIBLE);
            }
            viewHolder.showAll = true;
            viewHolder.topic_subtitle.initData(userModels, topicModels, topicListBean.getInfo());
        }
    }

    /**
     * Caches a row's child views in its tag, together with that row's fold state.
     */
    class ViewHolder {
        ImageView topic_image;//用户头像
        TextView topic_name;//用户名称
        TextView topic_grade;//用户等级
        TextView topic_sub;//用户学校和发帖时间
        TextView topic_title;//帖子具体标题
        ComRichTextView topic_subtitle;//帖子概述
        MyGrideView item_grid;//图片列表
        TextView item_share;//分享
        TextView item_comment;//评论条数
        TextView item_like;//喜欢
        TextView topic_like;//关注
        LinearLayout item_comment_ll;
        LinearLayout item_share_ll;
        LinearLayout item_like_ll;//喜欢
        ImageView item_like_image;//喜欢按钮（小红心）
        RelativeLayout topic_rl;//帖子标题布局
        RelativeLayout user_rl;//头像用户名称布局
        /**
         * True while the row shows the whole body text; the toggle flips it and initRichText
         * adjusts it.
         */
        boolean showAll = false;
        TextView showAllTv;//展开、收起 内容
        MyJzvdStd videoplayer;//贴子视频
        LinearLayout item_gift_ll;//礼物点击
        ImageView sns_official;//官方账号

    }


}
