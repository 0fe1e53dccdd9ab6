/*
 * Stand-in for SmoothInputLayout (am.widget.smoothinputlayout.SmoothInputLayout), which no registry
 * serves. The app only declares a field of this type and may name it in a layout; it lays its
 * children out as a vertical LinearLayout.
 */
package am.widget.smoothinputlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 输入栏和表情面板的容器
 */
public class SmoothInputLayout extends LinearLayout {

    public SmoothInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
