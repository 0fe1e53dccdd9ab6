/*
 * Collects a feedback form (phone number, text, one of three suggestion types and optional images)
 * and submits it through FeedBackPresenter. On submit, the phone and text are checked, and the
 * form is either sent at once or sent after every chosen image is uploaded through postImg and
 * uploadHeader. Each upload success adds a returned path, and once the count matches the image
 * count, sendFeedBack posts the form. mImgList is shared with FeedBackImgAdapter and holds the
 * chosen images plus a trailing add placeholder. postImging blocks submit, adding and deleting
 * while uploads run, and showErrorMsg releases it.
 */
package com.soldetec.www.module_usering.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.FeedBackImgAdapter;
import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.soldetec.www.module_usering.bean.ImageType;
import com.soldetec.www.module_usering.bean.PostImageBean;
import com.soldetec.www.module_usering.call.FeedBackCallback;
import com.soldetec.www.module_usering.mvp.controller.FeedBackController;
import com.soldetec.www.module_usering.mvp.presenter.FeedBackPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.common.ImageLoader;
import com.fenbetec.www.common_postphoto.config.ISListConfig;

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
 * Reached through its router path; FeedBackCallback lets the image grid adapter report add and
 * delete taps back here.
 */
@Route(path = "/user/feedback")
public class FeedBackactivity extends MvpActivity<FeedBackPresenter> implements FeedBackController.FeedBackView, EasyPermissions.PermissionCallbacks, FeedBackCallback {

    private TopBarView topBarView;
    private EditText et_phonenum;
    private EditText content;
    private MyGrideView mPicGrid; //图片选择
    private TextView tv_commit;
    //建议类型
    private ImageView imgPruSug, imgUseSug, imgOthSug;
    /**
     * Holds only the path from the latest upload response; the complete set of uploaded paths
     * lives in mImgPath.
     */
    private String feedbackImg = "";
    /**
     * Suggestion type sent to the server: 1, 2 or 3 for the three option images; starts at 1 to
     * match imgPruSug being preselected in initView.
     */
    private Integer type = 1;

    private FeedBackImgAdapter mAdapter;

    /**
     * Grid items: entries with type 1 carry an image Uri, and one type 0 entry is the add button;
     * initView adds it first and every insert goes at size() - 1, so it stays last.
     */
    private List<ImageType> mImgList;
    /**
     * Server paths from upload responses, cleared at the start of each upload round and appended
     * in the order responses arrive.
     */
    private List<String> mImgPath;

    /**
     * Read by the camera branch of onActivityResult; openCamera returns the file that belongs
     * here.
     */
    private File cameraFile;
    /**
     * Read by the crop branch of onActivityResult; startCrop returns the Uri that belongs here.
     */
    private Uri mCropUri;
    private ISListConfig config;

    /**
     * Checked and requested together by getPermission, which only succeeds when both are granted.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set by postImg and cleared only by showErrorMsg; on success setData finishes the screen
     * instead.
     */
    private boolean postImging = false;

    @Override
    protected FeedBackPresenter onCreatePresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_feedback);

        topBarView = getViewById(R.id.topbarview);
        et_phonenum = getViewById(R.id.et_phonenum);
        content = getViewById(R.id.feedback_et_content);
        mPicGrid = getViewById(R.id.pic_grid);
        tv_commit = getViewById(R.id.tv_commit);
        topBarView.getCenterTextView().setText("反馈建议");
        topBarView.getRightTextView().setVisibility(View.GONE);
        //建议类型
        imgPruSug = getViewById(R.id.pru_suggest);
        imgUseSug = getViewById(R.id.use_suggest);
        imgOthSug = getViewById(R.id.oth_suggest);
        // Matches the default type of 1.
        imgPruSug.setSelected(true);
        imgUseSug.setSelected(false);
        imgOthSug.setSelected(false);

        mImgList = new ArrayList<>();
        // The add placeholder; an empty form therefore has a list size of 1, which the submit
        // handler relies on.
        ImageType addBean = new ImageType();
        addBean.type = 0;
        mImgList.add(addBean);

        // The adapter shares mImgList, so each change here is followed by notifyDataSetChanged.
        mAdapter = new FeedBackImgAdapter(mImgList, this, this);
        mPicGrid.setAdapter(mAdapter);

        mImgPath = new ArrayList<>();

        //图片框架配置
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideManager.getInstance().setCommonPhoto(imageView, com.calnovik.hall.common_community.R.drawable.back, context, path, true);
            }
        });

        // Picker setup used by onAddImg: multiple selection of up to 9 per pick, previous
        // selection remembered, camera tile shown.
        config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(true)
                .btnBgColor(Color.parseColor("#002c75"))
                .btnTextColor(Color.parseColor("#DBC166"))
                .statusBarColor(Color.parseColor("#002c75"))
                .title("图片")
                .titleColor(Color.WHITE)
                .needCamera(true)
                .titleBgColor(Color.parseColor("#002c75"))
                .maxNum(9)
                .build();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2：左侧返回按钮
                if (action == 2) {
                    finish();
                }
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while uploading, because a second round would clear mImgPath while
                // earlier responses are still arriving.
                if (postImging) {
                    return;
                }
                String phone = et_phonenum.getText().toString().trim();
                String feedbackInfo = content.getText().toString().trim();
                if (!telCheck(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(feedbackInfo)) {
                    showShortToast("建议不能为空");
                    return;
                }
                // A size of 1 means only the placeholder is present, so there is nothing to
                // upload.
                if (mImgList.size() == 1) {
                    sendFeedBack();
                } else {
                    // Inputs are frozen because sendFeedBack reads both fields again after the
                    // last upload returns.
                    et_phonenum.setEnabled(false);
                    content.setEnabled(false);
                    postImg();
                }
            }
        });
        //建议类型
        imgPruSug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets type and keeps exactly one of the three images selected.
                type = 1;
                imgPruSug.setSelected(true);
                imgUseSug.setSelected(false);
                imgOthSug.setSelected(false);
            }
        });
        imgUseSug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                imgPruSug.setSelected(false);
                imgUseSug.setSelected(true);
                imgOthSug.setSelected(false);
            }
        });
        imgOthSug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                imgPruSug.setSelected(false);
                imgUseSug.setSelected(false);
                imgOthSug.setSelected(true);
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        // Called when an upload or the submit fails; it unlocks the form, and a retry restarts
        // every upload because postImg clears mImgPath.
        postImging = false;
        et_phonenum.setEnabled(true);
        content.setEnabled(true);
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

    @Override
    public void setData(Result<FeedbackBean> result) {
        // Shows the server message, then closes the form.
        showShortToast(result.getMsg());
        finish();
    }

    @Override
    public void postImageSuccessData(Result<PostImageBean> result) {
        // Only responses that carry data count toward the total.
        if (result.getData() != null) {
            feedbackImg = result.getData().getPath();
            mImgPath.add(feedbackImg);
            // Example: with three images the list is [A, B, C, add] of size 4, so the form is sent
            // when the third path arrives.
            if (mImgPath.size() == mImgList.size() - 1) {
                sendFeedBack();
            }
        }
    }

    /**
     * Rereads both fields and adds the logged-in user's uid, so login info must be available here.
     */
    private void sendFeedBack() {
        String phone = et_phonenum.getText().toString().trim();
        String feedbackInfo = content.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("feedback_info", feedbackInfo);
        // Two uploads give a JSON array string such as ["p1","p2"]; with none, the field is sent
        // as an empty string.
        if (mImgPath.size() > 0) {
            map.put("feedback_img", new Gson().toJson(mImgPath));
        } else {
            map.put("feedback_img", "");
        }
        map.put("mobile", phone);
        // Sent as text, e.g. "2" for the second option.
        map.put("type", "" + type);
        mPresenter.setOpinion(map);
    }

    private void postImg() {
        // Set before any upload starts so submit, add and delete are blocked for the whole round.
        postImging = true;
        mImgPath.clear();
        // Skips the placeholder and fires one upload per image without waiting, so responses may
        // return in any order.
        for (ImageType bean : mImgList) {
            if (bean.type == 0) {
                continue;
            }
            uploadHeader(getRealFilePath(this, bean.path));
        }
    }

    /**
     * 根据Uri返回文件绝对路径
     * 兼容了file:///开头的 和 content://开头的情况
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        // A missing scheme or a file scheme yields the Uri's path; a content Uri is queried for
        // the DATA column of its first row; other schemes, an empty cursor or a missing column
        // yield null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whenever the query returned a cursor, whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Delegates the format check to PhoneUtils and shows a toast when it fails.
     */
    private boolean telCheck(String phone) {
        if (!PhoneUtils.newInstance().isMobileNO(phone)) {
            showShortToast("手机号码不正确");
            return false;
        }
        return true;
    }

    /**
     * Returns true when both permissions are held; otherwise it starts a request with code 1 and
     * returns false, and the outcome arrives later through onPermissionsGranted or
     * onPermissionsDenied.
     */
    private boolean getPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限", 1, permissions);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions matches the result and dispatches it to the two callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        Toast.makeText(this, "相关权限获取成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        Toast.makeText(this, "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
        // Once a permission is permanently denied the system no longer prompts, so the app
        // settings screen is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /*******************************************************图片选择部分**************************************************************/
    /**
     * 打开相机
     *
     * @param activity
     */
    public static File openCamera(Activity activity) {
        // Target file is DCIM/Camera/<current millis>.jpg on external storage, which the camera
        // app writes through EXTRA_OUTPUT.
        File imageStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + "/Camera/");
        File imageFile = new File(imageStorageDir, System
                .currentTimeMillis() + ".jpg");
        //跳转到相机Activity
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity, "com.linyuxuetang.hall.fileprovider", imageFile);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1 routes the result to the camera branch of onActivityResult.
        activity.startActivityForResult(captureIntent, 1);
        return imageFile;
    }

    /**
     * 打开相册
     *
     * @param activity
     */
    public static void openAlbum(Activity activity) {
        // Request code 2 routes the picked image Uri to the album branch of onActivityResult.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(albumIntent, 2);
    }

    /**
     * 开始裁剪
     *
     * @param activity
     * @param uri
     */
    public static Uri startCrop(Activity activity, Uri uri) {
        // Asks a crop activity to write a 1000 by 1000, 1:1 JPEG to DCIM/Camera/crop_<millis>.jpg;
        // request code 3 reaches the crop branch, which reads mCropUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 圆形裁剪
        intent.putExtra("circleCrop", true);
        intent.putExtra("scale", true);
        // 裁剪框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出图片大小
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("return-data", false);
        File imageStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + "/Camera/");
        File imageFile = new File(imageStorageDir, "crop_" + System
                .currentTimeMillis() + ".jpg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri imageUri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 图片格式
        activity.startActivityForResult(intent, 3);
        return imageUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 222 is the one onAddImg passes to the picker, which returns absolute paths
        // under "result".
        if (requestCode == 222 && resultCode == RESULT_OK && data != null) {
            //获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("result");
            for (String imgPath : images) { //这个数据是图片的本地绝对路径
                // Converted to file Uris so they compare directly with the Uris already stored in
                // mImgList.
                Uri imgUri = Uri.fromFile(new File(imgPath));
                boolean exists = false;
                for (ImageType bean : mImgList) {
                    // Skips images already in the list, e.g. picking A and B when [A, add] exists
                    // adds only B.
                    if (imgUri.equals(bean.path)) {
                        exists = true;
                        break;
                    }
                }
                if (exists) {
                    continue;
                }
                ImageType addBean = new ImageType();
                addBean.type = 1;
                addBean.path = imgUri;
                // Inserts before the placeholder: [A, add] becomes [A, B, add].
                mImgList.add(mImgList.size() - 1, addBean);
            }
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            //相机
            Uri originalUri;
            // Rebuilds the Uri for cameraFile, choosing the Uri type by API level as openCamera
            // does.
            if (Build.VERSION.SDK_INT >= 24) {
                originalUri = FileProvider.getUriForFile(this, "com.seltatix.hall.fileprovider", cameraFile);
            } else {
                originalUri = Uri.fromFile(cameraFile);
            }
            ImageType addBean = new ImageType();
            addBean.type = 1;
            addBean.path = originalUri;
            mImgList.add(mImgList.size() - 1, addBean);
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //相册
            if (data != null) {
                ImageType addBean = new ImageType();
                addBean.type = 1;
                // Stored as returned by the album; getRealFilePath resolves it to a file path at
                // upload time.
                addBean.path = data.getData();
                mImgList.add(mImgList.size() - 1, addBean);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //裁剪图片
            if (mCropUri != null) {
                ImageType addBean = new ImageType();
                addBean.type = 1;
                addBean.path = mCropUri;
                mImgList.add(mImgList.size() - 1, addBean);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 上传图片
     */
    public void uploadHeader(String path) {
        // Builds a multipart map with fixed 1000 width and height text parts plus the image part.
        File file = new File(path);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("width", toRequestBodyOfText("1000"));
        params.put("height", toRequestBodyOfText("1000"));
        if (file == null) {
            params.put("file", toRequestBodyOfText("0"));
        } else {
            RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), file);
            // Example: for photo.jpg the key becomes file"; filename="photo.jpg", so, used as a
            // multipart part name, it also carries the file name.
            params.put("file\"; filename=\"" + file.getName() + "\"", imgBody);
        }
        mPresenter.postImage(params);
    }

    /**
     * 把文本转换为RequestBody
     */
    public RequestBody toRequestBodyOfText(String text) {
        // Wraps a value as a text/plain body so it can share the multipart map with the image
        // part.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), text);
        return body;
    }

    @Override
    public void onAddImg() {
        if (postImging) {
            return;
        }
        // Opens the picker with request code 222, which onActivityResult handles.
        ISNav.getInstance().toListActivity(this, config, 222);
    }

    @Override
    public void onDeleteImg(int position) {
        if (postImging) {
            return;
        }
        // Position comes from the adapter and indexes mImgList directly, since the adapter shares
        // the list.
        mImgList.remove(position);
        mAdapter.notifyDataSetChanged();
    }
}
