/*
 * Extends the JzvdStd video player so that going fullscreen adds a new instance, built by
 * reflection with a copy of the data source, to the window's decor view instead of moving this
 * view. The clone switches itself into fullscreen mode, while the original releases its media and
 * clears CURRENT_JZVD. Pressing back on the clone calls gotoScreenNormal, which removes the clone
 * from the decor view, restores the status bar, orientation and system UI, and releases its media.
 * STOP resets whichever player is registered as current.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;
import cn.jzvd.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class MyJzvdStd extends JzvdStd {
    private ViewGroup.LayoutParams params;
    private Context mContext;

    /**
     * Resets the player held in the shared static CURRENT_JZVD and clears it; does nothing when
     * none is set.
     */
    public static void STOP(){
        if (CURRENT_JZVD != null){
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }
    public MyJzvdStd(Context context) {
        super(context);
        mContext = context;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onClick(View v) {
        // The back control leaves fullscreen directly and never reaches the parent click handling.
        if (v.getId() == R.id.back) {/*返回键直接退出全屏*/
            gotoScreenNormal();
            return;
        }else {
            params = getLayoutParams();
            super.onClick(v);
        }

    }

    @Override
    public void gotoScreenFullscreen() {
        // Not read in this method.
        ViewGroup vg = (ViewGroup) getParent();
        ViewGroup contentView = (ViewGroup) JZUtils.scanForActivity(getContext()).getWindow().getDecorView();

        /*将一个JzvdStd 克隆*/
        MyJzvdStd jzvdStd = cloneMyJzvdStd();
        contentView.addView(jzvdStd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        jzvdStd.onInToFull();
        /*停止原有播放器，清空克隆播放器复用*/
        if (mediaInterface != null){
            mediaInterface.release();
        }
        CURRENT_JZVD = null;
    }

    public void onInToFull() {
        setScreenFullscreen();
        JZUtils.hideStatusBar(getContext());
        JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
        JZUtils.hideSystemUI(getContext());//全屏时隐藏虚拟键
    }
    @Override
    public void gotoScreenNormal() {
        // The exit time is stored in the inherited gobakFullscreenTime field.
        this.gobakFullscreenTime = System.currentTimeMillis();//退出全屏的时间
        /*获取出口页面的DecorView*/
        ViewGroup contentView = (ViewGroup) JZUtils.scanForActivity(getContext())
                .getWindow().getDecorView();
        /*移除掉克隆实例*/
        contentView.removeView(this);

        setScreenNormal();

        JZUtils.showStatusBar(getContext());
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        JZUtils.showSystemUI(getContext());

        if (mediaInterface != null) {
            mediaInterface.release();
        }

        CURRENT_JZVD = null;
    }
    /*克隆一个Jzvd标准视频播放器*/
    public MyJzvdStd cloneMyJzvdStd(){
        try {
            // getClass() makes a subclass clone itself as its own type; getConstructor finds only
            // a public constructor taking a single Context.
            Constructor<? extends MyJzvdStd> constructor = getClass().getConstructor(Context.class);
            MyJzvdStd jzvdStd = constructor.newInstance(getContext());
            // The clone gets a copy of the data source from cloneMe and the same media interface
            // class.
            jzvdStd.setUp(jzDataSource.cloneMe(),0,mediaInterfaceClass);
            return jzvdStd;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reached only when any of the four reflection exceptions is caught, so callers receive
        // null.
        return null;
    }
}
