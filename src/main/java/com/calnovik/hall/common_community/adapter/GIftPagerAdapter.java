/*
 * Pages are caller-built Views, and each View is its own page key: instantiateItem attaches and
 * returns it, isViewFromObject compares by identity, and destroyItem detaches it again.
 */
package com.calnovik.hall.common_community.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 礼物分页: 每页是一张礼物网格
 */
public class GIftPagerAdapter extends PagerAdapter {
    /**
     * The list is kept by reference, so getCount follows later changes to the caller's list.
     */
    private List<View> views;

    public GIftPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
