/*
 * Lets a horizontal scroll view stop scrolling while a drawing mode is on. Outside portrait
 * orientation, onTouchEvent asks the PPTModeCheckListener given to setListener, and when it
 * answers true it returns false without handing the event to the base class. In portrait, or with
 * no listener, every event goes to HorizontalScrollView as usual.
 */
package com.soldetec.www.model_liveplay.viewsupport;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

//HorizontalScrollView增加设置点击事件回调,根据回调来判断点击事件是否下传
public class BJTouchHorizontalScrollView extends HorizontalScrollView {

    public BJTouchHorizontalScrollView(Context context) {
        super(context);
    }

    public BJTouchHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJTouchHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BJTouchHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private PPTModeCheckListener listener;

    public void setListener(PPTModeCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A null listener also enters this branch, but the inner expression then reduces to
        // super.onTouchEvent; isPPTDrawing can be called twice per event.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT
                && (listener == null || listener.isPPTDrawing())) {
            // 横屏画笔模式下不处理滑动
            return !(listener != null && listener.isPPTDrawing()) && super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public interface PPTModeCheckListener {
        /**
         * 是否处于画笔模式
         */
        boolean isPPTDrawing();
    }
}
