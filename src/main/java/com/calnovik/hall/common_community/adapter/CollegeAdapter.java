/*
 * Feeds a community list view whose first row is a header and whose other rows each bind one
 * TopicListBean. getView picks the row kind through getItemViewType: position 0 goes to
 * getTopView, which fills the header from the first InfoBean and the pinned stick list, and
 * position n goes to getTopicView, which binds topicListBeans.get(n - 1) into a recycled
 * ViewHolder. initRichText renders the post body, cutting it to 50 counted units until the reader
 * expands it. Video thumbnails are grabbed on a background thread by getNetVideoBitmap and handed
 * back through mHandler, which applies a bitmap only if the row still shows the same URL. Follow,
 * like and gift taps go to listeners and a callback set by the owner; other taps open activities
 * directly.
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
import android.support.annotation.NonNull;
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
import com.calnovik.hall.common_community.bean.InfoBean;
import com.calnovik.hall.common_community.bean.StickListDataBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.call.TopicCall;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.tools.AttentionUtils;
import com.calnovik.hall.common_community.ui.CollegeSelectActivity;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.MyJzvdStd;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.calnovik.hall.common_community.ui.UserCenterActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.calnovik.hall.common_community.view.ComRichTextView;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Descibe：社区
 */

public class CollegeAdapter extends BaseAdapter {
    /**
     * Row kinds returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1,
     * here 0 and 1.
     */
    private final int TYPE_VIEW_Top = 0;
    private final int TYPE_VIEW_LIST = 1;
    private Map<String, Bitmap> mThumbMap;
    private Context mContext;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds the
     * adapter, which must have one, normally the UI thread. It receives what == 1 messages from
     * getNetVideoBitmap carrying the frame and its URL in the bundle and the target ViewHolder in
     * obj.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                Bitmap bitmap = bundle.getParcelable("msg");
                ViewHolder holder = (ViewHolder) msg.obj;
                // Rows are recycled, so by the time the frame arrives the holder may show another
                // post; comparing against holder.videoUrl drops stale frames instead of painting
                // them on the wrong row.
                if (TextUtils.equals(bundle.getString("url"), holder.videoUrl)) {
                    holder.videoplayer.thumbImageView.setImageBitmap(bitmap);
                }
            }
            return false;
        }
    });
    /**
     * The lists are kept by reference as passed in; infoBeans feeds the header, stickListDataBeans
     * the header's pinned list, and topicListBeans the rows below it.
     */
    private List<InfoBean> infoBeans;
    private List<StickListDataBean> stickListDataBeans;
    private List<TopicListBean> topicListBeans;
    /**
     * Owner-supplied hooks, each optional; taps are ignored while the matching one is null, and
     * they receive the index into topicListBeans rather than the list position.
     */
    private CommunityConfig.OnTopicInfoListener onTopicInfoListener;
    private CommunityConfig.OnAttentionListener attentionListener;
    private XYCollectCallback mCallback;

    public void setCallback(XYCollectCallback callback) {
        mCallback = callback;
    }

    public CollegeAdapter(Context context, List<InfoBean> infoBeans, List<StickListDataBean> stickListDataBeans, List<TopicListBean> topicListBeans) {
        mContext = context;
        this.infoBeans = infoBeans;
        this.stickListDataBeans = stickListDataBeans;
        this.topicListBeans = topicListBeans;
        mThumbMap = new HashMap<>();
    }

    /**
     * BaseAdapter reports one view type, so this gives 2: one for the header and one for topic
     * rows.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount() + 1;
    }

    /**
     * One extra row for the header; a null or empty topic list still yields 1 so the header is
     * shown.
     */
    @Override
    public int getCount() {
        if (topicListBeans == null) {
            return 1;
        }
        return topicListBeans.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Only position 0 is the header; every other position is a topic row, offset by one into
     * topicListBeans.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_VIEW_Top;
        }
        return TYPE_VIEW_LIST;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        int viewType = getItemViewType(i);
        if (viewType == TYPE_VIEW_Top) {
            view = getTopView(view);
        } else if (viewType == TYPE_VIEW_LIST) {
            view = getTopicView(i, view);
        }
        return view;
    }

    /**
     * Binds topicListBeans.get(i - 1) into the row for list position i, reusing the ViewHolder
     * tagged on a passed view. Every label, visibility and listener is set on each call because a
     * recycled view still holds the previous post's state; the listeners capture this call's i and
     * topicListBean.
     */
    @NonNull
    private View getTopicView(final int i, View view) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_list, null);
            holder.topic_image = (ImageView) view.findViewById(R.id.topic_image);
            holder.topic_name = (TextView) view.findViewById(R.id.topic_name);
            holder.topic_grade = (TextView) view.findViewById(R.id.topic_grade);
            holder.topic_sub = (TextView) view.findViewById(R.id.topic_sub);
            holder.topic_title = (TextView) view.findViewById(R.id.topic_title);
            holder.item_grid = (MyGrideView) view.findViewById(R.id.item_grid);
            holder.item_share = (TextView) view.findViewById(R.id.item_share);
            holder.item_comment = (TextView) view.findViewById(R.id.item_comment);
            holder.item_like = (TextView) view.findViewById(R.id.item_like);
            holder.item_like_image = (ImageView) view.findViewById(R.id.item_like_image);
            holder.topic_like = (TextView) view.findViewById(R.id.topic_like);
            holder.topic_subtitle = (ComRichTextView) view.findViewById(R.id.topic_subtitle);
            holder.item_share_ll = (LinearLayout) view.findViewById(R.id.item_share_ll);
            holder.item_comment_ll = (LinearLayout) view.findViewById(R.id.item_comment_ll);
            holder.item_like_ll = (LinearLayout) view.findViewById(R.id.item_like_ll);
            holder.topic_rl = (RelativeLayout) view.findViewById(R.id.topic_rl);
            holder.user_rl = (RelativeLayout) view.findViewById(R.id.user_rl);
            holder.videoplayer = (MyJzvdStd) view.findViewById(R.id.videoplayer);
            holder.item_gift_ll = (LinearLayout) view.findViewById(R.id.item_gift_ll);
            holder.showAllTv = (TextView) view.findViewById(R.id.show_all);
            holder.showAll = false;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // The expanded state is reset on every bind, for new and recycled rows alike, so an
            // expanded post collapses again once it scrolls away and back.
            holder.showAll = false;
        }
        // Position 1 maps to index 0 because the header takes position 0.
        final TopicListBean topicListBean = topicListBeans.get(i - 1);
        //头像
        GlideManager.getInstance().setCommonPhoto(holder.topic_image, R.drawable.community_default, mContext, topicListBean.getAvatar(), false);
        holder.topic_name.setText(topicListBean.getUser_name());
        holder.topic_grade.setText("Lv." + topicListBean.getGrade());
        holder.topic_sub.setText(topicListBean.getCreated_at());
        if (TextUtils.isEmpty(topicListBean.getTitle())) {
            holder.topic_title.setVisibility(View.GONE);
        } else {
            holder.topic_title.setVisibility(View.VISIBLE);
            holder.topic_title.setText(topicListBean.getTitle());
        }
        initRichText(holder, topicListBean);

        // A zero count shows a word label instead of the number, e.g. share_count "0" shows 分享
        // while "12" shows 12; counts are compared as strings, so a null count would throw
        // NullPointerException here.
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
        holder.topic_like.setVisibility(View.VISIBLE);
        // is_attention "0" means not following; any other value, not only "1", is treated as
        // following, and is_praise below follows the same rule.
        if (topicListBean.getIs_attention().equals("0")) {
            holder.topic_like.setText("+关注");
            holder.topic_like.setTextColor(Color.parseColor("#db4f4f"));
        } else {
            holder.topic_like.setText("已关注");
            holder.topic_like.setTextColor(mContext.getResources().getColor(R.color.main_bg_grey_87));
        }
        if (topicListBean.getIs_praise().equals("0")) {
            holder.item_like_image.setSelected(false);
            holder.item_like.setTextColor(mContext.getResources().getColor(R.color.main_text_grey_7c));
        } else {
            holder.item_like_image.setSelected(true);
            holder.item_like.setTextColor(Color.RED);
        }
        // Clearing only when the URL changed keeps an already loaded frame when the same post is
        // rebound, but stops a recycled row from showing the previous post's frame while the new
        // one loads.
        if (!TextUtils.equals(holder.videoUrl, topicListBean.getVideo_url()))
            holder.videoplayer.thumbImageView.setImageBitmap(null);
        // Recorded before the thread starts so mHandler can match the returned frame against it; a
        // null or empty URL is stored too and hides the player.
        holder.videoUrl = topicListBean.getVideo_url();
        if (topicListBean.getVideo_url() != null && !topicListBean.getVideo_url().equals("")) {
            holder.videoplayer.setVisibility(View.VISIBLE);
            holder.videoplayer.setUp(
                    topicListBean.getVideo_url()
                    , "");
            // Each bind of a row with a video starts a new extraction thread, even when the same
            // post is rebound.
            getNetVideoBitmap(topicListBean.getVideo_url(), holder);
        } else {
            holder.videoplayer.setVisibility(View.GONE);
        }
        holder.item_like.setText(topicListBean.getPraise_count());
        if (topicListBean.getImages_url() != null && topicListBean.getImages_url().size() != 0) {
            holder.item_grid.setVisibility(View.VISIBLE);
            // A new PhotoAdapter is built per bind over the bean's own image list.
            holder.item_grid.setAdapter(new PhotoAdapter(topicListBean.getImages_url(), mContext));
        } else {
            holder.item_grid.setVisibility(View.GONE);
        }
        AttentionUtils.Instance().compareId(topicListBean.getUser_id(), holder.topic_like);
        // The tapped grid index becomes the start page of the photo viewer over the same image
        // list.
        holder.item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ISLookConfig config = new ISLookConfig
                        .Builder()
                        .setLock(false)
                        .setStartNum(position)
                        .setPhotoPaths(topicListBean.getImages_url())
                        .build();
                ISNav.getInstance().toLookPhotoActivity(mContext, config);
            }
        });
        // Handles taps inside the rich body: a topic tag opens that topic by id, a mention opens
        // that user's page by uid, and OncliZc opens the whole post; link and phone taps do
        // nothing.
        holder.topic_subtitle.setCall(new TopicCall() {
            @Override
            public void OncliTopic(String title, String topicId) {
                ToActivityUtil.newInsance()
                              .toNextActivity(mContext, TopicDetalisActivity.class, new String[][]{
                                      {"groupId", topicId}
                              });
            }

            @Override
            public void OncliAt(String s, String uid) {
                //去他人中心
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid", uid);
                mContext.startActivity(intent);
            }

            @Override
            public void OncliLink(String s) {

            }

            @Override
            public void OncliPhone(String s) {

            }

            @Override
            public void OncliZc(String url) {
                ToActivityUtil.newInsance()
                              .toNextActivity(mContext, InvitationActivity.class, new String[][]{
                                      {"topicId", topicListBean.getId()}
                              });
            }
        });
        holder.topic_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionListener == null) {
                    return;
                }
                // Passes i - 1 so the listener can index topicListBeans directly.
                attentionListener.setAttentionListener(i - 1, topicListBean.getUser_id());
            }
        });
        holder.item_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopicInfoListener == null) {
                    return;
                }
                onTopicInfoListener.setTopicInfoListener(i - 1, topicListBean.getId());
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
        holder.topic_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击帖子
                ToActivityUtil.newInsance()
                              .toNextActivity(mContext, InvitationActivity.class, new String[][]{
                                      {"topicId", topicListBean.getId()}
                              });
            }
        });
        holder.item_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null login record counts as logged out and routes to the login screen by
                // ARouter path instead of sharing.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    //账户未登录
                    ARouter.getInstance().build("/public/LoginActivity")
                           .withBoolean("isAgainLogin", true)
                           .navigation();
                } else {
                    ShapeUtils.Instance()
                              .startShape("示例学堂",
                                          "示例学堂,在线学习更方便",
                                          "http://app.example/yindaoye/down.html");
                }
            }
        });
        holder.item_gift_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onGiftCallback(topicListBean.getId());
                }
            }
        });
        // Flips the expanded state and re-renders only this row's body in place, without
        // notifyDataSetChanged.
        holder.showAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.showAll = !holder.showAll;
                initRichText(holder, topicListBean);
            }
        });
        return view;
    }

    /**
     * Fills the single header row from infoBeans.get(0) and attaches a TopViewAdapter over
     * stickListDataBeans. Everything after the holder lookup sits in a try with an empty catch, so
     * an empty or null infoBeans leaves the header as inflated or as last bound, and the select,
     * my and pinned views keep the visibility the layout or an earlier bind gave them.
     */
    @NonNull
    private View getTopView(View view) {
        final TopViewHolder holder;
        if (view == null) {
            holder = new TopViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_college_item_top, null);
            holder.college_title = (TextView) view.findViewById(R.id.college_title);
            holder.college_image = (ImageView) view.findViewById(R.id.college_image);
            holder.college_count = (TextView) view.findViewById(R.id.college_num);
            holder.college_rl = (RelativeLayout) view.findViewById(R.id.college_rl);
            holder.college_listview = (MyListView) view.findViewById(R.id.college_listview);
            holder.college_my = (ImageView) view.findViewById(R.id.college_my);
            holder.college_select = (ImageView) view.findViewById(R.id.college_select);
            view.setTag(holder);
        } else {
            holder = (TopViewHolder) view.getTag();
        }
        try {
            InfoBean infoBean = infoBeans.get(0);
            holder.college_select.setVisibility(View.VISIBLE);
            holder.college_my.setVisibility(View.VISIBLE);
            GlideManager.getInstance().setCommonPhoto(holder.college_image, R.drawable.community_default, mContext, infoBean.getImage(), false);
            holder.college_title.setText(infoBean.getTitle());
            holder.college_rl.setVisibility(View.VISIBLE);
            // The pinned list gets a new adapter on each header bind, so changes to
            // stickListDataBeans show once the header is rebound.
            holder.college_listview.setAdapter(new TopViewAdapter(mContext, stickListDataBeans));
            holder.college_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToActivityUtil.newInsance()
                                  .toNextActivity(mContext, CollegeSelectActivity.class);
                }
            });
            holder.college_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast requires the pinned list's adapter to return a StickListDataBean
                    // from getItem; its post id selects the post to open.
                    StickListDataBean item = (StickListDataBean) parent.getItemAtPosition(position);
                    ToActivityUtil.newInsance()
                                  .toNextActivity(mContext, InvitationActivity.class, new String[][]{
                                          {"topicId", item.getPost_id()}
                                  });
                }
            });
            holder.college_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //我的
                    ToActivityUtil.newInsance()
                                  .toNextActivity(mContext, UserCenterActivity.class);
                }
            });
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * Click handlers read these fields at tap time, so a listener set or replaced after binding
     * still takes effect.
     */
    public void setOnTopicInfoListener(CommunityConfig.OnTopicInfoListener onTopicInfoListener) {
        this.onTopicInfoListener = onTopicInfoListener;
    }

    public void setOnAttentionListener(CommunityConfig.OnAttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    /**
     * Per-row view cache stored as the row view's tag; showAll holds whether the body is expanded,
     * and videoUrl the video whose thumbnail the row is waiting for or showing.
     */
    class ViewHolder {
        boolean showAll = false;
        ImageView topic_image;
        TextView topic_name;
        TextView topic_grade;
        TextView topic_sub;
        TextView topic_title;
        MyGrideView item_grid;
        TextView item_share;
        TextView item_comment;
        TextView item_like;
        ComRichTextView topic_subtitle;
        LinearLayout item_share_ll;
        LinearLayout item_comment_ll;
        LinearLayout item_like_ll;
        RelativeLayout topic_rl;
        RelativeLayout user_rl;
        MyJzvdStd videoplayer;
        LinearLayout item_gift_ll;
        TextView topic_like;
        ImageView item_like_image;
        TextView showAllTv;
        String videoUrl;
    }

    class TopViewHolder {
        TextView college_title;
        ImageView college_image;
        TextView college_count;
        RelativeLayout college_rl;
        MyListView college_listview;
        ImageView college_select;
        ImageView college_my;
    }

    /**
     * Builds topic and user models for the rich text and sets the body, choosing between the full
     * info and a cut version. Each match of the token pattern (bracket, u, 4, two digits, bracket:
     * six characters) counts as one unit and other characters count one each, and the body is cut
     * once 50 units are reached. E.g. a 70-character info of ten tokens then ten letters counts 20
     * units and is shown whole with the toggle hidden, while 60 plain letters are cut to the first
     * 50 with 查看全部>>.
     */
    private void initRichText(ViewHolder holder, TopicListBean topicListBean) {
        List<UserModel> userModels = new ArrayList<>();
        List<TopicModel> topicModels = new ArrayList<>();
        if (topicListBean.getGambit_url() != null && topicListBean.getGambit_url().size() > 0) {
            for (int i = 0; i < topicListBean.getGambit_url().size(); i++) {
                TopicModel topicModel = new TopicModel();
                // Hash signs are stripped from topic titles before they reach the rich text view.
                topicModel.setTopicName(topicListBean.getGambit_url()
                                                     .get(i)
                                                     .getTitle()
                                                     .replace("#", ""));
                topicModel.setTopicId(topicListBean.getGambit_url().get(i).getId());
                topicModels.add(topicModel);
            }
        }
        if (topicListBean.getUsers_url() != null && topicListBean.getUsers_url().size() > 0) {
            for (int i = 0; i < topicListBean.getUsers_url().size(); i++) {
                UserModel userModel = new UserModel();
                // Concatenating with "" turns a null user name into the text null rather than
                // passing null on.
                userModel.setUser_name("" + topicListBean.getUsers_url().get(i).getUser_name());
                userModel.setUser_id(topicListBean.getUsers_url().get(i).getId());
                userModels.add(userModel);
            }
        }
        // The cut is only tried when the raw text exceeds 50 characters and the row is collapsed;
        // raw length counts each token as six, so the unit count below can still find the text
        // fits.
        if (topicListBean.getInfo().length() > 50 && !holder.showAll) {
            String inputText = topicListBean.getInfo();
            // 按 indentifier 模式切分
            String[] tempStrArray = inputText.split("\\[u4[0-9]{2}\\]");
            // clireStr is always a prefix of inputText, so its length is the read position for the
            // next copy.
            String clireStr = "";
            Integer wordNum = 0;//限制字数
            boolean flag = true;
            for (int i = 0; i < tempStrArray.length; i++) {
                if (wordNum < 50) {
                    // An empty piece stands for a token at the read position, which is copied
                    // whole as one unit.
                    if (tempStrArray[i].length() <= 0) {
                        clireStr += inputText.substring(clireStr.length(), clireStr.length() + 6);
                        wordNum++;
                        continue;
                    } else {
                        // The token that precedes this piece is copied first and costs one word.
                        if (inputText.length() >= clireStr.length() + 6
                                && inputText.substring(clireStr.length(), clireStr.length() + 6).matches("\\[u4[0-9]{2}\\]")) {
                            clireStr += inputText.substring(clireStr.length(), clireStr.length() + 6);
                            wordNum++;
                        }
                        // A piece that fits the 50-unit budget is copied whole; otherwise only the
                        // remaining quota is taken, e.g. at wordNum 47 a 10-character piece
                        // contributes 3, and the text is marked as cut.
                        if (wordNum + tempStrArray[i].length() <= 50) {
                            clireStr += inputText.substring(clireStr.length(),
                                                            clireStr.length() + tempStrArray[i].length());
                            wordNum += tempStrArray[i].length();
                        } else {
                            clireStr += inputText.substring(clireStr.length(),
                                                            clireStr.length() + (50 - wordNum));
                            wordNum += 50 - wordNum;
                            flag = false;
                            break;
                        }
                    }
                } else {
                    // The budget ran out with pieces still left, so the text counts as cut even
                    // though no piece was split.
                    flag = false;
                    break;
                }
            }
            // flag stays true only if every piece fit, in which case the full info is shown and
            // the row counts as expanded with nothing to toggle.
            if (flag) {//文字少于等于50时
                holder.showAll = true;
                holder.showAllTv.setVisibility(View.INVISIBLE);
                holder.topic_subtitle.initData(userModels, topicModels, topicListBean.getInfo());
            } else {//文字大于50时
                holder.showAll = false;
                holder.showAllTv.setText("查看全部>>");
                holder.showAllTv.setVisibility(View.VISIBLE);
                holder.topic_subtitle.initData(userModels, topicModels, clireStr);
            }
        } else {//文字少于等于50时、holder.showAll=true显示所有信息时
            // Reached when the text is short or the row is expanded; a long expanded text offers
            // 收起<< to collapse, a short one hides the toggle, and INVISIBLE rather than GONE keeps
            // its space in the layout.
            if (topicListBean.getInfo().length() > 50) {
                holder.showAllTv.setText("收起<<");
                holder.showAllTv.setVisibility(View.VISIBLE);
            } else {
                holder.showAllTv.setVisibility(View.INVISIBLE);
            }
            holder.showAll = true;
            holder.topic_subtitle.initData(userModels, topicModels, topicListBean.getInfo());
        }
    }

    /**
     * Grabs a frame from the video at videoUrl on a new thread and posts it to mHandler as a what
     * == 1 message, with the bitmap and URL in the bundle and the holder in obj. The empty header
     * map selects the network data-source overload. On any failure the stack trace is printed and
     * nothing is posted, so the row keeps its cleared thumbnail; the retriever is released in
     * every case.
     */
    private void getNetVideoBitmap(final String videoUrl, final ViewHolder holder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    //根据url获取bitmap格式数据
                    retriever.setDataSource(videoUrl, new HashMap<String, String>());
                    // With no time argument the retriever picks a representative frame of its own
                    // choosing.
                    Bitmap bitmap = retriever.getFrameAtTime();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = holder;
                    Bundle bundle = new Bundle();
                    //这里使用了Bundle传递数据
                    bundle.putParcelable("msg", bitmap);
                    bundle.putString("url", videoUrl);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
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
