/*
 * Shows a list of document pages in a custom ViewPager and keeps track of the selected page index.
 * It also passes touch, tap-listener, display-mode and image-host settings on to the page adapter.
 * init must run first: it builds the pager and adapter and adds a page-change listener that keeps
 * the controller's and the pager's currentPageIndex in step and reports each selection to the
 * owning PPTView. updateDocList must store a list before setCurrentPageIndex, showPage or
 * eraseAllShapes index into it. A maxPage value, copied into the pager, blocks swiping forward
 * once that page is reached.
 */
package com.baijiayun.ppt;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.photoview.OnDoubleTapListener;
import com.baijiayun.photoview.OnViewTapListener;

import java.util.List;

/**
 * 管理PPT的ViewPager及其适配器
 */

class PPTViewController {
    private LPConstants.LPPPTShowWay showWay;
    private PPTViewPager viewPager;
    private PPTPageAdapter pptAdapter;
    private Context context;
    private boolean isEditable = false;
    private boolean flipEnable = true;
    private boolean touchable = true;
    private int currentPageIndex = 0;
    /**
     * Integer.MAX_VALUE means no page cap until setMaxPage is called.
     */
    private int maxPage = Integer.MAX_VALUE;
    private List<LPDocListViewModel.DocModel> docList;
    private OnViewTapListener onViewTapListener;
    private OnDoubleTapListener onDoubleTapListener;

    private float pageOffset = 0.0f;

    private PPTView pptView;

    PPTViewController(PPTView pptView) {
        this.context = pptView.getContext();
        this.pptView = pptView;
    }

    /**
     * Must run before any method that uses viewPager or pptAdapter without a null check.
     */
    void init() {
        viewPager = new PPTViewPager(context);
        pptAdapter = new PPTPageAdapter(pptView);
        viewPager.setAdapter(pptAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                // When the pager settles back toward page maxPage - 1 while page maxPage is
                // selected, it is pushed forward by width minus offset. For example, width 1000
                // and offset 300 moves it 700, which puts the scroll position back at the start of
                // page maxPage.
                if (position == maxPage - 1 && currentPageIndex == maxPage && viewPager.mState == ViewPager.SCROLL_STATE_SETTLING && positionOffset!= 0.0f) {
                    viewPager.scrollByDelta(pptView.getWidth() - positionOffsetPixels);
                }
                // Any drag past page maxPage toward the next page is scrolled back by the same
                // offset, so the view stays aligned on maxPage.
                if (position==maxPage){
                    viewPager.scrollByDelta(-positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                pptView.onPageSelected(currentPageIndex);
                // The pager's touch handlers compare this copy with maxPage, so it must follow
                // every selection.
                viewPager.currentPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Recorded so onPageScrolled can tell when the pager is in SETTLING.
                viewPager.mState = state;
            }
        });
    }

    public View getView() {
        return viewPager;
    }

    /**
     * After this, do not call methods that use pptAdapter without a null check, such as
     * setPPTShowWay.
     */
    void destroy() {
        viewPager = null;
        if (pptAdapter != null) {
            pptAdapter.destroy();
            pptAdapter = null;
        }
    }

    /**
     * The editable flag lives on PPTView; it is flipped there and then applied.
     */
    void changePPTCanvasMode() {
        pptView.isEditable = !pptView.isEditable;
        refreshEditableState();
    }

    /**
     * In edit mode, shapes take touches and paging is locked so drawing does not flip pages.
     * Outside edit mode the reverse holds. The pager is only touched when the adapter exists,
     * because both are created together in init.
     */
    void refreshEditableState() {
        if (pptView.isEditable) {
            if (pptAdapter != null) {
                pptAdapter.setShapeTouchable(true);
                viewPager.setPagingLocked(true);
            }
        } else {
            if (pptAdapter != null) {
                pptAdapter.setShapeTouchable(false);
                viewPager.setPagingLocked(false);
            }
        }
    }

    /**
     * The list is kept even before init, so index checks work later. Showing the current page
     * again makes the adapter load its shapes.
     */
    void updateDocList(List<LPDocListViewModel.DocModel> allDocList) {
        this.docList = allDocList;

        if (pptAdapter != null) {
            pptAdapter.setDocList(allDocList);
            showPage(currentPageIndex);
        }
    }

    //获取当前选中的index
    int getCurrentPageIndex() {
        return currentPageIndex;
    }

    //设置当前选中的index
    void setCurrentPageIndex(int index) {
        // Indexes at or past the end of the list are ignored; docList must already be set by
        // updateDocList.
        if (index >= docList.size()) {
            return;
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }

        // Shapes are fetched only when the page actually changes.
        if (index != currentPageIndex) {
            pptAdapter.requestPageAllShapes(index);
        }
        currentPageIndex = index;
    }

    //设置 ppt 显示模式
    void setPPTShowWay(LPConstants.LPPPTShowWay pptShowWay) {
        // Setting the mode that is already active does nothing.
        if (pptShowWay == showWay) {
            return;
        }
        showWay = pptShowWay;
        pptAdapter.setPPTShowWay(showWay);
    }

    LPConstants.LPPPTShowWay getShowWay() {
        return showWay;
    }

    void setFlipEnable(boolean enable) {//设置左右滑动
        flipEnable = enable;
        if (pptAdapter != null) {
            pptAdapter.setFlipEnable(flipEnable);
        }
    }

    /**
     * true makes the page and its shapes touchable and also locks paging; false does the reverse.
     */
    void changeTouchAble(boolean touchAble) {
        if (pptAdapter != null) {
            pptAdapter.setTouchAble(touchAble);
            pptAdapter.setShapeTouchable(touchAble);
            viewPager.setPagingLocked(touchAble);
        }
    }

    /**
     * When the index is still 0, the requested index is taken over first and synced to the pager.
     * Shapes are also fetched when the page is 0, so showing page 0 again reloads its shapes.
     */
    void showPage(int index) {
        if (currentPageIndex == 0) {
            currentPageIndex = index;
            if (viewPager != null) {
                viewPager.currentPageIndex = currentPageIndex;
            }
        }

        if (index >= docList.size()) {
            return;
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }

        if (currentPageIndex != index || currentPageIndex == 0) {
            pptAdapter.requestPageAllShapes(index);
        }
        currentPageIndex = index;
    }

    /**
     * The pager keeps its own copy, starting at 0, so the value only reaches it once init has
     * created the pager.
     */
    void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
        if (viewPager != null){
            viewPager.maxPage = maxPage;
        }
    }

    /**
     * Does nothing when the current index is outside the list or its entry is null. Otherwise
     * erases by that entry's docId and index.
     */
    void eraseAllShapes() {
        if (currentPageIndex >= docList.size() || docList.get(currentPageIndex) == null) {
            return;
        }
        pptAdapter.getShapeVM().eraseAllShape(docList.get(currentPageIndex).docId, docList.get(currentPageIndex).index);
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
        if (pptAdapter != null) {
            pptAdapter.setOnViewTapListener(listener);
        }
    }

    void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.onDoubleTapListener = listener;
        if (pptAdapter != null) {
            pptAdapter.setOnDoubleTapListener(listener);
        }
    }

    void setDoubleTapScaleEnable(boolean enable) {
        if (pptAdapter != null) {
            pptAdapter.setDoubleTapScaleEnable(enable);
        }
    }

    public void setPicHosts(String defaultPicHost, List<String> backPicHost) {
        if (pptAdapter != null) {
            pptAdapter.setDefaultPicHost(defaultPicHost);
            pptAdapter.setBackupPicHost(backPicHost);
        }
    }

    void onPageSelected(int page) {

    }

    /**
     * A ViewPager that ignores touches while paging is locked and, once currentPageIndex reaches
     * maxPage, swallows forward swipes but still allows backward ones.
     */
    static class PPTViewPager extends ViewPager {

        private boolean pagingLocked = false;
        private int currentPageIndex = 0;
        private int maxPage = 0;
        private float downX;
        private int mState;
        public boolean scrollable = true;

        public PPTViewPager(Context context) {
            super(context);
        }

        public void setPagingLocked(boolean pagingLocked) {
            this.pagingLocked = pagingLocked;
        }


        public void scrollByDelta(int delta) {
            scrollBy(delta, 0);
        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Below the cap, events take the normal path unless paging is locked.
            if (currentPageIndex < maxPage) {
                return !pagingLocked && super.onTouchEvent(event);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A zero or negative rawX change means a leftward (forward) swipe. For example,
                // down at 500 and up at 420 gives -80, so the event is consumed here. Up at 560
                // gives +60 and is passed on, so swiping back still works.
                if (event.getRawX() - downX <= 0) {

                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (event.getRawX() - downX <= 0) {
                    return true;
                }
            }
            return !pagingLocked && super.onTouchEvent(event);


        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            try {
                // At the cap, the event is fed to onTouchEvent so downX is recorded. false is
                // returned so child views still receive the event.
                if (currentPageIndex < maxPage){
                    return !pagingLocked && super.onInterceptTouchEvent(ev);
                }else {
                    onTouchEvent(ev);
                    return false;
                }

            } catch (IllegalArgumentException ex) {
                // An IllegalArgumentException from the base intercept logic is swallowed, and the
                // event is then not intercepted.
                return false;
            }
        }
    }
}
