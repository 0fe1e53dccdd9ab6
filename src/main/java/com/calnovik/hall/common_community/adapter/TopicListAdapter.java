/*
 * Binds a list of TopicListBean posts to recycled list rows, caching each row's views in a
 * ViewHolder stored as the row's tag. getView fills in the author, counters, follow and like
 * state, image grid, video player and rich-text body, then wires click handlers. Some handlers
 * open screens directly; others pass the position and ids to listeners or a callback the host
 * sets, and clicks are ignored while those are null. Video thumbnails are decoded on worker
 * threads and posted back through mHandler, which drops frames whose URL no longer matches the
 * holder. initRichText collapses bodies longer than 50 counted characters, counting each [u4NN]
 * code as one character, and keeps the expanded state on the holder.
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

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyGrideView;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帖子列表
 */
public class TopicListAdapter extends BaseAdapter {

    /**
     * Used for inflation, resources, image loading and starting every screen the row opens.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so getCount and getItem always read the caller's current
     * list; the host must call notifyDataSetChanged after changing it.
     */
    private List<TopicListBean> topicListBeans;

    /**
     * Receives the row position and post id when the like area is tapped; while null, like taps do
     * nothing.
     */
    private CommunityConfig.OnTopicInfoListener onTopicInfoListener;

    /**
     * Receives the row position and author user id when the follow button is tapped; while null,
     * those taps do nothing.
     */
    private CommunityConfig.OnAttentionListener attentionListener;

    /**
     * Built without an explicit Looper, so it runs on the looper of the thread that constructs the
     * adapter; construct it on the main thread so setImageBitmap runs there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 1 is the only message type sent. obj is the ViewHolder passed when the decode
            // started, and the frame is set only if that holder still shows the same video.
            if (msg.what == 1) {
                Bitmap bitmap = msg.getData().getParcelable("msg");
                ViewHolder holder = (ViewHolder) msg.obj;
                // Rows are recycled, so the holder may already show another post when the frame
                // arrives. For example, if row A started decoding url1 and was rebound to url2,
                // videoUrl is url2 and the url1 frame is dropped.
                if (TextUtils.equals(holder.videoUrl, msg.getData().getString("url"))) {
                    holder.videoplayer.thumbImageView.setImageBitmap(bitmap);
                }
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    public TopicListAdapter(Context mContext, List<TopicListBean> topicListBeans) {
        this.mContext = mContext;
        this.topicListBeans = topicListBeans;
    }

    @Override
    public int getCount() {
        return topicListBeans.size();
    }

    @Override
    public TopicListBean getItem(int position) {
        return topicListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated with a null root, and all child views are looked up once and cached in
        // the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_list, null);
            holder.topic_image = convertView.findViewById(R.id.topic_image);
            holder.topic_name = convertView.findViewById(R.id.topic_name);
            holder.topic_grade = convertView.findViewById(R.id.topic_grade);
            holder.topic_sub = convertView.findViewById(R.id.topic_sub);
            holder.topic_title = convertView.findViewById(R.id.topic_title);
            holder.topic_subtitle = convertView.findViewById(R.id.topic_subtitle);
            holder.item_grid = convertView.findViewById(R.id.item_grid);
            holder.item_share = convertView.findViewById(R.id.item_share);
            holder.item_comment = convertView.findViewById(R.id.item_comment);
            holder.item_like = convertView.findViewById(R.id.item_like);
            holder.topic_like = convertView.findViewById(R.id.topic_like);
            holder.item_like_image = convertView.findViewById(R.id.item_like_image);
            holder.item_share_ll = convertView.findViewById(R.id.item_share_ll);
            holder.item_comment_ll = convertView.findViewById(R.id.item_comment_ll);
            holder.item_like_ll = convertView.findViewById(R.id.item_like_ll);
            holder.topic_rl = convertView.findViewById(R.id.topic_rl);
            holder.user_rl = convertView.findViewById(R.id.user_rl);
            holder.videoplayer = convertView.findViewById(R.id.videoplayer);
            holder.item_gift_ll = convertView.findViewById(R.id.item_gift_ll);
            holder.showAllTv = convertView.findViewById(R.id.show_all);
            holder.official = convertView.findViewById(R.id.official);
            holder.showAll = false;
            convertView.setTag(holder);
        } else {
            // The recycled holder still carries the previous post's expanded state, so it is reset
            // so that each newly bound post starts collapsed.
            holder = (ViewHolder) convertView.getTag();
            // 切换item时,恢复默认状态
            holder.showAll = false;
        }

        TopicListBean topicListBean = getItem(position);
        // Shows community_default as the placeholder while the avatar loads.
        GlideManager.getInstance().setCommonPhoto(holder.topic_image, R.drawable.community_default, mContext, topicListBean.getAvatar(), false);
        holder.topic_name.setText(topicListBean.getUser_name());
        holder.topic_grade.setText("Lv." + topicListBean.getGrade());
        // Renders as, for example, "College | 2 hours ago", using whatever created_at string the
        // bean holds.
        holder.topic_sub.setText(topicListBean.getCollege_name() + " | " + topicListBean.getCreated_at());

        /*是否显示官方标志，1为官方*/
        if (topicListBean.getIsOfficial() == 1) {
            holder.official.setVisibility(View.VISIBLE);
        } else {
            holder.official.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(topicListBean.getTitle())) {
            holder.topic_title.setVisibility(View.GONE);
        } else {
            holder.topic_title.setVisibility(View.VISIBLE);
            holder.topic_title.setText(topicListBean.getTitle());
        }
        // holder is reassigned above and so is not effectively final; this final copy lets the
        // anonymous listeners below capture it.
        final ViewHolder mholder = holder;
        // Besides the body text, this sets holder.showAll and the label and visibility of the
        // expand toggle.
        initRichText(mholder, topicListBean);
        // Counts arrive as strings, and "0" shows a text label in place of the number.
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
        AttentionUtils.Instance().compareId(topicListBean.getUser_id(), holder.topic_like);

        /*是否帖子用户已关注*/
        if (topicListBean.getIs_attention().equals("0")) {
            holder.topic_like.setText("+关注");
            holder.topic_like.setTextColor(Color.parseColor("#db4f4f"));
        } else {
            holder.topic_like.setText("已关注");
            holder.topic_like.setTextColor(mContext.getResources().getColor(R.color.main_bg_grey_87));
        }

        // The like icon's selected state and the count's color follow is_praise, again with "0"
        // meaning not liked.
        if (topicListBean.getIs_praise().equals("0")) {
            holder.item_like_image.setSelected(false);
            holder.item_like.setTextColor(mContext.getResources().getColor(R.color.main_text_grey_7c));
        } else {
            holder.item_like_image.setSelected(true);
            holder.item_like.setTextColor(Color.RED);
        }

        // The old thumbnail is cleared only when the URL changes, so rebinding the same post keeps
        // its frame while a different post never shows the previous post's frame during its
        // decode.
        if (!TextUtils.equals(holder.videoUrl, topicListBean.getVideo_url()))
            holder.videoplayer.thumbImageView.setImageBitmap(null);
        // Recorded before the decode starts so that mHandler can compare against it when the frame
        // arrives.
        holder.videoUrl = topicListBean.getVideo_url();
        // A null or empty URL hides the player.
        if (topicListBean.getVideo_url() != null && !topicListBean.getVideo_url().equals("")) {
            holder.videoplayer.setVisibility(View.VISIBLE);
            holder.videoplayer.setUp(topicListBean.getVideo_url(), "");
            // Each bind of a row with a video starts a new decode thread, even when the URL has
            // not changed.
            getNetVideoBitmap(topicListBean.getVideo_url(), mholder);
        } else {
            holder.videoplayer.setVisibility(View.GONE);
        }

        holder.item_like.setText(topicListBean.getPraise_count());


        // A null or empty image list hides the grid; otherwise it gets a new PhotoAdapter on each
        // bind.
        if (topicListBean.getImages_url() == null || topicListBean.getImages_url().size() == 0) {
            holder.item_grid.setVisibility(View.GONE);
        } else {
            holder.item_grid.setVisibility(View.VISIBLE);
            holder.item_grid.setAdapter(new PhotoAdapter(topicListBean.getImages_url(), mContext));
        }

        holder.item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the tapped cell index, which shadows the row position, so the
                // viewer opens at that image with all of the post's images.
                ISLookConfig config = new ISLookConfig.Builder().setLock(false).setStartNum(position).setPhotoPaths(topicListBean.getImages_url()).build();
                ISNav.getInstance().toLookPhotoActivity(mContext, config);
            }
        });

        // Topic tags open topic details by groupId, mentions open the user's profile by uid, and
        // the third callback opens the post itself. Link and phone taps do nothing.
        holder.topic_subtitle.setCall(new TopicCall() {
            @Override
            public void OncliTopic(String Gambit_name, String id) {
                ToActivityUtil.newInsance().toNextActivity(mContext, TopicDetalisActivity.class, new String[][]{{"groupId", id}});
            }

            @Override
            public void OncliAt(String Users_name, String id) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid", id);
                mContext.startActivity(intent);
            }

            @Override
            public void OncliZc(String Zc_name) {
                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class, new String[][]{{"topicId", topicListBean.getId()}});
            }

            @Override
            public void OncliLink(String Link_url) {
            }

            @Override
            public void OncliPhone(String Phone_name) {

            }
        });

        // The button's text changes only after the bean's is_attention changes and the row is
        // bound again; the click itself only notifies the listener.
        holder.topic_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionListener == null) {
                    return;
                }

                attentionListener.setAttentionListener(position, topicListBean.getUser_id());
            }
        });

        // Like state is handled the same way: the listener is told, and the icon and count update
        // only on the next bind.
        holder.item_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopicInfoListener == null) {
                    return;
                }

                onTopicInfoListener.setTopicInfoListener(position, topicListBean.getId());
            }
        });

        // Tapping the author area opens that user's profile.
        holder.user_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid", topicListBean.getUser_id());
                mContext.startActivity(intent);
            }
        });

        // Tapping the post area opens the post screen keyed by its id.
        holder.topic_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class, new String[][]{{"topicId", topicListBean.getId()}});
            }
        });

        holder.item_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user, the app routes to the login screen with isAgainLogin
                // set, and nothing is shared.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                String title = null;
                String msg = null;


                // An empty title or body falls back to a fixed app-name text. Otherwise the title
                // is cut to 15 and the body to 30 characters, with emoji codes removed.
                if (topicListBean.getTitle().isEmpty()) {
                    title = "示例学堂";
                } else {
                    title = getNoEmojiText(topicListBean.getTitle(), 15);
                }

                if (topicListBean.getInfo().isEmpty()) {
                    msg = "示例学堂";
                } else {
                    msg = getNoEmojiText(topicListBean.getInfo(), 30);
                }

                // The share page URL carries the post id as a query parameter.
                ShapeUtils.Instance().startShape(title, msg, "http://share.example/outside/shequshare.html?id=" + topicListBean.getId() + "&top_ishow=1");
            }
        });
        holder.item_gift_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the post id is passed; with no callback set, the tap does nothing.
                if (mCallback != null) {
                    mCallback.onGiftCallback(topicListBean.getId() );
                }
            }
        });

        holder.showAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped and the body is redrawn, but initRichText may set showAll
                // back to true when the text fits within 50.
                mholder.showAll = !mholder.showAll;
                initRichText(mholder, topicListBean);
            }
        });

        return convertView;
    }

    private XYCollectCallback mCallback;

    public void setCallback(XYCollectCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 截取去除emoji后的字符串，最多length个字符，规定 /\[u4[0-9]{2}\]/是emoji压缩字符
     */
    private String getNoEmojiText(String text, int length) {
        // Splitting on the 6-character code pattern drops every code. For "ab[u401]cdef" with
        // length 3, arr is ["ab","cdef"]: "ab" brings count to 2, then 2+4 > 3, so only "c" is
        // taken, giving "abc".
        String[] arr = text.split("\\[u4[0-9]{2}\\]");
        Integer count = 0;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            /*已达到限定字数*/
            if (count >= length) {
                break;
            }
            /*arr是去除压缩编码后的文字，count是已截取的字符数*/
            if (arr[i].length() > 0) {
                /*从arr[i]中截取*/
                if (count + arr[i].length() > length) {
                    builder.append(arr[i], 0, length - count);
                    // count now equals length, and the loop stops.
                    count += length - count;
                    break;
                } else {
                    builder.append(arr[i]);
                    count += arr[i].length();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Each call spawns its own thread with no cancellation, and the retriever is released in
     * finally whether or not the decode succeeded.
     */
    private void getNetVideoBitmap(final String videoUrl, final ViewHolder viewHolder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    //根据url获取网络视频
                    retriever.setDataSource(videoUrl, new HashMap<String, String>());
                    Bitmap bitmap = retriever.getFrameAtTime();
                    Message message = new Message();
                    message.what = 1;
                    // The holder travels with the message so that the handler can check that it
                    // still shows this URL.
                    message.obj = viewHolder;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("msg", bitmap);
                    bundle.putString("url", videoUrl);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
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


    /**
     * One holder exists per inflated row. videoUrl and showAll belong to the row view, not to the
     * post, which is why getView resets or compares them.
     */
    class ViewHolder {
        ImageView topic_image;
        TextView topic_name, topic_grade, topic_sub, topic_title, topic_like;
        ComRichTextView topic_subtitle;
        MyGrideView item_grid;
        TextView item_share, item_comment, item_like;
        ImageView item_like_image;
        LinearLayout item_share_ll, item_comment_ll, item_like_ll, item_gift_ll;
        RelativeLayout topic_rl, user_rl;
        MyJzvdStd videoplayer;
        String videoUrl;
        TextView showAllTv;
        ImageView official;
        boolean showAll = false;
    }

    public void setOnTopicInfoListener(CommunityConfig.OnTopicInfoListener onTopicInfoListener) {
        this.onTopicInfoListener = onTopicInfoListener;
    }

    public void setOnAttentionListener(CommunityConfig.OnAttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    /**
     * Builds topic and mention models for the rich-text view and decides whether the body is
     * collapsed. The 50 limit counts each 6-character [u4NN] code as one character.
     */
    private void initRichText(ViewHolder holder, TopicListBean topicListBean) {
        List<UserModel> userModelList = new ArrayList<>();
        List<TopicModel> topicModelList = new ArrayList<>();

        if (topicListBean.getGambit_url() != null && topicListBean.getGambit_url().size() > 0) {
            for (int i = 0; i < topicListBean.getGambit_url().size(); i++) {
                TopicModel model = new TopicModel();
                // Any # characters are stripped from topic titles before display.
                model.setTopicName(topicListBean.getGambit_url().get(i).getTitle().replace("#", ""));
                model.setTopicId(topicListBean.getGambit_url().get(i).getId());
                topicModelList.add(model);
            }
        }

        if (topicListBean.getUsers_url() != null && topicListBean.getUsers_url().size() > 0) {
            for (int i = 0; i < topicListBean.getUsers_url().size(); i++) {
                UserModel model = new UserModel();
                model.setUser_name(topicListBean.getUsers_url().get(i).getUser_name());
                model.setUser_id(topicListBean.getUsers_url().get(i).getId());
                userModelList.add(model);
            }
        }
        // The test uses the raw length including codes. A body such as 40 letters plus 5 codes is
        // 70 raw characters but only 45 counted, so the loop below finishes with init true and
        // shows it in full.
        if (topicListBean.getInfo().length() > 50 && !holder.showAll) {
            /*说明原始文字 属于太长需要收起的情况,并且showAll为false，说明需要展示部分 字数应该在限定字数以内*/
            String text = ""; //记录最终需要展示的text文本
            String initText = topicListBean.getInfo(); //记录原始文本
            // arr holds the text between codes; an empty piece means a code sits at a leading or
            // back-to-back position.
            String[] arr = initText.split("\\[u4[0-9]{2}\\]");
            Integer count = 0;
            boolean init = true;
            for (int i = 0; i < arr.length; i++) {
            /*已达到限定字数*/
                if (count >= 50) {
                    init = false;
                    break;
                }
            /*arr是去除压缩编码后的文字，count是已截取的字符数*/
                if (arr[i].length() > 0) {
                    // text.length() acts as a cursor into initText. If a code starts at the
                    // cursor, its 6 characters are copied and counted as one before the piece
                    // itself.
                    if (text.length() + 6 <= initText.length() && initText.substring(text.length(), text.length() + 6).matches("\\[u4[0-9]{2}\\]")) {
                        text += initText.substring(text.length(), text.length() + 6);
                        count += 1;
                    }
                    // Worked case: 48 letters, then a code, then 10 letters. Piece 0 adds 48, so
                    // count is 48. Piece 1 first copies the code, making count 49; since 49+10 >
                    // 50, one letter is taken, count reaches 50, and the text is collapsed.
                    if (count + arr[i].length() <= 50) {
                        text += initText.substring(text.length(), text.length() + arr[i].length());
                        count += arr[i].length();
                    } else {
                        text += initText.substring(text.length(), text.length() + 50 - count);
                        count += 50 - count;
                        init = false;
                        break;
                    }
                } else {
                    /*空串说明此处有压缩编码，按6个字符截取，计为1个字*/
                    text = text + initText.substring(text.length(), text.length() + 6);
                    count += 1;
                }
            }
            // init is still true only when the loop ran out of pieces before the count reached 50.
            if (init) {
                /*文字在限定字数以内，直接全部显示，不需要按钮*/
                holder.showAll = true;
                holder.showAllTv.setVisibility(View.INVISIBLE);
                holder.topic_subtitle.initData(userModelList, topicModelList, topicListBean.getInfo());
            } else {
                holder.showAll = false;
                holder.showAllTv.setText("查看全部>>");
                holder.showAllTv.setVisibility(View.VISIBLE);
                holder.topic_subtitle.initData(userModelList, topicModelList, text);
            }
        } else {
            /*文字不长，或者showAll为true，说明需要全部展示*/
            if (topicListBean.getInfo().length() > 50) {
                holder.showAllTv.setText("收起<<");
                holder.showAllTv.setVisibility(View.VISIBLE);
            } else {
            /*不超过了特定长度*/
                holder.showAllTv.setVisibility(View.INVISIBLE);
            }
            // Marked expanded, so a later toggle tap collapses it.
            holder.showAll = true;
            holder.topic_subtitle.initData(userModelList, topicModelList, topicListBean.getInfo());
        }
    }
}
