/*
 * Builds a paged gift picker: a ViewPager of grids, eight gifts per page at four columns by two
 * rows, with a dot indicator, a coin balance line and a Send button. setGiftList supplies the
 * gifts and builds the pages; until then Send does nothing because no gift can be picked. A tap in
 * any grid records one selection across all pages, kept as a 1-based index in mSelGift plus the
 * tapped view. Send reports that gift through GiftCallback. Tapping the root area dismisses the
 * popup given by setPopParent.
 */
package com.calnovik.hall.common_community.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.GIftPagerAdapter;
import com.calnovik.hall.common_community.adapter.GiftItemAdapter;
import com.shuyu.textutillib.LockGridView;

import java.util.ArrayList;
import java.util.List;

public class GiftLayout extends LinearLayout {
    private ViewPager giftPager;
    private List<GiftItem> giftList;
    private Integer numColumns = 4;
    private Integer numRows = 2;
    private ImageView[] imageFaceViews;
    private Drawable focusIndicator;
    private Drawable unFocusIndicator;
    private LinearLayout indexLayout;
    private TextView mCoinInfo;
    private TextView mSend;
    private GiftCallback mCallback;
    private PopupWindow mPopParent;
    private RelativeLayout root;
    private boolean initGift = false;
    /**
     * 1-based position in giftList of the selected gift; 0 means none.
     */
    private Integer mSelGift = 0;
    private View mSelView;

    public GiftLayout(Context context) {
        super(context);
        init(context, null);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GiftLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setGiftList(List<GiftItem> giftList) {
        this.giftList = giftList;
        // Marks the pages as built so isInitGift can report it.
        initGift = true;
        initViews();
    }

    public void setPopParent(PopupWindow popParent) {
        mPopParent = popParent;
    }

    public void setmCoinInfo(String starLightCoins, String starCoins) {
        this.mCoinInfo.setText("星光币:" + starLightCoins + "   星星币:" + starCoins);
    }

    public boolean isInitGift() {
        return initGift;
    }

    public void setCallback(GiftCallback callback) {
        this.mCallback = callback;
    }

    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.gift_container_layout, this, true);
        // In the layout editor preview only the inflated layout is shown; no views are looked up
        // and no listeners are set.
        if (this.isInEditMode()) return;
        giftPager = (ViewPager) findViewById(R.id.gift_pager);
        indexLayout = (LinearLayout) findViewById(R.id.gift_bar);
        mCoinInfo = (TextView) findViewById(R.id.coin_info);
        mSend = (TextView) findViewById(R.id.send_gift);
        root = (RelativeLayout) findViewById(R.id.gift_root);
        if (focusIndicator == null) {
            focusIndicator = context.getResources().getDrawable(R.drawable.page_indicator_focused);
        }

        if (unFocusIndicator == null) {
            unFocusIndicator = context.getResources().getDrawable(R.drawable.page_indicator_unfocused);
        }
        mSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelGift > 0 && mCallback != null) {
                    // Converts the 1-based selection back to a list index. The Integer fields are
                    // unboxed, so a gift with a null type, coin or id throws here.
                    GiftItem gift = giftList.get(mSelGift.intValue() - 1);
                    mCallback.onGiftClick(gift.type, gift.coin, gift.id);
                }
            }
        });
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs setPopParent to have been called, since mPopParent is used without a null
                // check.
                mPopParent.dismiss();
            }
        });
    }

    /**
     * 翻页时更新指示点
     */
    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Puts the focused dot on the selected page and the unfocused one on every other page.
         */
        public void onPageSelected(int pos) {
            for (int i = 0; i < imageFaceViews.length; i++) {
                imageFaceViews[pos].setBackground(focusIndicator);
                if (pos != i) {
                    imageFaceViews[i].setBackground(unFocusIndicator);
                }
            }
        }
    }

    /**
     * 初始化ui
     */
    private void initViews() {
        int dp5 = dip2px(getContext(), 5);
        // Rounds the page count up, e.g. 17 gifts at 8 per page gives 3 pages. An empty list gives
        // none, so no dots are added.
        int pageNum = (int) Math.ceil(giftList.size() * 1.0f / (numRows * numColumns));
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < pageNum; i++) {
            views.add(getGridChildView(i + 1));
        }
        imageFaceViews = new ImageView[views.size()];
        for (int i = 0; i < views.size(); i++) {
            //添加对应的点以及设置点的layoutparam
            LayoutParams params = new LayoutParams(dp5, dp5);
            params.setMargins(dp5, 0, 0, 0);//设置点点点view的左边距
            ImageView faceView = new ImageView(getContext());
            faceView.setLayoutParams(new ViewGroup.LayoutParams(dp5, dp5));
            imageFaceViews[i] = faceView;
            if (i == 0) {
                imageFaceViews[i].setBackground(focusIndicator);
            } else {
                imageFaceViews[i].setBackground(unFocusIndicator);
            }
            indexLayout.addView(imageFaceViews[i], params);
        }
        GIftPagerAdapter vpAdapter = new GIftPagerAdapter(views);
        giftPager.setAdapter(vpAdapter);
        giftPager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * Page numbers here start at 1, so pos is the list offset of the page's first gift, e.g. page
     * 3 starts at 16.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(getContext(), R.layout.gift_grid, null);
        LockGridView gv = (LockGridView) view.findViewById(R.id.gift_grid);
        gv.setNumColumns(numColumns);
        List<GiftItem> list = new ArrayList<>();
        int num = (numColumns * numRows);
        final int pos = (i - 1) * num;
        // The last page takes whatever remains, because giftList.size() - pos + pos is just the
        // size. With 17 gifts, page 3 gets subList(16, 17), one gift, while page 2 gets the full
        // subList(8, 16).
        if (pos + num >= giftList.size()) {
            list.addAll(giftList.subList(pos, giftList.size() - pos + pos));
        } else {
            list.addAll(giftList.subList(pos, pos + num));
        }
        gv.setAdapter(new GiftItemAdapter(list, getContext()));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GiftItem bean = (GiftItem) adapterView.getItemAtPosition(i);
                // Tapping the selected cell again clears the selection. Tapping another cell
                // deselects the previous view, even on another page, so only one gift stays
                // selected.
                if (view.isSelected()) {
                    view.setSelected(false);
                    mSelGift = 0;
                    mSelView = null;
                } else {
                    if (mSelView != null) {
                        mSelView.setSelected(false);
                    }
                    // Page offset plus grid position plus one gives the stored index, e.g.
                    // position 3 on page 2 stores 8 + 3 + 1 = 12, which Send maps back to giftList
                    // index 11.
                    view.setSelected(true);
                    mSelView = view;
                    // 记录在整个礼物列表中的位置（从1开始）
                    mSelGift = pos + i + 1;
                }
            }
        });
        return view;
    }

    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 5dp at density 1.5 gives 7.5 + 0.5 = 8px.
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // The view's context must be an Activity or the cast throws. The keyboard is hidden only
        // when the window's soft input mode isn't already state-hidden and some view has focus;
        // that view's window token is used.
        final Activity activity = (Activity) getContext();
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Receives the selected gift's type, coin cost and id when Send is pressed.
     */
    public interface GiftCallback {
        void onGiftClick(int type, int coin, int giftId);
    }
}
