/*
 * Feeds a ListView of the user's messages and wraps each row in a SlideView, with this adapter
 * acting as the SlideView callback. getView binds one MyMessageItemData per row: an unread marker,
 * a formatted creation time, a category label taken from the classify code, and the logged-in
 * user's avatar. It also stores the row's position in the holder, so that onTouchSlideView can
 * find the touched item later. Touching a classify-1 item opens a details page in an in-app web
 * view. Touching a classify-6 item marks it read on the server and locally, then routes to a user
 * page or an invitation page. The slide-out delete control asks the server to delete the item and
 * removes it from the shared list only after the server reports success.
 */
package com.soldetec.www.module_usering.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.MyMessageItemData;
import com.soldetec.www.module_usering.config.HttpApiService;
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

public class MyMessageAdapter extends BaseAdapter implements SlideView.SlideViewCallback {
    /**
     * The caller's list is held by reference, not copied; a successful delete removes entries from
     * it, so the caller sees the same change.
     */
    private List<MyMessageItemData> mList;
    private Context mContext;

    public MyMessageAdapter(List<MyMessageItemData> list, Context mContext) {
        this.mList = list;
        this.mContext = mContext;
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
        // A recycled view can be cast straight to SlideView because this getView only ever returns
        // SlideViews.
        SlideView slideView=(SlideView)convertView;
        MessageHolder holder;
       if (slideView==null){
           holder=new MessageHolder();
           // Passing this as the callback routes every touch on the row to onTouchSlideView.
           slideView = new SlideView(mContext,R.layout.slide_view_layout,R.id.slide_view_root,this);
           View myMessageItem = LayoutInflater.from(mContext).inflate(R.layout.user_mymessage_item, null);
           slideView.setContentView(myMessageItem);
           holder.img=(ImageView)myMessageItem.findViewById(R.id.img);
           holder.title=(TextView)myMessageItem.findViewById(R.id.message_title);
           holder.content=(TextView)myMessageItem.findViewById(R.id.message_content);
           // The delete control is looked up on the SlideView rather than on the inflated item,
           // because it belongs to the slide layout behind the content.
           holder.delete=(RelativeLayout)slideView.findViewById(R.id.holder);
           holder.tip=myMessageItem.findViewById(R.id.tip);
           holder.time=(TextView)myMessageItem.findViewById(R.id.time);
           slideView.setTag(holder);

       }else{
           holder=(MessageHolder)convertView.getTag();
       }
        // recycled rows must point at the item they currently show
        holder.position=position;
        final MyMessageItemData messageItemData=mList.get(position);
        // An isRead value above zero hides the unread marker; zero or a negative value shows it.
        if (messageItemData.getIsRead()>0){
            holder.tip.setVisibility(View.INVISIBLE);
        }else{
            holder.tip.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is taken as epoch milliseconds and formatted in the device's default time
        // zone; OrderItemAdapter instead scales its time from seconds.
        String date=sdf.format(new Date(messageItemData.getCreateTime().longValue()));
        holder.time.setText(date);
        // Only classify 1 gets the system label; every other code, including 6, is shown with the
        // community label.
        if (messageItemData.getClassify()==1){
            holder.title.setText("[系统消息]");
            holder.content.setText(messageItemData.getTitle());
        }else{
            holder.title.setText("[社区消息]");
            holder.content.setText(messageItemData.getTitle());
        }

        // Every row shows the logged-in user's own avatar, not the sender's, with list_qst as the
        // placeholder.
        GlideManager
                .getInstance()
                .setCommonPhoto(holder.img, R.drawable.list_qst,mContext, AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval(),true);
        // Collapsing here keeps a recycled row from still showing the open state it had for the
        // item it displayed before.
        slideView.shrink();

        // A new listener is set on each bind, so the delete acts on the position passed to this
        // call.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessage(position);
            }
        });
        return slideView;
    }

    @Override
    public void onTouchSlideView(boolean isOpen,SlideView slideView) {
        MessageHolder holder=(MessageHolder)slideView.getTag();
        // The position comes from the holder that the latest getView wrote, so it matches the item
        // the row shows now.
        MyMessageItemData messageItemData=mList.get(holder.position);
        if (messageItemData.getClassify()==1){
            showDetails(messageItemData.getID());
        }else if (messageItemData.getClassify()==6){
            readMessage(messageItemData.getID());
            // The item is marked read locally without waiting for the request, so the unread
            // marker disappears even if the server call fails.
            messageItemData.setRead();
            notifyDataSetChanged();
            // Subtypes 2 and 4 open the invitation page using thirdID; any other subtype opens the
            // sender's profile, but only when fromUser is non-zero.
            if (messageItemData.getSubType()!=2&&messageItemData.getSubType()!=4){
               //非邀请报名
                if (messageItemData.getFromUser()!=0){
                    //个人信息
                    ARouter.getInstance().build("/community/userinfo").withString("uid",messageItemData.getFromUser()+"").navigation();
                }
            }else{
                //邀请报名
               ARouter.getInstance().build("/community/invation").withString("topicId",messageItemData.getThirdID()+"").navigation();
            }
        }
    }
    /**
     * The result is only logged; neither outcome changes the list.
     */
    private void readMessage(Integer id){
        HttpManager.newInstance()
                .commonRequest(HttpManager.newInstance().getService(HttpApiService.class)
                        .readMessage(id+""),new BaseObserver<Result>(AppUtils.getContext()){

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

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
    private void showDetails(Integer id){
        // The page address carries the message id and the login token, which is appended after a
        // fixed prefix.
        String url="https://h5.app.example/outside/messageinfo.html"+"?id="+id+"&token=zywx"+ AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken();
        if (url.contains("http://") || url.contains("https://")) {
            // The web view runs JavaScript, hides the address bar, and does not close on back
            // press.
            new FinestWebView.Builder(mContext)
                    .titleDefault("正在加载...")
                    .updateTitleFromHtml(true)
                    .toolbarScrollFlags(5)
                    .iconDefaultColorRes(R.color.white)
                    .showIconMenu(false)
                    .titleSizeRes(R.dimen.title2)
                    .webViewJavaScriptEnabled(true)
                    .progressBarHeight(PhoneUtils.newInstance().dip2px(mContext,3))
                    .progressBarColorRes(R.color.white)
                    .titleColorRes(R.color.white)
                    .toolbarColorRes(R.color.main_bg)
                    .statusBarColorRes(R.color.main_bg)
                    .backPressToClose(false)
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                    .showUrl(false)
                    .show(url);
        }
    }
    /**
     * The item is picked by the position captured at click time, and that same item is removed on
     * success. On failure nothing happens and the row stays.
     */
    private void deleteMessage(int position){
        final MyMessageItemData messageItemData=mList.get(position);
        HttpManager.newInstance()
                .commonRequest(HttpManager.newInstance().getService(HttpApiService.class)
                        .deleteMessage(messageItemData.getID()+""),new BaseObserver<Result>(AppUtils.getContext()){

                    @Override
                    public void onSuccess(Result result) {
                         mList.remove(messageItemData);
                         notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
    /**
     * Caches the row's views, plus the position of the item it last showed, for onTouchSlideView
     * to use.
     */
    class MessageHolder{
        int position;
        View tip;
        ImageView img;
        TextView title;
        TextView content;
        TextView time;
        RelativeLayout delete;
    }
}
