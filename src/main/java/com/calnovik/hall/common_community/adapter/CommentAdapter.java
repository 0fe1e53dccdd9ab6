/*
 * Binds community comments and their nested replies into list rows. The views are reused through
 * view holders, and each row is refilled with text, avatar, like state and images. CommentAdapter
 * fills each row in getView and hands likes, taps and long presses to an optional CommentDzCall. A
 * reply list inside the row uses CommentChildAdapter. The caller then reports the like result back
 * through updateItem, which changes the data and repaints only the visible row.
 */
package com.calnovik.hall.common_community.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.CommentData;
import com.calnovik.hall.common_community.tools.FaceUtil;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import java.util.List;

public class CommentAdapter extends ListBaseAdapter<CommentData> {

    private Context mContext;
    /**
     * Holds the same list reference that the constructor gets, and updateItem reads and changes
     * entries through it, so it must be the list whose items the rows show.
     */
    private List<CommentData> lisst;
    /**
     * Stays null until setmCall is called, and every listener below checks it and does nothing, so
     * rows can be shown before a callback is set.
     */
    private CommentDzCall mCall;

    public void setmCall(CommentDzCall mCall) {
        this.mCall = mCall;
    }

    public CommentAdapter(List<CommentData> list, Context context) {
        super(list, context);
        this.mContext = context;
        lisst = list;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final because the click listeners below capture it, so each handler reports the comment
        // that was bound to this row.
        final CommentData commentData = getItem(position);
        CommentHolder commentHolder;
        // A new row is inflated and its views looked up once; recycled rows get their holder back
        // from the tag instead of calling findViewById again.
        if (convertView == null) {
            commentHolder = new CommentHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invitaion_comment, null);
            commentHolder.comment_txt_tv = convertView.findViewById(R.id.txtEmojicon);
            commentHolder.dz_img = convertView.findViewById(R.id.dz_img);
            commentHolder.nc_tv = convertView.findViewById(R.id.nc_tv);
            commentHolder.lz_tv = convertView.findViewById(R.id.lz_tv);
            commentHolder.sj_tv = convertView.findViewById(R.id.sj_tv);
            commentHolder.pl_tv = convertView.findViewById(R.id.pl_tv);
            commentHolder.dz_tv = convertView.findViewById(R.id.dz_tv);
            commentHolder.lztx_img = convertView.findViewById(R.id.lztx_img);
            commentHolder.childlist = convertView.findViewById(R.id.childlist);
            commentHolder.pl_ll = convertView.findViewById(R.id.pl_ll);
            commentHolder.dz_ll = convertView.findViewById(R.id.dz_ll);
            commentHolder.comment_ll = convertView.findViewById(R.id.comment_ll);
            commentHolder.gv_ll = convertView.findViewById(R.id.gv_ll);
            commentHolder.com_images = convertView.findViewById(R.id.com_images);
            // Clears the divider so the nested reply rows sit flush against each other.
            commentHolder.childlist.setDivider(null);
            convertView.setTag(commentHolder);
        } else {
            commentHolder = (CommentHolder) convertView.getTag();
        }

        // A null or empty reply list hides the whole gv_ll wrapper. Otherwise a fresh
        // CommentChildAdapter is set on every bind, because a recycled row may have shown another
        // comment's replies.
        if (commentData.getReply_list() != null && commentData.getReply_list().size() != 0) {
            commentHolder.gv_ll.setVisibility(View.VISIBLE);
            commentHolder.childlist.setAdapter(new CommentChildAdapter(commentData.getReply_list(), mContext, null));
        } else {
            commentHolder.gv_ll.setVisibility(View.GONE);
        }
        SpannableString spannableString = FaceUtil.getExpressionString(mContext, commentData.getInfo());
        commentHolder.comment_txt_tv.setText(spannableString);
        commentHolder.nc_tv.setText(commentData.getNickName());
        commentHolder.sj_tv.setText(commentData.getCreated_at());
        // Only 0 counts as not liked; any other value shows the liked icon and colour.
        if (commentData.getIs_praise() == 0) {
            commentHolder.dz_img.setImageResource(R.drawable.post_more_thumb_up_unclick);
            commentHolder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.main_888));
        } else {
            commentHolder.dz_img.setImageResource(R.drawable.post_more_thumb_up_clicking);
            commentHolder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.dz_bg));
        }

        GlideManager.getInstance().setCommonPhoto(commentHolder.lztx_img, R.drawable.fragment_home_account_drawable_avatar, mContext, commentData.getAvatar(), true);
        // The count is turned into a String because setText(int) would look it up as a string
        // resource id.
        commentHolder.dz_tv.setText(commentData.getPraise_count() + "");
        // Listeners are set again on every bind because they capture position and commentData; a
        // recycled row would otherwise act on the comment it showed before.
        commentHolder.dz_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null) {
                    return;
                }
                // Sends the current is_praise, not a flipped one, so the caller decides the new
                // state and later calls updateItem with the same position.
                mCall.userDz(commentData.getId(), position, commentData.getIs_praise());
            }
        });
        commentHolder.comment_ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCall != null) {
                    mCall.onLongClick("" + commentData.getId());
                }
                // Returning true consumes the long press, so the click listener on comment_ll does
                // not also fire when the finger lifts.
                return true;
            }
        });
        commentHolder.comment_ll.setOnClickListener(new View.OnClickListener() {
            //回复
            @Override
            public void onClick(View v) {
                if (mCall == null) {
                    return;
                }
                mCall.ToA("" + commentData.getId());
            }
        });
        commentHolder.childlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCall == null) {
                    return;
                }
                mCall.ToA("" + commentData.getId());
            }
        });
        commentHolder.lztx_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user profile screen, passing the comment author's user id under the
                // key uid.
                ToActivityUtil.newInsance().toNextActivity(mContext, UserInfoActivity.class, new String[][]{{"uid", commentData.getUser_id()}});
            }
        });
        // A new PhotoAdapter is built on every bind for the same reason as the reply adapter: the
        // row may be recycled from another comment.
        PhotoAdapter com_images_adapter = new PhotoAdapter(commentData.getImages_url(), mContext);
        commentHolder.com_images.setAdapter(com_images_adapter);
        commentHolder.com_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped image's index in the grid, so the viewer opens on
                // that image out of the comment's full image list.
                ISLookConfig lookConfig =new ISLookConfig.Builder().setLock(false).setStartNum(position).setPhotoPaths(commentData.getImages_url()).build();
                ISNav.getInstance().toLookPhotoActivity(mContext,lookConfig);
            }
        });
        return convertView;
    }

    class CommentHolder {
        TextView comment_txt_tv, pl_tv, dz_tv, nc_tv, lz_tv, sj_tv;
        ImageView lztx_img, dz_img;
        MyListView childlist;
        MyGrideView com_images;
        LinearLayout pl_ll, comment_ll, dz_ll, gv_ll;
    }

    /**
     * Changes the like state of the item at index and repaints only its row, without
     * notifyDataSetChanged. The list index is turned into a child index: index 12 with first
     * visible 9 gives child 3. When the row is not visible, only the data changes.
     */
    public void updateItem(MyListView mListView, int index, boolean isDz) {
        // The row shows only visible items, so the list index has to be offset by the first
        // visible position before getChildAt can be used.
        int start = mListView.getFirstVisiblePosition();
        CommentData commentInfo = lisst.get(index);
        int currPosition = index - start;
        // A like adds one and an unlike takes one away: a count of 4 becomes 5 with is_praise set
        // to 1, or 3 with it set to 0.
        if (isDz) {
            commentInfo.setIs_praise(1);
            commentInfo.setPraise_count(commentInfo.getPraise_count() + 1);
        } else {
            commentInfo.setIs_praise(0);
            commentInfo.setPraise_count(commentInfo.getPraise_count() - 1);
        }
        // A negative offset means the item scrolled off above; getChildAt returns null for an
        // offset past the last child, so both cases skip repainting.
        View view = currPosition >= 0 ? mListView.getChildAt(currPosition) : null;
        if (view != null) {
            // The tag is the CommentHolder that getView stored, so the row's views can be changed
            // in place.
            CommentHolder commentHolder = (CommentHolder) view.getTag();

            commentHolder.dz_tv.setText(commentInfo.getPraise_count() + "");
            if (commentInfo.getIs_praise() == 0) {
                commentHolder.dz_img.setImageResource(R.drawable.post_more_thumb_up_unclick);
                commentHolder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.main_888));
            } else {
                commentHolder.dz_img.setImageResource(R.drawable.post_more_thumb_up_clicking);
                commentHolder.dz_tv.setTextColor(mContext.getResources().getColor(R.color.dz_bg));
            }
        }
    }


    /**
     * Callbacks the host sets with setmCall: a like tap, a tap to reply, and a long press, each
     * keyed by the comment id as a String.
     */
    public interface CommentDzCall {
        void userDz(String id,int position,int isDZ);
        void ToA(String id);
        void onLongClick(String id);
    }
}
