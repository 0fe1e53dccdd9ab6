/*
 * Stand-in for XRichText (cn.droidlover.xrichtext.XRichText), which no registry serves: a TextView
 * that shows HTML text, loading its <img> pictures through Glide and fitting them to the width.
 */
package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 显示 HTML 富文本（含网络图片）的 TextView
 */
public class XRichText extends TextView {

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the HTML; each picture appears once it has loaded. */
    public void text(String text) {
        setText(Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final UrlDrawable drawable = new UrlDrawable();
                Glide.with(getContext()).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        if (maxWidth > 0 && width > maxWidth) {
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        drawable.image = new BitmapDrawable(getResources(), resource);
                        drawable.image.setBounds(0, 0, width, height);
                        drawable.setBounds(0, 0, width, height);
                        // Re-setting the text makes the layout take the picture's new size.
                        setText(getText());
                    }
                });
                return drawable;
            }
        }, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Holds a picture that arrives later; draws nothing until then. */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
