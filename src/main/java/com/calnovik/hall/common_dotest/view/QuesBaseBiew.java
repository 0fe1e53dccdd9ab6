/*
 * Base LinearLayout for the question views. Subclasses inflate their layout into it, look up
 * children through getViewById, and override setCallback and initData, whose defaults here do
 * nothing. getAnswer returns an empty string unless a subclass overrides it.
 */
package com.calnovik.hall.common_dotest.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;

/**
 * 所有question母类
 */

public class QuesBaseBiew extends LinearLayout {
    public QuesBaseBiew(Context context) {
        this(context, null);
    }

    public QuesBaseBiew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuesBaseBiew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Typed findViewById. The result is null when the id is absent, and a ClassCastException is
     * thrown at the caller's assignment if the view has another type.
     */
    protected <VT extends View> VT getViewById(@IdRes int id) {
        return findViewById(id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gives the height an AT_MOST bound as large as a MeasureSpec can hold, so the view takes
        // its full content height. The shift by two keeps the size clear of the spec's two mode
        // bits. The width spec is passed through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 设置反馈
     *
     * @param call
     */
    public void setCallback(QuestionCallback call) {

    }

    /**
     * 初始化方法
     */
    public void initData(QuestionBean bean, boolean isAnalysis) {
    }

    /**
     * Default answer for views that do not override this method.
     */
    public String getAnswer() {

        return "";
    }
}
