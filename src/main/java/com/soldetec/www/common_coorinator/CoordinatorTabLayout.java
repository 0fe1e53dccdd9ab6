/*
 * A CoordinatorLayout that inflates a collapsing header with a toolbar, course-detail text views,
 * a rating bar, an image and a TabLayout, then colors them from XML attributes. Building it from
 * XML makes the toolbar the support action bar of the hosting activity, so the context must be an
 * AppCompatActivity. Callers configure it through chained setters that return this.
 * setupWithViewPager links the tabs to a pager and forwards tab events to one
 * OnTabSelectedListener. Two methods change window flags and toolbar spacing so the header can
 * draw under translucent system bars.
 */
package com.soldetec.www.common_coorinator;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldetec.www.common_coorinator.listener.LoadHeaderImagesListener;
import com.soldetec.www.common_coorinator.listener.OnTabSelectedListener;
import com.soldetec.www.common_coorinator.utils.SystemView;
import com.soldetec.www.module_main.view.MyRatingBar;

public class CoordinatorTabLayout extends CoordinatorLayout {
    //带Tab类型的HeaderImageLayout
    private Toolbar mToolbar;//适用于support v7的toolbar
    private ActionBar mActionbar;//同上
    private Context mContext;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TabLayout mTabLayout;//需要配合ViewPager使用
    private LoadHeaderImagesListener mLoadHeaderImagesListener;
    private int[] mImageArray;
    private int[] mColorArray;
    private OnTabSelectedListener mOnTabSelectedListener;//提供tab的选中事件
    private TextView title_tv, des_tv,refund_tv,gift_tv,discount_tv,teacher_tv,fd_teacher_tv,collect_tv,time_tv;
    private RelativeLayout refund_rel,gift_rel,discount_rel;
    private MyRatingBar pfxx_rb;
    private ImageView mImageView;
    /**
     * This constructor does not inflate the layout, so every view field stays null. Null-checked
     * setters then do nothing, while setTabMode and setupWithViewPager dereference mTabLayout
     * directly.
     */
    public CoordinatorTabLayout(Context context) {
        super(context);
        mContext = context;
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Skipped in the layout editor preview, so neither inflation nor the activity cast in
        // initToolbar runs there.
        if (!isInEditMode()) {
            initView(mContext);
            initWidget(mContext, attrs);
        }
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (!isInEditMode()) {
            initView(mContext);
            initWidget(mContext, attrs);
        }
    }

    /**
     * Inflates into this view. The toolbar is wired right after inflation because the action bar
     * setters depend on it. Any id missing from the layout leaves its field null.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_coordinatortablayout, this, true);
        initToolbar();
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingtoolbarlayout);
        title_tv = (TextView) findViewById(R.id.title_tv);
        pfxx_rb = (MyRatingBar) findViewById(R.id.pfxx_rb);
        collect_tv = (TextView) findViewById(R.id.collect_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        refund_rel = (RelativeLayout) findViewById(R.id.refund_rel);
        refund_tv = (TextView) findViewById(R.id.refund_tv);
        gift_rel = (RelativeLayout) findViewById(R.id.gift_rel);
        gift_tv = (TextView) findViewById(R.id.gift_tv);
        discount_rel = (RelativeLayout) findViewById(R.id.discount_rel);
        discount_tv = (TextView) findViewById(R.id.discount_tv);
        des_tv = (TextView) findViewById(R.id.des_tv);
        teacher_tv = (TextView) findViewById(R.id.teacher_tv);
        fd_teacher_tv = (TextView) findViewById(R.id.fd_teacher_tv);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mImageView = (ImageView) findViewById(R.id.imageview);
    }

    private void initWidget(Context context, AttributeSet attrs) {
        TypedArray ar = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorTabLayout);
        TypedValue typedValue = new TypedValue();
        // The theme's colorPrimary is the fallback scrim color when contentScrim is not set in
        // XML.
        mContext.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = ar.getColor(R.styleable.CoordinatorTabLayout_contentScrim, typedValue.data);
        mCollapsingToolbarLayout.setContentScrimColor(color);
        int tabIndicatorColor = ar.getColor(R.styleable.CoordinatorTabLayout_tabIndicatorColor, Color.WHITE);
        mTabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);
        int indicatorBackBgColor = ar.getColor(R.styleable.CoordinatorTabLayout_tabIndicatorBackBgColor, Color.WHITE);
        mTabLayout.setBackgroundColor(indicatorBackBgColor);
        int textColor =ar.getColor(R.styleable.CoordinatorTabLayout_tabTextColor, Color.BLACK);
        int selectTextColor =ar.getColor(R.styleable.CoordinatorTabLayout_tabSelectTextColor, Color.BLACK);
        mTabLayout.setTabTextColors(textColor,selectTextColor);
        // Every attribute is read before the TypedArray is recycled, as it must not be used
        // afterwards.
        ar.recycle();
    }

    /**
     * The cast throws ClassCastException if the context is not an AppCompatActivity. The action
     * bar is read back only after the toolbar is installed, so mActionbar refers to it.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        ((AppCompatActivity) mContext).setSupportActionBar(mToolbar);
        mActionbar = ((AppCompatActivity) mContext).getSupportActionBar();
    }

    /**
     * Sets the action bar title; setCTitle sets the header's own title text instead.
     */
    public CoordinatorTabLayout setTitle(String text) {
        if (mActionbar != null) {
            mActionbar.setTitle(text);
        }
        return this;
    }
    /**
     * Prefixes the name with a fixed tutor label and makes that text clickable.
     */
    public CoordinatorTabLayout setFdTitle(String text,OnClickListener listener) {
        if (fd_teacher_tv != null) {
            fd_teacher_tv.setText("辅导老师："+text);
            fd_teacher_tv.setOnClickListener(listener);
        }
        return this;
    }
    public CoordinatorTabLayout setCTitle(String text) {
        if (title_tv != null) {
            title_tv.setText(text);
        }
        return this;
    }
    public CoordinatorTabLayout setCTime(String text) {
        if (time_tv != null) {
            time_tv.setText(text);
        }
        return this;
    }
    /**
     * text must parse as a float; non-numeric text throws NumberFormatException and null throws
     * NullPointerException. Clicking is disabled before the star value is set.
     */
    public CoordinatorTabLayout setCDifficulty(String text) {
        if (pfxx_rb != null) {
            pfxx_rb.setClickable(false);
            pfxx_rb.setStar(Float.parseFloat(text));
        }
        return this;
    }
    public CoordinatorTabLayout setCollectTitle(String text,OnClickListener listener) {
        if (collect_tv != null) {
            collect_tv.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * 0 selects the public_collection drawable and any other value the public_collection_y one,
     * drawn at the left of the text.
     */
    public CoordinatorTabLayout setCollectImage(int image) {
        if (collect_tv != null) {
            collect_tv.setCompoundDrawablesWithIntrinsicBounds(image==0?R.drawable.public_collection:R.drawable.public_collection_y,0,0,0);
        }
        return this;
    }
    /**
     * Prefixes the name with a fixed teaching-teacher label and makes that text clickable.
     */
    public CoordinatorTabLayout setTeacherTitle(String text,OnClickListener listener) {
        if (teacher_tv != null) {
            teacher_tv.setText("授课老师："+text);
            teacher_tv.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * Only the container is null-checked, so the layout must also contain refund_tv. The listener
     * is set on the whole row, not just the text.
     */
    public CoordinatorTabLayout setRefundTitle(String text,OnClickListener listener) {
        if (refund_rel != null) {
            refund_tv.setText(text);
            refund_rel.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * Only gift_rel is checked, so gift_tv must exist whenever the row does.
     */
    public CoordinatorTabLayout setGiftTitle(String text,OnClickListener listener) {
        if (gift_rel != null) {
            gift_tv.setText(text);
            gift_rel.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * Only discount_rel is checked, so discount_tv must exist whenever the row does.
     */
    public CoordinatorTabLayout setDiscountTitle(String text,OnClickListener listener) {
        if (discount_rel != null) {
            discount_tv.setText(text);
            discount_rel.setOnClickListener(listener);
        }
        return this;
    }
    public CoordinatorTabLayout setImageViewTitle(String text,OnClickListener listener) {
        if (mImageView != null) {
            mImageView.setOnClickListener(listener);
        }
        return this;
    }
    public CoordinatorTabLayout setDesTitle(String text) {
        if (des_tv != null) {
            des_tv.setText(text);
        }
        return this;
    }

    /**
     * Passing false leaves the action bar unchanged, so it does not remove an arrow already shown.
     * A null Boolean throws NullPointerException on unboxing.
     */
    public CoordinatorTabLayout setBackEnable(Boolean backEnable) {
        if (backEnable) {
            if (mActionbar != null) {
                mActionbar.setDisplayHomeAsUpEnabled(true);
                mActionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
            }
        }
        return this;
    }
    /**
     * Runs the same steps as setBackEnable.
     */
    public CoordinatorTabLayout setToolInfo(Boolean backEnable) {
        if (backEnable) {
            if (mActionbar != null) {
                mActionbar.setDisplayHomeAsUpEnabled(true);
                mActionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
            }
        }
        return this;
    }
    /**
     * Only stores the array; the image array set with colors below replaces it.
     */
    public CoordinatorTabLayout setImageArray(@NonNull int[] resArray) {
        mImageArray = resArray;
        return this;
    }

    public CoordinatorTabLayout setImageArray(@NonNull int[] imageArray, @NonNull int[] colorArray) {
        mImageArray = imageArray;
        mColorArray = colorArray;
        return this;
    }

    public CoordinatorTabLayout setContentScrimColorArray(@NonNull int[] colorArray) {
        mColorArray = colorArray;
        return this;
    }

    /**
     * Each call adds another forwarding listener, so calling setupWithViewPager twice forwards
     * each tab event twice.
     */
    private void setupTabLayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The listener is read at event time, so addOnTabSelectedListener may be called
                // before or after setupWithViewPager.
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabSelected(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabUnselected(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabReselected(tab);
                }
            }
        });
    }
    public CoordinatorTabLayout setTabMode(int tabMode) {
        mTabLayout.setTabMode(tabMode);
        return this;
    }

    /**
     * The forwarder is added before the pager is linked.
     */
    public CoordinatorTabLayout setupWithViewPager(ViewPager viewPager) {
        setupTabLayout();
        mTabLayout.setupWithViewPager(viewPager);
        return this;
    }

    public ActionBar getActionBar() {
        return mActionbar;
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public CoordinatorTabLayout setLoadHeaderImagesListener(LoadHeaderImagesListener listener) {
        this.mLoadHeaderImagesListener = listener;
        return this;
    }

    /**
     * Holds a single listener; a later call replaces the earlier one rather than adding to it.
     */
    public CoordinatorTabLayout addOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
        return this;
    }

    /**
     * On API 19 and below 21, only the translucent-status flag is set. From API 21 the status bar
     * is made transparent and the layout flags let content extend under it.
     */
    public CoordinatorTabLayout setTranslucentStatusBar(@NonNull Activity activity) {
        //小于19不使用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return this;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置窗口flag
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        // Pushes the toolbar down by the status bar height. The addition repeats on every call:
        // with a top margin of 0 and a 24px bar, one call gives 24 and a second gives 48.
        if (mToolbar != null) {
            //toolbar上边距加上状态栏高度
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
            params.setMargins(
                    params.leftMargin
                    , params.topMargin + SystemView.getStatusBarHeight(activity)
                    , params.rightMargin
                    , params.bottomMargin
            );
        }
        return this;
    }


    /**
     * Unlike setTranslucentStatusBar, mToolbar is used without a null check, so the layout must
     * already be inflated.
     */
    public CoordinatorTabLayout setTranslucentNavigationBar(@NonNull Activity activity) {
        //小于19不使用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return this;
        }
        //toolbar顶部内边距设为状态栏高度的一半
        mToolbar.setPadding(0, SystemView.getStatusBarHeight(activity) >> 1, 0, 0);

        // From API 21 the window draws its own system-bar backgrounds: the translucent-status flag
        // is cleared, the navigation bar is made translucent and the status bar becomes
        // transparent. On API 19–20 only the translucent-status flag is set, and the navigation
        // bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //状态栏透明
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return this;
    }

}
