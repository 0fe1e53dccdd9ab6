/*
 * Binds each post (author, follow state, title, rich body text, counters, like state, video and
 * photo grid) into a recycled list row, and wires the row's taps to screens, listeners or the
 * share call. getView fills a ViewHolder kept in the row's tag and sets every field and listener
 * on each bind, so a reused row never keeps the previous post's state. Video thumbnails are
 * fetched on a background thread by getNetVideoBitmap and handed back through mHandler. The
 * holder's videoUrl is shared by bind and handler, so a late frame from an earlier bind is dropped
 * instead of shown on the wrong row.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.calnovik.hall.common_community.R;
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
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyGrideView;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing data read directly by getCount and getItem; the adapter keeps the caller's list, so
     * positions always index into it as it is at bind time.
     */
    private List<TopicListBean> topicListBeans;
    /**
     * Optional; when unset, taps on the follow label do nothing.
     */
    private CommunityConfig.OnAttentionListener attentionListener;//关注的点击事件
    /**
     * Optional; when unset, taps on the like area do nothing.
     */
    private CommunityConfig.OnTopicInfoListener onTopicInfoListener;//点赞的点击事件
    /**
     * Optional receiver for gift taps, given the post id; null means gift taps are ignored.
     */
    private XYCollectCallback mCallback;

    /**
     * The context is used to inflate rows, resolve colours, load images and start activities.
     */
    public SearchAdapter(Context context, List<TopicListBean> topicListBeans) {
        this.mContext = context;
        this.topicListBeans = topicListBeans;
    }
    public void setCallback(XYCollectCallback callback) {
        this.mCallback = callback;
    }
    @Override
    public int getCount() {
        return topicListBeans.size();
    }

    @Override
    public TopicListBean getItem(int i) {
        return topicListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_list, null);
            holder.topic_image = view.findViewById(R.id.topic_image);
            holder.topic_name = view.findViewById(R.id.topic_name);
            holder.topic_grade = view.findViewById(R.id.topic_grade);
            holder.topic_sub = view.findViewById(R.id.topic_sub);
            holder.topic_title = view.findViewById(R.id.topic_title);
            holder.item_grid = view.findViewById(R.id.item_grid);
            holder.item_share = view.findViewById(R.id.item_share);
            holder.item_comment = view.findViewById(R.id.item_comment);
            holder.item_like = view.findViewById(R.id.item_like);
            holder.item_like_image = view.findViewById(R.id.item_like_image);
            holder.topic_like = view.findViewById(R.id.topic_like);
            holder.topic_subtitle = view.findViewById(R.id.topic_subtitle);
            holder.item_share_ll = view.findViewById(R.id.item_share_ll);
            holder.item_comment_ll = view.findViewById(R.id.item_comment_ll);
            holder.item_like_ll = view.findViewById(R.id.item_like_ll);
            holder.topic_rl = view.findViewById(R.id.topic_rl);
            holder.user_rl = view.findViewById(R.id.user_rl);
            holder.videoplayer = view.findViewById(R.id.videoplayer);
            holder.item_gift_ll = view.findViewById(R.id.item_gift_ll);
            holder.official =  view.findViewById(R.id.official);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Captured as final so every listener built below refers to this bind's post, not to
        // whatever the row shows later.
        final TopicListBean topicListBean = getItem(position);
        GlideManager.getInstance().setCommonPhoto(holder.topic_image, R.drawable.community_default, mContext, topicListBean.getAvatar(), false);
        holder.topic_name.setText(topicListBean.getUser_name());
        holder.topic_grade.setText("Lv." + topicListBean.getGrade());
        holder.topic_sub.setText(topicListBean.getCollege_name() + " | " + topicListBean.getCreated_at());
        holder.official.setVisibility(topicListBean.getIsOfficial() == 1 ? View.VISIBLE : View.GONE);
        // Follow label: is_attention "0" gives the red follow text, any other value gives the grey
        // followed text.
        if (topicListBean.getIs_attention().equals("0")) {
            holder.topic_like.setText("+关注");
            holder.topic_like.setTextColor(Color.parseColor("#db4f4f"));
        } else {
            holder.topic_like.setText("已关注");
            holder.topic_like.setTextColor(mContext.getResources().getColor(R.color.main_bg_grey_87));
        }
        // Runs after the follow label is set, so anything it changes on the label, given the
        // author id, takes effect over the values just set.
        AttentionUtils.Instance().compareId(topicListBean.getUser_id(), holder.topic_like);
        // An empty or null title hides the title view so no blank line is left in the row.
        if (TextUtils.isEmpty(topicListBean.getTitle())) {
            holder.topic_title.setVisibility(View.GONE);
        } else {
            holder.topic_title.setVisibility(View.VISIBLE);
            holder.topic_title.setText(topicListBean.getTitle());
        }

        // The rich text view gets its mentions and topics before the counters below are filled.
        initRichText(holder, topicListBean);

        // A count of "0" shows the action word instead of a number; any other string is shown as
        // is.
        if (topicListBean.getShare_count().equals("0")) {
            holder.item_share.setText("分享");
        } else {
            holder.item_share.setText(topicListBean.getShare_count());
        }
        if (topicListBean.getComment_count().equals("0")) {
            holder.item_comment.setText("评论");
        } else {
            holder.item_comment.setText(topicListBean.getComment_count());
        }
        //  根据是否已点赞设置点赞状态

        if (topicListBean.getIs_praise().equals("0")) {
            // is_praise "0" leaves the heart unselected with grey count text; any other value
            // selects it and turns the count red.
            holder.item_like_image.setSelected(false);
            holder.item_like.setTextColor(mContext.getResources().getColor(R.color.main_text_grey_7c));
        } else {
            holder.item_like_image.setSelected(true);
            holder.item_like.setTextColor(Color.RED);
        }

        // When the row is reused for a different video URL, the old thumbnail is cleared first so
        // the previous post's frame never flashes on this post.
        if (!TextUtils.equals(holder.videoUrl, topicListBean.getVideo_url()))
            holder.videoplayer.thumbImageView.setImageBitmap(null);
        // Recorded before the fetch starts; mHandler compares against it to decide whether a
        // returned frame still belongs to this row.
        holder.videoUrl = topicListBean.getVideo_url();
        // Null or empty URL hides the player; otherwise the player is set up and a thumbnail fetch
        // is started on every bind.
        if (topicListBean.getVideo_url() == null || topicListBean.getVideo_url().equals("")) {
            holder.videoplayer.setVisibility(View.GONE);
        } else {
            holder.videoplayer.setVisibility(View.VISIBLE);
            holder.videoplayer.setUp(topicListBean.getVideo_url(), "");
            getNetVideoBitmap(topicListBean.getVideo_url(), holder);
        }

        holder.item_like.setText(topicListBean.getPraise_count());
        // A fresh PhotoAdapter is made on each bind with this post's image list; a null or empty
        // list hides the grid.
        if (topicListBean.getImages_url() == null || topicListBean.getImages_url().size() == 0) {
            holder.item_grid.setVisibility(View.GONE);
        } else {
            holder.item_grid.setVisibility(View.VISIBLE);
            PhotoAdapter photoAdapter = new PhotoAdapter(topicListBean.getImages_url(), mContext);
            holder.item_grid.setAdapter(photoAdapter);
        }

        AttentionUtils.Instance().compareId(topicListBean.getUser_id(), holder.topic_like);
        holder.item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the photo viewer at the tapped image's index within this post's image
                // list.
                ISLookConfig setting = new ISLookConfig.Builder()
                        .setLock(false)
                        .setStartNum(position)
                        .setPhotoPaths(topicListBean.getImages_url())
                        .build();

                ISNav.getInstance().toLookPhotoActivity(mContext, setting);

            }
        });
        // Replaced on each bind so taps in the rich text always act on this row's current post.
        holder.topic_subtitle.setCall(new TopicCall() {
            @Override
            public void OncliTopic(String content, String topicBeanId) {
                // A topic tap opens the topic detail screen keyed by the topic id under "groupId".
                ToActivityUtil.newInsance().toNextActivity(mContext, TopicDetalisActivity.class, new String[][]{{"groupId", topicBeanId}});

            }

            @Override
            public void OncliAt(String content, String uid) {
                // A mention tap opens the mentioned user's profile.
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid", uid);
                mContext.startActivity(intent);
            }

            @Override
            public void OncliZc(String content) {
                // Opens the post detail screen, the same target as tapping the body area.
                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class, new String[][]{{"topicId", topicListBean.getId()}});
            }

            // Link and phone taps are accepted but do nothing.
            @Override
            public void OncliLink(String content) {

            }

            @Override
            public void OncliPhone(String content) {
            }
        });
        holder.topic_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (attentionListener == null) return;
                // Passes the row position and author id so the listener can update the follow
                // state of the matching item.
                attentionListener.setAttentionListener(position, topicListBean.getUser_id());
            }
        });
        holder.item_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTopicInfoListener == null) return;
                // Passes the row position and post id; the like state itself is only redrawn on a
                // later bind.
                onTopicInfoListener.setTopicInfoListener(position, topicListBean.getId());

            }
        });
        holder.user_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid", topicListBean.getUser_id());
                mContext.startActivity(intent);
            }
        });
        // Tapping the post body opens its detail screen with the post id as "topicId".
        holder.topic_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class, new String[][]{{"topicId", topicListBean.getId()}});
            }
        });
        holder.item_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title;
                String content;
                // Empty title or body falls back to a fixed text; otherwise emoji tokens are
                // removed and the result is cut to 15 characters for the title and 30 for the
                // content.
                if(topicListBean.getTitle().isEmpty()){
                    title="晨曦学堂";
                }else{
                    title=getNoEmojiText(topicListBean.getTitle(),15);
                }
                if(topicListBean.getInfo().isEmpty()){
                    content="晨曦学堂";
                }else{
                    content=getNoEmojiText(topicListBean.getInfo(),30);
                }
                // The shared link carries the post id as a query parameter.
                ShapeUtils.Instance().startShape(title,content, "http://h5.community.example/outside/shequshare.html?id="+topicListBean.getId()+"&top_ishow=1");
            }
        });
        holder.item_gift_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on a gift tap until setCallback has supplied a receiver.
                if(mCallback!=null){
                    mCallback.onGiftCallback(topicListBean.getId());
                }
            }
        });
        return view;
    }

    /**
     * 过滤掉表情文字（如[u401]），最多保留wordCount个字
     */
    private String getNoEmojiText(String contentOld,int wordCount){
        // Counts characters kept so far; the loop stops once it reaches wordCount.
        Integer wordNums=0;
        StringBuilder content=new StringBuilder();
        // Splitting on the token pattern removes every bracketed "u4" plus two digits token; empty
        // pieces, from adjacent tokens or a leading one, are skipped below.
        String[] splitContents=contentOld.split("\\[u4[0-9]{2}\\]");
        for(int i=0;i<splitContents.length;i++){
            if(wordNums>=wordCount){
                break;
            }
            if(splitContents[i].length()>0){
                // A piece that would pass the limit is cut to fit exactly, e.g. "ab[u401]cdef"
                // with wordCount 4 keeps "ab" (2), then 2+4>4 so only "cd" is added, giving
                // "abcd".
                if(wordNums+splitContents[i].length()>wordCount){
                    content.append(splitContents[i],0,wordCount-wordNums);
                    wordNums+=(wordCount-wordNums);
                    break;
                }else{
                    content.append(splitContents[i]);
                    wordNums+=splitContents[i].length();
                }
            }
        }
        // Length is counted in Java chars, so a character outside the basic plane uses two of the
        // allowed slots.
        return content.toString();
    }
    /**
     * Holds the row's child views plus the video URL it is currently bound to; stored in the row's
     * tag.
     */
    class ViewHolder {
        ImageView topic_image;
        TextView topic_name;
        TextView topic_grade;
        TextView topic_sub;
        TextView topic_title;
        ComRichTextView topic_subtitle;
        MyGrideView item_grid;
        TextView item_share;
        TextView item_comment;
        TextView item_like;
        TextView topic_like;
        ImageView item_like_image;
        LinearLayout item_share_ll, item_comment_ll, item_like_ll,item_gift_ll;
        RelativeLayout topic_rl, user_rl;
        MyJzvdStd videoplayer;
        ImageView official;
        /**
         * Null until the first bind; set on every bind, including to null for posts without video.
         */
        String videoUrl;
    }

    public void setOnTopicInfoListener(CommunityConfig.OnTopicInfoListener onTopicInfoListener) {
        this.onTopicInfoListener = onTopicInfoListener;
    }

    public void setOnAttentionListener(CommunityConfig.OnAttentionListener attentionListener1) {
        this.attentionListener = attentionListener1;
    }

    /**
     * Converts the post's topic and user lists into the rich text view's models, then hands them
     * over with the body text.
     */
    private void initRichText(ViewHolder holder, TopicListBean topicListBean) {
        List<UserModel> userModels = new ArrayList<>();
        List<TopicModel> topicModels = new ArrayList<>();

        // A null or empty topic list yields an empty model list rather than skipping initData.
        if (topicListBean.getGambit_url() != null && topicListBean.getGambit_url().size() > 0) {
            for (int i = 0; i < topicListBean.getGambit_url().size(); i++) {
                TopicModel topicModel = new TopicModel();
                // Every "#" is stripped from the topic title, so "#news#" becomes "news".
                String title = topicListBean.getGambit_url().get(i).getTitle().replace("#", "");
                topicModel.setTopicName(title);
                topicModel.setTopicId(topicListBean.getGambit_url().get(i).getId());
                topicModels.add(topicModel);
            }
        }
        // Each mentioned user becomes a model with the user's name and id.
        if (topicListBean.getUsers_url() != null && topicListBean.getUsers_url().size() > 0) {
            for (int i = 0; i < topicListBean.getUsers_url().size(); i++) {
                UserModel userModel = new UserModel();
                userModel.setUser_name(topicListBean.getUsers_url().get(i).getUser_name());
                userModel.setUser_id(topicListBean.getUsers_url().get(i).getId());
                userModels.add(userModel);
            }

        }
        holder.topic_subtitle.initData(userModels, topicModels, topicListBean.getInfo());
    }

    // 使用Handler处理子线程返回的bitmap
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only messages with what == 1, the value getNetVideoBitmap sends, are handled.
            if (msg.what == 1) {
                Bitmap bp = msg.getData().getParcelable("msg");
                ViewHolder hd = (ViewHolder) msg.obj;
                // The frame is applied only if the holder is still bound to the URL it was fetched
                // for; if the row was rebound in the meantime, the frame is discarded.
                if (TextUtils.equals(msg.getData().getString("url"), hd.videoUrl)) {
                    hd.videoplayer.thumbImageView.setImageBitmap(bp); // hd是ViewHolder的实例
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * 获取网络视频第一帧图片
     */
    private void getNetVideoBitmap(final String videoUrl, final ViewHolder hd) {

        // A new thread is started for each call, and every bind of a video row makes one call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Released in the finally block whether or not the frame is obtained.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // setDataSource is given the network URL and an empty header map; any failure here
                // or in frame extraction is only logged, so the thumbnail stays cleared.
                try {
                    // 根据视频地址获取缩略图
                    retriever.setDataSource(videoUrl, new HashMap());
                    // 获得第一帧图片
                    bitmap = retriever.getFrameAtTime();
                    // 将Bitmap传给handler
                    Message m = new Message();
                    m.what = 1;
                    // The holder travels with the message, and the URL goes in the bundle, so the
                    // main-thread handler can check that they still match.
                    m.obj = hd; // 在handler中转回ViewHolder
                    Bundle b = new Bundle();
                    b.putParcelable("msg", bitmap);
                    b.putString("url", videoUrl);
                    m.setData(b);
                    // A null frame is still sent, and it clears the thumbnail if the URL still
                    // matches.
                    mHandler.sendMessage(m);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
