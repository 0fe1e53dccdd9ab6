/*
 * Builds a title bar in code from styled attributes: a left row with a back image and optional
 * text, a right row with an optional inflated layout, text and image, and a centred title or an
 * inflated centre layout. The constructor reads every attribute and recycles the array before it
 * adds the views, in the order left, right, centre. The side image buttons and side text views
 * share one click listener, which maps the clicked view to an action number for the listener set
 * with setListener. Getters hand out the created views so callers can change them after
 * construction.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wb.baselib.R;

/**
 * 标题栏：左边返回图（动作 2）或文字（动作 1），中间标题或自定义布局，右边文字（动作 3）、图标（动作 4）或自定义布局。
 * 点击通过 {@link OnTitleBarListener#onClicked(View, int, String)} 回调。
 */
public class TopBarView extends RelativeLayout {
    /** 左边文字 */
    private static final int ACTION_LEFT_TEXT = 1;
    /** 左边返回图 */
    private static final int ACTION_LEFT_BUTTON = 2;
    /** 右边文字 */
    private static final int ACTION_RIGHT_TEXT = 3;
    /** 右边图标 */
    private static final int ACTION_RIGHT_BUTTON = 4;

    private ImageButton mLeftImageButton;
    private TextView mLeftTextView;
    private TextView mCenterTextView;
    private View mCenterCustomView;
    private TextView mRightTextView;
    private ImageButton mRightImageButton;
    private View mRightCustomView;
    private OnTitleBarListener mListener;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default colour is applied only when the XML sets no background.
        if (getBackground() == null) {
            setBackgroundResource(R.color.baselib_topbar_bg);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        String centerText = a.getString(R.styleable.TopBarView_centerText);
        int centerLayout = a.getResourceId(R.styleable.TopBarView_centerCustomView, 0);
        // The back image shows unless this attribute turns it off; texts, the image and the
        // layouts come back as null or 0 when they are not set.
        boolean leftImageVisible = a.getBoolean(R.styleable.TopBarView_leftImageVisible, true);
        String leftText = a.getString(R.styleable.TopBarView_leftText);
        String rightText = a.getString(R.styleable.TopBarView_rightText);
        Drawable rightImage = a.getDrawable(R.styleable.TopBarView_rightImage);
        int rightLayout = a.getResourceId(R.styleable.TopBarView_rightCustomView, 0);
        a.recycle();

        int height = getResources().getDimensionPixelSize(R.dimen.baselib_topbar_height);
        int padding = getResources().getDimensionPixelSize(R.dimen.baselib_topbar_side_padding);
        LayoutInflater inflater = LayoutInflater.from(context);

        // 左边：返回图、文字
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        // These are RelativeLayout params, so addRule can pin the row to the parent's edge.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        mLeftImageButton = newImageButton(context, height);
        mLeftImageButton.setImageResource(R.drawable.baselib_ic_back);
        mLeftImageButton.setContentDescription(getResources().getString(R.string.baselib_back));
        mLeftImageButton.setVisibility(leftImageVisible ? VISIBLE : GONE);
        left.addView(mLeftImageButton);
        mLeftTextView = newSideText(context, leftText, padding);
        left.addView(mLeftTextView);

        // 右边：自定义布局、文字、图标
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);

        if (rightLayout != 0) {
            // The right row is passed as parent only to build the layout params; the next line
            // attaches the view.
            mRightCustomView = inflater.inflate(rightLayout, right, false);
            right.addView(mRightCustomView);
        }
        mRightTextView = newSideText(context, rightText, padding);
        mRightTextView.setVisibility(VISIBLE);
        right.addView(mRightTextView);
        mRightImageButton = newImageButton(context, height);
        mRightImageButton.setImageDrawable(rightImage);
        // Without a rightImage attribute, the right button is hidden.
        mRightImageButton.setVisibility(rightImage == null ? GONE : VISIBLE);
        right.addView(mRightImageButton);

        // 中间
        mCenterTextView = new TextView(context);
        mCenterTextView.setText(centerText);
        mCenterTextView.setTextColor(getResources().getColor(R.color.baselib_topbar_title));
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.baselib_topbar_title_size));
        mCenterTextView.setSingleLine(true);
        mCenterTextView.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        // Margins equal to the bar height keep the title clear of a height-square image button on
        // each side, and the single-line title is limited to the width between them.
        centerParams.leftMargin = height;
        centerParams.rightMargin = height;
        addView(mCenterTextView, centerParams);

        // A centre layout replaces the title: the text view stays in the bar but hidden, and
        // getCenterTextView still returns it.
        if (centerLayout != 0) {
            mCenterTextView.setVisibility(GONE);
            // Inflated without attaching, then added with its own centred params.
            mCenterCustomView = inflater.inflate(centerLayout, this, false);
            LayoutParams centerCustomParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            centerCustomParams.addRule(CENTER_IN_PARENT);
            addView(mCenterCustomView, centerCustomParams);
        }
    }

    /**
     * Makes a square button of the given size with a transparent background, wired to the shared
     * click listener.
     */
    private ImageButton newImageButton(Context context, int size) {
        ImageButton button = new ImageButton(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // mClick is set by a field initializer, and field initializers run before the constructor
        // body, so it is already set when the constructor creates these buttons.
        button.setOnClickListener(mClick);
        return button;
    }

    /**
     * Makes a side text that fills the row height, has horizontal padding and is hidden when the
     * text is null.
     */
    private TextView newSideText(Context context, String text, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.baselib_topbar_side_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.baselib_topbar_side_size));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setPadding(padding, 0, padding, 0);
        textView.setVisibility(text == null ? GONE : VISIBLE);
        textView.setOnClickListener(mClick);
        return textView;
    }

    /**
     * Matches the clicked view by identity against the four stored side views; extra is null in
     * every call here.
     */
    private final OnClickListener mClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click before any listener is set is dropped.
            if (mListener == null) {
                return;
            }
            if (v == mLeftImageButton) {
                mListener.onClicked(v, ACTION_LEFT_BUTTON, null);
            } else if (v == mLeftTextView) {
                mListener.onClicked(v, ACTION_LEFT_TEXT, null);
            } else if (v == mRightTextView) {
                mListener.onClicked(v, ACTION_RIGHT_TEXT, null);
            } else if (v == mRightImageButton) {
                mListener.onClicked(v, ACTION_RIGHT_BUTTON, null);
            }
        }
    };

    public void setListener(OnTitleBarListener listener) {
        // Can be set after construction, because mClick reads it at click time.
        this.mListener = listener;
    }

    public ImageButton getLeftImageButton() {
        return mLeftImageButton;
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    public View getCenterCustomView() {
        // Null when no centerCustomView attribute was given.
        return mCenterCustomView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public ImageButton getRightImageButton() {
        return mRightImageButton;
    }

    public View getRightCustomView() {
        // Null when no rightCustomView attribute was given.
        return mRightCustomView;
    }

    /**
     * 标题栏点击回调。action：1 左文字，2 左返回图，3 右文字，4 右图标。
     */
    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
