/*
 * Stand-in for the shuyu textutillib library (com.shuyu.textutillib.RichTextView), which no
 * registry serves: a TextView that shows text with clickable @users, #topics#, links and phone
 * numbers, and emoji codes as pictures.
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.listener.SpanUrlCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示富文本：@用户、#话题#、链接、电话号码可点，表情显示为图片。
 */
public class RichTextView extends TextView {
    private static final Pattern PHONE = Pattern.compile("\\+?\\d[\\d-]{5,}\\d");

    private int mAtColor = Color.BLUE;
    private int mTopicColor = Color.BLUE;
    private int mLinkColor = Color.BLUE;
    private int mEmojiSize;
    private boolean mNeedNumberShow;
    private boolean mNeedUrlShow;
    private SpanAtUserCallBack mAtUserCallBack;
    private SpanTopicCallBack mTopicCallBack;
    private SpanUrlCallBack mUrlCallBack;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAtColor(int atColor) {
        mAtColor = atColor;
    }

    public void setTopicColor(int topicColor) {
        mTopicColor = topicColor;
    }

    public void setLinkColor(int linkColor) {
        mLinkColor = linkColor;
    }

    /** Emoji picture size in pixels; 0 means the line height. */
    public void setEmojiSize(int emojiSize) {
        mEmojiSize = emojiSize;
    }

    public void setNeedNumberShow(boolean needNumberShow) {
        mNeedNumberShow = needNumberShow;
    }

    public void setNeedUrlShow(boolean needUrlShow) {
        mNeedUrlShow = needUrlShow;
    }

    public void setSpanAtUserCallBackListener(SpanAtUserCallBack callBack) {
        mAtUserCallBack = callBack;
    }

    public void setSpanTopicCallBackListener(SpanTopicCallBack callBack) {
        mTopicCallBack = callBack;
    }

    public void setSpanUrlCallBackListener(SpanUrlCallBack callBack) {
        mUrlCallBack = callBack;
    }

    /** Shows the text; each "@name" of the users and "#name#" of the topics becomes clickable. */
    public void setRichText(String text, List<UserModel> users, List<TopicModel> topics) {
        SpannableStringBuilder rich = new SpannableStringBuilder(text);
        for (final UserModel user : users) {
            String word = "@" + user.getUser_name();
            for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + word.length())) {
                rich.setSpan(new ColorSpan(mAtColor) {
                    @Override
                    public void onClick(View widget) {
                        if (mAtUserCallBack != null) {
                            mAtUserCallBack.onClick(widget, user);
                        }
                    }
                }, at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (final TopicModel topic : topics) {
            String word = "#" + topic.getTopicName() + "#";
            for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + word.length())) {
                rich.setSpan(new ColorSpan(mTopicColor) {
                    @Override
                    public void onClick(View widget) {
                        if (mTopicCallBack != null) {
                            mTopicCallBack.onClick(widget, topic);
                        }
                    }
                }, at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (mNeedUrlShow) {
            linkAll(rich, Patterns.WEB_URL.matcher(text), false);
        }
        if (mNeedNumberShow) {
            linkAll(rich, PHONE.matcher(text), true);
        }
        SmileUtils.addSmiles(getContext(), rich, mEmojiSize > 0 ? mEmojiSize : getLineHeight());
        setText(rich);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void linkAll(SpannableStringBuilder rich, Matcher matcher, final boolean phone) {
        while (matcher.find()) {
            if (rich.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length > 0) {
                continue;
            }
            final String found = matcher.group();
            rich.setSpan(new ColorSpan(mLinkColor) {
                @Override
                public void onClick(View widget) {
                    if (mUrlCallBack == null) {
                        return;
                    }
                    if (phone) {
                        mUrlCallBack.phone(widget, found);
                    } else {
                        mUrlCallBack.url(widget, found);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** A clickable span in one colour, not underlined. */
    private abstract static class ColorSpan extends ClickableSpan {
        private final int mColor;

        ColorSpan(int color) {
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mColor);
            ds.setUnderlineText(false);
        }
    }
}
