/*
 * Shows live course entries in a grouped RecyclerView whose group titles and child items come from
 * a LiveMianListData map and title list. Each child row shows the course title, a play window
 * built from the start and end times, and a cover image loaded through GlideManager. Tapping a row
 * passes that row's item to the LiveMainCall, if one has been set.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_main.bean.LiveMainListBean;
import com.soldetec.www.module_main.bean.LiveMianListData;
import com.soldetec.www.module_course.call.LiveMainCall;
import com.soldetec.www.module_main.utils.DateUtils;
import com.soldetec.www.module_course.view.GroupRecyclerAdapter;
import com.wb.baselib.image.GlideManager;

public class ArticleAdapter extends GroupRecyclerAdapter<String, LiveMainListBean> {


    private Context mContext;
    private LiveMainCall mCall;

    /**
     * The callback is read at click time, not bind time, so it can be set after rows are bound;
     * while it is null, taps do nothing.
     */
    public void setmCall(LiveMainCall mCall) {
        this.mCall = mCall;
    }

    public ArticleAdapter(Context context, LiveMianListData liveMianListData) {
        super(context);
        mContext = context;
        // The map and title list are handed to the base class to build the groups;
        // liveMianListData must not be null or this throws.
        resetGroups(liveMianListData.getMap(), liveMianListData.getTitles());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // mInflater comes from GroupRecyclerAdapter; passing false for attachToRoot lets
        // RecyclerView attach the row itself.
        return new ArticleViewHolder(mInflater.inflate(R.layout.course_item_list_article, parent, false));
    }

    /**
     * The casts assume every holder came from onCreateDefaultViewHolder. The time text is a fixed
     * label, then the start and end play times each formatted by DateUtils.timesTwo, joined by " -
     * ".
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final LiveMainListBean item, int position) {
        ((ArticleViewHolder) holder).course_title.setText(item.getTitle());
        ((ArticleViewHolder) holder).course_time.setText("开播时间"+DateUtils.timesTwo(item.getStart_play())+" - "+DateUtils.timesTwo(item.getEnd_play()));

        // list_qst is the placeholder image handed to the Glide wrapper for the cover URL.
        GlideManager.getInstance().setCommonPhoto(((ArticleViewHolder) holder).course_img,R.drawable.list_qst,mContext,item.getCourse_cover(),true);
        ((ArticleViewHolder) holder).live_main_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall == null) {
                    return;
                }
                mCall.getLiveMainOb(item);
            }
        });
    }

    /**
     * Looks up the four child views once per inflated row so later binds skip findViewById.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout live_main_ll;
        private TextView course_title;
        private TextView course_time;
        private ImageView course_img;

        private ArticleViewHolder(View itemView) {
            super(itemView);
            course_title = itemView.findViewById(R.id.course_title);
            course_time = (TextView) itemView.findViewById(R.id.course_time);
            course_img = (ImageView) itemView.findViewById(R.id.course_img);
            live_main_ll = (LinearLayout) itemView.findViewById(R.id.live_main_ll);

        }
    }

}
