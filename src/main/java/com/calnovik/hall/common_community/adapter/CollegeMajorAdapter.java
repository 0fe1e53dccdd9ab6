/*
 * A list adapter that shows at most three pinned entries above a feed of topic posts, and loads
 * video thumbnails in the background. getCount and getItemViewType split positions so that the
 * first min(3, pinned count) rows use the pinned layout and every later row maps into
 * topicListBeans, shifted back by that count. For a topic with a video, getNetVideoBitmap reads a
 * frame on a new thread and posts it to mHandler. mHandler paints the frame only if the row still
 * shows that topic id. The thread then records the path returned by FileUtils.saveBitmap in
 * mThumbMap, and getView decodes from that path on later binds. notifyDataSetChanged empties both
 * thumbnail collections, so each refresh starts thumbnail loading over.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.StickListDataBean;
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
import com.wb.baselib.utils.FileUtils;
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeMajorAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read colors and start activities from click handlers.
     */
    private Context mContext;
    /**
     * Pinned entries; may be null, and only the first three are ever shown.
     */
    private List<StickListDataBean> stickListDataBeans;
    /**
     * Topic posts shown below the pinned rows, indexed by position minus the pinned-row count.
     */
    private List<TopicListBean> topicListBeans;
    /**
     * Called from the like button with the topic's index in topicListBeans, not its list position.
     */
    private CommunityConfig.OnTopicInfoListener onTopicInfoListener;
    /**
     * Called from the attention button with the topic's index in topicListBeans and the author's
     * user id.
     */
    private CommunityConfig.OnAttentionListener attentionListener;
    /**
     * Both type values must stay below getViewTypeCount(), which is 2, for the list to recycle
     * rows correctly.
     */
    private final int TYPE_COLLEGE_TOP = 0;
    private final int TYPE_COLLEGE_BOTTON = 1;

    /**
     * The lists are stored by reference, so later changes the caller makes to them show up on the
     * next notifyDataSetChanged.
     */
    public CollegeMajorAdapter(Context context, List<StickListDataBean> stickListDataBeans,
                               List<TopicListBean> topicListBeans) {
        mContext = context;
        this.stickListDataBeans = stickListDataBeans;
        this.topicListBeans = topicListBeans;
        // Synchronized because getNetVideoBitmap's worker threads put into it while getView reads
        // it.
        mThumbMap = Collections.synchronizedMap(new HashMap<String, String>());
        mThumbing = new ArrayList<>();
    }

    /**
     * Optional; the gift and "show all pinned" clicks check it for null before calling.
     */
    private XYCollectCallback mCallback;

    public void setCallback(XYCollectCallback callback) {
        mCallback = callback;
    }

    /**
     * Maps a topic id to the path of its saved thumbnail file.
     */
    private Map<String, String> mThumbMap;
    /**
     * Topic ids whose thumbnail fetch has started, so a rebind does not start a second thread for
     * the same id. An id stays here even when its fetch fails, until notifyDataSetChanged clears
     * it.
     */
    private List<String> mThumbing;
    /**
     * Number of fetches the last initThumb call started.
     */
    private Integer mNeedInit = 0;

    /**
     * Starts a thumbnail fetch for each topic that has a video URL and no fetch already under way.
     * It passes a null holder, so mHandler paints nothing and only mThumbMap is filled. If nothing
     * was started it refreshes at once. For example, with four topics, two of them with videos and
     * neither pending, mNeedInit ends at 2 and no refresh happens here.
     */
    public void initThumb() {
        mNeedInit = 0;
        for (TopicListBean bean : topicListBeans) {
            if (bean.getVideo_url() != null && !bean.getVideo_url().equals("")) {
                if (!mThumbing.contains(bean.getId())) {
                    getNetVideoBitmap(bean.getVideo_url(), null, bean.getId());
                    mThumbing.add(bean.getId());
                    mNeedInit++;
                }
            }
        }
        if (mNeedInit == 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing first means the rebind that follows finds no cached paths and no pending ids, so
     * getView starts a new fetch for every visible video row.
     */
    @Override
    public void notifyDataSetChanged() {

        mThumbMap.clear();
        mThumbing.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Pinned rows are capped at three. For example, 5 pinned and 10 topics give 3 + 10 = 13; 2
     * pinned and no topics give 2; no pinned entries give just the topic count.
     */
    @Override
    public int getCount() {
        if (stickListDataBeans == null || stickListDataBeans.size() == 0) {
            return topicListBeans.size();
        } else {
            if (topicListBeans == null || topicListBeans.size() == 0) {
                return stickListDataBeans.size() <= 3 ? stickListDataBeans.size() : 3;
            }
            return topicListBeans.size() + (stickListDataBeans.size() <= 3 ? stickListDataBeans.size() : 3);
        }
    }

    /**
     * Returns null for every position, so callers cannot read row data through the adapter.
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
     * With 5 pinned entries, positions 0 to 2 are TYPE_COLLEGE_TOP and position 3 onward is
     * TYPE_COLLEGE_BOTTON. With no pinned entries, every position is a topic row.
     */
    @Override
    public int getItemViewType(int position) {
        int itemtype;
        if (stickListDataBeans == null || stickListDataBeans.size() == 0) {
            itemtype = TYPE_COLLEGE_BOTTON;
        } else {
            if (position < (stickListDataBeans.size() <= 3 ? stickListDataBeans.size() : 3)) {
                itemtype = TYPE_COLLEGE_TOP;
            } else {
                itemtype = TYPE_COLLEGE_BOTTON;
            }
        }

        return itemtype;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    /**
     * Caches the views of a topic row. id holds the topic id last bound to the row, which mHandler
     * compares to drop thumbnails meant for a topic the row no longer shows. showAll records
     * whether the post text is expanded.
     */
    class ViewHolder {
        ImageView topic_image, item_like_image,official;
        TextView topic_name;
        TextView topic_grade, showAllTv;
        TextView topic_sub;
        TextView topic_title;
        GridView item_grid;
        TextView item_share;
        TextView item_comment;
        TextView item_like;
        ComRichTextView topic_subtitle;
        LinearLayout item_share_ll;
        LinearLayout item_comment_ll;
        LinearLayout item_like_ll;
        TextView topic_like, pc_text;
        LinearLayout item_gift_ll;
        RelativeLayout topic_rl, user_rl;
        MyJzvdStd videoplayer;
        String id;
        boolean showAll = false;
    }

    /**
     * Caches the views of a pinned row.
     */
    class TopViewHolder {
        TextView top_list_tag;
        LinearLayout top_ll;
        ComRichTextView top_list_title;
        TextView stick_all;
    }

    public void setOnTopicInfoListener(CommunityConfig.OnTopicInfoListener onTopicInfoListener) {
        this.onTopicInfoListener = onTopicInfoListener;
    }

    public void setOnAttentionListener(CommunityConfig.OnAttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    /**
     * The cast of a recycled view's tag depends on the list handing back only views of the same
     * type, which getItemViewType and getViewTypeCount arrange.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final TopViewHolder topViewHolder;
        View view;
        int type = getItemViewType(position);
        if (type == TYPE_COLLEGE_TOP) {
            // Pinned rows occupy positions 0 to count-1, so the position is used directly as the
            // pinned index.
            final StickListDataBean listBean = stickListDataBeans.get(position);
            if (convertView == null) {
                topViewHolder = new TopViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.main_college_top_list, null);
                topViewHolder.top_list_tag = view.findViewById(R.id.college_top_list_tag);
                topViewHolder.top_list_title = view.findViewById(R.id.college_top_list_title);
                topViewHolder.top_ll = view.findViewById(R.id.top_ll);
                topViewHolder.stick_all = view.findViewById(R.id.stick_all);
                view.setTag(topViewHolder);
            } else {
                view = convertView;
                topViewHolder = (TopViewHolder) view.getTag();
            }

            topViewHolder.top_list_tag.setText("置顶");
            // Newlines are removed and the title is cut to 14 characters plus "..."; for example,
            // a 20-character title shows as 17 characters.
            String title = listBean.getTitle().replace("\n", "");
            if (title.length() > 14) {
                title = title.substring(0, 14) + "...";
            }
            // No users or topics are passed and clicks are turned off, so the title shows as plain
            // text and the whole row, top_ll, takes the click.
            topViewHolder.top_list_title.initData(new ArrayList<UserModel>(),
                    new ArrayList<TopicModel>(), title);
            topViewHolder.top_list_title.setClickable(false);
            topViewHolder.top_list_title.setEnabled(false);
            topViewHolder.top_list_title.setRichClickAble(false);

            topViewHolder.top_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the post using the pinned entry's post id, passed under the key
                    // "topicId".
                    ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class,
                            new String[][]{{"topicId", listBean.getPost_id()}});
                }
            });

            // The "show all pinned" link appears only on the first pinned row.
            if (position != 0) {
                topViewHolder.stick_all.setVisibility(View.GONE);
            } else {
                topViewHolder.stick_all.setVisibility(View.VISIBLE);
            }

            topViewHolder.stick_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallback != null) {
                        mCallback.onStickClick();
                    }
                }
            });
        } else {
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.main_attention_item_list, null);
                viewHolder.topic_image = view.findViewById(R.id.topic_image);
                viewHolder.topic_name = view.findViewById(R.id.topic_name);
                viewHolder.topic_grade = view.findViewById(R.id.topic_grade);
                viewHolder.topic_sub = view.findViewById(R.id.topic_sub);
                viewHolder.topic_title = view.findViewById(R.id.topic_title);
                viewHolder.item_grid = view.findViewById(R.id.item_grid);
                viewHolder.item_share = view.findViewById(R.id.item_share);
                viewHolder.item_comment = view.findViewById(R.id.item_comment);
                viewHolder.item_like = view.findViewById(R.id.item_like);
                viewHolder.item_like_image = view.findViewById(R.id.item_like_image);
                viewHolder.topic_like = view.findViewById(R.id.topic_like);
                viewHolder.topic_subtitle = view.findViewById(R.id.topic_subtitle);
                viewHolder.item_share_ll = view.findViewById(R.id.item_share_ll);
                viewHolder.item_comment_ll = view.findViewById(R.id.item_comment_ll);
                viewHolder.item_like_ll = view.findViewById(R.id.item_like_ll);
                viewHolder.topic_rl = view.findViewById(R.id.topic_rl);
                viewHolder.user_rl = view.findViewById(R.id.user_rl);
                viewHolder.videoplayer = view.findViewById(R.id.videoplayer);
                viewHolder.item_gift_ll = view.findViewById(R.id.item_gift_ll);
                viewHolder.showAllTv = view.findViewById(R.id.show_all);
                viewHolder.official = view.findViewById(R.id.official);

                // Both branches reset showAll, so every bind starts from the collapsed state and
                // initRichText then decides the real state.
                viewHolder.showAll = false;
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
                viewHolder.showAll = false;
            }
            // only the first three stick items are shown above the topics
            final int stickCount = stickListDataBeans == null ? 0
                    : (stickListDataBeans.size() <= 3 ? stickListDataBeans.size() : 3);
            // For example, with 5 pinned entries the count is 3, so position 4 binds topic index
            // 1.
            final TopicListBean topicListBean = topicListBeans.get(position - stickCount);
            GlideManager.getInstance().setCommonPhoto(viewHolder.topic_image, R.drawable.community_default, mContext, topicListBean.getAvatar(), false);
            viewHolder.topic_name.setText(topicListBean.getUser_name());
            viewHolder.topic_grade.setText("Lv." + topicListBean.getGrade());
            viewHolder.topic_sub.setText(topicListBean.getCreated_at());
            viewHolder.id = topicListBean.getId();
            // The official badge shows only when the flag equals 1.
            viewHolder.official.setVisibility(topicListBean.getIsOfficial()==1?View.VISIBLE:View.GONE);
            if (TextUtils.isEmpty(topicListBean.getTitle())) {
                viewHolder.topic_title.setVisibility(View.GONE);
            } else {
                viewHolder.topic_title.setText(topicListBean.getTitle());
                viewHolder.topic_title.setVisibility(View.VISIBLE);
                viewHolder.topic_subtitle.setVisibility(View.VISIBLE);
            }
            viewHolder.showAllTv.setEnabled(true);
            viewHolder.showAllTv.setClickable(true);
            viewHolder.topic_subtitle.setVisibility(View.VISIBLE);
            initRichText(viewHolder, topicListBean);
            // A count of "0" shows a label instead of the number; any other value is shown as it
            // is.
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
            if (topicListBean.getIs_attention().equals("0")) {
                viewHolder.topic_like.setText("+关注");
                viewHolder.topic_like.setTextColor(Color.parseColor("#db4f4f"));
            } else {
                viewHolder.topic_like.setText("已关注");
                viewHolder.topic_like.setTextColor(mContext.getResources().getColor(R.color.main_bg_grey_87));
            }
            // Runs after the text and color are set, so whatever it does to topic_like is the last
            // change in this bind.
            AttentionUtils.Instance().compareId(topicListBean.getUser_id(), viewHolder.topic_like);

            if (topicListBean.getIs_praise().equals("0")) {
                viewHolder.item_like_image.setSelected(false);
                viewHolder.item_like.setTextColor(mContext.getResources().getColor(R.color.main_text_grey_7c));
            } else {
                viewHolder.item_like_image.setSelected(true);
                viewHolder.item_like.setTextColor(Color.RED);
            }
            // Clears the recycled player before it is set up for this topic or hidden.
            viewHolder.videoplayer.reset();
            if (topicListBean.getVideo_url() != null && !topicListBean.getVideo_url().equals("")) {
                viewHolder.videoplayer.setVisibility(View.VISIBLE);
                viewHolder.videoplayer.setUp(topicListBean.getVideo_url(), "");
                // Clears the frame left by the previous topic, so a recycled row never shows
                // another post's thumbnail while this one loads.
                viewHolder.videoplayer.thumbImageView.setImageBitmap(null);
                // With a saved path, the file is decoded and the bitmap the image view held is
                // recycled before the new one is set. A failed decode leaves the view empty.
                if (mThumbMap.containsKey(topicListBean.getId())) {
                    Bitmap bitmap = getLocalBitmap(mThumbMap.get(topicListBean.getId()));
                    BitmapDrawable bd = (BitmapDrawable) viewHolder.videoplayer.thumbImageView.getDrawable();
                    if (bd != null) {
                        Bitmap tempBitmap = bd.getBitmap();
                        if (tempBitmap != null) {
                            if (!tempBitmap.isRecycled()) {
                                tempBitmap.recycle();
                            }

                        }

                    }
                    if (bitmap != null) {
                        viewHolder.videoplayer.thumbImageView.setImageBitmap(bitmap);
                    }
                } else {
                    // Without a cached path or a pending fetch, the holder is passed along so the
                    // frame can be painted as soon as it arrives.
                    if (!mThumbing.contains(topicListBean.getId())) {
                        getNetVideoBitmap(topicListBean.getVideo_url(), viewHolder, topicListBean.getId());
                        mThumbing.add(topicListBean.getId());
                    }
                }
            } else {
                viewHolder.videoplayer.setVisibility(View.GONE);
            }
            viewHolder.item_like.setText(topicListBean.getPraise_count());
            // A new PhotoAdapter is built on every bind that has images.
            if (topicListBean.getImages_url() == null || topicListBean.getImages_url().size() == 0) {
                viewHolder.item_grid.setVisibility(View.GONE);
            } else {
                viewHolder.item_grid.setVisibility(View.VISIBLE);
                viewHolder.item_grid.setAdapter(new PhotoAdapter(topicListBean.getImages_url(), mContext));
            }
            // Clears the player's source before opening the photo viewer at the tapped image, so
            // the video does not keep playing behind it.
            viewHolder.item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parentView, View itemView, int itemPosition,
                                        long itemId) {
                    viewHolder.videoplayer.setUp("", "");
                    ISLookConfig config = new ISLookConfig.Builder()
                            .setLock(false)
                            .setStartNum(itemPosition)
                            .setPhotoPaths(topicListBean.getImages_url())
                            .build();
                    ISNav.getInstance().toLookPhotoActivity(mContext, config);
                }
            });
            // Every handler that opens another screen first clears the player's source; the link
            // and phone taps do nothing.
            viewHolder.topic_subtitle.setCall(new TopicCall() {

                @Override
                public void OncliZc(String gambitId) {
                    viewHolder.videoplayer.setUp("", "");
                    ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class,
                            new String[][]{{"topicId", topicListBean.getId()}, {"is_pctext", "0"}});
                }

                @Override
                public void OncliTopic(String content,
                                       String gambitId) {
                    viewHolder.videoplayer.setUp("", "");
                    ToActivityUtil.newInsance().toNextActivity(mContext, TopicDetalisActivity.class,
                            new String[][]{{"groupId", gambitId}});
                }

                @Override
                public void OncliAt(String userName,
                                    String userId) {
                    viewHolder.videoplayer.setUp("", "");
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("uid", userName);
                    mContext.startActivity(intent);
                }

                @Override
                public void OncliLink(String link) {
                }

                @Override
                public void OncliPhone(String phone) {
                }
            });
            viewHolder.topic_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attentionListener == null) {
                        return;
                    }
                    // Passes the topic index, not the list position, so the listener can index
                    // topicListBeans directly.
                    attentionListener.setAttentionListener(position - stickCount, topicListBean.getUser_id());
                }
            });
            viewHolder.item_like_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTopicInfoListener == null) {
                        return;
                    }
                    onTopicInfoListener.setTopicInfoListener(position - stickCount, topicListBean.getId());
                }
            });
            viewHolder.user_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewHolder.videoplayer.setUp("", "");
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("uid", topicListBean.getUser_id());
                    mContext.startActivity(intent);
                }
            });
            viewHolder.topic_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.videoplayer.setUp("", "");
                    ToActivityUtil.newInsance().toNextActivity(mContext, InvitationActivity.class,
                            new String[][]{{"topicId", topicListBean.getId()}, {"is_pctext", "0"}});
                }
            });
            viewHolder.item_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty title or info falls back to fixed text. Otherwise codes are removed
                    // and the text is cut to 15 characters for the title and 30 for the info.
                    String title = topicListBean.getTitle().isEmpty() ? "晨曦学堂" : getNoEmojiText(topicListBean.getTitle(), 15);
                    String info = topicListBean.getInfo().isEmpty() ? "晨曦学堂,在线学习更方便" : getNoEmojiText(topicListBean.getInfo(), 30);
                    ShapeUtils.Instance().startShape(title, info,
                            "http://h5.share-host.example/outside/shequshare.html?id="
                                    + topicListBean.getId() + "&top_ishow=1");
                }
            });
            viewHolder.item_gift_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onGiftCallback(topicListBean.getId());
                    }
                }
            });
            // Flips the expanded state and rebuilds the text; initRichText may set showAll again
            // from the length check.
            viewHolder.showAllTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.showAll = !viewHolder.showAll;
                    initRichText(viewHolder, topicListBean);
                }
            });
        }
        return view;
    }

    /**
     * 返回过滤表情以后的内容
     */
    private String getNoEmojiText(String info, int num) {
        // Codes of the form "[u4" + two digits + "]" are removed, and empty segments add
        // nothing. The result keeps at most num characters of the remaining text. Example:
        // "hello world", num 5 gives "hello".
        String[] parts = info.split("\\[u4[0-9]{2}\\]");
        Integer lengths = 0;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (lengths >= num) {
                break;
            }

            if (parts[i].length() > 0) {
                // A segment that passes the limit is copied only up to it. For example,
                // "ab[u401]cd" with num 3 gives parts "ab" and "cd", and the result is "abc".
                if (lengths + parts[i].length() > num) {
                    builder.append(parts[i], 0, num - lengths);
                    lengths += num - lengths;
                    break;
                } else {
                    builder.append(parts[i]);
                    lengths += parts[i].length();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Builds the topic and user models for the rich text view, then shows either the full info or
     * a preview of 50 units. In the preview each "[u4NN]" code counts as one unit but is copied
     * whole, as its six characters.
     */
    private void initRichText(ViewHolder viewHolder, TopicListBean topicListBean) {
        List<UserModel> userModels = new ArrayList<>();
        List<TopicModel> topicModels = new ArrayList<>();
        if (topicListBean.getGambit_url() != null
                && topicListBean.getGambit_url().size() > 0) {
            for (int i = 0; i < topicListBean.getGambit_url().size(); i++) {
                TopicModel topicModel = new TopicModel();
                // Leading and trailing "#" marks are removed from topic names, and so is any "#"
                // inside them.
                topicModel.setTopicName(topicListBean.getGambit_url().get(i)
                        .getTitle().replace("#", ""));
                topicModel.setTopicId(topicListBean.getGambit_url().get(i).getId());
                topicModels.add(topicModel);
            }
        }
        if (topicListBean.getUsers_url() != null
                && topicListBean.getUsers_url().size() > 0) {
            for (int i = 0; i < topicListBean.getUsers_url().size(); i++) {
                UserModel userModel = new UserModel();
                userModel.setUser_name(topicListBean.getUsers_url().get(i).getUser_name());
                userModel.setUser_id(topicListBean.getUsers_url().get(i).getId());
                userModels.add(userModel);
            }
        }
        // The length test counts raw characters, while the preview counts a code as one unit. So
        // text longer than 50 characters can still fit, and then it is shown in full.
        if (topicListBean.getInfo().length() > 50) {

            if (!viewHolder.showAll) {
                String infoStr = topicListBean.getInfo();
                String[] parts = infoStr.split("\\[u4[0-9]{2}\\]");
                Integer lengths = 0;
                StringBuilder builder = new StringBuilder();
                boolean haveAllText = true;
                for (int i = 0; i < parts.length; i++) {
                    if (lengths >= 50) {
                        haveAllText = false;
                        break;
                    }

                    if (parts[i].length() > 0) {
                        // builder only ever receives slices of infoStr taken from its own end, so
                        // builder.length() is always the next read position in infoStr. Before a
                        // text segment, a code sitting at that position is copied and counted as
                        // one unit.
                        if (builder.length() + 6 <= infoStr.length()
                                && infoStr.substring(builder.length(), builder.length() + 6).matches("\\[u4[0-9]{2}\\]")) {
                            builder.append(infoStr, builder.length(), builder.length() + 6);
                            lengths += 1;
                        }
                        // For example, with 45 units used and a 10-character segment, only 5
                        // characters are copied, the total reaches 50 and the preview ends.
                        if (lengths + parts[i].length() > 50) {
                            builder.append(infoStr, builder.length(), builder.length() + (50 - lengths));
                            lengths += 50 - lengths;
                            haveAllText = false;
                            break;
                        } else {
                            builder.append(infoStr, builder.length(), builder.length() + parts[i].length());
                            lengths += parts[i].length();
                        }
                    } else {
                        builder.append(infoStr, builder.length(), builder.length() + 6);
                        lengths += 1;
                    }
                }
                // The full info is shown here rather than builder, so trailing codes, which split
                // drops, are not lost. For example, 42 plain characters and 3 codes make 60
                // characters but only 45 units, so the whole text is shown and the toggle is
                // hidden.
                if (haveAllText) {
                    viewHolder.showAll = true;
                    viewHolder.showAllTv.setVisibility(View.GONE);
                    viewHolder.topic_subtitle.initData(userModels, topicModels, topicListBean.getInfo());
                } else {
                    viewHolder.showAll = false;
                    viewHolder.showAllTv.setText("查看全部>>");
                    viewHolder.showAllTv.setVisibility(View.VISIBLE);
                    viewHolder.topic_subtitle.initData(userModels, topicModels, builder.toString());
                }
            } else {
                // Expanded state: the full text is shown, with a label for collapsing it again.
                viewHolder.showAllTv.setText("收起<<");
                viewHolder.showAllTv.setVisibility(View.VISIBLE);

                viewHolder.showAll = true;
                viewHolder.topic_subtitle.initData(userModels, topicModels, topicListBean.getInfo());
            }
        } else {
            // Info of 50 characters or fewer never gets the toggle and counts as fully shown.
            viewHolder.showAllTv.setVisibility(View.GONE);
            viewHolder.showAll = true;
            viewHolder.topic_subtitle.initData(userModels, topicModels, topicListBean.getInfo());
        }
    }

    /**
     * A message with what 1 carries the frame under "msg" and the topic id under "id" in its
     * bundle, and the target holder in obj.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle d = msg.getData();
                Bitmap bitmap = d.getParcelable("msg");
                ViewHolder holder = (ViewHolder) msg.obj;
                String id = d.getString("id");

                // A null holder comes from initThumb, and then nothing is painted. Nothing is
                // painted either when the row now shows another topic.
                if (holder != null && id != null && id.equals(holder.id)) {
                    //释放原有bitmap
                    BitmapDrawable oldBD = (BitmapDrawable) holder.videoplayer.thumbImageView.getDrawable();
                    if (oldBD != null) {
                        Bitmap oldBitmap = oldBD.getBitmap();
                        if (oldBitmap != null) {
                            if (!oldBitmap.isRecycled()) {
                                oldBitmap.recycle();
                            }

                        }

                    }
                    // The frame may be null if no frame could be read, which leaves the view
                    // empty.
                    holder.videoplayer.thumbImageView.setImageBitmap(bitmap);
                }

            } else if (msg.what == 2) {
                notifyDataSetChanged();
            }
            return false;
        }
    });

    /**
     * Each call starts its own thread. The message is sent before the file is saved, so the row is
     * painted without waiting for the write. Until mThumbMap.put runs, a rebind finds no path, and
     * because the id is still in mThumbing it starts no new fetch. An error, including running out
     * of memory, is printed and leaves the id without a path until the next refresh.
     */
    private void getNetVideoBitmap(final String videoUrl, final ViewHolder holder, final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    // Passes an empty header map along with the URL.
                    media.setDataSource(videoUrl, new HashMap());
                    Bitmap thumb = media.getFrameAtTime();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = holder;
                    Bundle data = new Bundle();
                    data.putParcelable("msg", thumb);
                    data.putString("id", id);
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                    // The file name is "ComTopV" followed by the topic id, so each topic gets its
                    // own file name.
                    String path = FileUtils.saveBitmap(thumb, "ComTopV" + id);
                    mThumbMap.put(id, path);
                } catch (OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Runs in finally, so the retriever is released whether the frame was read
                        // or not.
                        media.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Decodes the image file at the given path. It returns null if the file is missing or memory
     * runs out, and BitmapFactory.decodeStream also returns null for data it cannot decode. The
     * stream is closed in finally on every path.
     */
    public static Bitmap getLocalBitmap(String url) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  // 把流转化为Bitmap图片
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
