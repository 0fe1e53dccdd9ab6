/*
 * Shows a grouped question: a shared stem with optional audio and images, plus one tab per part,
 * each tab backed by a GroupPartsView. initData binds the stem and media, and then
 * initGroupFragments builds one part view and one tab for each part in the same order. Selecting a
 * tab swaps that part's view into mGroupFragment. setCallback passes the QuestionCallback down to
 * every part view, so it needs initData to have run first, because the part list is created there.
 */
package com.calnovik.hall.common_dotest.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.QuesImageAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesMusicAdapter;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.bean.QuestionPart;
import com.calnovik.hall.common_dotest.call.QuestionCallback;
import com.wb.baselib.view.MyGrideView;

import java.util.ArrayList;
import java.util.List;

public class QuesGroupView extends QuesBaseBiew {

    private Context mContext;
    private TextView mNumber;
    private XRichText mTitle;
    private LinearLayout mMusicLayout;
    private com.wb.baselib.view.MyListView mMusicGrid;
    private LinearLayout mImageLayout;
    private MyGrideView mImageGrid;
    private TabLayout mGroupTab;
    private LinearLayout mGroupFragment;
    private QuestionBean questionBankBean;
    private List<String> mMusicPaths, mImagePaths;
    private com.wb.baselib.view.MyListView mPartsList;
    /**
     * Indexed by tab position: tab i shows mPartsView.get(i).
     */
    private List<GroupPartsView> mPartsView;
    private boolean isAnalisys;
    private ScrollView title_scroll;
    private NestedScrollView root_scroll;
    private QuestionCallback mCall;

    /**
     * The tab listener is registered here, before initData adds any tab, so the automatic
     * selection of the first tab already reaches selectTab.
     */
    public QuesGroupView(Context context) {
        super(context);
        mContext = context;
        inflate(context, R.layout.layout_group_ques, this);
        mNumber = getViewById(R.id.ques_number);
        mTitle = getViewById(R.id.ques_title);
        mMusicLayout = getViewById(R.id.music_layout);
        mMusicGrid = getViewById(R.id.music_grid);
        mImageLayout = getViewById(R.id.image_layout);
        mImageGrid = getViewById(R.id.image_grid);
        mGroupTab = getViewById(R.id.group_tab);
        mGroupFragment = getViewById(R.id.group_fragment);
        mGroupTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position matches the index in mPartsView, because tabs and part views are
                // added in the same loop order.
                selectTab(tab.getPosition());
            }

            // Reselecting the current tab leaves its content as it is.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData(QuestionBean bean, boolean isAnalysis) {
        questionBankBean = bean;
        this.isAnalisys = isAnalysis;

        mMusicPaths = questionBankBean.getMusicPath();
        mImagePaths = questionBankBean.getImageFile();
        QuesMusicAdapter mMusicAdapter = new QuesMusicAdapter(mMusicPaths, mContext);
        mMusicGrid.setAdapter(mMusicAdapter);

        QuesImageAdapter mImageAdapter = new QuesImageAdapter(mImagePaths, mContext);
        mImageGrid.setAdapter(mImageAdapter);
        if (mMusicPaths.size() == 0) {
            mMusicLayout.setVisibility(GONE);
        }
        if (mImagePaths.size() == 0) {
            mImageLayout.setVisibility(GONE);
        }
        // A number of 0 or below hides the number view; otherwise, for example, 5 is shown as
        // "5.".
        if (questionBankBean.getQuestionNumber() > 0) {
            mNumber.setText(questionBankBean.getQuestionNumber() + ".");
        } else {
            mNumber.setVisibility(View.GONE);
        }
        mTitle.text(questionBankBean.getQuestionStem());
        // Runs after isAnalisys is set, because every part view is initialized with that flag.
        initGroupFragments();


    }

    @Override
    public void setCallback(QuestionCallback call) {
        mCall = call;
        // Null entries are skipped. Only the part views made by the latest initData receive the
        // callback.
        for (GroupPartsView view : mPartsView) {
            if (view != null) {
                view.setCallback(mCall);
            }
        }
    }

    /**
     * 初始化tab
     */
    private void initGroupFragments() {
        List<String> mTitles = new ArrayList<>();
        mPartsView = new ArrayList<>();
        for (int i = 0; i < questionBankBean.parts().size(); i++) {
            mTitles.add(questionBankBean.parts().get(i).getPartsName());
            // Each part gets its own view, built and bound up front so that switching tabs only
            // swaps views.
            GroupPartsView view = new GroupPartsView(mContext);
            view.initData(questionBankBean.parts().get(i), isAnalisys);
            mPartsView.add(view);
            // Part views start with no callback; the real one arrives later through setCallback.
            view.setCallback(null);
            // The view is added to mPartsView before its tab. On an empty TabLayout, the first tab
            // added becomes selected, which fires onTabSelected and selectTab(0), and that reads
            // mPartsView.get(0). The tag records the part index.
            mGroupTab.addTab(mGroupTab.newTab().setText(questionBankBean.parts().get(i).getPartsName()).setTag(i));
        }

    }

    /**
     * 显示所选tab对应的小题
     *
     * @param i
     */
    private void selectTab(int i) {
        // Clearing first keeps only one part on screen. It also detaches a part view added
        // earlier, so adding it again does not fail because the child still has a parent.
        mGroupFragment.removeAllViews();
        mGroupFragment.addView(mPartsView.get(i));
    }

    /**
     * Adapter that turns each QuestionPart into a GroupPartsView row, using the outer view's
     * isAnalisys flag.
     */
    class PartsAdapter extends BaseAdapter {
        private List<QuestionPart> mParts;
        private Context mContext;

        public PartsAdapter(List<QuestionPart> parts, Context context) {
            mParts = parts;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mParts.size();
        }

        @Override
        public Object getItem(int position) {
            return mParts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupPartsView partsView = null;
            // A new part view is created and bound only when no recycled view is passed in; a
            // recycled convertView is returned as it is.
            if (convertView == null) {
                partsView = new GroupPartsView(mContext);
                convertView = partsView;
                partsView.initData(mParts.get(position), isAnalisys);
                partsView.setCallback(null);

            }
            return convertView;
        }
    }
}
