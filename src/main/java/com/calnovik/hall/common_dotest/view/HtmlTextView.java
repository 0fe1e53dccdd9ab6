/*
 * Lays out an optional square option label beside a text view that renders HTML, and recolours the
 * label to show an option's state. The constructor builds both children in code and starts in the
 * not-chosen colours. Callers then toggle the label with setOption(boolean), set its letter with
 * setOption(String) and fill the text with showTxt.
 */
package com.calnovik.hall.common_dotest.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.R;

/**
 * 显示一段 html 文字（题干、选项内容、解析），作选项时左边带选项标号（A、B…），
 * 标号的颜色表示选中/答对、答错或未选。
 */
public class HtmlTextView extends LinearLayout {
    private final TextView mOption;
    private final TextView mText;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 28dp to pixels for the current screen, for example 84px at density 3; the label
        // is a square of that size with a right margin of one third of it.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        mOption = new TextView(context);
        mOption.setGravity(Gravity.CENTER);
        LayoutParams optionParams = new LayoutParams(size, size);
        optionParams.rightMargin = size / 3;
        addView(mOption, optionParams);
        mText = new TextView(context);
        mText.setTextColor(getResources().getColor(R.color.dotest_text));
        // Width 0 with weight 1 makes the text take all the width left after the label.
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        showNoDoOption();
    }

    /**
     * 是否作为选项显示（带标号）
     */
    public void setOption(boolean isOption) {
        mOption.setVisibility(isOption ? VISIBLE : GONE);
    }

    /**
     * 选项标号
     */
    public void setOption(String optionName) {
        mOption.setText(optionName);
    }

    public void showTxt(String html) {
        // Null shows an empty string instead of being passed to Html.fromHtml.
        mText.setText(html == null ? "" : Html.fromHtml(html));
    }

    /**
     * 选中的选项，解析时为正确答案
     */
    public void showRightOption() {
        showOption(R.color.dotest_option_right, R.color.dotest_white);
    }

    /**
     * 解析时用户选错的选项
     */
    public void showErrorOption() {
        showOption(R.color.dotest_option_error, R.color.dotest_white);
    }

    /**
     * 未选的选项
     */
    public void showNoDoOption() {
        showOption(R.color.dotest_option_undo, R.color.dotest_text);
    }

    public void onClickOption(OnClickListener listener) {
        // The listener is set on the whole row, so taps on the text count as well as taps on the
        // label.
        setOnClickListener(listener);
    }

    private void showOption(int background, int text) {
        mOption.setBackgroundColor(getResources().getColor(background));
        mOption.setTextColor(getResources().getColor(text));
    }
}
