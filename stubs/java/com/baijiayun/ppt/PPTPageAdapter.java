/*
 * Stand-in for the BaijiaYun SDK's PPT page adapter (com.baijiayun.ppt.PPTPageAdapter): one empty
 * page per document page of the list it is given, and the settings the app's PPTViewController
 * hands it, kept and not acted on (there is no drawing board or picture host here).
 */
package com.baijiayun.ppt;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.photoview.OnDoubleTapListener;
import com.baijiayun.photoview.OnViewTapListener;

import java.util.ArrayList;
import java.util.List;

public class PPTPageAdapter extends PagerAdapter {

    private final PPTView pptView;
    private final ShapeVM shapeVM = new ShapeVM();
    private List<LPDocListViewModel.DocModel> docList = new ArrayList<>();

    public PPTPageAdapter(PPTView pptView) {
        this.pptView = pptView;
    }

    public void setDocList(List<LPDocListViewModel.DocModel> docList) {
        this.docList = docList;
        notifyDataSetChanged();
    }

    public void destroy() {
        docList = new ArrayList<>();
    }

    public void setShapeTouchable(boolean touchable) {
    }

    public void requestPageAllShapes(int page) {
    }

    public void setPPTShowWay(LPConstants.LPPPTShowWay showWay) {
    }

    public void setFlipEnable(boolean enable) {
    }

    public void setTouchAble(boolean touchAble) {
    }

    public ShapeVM getShapeVM() {
        return shapeVM;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
    }

    public void setDoubleTapScaleEnable(boolean enable) {
    }

    public void setDefaultPicHost(String host) {
    }

    public void setBackupPicHost(List<String> hosts) {
    }

    @Override
    public int getCount() {
        return docList == null ? 0 : docList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(pptView.getContext());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The drawn shapes of the pages: none here, so erasing has nothing to remove. */
    public static class ShapeVM {
        public void eraseAllShape(String docId, int index) {
        }
    }
}
