/*
 * Builds styled text in one growing buffer. Each add call appends to it, a colour span covers only
 * the text just added, and showIn() hands the buffer to a TextView.
 */
package com.wb.baselib.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

/**
 * 分段拼装带样式的文字,如 SpanUtil.create().addSection("原价：").addSection(p).setStrikethrough(p).showIn(tv)
 */
public class SpanUtil {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public static SpanUtil create() {
        return new SpanUtil();
    }

    /**
     * 追加普通文字
     */
    public SpanUtil addSection(String section) {
        mBuilder.append(section);
        return this;
    }

    /**
     * 追加指定颜色的文字
     */
    public SpanUtil addForeColorSection(String section, int color) {
        int start = mBuilder.length();
        mBuilder.append(section);
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text appended later.
        mBuilder.setSpan(new ForegroundColorSpan(color), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 给已追加文字中最后一次出现的 text 加删除线
     */
    public SpanUtil setStrikethrough(String text) {
        // Example: in "9.9 原价9.9" the last "9.9" starts at index 6, so characters 6 to 9 are
        // struck through. Text that is not found adds no span.
        int start = mBuilder.toString().lastIndexOf(text);
        if (start >= 0) {
            mBuilder.setSpan(new StrikethroughSpan(), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 显示到 TextView
     */
    public void showIn(TextView textView) {
        textView.setText(mBuilder);
    }
}
