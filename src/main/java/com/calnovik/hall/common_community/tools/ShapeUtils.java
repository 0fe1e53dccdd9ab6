/*
 * Shows a bottom-sheet grid of four share targets and, when the user picks one, sends one fixed
 * share (title, text, app icon image and a page link) through JShareInterface. Instance hands out
 * one shared object that is created on the first call. startShape builds the items, the
 * ShareParams and the dialog in one call, and the position of the tapped item chooses the
 * platform. The outcome of each share is reported to the user only as a short toast.
 */
package com.calnovik.hall.common_community.tools;

import android.graphics.Bitmap;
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
import com.calnovik.hall.common_community.R;
import com.wb.baselib.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShapeUtils {
    private static ShapeUtils shapeUtils;

    /**
     * Creates the object on the first call and returns that same object on later calls.
     */
    public static ShapeUtils Instance() {
        if (shapeUtils == null) {
            synchronized (ShapeUtils.class) {
                shapeUtils = new ShapeUtils();
            }
        }
        return shapeUtils;
    }
    public void startShape(){
        // Items are added in the order Wechat, WechatMoments, QQ, QZone, giving positions 0 to 3,
        // which the switch below relies on; reordering the adds without reordering the cases would
        // share to the wrong target.
        List<BottomSheetBean> list = new ArrayList<>();
        BottomSheetBean bottomSheetBeanWx = new BottomSheetBean();
        bottomSheetBeanWx.text="微信";
        bottomSheetBeanWx.icon= R.drawable.umeng_socialize_wechat;

        BottomSheetBean bottomSheetBeanPyq = new BottomSheetBean();
        bottomSheetBeanPyq.text="朋友圈";
        bottomSheetBeanPyq.icon= R.drawable.umeng_socialize_wxcircle;

        BottomSheetBean bottomSheetBeanQq = new BottomSheetBean();
        bottomSheetBeanQq.text="QQ";
        bottomSheetBeanQq.icon= R.drawable.umeng_socialize_qq;

        BottomSheetBean bottomSheetBeanKj = new BottomSheetBean();
        bottomSheetBeanKj.text="QQ空间";
        bottomSheetBeanKj.icon= R.drawable.umeng_socialize_qzone;

        list.add(bottomSheetBeanWx);
        list.add(bottomSheetBeanPyq);
        list.add(bottomSheetBeanQq);
        list.add(bottomSheetBeanKj);

        // Declared final so the anonymous listeners can read it; the same params object is used
        // whichever target is picked.
        final ShareParams shareParams = new ShareParams();
        shareParams.setTitle("晨曦学堂");
        shareParams.setText("晨曦学堂,在线学习更方便");
        shareParams.setShareType(3);
        //根据资源ID获取资源图片的Bitmap对象
        Bitmap bitmap = BitmapFactory.decodeResource(AppUtils.getContext().getResources(), R.mipmap.icon);
        shareParams.setImageData(bitmap);
        shareParams.setUrl("http://share.example/yindaoye/down.html");

        // The title, items and cancel text go to StyledDialog; the sheet only appears once show()
        // is called on the returned dialog.
        StyledDialog.buildBottomSheetGv("分享方式", list, "取消", 3, new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // A position outside 0 to 3 matches no case, and nothing is shared.
                switch (position){
                    case 0:
                        // Each listener shows a toast for success, error or cancel through the
                        // application context, so the toasts do not depend on an activity still
                        // being open.
                        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Toast.makeText(AppUtils.getContext(), "分享成功！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                Toast.makeText(AppUtils.getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toast.makeText(AppUtils.getContext(), "分享取消！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 1:
                        // Same params and the same three toasts as case 0, sent to
                        // WechatMoments.Name.
                        JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Toast.makeText(AppUtils.getContext(), "分享成功！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                Toast.makeText(AppUtils.getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toast.makeText(AppUtils.getContext(), "分享取消！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 2:
                        // Same params and toasts, sent to QQ.Name.
                        JShareInterface.share(QQ.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Toast.makeText(AppUtils.getContext(), "分享成功！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                Toast.makeText(AppUtils.getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toast.makeText(AppUtils.getContext(), "分享取消！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 3:
                        // Same params and toasts, sent to QZone.Name.
                        JShareInterface.share(QZone.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Toast.makeText(AppUtils.getContext(), "分享成功！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                Toast.makeText(AppUtils.getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toast.makeText(AppUtils.getContext(), "分享取消！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }
            }
        }).show();
    }

    public void initShape(){

    }
}
