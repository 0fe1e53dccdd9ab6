/*
 * Runs the screen for composing and submitting a post: rich text with @ mentions and # topics, up
 * to nine photos or one video, and a target chosen by id. onCreate reads the intent extras,
 * registers the emoticon patterns, builds the photo picker config and calls initView, which wires
 * every listener. Picks come back through onActivityResult or the RxGalleryFinal callback, and a
 * photo pick and a video pick each clear the other. Mentions come in through an RxBus consumer and
 * are stored in userUrlBeans. Top bar action 3 checks the target and the login and then hands the
 * text, photos, videoPath, mentions JSON and ids to PostMessagePresenter. The presenter reports
 * back through the contract methods at the end of the class.
 */
package com.calnovik.hall.common_community.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.jaeger.library.StatusBarUtil;
import com.calnovik.hall.common_community.adapter.ShowPostPhotoAdapter;
import com.calnovik.hall.common_community.bean.CollegeListBean;
import com.calnovik.hall.common_community.bean.UserUrlBean;
import com.calnovik.hall.common_community.call.DelectPhotoCall;
import com.calnovik.hall.common_community.mvp.contranct.PostMessageContranct;
import com.calnovik.hall.common_community.mvp.presenter.PostMessagePresenter;
import com.calnovik.hall.common_community.tools.GetPathFromUri;
import com.calnovik.hall.common_community.view.EmojiLayout;
import com.calnovik.hall.common_community.view.SoftKeyboardSizeWatchLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.SmileUtils;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.wb.baselib.R;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.prase.GsonUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.KeyboardPatch;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.common.Constant;
import com.fenbetec.www.common_postphoto.common.ImageLoader;
import com.fenbetec.www.common_postphoto.config.ISListConfig;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the click handler for its own icons and as the view that PostMessagePresenter reports
 * back to.
 */
public class PostMessageActivity extends AppCompatActivity implements View.OnClickListener,PostMessageContranct.PostMessageView {

    /**
     * Built at field initialisation with this activity as its view, so the presenter's results
     * reach showLoadV, closeLoadV, SuccessData, getXy and showErrorMsg below.
     */
    private PostMessagePresenter postMessagePresenter = new PostMessagePresenter(this);

    private MyGrideView mGridView;
    private ShowPostPhotoAdapter mAdapter;
    private ISListConfig config;
    /**
     * The list is created once in initView and given to ShowPostPhotoAdapter. After that it is
     * only cleared, filled or trimmed in place, never reassigned. Each change is followed by
     * notifyDataSetChanged so the grid shows the same contents.
     */
    private List<String> photos;
    private ImageView post_photo_img,emoji_img,ht_img,at_img,post_video_img,video_img,delectvideo_img;
    private EmojiLayout emojiLayout;
    private KeyboardPatch keyboardPatch;
    private ScrollView rootScroll,mLlInputPanel;
    private RelativeLayout video_rel;
    private RichEditText richEditText;

    private TopBarView topBarView;

    /**
     * Both lists are handed to RichEditBuilder in initView. topicModelsEd also receives the preset
     * topic from the htId and htTitle extras.
     */
    private List<TopicModel> topicModelsEd = new ArrayList<>();
    private List<UserModel> nameListEd = new ArrayList<>();

    /**
     * htId and htTitle come from the intent. ht is the topic id sent with the post: it starts as
     * htId and is replaced by the id returned from the topic picker (request 101).
     */
    private String htId;
    private String htTitle;
    private String ht;

    /**
     * Null or "" means no video is attached. It is set by the gallery callback or by request 302,
     * and reset to "" when photos are picked, the video is deleted or the file is too large.
     */
    private String videoPath;

    /**
     * Read from the "postId" extra or set by getXy. Submission is refused while it is null or "".
     */
    private String xy;
    private TextView select_xy_tv;
    private Dialog mDiaLog;

    /**
     * Delegates to StatusBarUtil; alpha ranges from 0 to 255. onCreate always passes 0.
     */
    public void setStatusBarColor(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        StatusBarUtil.setColorForSwipeBack(this,color,alpha);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Locks the screen to portrait and sets the status bar before super.onCreate and before
        // the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /**
         * 透明栏
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // API 23 and above use statusbar_color; older versions use statusbar_color_K.
            setStatusBarColor(getResources().getColor(R.color.statusbar_color),0);
        }else{
            setStatusBarColor(getResources().getColor(R.color.statusbar_color_K),0);
        }
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing key, so absent extras leave these fields null.
        // The later checks (htId/htTitle, xy, specialty_name) depend on that.
        try {
            htId = getIntent().getStringExtra("htId");
            htTitle = getIntent().getStringExtra("htTitle");
            ht = htId;
        }catch (Exception e){

        }
        try {
            xy = getIntent().getStringExtra("postId");
            collegeName = getIntent().getStringExtra("collegeName");
        }catch (Exception e){

        }

        try {
            specialty_id = getIntent().getStringExtra("specialty_id");
            specialty_name = getIntent().getStringExtra("specialty_name");
        }catch (Exception e){

        }

        // Must exist before the RxBus consumer and the submit handler add to it or read it.
        userUrlBeans = new ArrayList<>();

        // Registers the [uNNN] emoticon patterns with SmileUtils before the layout and its
        // EmojiLayout are inflated.
        initEmoji();

        setContentView(com.calnovik.hall.common_community.R.layout.main_postmessage_layout);
        // Sends every picker image load through GlideManager.setCommonPhoto with the back
        // drawable. ISNav is a global instance, so this replaces any loader set earlier.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideManager.getInstance().setCommonPhoto(imageView,com.calnovik.hall.common_community.R.drawable.back,context,path,true);
            }
        });
        // A single config is reused for both ways of adding photos (the icon and the grid), and
        // both launch with request code 222. Because rememberSelected is on, the picker returns
        // the whole selection, and onActivityResult replaces photos instead of appending.
        config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#002c75"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.parseColor("#DBC166"))
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#002c75"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#002c75"))
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        // Runs after setContentView, because it looks up views, and after config is built, because
        // the grid click listener uses it.
        initView();

        SoftKeyboardSizeWatchLayout softKeyboardSizeWatchLayout = findViewById(com.calnovik.hall.common_community.R.id.keyboard_layout);
        // When the keyboard shows, the input panel moves up by the keyboard height and the emoji
        // panel is hidden so the two never stack. When it closes, the panel returns to 0 and
        // KeyboardPatch's stored touch position is reset.
        softKeyboardSizeWatchLayout.addResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void OnSoftPop(int keyboardHeight) {
                mLlInputPanel.setTranslationY(-keyboardHeight);

                if (emojiLayout.getVisibility() == (View.VISIBLE)){
                    emojiLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnSoftClose() {
                mLlInputPanel.setTranslationY(0);
                keyboardPatch.setTouchPosition(0, 0);
            }
        });

        // Only messages of type 10101 are handled. getMessage supplies the user id and getExtras
        // the name. Each one is added to userUrlBeans and inserted into the editor as an @
        // mention. The subscription is keyed to this activity and removed in onDestroy.
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(final RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 10101){
                    UserUrlBean userUrlBean = new UserUrlBean();
                    userUrlBean.setId(rxMessageBean.getMessage());
                    userUrlBean.setUser_name(rxMessageBean.getExtras());
                    userUrlBeans.add(userUrlBean);

                    UserModel userModel = new UserModel();
                    userModel.setUser_id(rxMessageBean.getMessage());
                    userModel.setUser_name(rxMessageBean.getExtras());
                    richEditText.resolveAtResult(userModel);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the RxBus consumer registered in onCreate so it no longer touches this activity's
        // views.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * Looks up views, attaches listeners, sets up the editor, applies the preset topic and fills
     * in the target label or asks for the target list. onCreate calls it once.
     */
    private void initView(){
        delectvideo_img = findViewById(com.calnovik.hall.common_community.R.id.delectvideo_img);
        delectvideo_img.setOnClickListener(this);
        video_img = findViewById(com.calnovik.hall.common_community.R.id.video_img);
        video_rel = findViewById(com.calnovik.hall.common_community.R.id.video_rel);

        post_video_img = findViewById(com.calnovik.hall.common_community.R.id.post_video_img);
        post_video_img.setOnClickListener(this);

        select_xy_tv = findViewById(com.calnovik.hall.common_community.R.id.select_xy_tv);
        select_xy_tv.setOnClickListener(this);


        // This is the view the keyboard resize listener translates.
        mLlInputPanel = findViewById(com.calnovik.hall.common_community.R.id.ll_input);
        at_img = findViewById(com.calnovik.hall.common_community.R.id.at_img);
        at_img.setOnClickListener(this);
        ht_img = findViewById(com.calnovik.hall.common_community.R.id.ht_img);
        ht_img.setOnClickListener(this);
        emoji_img = findViewById(com.calnovik.hall.common_community.R.id.emoji_img);
        richEditText = findViewById(com.calnovik.hall.common_community.R.id.emoji_edit_text);
        richEditText.setFocusable(true);
        richEditText.setFocusableInTouchMode(true);

        rootScroll = findViewById(com.calnovik.hall.common_community.R.id.root_scroll);

        // Works with rootScroll using a value of 100. The editor's touch listener feeds it the
        // touch position, and OnSoftClose resets that position.
        keyboardPatch = new KeyboardPatch(this, rootScroll,100);
        keyboardPatch.enable();

        // If the inserted text contains any character in the pattern's ranges, the filter shows a
        // toast and returns "", so the whole insertion is dropped. Returning null accepts the
        // input unchanged.
        InputFilter filter=new InputFilter() {
            // The ranges are U+1F000–U+1F3FF, U+1F400–U+1F7FF and U+2600–U+27FF. The first two are
            // written as surrogate pairs.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    Toast.makeText(PostMessageActivity.this,"暂时不支持输入系统表情",Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        };

        // On ACTION_DOWN with non-empty text, records the touch x/y with KeyboardPatch. It always
        // returns false, so the EditText still handles the touch itself for focus and cursor
        // placement.
        richEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (richEditText.getText().toString().equals("")){
                            return false;
                        }else {
                            int[] position = new int[2];
                            rootScroll.getLocationOnScreen(position);

                            keyboardPatch.setTouchPosition((int)event.getX(),(int)event.getY());
                        }
                        break;
                }
                return false;
            }
        });

        photos = new ArrayList<>();
        topBarView = findViewById(com.calnovik.hall.common_community.R.id.postmessage_tb);
        mAdapter = new ShowPostPhotoAdapter(photos, this);
        post_photo_img = findViewById(com.calnovik.hall.common_community.R.id.post_photo_img);
        mGridView = findViewById(com.calnovik.hall.common_community.R.id.showgv);
        // The grid stays hidden until onActivityResult fills photos.
        mGridView.setVisibility(View.GONE);
        post_photo_img.setOnClickListener(this);
        mGridView.setAdapter(mAdapter);
        emojiLayout = findViewById(com.calnovik.hall.common_community.R.id.emojiLayout);
        emojiLayout.setEditTextSmile(richEditText);

        // When photos holds 9 entries, every position opens the viewer. Otherwise a position below
        // photos.size() opens the viewer and any later position opens the picker. With 3 photos,
        // for example, position 3 opens the picker with request 222.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("---->>",position + "---" + photos.size());
                // Syncs the grid's visibility with photos on every click, before choosing an
                // action.
                if (photos.size() > 0){
                    mGridView.setVisibility(View.VISIBLE);
                }else {
                    mGridView.setVisibility(View.GONE);
                }
                if (photos.size() == 9) {//查看图片
                    List<String> imgUrls = new ArrayList<String>();
                    imgUrls.add(photos.get(position));
                    // Only the tapped path is passed, so the start index is 0 rather than the
                    // position.
                    ISLookConfig config = new ISLookConfig.Builder()
                            // 设置是否隐藏删除按钮
                            .setLock(true)
                            // 设置默认位置
                            .setStartNum(0)
                            // 图片数据
                            .setPhotoPaths(imgUrls)
                            .build();
                    ISNav.getInstance().toLookPhotoActivity(PostMessageActivity.this, config);
                }else if (position < photos.size()) {//查看图片
                    List<String> imgUrls = new ArrayList<String>();
                    imgUrls.add(photos.get(position));
                    ISLookConfig config = new ISLookConfig.Builder()
                            // 设置是否隐藏删除按钮
                            .setLock(true)
                            // 设置默认位置
                            .setStartNum(0)
                            // 图片数据
                            .setPhotoPaths(imgUrls)
                            .build();
                    ISNav.getInstance().toLookPhotoActivity(PostMessageActivity.this, config);
                } else {//选择图片
                    ISNav.getInstance().toListActivity(PostMessageActivity.this, config, 222);
                }
            }
        });

        // Removes the path from both Constant.imageList and photos so the picker's shared list
        // stays in step with the grid. SuccessData clears Constant.imageList once the post
        // succeeds.
        mAdapter.setCall(new DelectPhotoCall() {
            @Override
            public void userDelectPhoto(String path) {
                Constant.imageList.remove(path);
                photos.remove(path);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Action 3 submits the post and action 1 closes the screen. Any other action is ignored.
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 3){
                    if (emojiLayout.getVisibility() == (View.VISIBLE)){
                        emojiLayout.setVisibility(View.GONE);
                    }

                    // Stops here with a toast if no target id has been set by an extra or by
                    // getXy.
                    if (xy == null || xy.equals("")){
                        showErrorMsg("请先选择要发表的学院");
                        return;
                    }
                    // When the editor holds mentions, userUrlBeans is rebuilt from them, replacing
                    // the entries the RxBus consumer added. When it holds none, the RxBus entries
                    // are kept as they are.
                    if (richEditText.getRealUserList().size() != 0){
                        userUrlBeans.clear();

                        List<UserModel> usersm = richEditText.getRealUserList();
                        for (UserModel userModel :usersm){
                            UserUrlBean userUrlBean = new UserUrlBean();
                            userUrlBean.setUser_name(userModel.getUser_name());
                            userUrlBean.setId(userModel.getUser_id());
                            userUrlBeans.add(userUrlBean);
                        }
                    }
                    // at ends up as "" when there are no mentions, or as the JSON form of the
                    // UserUrlBean list.
                    if (userUrlBeans == null || userUrlBeans.size() == 0){
                        at = "";
                    }else {
                        at = GsonUtils.newInstance().listToJson(userUrlBeans);
                    }

                    // Without stored login info, opens the login route with isAgainLogin=true and
                    // does not submit.
                    if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null){
                        ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                        return;
                    }
                    Log.i("PostMessage",richEditText.getText().toString());
                    Log.i("PostMessage",richEditText.getRealText());
                    // Sends xy, ht, an empty string, the plain editor text (not getRealText),
                    // photos, videoPath (which may be null or ""), the mention JSON and
                    // specialty_id.
                    postMessagePresenter.userPostPhoto(xy,ht,"",richEditText.getText().toString(),photos,videoPath,at,specialty_id);
                }else if (action == 1){
                    finish();
                }
            }
        });

        emoji_img.setOnClickListener(this);

        // Sets the colours for @ users and # topics. Both jump callbacks are empty, so typing # or
        // @ opens nothing; topics and users come only from ht_img and at_img.
        RichEditBuilder builder = new RichEditBuilder();
        builder.setEditText(richEditText)
                .setTopicModels(topicModelsEd)
                .setUserModels(nameListEd)
                .setColorAtUser("#FF00C0") // 全局设置@用户的颜色
                .setColorTopic("#000000") // 全局设置##话题的颜色
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyTopic() {//触发#
                    }

                    @Override
                    public void notifyAt() {//触发@
                    }
                })
                .builder();

        // The preset topic is added only when both extras are present. Every # is removed from the
        // title, so "#News#" becomes "News".
        if (htId!=null&&htTitle!=null){
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicId(htId);
            topicModel.setTopicName(htTitle.replace("#",""));
            topicModelsEd.add(topicModel);
            richEditText.resolveTopicResult(topicModel);

        }
        // With no target id, the presenter is asked for the list and getXy fills in the first
        // answer. Otherwise the label reads "发表到 " plus collegeName, followed by
        // "-"+specialty_name only when that name is non-null and non-empty. With specialty_name
        // "Math" it becomes "发表到 College-Math".
        if (xy == null || xy.equals("")){
            postMessagePresenter.getXyList();
        }else {
            select_xy_tv.setText("发表到 "+collegeName+(specialty_name == null?"":(specialty_name.equals("")?"":"-"+specialty_name)));
        }
    }
    /**
     * Mention JSON computed at submit time from userUrlBeans.
     */
    private String at;
    /**
     * Collected from the RxBus consumer or rebuilt from the editor's mention list at submit time.
     */
    private List<UserUrlBean> userUrlBeans;

    /**
     * Handles ids through two else-if chains and one standalone check. Only one id matches each
     * click. Every branch except emoji and delete first hides the emoji panel.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.calnovik.hall.common_community.R.id.post_photo_img){
            if (emojiLayout.getVisibility() == (View.VISIBLE)){
                emojiLayout.setVisibility(View.GONE);
            }

            // Opens the multi-select picker. The result comes back as request 222.
            ISNav.getInstance().toListActivity(PostMessageActivity.this, config, 222);
        }else if (v.getId() == com.calnovik.hall.common_community.R.id.emoji_img){
            // Hides the keyboard first, then toggles the emoji panel, so the keyboard and the
            // panel are never both shown.
            emojiLayout.hideKeyboard();

            if (emojiLayout.getVisibility() == (View.VISIBLE)){
                emojiLayout.setVisibility(View.GONE);
            }else {
                emojiLayout.setVisibility(View.VISIBLE);
            }

        }

        if (v.getId() == com.calnovik.hall.common_community.R.id.ht_img){
            if (emojiLayout.getVisibility() == (View.VISIBLE)){
                emojiLayout.setVisibility(View.GONE);
            }

            // The chosen topic comes back as request 101, with "id" and "title" extras.
            startActivityForResult(new Intent(PostMessageActivity.this, GambitActivity.class),101);
        }

        if (v.getId() == com.calnovik.hall.common_community.R.id.at_img){
            if (emojiLayout.getVisibility() == (View.VISIBLE)){
                emojiLayout.setVisibility(View.GONE);
            }

            // Started without a request code, so nothing comes back through onActivityResult. This
            // activity receives mentions through the RxBus consumer registered in onCreate.
            startActivity(new Intent(PostMessageActivity.this, SearchUserHistoryActivity.class));
        }else if (v.getId() == com.calnovik.hall.common_community.R.id.select_xy_tv){
            if (emojiLayout.getVisibility() == (View.VISIBLE)){
                emojiLayout.setVisibility(View.GONE);
            }

            // The selection comes back as request 102, with "cls_id" and "des" extras.
            startActivityForResult(new Intent(PostMessageActivity.this,SelectXyActivity.class),102);
        }else if (v.getId() == com.calnovik.hall.common_community.R.id.post_video_img){

            if (emojiLayout.getVisibility() == (View.VISIBLE)){
                emojiLayout.setVisibility(View.GONE);
            }

            // If camera or storage permission is missing, a request is shown and the click stops
            // here. The user has to tap again after granting it.
            if (!getPermission()){
                return;
            }

            // Opens a video gallery with preview. Only the first returned item is used.
            RxGalleryFinal
                    .with(this)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .video()
                    .videoPreview()
                    .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                            List<MediaBean> mediaBeans = imageMultipleResultEvent.getResult();
                            if (mediaBeans != null && mediaBeans.size() != 0){
                                MediaBean mediaBean = mediaBeans.get(0);
                                videoPath = mediaBean.getOriginalPath();
                                // A null path clears nothing else and only shows a toast;
                                // videoPath stays null.
                                if (videoPath == null){
                                    showErrorMsg("视频异常请重新选择!");
                                    return;
                                }
                                File file = new File(videoPath);
                                // The limit is 1024*1024*100 = 104,857,600 bytes. File.length
                                // returns 0 for a missing file, so a missing path passes this
                                // check.
                                if (file.length() > 1024 * 1024 * 100){
                                    showErrorMsg("视频大于100MB无法上传!");
                                    videoPath = "";
                                    return;
                                }
                                // Shows the thumbnail panel. Any chosen photos are then cleared
                                // and the grid hidden, because a post carries either photos or a
                                // video.
                                Bitmap bitmap = getVideoThumb(videoPath);
                                video_rel.setVisibility(View.VISIBLE);

                                video_img.setImageBitmap(bitmap);

                                if (photos != null && photos.size() != 0){
                                    photos.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mGridView.setVisibility(View.GONE);
                                }
                            }else {
                                showErrorMsg("视频异常请重新选择!");
                            }
                        }
                    })
                    .openGallery();
        }else if (v.getId() == com.calnovik.hall.common_community.R.id.delectvideo_img){
            // Resetting to "" makes the submit send no video.
            videoPath = "";
            video_rel.setVisibility(View.GONE);
        }

    }

    /**
     * Taken from the "specialty_id" extra or from request 102's "cls_id"; sent with the post.
     */
    private String specialty_id;
    /**
     * Taken from the "collegeName" extra or from getXy; used only to build the target label.
     */
    private String collegeName;
    private String specialty_name;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code must match the one used at launch: 222 for photos, 101 for topic, 102
        // for the sub-target and 302 for a video URI. A cancelled result or null data does
        // nothing.
        if (requestCode == 222 && resultCode == RESULT_OK && data != null){
            //获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("result");
            // Replaces photos wholesale with the picker's "result" list. An empty result hides the
            // grid.
            photos.clear();
            photos.addAll(images);
            mAdapter.notifyDataSetChanged();

            if (photos.size() > 0){
                mGridView.setVisibility(View.VISIBLE);
            }else {
                mGridView.setVisibility(View.GONE);
            }

            // Choosing photos removes any attached video.
            if (videoPath != null && !videoPath.equals("")){
                videoPath = "";
                video_rel.setVisibility(View.GONE);
            }

        }else if (requestCode == 101 && resultCode == RESULT_OK && data != null){
            // Replaces ht with the new topic id, so only the last picked topic is sent. The
            // title's # characters are removed before it goes into the editor.
            ht = data.getStringExtra("id");
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicId(data.getStringExtra("id"));
            topicModel.setTopicName(data.getStringExtra("title").replace("#",""));
            richEditText.resolveTopicResult(topicModel);

        }else if (requestCode == 102 && resultCode == RESULT_OK && data != null){
            // Sets only specialty_id; xy stays as it was. The label uses two spaces after "发表到"
            // and always joins collegeName and "des" with "-".
            specialty_id = data.getStringExtra("cls_id");
            select_xy_tv.setText("发表到  "+collegeName+"-"+data.getStringExtra("des"));
        }else if (requestCode == 302 && resultCode == RESULT_OK && data != null){
            // Converts the returned URI to a file path. A null path only logs and leaves videoPath
            // null.
            videoPath = GetPathFromUri.getPath(this,data.getData());
            if (videoPath == null){
                Log.e("videoPath","yes");
                return;
            }
            File file = new File(videoPath);
            // Applies the same 100MB check and photo clearing as the gallery callback.
            if (file.length() > 1024 * 1024 * 100){
                showErrorMsg("视频大于100MB无法上传!");
                videoPath = "";
                return;
            }
            Bitmap bitmap = getVideoThumb(videoPath);
            video_rel.setVisibility(View.VISIBLE);

            video_img.setImageBitmap(bitmap);

            if (photos != null && photos.size() != 0){
                photos.clear();
                mAdapter.notifyDataSetChanged();
                mGridView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a frame that MediaMetadataRetriever picks as representative, which can be null.
     * Errors from setDataSource reach the caller. The finally block releases the retriever on
     * every path and swallows any error from release.
     */
    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Also used to show the success message in SuccessData, with a long toast in both cases.
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadV(String msg) {
       // Overwrites mDiaLog on each call, so closeLoadV dismisses only the most recent dialog.
       mDiaLog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void closeLoadV() {
        // Safe to call before any loading dialog has been shown.
        if (mDiaLog == null){
            return;
        }
        if (mDiaLog.isShowing()){
            mDiaLog.dismiss();
        }
    }

    @Override
    public void SuccessData(Object resultBean) {
        // Assumes the presenter passes a Result and shows its message. It then finishes the screen
        // and clears Constant.imageList so the next picker session starts with no remembered
        // selection.
        showErrorMsg(((Result)resultBean).getMsg());

        finish();
        Constant.imageList.clear();
    }

    private void initEmoji(){
        final List<Integer> iconList = new ArrayList<>();
        final List<String> stringList = new ArrayList<>();
        // Builds codes u401 through u473, which is 73 entries. Each "[uNNN]" string is paired with
        // the drawable of the same name, and getIdentifier returns 0 when that drawable is not
        // found.
        for (int i = 401;i<474;i++){
            iconList.add(getResources().getIdentifier("u" + i,"drawable",getPackageName()));
            stringList.add("[u" +i+"]");

        }
        SmileUtils.addPatternAll(SmileUtils.getEmoticons(),stringList, iconList);
    }

    @Override
    public void getXy(CollegeListBean xyBean) {
        xy = xyBean.getId();
        collegeName = xyBean.getTitle();
        select_xy_tv.setText("发表到 "+xyBean.getTitle());
    }

    /**
     * Both permissions are needed before the video gallery opens.
     */
    private String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private boolean getPermission(){
        // Returns true only when both permissions are already granted. Otherwise it starts a
        // request with code 1 and returns false.
        if (EasyPermissions.hasPermissions(this,permissions)){
            return true;
        }else {
            EasyPermissions.requestPermissions(this,"需要获取您的相册、照相使用权限",1,permissions);
        }
        return false;
    }
}
