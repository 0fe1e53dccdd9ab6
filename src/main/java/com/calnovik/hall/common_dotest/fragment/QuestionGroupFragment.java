/*
 * Shows a question group. Its number and rich-text stem appear on top, followed by optional audio
 * and image lists, then one tab per part. onCreateViewLazy builds a GroupPartsView for each part
 * together with its tab. Afterwards, selecting a tab swaps which part view sits in the container,
 * and onFragmentStartLazy shows part 0. Answers from every part are forwarded to the host
 * ViewPageCall with their question id parsed as an integer.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.QuesImageAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesMusicAdapter;
import com.calnovik.hall.common_dotest.adapter.QuestionGroupAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.calnovik.hall.common_dotest.call.ViewPageCall;
import com.calnovik.hall.common_dotest.view.GroupPartsView;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 *  Questions of the group
 * <p>
 */

public class QuestionGroupFragment extends LazyFragment {
    private TextView mNumber;
    private XRichText mTitle;
    private LinearLayout mMusicLayout;
    private MyListView mMusicGrid;
    private LinearLayout mImageLayout;
    private MyGrideView mImageGrid;
    private TabLayout mGroupTab;
    private LinearLayout mGroupFragment;
    private QuestionGroupAdapter mAdapter;
    private QuestionBean questionBankBean;
    private List<GroupPartsView> mPartsView;
    private boolean isAnalisys;
    private ScrollView title_scroll;
    private NestedScrollView root_scroll;
    private List<String> mImagePaths;
    private List<String> mMusicPaths;
    private ViewPageCall mCall;


    public static QuestionGroupFragment newInstance(QuestionBean questionBankBean, boolean isAnalisys) {
        Bundle args = new Bundle();
        args.putParcelable("questionBankBean", questionBankBean);
        args.putBoolean("isAnalisys", isAnalisys);
        QuestionGroupFragment fragment = new QuestionGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.layout_group_ques);
        questionBankBean = getArguments().getParcelable("questionBankBean");
        isAnalisys=getArguments().getBoolean("isAnalisys",false);
        mNumber = (TextView) getViewById(R.id.ques_number);
        mTitle = (XRichText) getViewById(R.id.ques_title);
        mMusicLayout = (LinearLayout) getViewById(R.id.music_layout);
        mMusicGrid = (MyListView) getViewById(R.id.music_grid);
        mImageLayout = (LinearLayout) getViewById(R.id.image_layout);
        mImageGrid = (MyGrideView) getViewById(R.id.image_grid);
        mGroupTab = (TabLayout) getViewById(R.id.group_tab);
        mGroupFragment = (LinearLayout) getViewById(R.id.group_fragment);

        //add music data and image data
        mMusicPaths = questionBankBean.getMusicPath();
        mImagePaths=questionBankBean.getImageFile();
        QuesMusicAdapter musicAdapter=new QuesMusicAdapter(mMusicPaths,getActivity());
        mMusicGrid.setAdapter(musicAdapter);
        QuesImageAdapter imageAdapter=new QuesImageAdapter(mImagePaths,getActivity());
        mImageGrid.setAdapter(imageAdapter);
        // The audio and image sections are hidden when their path lists are empty, and both lists
        // must be non-null here.
        if(mMusicPaths.size()==0){
            mMusicLayout.setVisibility(View.GONE);
        }
        if(mImagePaths.size()==0){
            mImageLayout.setVisibility(View.GONE);
        }

        // The number shows only when it is positive; for example, 3 becomes "3.", and 0 or less
        // hides the label.
        if(questionBankBean.getQuestionNumber()>0) {
            mNumber.setText(questionBankBean.getQuestionNumber() + ".");
        }else {
            mNumber.setVisibility(View.GONE);
        }
        mTitle.text(questionBankBean.getQuestionStem());
        initGroupFragments();

        setListener();
    }

    @Override
    protected void onFragmentStartLazy() {
        // The first part is shown on each lazy start. This needs at least one part, or get(0)
        // throws IndexOutOfBoundsException.
        selectTab(0);

    }

    @Override
    protected void setListener() {
        super.setListener();
        mGroupTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position equals the index in mPartsView because both are filled in the
                // same loop order.
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCall = (ViewPageCall) context;
    }

    /**
     * init Group Fragments
     */

    private void initGroupFragments() {
        // Each part gets a tab titled with its name and tagged with its index, plus a view loaded
        // with its data and a callback that forwards answers.
        List<String> tabTitle = new ArrayList<>();
        mPartsView = new ArrayList<>();
        for (int i = 0; i < questionBankBean.parts().size(); i++){
            tabTitle.add(questionBankBean.parts().get(i).getPartsName());
            GroupPartsView groupPartsView=new GroupPartsView(getActivity());
            groupPartsView.initData(questionBankBean.parts().get(i),isAnalisys);
            mPartsView.add(groupPartsView);
            groupPartsView.setCallback(new QuestionCallback() {
                @Override
                public void onQuestionAnswer(String quesId, String userAnswer, Integer quesType) {
                    if (mCall==null)return;
                    // The question id must be numeric, or parseInt throws NumberFormatException.
                    mCall.CutCurrentViewPage(Integer.parseInt(quesId),userAnswer,true);
                }
            });
            mGroupTab.addTab(mGroupTab.newTab().setText(questionBankBean.parts().get(i).getPartsName()).setTag(i));
        }
    }

    private void selectTab(int index){
        // Only one part view is in the container at a time. The same instances are re-added from
        // mPartsView, so what a part shows is kept across tab switches.
        mGroupFragment.removeAllViews();
        mGroupFragment.addView(mPartsView.get(index));
    }
}
