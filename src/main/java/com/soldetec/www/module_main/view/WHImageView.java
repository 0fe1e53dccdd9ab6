/*
 * Makes an ImageView square by measuring its height under the same constraints as its width.
 */
package com.soldetec.www.module_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽高相等的图片（头像）：高度取测得的宽度。
 */
public class WHImageView extends ImageView {

    public WHImageView(Context context) {
        super(context);
    }

    public WHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives equal sides. For example, an exact width
        // of 200px measures as 200x200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
