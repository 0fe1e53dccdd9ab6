/*
 * Registers third-party share settings and shows a bottom sheet for sharing a titled link.
 * initShape builds app credentials for each platform and hands them to JpushManager. startShape
 * builds one ShareParams with the caller's title, text and link and a fixed icon, then shows a
 * five-item grid. Each tap is routed by its index either to a JShare platform share or to copying
 * the link to the clipboard. All feedback is toasts shown with the application context, so no
 * Activity is kept by this class.
 */
package com.soldetec.www.module_course.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.bottomsheet.BottomSheetBean;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.soldetec.www.module_course.R;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.ShareConfig;
import com.wb.baselib.utils.JpushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Used only through the instance returned by Instance(). It keeps no other fields, so each
 * startShape call builds its own items and parameters.
 */
public class ShapeUtils {

    /**
     * Stays null until the first Instance() call.
     */
    private static ShapeUtils shapeUtils;
    /**
     * Creates the shared instance under the class lock on the first call and returns the same one
     * afterwards.
     */
    public static ShapeUtils Instance(){
        if(shapeUtils==null){
            synchronized (ShapeUtils.class){
                shapeUtils=new ShapeUtils();
            }
        }
        return  shapeUtils;
    }


    public void initShape(){
        List<ShareConfig> shareConfigs=new ArrayList<>();
        ShareConfig qqshare=new ShareConfig();
        qqshare.setAppId("YOUR_QQ_APP_ID");
        qqshare.setAppSecret("YOUR_QQ_APP_SECRET");
        // Each config carries its own share type, and that value goes to JpushManager together
        // with the app id and secret.
        qqshare.setShareType(1);

        ShareConfig wechatshare=new ShareConfig();
        wechatshare.setAppId("YOUR_WECHAT_APP_ID");
        wechatshare.setAppSecret("YOUR_WECHAT_APP_SECRET");
        wechatshare.setShareType(2);

        ShareConfig wechatFrindge=new ShareConfig();
        wechatFrindge.setAppId("YOUR_WECHAT_APP_ID");
        wechatFrindge.setAppSecret("YOUR_WECHAT_APP_SECRET");
        wechatFrindge.setShareType(3);
        shareConfigs.add(qqshare);
        shareConfigs.add(wechatshare);
        // The application context is passed, so this setup does not depend on any one screen.
        JpushManager.newInstance().initJpush(AppUtils.getContext(),shareConfigs,false);
    }

    public void startShape( String title, String text, String shapeLink){
        // The items are added in the same order as the switch indexes below: 0 WeChat, 1 Moments,
        // 2 copy link, 3 QQ, 4 QZone. Reordering the add calls without changing the cases would
        // send taps to the wrong target.
        List<BottomSheetBean> list = new ArrayList<>();

        BottomSheetBean bottomSheetBeanWx = new BottomSheetBean();
        bottomSheetBeanWx.text = "微信";
        bottomSheetBeanWx.icon = R.drawable.umeng_socialize_wechat;

        BottomSheetBean bottomSheetBeanCircle = new BottomSheetBean();
        bottomSheetBeanCircle.text = "朋友圈";
        bottomSheetBeanCircle.icon = R.drawable.umeng_socialize_wxcircle;

        BottomSheetBean bottomSheetBeanCopy = new BottomSheetBean();
        bottomSheetBeanCopy.text = "复制链接";
        bottomSheetBeanCopy.icon = R.drawable.umeng_socialize_copylink;

        BottomSheetBean bottomSheetBeanQQ = new BottomSheetBean();
        bottomSheetBeanQQ.text = "QQ";
        bottomSheetBeanQQ.icon = R.drawable.umeng_socialize_qq;


        BottomSheetBean bottomSheetBeanQQZONE = new BottomSheetBean();
        bottomSheetBeanQQZONE.text = "QQ空间";
        bottomSheetBeanQQZONE.icon = R.drawable.umeng_socialize_qzone;

        //微信好友
        list.add(bottomSheetBeanWx);
        //微信朋友圈
        list.add(bottomSheetBeanCircle);
        //复制链接
        list.add(bottomSheetBeanCopy);
        //QQ
        list.add(bottomSheetBeanQQ);
        //QQ空间
        list.add(bottomSheetBeanQQZONE);


        // One ShareParams object is built before the sheet opens and is used by every branch. The
        // copy-link branch also reads the URL back from it.
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setShareType(3);
        // The icon bitmap is decoded on every call before the user picks anything, even if they
        // then copy the link or cancel.
        shareParams.setImageData( BitmapFactory.decodeResource(AppUtils.getContext().getResources(), R.drawable.shape_icon));
        shareParams.setUrl(shapeLink);

        // Passes an empty title, a cancel label and a column count of 3, so the five items fill a
        // row of three and a row of two.
        StyledDialog.buildBottomSheetGv("", list, "取消", 3, new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence charSequence, int index) {
                //根据返回的index判断点击的是哪一项
                switch (index){

                    // Any index outside 0 to 4 matches no case, so the tap does nothing.
                    case 0:
                        // Each platform branch has its own listener, but all of them only toast
                        // success, failure or cancel. None of them reads the platform, action code
                        // or result map.
                        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Toast.makeText(AppUtils.getContext(),"分享成功！",Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                Toast.makeText(AppUtils.getContext(),"分享失败！",Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toast.makeText(AppUtils.getContext(),"分享取消！",Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;

                    case 1:
                        JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Toast.makeText(AppUtils.getContext(),"分享成功！",Toast.LENGTH_SHORT).show();
                            }


                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                Toast.makeText(AppUtils.getContext(),"分享失败！",Toast.LENGTH_SHORT).show();
                            }


                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toast.makeText(AppUtils.getContext(),"分享取消！",Toast.LENGTH_SHORT).show();
                            }
                        });

                        break;
                    case 2:
                        // Copying needs no platform setup: the link is put on the system clipboard
                        // as plain text with the label "text".
                        ClipboardManager c= (ClipboardManager) AppUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip;
                        myClip = ClipData.newPlainText("text", shareParams.getUrl());
                        c.setPrimaryClip(myClip);
                        Toast.makeText(AppUtils.getContext(),"复制链接成功！",Toast.LENGTH_LONG).show();
                        break;
                    // Cases 3 and 4 work like the WeChat branches but target QQ and QZone, with
                    // the same params.
                    case 3:
                        JShareInterface.share(QQ.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Toast.makeText(AppUtils.getContext(),"分享成功！",Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                Toast.makeText(AppUtils.getContext(),"分享失败！",Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toast.makeText(AppUtils.getContext(),"分享取消！",Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 4:
                        JShareInterface.share(QZone.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Toast.makeText(AppUtils.getContext(),"分享成功！",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                Toast.makeText(AppUtils.getContext(),"分享失败！",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toast.makeText(AppUtils.getContext(),"分享取消！",Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }
            }
        }).show();



    }


}
