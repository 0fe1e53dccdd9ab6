/*
 * Builds the rows of a community feed list: an optional header row holding a horizontal strip of
 * recommended items, then one row per topic post, or a single placeholder row when the post list
 * is flagged empty. getCount, getItemViewType and getView all read the same two flags, isClose and
 * isEmpty, so the header's presence shifts every post row by one position. getView sends each row
 * to a type-specific builder. Post rows get rich text with a collapse/expand toggle, an image
 * grid, a video player whose first-frame thumbnail is fetched on a worker thread and handed back
 * through a Handler, and click handlers that open other screens or call listeners set from
 * outside.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.RecommendListBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.call.TopicCall;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.MyJzvdStd;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.calnovik.hall.common_community.view.ComRichTextView;
import com.calnovik.hall.common_community.view.SpacesItemDecoration;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.wb.baselib.image.GlideManager;
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MyGrideView;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supplies the list with three row kinds. A post row's data index is its position minus one while
 * the header is shown, and equal to its position once the header is closed.
 */
public class AttentionAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecommendListBean> recommendListBean;
    private List<TopicListBean> topicListBeans;
    /**
     * Row type ids returned by getItemViewType; the values stay below getViewTypeCount so the list
     * can recycle views per type.
     */
    private final int TYPE_VIEW_STUB = 0;
    private final int TYPE_VIEW_LIST = 1;
    private final int TYPE_VIEW_EMPTY = 2;
    /**
     * Static, so once one adapter closes the header it stays closed for every instance of this
     * class in the process.
     */
    private static boolean isClose = false;
    /**
     * Set only through setListIsEmpty and never cleared here, so the placeholder row stays until a
     * new adapter is made.
     */
    private boolean isEmpty = false;//话题列表是否为空
    /**
     * Holds the strip adapter created at the latest header bind; setRefreshData depends on it
     * having been assigned.
     */
    private StubRecyclerAdapter recyclerAdapter;
    private CommunityConfig.OnTopicInfoListener onTopicInfoListener;
    private CommunityConfig.OnAttentionListener attentionListener;
    /**
     * Receives the post id when a row's gift area is tapped; may stay null, in which case the tap
     * does nothing.
     */
    private XYCollectCallback mCallback;

    public AttentionAdapter(Context context, List<RecommendListBean> recommendListBean, List<TopicListBean> topicListBeans) {
        mContext = context;
        this.recommendListBean = recommendListBean;
        this.topicListBeans = topicListBeans;
    }

    public void setCallback(XYCollectCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Header open adds one row: open and empty gives 2 (header plus placeholder), open with 5
     * posts gives 6; closed gives 1 or 5.
     */
    @Override
    public int getCount() {
        if (isClose) {
            if (isEmpty)
                return 1;
            else
                return topicListBeans.size();
        } else {
            if (isEmpty)
                return 2;
            else
                return topicListBeans.size() + 1;
        }
    }

    /**
     * Returns null for every position; rows read their data from topicListBeans by position
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Position 0 is the header only while it is open; when closed, every row, position 0 included,
     * is a post or the placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        if (isClose) {
            if (isEmpty)//话题列表数据为空
                return TYPE_VIEW_EMPTY;
            else//话题列表数据不为空
                return TYPE_VIEW_LIST;
        } else {
            if (position == 0)//推荐列表
                return TYPE_VIEW_STUB;
            if (isEmpty)//话题列表数据为空
                return TYPE_VIEW_EMPTY;
            else//话题列表数据不为空
                return TYPE_VIEW_LIST;
        }
    }

    /**
     * Two types are declared when the header is closed and the list has posts, otherwise three.
     * The count stays larger than every id the current state can return.
     */
    @Override
    public int getViewTypeCount() {
        if (isClose && isEmpty)
            return 3;
        else if (isClose)
            return 2;
        else
            return 3;
    }

    /**
     * Dispatches on row type. The placeholder layout is inflated anew on every call and never
     * reuses convertView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == TYPE_VIEW_STUB) {
            convertView = getAttentionView(convertView);
        } else if (getItemViewType(position) == TYPE_VIEW_LIST) {
            convertView = getTopicView(position, convertView);
        } else if (getItemViewType(position) == TYPE_VIEW_EMPTY) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_list_none, null);
            RelativeLayout empty_rl = convertView.findViewById(R.id.empty_rl);
            empty_rl.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Binds one post row, reusing the ViewHolder stored in the view's tag when the list passes a
     * recycled view.
     */
    @NonNull
    private View getTopicView(final int position, View convertView) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_list, null);
            viewHolder.topic_image = (ImageView) convertView.findViewById(R.id.topic_image);
            viewHolder.topic_name = (TextView) convertView.findViewById(R.id.topic_name);
            viewHolder.topic_grade = (TextView) convertView.findViewById(R.id.topic_grade);
            viewHolder.topic_sub = (TextView) convertView.findViewById(R.id.topic_sub);
            viewHolder.topic_title = (TextView) convertView.findViewById(R.id.topic_title);
            viewHolder.topic_subtitle = (ComRichTextView) convertView.findViewById(R.id.topic_subtitle);
            viewHolder.item_grid = (MyGrideView) convertView.findViewById(R.id.item_grid);
            viewHolder.item_share = (TextView) convertView.findViewById(R.id.item_share);
            viewHolder.item_comment = (TextView) convertView.findViewById(R.id.item_comment);
            viewHolder.item_like = (TextView) convertView.findViewById(R.id.item_like);
            viewHolder.item_like_image = (ImageView) convertView.findViewById(R.id.item_like_image);
            viewHolder.item_share_ll = (LinearLayout) convertView.findViewById(R.id.item_share_ll);
            viewHolder.item_comment_ll = (LinearLayout) convertView.findViewById(R.id.item_comment_ll);
            viewHolder.item_like_ll = (LinearLayout) convertView.findViewById(R.id.item_like_ll);
            viewHolder.topic_rl = (RelativeLayout) convertView.findViewById(R.id.topic_rl);
            viewHolder.user_rl = (RelativeLayout) convertView.findViewById(R.id.user_rl);
            viewHolder.videoplayer = (MyJzvdStd) convertView.findViewById(R.id.videoplayer);
            viewHolder.item_gift_ll = (LinearLayout) convertView.findViewById(R.id.item_gift_ll);
            viewHolder.showAllTv = (TextView) convertView.findViewById(R.id.show_all);
            viewHolder.official = convertView.findViewById(R.id.official);
            // Each bind resets showAll, so a recycled row always starts collapsed rather than
            // keeping the expanded state of the post it showed before.
            viewHolder.showAll = false;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.showAll = false;
        }
        // Subtracts one for the header row while it is open; e.g. with the header open, position 3
        // shows topicListBeans.get(2).
        final TopicListBean topicListBean;
        if (isClose)
            topicListBean = topicListBeans.get(position);
        else
            topicListBean = topicListBeans.get(position - 1);
        GlideManager.getInstance().setRoundPhoto(viewHolder.topic_image, R.drawable.community_default, mContext, topicListBean.getAvatar(), 4);
        viewHolder.topic_name.setText(topicListBean.getUser_name());
        viewHolder.topic_grade.setText("Lv." + topicListBean.getGrade());//等级
        viewHolder.topic_sub.setText(topicListBean.getCollege_name() + " | " + topicListBean.getCreated_at());
        viewHolder.official.setVisibility(topicListBean.getIsOfficial()==1?View.VISIBLE:View.GONE);
        if (TextUtils.isEmpty(topicListBean.getTitle())) {//标题隐藏
            viewHolder.topic_title.setVisibility(View.GONE);
        } else {//标题显示
            viewHolder.topic_title.setVisibility(View.VISIBLE);
            viewHolder.topic_title.setText(topicListBean.getTitle());
        }
        // Re-enables the toggle text before initRichText decides whether to show it.
        viewHolder.showAllTv.setEnabled(true);
        viewHolder.showAllTv.setClickable(true);
        initRichText(viewHolder, topicListBean);

        //分享
        if (topicListBean.getShare_count().equals("0")) {
            viewHolder.item_share.setText("分享");
        } else {
            viewHolder.item_share.setText(topicListBean.getShare_count());
        }

        //评论
        if (topicListBean.getComment_count().equals("0")) {
            viewHolder.item_comment.setText("评论");
        } else {
            viewHolder.item_comment.setText(topicListBean.getComment_count());
        }

        //点赞
        if (topicListBean.getIs_praise().equals("0")) {//是否赞过
            viewHolder.item_like_image.setSelected(false);
            viewHolder.item_like.setTextColor(mContext.getResources().getColor(R.color.main_text_grey_7c));
        } else {
            viewHolder.item_like_image.setSelected(true);
            viewHolder.item_like.setTextColor(Color.RED);
        }
        viewHolder.item_like.setText(topicListBean.getPraise_count());

        // Grid is hidden when the image list is null or empty, shown otherwise.
        if (topicListBean.getImages_url() == null || topicListBean.getImages_url().size() == 0) {//是否含图片
            viewHolder.item_grid.setVisibility(View.GONE);
        } else {
            viewHolder.item_grid.setVisibility(View.VISIBLE);
            viewHolder.item_grid.setAdapter(new GridAdapter(mContext, topicListBean.getImages_url()));
        }

        //播放视频
        if (!TextUtils.equals(viewHolder.videoUrl, topicListBean.getVideo_url()))
            viewHolder.videoplayer.thumbImageView.setImageBitmap(null);
        // Stored before the async fetch; the Handler compares against it to drop frames that
        // arrive after the row was recycled for another post.
        viewHolder.videoUrl = topicListBean.getVideo_url();
        if (topicListBean.getVideo_url() == null || topicListBean.getVideo_url().equals("")) {//是否播放视频
            viewHolder.videoplayer.setVisibility(View.GONE);
        } else {
            viewHolder.videoplayer.setVisibility(View.VISIBLE);
            viewHolder.videoplayer.setUp(topicListBean.getVideo_url(), "");
            // Starts a new background thread on every bind that has a video URL.
            getNetVideoBitmap(topicListBean.getVideo_url(),viewHolder);
        }

        // Runs after the grid block above, so a PhotoAdapter is the adapter the grid is left with.
        if (topicListBean.getImages_url() == null || topicListBean.getImages_url().size() == 0) {//是否含图片
            viewHolder.item_grid.setVisibility(View.GONE);
        } else {
            viewHolder.item_grid.setVisibility(View.VISIBLE);
            viewHolder.item_grid.setAdapter(new PhotoAdapter(topicListBean.getImages_url(), mContext));
        }

        // Opens the photo viewer at the tapped image, with the post's full image list.
        viewHolder.item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ISLookConfig config = new ISLookConfig.Builder()
                        .setLock(false)
                        .setStartNum(position)
                        .setPhotoPaths(topicListBean.getImages_url())
                        .build();
                ISNav.getInstance().toLookPhotoActivity(mContext, config);
            }
        });

        // Attaches the share, like, user and detail click handlers for this row.
        this.setInfoListener(viewHolder, position, topicListBean);
        // Link taps inside the rich text: a mention opens that user's profile by id, a topic tag
        // opens the topic detail screen, and the handler for the third link kind opens this post's
        // invitation screen with is_pctext set to "0". Phone and plain link taps do nothing.
        viewHolder.topic_subtitle.setCall(new TopicCall() {
            @Override
            public void OncliAt(String name, String id) {
                Intent intent=new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid",id);
                mContext.startActivity(intent);
            }

            @Override
            public void OncliPhone(String phone) {

            }

            @Override
            public void OncliTopic(String title, String id) {
                ToActivityUtil.newInsance().toNextActivity(mContext, TopicDetalisActivity.class
                        , new String[][]{{"groupId", id}});
            }

            @Override
            public void OncliZc(String title) {
                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class,
                        new String[][]{{"topicId", topicListBean.getId()}, {"is_pctext", "0"}});
            }

            @Override
            public void OncliLink(String id) {

            }
        });
        viewHolder.item_gift_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null)
                    mCallback.onGiftCallback(topicListBean.getId());
            }
        });

        // Flips the expand state and re-renders the text in place; initRichText then sets the
        // toggle label to match.
        viewHolder.showAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.showAll = !viewHolder.showAll;
                initRichText(viewHolder, topicListBean);
            }
        });
        return convertView;
    }

    /**
     * Splits on the placeholder pattern, drops the placeholders and joins the remaining text until
     * length characters are reached. Example: "ab[u401]cdef" with length 4 gives parts "ab" and
     * "cdef", appends "ab", then cuts "cdef" to "cd", returning "abcd". Empty parts, such as one
     * before a leading placeholder, are skipped.
     */
    private String getNoEmojiText(String str, int length) {
        String regex = "\\[u4[0-9]{2}\\]";//emoji占位符
        String[] parts = str.split(regex);
        Integer indexInFront = 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (indexInFront < length) {
                if (parts[i].length() > 0) {
                    if (indexInFront + parts[i].length() > length) {
                        sb.append(parts[i].substring(0, length - indexInFront));
                        indexInFront = indexInFront + (length - indexInFront);
                        break;
                    }
                    sb.append(parts[i]);
                    indexInFront = indexInFront + parts[i].length();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Rebuilds the mention and topic lists from the post, then shows either the full text or a
     * prefix of about 50 visible characters, counting each placeholder as one character where the
     * loop counts it.
     */
    private void initRichText(ViewHolder viewHolder, TopicListBean topicListBean) {

        List<UserModel> userModelList = new ArrayList<>();
        List<TopicModel> topicModelList = new ArrayList<>();
        boolean isContinue = true;

        // Topic names are stored with every "#" removed.
        if (topicListBean.getGambit_url() != null && topicListBean.getGambit_url().size() > 0) {
            for (int index = 0; index < topicListBean.getGambit_url().size(); index++) {
                TopicModel topic = new TopicModel();
                topic.setTopicName(topicListBean.getGambit_url().get(index).getTitle().replace("#", ""));
                topic.setTopicId(topicListBean.getGambit_url().get(index).getId());
                topicModelList.add(topic);
            }
        }
        // One UserModel is added per users_url entry. Each one carries that mentioned user's name
        // and id.
        if (topicListBean.getUsers_url() != null && topicListBean.getUsers_url().size() > 0) {
            for (int index = 0; index < topicListBean.getUsers_url().size(); index++) {
                UserModel user = new UserModel();
                user.setUser_name(topicListBean.getUsers_url().get(index).getUser_name());
                user.setUser_id(topicListBean.getUsers_url().get(index).getId());
                userModelList.add(user);
            }
        }


        //内容过长时截断显示
        if (topicListBean.getInfo().length() > 50 && !viewHolder.showAll) {
            String s = topicListBean.getInfo();
            //按emoji占位符拆分文字
            String regex = "\\[u4[0-9]{2}\\]";//emoji占位符
            String[] parts = s.split(regex);
            // sb is always a prefix of s, so sb.length() is the next unread offset in s. start is
            // where the current part begins, since every placeholder the pattern matches is
            // exactly 6 characters.
            Integer indexInFront = 0;
            StringBuilder sb = new StringBuilder();
            int start = 0;
            for (int i = 0; i < parts.length; i++) {
                if (indexInFront < 50) {
                    if (parts[i].length() > 0) {
                        // Example: 60 plain characters form one part; 0+60 exceeds 50, so
                        // s.substring(0, 50) is kept and isContinue becomes false.
                        if (indexInFront + parts[i].length() > 50) {
                            sb.append(s.substring(sb.length(), start + (50 - indexInFront)));
                            indexInFront = indexInFront + (50 - indexInFront);
                            isContinue = false;
                            break;
                        }
                        // Copies from the end of sb up to the end of this part. A placeholder just
                        // before a non-empty part is copied along with that part without adding to
                        // indexInFront.
                        sb.append(s.substring(sb.length(), start + parts[i].length()));
                        indexInFront = indexInFront + parts[i].length();
                    } else {//emoji占位符按一个字符计
                        sb.append(s.substring(sb.length(), sb.length() + 6));
                        indexInFront = indexInFront + 1;
                    }
                    start = start + parts[i].length() + 6;
                    continue;
                } else {
                    // Reaching 50 exactly with parts left over also counts as cut off.
                    isContinue = false;
                    break;
                }
            }
            String shortText= sb.toString();

            // If the loop ran out of parts without a cut, everything fits. Example: 40 letters,
            // "[u401]", 6 letters is 52 characters, but only 46 are counted, so the full text is
            // shown, the toggle is hidden and showAll becomes true.
            if (isContinue) {
                viewHolder.showAll = true;
                viewHolder.showAllTv.setVisibility(View.INVISIBLE);
                viewHolder.topic_subtitle.initData(userModelList, topicModelList, topicListBean.getInfo());
            } else {
                viewHolder.showAll = false;
                viewHolder.showAllTv.setText("查看全部>>");
                viewHolder.showAllTv.setVisibility(View.VISIBLE);
                viewHolder.topic_subtitle.initData(userModelList, topicModelList, shortText);
            }
        } else {
            // Long text that is expanded shows "收起<<" to collapse. Text of 50 characters or less
            // needs no toggle.
            if (topicListBean.getInfo().length() > 50) {
                viewHolder.showAllTv.setText("收起<<");
                viewHolder.showAllTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.showAllTv.setVisibility(View.INVISIBLE);
            }
            viewHolder.showAll = true;
            viewHolder.topic_subtitle.initData(userModelList, topicModelList, topicListBean.getInfo());
        }
    }

    /**
     * Binds the header row. The ViewStub is inflated once when the view is created, and its inner
     * views are then found through convertView.
     */
    @NonNull
    private View getAttentionView(View convertView) {
        final ViewStubHolder viewStubHolder;
        if (convertView == null) {
            viewStubHolder = new ViewStubHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_stub, null);
            viewStubHolder.viewStub = (ViewStub) convertView.findViewById(R.id.viewstub);
            viewStubHolder.viewStub.inflate();
            viewStubHolder.item_close = (ImageView) convertView.findViewById(R.id.item_close);
            viewStubHolder.item_recycler = (RecyclerView) convertView.findViewById(R.id.item_recycler);
            convertView.setTag(viewStubHolder);
        } else {
            viewStubHolder = (ViewStubHolder) convertView.getTag();
        }

        // When closed, the stub's visibility, which ViewStub forwards to the view it inflated,
        // hides the strip.
        if (isClose) {
            viewStubHolder.viewStub.setVisibility(View.GONE);
        } else {
            viewStubHolder.item_recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));//设置横向排列
            // Adds the spacing decoration only when none exists, or when slot 0 is null, so
            // rebinding the header does not stack spacing.
            if (viewStubHolder.item_recycler.getItemDecorationCount() > 0) {
                if (viewStubHolder.item_recycler.getItemDecorationAt(0) == null) {
                    viewStubHolder.item_recycler.addItemDecoration(new SpacesItemDecoration(20, 666, recommendListBean.size()));//设置间距
                }
            } else {
                viewStubHolder.item_recycler.addItemDecoration(new SpacesItemDecoration(20, 666, recommendListBean.size()));//设置间距
            }
            // A fresh strip adapter is built on every header bind and kept in recyclerAdapter.
            recyclerAdapter = new StubRecyclerAdapter(mContext, recommendListBean, attentionListener);
            viewStubHolder.item_recycler.setAdapter(recyclerAdapter);
            viewStubHolder.item_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add("内容质量差");
                    strings.add("不感兴趣");
                    // Either of the two listed reasons closes the header; notifyDataSetChanged
                    // then drops the header row, so post rows move up one position.
                    StyledDialog.buildBottomItemDialog(strings, "取消", new MyItemDialogListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            ToastUtils.showToast(mContext, text + "");
                            if (position == 0 || position == 1)
                                isClose = true;
                            notifyDataSetChanged();
                        }
                    }).show();
                }
            });
        }
        return convertView;
    }

    /**
     * Views of the header row, kept in the row's tag between binds.
     */
    class ViewStubHolder {
        ViewStub viewStub;
        TextView mCollection;
        RecyclerView item_recycler;
        ImageView item_close;
    }

    /**
     * Views and per-row state of a post row; showAll and videoUrl are per-row state, not bean
     * data.
     */
    class ViewHolder {
        ImageView topic_image;//头像
        TextView topic_name;//用户名
        TextView topic_grade;//用户等级
        TextView topic_sub;//院校&时间
        TextView topic_title;//标题

        TextView showAllTv;
        ComRichTextView topic_subtitle;//子标题
        MyGrideView item_grid;//图片
        TextView item_share;//分享
        TextView item_comment;//评论
        TextView item_like;//点赞
        ImageView item_like_image;
        LinearLayout item_share_ll;//分享
        LinearLayout item_comment_ll;//评论
        LinearLayout item_like_ll;//点赞
        LinearLayout item_gift_ll;
        RelativeLayout topic_rl;//跳转页面
        RelativeLayout user_rl;//跳转页面
        MyJzvdStd videoplayer;//播放视频
        ImageView official;//官方标志
        boolean showAll=false;//是否展示全部动态文字
        String videoUrl;//视频地址
    }

    /**
     * Refreshes the strip through the adapter created at the last header bind, so the header must
     * have been bound at least once.
     */
    public void setRefreshData() {
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setOnTopicInfoListener(CommunityConfig.OnTopicInfoListener onTopicInfoListener) {
        this.onTopicInfoListener = onTopicInfoListener;
    }

    /**
     * Wires the share, like, user and detail taps for one post row. The like listener receives the
     * data index, using the same header offset as getTopicView.
     */
    public void setInfoListener(final ViewHolder holder, int listPosition, final TopicListBean topicListBean) {
        final int index;
        if (!isClose)
            index = listPosition - 1;
        else
            index = listPosition;
        holder.item_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "";
                String info = "";
                // Empty title or text falls back to a fixed label. Otherwise placeholders are
                // removed and the result is cut to 15 characters for the title and 30 for the
                // text.
                if (topicListBean.getTitle().isEmpty()) {
                    title = "示例学堂";
                } else {
                    title =getNoEmojiText(topicListBean.getTitle(),15);
                }
                if (topicListBean.getInfo().isEmpty()) {
                    info = "示例学堂";
                } else {
                    info = getNoEmojiText(topicListBean.getInfo(),30);
                }

                // The share link carries the post id as a query parameter.
                ShapeUtils.Instance().startShape(title, info, "http://share.example/outside/shequshare.html?id=" + topicListBean.getId() +"&top_ishow=1");
            }
        });

        holder.item_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener set means like taps are ignored.
                if (onTopicInfoListener == null)
                    return;
                onTopicInfoListener.setTopicInfoListener(index, topicListBean.getId());
            }
        });

        holder.user_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("uid",topicListBean.getUser_id());
                mContext.startActivity(intent);
            }
        });

        holder.topic_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class, new String[][]{{"topicId", topicListBean.getId()}});
            }
        });

    }

    /**
     * Switches the adapter to placeholder mode and redraws at once.
     */
    public void setListIsEmpty() {
        this.isEmpty = true;
        this.notifyDataSetChanged();
    }

    /**
     * Can only move isClose from false to true; once closed, passing false has no effect.
     */
    public void setClose(boolean close) {
        if (!isClose) {
            isClose = close;
        }
    }

    public void setOnRecycleListener(CommunityConfig.OnAttentionListener recyclerViewListener) {
        this.attentionListener = recyclerViewListener;
    }

    /**
     * Built with the looper of the thread that constructs the adapter, so thumbnail updates run on
     * that thread. Only messages with what == 1 are handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                Bitmap bitmap = msg.getData().getParcelable("msg");
                //更新UI
                ViewHolder viewHolder= (ViewHolder) msg.obj;
                // The frame is applied only when the row still shows the URL the frame was fetched
                // for; a recycled row with a different URL keeps its cleared thumbnail.
                if (TextUtils.equals(msg.getData().getString("url"), viewHolder.videoUrl))
                    viewHolder.videoplayer.thumbImageView.setImageBitmap(bitmap);
            }
            return false;
        }
    });

    /**
     * 获取网络视频的第一帧图片
     *
     * @param videoUrl
     *            网络视频的url
     */
    private void getNetVideoBitmap(final String videoUrl, final ViewHolder viewHolder) {
        // Each call starts its own thread; the ViewHolder and URL travel in the message so the
        // Handler can check for a stale result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    //根据url获取网络视频
                    retriever.setDataSource(videoUrl, new HashMap<String, String>());
                    //获得第一帧的图片
                    Bitmap bitmap = retriever.getFrameAtTime();
                    //使用Handler通知主线程更新图片
                    Message msg = new Message();
                    msg.what=1;
                    msg.obj = viewHolder;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("msg", bitmap);
                    bundle.putString("url", videoUrl);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Release happens in finally so the retriever is freed on success and on
                    // failure alike.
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
