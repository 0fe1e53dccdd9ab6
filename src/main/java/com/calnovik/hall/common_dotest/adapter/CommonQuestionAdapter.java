/*
 * Pages through a list of questions. It builds one QuestionBaseFragment per question, passing the
 * shared analysis flag and the width and height last given to setSize.
 */
package com.calnovik.hall.common_dotest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.fragment.QuestionBaseFragment;

import java.util.List;

public class CommonQuestionAdapter extends FragmentStatePagerAdapter {

    private List<QuestionBean> mLists;
    private boolean analisys;

    public CommonQuestionAdapter(FragmentManager fm, List<QuestionBean> mLists, boolean analisys) {
        super(fm);
        this.analisys = analisys;
        this.mLists = mLists;
    }

    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * Affects only pages created after the call. Pages already built keep the size they were made
     * with, and the size is 0 by 0 until this is called.
     */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }


    @Override
    public Fragment getItem(int position) {
        // Returns null only for a position past the list, which getCount never produces.
        if (position < mLists.size())
            return QuestionBaseFragment.newInstance(mLists.get(position), analisys, mWidth, mHeight);
        else return null;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }
}
