/*
 * Shows one community post, chosen by the "topicId" intent extra, with its author header, rich
 * text, images and video, and lets the user comment, like, give gifts, collect, report, share and
 * delete it. initView wires the views and asks the presenter for the post. The presenter answers
 * through the InvitationView callbacks, chiefly SuccessData, which stores invitationData for the
 * top-bar menu and the share button. Comment, praise and gift fragments share one container, and
 * mSelFragment records which one is visible so pull-to-refresh and load-more reach it. A comment
 * with a photo is uploaded by postImage first, and postImageSuccessData then posts the comment
 * with the server paths.
 */
package com.calnovik.hall.common_community.ui;

import am.widget.smoothinputlayout.SmoothInputLayout;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.InvationPhotoAdapter;
import com.calnovik.hall.common_community.adapter.PhotoAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GambitData;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.GiftListBean;
import com.calnovik.hall.common_community.bean.InvitationData;
import com.calnovik.hall.common_community.bean.PostImageBean;
import com.calnovik.hall.common_community.bean.UserUrlBean;
import com.calnovik.hall.common_community.call.CommentCountCall;
import com.calnovik.hall.common_community.call.DelectPhotoCall;
import com.calnovik.hall.common_community.call.TopicCall;
import com.calnovik.hall.common_community.fragment.CommentFragment;
import com.calnovik.hall.common_community.fragment.GiftFragment;
import com.calnovik.hall.common_community.fragment.PraiseFragment;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.InvitationContranct;
import com.calnovik.hall.common_community.mvp.presenter.InvitationPresenter;
import com.calnovik.hall.common_community.view.ComRichTextView;
import com.calnovik.hall.common_community.view.EmojiLayout;
import com.calnovik.hall.common_community.view.GiftItem;
import com.calnovik.hall.common_community.view.GiftLayout;
import com.calnovik.hall.common_community.view.SoftKeyboardSizeWatchLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.wb.baselib.utils.RefreshUtils;
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.wb.baselib.utils.SizeUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.common.ImageLoader;
import com.fenbetec.www.common_postphoto.config.ISListConfig;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Reached through the ARouter path below. The fragments report counts and refresh completion
 * through CommentCountCall, the gift popup calls back through GiftLayout.GiftCallback, and the
 * draft photo adapter reports removals through DelectPhotoCall.
 */
@Route(path = "/community/invation")
public class InvitationActivity extends MvpActivity<InvitationPresenter> implements InvitationContranct.InvitationView, View.OnClickListener, CommentCountCall, CancelAdapt, GiftLayout.GiftCallback, DelectPhotoCall {

    //收藏
    private static final int COLLECT_TYPE = 1;
    //举报
    private static final int JUBAO_TYPE=2;
    //分享
    private static final int SHARE_TYPE=3;
    //只看楼主
    private static final int ONLY_SENDER_TYPE=4;
    //倒序
    private static final int ORDER_TYPE=5;

    /**
     * Values 1 to 6 go into mMoreList in step with the labels of the more-menu, so a tapped dialog
     * position maps back to an action whichever optional items were added.
     */
    private static final int DELETE_TYPE =6;

    private TopBarView invitation_tb;
    private ComRichTextView comRichTextView;
    private TextView dz_tv;
    private TextView pl_tv;
    private ImageView pl_img,zan_img,dz_img;
    /**
     * Local paths picked for the comment being written. The photo adapter, onActivityResult,
     * postImg, postCommentSuccess and userDelectPhoto all share this list.
     */
    private List<String> mInvationPhotos;
    private InvationPhotoAdapter mAdapter;

    private EmojiLayout emojiLayout;
    private ImageView emjo_img;
    private ImageView emoji_img;
    private RichEditText richEditText;

    private LinearLayout right_img_ll;

    private MyGrideView photo_gv;
    private LinearLayout bottom_ll;
    private TextView send_post_tv;
    private ScrollView mLlInputPanel;

    private TextView time_tv,xy_tv,leve_tv,nice_tv;
    private ImageView usertx_img;

    private LinearLayout pl_ll,zan_ll,gift_ll;

    private MyGrideView grideView;

    private ImageView gift_img,gift_llimg,gift_img2;

    private ImageView share_img;

    private TextView gift_tv;

    private WebView web_view;


    private SmartRefreshLayout mRefresh;
    /**
     * Praise state of the current user on this post (0 or 1). It is sent with userDz and set again
     * by userDzSuccess or userCancelDz.
     */
    private int pras=0;
    /**
     * Collect state taken from the post. It chooses the collect label in the menu, is passed to
     * userSave, and is replaced by the value handed to userSaveSuccess.
     */
    private int is_collect=0;
    /**
     * Only-poster toggle (0 shows everyone). It flips each time the menu item is chosen.
     */
    private int ism=0;
    /**
     * Comment order toggle. It starts at 1, so the first menu opened offers "倒序查看"; choosing it
     * sends Dx("0") and sets 0.
     */
    private int ord=1;
    /**
     * Index of the visible fragment: 0 is comments, 1 is praises, 2 is gifts. It is set in onClick
     * and read by the refresh and load-more listeners.
     */
    private int mSelFragment=0;
    /**
     * Image URLs of the post, set in SuccessData. The image grid passes them to the photo viewer.
     */
    private List<String> strings;

    private ISListConfig config;

    private ImageView post_photo_img;

    private LinearLayout info_layout;

    /**
     * Author id of the post, set in SuccessData. Until then the avatar tap does nothing.
     */
    private String uid;

    private String topicId;
    private CommentFragment commentFragment;
    private PraiseFragment praiseFragment;
    private GiftFragment giftFragment;
    private MyJzvdStd jzvdStd;
    private MultipleStatusView multipleStatusView;
    private InvitationData invitationData;
    /**
     * Paths returned by the image upload, which replace the local paths when the comment is
     * posted.
     */
    private List<String> mUpImgPaths;
    private ImageView official;
    private List<UserModel> nameList = new ArrayList<>();
    private List<TopicModel> topicModels = new ArrayList<>();
    private List<TopicModel> topicModelsEd = new ArrayList<>();
    private List<UserModel> nameListEd = new ArrayList<>();
    /**
     * Created on the first showGiftLayout call and reused afterwards. giftLayout is its content
     * view.
     */
    private PopupWindow mGiftPop;
    private GiftLayout giftLayout;
    private PhotoAdapter photoAdapter;

    /**
     * Action codes kept in step with the label list of the more-menu being shown. The list is
     * rebuilt each time the menu opens.
     */
    private List<Integer> mMoreList;

    /**
     * Gift catalogue loaded by getGiftList. It stays null until a response with a list arrives.
     */
    private List<GiftItemBean> giftList;

    private String is_pctext="";

    SmoothInputLayout lytContent ;

    /**
     * The presenter receives this activity as its view, so its results return through the
     * InvitationView methods below.
     */
    @Override
    protected InvitationPresenter onCreatePresenter() {
        return new InvitationPresenter(this);
    }

    /**
     * The emoji patterns are registered before the layout is inflated, so every view built from it
     * can already turn "[uNNN]" tokens into images.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initEmoji();
        setContentView(R.layout.invitation_info);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        web_view = (WebView) getViewById(R.id.web_view);
        // The post id used by every request here and by the three fragments.
        topicId=getIntent().getStringExtra("topicId");
        is_pctext=getIntent().getStringExtra("is_pctext");
        emoji_img=(ImageView)getViewById(R.id.emoji_img);
        dz_tv=(TextView)getViewById(R.id.dz_tv);
        pl_tv=(TextView)getViewById(R.id.pl_tv);
        invitation_tb = (TopBarView) getViewById(R.id.invitation_tb);
        comRichTextView =(ComRichTextView)getViewById(R.id.cmt) ;
        pl_img=(ImageView)getViewById(R.id.pl_img);
        zan_img=(ImageView)getViewById(R.id.zan_img);
        mInvationPhotos = new ArrayList<>();
        dz_img=(ImageView)getViewById(R.id.dz_img);
        mAdapter = new InvationPhotoAdapter(mInvationPhotos, this);
        mAdapter.setCall(this);
        post_photo_img=(ImageView)getViewById(R.id.post_photo_img);
        richEditText =(RichEditText) getViewById(R.id.emoji_edit_text);
        emojiLayout=(EmojiLayout)getViewById(R.id.emojiLayout);
        emojiLayout.setEditTextSmile(richEditText);
        emjo_img=(ImageView)getViewById(R.id.emjo_img);
        right_img_ll=(LinearLayout)getViewById(R.id.right_img_ll);
        photo_gv=(MyGrideView)getViewById(R.id.photo_gv);
        bottom_ll=(LinearLayout)getViewById(R.id.bottom_ll);
        send_post_tv=(TextView)getViewById(R.id.send_post_tv);
        mLlInputPanel = (ScrollView) findViewById(R.id.ll_input);
        time_tv=(TextView)findViewById(R.id.time_tv);
        xy_tv=(TextView)findViewById(R.id.xy_tv);
        leve_tv=(TextView)findViewById(R.id.leve_tv);
        nice_tv=(TextView)findViewById(R.id.nice_tv);
        usertx_img=(ImageView)findViewById(R.id.usertx_img);

        pl_ll=(LinearLayout)findViewById(R.id.pl_ll);
        zan_ll=(LinearLayout)findViewById(R.id.zan_ll);
        gift_ll=(LinearLayout)findViewById(R.id.gift_ll);

        grideView=(MyGrideView)findViewById(R.id.tp_gv);

        gift_img=(ImageView)findViewById(R.id.post_gift_img);
        gift_llimg=(ImageView)findViewById(R.id.sendgift_img);

        share_img = (ImageView)getViewById(R.id.share_img);

        official=(ImageView) getViewById(R.id.official);
        official.setVisibility(View.GONE);

        gift_img2=(ImageView)findViewById(R.id.gift_img);

        gift_tv=(TextView)findViewById(R.id.gift_tv);
        web_view = (WebView) getViewById(R.id.web_view);
        info_layout = (LinearLayout) getViewById(R.id.info_layout);
        mRefresh = (SmartRefreshLayout) getViewById(R.id.refresh);
        RefreshUtils.getInstance(mRefresh, this).defaultRefreSh();

        if(is_pctext==null){
            is_pctext="0";
        }
        is_pctext="0";

        // "0" selects the native layout, which keeps its loading state until SuccessData calls
        // showContent. Any other value hides that layout and shows the shared page of the post in
        // the WebView instead.
        if(is_pctext.equals("0")){
            // showLoading runs after showContent, so the loading state is what remains on screen.
            multipleStatusView.showContent();
            multipleStatusView.showLoading();
            web_view.setVisibility(View.GONE);
        }else{
            info_layout.setVisibility(View.GONE);
            web_view.setVisibility(View.VISIBLE);
            String url = "http://share.example/outside/shequshare.html?id="+topicId+"&"+"top_ishow=0";
            setWebView(url);
        }

        //网络请求
        mPresenter.getInvitationInfo(topicId);

        //评论
        commentFragment = CommentFragment.newInstance(topicId);
        //点赞
        praiseFragment = PraiseFragment.newInstance(topicId);
        //赠礼
        giftFragment = GiftFragment.newInstance(topicId);
        // All three fragments are added to the same container and two are hidden at once. Tab
        // switches in onClick then only hide and show them, so each keeps its loaded list.
        addFragment(commentFragment, R.id.fragment_f);
        addFragment(praiseFragment, R.id.fragment_f);
        addFragment(giftFragment, R.id.fragment_f);
        hideFragment(giftFragment);
        hideFragment(praiseFragment);
        showFragment(commentFragment);

        SoftKeyboardSizeWatchLayout softKeyboardSizeWatchLayout = (SoftKeyboardSizeWatchLayout) findViewById(R.id.keyboard_layout);
        // Tracks the soft keyboard. When it opens, the bottom bar switches to input mode (send
        // button visible, right icons hidden), the input panel is lifted by the keyboard height,
        // and the emoji and photo panels are closed.
        softKeyboardSizeWatchLayout.addResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void OnSoftPop(int keyboardHeight) {
                right_img_ll.setVisibility(View.GONE);
                send_post_tv.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
                mLlInputPanel.setTranslationY(-keyboardHeight);
                if(emojiLayout.getVisibility()==View.VISIBLE){
                    emojiLayout.setVisibility(View.GONE);
                }
                emjo_img.setVisibility(View.GONE);
                photo_gv.setVisibility(View.GONE);
            }

            @Override
            public void OnSoftClose() {
                if(photo_gv.getVisibility()!=View.VISIBLE&&emojiLayout.getVisibility()!=View.VISIBLE){
                    emjo_img.setVisibility(View.VISIBLE);
                    right_img_ll.setVisibility(View.VISIBLE);
                    send_post_tv.setVisibility(View.GONE);
                    bottom_ll.setVisibility(View.GONE);
                }else{
                    right_img_ll.setVisibility(View.GONE);
                    send_post_tv.setVisibility(View.VISIBLE);
                    bottom_ll.setVisibility(View.VISIBLE);
                    emjo_img.setVisibility(View.GONE);
                }
                mLlInputPanel.setTranslationY(0);//输入框随键盘恢复原位
            }
        });

        // Checks each chunk of text being inserted. If any character matches the pattern, a toast
        // is shown and "" is returned, which drops the whole chunk. Returning null accepts the
        // input unchanged.
        InputFilter filter=new InputFilter() {

            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if ( emojiMatcher.find()){
                    Toast.makeText(InvitationActivity.this, "暂时不支持输入系统表情", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        };

        // Colours @users and topics typed into the comment box. The jump listener is empty, so
        // typing "@" or "#" opens nothing.
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        richEditBuilder.setEditText(richEditText)
                .setTopicModels(topicModelsEd)
                .setUserModels(nameListEd)//没有可以不设置
                .setColorAtUser("#FF00C0")
                .setColorTopic("#000000")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                    }
                    @Override
                    public void notifyTopic() {

                    }
                }).builder();
        photo_gv.setAdapter(mAdapter);
        // A tap opens the image picker only while no photo is picked yet. Request code 333 is
        // matched in onActivityResult.
        photo_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mInvationPhotos.size() == 0) {
                    //图片
                    ISNav.getInstance().toListActivity(InvitationActivity.this, config, 333);
                }
            }
        });

        initPhoto();

        jzvdStd=(MyJzvdStd)findViewById(R.id.videoplayer);

        // The gift catalogue is loaded early. If it has not arrived when the popup is requested,
        // showGiftLayout shows a toast instead of opening.
        getGiftList();

        AppLoginUserInfoUtils.getInstance().getUserLoginInfo();

        mMoreList=new ArrayList<>();

        mUpImgPaths=new ArrayList<>();

    }

    /**
     * Loads the URL, then applies settings that enable JavaScript and DOM storage, fit the page to
     * the screen width, skip the cache, and allow pinch zoom without on-screen zoom buttons.
     */
    private void setWebView(String url) {
        web_view.loadUrl(url);
        web_view.setWebViewClient(new WebViewClient());
        web_view.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // This client replaces the plain one set above. It logs every navigation and loads it in
        // this same WebView, and returning true keeps the link from being handed to another app.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url",url);
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Requires a non-empty gift catalogue. The popup and its GiftItem list are built once from
     * giftList, so a later reload of giftList does not change an existing popup. Each call
     * refreshes the displayed coin balances when a user is logged in, then shows the popup
     * full-screen from the bottom.
     */
    private void showGiftLayout() {

        if (giftList == null || giftList.size() == 0) {
            showLongToast("无法获取礼物数据");
            return;
        }

        if (mGiftPop == null) {
            giftLayout = new GiftLayout(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            giftLayout.setLayoutParams(layoutParams);
            mGiftPop = new PopupWindow(giftLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A transparent background drawable lets the popup draw without a visible frame.
            mGiftPop.setBackgroundDrawable(new ColorDrawable(0));
            mGiftPop.setOutsideTouchable(false);
            List<GiftItem> giftItemList = new ArrayList<>();
            for (GiftItemBean giftItemBean : giftList) {
                GiftItem giftItem = new GiftItem();
                giftItem.type = giftItemBean.getType();
                giftItem.coin = giftItemBean.getCoin();
                giftItem.path = giftItemBean.getImage();
                giftItem.id = giftItemBean.getID();
                giftItem.title = giftItemBean.getTitle();
                giftItemList.add(giftItem);
            }
            giftLayout.setGiftList(giftItemList);
            giftLayout.setCallback(this);
            giftLayout.setPopParent(mGiftPop);
        }
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            giftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
        }

        mGiftPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 礼物列表
     */
    private void getGiftList() {
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getGiftList(), new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<GiftListBean> data) {
                // The data, its payload and its list must all be non-null; otherwise giftList
                // keeps its previous contents, as it also does on failure.
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    if (giftList == null) {
                        giftList = new ArrayList<>();
                    }
                    giftList.clear();
                    giftList.addAll(data.getData().getList());
                    List<GiftItem> giftItemList = new ArrayList<>();
                    for (GiftItemBean giftItemBean : giftList) {
                        GiftItem giftItem = new GiftItem();
                        giftItem.type = giftItemBean.getType();
                        giftItem.coin = giftItemBean.getCoin();
                        giftItem.path = giftItemBean.getImage();
                        giftItem.id = giftItemBean.getID();
                        giftItem.title = giftItemBean.getTitle();
                        giftItemList.add(giftItem);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Handles the picker result for request 333. The "result" path list replaces the current draft
     * photos, and the grid is refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码为成功时
        if (requestCode == 333 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> pathList = data.getStringArrayListExtra("result");
                mInvationPhotos.clear();
                mInvationPhotos.addAll(pathList);
                mAdapter.notifyDataSetChanged();
                Log.e("pathList", mInvationPhotos.toString());
            }
        }
    }

    /**
     * Registers a Glide-based loader with the ISNav singleton and builds the picker config.
     * Multi-select is on, but maxNum(1) caps the pick at one image, and the camera may be used.
     */
    private void initPhoto() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideManager.getInstance().setCommonPhoto(imageView,R.drawable.back,context,path,true);
            }
        });
        config = new ISListConfig.Builder().multiSelect(true).rememberSelected(true)
                .btnBgColor(Color.parseColor("#002c75")).btnTextColor(Color.parseColor("#DBC166"))
                .statusBarColor(Color.parseColor("#002c75")).title("图片").titleColor(Color.WHITE)
                .needCamera(true).titleBgColor(Color.parseColor("#002c75")).maxNum(1).build();

    }

    @Override
    protected void setListener() {
        pl_ll.setOnClickListener(this);
        zan_ll.setOnClickListener(this);
        gift_ll.setOnClickListener(this);

        emjo_img.setOnClickListener(this);
        post_photo_img.setOnClickListener(this);
        emoji_img.setOnClickListener(this);
        send_post_tv.setOnClickListener(this);

        zan_img.setOnClickListener(this);
        pl_img.setOnClickListener(this);
        dz_img.setOnClickListener(this);
        usertx_img.setOnClickListener(this);
        gift_img.setOnClickListener(this);

        share_img.setOnClickListener(this);

        gift_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGiftLayout();
            }
        });

        // Opens the photo viewer at the tapped index over the post's image URLs. Taps are ignored
        // until the post has loaded with at least one image.
        grideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(strings==null||strings.size()==0){
                    return;
                }
                ISLookConfig config = new ISLookConfig.Builder()
                        .setLock(false)
                        .setStartNum(position)
                        .setPhotoPaths(strings)
                        .build();
                ISNav.getInstance().toLookPhotoActivity(InvitationActivity.this, config);
            }
        });

        // Topic taps in the post body open TopicDetalisActivity with "groupId", and @ taps open
        // UserInfoActivity with "uid". The other link kinds are ignored.
        comRichTextView.setCall(new TopicCall() {

            @Override
            public void OncliTopic(String s, String topid) {
                Log.e("点击了话题","----"+s);
                ToActivityUtil.newInsance().toNextActivity(InvitationActivity.this, TopicDetalisActivity.class, new String[][]{{"groupId", topid}});
            }

            @Override
            public void OncliAt(String s, String userId) {
                Log.e("点击了@","----"+s);
                ToActivityUtil.newInsance().toNextActivity(InvitationActivity.this, UserInfoActivity.class, new String[][]{{"uid", userId}});
            }

            @Override
            public void OncliZc(String s) {

            }

            @Override
            public void OncliLink(String s) {

            }

            @Override
            public void OncliPhone(String s) {

            }
        });

        // Load-more and refresh go only to the fragment named by mSelFragment. The fragment
        // reports back through onRefreshFinish.
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(mSelFragment==0){
                    commentFragment.loadMore();
                }else if(mSelFragment==1){
                    praiseFragment.loadMore();
                }else if(mSelFragment==2){
                    giftFragment.loadMore();
                }
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(mSelFragment==0){
                    commentFragment.ResheView();
                }else if(mSelFragment==1){
                    praiseFragment.ReshView();
                }else if(mSelFragment==2){
                    giftFragment.ReshView();
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceStat) {
        // Action 2 closes the screen. Action 4 opens the more-menu, but only after the post has
        // loaded.
        invitation_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String account) {
                if (action==2){
                    finish();
                }else if (action == 4){
                    if(invitationData==null){
                        return;
                    }
                    // Labels and codes are built in parallel. For another user's post with
                    // is_collect 0, ism 0 and ord 1, the labels are 分享, 收藏, 举报, 只看楼主, 倒序查看 with
                    // codes 3,1,2,4,5. For one's own post while logged in, 举报 is dropped and 删除 is
                    // added, giving codes 3,1,4,5,6, so position 4 deletes.
                    mMoreList.clear();
                    List<String> items = new ArrayList<String>();
                    items.add("分享");
                    mMoreList.add(SHARE_TYPE);
                    if(is_collect==0){
                        items.add("收藏");
                    }else{
                        items.add("取消收藏");
                    }
                    mMoreList.add(COLLECT_TYPE);
                    if(invitationData.getIsMine()==0){
                        items.add("举报");
                        mMoreList.add(JUBAO_TYPE);
                    }
                    if(ism==0){
                        items.add("只看楼主");
                    }else{
                        items.add("查看全部");
                    }
                    mMoreList.add(ONLY_SENDER_TYPE);

                    if(ord==0){
                        items.add("正序查看");
                    }else{
                        items.add("倒序查看");
                    }
                    mMoreList.add(ORDER_TYPE);
                    if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()!=null&&invitationData.getIsMine()>0){
                        items.add("删除");
                        mMoreList.add(DELETE_TYPE);
                    }

                    StyledDialog.buildBottomItemDialog(items, "取消",new MyItemDialogListener() {
                                @Override
                                public void onItemClick(CharSequence text, int position) {
                                    //如果用户未登录，直接跳转登录
                                    int type = mMoreList.get(position);
                                    // Share, collect and report require a login. Without one, the
                                    // video is stopped and the login screen is opened with
                                    // isAgainLogin set to true.
                                    if (type== SHARE_TYPE){
                                        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null) {
                                            MyJzvdStd.STOP();
                                            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                                            return;
                                        }
                                        // The title is cut to 15 characters and the description to
                                        // 30, with emoji tokens removed by getNoEmojiText. An
                                        // empty value is replaced by fixed text.
                                        String title=invitationData.getTitle().isEmpty()?"示例课堂":getNoEmojiText(invitationData.getTitle(),15);
                                        String info=invitationData.getInfo().isEmpty()?"示例课堂,在线学习更方便":getNoEmojiText(invitationData.getInfo(),30);
                                        ShapeUtils.Instance().startShape(title,info,"http://share.example/outside/shequshare.html?id="+invitationData.getId()+"&"+"top_ishow=1");
                                    }else if (type == COLLECT_TYPE){
                                        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null) {
                                            MyJzvdStd.STOP();
                                            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                                            return;
                                        }
                                        // The current is_collect value is sent with the request,
                                        // and userSaveSuccess stores the state that comes back.
                                        mPresenter.userSave("6",topicId,is_collect);
                                    }else if (type == JUBAO_TYPE){
                                        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null) {
                                            MyJzvdStd.STOP();
                                            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                                            return;
                                        }
                                        juView();
                                    }else if (type == ONLY_SENDER_TYPE){
                                        // lookLz("1") is sent when switching to only the poster's
                                        // comments and "0" when switching back. The label on the
                                        // next menu becomes 查看全部 or 只看楼主 to match.
                                        if(ism==0){
                                            commentFragment.lookLz("1");
                                            ism=1;
                                        }else{
                                            commentFragment.lookLz("0");
                                            ism=0;
                                        }
                                    }else if (type == ORDER_TYPE){
                                        // With ord 1, Dx("0") is sent and ord becomes 0, so the
                                        // next menu offers 正序查看. Choosing that sends Dx("1").
                                        if(ord==0){
                                            commentFragment.Dx("1");
                                            ord=1;
                                        }else{
                                            commentFragment.Dx("0");
                                            ord=0;
                                        }

                                    }else if (type==DELETE_TYPE){
                                        // The menu shows this item only for one's own post while
                                        // logged in. On success the screen closes.
                                        deletePost(topicId);
                                    }

                                }

                            })
                            .show();

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Each tab branch shows its fragment and hides the other two, moves the indicator icon,
        // reloads that fragment, and records its index in mSelFragment.
        if(id==R.id.pl_ll){
            hideFragment(praiseFragment);
            showFragment(commentFragment);
            hideFragment(giftFragment);
            zan_img.setVisibility(View.INVISIBLE);
            pl_img.setVisibility(View.VISIBLE);
            gift_llimg.setVisibility(View.INVISIBLE);
            commentFragment.ResheView();
            mSelFragment=0;
        }else if(id==R.id.zan_ll){
            hideFragment(commentFragment);
            showFragment(praiseFragment);
            hideFragment(giftFragment);
            zan_img.setVisibility(View.VISIBLE);
            pl_img.setVisibility(View.INVISIBLE);
            gift_llimg.setVisibility(View.INVISIBLE);
            praiseFragment.ReshView();
            mSelFragment=1;
        }else if(id==R.id.gift_ll){
            hideFragment(praiseFragment);
            showFragment(giftFragment);
            hideFragment(commentFragment);
            zan_img.setVisibility(View.INVISIBLE);
            pl_img.setVisibility(View.INVISIBLE);
            gift_llimg.setVisibility(View.VISIBLE);
            giftFragment.ReshView();
            mSelFragment=2;
        }else if (R.id.emjo_img ==id) {
            if(post_photo_img.getVisibility()==View.VISIBLE){
                photo_gv.setVisibility(View.GONE);
            }
            emojiLayout.hideKeyboard();
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emojiLayout.setVisibility(View.GONE);
                send_post_tv.setVisibility(View.GONE);
                bottom_ll.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);
                emjo_img.setVisibility(View.VISIBLE);
            } else {
                emojiLayout.setVisibility(View.VISIBLE);
                emjo_img.setVisibility(View.GONE);
                right_img_ll.setVisibility(View.GONE);
                send_post_tv.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);

            }
        } else if (R.id.post_gift_img ==id) {
            if(post_photo_img.getVisibility()==View.VISIBLE){
                photo_gv.setVisibility(View.GONE);
            }
            if(emojiLayout.getVisibility()==View.VISIBLE){
                emojiLayout.setVisibility(View.GONE);
            }
            // giftLayout is the gift popup's content, built when the popup first opens: open the popup.
            closeKeyboard();
            showGiftLayout();
        }else if (R.id.post_photo_img ==id){//打开相册
            closeKeyboard();
            if(photo_gv.getVisibility()==View.VISIBLE){
                photo_gv.setVisibility(View.GONE);
            }else{
                if(emojiLayout.getVisibility()==View.VISIBLE){
                    emojiLayout.setVisibility(View.GONE);
                }
                photo_gv.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
                emjo_img.setVisibility(View.GONE);
                right_img_ll.setVisibility(View.GONE);
                send_post_tv.setVisibility(View.VISIBLE);
            }

        }else if(R.id.emoji_img==id){
            if(post_photo_img.getVisibility()==View.VISIBLE){
                photo_gv.setVisibility(View.GONE);
            }
            emojiLayout.hideKeyboard();
            if(emojiLayout.getVisibility()==View.VISIBLE){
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
        }else if(R.id.send_post_tv==id){
            if(richEditText.getText().toString().trim().equals("")){
                showShortToast("评论内容不能为空");
                return;
            }
            if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null) {
                ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                return;   //如果没有登陆，则不能进行评论操作
            }
            if(mInvationPhotos.size()>0){
                postImg();
            }else{
                mPresenter.userPostInviation(topicId,"",richEditText.getText().toString(),mInvationPhotos);
            }

        }else if (R.id.dz_img ==id) {
            if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null) {
                ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                return;   //如果没有登陆，则不能进行点赞操作
            }
            mPresenter.userDz("1",topicId,pras,1);
        }else if (R.id.usertx_img ==id) {
            if(uid==null||uid.equals("")){
                return;
            }
            ToActivityUtil.newInsance().toNextActivity(InvitationActivity.this, UserInfoActivity.class, new String[][]{{"uid", uid}});
        }else if (R.id.share_img==id){
            if(invitationData==null){
                return;
            }
            String title=invitationData.getTitle().isEmpty()?"示例课堂":getNoEmojiText(invitationData.getTitle(),15);
            String info=invitationData.getInfo().isEmpty()?"示例课堂,在线学习更方便":getNoEmojiText(invitationData.getInfo(),30);
            ShapeUtils.Instance().startShape(title,info,"http://share.example/outside/shequshare.html?id="+invitationData.getId()+"&"+"top_ishow=1");
        }
    }

    private void closeKeyboard() {
        // peekDecorView returns null while the window has no decor view yet; in that case nothing
        // is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Splits the text on "[u4" followed by two digits and "]", which is the form of the emoji
     * tokens registered in initEmoji. It then joins the remaining pieces until limit characters
     * are reached. For example, "Hi[u401]there" with limit 4 splits into "Hi" and "there"; "Hi"
     * brings the total to 2, and only "th" of "there" fits, giving "Hith". Empty pieces, from
     * leading or adjacent tokens, are skipped.
     */
    private String getNoEmojiText(String str,int limit){
        // 构建需要处理字符的匹配规则
        String reg = "\\[u4[0-9]{2}\\]";
        String[] res = str.split(reg);
        // 构建结果
        StringBuilder builder = new StringBuilder();
        // 当前已经处理的结果长度
        Integer totalLen = 0;
        int i = 0;
        while(i < res.length && totalLen < limit){
            if(res[i].length() > 0){
                if(totalLen + res[i].length() <= limit){
                    // 当前可以将其他的元素全部加入结果
                    builder.append(res[i]);
                    totalLen += res[i].length();
                }else{
                    // 当前可以加入一部分
                    builder.append(res[i], 0, limit - totalLen);
                    totalLen += (limit-totalLen);
                    break;
                }
            }
            i++;
        }
        // 输出结果
        return builder.toString();
    }


    /**
     * The loading, no-network, empty, error and content states all belong to multipleStatusView.
     * The toast and loading-dialog methods below wrap the base activity's helpers.
     */
    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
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
     * Keeps the post for the menu and share actions and copies its collect state, praise state,
     * author id and image URLs into the fields that later clicks use. It then fills the author
     * header and shows the official badge only when isOfficial is 1.
     */
    @Override
    public void SuccessData(Object o) {
        invitationData=(InvitationData)o;
        strings=invitationData.getImages_url();
        is_collect=invitationData.getIs_collect();
        pras=invitationData.getIs_praise();
        uid=invitationData.getUser_id();
        nice_tv.setText(invitationData.getNickName());
        xy_tv.setText(invitationData.getCollege_name());
        leve_tv.setText("Lv."+invitationData.getGrade());
        time_tv.setText(invitationData.getCreated_at());
        official.setVisibility(invitationData.getIsOfficial()==1?View.VISIBLE:View.GONE);
        commentFragment.setIsMine(invitationData.getIsMine()==1?true:false);
        GlideManager.getInstance().setRoundPhoto(usertx_img,R.drawable.fragment_home_account_drawable_avatar,this,invitationData.getAvatar(),5);
        //加载话题
        if(invitationData.getGambit_url()!=null&&invitationData.getGambit_url().size()!=0){
            TopicModel topicModel;
            for (GambitData gambitDataBean : invitationData.getGambit_url()) {
                topicModel = new TopicModel();
                topicModel.setTopicName(gambitDataBean.getTitle().replace("#",""));
                topicModel.setTopicId(gambitDataBean.getId());
                topicModels.add(topicModel);
            }
        }
        if(invitationData.getUsers_url()!=null&&invitationData.getUsers_url().size()!=0){
            UserModel userModel;
            for (UserUrlBean userUrlBean : invitationData.getUsers_url()) {
                userModel = new UserModel();
                userModel.setUser_id(userUrlBean.getId());
                userModel.setUser_name(userUrlBean.getUser_name());
                nameList.add(userModel);
            }
        }

        Log.e("topicModels",topicModels.size()+"----");

        comRichTextView.initData(nameList, topicModels, invitationData.getInfo());

        // The image grid is hidden when the post has no images; otherwise it gets a PhotoAdapter
        // over the URLs.
        if(invitationData.getImages_url()==null||invitationData.getImages_url().size()==0){
            grideView.setVisibility(View.GONE);
        }else{
            photoAdapter=new PhotoAdapter(invitationData.getImages_url(),this);
            grideView.setAdapter(photoAdapter);
        }
        if(invitationData.getIs_praise()==0){
            dz_img.setImageResource(R.drawable.post_more_thumb_up_unclick);
        }else{
            dz_img.setImageResource(R.drawable.post_more_thumb_up_clicking);
        }
        // A null or empty video URL hides the player. Otherwise the player is set up, and its
        // thumbnail is filled in later by a background frame grab.
        if(invitationData.getVideo_url()==null||invitationData.getVideo_url().equals("")){
            jzvdStd.setVisibility(View.GONE);
        }else{
            jzvdStd.setVisibility(View.VISIBLE);
            jzvdStd.setUp(invitationData.getVideo_url(),"");
            getNetVideoBitmap(invitationData.getVideo_url(),jzvdStd.thumbImageView);
        }

        // Ends the loading state set in initView.
        multipleStatusView.showContent();

    }

    /**
     * Runs on a new thread because reading a network video's metadata blocks. A frame picked by
     * the retriever is sent to mHandler, with the target ImageView in obj and the bitmap in the
     * bundle. Any failure is only printed, which leaves the thumbnail unchanged. The retriever is
     * released in every case.
     */
    private void getNetVideoBitmap(String videoUrl,ImageView ivHolder) {
        new Thread(new Runnable() {

            @Override

            public void run() {

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                try {

                    //根据url获取缩略图
                    retriever.setDataSource(videoUrl, new HashMap());

                    //获得第一帧图片
                    Bitmap bitmap = retriever.getFrameAtTime();

                    // 在子线程中将Bitmap传递到主线程
                    Message msg = new Message();
                    // 0x01 is the only code mHandler acts on.
                    msg.what = 0x01;
                    msg.obj = ivHolder;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("msg", bitmap);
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
    /**
     * Created with the activity on the main thread, so it runs handleMessage there, where the
     * ImageView may be changed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            if (msg.what == 0x01) {

                //从主线程的消息队列中获取数据
                Bitmap b = msg.getData().getParcelable("msg");
                ((ImageView) msg.obj).setImageBitmap(b);

            }

            return false;
        }

    });


    /**
     * Registers 73 emoji, codes 401 to 473, pairing each token "[uNNN]" with the drawable named
     * "uNNN" in this package. getIdentifier returns 0 for a name with no drawable. The local
     * nameList hides the field of the same name.
     */
    private void initEmoji() {
        List<Integer> gifList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (int i = 401;i<474;i++){
            gifList.add(getResources().getIdentifier("u"+i,"drawable",this.getPackageName()));
            nameList.add("[u" + i + "]");
        }
        SmileUtils.addPatternAll(SmileUtils.getEmoticons(), nameList, gifList);
    }

    /**
     * Marks the post as praised, switches the icon, shows the server message, and reloads the
     * praise list. userCancelDz below does the reverse.
     */
    @Override
    public void userDzSuccess(String msg,int is_praism) {
        pras=1;
        dz_img.setImageResource(R.drawable.post_more_thumb_up_clicking);
        showErrorMsg(msg);
        praiseFragment.ReshView();
    }

    @Override
    public void userCancelDz(String msg, int is_praism) {
        pras=0;
        dz_img.setImageResource(R.drawable.post_more_thumb_up_unclick);
        showErrorMsg(msg);
        praiseFragment.ReshView();
    }

    /**
     * Clears the draft text and photos, closes the photo and emoji panels, and reloads the
     * comments so the new one appears.
     */
    @Override
    public void postCommentSuccess() {
        richEditText.setText("");
        mInvationPhotos.clear();
        mAdapter.notifyDataSetChanged();
        if(post_photo_img.getVisibility()==View.VISIBLE){
            photo_gv.setVisibility(View.GONE);
        }
        if(emojiLayout.getVisibility()==View.VISIBLE){
            emojiLayout.setVisibility(View.GONE);
        }
        commentFragment.ResheView();
    }

    @Override
    public void userJbSuccess(String msg) {
        showErrorMsg(msg);
    }

    @Override
    public void userSaveSuccess(String msg,int isSave) {
        // Stored so that the next menu shows the right label and the next request sends the new
        // state.
        is_collect=isSave;
        showErrorMsg(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed, which lets the video player consume it first.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles the press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Count callbacks from the fragments. Each rewrites its tab label, e.g. count "12" shows
     * "评论(12)".
     */
    @Override
    public void setCommentCount(String count) {
        pl_tv.setText("评论("+count+")");
    }

    @Override
    public void setDzCount(String count) {
        dz_tv.setText("点赞("+count+")");
    }

    @Override
    public void setGiftCount(String count) {
        gift_tv.setText("礼物("+count+")");
    }

    /**
     * Called when a fragment finishes loading. It passes true to RefreshUtils.isLoadData for
     * mRefresh.
     */
    @Override
    public void onRefreshFinish() {
        RefreshUtils.getInstance(mRefresh, this).isLoadData(true);
    }

    /**
     * Positions 0 to 4 map to report types "1" to "5"; for example, 诈骗信息 at position 1 sends "2".
     * The last reason, 其他, opens showJuBaoInfo, which asks for free text.
     */
    private void juView(){
        List<String> items = new ArrayList<String>();
        items.add("骚扰广告");
        items.add("诈骗信息");
        items.add("色情/低俗");
        items.add("违法/政治敏感");
        items.add("抄袭盗用");
        items.add("其他");
        StyledDialog.buildBottomItemDialog(items, "取消",new MyItemDialogListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        String type="";
                        if(position==0){
                            type="1";
                        }else if(position==1){
                            type="2";
                        }else if(position==2){
                            type="3";
                        }else if(position==3){
                            type="4";
                        }else if(position==4){
                            type="5";
                        }else{
                            //补充说明
                            showJuBaoInfo();
                            return;
                        }
                        mPresenter.userJb(type,topicId,"");
                    }
                }).show();

    }

    /**
     * The popup is 290dp tall, focusable, and shown at the bottom. Submitting needs non-blank text
     * and sends it trimmed as report type "6", then closes the popup.
     */
    private void showJuBaoInfo() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.jubao_info_layout,null);
        PopupWindow pop = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,SizeUtils.dp2px(290,this),true);
        pop.setOutsideTouchable(false);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        EditText ed = (EditText)contentView.findViewById(R.id.edit_text);
        TextView submit = (TextView)contentView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ed.getText().toString().trim().equals("")){
                    showShortToast("内容不能为空");
                    return;
                }
                mPresenter.userJb("6",topicId,ed.getText().toString().trim());
                pop.dismiss();
            }
        });

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);

    }

    /**
     * coinType 0 pays with StarCoin and 1 pays with StarLight. Both balances must be numeric
     * strings, because parseInt throws otherwise. For example, StarCoin "50" with coin 20 is
     * saved as "30".
     */
    @Override
    public void onGiftClick(int coinType, int coin, int giftId) {
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
            return;
        }
        // Both balances are read before the check, so the values captured here can be restored if
        // the request fails.
        UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        int goldCoin= Integer.parseInt (userLoginBean.getStarCoin());
        int starB=Integer.parseInt(userLoginBean.getStarLight());
        if (coinType==0&&goldCoin<coin){
            showLongToast("星光币不足");
            return;
        }
        if (coinType==1&&starB<coin){
            showLongToast("星星币不足");
            return;
        }
        // The balance is lowered and saved before the request is sent, so the popup and other
        // screens show the spent coins at once.
        if (coinType==0){
            userLoginBean.setStarCoin(""+(goldCoin-coin));
        }else {
            userLoginBean.setStarLight(""+(starB-coin));
        }
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
        CmiHttpManager.getInstance().commonRequest(
                CmiHttpManager.getInstance().getService(CommunityServiceApi.class).giveGift("" + giftId, "1", topicId)
                , new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // On success, the popup shows the saved balances and the gift list reloads.
                    @Override
                    public void onSuccess(Result data) {
                        mGiftPop.dismiss();
                        showLongToast("赠送成功");
                        giftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo()
                                .getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
                        giftFragment.ReshView();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure, the balance captured before the deduction is saved back,
                        // then the server message is shown.
                        if (coinType==0){
                            userLoginBean.setStarCoin(""+goldCoin);
                        }else {
                            userLoginBean.setStarLight(""+starB);
                        }
                        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
                        showLongToast(e.getMessage());
                        mGiftPop.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
        // The popup is closed as soon as the request is sent; the callbacks above close it again
        // when they run.
        mGiftPop.dismiss();
    }

    /**
     * Clears every draft photo whatever id is given. With the picker capped at one image, this
     * leaves the draft without a photo.
     */
    @Override
    public void userDelectPhoto(String id) {
        mInvationPhotos.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除帖子
     * @param invationId
     */
    private void deletePost(String invationId) {
        // On success the screen closes, since the post no longer exists; on failure the server
        // message is shown.
        CmiHttpManager.getInstance().commonRequest(
                CmiHttpManager.getInstance().getService(CommunityServiceApi.class).deletePost(invationId),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result data) {
                        showShortToast("删除成功");
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


    /**
     * Builds one multipart file part per draft photo. The map key carries `"; filename="<name>"`
     * after "img", so the part's disposition header names the file. Two photos with the same file
     * name would produce the same key, and the second would replace the first.
     */
    private void postImg() {
        List<String> paths = new ArrayList<>();
        Map<String , RequestBody> params = new HashMap<>();
        for (String path : mInvationPhotos) {
            File file = new File(path);
            if (file == null ) {
                params.put("img", toRequestBodyOfText("0"));
            } else {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                String imgName = "img\"; filename=\"" + file.getName() + "\"";
                params.put(imgName, requestFile);
            }
        }
        postImage(params);
    }


    /**
     * Turns a Uri into a file path. A Uri with no scheme or a file scheme gives its path directly.
     * A content Uri gives the MediaStore DATA column of the first row. A null Uri or any other
     * scheme gives null, and the cursor is closed after reading.
     */
    public String getRealFilePath(Context context, Uri fileUrl) {
        String realPath = null;
        if (fileUrl == null) {
            return null;
        }
        String scheme = fileUrl.getScheme();
        if (scheme == null) {
            realPath = fileUrl.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            realPath = fileUrl.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(fileUrl, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        realPath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return realPath;
    }
    /**
     * Same image part as postImg, preceded by width and height text parts of "1000" each.
     */
    public Map<String , RequestBody> uploadHeader(String path) {
        Map<String , RequestBody> params = new HashMap<>();
        File file = new File(path);
        params.put("width", toRequestBodyOfText("1000"));
        params.put("height", toRequestBodyOfText("1000"));
        if (file == null) {
            params.put("img", toRequestBodyOfText("0"));
        } else {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            String imgName = "img\"; filename=\"" + file.getName() + "\"";
            params.put(imgName, requestFile);
        }
        return params;
    }

    /**
     * Wraps a string as a text/plain request part.
     */
    public RequestBody toRequestBodyOfText(String text) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), text);
        return requestBody;
    }

    /**
     * Shows the loading dialog before uploading. On failure the dialog is closed and the message
     * is shown; on success the result goes to postImageSuccessData.
     */
    public void postImage(Map<String , RequestBody> params) {
        showLoadV("上传图片中...");
        CmiHttpManager.getInstance().commonRequest(
                CmiHttpManager.getInstance().getService(CommunityServiceApi.class).postImage(params),
                new BaseObserver<Result<PostImageBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable s) {

                    }

                    @Override
                    public void onSuccess(Result<PostImageBean> s) {

                        if(s!=null){
                            postImageSuccessData(s);
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        closeLoadV();
                        showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    public void postImageSuccessData(Result<PostImageBean> result) {
        // The comment is posted only when the server returned as many paths as photos were picked;
        // with one photo picked and one path returned, it is posted with that server path.
        // Otherwise nothing is posted.
        if (result.getData() != null) {
            mUpImgPaths.clear();
            mUpImgPaths.addAll(result.getData().getOldPathList());
            if (mUpImgPaths.size() == mInvationPhotos.size()){
                mPresenter.userPostInviation(topicId,"",richEditText.getText().toString(),mUpImgPaths);
            }
        }
    }
}
