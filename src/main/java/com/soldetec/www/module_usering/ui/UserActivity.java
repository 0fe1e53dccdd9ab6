/*
 * Shows and edits the signed-in user's profile as a clickable list, where each row opens an editor
 * screen, a choice dialog, a routed screen or an account-binding flow. The profile starts as the
 * UserLoginBean held by AppLoginUserInfoUtils and is handed to PersonalAdapter. Edits go through
 * the UserPresent presenter, and its callbacks (getInfo, postImageSuccessData) write the server
 * reply back into that same bean, save it and refresh the adapter. An avatar change runs from the
 * picker, or from camera or album through a crop, to uploadHeader, then postImage, then
 * getUserInfo with the returned path, then getInfo. RxBus subscriptions made in initView deliver
 * refresh and auth events and are removed in onDestroy.
 */
package com.soldetec.www.module_usering.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.soldetec.www.module_public.wechat.WeChatManager;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.PersonalAdapter;
import com.soldetec.www.module_usering.bean.PostImageBean;
import com.soldetec.www.module_usering.bean.UserBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.UserController;
import com.soldetec.www.module_usering.mvp.presenter.UserPresent;
import com.soldetec.www.module_usering.view.CustomListView;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxAuthBean;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.common.ImageLoader;
import com.fenbetec.www.common_postphoto.config.ISListConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reached through ARouter by this path, so other modules can open it without a class reference.
 */
@Route(path = "/user/updatauser")
public class UserActivity extends MvpActivity<UserPresent> implements UserController.UserView, EasyPermissions.PermissionCallbacks {

    /**
     * Row labels given to PersonalAdapter. A row's index here is the position that the item click
     * handler in setListener switches on, so reordering this array changes which action each row
     * triggers.
     */
    private static final int words[] = {
            R.string.user_personal_icon,
            R.string.user_personal_realname,
            R.string.user_personal_sex,
            R.string.user_personal_name,
            R.string.user_personal_psd,
            R.string.user_personal_mobile,
            R.string.user_personal_wechat,
            R.string.user_personal_qq,
    };

    private CustomListView list;
    private PersonalAdapter personalAdapter;
    private TopBarView topBarView;
    private UserLoginBean userLoginInfo;
    /**
     * Reassigned to a fresh empty map before each profile update. The requests themselves are
     * built in local maps of the same name that shadow this field.
     */
    private Map<String, String> map;
    private EditText content;
    private TextView mLoginOut;
    /**
     * Reset to null here and not written by the code below.
     */
    private File postImage = null;

    //相机、相册获取图片
    private Uri mCropUri;
    /**
     * Read when the camera returns (request code 1) as the file the photo was written to.
     * openCamera returns such a file.
     */
    private File cameraFile;
    /**
     * Permission set checked by getPermission(1), covering camera plus storage write.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Permission set checked by getPermission for any other num, covering storage read and write
     * only.
     */
    private String[] permissions2 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Called by MvpActivity to create mPresenter. The presenter gets this activity as its
     * UserView, so its results come back through getInfo, postImageSuccessData and the loading and
     * error hooks below.
     */
    @Override
    protected UserPresent onCreatePresenter() {
        return new UserPresent(this);
    }

    /**
     * Builds the screen, subscribes to bus events and prepares the image-picker config. The
     * adapter, the bean and the config created here are all used later by setListener and
     * onActivityResult.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_personaldetails);
        topBarView = getViewById(R.id.topbarview);
        list = getViewById(R.id.lv_personal_list);
        content = getViewById(R.id.et_personal_content);
        topBarView.getCenterTextView().setText("个人信息");
        topBarView.getRightTextView().setText("保存");
        // The right-hand save action is hidden at start, so the profile-completeness check in
        // setListener only runs if something makes this view visible.
        topBarView.getRightTextView().setVisibility(View.GONE);
        // The adapter and this activity share this one bean instance. Changes made through
        // userLoginInfo therefore show up in the adapter after notifyDataSetChanged or
        // setUserData.
        userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        personalAdapter = new PersonalAdapter(this, words, userLoginInfo);
        list.setAdapter(personalAdapter);

        // Login type 99 is the value getInfo posts after a successful update. This subscriber
        // re-reads the saved login info so the list matches what was persisted. Other login types,
        // such as 999 posted on logout, are ignored here.
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 99) {
                    personalAdapter.setUserData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
                }
            }
        });

        // Auth results come back over the bus. Type 1 carries a WX open id and nickname and type 2
        // a QQ one, and each is forwarded to the matching bind call. Any other type is ignored.
        RxBus.getIntanceBus().registerRxBus(this, RxAuthBean.class, new Consumer<RxAuthBean>() {
            @Override
            public void accept(RxAuthBean rxAuthBean) throws Exception {
                if(rxAuthBean.getType() == 1){
                    bindWX(rxAuthBean.getOpenID(),rxAuthBean.getNickname());
                }else if(rxAuthBean.getType() == 2){
                    bindQQ(rxAuthBean.getOpenID(),rxAuthBean.getNickname());
                }
            }
        });

        mLoginOut = getViewById(R.id.btn_logout);

        // Gives the picker library its image loader, which shows each thumbnail through
        // GlideManager with a placeholder drawable.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideManager.getInstance().setCommonPhoto(imageView, com.calnovik.hall.common_community.R.drawable.back, context, path, true);
            }
        });

        // Picker config reused for every avatar pick, launched with request code 222. maxNum(1)
        // caps the result list to one path, which is why onActivityResult uploads only element 0.
        config = new ISListConfig.Builder()
                .multiSelect(true)
                .btnBgColor(Color.parseColor("#002c75"))
                .btnTextColor(Color.parseColor("#DBC166"))
                .statusBarColor(Color.parseColor("#002c75"))
                .title("图片")
                .titleColor(Color.WHITE)
                .needCamera(true)
                .titleBgColor(Color.parseColor("#002c75"))
                .maxNum(1)
                .build();

    }

    /**
     * Wires the top bar, the logout button and the list rows. Row actions depend on the adapter
     * and config set in initView, so this must run after initView.
     */
    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2: 左侧按钮
                if (action == 2) {
                    finish();
                }
                // 3: 右侧按钮
                if (action == 3) {
                    // The screen closes only when avatar, nickname, real name, age and sex are all
                    // non-empty in the stored login info. If any is empty it stays open and shows
                    // a toast. Each getter result is dereferenced, so a null field would throw
                    // instead of counting as empty.
                    if(
                            AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval().isEmpty()
                                    ||AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName().isEmpty()
                                    ||AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserRealName().isEmpty()
                                    ||AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAge().isEmpty()
                                    ||AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserSex().isEmpty()
                            )
                    {
                        showLongToast("请完善带星号的个人信息");
                    }else {
                        finish();
                    }
                }
            }
        });
        mLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog in which only the first button acts. The second closes the
                // dialog without a request.
                StyledDialog.buildIosAlert("确定要注销账号吗?", "账号注销后数据将不可恢复", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        // Server-side logout. Local state is cleared only inside onSuccess, so a
                        // failed request keeps the user signed in and shows the error message.
                        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).loginOut(), new BaseObserver<Result>(AppUtils.getContext()) {
                            @Override
                            public void onSuccess(Result result) {
                                // Clears the saved remember-me flag, phone and password under the
                                // userLogin prefs file, so the login screen does not refill them.
                                SharedPrefsUtil.putValue(UserActivity.this, "userLogin", "ischeck", false);
                                SharedPrefsUtil.putValue(UserActivity.this, "userLogin", "tel", "");
                                SharedPrefsUtil.putValue(UserActivity.this, "userLogin", "psd", "");
                                // Clears the in-memory login info first, then posts login type 999
                                // on the bus so other subscribers can react to the signed-out
                                // state before this screen finishes.
                                AppLoginUserInfoUtils.getInstance().clearAllInfo();
                                RxLoginBean rxLoginBean = new RxLoginBean();
                                rxLoginBean.setLoginType(999);
                                RxBus.getIntanceBus().post(rxLoginBean);
                                finish();
                            }

                            @Override
                            public void onFail(ApiException e) {
                                showLongToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }
                        });
                    }

                    @Override
                    public void onSecond() {

                    }
                }).show();
            }
        });
        // Position is the row index and matches the words array order. For example, tapping row 3
        // opens ModifyPersonalActivity with title and type user_nickname.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Avatar row: opens the picker with request code 222, and the chosen path is
                // handled in onActivityResult.
                if (position == 0) {
                    ISNav.getInstance().toListActivity(UserActivity.this,config,222);
                } else if (position == 1) {
                    // A renamed value of 1 means the one allowed rename has been used, so the
                    // editor is not opened.
                    if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getRenamed() == 1) {
                        showLongToast("用户名只可修改一次");
                        return;
                    }
                    Intent intent = new Intent(UserActivity.this, ModifyPersonalActivity.class);
                    intent.putExtra("title", "用户名");
                    intent.putExtra("type", "user_name");
                    startActivity(intent);
                } else if (position == 2) {
                    // Two-entry sex chooser. Entry 0 is stored as "0" and entry 1 as "1" on the
                    // shared bean before the update is sent.
                    List<String> dataArr = new ArrayList<>();
                    dataArr.add("男");
                    dataArr.add("女");
                    StyledDialog.buildBottomItemDialog(dataArr, "",
                            new MyItemDialogListener() {
                                @Override
                                public void onItemClick(CharSequence text, int position) {
                                    if (position == 0) {
                                        userLoginInfo.setUserSex("0");
                                        personalAdapter.setUserData(userLoginInfo);
                                    }
                                    if (position == 1) {
                                        userLoginInfo.setUserSex("1");
                                        personalAdapter.setUserData(userLoginInfo);
                                    }
                                    if (position == 2) {
                                        StyledDialog.dismissLoading();
                                    } else {
                                        // Sends only id and sex as text parts, taking the values
                                        // from the adapter's bean, which setUserData has just
                                        // updated. The reply arrives in getInfo.
                                        UserLoginBean userData = personalAdapter.getUserData();
                                        Log.e("userData", userData.toString());
                                        map = new HashMap<>();
                                        Map<String, RequestBody> map = new HashMap<>();
                                        map.put("id", toRequestBodyOfText(userData.getUid()));
                                        map.put("sex", toRequestBodyOfText(userData.getUserSex()));
                                        mPresenter.getUserInfo(map);
                                    }
                                }
                            }).show();
                } else if (position == 3) {
                    Intent intent = new Intent(UserActivity.this, ModifyPersonalActivity.class);
                    intent.putExtra("title", "昵称");
                    intent.putExtra("type", "user_nickname");
                    startActivity(intent);
                } else if (position == 4) {
                    // The password row reuses the public find-password screen. The extra login=1
                    // is passed through unchanged.
                    ARouter.getInstance().build("/public/findpasswordActivity").withInt("login", 1).navigation();
                } else if (position == 5) {
                    ARouter.getInstance().build("/public/modify_mobile").navigation();
                } else if (position == 6) {
                    // An empty WX open id means no account is bound, so auth starts and its result
                    // arrives on the RxAuthBean subscription. Otherwise a one-item sheet offers
                    // unbinding. getWxOpenID must not be null here.
                    if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getWxOpenID().equals(""))
                        WeChatManager.getInstance(UserActivity.this).SendAuth();
                    else{
                        List<String> dataArr = new ArrayList<>();
                        dataArr.add("解除绑定");
                        StyledDialog.buildBottomItemDialog(dataArr, "",
                                new MyItemDialogListener() {
                                    @Override
                                    public void onItemClick(CharSequence text, int position) {
                                        if(position==0){
                                            unbindWX();
                                        }
                                    }
                                }).show();
                    }
                } else if (position == 7) {
                    // Same pattern for QQ: auth goes through the routed tencent_manager screen
                    // with operate=1 when no id is stored, and the unbind sheet appears otherwise.
                    if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getQQOpenID().equals(""))
                        ARouter.getInstance().build("/public/tencent_manager").withInt("operate", 1).navigation();
                    else {
                        List<String> dataArr = new ArrayList<>();
                        dataArr.add("解除绑定");
                        StyledDialog.buildBottomItemDialog(dataArr, "",
                                new MyItemDialogListener() {
                                    @Override
                                    public void onItemClick(CharSequence text, int position) {
                                        if(position==0){
                                            unbindQQ();
                                        }
                                    }
                                }).show();
                    }
                }

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 检查权限
     *
     * @param num num==1   相册和照相机      其他  相册
     */
    private boolean getPermission(int num) {
        // Returns true only when every permission in the chosen set is already granted. Otherwise
        // it starts the system request and returns false, and the outcome arrives later in
        // onPermissionsGranted or onPermissionsDenied. Both branches use request code 1.
        if (num == 1) {
            if (EasyPermissions.hasPermissions(this, permissions)) {
                return true;
            } else {
                EasyPermissions.requestPermissions(this, "此功能需要获取您的相册、照相使用权限", 1, permissions);
                return false;
            }
        } else {
            if (EasyPermissions.hasPermissions(this, permissions2)) {
                return true;
            } else {
                EasyPermissions.requestPermissions(this, "需要获取您的相册使用权限", 1, permissions2);
                return false;
            }
        }
    }

    /**
     * Passes the platform permission result to EasyPermissions, which calls back into this
     * activity's PermissionCallbacks methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, "相关权限获取成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a toast on any denial. If the user chose not to be asked again, it opens the app
     * settings dialog, because the system will no longer show the request.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    // 激活相机操作
    public static File openCamera(Activity activity) {
        // 创建File对象，用于储存拍照后的图片
        File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + "/Camera/" + System.currentTimeMillis() + ".jpg");
        // Camera capture writes the photo to the given file. The caller must keep the returned
        // File, because onActivityResult for request code 1 needs it to start the crop.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity, "com.linyuxuetang.hall.fileprovider", outputImage);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, 1);
        // The file is named with the current millis under DCIM/Camera, e.g. 1700000000000.jpg. It
        // is only filled after the camera returns RESULT_OK.
        return outputImage;
    }

    // 激活相册操作
    public static void openAlbum(Activity activity) {
        // Album pick with request code 2. The chosen image's URI comes back in data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 裁剪图片
     */
    public static Uri startCrop(Activity activity, Uri uri) {
        // Starts the crop action with request code 3, asking for a 1:1 circle crop scaled to 100
        // by 100, the same size later sent as width and height in uploadHeader.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //设置可裁剪
        intent.putExtra("circleCrop", true);
        //设置可缩放
        intent.putExtra("scale", true);
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        // With return-data false, the cropped image is written to EXTRA_OUTPUT instead of being
        // returned inside the Intent.
        intent.putExtra("return-data", false);
        // 裁剪后的图片输出文件
        File cropImage = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + "/Camera/crop_" + System.currentTimeMillis() + ".jpg");
        // Read permission is granted so the crop app can open a content URI input on API 24 and
        // above.
        if (Build.VERSION.SDK_INT >= 24){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The output is a plain file URI under DCIM/Camera named crop_<millis>.jpg. The path is
        // returned so onActivityResult can rebuild the file when the crop finishes.
        Uri outputUri = Uri.fromFile(cropImage) ;// 输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 3);
        return outputUri;
    }
    /**
     * Built in initView and passed to the picker on each avatar tap.
     */
    private ISListConfig config;
    /**
     * Routes results by request code: 222 is the picker and uploads directly, 1 is the camera and
     * 2 the album, and both go on to crop, while 3 is the crop and uploads its output. Results
     * without RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 222&&resultCode==RESULT_OK&&data!=null){
            ArrayList<String> list = data.getStringArrayListExtra("result");
            // An empty result list uploads nothing. With maxNum(1) a successful pick holds one
            // path.
            if (list.size() > 0)
                uploadHeader(list.get(0));
        }else {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            File tempFile = cameraFile;
            // The camera file is wrapped the same way openCamera wrapped it, a content URI from
            // API 24 and a file URI before, and mCropUri is replaced by the new crop output.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri outUri = FileProvider.getUriForFile(this, "com.linyuxuetang.hall.fileprovider", tempFile);
                mCropUri = startCrop(this, outUri);
            }else {
                Uri outUri = Uri.fromFile(tempFile);
                mCropUri = startCrop(this, outUri);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // A null data Intent skips the crop, so nothing is uploaded.
            if (data != null) {
                //获取路径
                Uri clipUri = data.getData() ;
                //返回一个已经设置好裁剪图片的输出路径的Uri
                mCropUri = startCrop(this, clipUri);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // 裁剪后的图片Uri路径，mCropUri为Uri类变量
            if (mCropUri != null) {
                // mCropUri is a file URI, so its encoded path is the file system path. For
                // example, /storage/emulated/0/DCIM/Camera/crop_1700000000000.jpg becomes a File
                // at that path.
                File file = new File(mCropUri.getEncodedPath());
                // Both branches hand uploadHeader a path string. Before API 24 the path is taken
                // again from a file URI of the same file.
                if (Build.VERSION.SDK_INT >= 24) {
                    uploadHeader(file + "");
                } else
                    uploadHeader(Uri.fromFile(file).getEncodedPath());
            }
        }
        }
    }

    /**
     * Builds a multipart map with width and height text parts set to 100 and an image file part,
     * then sends it through the presenter. The server reply arrives in postImageSuccessData.
     */
    public void uploadHeader(String path) {
        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("width", toRequestBodyOfText("100"));
        map.put("height", toRequestBodyOfText("100"));
        if (file == null) {
            map.put("file", toRequestBodyOfText("0"));
        } else {
            RequestBody fileRq = RequestBody.create(MediaType.parse("image/*"), file);
            // The map key closes the quoted part name and appends a filename attribute. When it is
            // placed inside name="...", the part header reads name="file";
            // filename="crop_1700000000000.jpg".
            map.put("file\"; filename=\"" + file.getName() + "\"", fileRq);
        }
        mPresenter.postImage(map);

    }

    /**
     * Wraps a string as a text/plain part for the multipart maps used by the profile and avatar
     * requests.
     */
    public RequestBody toRequestBodyOfText(String text) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), text);
        return requestBody;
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
     * Profile update succeeded. It copies the server's user fields into the shared bean, saves it,
     * refreshes the list and posts login type 99, which the subscriber in initView and any other
     * subscribers use to reload.
     */
    @Override
    public void getInfo(UserBean bean) {
        showShortToast("修改成功");
        userLoginInfo.setUserNiceName(bean.getUser_nickname());
        userLoginInfo.setUserSex(bean.getSex() + "");
        userLoginInfo.setUserExt(bean.getSignature());
        userLoginInfo.setUserBri(bean.getBirthday());
        // This avatar value is replaced further down by the avatar field, so after the method the
        // stored avatar is getAvatar's value.
        userLoginInfo.setUserAval(bean.getImg());
        userLoginInfo.setUserAge(bean.getAge());
        userLoginInfo.setUserRealName(bean.getReal_name());
        userLoginInfo.setClassify_name(bean.getClassify_name());
        userLoginInfo.setUserLevel(bean.getLevel());
        userLoginInfo.setUserSchool(bean.getSchool());
        userLoginInfo.setUserGrade(bean.getGrade());
        userLoginInfo.setEmergency_name(bean.getEmergency_name());
        userLoginInfo.setEmergency_mobile(bean.getEmergency_mobile());
        userLoginInfo.setUserAddress(bean.getAddress());
        userLoginInfo.setUserAval(bean.getAvatar());
        userLoginInfo.setWxOpenID(bean.getWx_openid());
        userLoginInfo.setQQOpenID(bean.getQq_openid());
        userLoginInfo.setGoal(bean.getGoal());
        userLoginInfo.setLanguage(bean.getLanguage());
        userLoginInfo.setUserName(bean.getUser_name());
        userLoginInfo.setStarCoin(bean.getStarCoin());
        userLoginInfo.setStarLight(bean.getStarLight());
        // Saving before the bus post means subscribers that re-read AppLoginUserInfoUtils see the
        // new values.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
        personalAdapter.setUserData(userLoginInfo);
        RxBus.getIntanceBus().post(new RxLoginBean(99));
    }

    @Override
    public void postImageSuccessData(Result<PostImageBean> bean) {
        // A null data payload leaves the profile unchanged. Otherwise the server's image path is
        // sent as avatar in a profile update keyed by the user id, and that update completes in
        // getInfo.
        if (bean.getData() != null) {
            UserLoginBean userData = personalAdapter.getUserData();
            map = new HashMap<>();
            Map<String, RequestBody> map = new HashMap<>();
            map.put("id", toRequestBodyOfText(userData.getUid()));
            map.put("avatar", toRequestBodyOfText(bean.getData().getPath()));
            mPresenter.getUserInfo(map);
        }
    }

    @Override
    public void onDestroy() {
        Log.i("UserActivity", "destroy");
        // Removes the bus subscriptions registered in initView, so their callbacks stop touching
        // this activity's adapter and views after it is destroyed.
        RxBus.getIntanceBus().unSubscribe(this);
        super.onDestroy();
    }

    /**
     * Binds the WX account with the id and nickname from the auth event. Only on success are they
     * stored in the shared bean, shown and saved. On failure the error message is toasted and
     * local data is left as it was.
     */
    private void bindWX(final String openid, final String nickname) {
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).bindWX(openid,nickname), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                userLoginInfo.setWxOpenID(openid);
                userLoginInfo.setWxAccount(nickname);
                // notifyDataSetChanged redraws rows from the bean the adapter already holds, the
                // same instance changed above.
                personalAdapter.notifyDataSetChanged();
                AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);

            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
    /**
     * Unbinding clears the id and account to empty strings instead of null, because the row 6
     * click test compares the id with "".
     */
    private void unbindWX() {
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).unBindWX(), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                userLoginInfo.setWxOpenID("");
                userLoginInfo.setWxAccount("");
                personalAdapter.notifyDataSetChanged();
                AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
    /**
     * QQ counterpart of bindWX, storing the open id and nickname only after the server accepts the
     * bind.
     */
    private void bindQQ(final String openid, final String nickname) {
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).bindQQ(openid,nickname), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                userLoginInfo.setQQOpenID(openid);
                userLoginInfo.setQQAccount(nickname);
                personalAdapter.notifyDataSetChanged();
                AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);

            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
    /**
     * Clears the QQ id and account to empty strings on success, which brings back the bind flow on
     * the next tap of row 7.
     */
    private void unbindQQ() {
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).unBindQQ(), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                userLoginInfo.setQQOpenID("");
                userLoginInfo.setQQAccount("");
                personalAdapter.notifyDataSetChanged();
                AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
}
