/*
 * Wraps the children declared in XML and switches the area between them and one of four status
 * pages built in code. onFinishInflate records the inflated children as content. Each show method
 * builds its page on the first call, adds it to this frame and passes it to show(), which hides
 * the content and every built page except the given one. The error and no-network pages send
 * clicks through one internal listener to whichever retry listener is set at click time.
 * showContent calls show(null) to hide the status pages, then makes the content visible again.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wb.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：包住 XML 里的内容子 View，在内容、加载中、无数据、加载失败、无网络之间切换。
 * 加载失败和无网络页点击后回调 {@link #setOnRetryClickListener(OnClickListener)} 设置的监听。
 */
public class MultipleStatusView extends FrameLayout {
    /**
     * Filled once in onFinishInflate; the status pages added later with addView are never put in
     * this list, so they are not treated as content.
     */
    private final List<View> mContentViews = new ArrayList<>();
    /**
     * Each status page stays null until its show method first runs, and is then reused on every
     * later call.
     */
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before any status page exists, so only the XML children are recorded here.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.mOnRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        show(null);
        for (View view : mContentViews) {
            view.setVisibility(VISIBLE);
        }
    }

    public void showLoading() {
        if (mLoadingView == null) {
            LinearLayout layout = newStatusLayout();
            layout.addView(new ProgressBar(getContext()));
            layout.addView(newStatusText(R.string.baselib_loading));
            mLoadingView = layout;
            addView(mLoadingView);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = newStatusView(R.drawable.baselib_ic_empty, R.string.baselib_empty);
            addView(mEmptyView);
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = newStatusView(R.drawable.baselib_ic_error, R.string.baselib_error);
            // The page gets the internal listener rather than mOnRetryClickListener itself, so a
            // retry listener set after the page was built still receives the click.
            mErrorView.setOnClickListener(mRetryClick);
            addView(mErrorView);
        }
        show(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = newStatusView(R.drawable.baselib_ic_no_network, R.string.baselib_no_network);
            mNoNetworkView.setOnClickListener(mRetryClick);
            addView(mNoNetworkView);
        }
        show(mNoNetworkView);
    }

    /**
     * Reads mOnRetryClickListener at click time and does nothing when none is set.
     */
    private final OnClickListener mRetryClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnRetryClickListener != null) {
                mOnRetryClickListener.onClick(v);
            }
        }
    };

    /**
     * 只显示给定的状态页（null 时一个也不显示），并隐藏内容。
     */
    private void show(View statusView) {
        for (View view : mContentViews) {
            view.setVisibility(GONE);
        }
        // Null entries are pages not built yet and are skipped by the loop.
        View[] statusViews = {mLoadingView, mEmptyView, mErrorView, mNoNetworkView};
        for (View view : statusViews) {
            if (view != null) {
                // With statusView null, every built page goes GONE.
                view.setVisibility(view == statusView ? VISIBLE : GONE);
            }
        }
    }

    private LinearLayout newStatusLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.color.baselib_status_bg);
        // These are this FrameLayout's own params, filling it, so a page added with addView covers
        // the whole content area.
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private View newStatusView(int imageRes, int textRes) {
        LinearLayout layout = newStatusLayout();
        ImageView imageView = new ImageView(getContext());
        // The icon is a square whose side is this dimension's pixel size.
        int size = getResources().getDimensionPixelSize(R.dimen.baselib_status_icon_size);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        imageView.setImageResource(imageRes);
        layout.addView(imageView);
        layout.addView(newStatusText(textRes));
        return layout;
    }

    private TextView newStatusText(int textRes) {
        TextView textView = new TextView(getContext());
        textView.setText(textRes);
        textView.setTextColor(getResources().getColor(R.color.baselib_status_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.baselib_status_text_size));
        textView.setGravity(Gravity.CENTER);
        // The top padding spaces the text below the icon or the progress bar.
        textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.baselib_status_text_margin), 0, 0);
        return textView;
    }
}
