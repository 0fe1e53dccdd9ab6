/*
 * A button that runs a countdown, one step per second, on the main looper. The three chained
 * setters hold the text shown before, the text shown after and the length, and they must be called
 * before setIsStarTime. That method converts the length to whole seconds, disables the button and
 * posts the first tick. Each tick lowers the count and either shows the new count or re-enables
 * the button with the before text.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：{@link #setIsStarTime()} 后不可点，每秒显示“剩余秒数 + 之后文字”，倒计时结束恢复可点并显示之前文字。
 */
public class TimeButton extends Button {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mTextBefore;
    private String mTextAfter;
    /** 倒计时长度（毫秒） */
    private long mLenght;
    private long mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            // A length under 1000 ms starts the count at 0, so the first tick takes it below zero
            // and re-enables the button after one second.
            if (mSecondsLeft <= 0) {
                setEnabled(true);
                setText(mTextBefore);
            } else {
                setText(mSecondsLeft + mTextAfter);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setTextBefore(String textBefore) {
        this.mTextBefore = textBefore;
        return this;
    }

    public TimeButton setTextAfter(String textAfter) {
        this.mTextAfter = textAfter;
        return this;
    }

    public TimeButton setLenght(long lenght) {
        this.mLenght = lenght;
        return this;
    }

    /**
     * 开始倒计时。
     */
    public void setIsStarTime() {
        // A pending tick is removed first, so a restart does not run two countdowns at once.
        mHandler.removeCallbacks(mTick);
        // Integer division drops part seconds: 60500 ms gives 60, shown at once as "60" plus the
        // after text, and the button re-enables after sixty ticks.
        mSecondsLeft = mLenght / 1000;
        setEnabled(false);
        setText(mSecondsLeft + mTextAfter);
        mHandler.postDelayed(mTick, 1000);
    }
}
