/*
 * Shows one comment with its replies and lets the user reply to it, like or unlike it, delete
 * replies when the screen was opened as the owner, and send it a gift. initView reads pId, cId and
 * isMine from the intent, wires the views and asks the presenter for the comment, whose data then
 * arrives through the view-contract callbacks such as SunncessCommentList. Sending, liking and
 * reloading go through mPresenter. Deleting a reply, loading the gift list and giving a gift call
 * the HTTP services directly. The soft keyboard listener and the two emoji buttons switch the
 * bottom input panel between a collapsed state and an expanded state with the send button. The
 * gift popup is built only on its first opening and only after getGiftList has filled giftList.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.CommentChildAdapter;
import com.calnovik.hall.common_community.adapter.CommentListAdapter;
import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.CommentChildData;
import com.calnovik.hall.common_community.bean.CommentData;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.GiftListBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CommentListContranct;
import com.calnovik.hall.common_community.mvp.presenter.CommentListPresenter;
import com.calnovik.hall.common_community.tools.KeybordS;
import com.calnovik.hall.common_community.tools.SoftKeyboardStateHelper;
import com.calnovik.hall.common_community.view.ComRichTextView;
import com.calnovik.hall.common_community.view.EmojiLayout;
import com.calnovik.hall.common_community.view.GiftItem;
import com.calnovik.hall.common_community.view.GiftLayout;
import com.calnovik.hall.common_community.view.SoftKeyboardSizeWatchLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.SmileUtils;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SizeUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 邀请函评论列表
 */
public class CommentListActivity extends MvpActivity<CommentListPresenter> implements CommentListContranct.CommentListView, CancelAdapt,
        GiftLayout.GiftCallback
{

    private TopBarView   invitation_tb;
    private TextView     nc_tv,sj_tv,pl_tv,dz_tv,lz_tv;
    private ImageView    lztx_img,dz_img,pdz_img;
    private LinearLayout dz_ll, comment_ll;
    private TextView      lookyt_tv;
    private ComRichTextView comment_txt_tv;
    private LinearLayout  mGiftLayout;
    private ImageView     mGiftImg;
    /**
     * Created on the first showGiftLayout call that finds gift data, then reused for every later
     * opening, so its items are fixed at that moment.
     */
    private PopupWindow   mGiftPop;
    private GiftLayout    giftLayout;
    /**
     * Stays null until getGiftList succeeds. showGiftLayout refuses to open while it is null or
     * empty.
     */
    private List<GiftItemBean> giftList;
    private ListView        childlist;
    private CommentListAdapter mAdapter;

    private List<TopicModel> topicModelsEd = new ArrayList<>();
    private List<UserModel> nameListEd  = new ArrayList<>();
    private ImageView       emoji_img;
    private RichEditText    richEditText;
    private LinearLayout    bottom_ll;
    private LinearLayout    right_img_ll;
    private ImageView       emjo_img;
    private TextView        send_post_tv;
    private EmojiLayout     emojiLayout;
    /**
     * Lifted by the keyboard height while the soft keyboard is open and reset to 0 when it closes.
     */
    private ScrollView    mLlInputPanel;
    private List<CommentData> commentDatas;
    /**
     * The from_user_id of the last tapped reply. Empty means the next send replies to the
     * top-level comment. SuccessComment does not clear it, so it stays set until comment_ll is
     * tapped.
     */
    private String twoComment = "";
    /**
     * pId and cId come from intent extras and are passed unchanged to every reload, post and like
     * request.
     */
    private String pId;
    private String cId;
    /**
     * The author id of the loaded comment. The avatar click opens a profile only when this is
     * non-null and non-empty.
     */
    private String uid;
    /**
     * Null until the first SunncessCommentList call. Both like buttons return early while it is
     * null.
     */
    private CommentData mCommentData;
    /**
     * True only when the "isMine" extra equals "1". It decides whether a long press on a reply
     * offers deletion.
     */
    private boolean       isMine          = false;
    private ImageView     official;

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void SunncessCommentList(CommentData data,List<CommentChildData> replies) {
        // Kept so the like callbacks can adjust is_praise and the count in place, and so a gift
        // can target this comment's id.
        mCommentData =  data;
        uid = data.getUser_id();
        comment_txt_tv.initData(new ArrayList<>(), new ArrayList<>(),  data.getInfo());
        nc_tv.setText(data.getNickName());
        sj_tv.setText(data.getCreated_at());
        GlideManager.getInstance().setCommonPhoto(lztx_img,R.drawable.fragment_home_account_drawable_avatar,CommentListActivity.this,data.getAvatar(),true);
        // Both branches set the same new adapter, so the reply list is replaced on every load
        // whether replies is null, empty or filled.
        if(replies != null &&  replies.size()!=0){
            childlist.setAdapter(new CommentChildAdapter(replies,this,null));
        }else if(replies == null || replies.size() == 0){
            childlist.setAdapter(new CommentChildAdapter(replies,this,null));
        }
        dz_tv.setText(""+mCommentData.getPraise_count());
        // The official badge shows only when getIsOfficial() is exactly 1. Any other value hides
        // it.
        official.setVisibility(mCommentData.getIsOfficial() == 1?View.VISIBLE:View.GONE);

    }

    @Override
    public void SuccessData(Object data) {
    }

    @Override
    public void SuccessComment() {
        // Reloads the comment so the new reply appears, then collapses the input panel and clears
        // the typed text.
        mPresenter.getUserCommentList(pId,cId);
        emjo_img.setVisibility(View.VISIBLE);
        right_img_ll.setVisibility(View.VISIBLE);
        send_post_tv.setVisibility(View.GONE);
        bottom_ll.setVisibility(View.GONE);
        emojiLayout.setVisibility(View.GONE);
        richEditText.setText("");
    }

    @Override
    public void userDzSuccess(String data,int code) {
        // Updates the screen without a reload. For example, a count of 4 becomes 5, and both the
        // row icon and the comment icon switch to the clicked image.
        showErrorMsg(data);
        mCommentData.setIs_praise(1);
        mCommentData.setPraise_count(mCommentData.getPraise_count()+1);
        dz_tv.setText(""+mCommentData.getPraise_count());
        dz_img.setImageResource(R.drawable.post_more_thumb_up_clicking);
        pdz_img.setImageResource(R.drawable.post_more_thumb_up_clicking);

    }

    /**
     * Mirrors userDzSuccess. A count of 5 becomes 4 and both icons return to the unclicked image.
     */
    @Override
    public void userCancelDz(String data,int code) {
        showErrorMsg(data);
        mCommentData.setIs_praise(0);
        mCommentData.setPraise_count(mCommentData.getPraise_count()-1);
        dz_tv.setText(""+mCommentData.getPraise_count());
        dz_img.setImageResource(R.drawable.post_more_thumb_up_unclick);
        pdz_img.setImageResource(R.drawable.post_more_thumb_up_unclick);
    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoData() {
    }

    @Override
    public void NoNetWork() {

    }

    private void initEmoji(){
        List<String> mlist =new ArrayList<>();
        List<Object> olist =new ArrayList<>();
        // Covers i from 401 to 473, which is 73 entries. Each entry pairs the drawable named "u"+i
        // with the text token "[u"+i+"]", for example drawable u401 with "[u401]". getIdentifier
        // returns 0 when no such drawable exists.
        for(int i=401;i<474;i++){
            int emojiId = getResources().getIdentifier("u" + i, "drawable", getPackageName());
            olist.add(emojiId);
            mlist.add("[u"+i+"]");
        }
        // Registers the 73 token/drawable pairs with SmileUtils together with its existing
        // emoticon map.
        SmileUtils.addPatternAll(SmileUtils.getEmoticons(),mlist,olist);


    }

    @Override
    protected CommentListPresenter onCreatePresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Emoji patterns are registered before setContentView inflates the views that show or edit
        // the text.
        initEmoji();
        setContentView(R.layout.invation_commenlist);
        invitation_tb = (TopBarView) getViewById(R.id.invitation_tb);
        comment_ll =(LinearLayout) getViewById(R.id.comment_ll);
        dz_img = (ImageView) getViewById(R.id.dz_img);
        pdz_img = (ImageView) getViewById(R.id.pdz_img);
        lookyt_tv = (TextView) getViewById(R.id.lookyt_tv);
        comment_txt_tv = (ComRichTextView) getViewById(R.id.comment_txt_tv);
        // These extras must be read before the first getUserCommentList call below. A missing
        // extra yields null.
        pId = getIntent().getStringExtra("pId");
        cId = getIntent().getStringExtra("cId");
        String temp = getIntent().getStringExtra("isMine");
        // A missing "isMine" extra leaves isMine false, as does any value other than "1".
        if(temp!=null){
            isMine = temp.equals("1");
        }
        nc_tv = (TextView) getViewById(R.id.nc_tv);//评论昵称
        lz_tv = (TextView) getViewById(R.id.lz_tv);//楼主
        dz_ll = (LinearLayout) getViewById(R.id.dz_ll);//点赞
        sj_tv = (TextView) getViewById(R.id.sj_tv);//时间
        pl_tv = (TextView) getViewById(R.id.pl_tv);//评论
        dz_tv = (TextView) getViewById(R.id.dz_tv);//点赞
        lztx_img = (ImageView) getViewById(R.id.lztx_img);//头像
        childlist = (ListView) getViewById(R.id.childlist);//子评论
        childlist.setDivider(null);

        emoji_img = (ImageView) getViewById(R.id.emoji_img);
        richEditText = (RichEditText) getViewById(R.id.emoji_edit_text);
        bottom_ll = (LinearLayout) getViewById(R.id.bottom_ll);
        right_img_ll = (LinearLayout) getViewById(R.id.right_img_ll);
        emjo_img = (ImageView) getViewById(R.id.emjo_img);
        send_post_tv = (TextView) getViewById(R.id.send_post_tv);
        emojiLayout = (EmojiLayout) getViewById(R.id.emojiLayout);
        emojiLayout.setEditTextSmile(richEditText);
        mLlInputPanel = (ScrollView) findViewById(R.id.ll_input);
        official = (ImageView) getViewById(R.id.official);
        official.setVisibility(View.GONE);
        commentDatas = new ArrayList<>();
        mAdapter = new CommentListAdapter(commentDatas,this);
        //初始化页面数据
        mPresenter.getUserCommentList(pId,cId);
        mGiftImg = (ImageView) getViewById(R.id.gift_img);
        mGiftLayout = (LinearLayout) getViewById(R.id.right_gift_ll);

//获取虚拟按键的高度
        int bottomStatusHeight = getBottomStatusHeight(this);
        // Logs the difference computed by getBottomStatusHeight. The value is not used elsewhere.
        Log.e("getBottomStatusHeight",""+bottomStatusHeight);



        // Reacts to the soft keyboard. When it opens, the input row expands with the send button
        // and the emoji panel is hidden. When it closes, the row stays expanded only if the emoji
        // panel is showing.
        SoftKeyboardSizeWatchLayout keyboardLayout = getViewById(R.id.keyboard_layout);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(richEditText);
        keyboardLayout.addResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void OnSoftPop(int keyboardHeight) {
                right_img_ll.setVisibility(View.GONE);
                send_post_tv.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
                if(emojiLayout.getVisibility() == View.VISIBLE){
                    emojiLayout.setVisibility(View.GONE);

                }
                emjo_img.setVisibility(View.GONE);
                // A negative translation moves the panel up. For example, a keyboard 800 px tall
                // gives -800.
                mLlInputPanel.setTranslationY(-keyboardHeight);
            }

            @Override
            public void OnSoftClose() {
                 // The emoji panel is visible here when the keyboard was closed by the emoji
                 // buttons, so the send row stays open instead of collapsing.
                 if(emojiLayout.getVisibility() == View.VISIBLE){
                     right_img_ll.setVisibility(View.GONE);
                     send_post_tv.setVisibility(View.VISIBLE);
                     bottom_ll.setVisibility(View.VISIBLE);
                     emjo_img.setVisibility(View.GONE);
                 }else {
                     emjo_img.setVisibility(View.VISIBLE);
                     right_img_ll.setVisibility(View.VISIBLE);
                     send_post_tv.setVisibility(View.GONE);
                     bottom_ll.setVisibility(View.GONE);
                 }
                mLlInputPanel.setTranslationY(0);
            }
        });

        lztx_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty uid makes the avatar tap do nothing.
                if(uid==null || uid.equals("")){

                }else {
                    // Opens UserInfoActivity with the author id as the "uid" extra.
                    ToActivityUtil.newInsance().toNextActivity(CommentListActivity.this,UserInfoActivity.class,new String[][]{{"uid",uid}});

                }
            }
        });

        // Configures the input with the shared topic and user lists and the @ and topic colours.
        // Both jump callbacks are empty.
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        richEditBuilder.setEditText(richEditText)
                .setTopicModels(topicModelsEd)
                .setUserModels(nameListEd)
                .setColorAtUser("#FF00C0")//设置@的文字颜色，不设置会出现默认的淡蓝色
                .setColorTopic("#000000")//设置话题的文字颜色，不设置会出现默认的淡蓝色
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {

                    }

                    @Override
                    public void notifyTopic() {

                    }
                })
                .builder();
        // The gift list is requested once per creation. Until it returns, showGiftLayout only
        // shows a toast.
        getGiftList();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // These seven views dispatch to this class's onClick. The title bar, the reply list and
        // the gift icon get their own listeners.
        emjo_img.setOnClickListener(this);
        emoji_img.setOnClickListener(this);
        send_post_tv.setOnClickListener(this);
        lookyt_tv.setOnClickListener(this);
        pdz_img.setOnClickListener(this);
        comment_ll.setOnClickListener(this);
        dz_ll.setOnClickListener(this);
        invitation_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 closes the screen. Other title bar actions are ignored.
                if(action == 2){
                    finish();

                }
            }
        });
        childlist.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a reply makes it the target of the next send. The author id goes into
                // twoComment and the author name becomes the input hint. Typed text is kept.
                CommentChildData commentChildData = (CommentChildData) adapterView.getItemAtPosition(i);
                twoComment = commentChildData.getFrom_user_id();
                richEditText.setHint(commentChildData.getFrom_user_name());

            }
        });

        childlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning true for non-owners consumes the long press without a menu, so no item
                // click follows it.
                if(!isMine){
                    return true;
                }

                CommentChildData commentChildData = (CommentChildData) adapterView.getItemAtPosition(i);

                List<String> strings = new ArrayList<>();
                strings.add("删除");
                // A bottom dialog with the single entry "删除". Position 0 is that entry, and
                // choosing it deletes the pressed reply by its id.
                StyledDialog.buildBottomItemDialog(strings, "", new MyItemDialogListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        if(position == 0){
                            deleteComment(""+commentChildData.getId());
                        }
                    }
                }).show();
                return true;
            }
        });

        mGiftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGiftLayout();
            }
        });



    }

    /**
     * 删除评论
     */
    private void deleteComment(String id){
        // Deletes a reply through CommunityApiService, outside the presenter. On success the whole
        // comment is reloaded, and on failure the server message is shown as a long toast.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityApiService.class)
                        .deleteCommentReply(id),
                new BaseObserver<Result>(AppUtils.getContext()){
                    @Override
                    public void onSuccess(Result bean) {
                        mPresenter.getUserCommentList(pId,cId);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showLongToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }





    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(view);
        int id = view.getId();
        // Both emoji buttons hide the keyboard, then toggle the emoji panel together with the send
        // row. Closing through emjo_img leaves right_img_ll as it was, while closing through
        // emoji_img shows it again.
        if (id == R.id.emjo_img) {
            emojiLayout.hideKeyboard();
            if( emojiLayout.getVisibility() == View.VISIBLE){
                emojiLayout.setVisibility(View.GONE);
                send_post_tv.setVisibility(View.GONE);
                bottom_ll.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);
                emjo_img.setVisibility(View.VISIBLE);

            }else {
                emojiLayout.setVisibility(View.VISIBLE);
                emjo_img.setVisibility(View.GONE);
                right_img_ll.setVisibility(View.GONE);
                send_post_tv.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.emoji_img) {
            // Same toggle as emjo_img, except that closing also restores right_img_ll.
            emojiLayout.hideKeyboard();
            if( emojiLayout.getVisibility() == View.VISIBLE){
                emojiLayout.setVisibility(View.GONE);
                send_post_tv.setVisibility(View.GONE);
                bottom_ll.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);
                emjo_img.setVisibility(View.VISIBLE);
                right_img_ll.setVisibility(View.VISIBLE);
            }else {
                emjo_img.setVisibility(View.GONE);
                right_img_ll.setVisibility(View.GONE);
                send_post_tv.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
                emojiLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.send_post_tv) {
//                表情：[u431][u432]当普通文本发送。
            if(richEditText.getText().toString()==null || richEditText.getText().toString().equals("")){
                // Only exactly empty text is rejected. A text made only of spaces passes and is
                // posted.
                showErrorMsg("评论内容不能为空！");
                return;
            }
            // An empty or null target sends "" as the reply-to id, which posts under the top-level
            // comment. Otherwise the stored author id is sent. Both calls pass an empty list.
            if(twoComment==null || twoComment.equals("")){
                mPresenter.userPostInviation(pId,cId,richEditText.getText().toString(),new ArrayList<>(),"");
            }else {
                mPresenter.userPostInviation(pId,cId,richEditText.getText().toString(),new ArrayList<>(),twoComment);
            }
        } else if (id == R.id.lookyt_tv) {//看看其他
            finish();
        } else if (id == R.id.dz_ll) {//点赞
            // Ignored until the comment has loaded, because is_praise comes from mCommentData.
            if(mCommentData == null){
                return;
            }
            // Both like buttons send "2", cId and the current is_praise. Only the last argument
            // differs: 0 for dz_ll and 1 for pdz_img.
            mPresenter.userDz("2",cId,mCommentData.getIs_praise(),0);
        } else if (id == R.id.pdz_img) {//一级评论点赞
            if(mCommentData == null){
                return;
            }
            mPresenter.userDz("2",cId,mCommentData.getIs_praise(),1);
        } else if (id == R.id.comment_ll) {//一级评论
            // Switches back to replying to the top-level comment and opens the keyboard. The hint
            // set by an earlier reply tap is left unchanged.
            richEditText.setText("");
            twoComment="";
            KeybordS.openKeybord(richEditText,this);
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Errors and like results are both shown as short toasts.
        showShortToast(errorMsg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * 虚拟按键高度：真实屏幕高度减去可用屏幕高度
     */
    public static int getBottomStatusHeight(Context context) {
        // Real height minus usable height. For example, 2340 minus 2200 gives 140. If the
        // reflective call fails, the real height is 0 and the result is negative, such as -2200.
        int totalHeight = getRealScreenHeight(context);

        int contentHeight = getScreenHeight(context);

        return totalHeight - contentHeight;
    }

    //- 通过WindowManager获取真实屏幕高度，失败时返回0
    public static int getRealScreenHeight(Context context){
        int realHeight = 0;
        // Display.getRealMetrics fills displayMetrics with the full physical height, including
        // system bars.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // Display.getRealMetrics is called through reflection. Any exception leaves realHeight at 0.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            realHeight=displayMetrics.heightPixels;
        }catch(Exception e){
            e.printStackTrace();
        }
        return realHeight;
    }
    /**
     * 获取屏幕可用高度，不包括虚拟功能键高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Uses the same default display as getRealScreenHeight, so the two heights can be
        // compared.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    private void showGiftLayout(){
        // giftList is filled asynchronously, so opening the popup before the response arrives, or
        // after a failed load, only shows a toast.
        if(giftList == null || giftList.size() == 0){
            showLongToast("无法获取礼物数据");
            return;
        }

        //显示布局
        if(mGiftPop == null){
            // Built once. GiftLayout fills a focusable popup that is full width and 300 dp tall,
            // with a transparent background and outside touches not dismissing it.
            giftLayout = new GiftLayout(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            giftLayout.setLayoutParams(params);

            mGiftPop = new PopupWindow(giftLayout, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(300,this),true);
            mGiftPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mGiftPop.setOutsideTouchable(false);
            List<GiftItem> list = new ArrayList<>();
            // Copies each bean into a GiftItem field by field for the layout.
            for(GiftItemBean item:giftList){
                GiftItem listItem = new GiftItem();
                listItem.type = item.getType();
                listItem.coin = item.getCoin();
                listItem.path = item.getImage();
                listItem.id = item.getID();
                listItem.title = item.getTitle();
                list.add(listItem);
            }
            giftLayout.setGiftList(list);
            // The layout reports picks back to onGiftClick and gets the popup so it can work with
            // it.
            giftLayout.setCallback(this);
            giftLayout.setPopParent(mGiftPop);
        }
        // Balances are refreshed on every opening when a user is logged in. Otherwise the layout
        // keeps whatever it showed before.
        if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null){
            giftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(),AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
        }


        // Anchored below the gift icon with a vertical offset of 20 px, not dp.
        mGiftPop.showAsDropDown(mGiftImg,0 , 20);
    }

    /**
     * 礼物列表
     */
    private void getGiftList(){
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                        .getGiftList(),
                new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()){
                    @Override
                    public void onSuccess(Result<GiftListBean> bean) {
                        // Null data or a null list leaves giftList untouched. Otherwise the
                        // existing list is cleared and refilled, so a repeated call replaces its
                        // contents.
                        if(bean != null && bean.getData() != null && bean.getData().getList() != null){
                            if(giftList == null){
                                giftList = new ArrayList<>();
                            }
                            giftList.clear();
                            giftList.addAll(bean.getData().getList());
                            List<GiftItem> list = new ArrayList<>();
                            for(GiftItemBean item:giftList){
                                GiftItem listItem = new GiftItem();
                                listItem.type = item.getType();
                                listItem.coin = item.getCoin();
                                listItem.path = item.getImage();
                                listItem.id = item.getID();
                                listItem.title = item.getTitle();
                                list.add(listItem);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void onGiftClick(int type, int price,int giftId) {
        // A user who is not logged in is routed to the login screen with isAgainLogin set, and no
        // gift is sent.
        if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null){
            ARouter.getInstance().build("/public/LoginActivity")
                    .withBoolean("isAgainLogin",true).navigation();
            return;
        }

        UserLoginBean infoBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // Balances are stored as strings. A non-numeric stored value makes parseInt throw
        // NumberFormatException here.
        int starCoin =Integer.parseInt(infoBean.getStarCoin());
        int starLight = Integer.parseInt(infoBean.getStarLight());
        // Type 0 is checked against starCoin and type 1 against starLight. For example, price 50
        // with starCoin 30 shows a toast and stops. Any other type skips both checks.
        if(type == 0 && starCoin < price){
            showLongToast("星光币不足");
            return;
        }
        if(type ==1 && starLight<price){
            showLongToast("星星币不足");
            return;
        }


        if(type == 0){
            // The balance is deducted and saved locally before the gift request is sent. For
            // example, a starCoin of 100 and a price of 30 is stored as "70".
            infoBean.setStarCoin(""+(starCoin-price));
        }else {
            // Any type other than 0 is debited from starLight.
            infoBean.setStarLight(""+(starLight-price));
        }
        // The debited balance is saved before the request. onFail restores the values captured
        // above.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(infoBean);

        // The gift targets the loaded comment's id, with "2" as the second argument.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                        .giveGift(""+giftId,"2",mCommentData.getId()),
                new BaseObserver<Result>(AppUtils.getContext()){
                    @Override
                    public void onSuccess(Result Result) {
                        // On success the popup closes and the layout shows the saved, already
                        // debited balances.
                        mGiftPop.dismiss();
                        showLongToast("赠送成功");
                        giftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(),AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Restores the captured balance, for example 70 back to 100, saves it
                        // again, shows the error and closes the popup.
                        if(type == 0){
                            infoBean.setStarCoin(""+starCoin);
                        }else {
                            infoBean.setStarLight(""+starLight);
                        }
                        AppLoginUserInfoUtils.getInstance().saveLoginInfo(infoBean);
                        showLongToast(e.getMessage());
                        mGiftPop.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
