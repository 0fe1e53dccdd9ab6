/*
 * Lets the user edit their school name and save it to the server through UserPresent. initView
 * fills the EditText from the cached UserLoginBean. Tapping the top bar's right action sends the
 * uid and the trimmed school as text/plain parts through getUserInfo. getInfo then stores the
 * school the server returns, saves the login info and posts an RxLoginBean(99) event. Picture
 * results are handled too: onActivityResult compresses the returned image with Luban into
 * postImage, and for request code 0 also writes the camera bitmap as a JPEG and compresses that
 * file. showLoadV, closeLoadV and showErrorMsg map to the base activity's loading dialog and
 * toast.
 */
package com.soldetec.www.module_usering.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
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

@Route(path = "/user/myschool")
public class MySchoolActivity extends MvpActivity<UserPresent> implements UserController.UserView{
    private TopBarView topBarView;
    private EditText school_et;
    private ImageView delete_img;
    private String currentT;
    private UserLoginBean userLoginInfo;
    /**
     * The most recent compressed image. It is null until an image result arrives, and null again
     * whenever compression throws.
     */
    private File postImage=null;
    private Map<String, String> map;
    @Override
    protected UserPresent onCreatePresenter() {
        return new UserPresent(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_myschool);
        topBarView=getViewById(R.id.topbarview);
        school_et=getViewById(R.id.school_et);
        delete_img=getViewById(R.id.delete_img);
        topBarView.getCenterTextView().setText("修改学校");
        topBarView.getRightTextView().setText("保存");
        // This same UserLoginBean instance is later changed both by the save action and by
        // getInfo.
        userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        school_et.setText(userLoginInfo.getUserSchool());
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action){
                    // 左侧返回
                    case 2:
                         finish();
                        break;
                    // 右侧保存
                    case 3:
                        map=new HashMap<>();
                        // ud refers to the same object as userLoginInfo, so setting the school
                        // below changes the cached bean before the server answers.
                        UserLoginBean ud=userLoginInfo;
                        Log.e("userData",ud.toString());
                        // trim drops surrounding spaces, so "  Foo " is sent as "Foo".
                        ud.setUserSchool(school_et.getText().toString().trim());

                        map=new HashMap<>();
                        Map<String, RequestBody> params = new HashMap<>();
                        // Each value is wrapped as a text/plain RequestBody by toRequestBodyOfText
                        // and keyed by its form field name.
                        params.put("id", toRequestBodyOfText(ud.getUid()));
                        params.put("school", toRequestBodyOfText(ud.getUserSchool()));
                        mPresenter.getUserInfo(params);
                        break;
                }
            }
        });
    }

    /**
     * 处理选图或拍照返回的图片
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("毁掉了","-----");
        // A cancelled result, or one with no Intent, stops here and nothing is loaded.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // FileUtils.getImg turns the returned Uri into a file path. Any exception is only
            // printed, and the request-code-0 branch below still runs.
            loadImg(FileUtils.getImg(this,data.getData()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request code 0 is handled as a camera capture, whose bitmap arrives in the Intent
        // extras.
        if (requestCode==0){
            saveCameraImage(data);
        }
    }

    /**
     * 摄像头照片保存到SD卡
     * @param data
     */
    private void saveCameraImage(Intent data) {
        //获取存储状态
        String state = Environment.getExternalStorageState();
        // If external storage is not mounted, the method returns and nothing is saved.
        if (state.equals(Environment.MEDIA_MOUNTED)) {

        } else {

            return;
        }

        //以当前时间设置图片的名称

        String filename=TimeUtils.newInsantce().getNewTime()+".jpg";

        // The "data" extra carries the bitmap returned with the camera result.
        Bitmap bm = (Bitmap) data.getExtras().get("data");

        //创建test目录
        File filedir = new File("/mnt/sdcard/test/");
        // The result of mkdirs is not checked, and writing goes ahead whether or not the directory
        // already existed.
        filedir.mkdirs();

        // The file name is the current time from TimeUtils plus ".jpg".
        String imagePath = "/mnt/sdcard/test/" + filename;
        FileOutputStream fos = null;

        try {

            // The bitmap is then written as a JPEG at quality 100, the least lossy setting.
            fos = new FileOutputStream(imagePath);

            //把bm存入指定的目录
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (FileNotFoundException e) {

            e.printStackTrace();
            // If the file cannot be opened, the finally block still runs, and the method then
            // returns before loadImg.
            return;

        } finally {

            try {

                // fos stays null when opening failed, so only a stream that was actually opened
                // gets flushed and closed.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }

            } catch (IOException e) {

                e.printStackTrace();

            }

        }
        // The saved file is then compressed like a picked image, and the result replaces
        // postImage.
        loadImg(imagePath);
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

    @Override
    public void postImageSuccessData(Result<PostImageBean> returnBean) {

    }

    @Override
    public void getInfo(UserBean userBean) {
        // Runs after the server accepts the change. The school stored is the one in the response,
        // not the text in the field.
        showShortToast("修改成功");
        userLoginInfo.setUserSchool(userBean.getSchool());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
        // The same event code 99 that MySetActivity posts on logout.
        RxBus.getIntanceBus().post(
                new RxLoginBean(99));
    }

    /**
     * 压缩图片
     * @param filePath
     */
    private void loadImg(String filePath) {
        // Overwrites any earlier postImage, and sets it to null when compression fails.
        postImage = getListFile(filePath);
    }

    private File getListFile(String filePath) {
        Log.e("图片地址",filePath);
        File file = null;
        try {
            // An IOException during compression is printed, and null is returned.
            file = Luban.with(AppUtils.getContext()).load(new File(filePath)).get(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public RequestBody toRequestBodyOfText(String text) {
        // Used for every form field sent on save, so each one goes out as a text/plain part.
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }
}
