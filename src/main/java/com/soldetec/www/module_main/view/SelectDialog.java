/*
 * Builds a vertical list of TextViews, one per AdGiftData from the bean, each showing its title,
 * and any tap dismisses the dialog.
 */
package com.soldetec.www.module_main.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_main.bean.AdGiftBean;
import com.soldetec.www.module_main.bean.AdGiftData;

/**
 * 开屏有礼弹窗：列出活动，点一下关闭。
 */
public class SelectDialog extends Dialog {

    private final AdGiftBean adGiftBean;

    public SelectDialog(Context context, int themeResId, AdGiftBean adGiftBean) {
        super(context, themeResId);
        this.adGiftBean = adGiftBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // A null list from getData would throw a NullPointerException here; an empty list gives an
        // empty dialog.
        for (AdGiftData data : adGiftBean.getData()) {
            TextView item = new TextView(getContext());
            item.setText(data.getTitle());
            item.setOnClickListener(v -> dismiss());
            list.addView(item);
        }
        // The list is sized to wrap its content rather than fill the window.
        setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
