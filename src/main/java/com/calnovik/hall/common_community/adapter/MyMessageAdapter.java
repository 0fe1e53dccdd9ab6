/*
 * Backs a list of personal messages in which each row is a swipeable SlideView wrapping a message
 * item. The adapter is also the SlideView callback, so touches on a row come back to
 * onTouchSlideView. getView stores a MessageHolder as the row's tag and records the bound position
 * in it, and both the touch callback and the delete button rely on that position to find the
 * message. Touching a row either opens a web detail page, or marks the message read on the server
 * and then navigates. Deleting calls the server and removes the item from the shared list only on
 * success.
 */
package com.calnovik.hall.common_community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.MyMessageItemData;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.SlideView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 个人消息适配器
 */
public class MyMessageAdapter extends BaseAdapter implements SlideView.SlideViewCallback{
    /**
     * Used to inflate rows, to build SlideViews and to start activities and the web view.
     */
    private Context mContext;
    /**
     * Kept by reference, so removals after a delete also change the caller's list; every position
     * used here indexes into it.
     */
    private List<MyMessageItemData> mList;

    public MyMessageAdapter(List<MyMessageItemData> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageHolder holder;

        // Views this adapter returns are always SlideViews created below, so the cast holds for
        // recycled rows.
        SlideView slideView = (SlideView) convertView;

        if(slideView == null) {
            holder = new MessageHolder();
            // Passing this makes the adapter receive row touches through onTouchSlideView.
            slideView = new SlideView(mContext,R.layout.slide_view_layout,R.id.slide_view_root,this);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.user_mymessage_item,null);
            slideView.setContentView(itemView);
            holder.img = itemView.findViewById(R.id.img);
            holder.title = itemView.findViewById(R.id.message_title);
            holder.content = itemView.findViewById(R.id.message_content);
            // The delete control is looked up on the SlideView rather than the inflated item,
            // because it belongs to the slide layout.
            holder.delete = slideView.findViewById(R.id.holder);
            holder.tip = itemView.findViewById(R.id.tip);
            holder.time = (TextView)itemView.findViewById(R.id.time);
            slideView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        // Set on every bind because a recycled holder still carries the position of the row it
        // showed before; onTouchSlideView reads it.
        holder.position = position;

        final MyMessageItemData data = mList.get(position);
        // The tip view shows while getIsRead() is 0 or less and becomes INVISIBLE once it is
        // positive, keeping its space so the row layout does not shift.
        holder.tip.setVisibility(data.getIsRead()>0?View.INVISIBLE:View.VISIBLE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is taken as milliseconds since the epoch and formatted in the device's
        // default time zone.
        Date date = new Date(data.getCreateTime());
        String format = dateFormat.format(date);
        holder.time.setText(format);
        // Classify 1 is labelled as a system message and any other value as a community message;
        // the content line shows the title in both cases.
        if (data.getClassify()==1) {
            holder.title.setText("[系统消息]");
            holder.content.setText(data.getTitle());
        } else {
            holder.title.setText("[社区消息]");
            holder.content.setText(data.getTitle());
        }
        // Loads the logged-in user's avatar, which is the same for every row, with list_qst as the
        // fallback drawable.
        GlideManager.getInstance().setCommonPhoto(holder.img, R.drawable.list_qst, mContext  ,
                AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval(),true);
        // Runs on fresh and recycled rows alike, so each bound row starts from the same slide
        // state.
        slideView.shrink();

        // A new listener is set on each bind and captures this call's position, so a recycled row
        // deletes the message it currently shows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessage(position);
            }
        });

        return slideView;
    }

    class MessageHolder {
       ImageView img;
       TextView title;
       TextView content;
       RelativeLayout delete;
       View tip;
       TextView time;
       int position;
    }

    /**
     * 点击条目时打开对应的消息
     */
    @Override
    public void onTouchSlideView(boolean isOpen, SlideView slideView) {
        // The position comes from the holder tag set in getView; isOpen is not consulted.
        MessageHolder holder = (MessageHolder)slideView.getTag();
        MyMessageItemData data = mList.get(holder.position);
        // Classify 1 opens the web detail page, and classify 6 is marked read and then opens a
        // topic or a user profile; any other classify does nothing.
        if (data.getClassify()==1) {
            showDetails(data.getID());
        } else if (data.getClassify()==6) {
            readMessage(data.getID());
            // The local copy is marked read and the list refreshed at once, without waiting for
            // the server reply, so the tip hides even if the request fails.
            data.setRead();
            notifyDataSetChanged();
            // Sub types 2 and 4 open the topic, with thirdID passed as a string extra; other sub
            // types open the sender's profile.
            if(data.getSubType()==2||data.getSubType()==4){
                Intent intent = new Intent(mContext,InvitationActivity.class);
                intent.putExtra("topicId",""+ data.getThirdID());
                mContext.startActivity(intent);
            } else {
                // A fromUser of 0 leads to no navigation at all.
                if (data.getFromUser()!=0) {
                Intent intent = new Intent(mContext,UserInfoActivity.class);
                intent.putExtra("uid",""+ data.getFromUser());
                mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * 已读某一条消息
     * @param ID
     */
    private void readMessage(Integer ID) {
        // The reply is only logged and no local state depends on it; the observer gets the
        // application context, not mContext.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance()
                .getService(CommunityApiService.class).readMessage(""+ID),
                new BaseObserver<Result>(AppUtils.getContext()) {


                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Result result) {
                        Log.i("Message","Success");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.i("Message","Fail");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 显示详情
     * @param ID
     */
    private void showDetails(Integer ID) {
        // The query carries the message ID and the user's login token appended after a fixed
        // prefix.
        String url = "https://h5.community.example/outside/messageinfo.html?id="+ID+"&token=zywx"+AppLoginUserInfoUtils
                .getInstance().getUserLoginInfo().getUserToken();
        if(url.contains("http://") || url.contains("https://")){
            // Opens an in-app web view with JavaScript on and the URL hidden. The title is taken
            // from the page, back press does not close it, and the 3dp progress bar height is
            // converted to pixels.
            new FinestWebView.Builder(mContext).titleDefault("正在加载...").updateTitleFromHtml(true).
                    toolbarScrollFlags(5).iconDefaultColorRes(R.color.white).showIconMenu(false)
                    .titleSizeRes(R.dimen.title2).webViewJavaScriptEnabled(true)
                    .progressBarHeight(PhoneUtils.newInstance().dip2px(mContext,3))
                    .progressBarColorRes(R.color.white).titleColorRes(R.color.white)
                    .toolbarColorRes(R.color.main_bg).statusBarColorRes(R.color.main_bg).backPressToClose(false)
                    .setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out,R.anim.slide_left_in,R.anim
                            .slide_right_out).showUrl(false).show(url);

        }
    }

    /**
     * 删除消息
     * @param position
     */
    private void deleteMessage(final int position) {
        // The item is captured now so that the success callback removes this exact object, even if
        // positions shift while the request is in flight.
        final MyMessageItemData data = mList.get(position);
        HttpManager.newInstance().commonRequest(HttpManager.newInstance()
                        .getService(CommunityApiService.class).deleteMessage(""+data.getID()),
                        new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result result) {
                        // remove(Object) drops the first element equal to data; on failure the
                        // list and the view stay unchanged.
                        mList.remove(data);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
