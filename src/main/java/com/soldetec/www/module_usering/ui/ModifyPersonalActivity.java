/*
 * Lets the user edit one field of the logged-in user's profile, picked by the "type" intent extra,
 * with the "title" extra used in the labels. initView fills the edit box from the cached login
 * info. The save button runs check and sends the uid plus the new value through the presenter.
 * getInfo then copies the returned value into the same cached object, saves it, posts an
 * RxLoginBean on RxBus and closes the screen. Picked or camera images are compressed with Luban
 * and the result is kept in postImage.
 */
package com.soldetec.www.module_usering.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.PostImageBean;
import com.soldetec.www.module_usering.bean.UserBean;
import com.soldetec.www.module_usering.mvp.controller.UserController;
import com.soldetec.www.module_usering.mvp.presenter.UserPresent;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.FileUtils;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class ModifyPersonalActivity extends MvpActivity<UserPresent> implements UserController.UserView {
    private EditText content_et;
    private ImageView delete_img;
    /**
     * Both come from intent extras; type is the switch key in initView, getInfo and check, and is
     * also the part name the new value is sent under.
     */
    private String title ,type;
    private TextView tip_tv;
    /**
     * Read once in initView; getInfo changes this same object and saves it back, so the stored
     * info and this screen stay in step.
     */
    private UserLoginBean userLoginInfo;//用户登录信息
    /**
     * Set by loadImg to the Luban-compressed file, or null when compression throws.
     */
    private File postImage = null;//传入图片
    private Map<String,String> map;//标准的请求参数
    private TopBarView topBarView;

    @Override
    protected UserPresent onCreatePresenter() {
        return new UserPresent(this);
    }

    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_modify_personal);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        content_et = (EditText) getViewById(R.id.content_et);
        delete_img = (ImageView) getViewById(R.id.delete_img);
        tip_tv = (TextView) getViewById(R.id.tip_tv);
        topBarView.getCenterTextView().setText("修改" + title);
        topBarView.getRightTextView().setText("保存");
        topBarView.getRightTextView().setTextColor(Color.RED);
        tip_tv.setText(title + "由中文，英文，数字组成");
        userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // type must be non-null, since a switch on a null String throws NullPointerException; any
        // type not listed here leaves the box empty.
        switch (type) {
            case "user_nickname":
                content_et.setText(userLoginInfo.getUserNiceName());
                break;
            case "user_name":
                content_et.setText(userLoginInfo.getUserName());
                break;
            case "age":
                content_et.setText(userLoginInfo.getUserAge());
                break;
            case "classify_name":
                content_et.setText(userLoginInfo.getClassify_name());
                break;
            case "level":
                content_et.setText(userLoginInfo.getUserLevel());
                break;
            case "school":
                content_et.setText(userLoginInfo.getUserSchool());
                break;
            case "grade":
                content_et.setText(userLoginInfo.getUserGrade());
                break;
            case "emergency_name":
                content_et.setText(userLoginInfo.getEmergency_name());
                break;
            case "emergency_mobile"://紧急联系号码
                content_et.setText(userLoginInfo.getEmergency_mobile());
                break;
            case "address":
                content_et.setText(userLoginInfo.getUserAddress());
                break;
        }
    }

    protected void processLogic(Bundle savedInstanceState) {

    }

    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {//返回
                    finish();
                }
                if (action == 3) {//保存
                    // Trimmed so leading and trailing spaces neither count toward the length
                    // limits in check nor get sent.
                    String content_s = content_et.getText().toString().trim();
                    if (!check(content_s))
                        return;
                    // The cached login info is the source of the uid sent as "id".
                    final UserLoginBean userData = userLoginInfo;
                    Log.e("userData", userData.toString());
                    map = new HashMap<>();
                    Map<String, RequestBody> map = new HashMap<>();//将String变成RequestBody.
                    // The request has two text parts: for example, type "school" with input "No.1"
                    // sends id = uid and school = "No.1".
                    map.put("id", toRequestBodyOfText(userData.getUid()));
                    map.put(type,toRequestBodyOfText(content_s));
                    // On success, getInfo below applies the returned UserBean to the cached login
                    // info.
                    mPresenter.getUserInfo(map);
                }
            }
        });
        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only clears the box; nothing is sent until save is pressed.
                content_et.setText("");
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result first tries to load an image from data's URI; any exception, including one
        // from a null data, is caught and printed. Only after that does request code 0 with
        // RESULT_OK go on to save the camera bitmap.
        Log.e("毁掉了", "-----");
        try {
            loadImg(FileUtils.getImg(this, data.getData()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK && data != null) {
                    saveCameraImage(data);
                }
                break;
        }

    }

    /**
     * Returns early when external storage is not mounted. Otherwise it writes the "data" extra
     * Bitmap as a JPEG named by the current time under a fixed directory (created by mkdirs) and
     * hands that path to loadImg. If opening the stream fails, the error is printed and loadImg
     * still gets the path.
     */
    private void saveCameraImage(Intent data) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            String fileName = "";//文件的名称

               fileName = TimeUtils.newInsantce().getNewTime() + ".jpg";//以当前的时间命名

            FileOutputStream fos = null;
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");//在这里我们得到原生相机的照片数据
            File file = new File("/mnt/sdcard/test/");
            file.mkdirs();//创建文件夹
            String fileN = "/mnt/sdcard/test/" + fileName;
            try {
                fos = new FileOutputStream(fileN);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 把数据写入文件100表示不压缩
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            loadImg(fileN);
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
     * Only the field matching type is copied from the response, so other cached fields keep their
     * old values; the renamed flag is copied for every type.
     */
    @Override
    public void getInfo(UserBean data) {
        showShortToast("修改成功");
        switch (type) {
            case "user_nickname":
                userLoginInfo.setUserNiceName(data.getUser_nickname());
                break;
            case "user_name":
                userLoginInfo.setUserName(data.getUser_name());
                break;
            case "age":
                userLoginInfo.setUserAge(data.getAge());
                break;
            case "classify_name":
                userLoginInfo.setClassify_name(data.getClassify_name());
                break;
            case "level":
                userLoginInfo.setUserLevel(data.getLevel());
                break;
            case "school":
                userLoginInfo.setUserSchool(data.getSchool());
                break;
            case "grade":
                userLoginInfo.setUserGrade(data.getGrade());
                break;
            case "emergency_name":
                userLoginInfo.setEmergency_name(data.getEmergency_name());
                break;
            case "emergency_mobile"://紧急联系号码
                userLoginInfo.setEmergency_mobile(data.getEmergency_mobile());
                break;
            case "address":
                userLoginInfo.setUserAddress(data.getAddress());
                break;
        }
        userLoginInfo.setRenamed(data.getRenamed());//是否改过名字
        // The save and the bus event come before finish, so screens that listen for the event read
        // the updated info.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
        // Sent with code 99 to RxLoginBean listeners on the bus.
        RxBus.getIntanceBus().post(new RxLoginBean(99));
        finish();
    }

    /**
     * 加载图片,响应处理
     *
     * @param listUri
     */
    private void loadImg(String listUri) {
        // Each call replaces postImage, so only the latest image is kept.
        postImage = getListFile(listUri);

    }

    /**
     * 对图片进行压缩处理.
     *
     * @param uri
     * @return
     */
    private File getListFile(String uri) {
        Log.e("图片地址", uri);
        File postImage = null;
        try {
            // Luban compresses the file at uri; if get throws IOException, the method returns
            // null.
            postImage = Luban.with(AppUtils.getContext()).load(new File(uri)).get(uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return postImage;
    }

    //将String变成RequestBody.
    public RequestBody toRequestBodyOfText(String text) {
        // Each form field goes out as its own text/plain part, matching the Map<String,
        // RequestBody> the presenter receives.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), text);
        return requestBody;
    }

    @Override
    public void postImageSuccessData(Result<PostImageBean> data) {

    }
    /**
     * Returns false after showing a toast when the value fails the rule for the current type;
     * types with no branch, and classify_name, always pass. Age only has to be non-empty, and
     * emergency_mobile must pass PhoneUtils.isMobileNO.
     */
    public Boolean check(String content_s) {
        if (type.equals("user_nickname")) {//判断昵称
            char[] chars = content_s.toCharArray();
            int count = 0;
            for (int i = 0; i < chars.length; i++) {
                // Any char above 128 counts twice toward the limit of 20. So 10 Chinese characters
                // give 10 + 10 = 20 and pass, 11 give 22 and fail, and 20 ASCII letters pass.
                if (chars[i] > 128) {
                    count++;
                }
            }
            if ((content_s.toCharArray().length + count) > 20) {
                showShortToast("昵称不得多于20个字符");
                return false;
            } else if (content_s.toCharArray().length == 0) {
                showShortToast("昵称不能不为空");
                return false;
            }

        } else if (type.equals("real_name")) {
            char[] chars = content_s.toCharArray();
            int count = 0;
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] > 128) {
                    count++;
                }
            }
            if ((content_s.toCharArray().length + count) > 20) {
                showShortToast("姓名不得多于20个字符");
                return false;
            } else if (content_s.toCharArray().length == 0) {
                showShortToast("姓名不能为空");
                return false;
            }
        } else if(type.equals("age")){
            if (content_s.length() == 0) {
                showShortToast("年龄不能不为空");
                return false;
            }
        }else if(type.equals("classify_name")){

        }else if(type.equals("emergency_mobile")){
            if (!PhoneUtils.newInstance().isMobileNO(content_s)) {
                showShortToast("手机号码不合法！");
                return false;
            }
        }
        return true;
    }
}
