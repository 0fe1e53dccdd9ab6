/*
 * Stand-in for FinestWebView (com.thefinestartist.finestwebview.FinestWebView), which no registry
 * serves. Builder(...).show(url) opens the URL in the app's own web screen,
 * com.wb.baselib.webview.WebViewActivity, titled by the page (updateTitleFromHtml) or by the default
 * title; the look-and-feel options are accepted and left to that screen.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wb.baselib.webview.WebViewActivity;

/**
 * 打开网页
 */
public class FinestWebView {

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private boolean mUpdateTitleFromHtml;
        private int mEnterAnim;
        private int mExitAnim;

        public Builder(Context context) {
            mContext = context;
        }

        /** The screen's title, unless the page's own title is used. */
        public Builder titleDefault(String title) {
            mTitle = title;
            return this;
        }

        /** When true the screen shows the page's own title. */
        public Builder updateTitleFromHtml(boolean updateTitleFromHtml) {
            mUpdateTitleFromHtml = updateTitleFromHtml;
            return this;
        }

        public Builder toolbarScrollFlags(int flags) {
            return this;
        }

        public Builder iconDefaultColorRes(int color) {
            return this;
        }

        public Builder showIconMenu(boolean showIconMenu) {
            return this;
        }

        public Builder titleSizeRes(int titleSize) {
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            return this;
        }

        public Builder progressBarHeight(int height) {
            return this;
        }

        public Builder progressBarColorRes(int color) {
            return this;
        }

        public Builder titleColorRes(int color) {
            return this;
        }

        public Builder toolbarColorRes(int color) {
            return this;
        }

        public Builder statusBarColorRes(int color) {
            return this;
        }

        public Builder backPressToClose(boolean backPressToClose) {
            return this;
        }

        public Builder showUrl(boolean showUrl) {
            return this;
        }

        /** The opening screen uses the first two animations. */
        public Builder setCustomAnimations(int animationOpenEnter, int animationOpenExit,
                                           int animationCloseEnter, int animationCloseExit) {
            mEnterAnim = animationOpenEnter;
            mExitAnim = animationOpenExit;
            return this;
        }

        public void show(String url) {
            Intent intent = new Intent(mContext, WebViewActivity.class).putExtra("url", url);
            if (!mUpdateTitleFromHtml) {
                intent.putExtra("title", mTitle);
            }
            if (mContext instanceof Activity) {
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(mEnterAnim, mExitAnim);
            } else {
                mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
