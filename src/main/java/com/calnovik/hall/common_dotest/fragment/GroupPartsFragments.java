/*
 * Shows one part of a material question: its number and name, grids of audio and image paths, and
 * a list of its sub-questions. newInstance stores the part in the arguments as a Gson JSON string,
 * and onCreateViewLazy parses it back before filling the views.
 */
package com.calnovik.hall.common_dotest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.QuesImageAdapter;
import com.calnovik.hall.common_dotest.adapter.QuesMusicAdapter;
import com.calnovik.hall.common_dotest.adapter.SubQuestionAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.calnovik.hall.common_dotest.bean.QuestionPart;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;

import java.util.List;

/**
 * @Description:具有材料题的布局
 */
public class GroupPartsFragments extends LazyFragment {

    private QuestionPart part;
    private TextView mTitle, mNumber;
    private MyListView mQuesList;
    private MyGrideView mMusicGrid, mImageGrid;
    private List<String> mMusicPaths, mImagePaths;
    private LinearLayout mMusicLayout, mImageLayout;
    private boolean isAnalisys;

    public static GroupPartsFragments newInstance(QuestionPart part, boolean isaAnalsys, Context context) {
        GroupPartsFragments fragments = new GroupPartsFragments();
        Gson gson = new Gson();
        String str = gson.toJson(part);
        Bundle bundle = new Bundle();
        bundle.putString("part", str);
        bundle.putBoolean("analyse", isaAnalsys);
        fragments.setArguments(bundle);
        return fragments;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        String str = getArguments().getString("part");
        // The flag is read with no explicit default, so a missing flag reads as false.
        isAnalisys = getArguments().getBoolean("analyse");
        Gson gson = new Gson();
        part = gson.fromJson(str, QuestionPart.class);
        setContentView(R.layout.layout_group_parts);
        mTitle = (TextView) getViewById(R.id.ques_title);
        mNumber = (TextView) getViewById(R.id.ques_number);
        mMusicLayout = (LinearLayout) getViewById(R.id.music_layout);
        mImageLayout = (LinearLayout) getViewById(R.id.image_layout);
        mMusicGrid = (MyGrideView) getViewById(R.id.music_grid);
        mImageGrid = (MyGrideView) getViewById(R.id.image_grid);

        // Sort values start at zero, so a part with sort 0 is shown as 第1部分.
        mNumber.setText("第" + (part.getSort() + 1) + "部分.");
        mTitle.setText(part.getPartsName());
        mMusicPaths = part.getMusicPaths();
        mImagePaths = part.getImagePaths();

        QuesMusicAdapter musicAdapter = new QuesMusicAdapter(
                mMusicPaths, getActivity());
        mMusicGrid.setAdapter(musicAdapter);
        QuesImageAdapter imageAdapter = new QuesImageAdapter(
                mImagePaths, getActivity());
        mImageGrid.setAdapter(imageAdapter);

        // size() is called on both path lists, so they must be non-null. An empty list hides its
        // whole section, but its adapter is still set.
        if (mMusicPaths.size() == 0) {
            mMusicLayout.setVisibility(View.GONE);
        }
        if (mImagePaths.size() == 0) {
            mImageLayout.setVisibility(View.GONE);
        }
        // The analysis flag is passed to the sub-question adapter along with the part's questions.
        SubQuestionAdapter questionAdapter = new SubQuestionAdapter(
                part.getQuestions(), getActivity(), isAnalisys);
        mQuesList.setAdapter(questionAdapter);
    }

    @Override
    public boolean isLazyFragment() {
        // Returns false, unlike the single-question fragments, which return true.
        return false;
    }
}
