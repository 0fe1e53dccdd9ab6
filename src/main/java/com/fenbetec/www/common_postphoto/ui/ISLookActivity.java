/*
 * Shows the photo paths from the ISLookConfig intent extra in a ViewPager, one ImageDetailFragment
 * per path, with a "current/total" label kept in step by updateIndex. The delete button removes
 * the current path from the same list the adapter reads, then makes the pager rebuild its pages.
 * Removing the last path closes the screen. The config must be put under the "config" extra before
 * launch.
 */
package com.fenbetec.www.common_postphoto.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.www.common_postphoto.R;
import com.fenbetec.www.common_postphoto.config.ISLookConfig;
import com.fenbetec.www.common_postphoto.ui.fragment.ImageDetailFragment;

import java.util.ArrayList;

/**
 * 查看图片页：全屏左右翻看，从 startNum 开始；lock 为 false 时显示删除按钮
 */
public class ISLookActivity extends AppCompatActivity {

    /**
     * This is the same list object as config.photoPaths, so a deletion changes it in place, and
     * the adapter's count and items follow it.
     */
    private ArrayList<String> paths;
    private ViewPager pager;
    private TextView indexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_look);
        ISLookConfig config = (ISLookConfig) getIntent().getSerializableExtra("config");
        paths = config.photoPaths;
        indexTv = findViewById(R.id.photo_index);
        pager = findViewById(R.id.photo_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(paths.get(position));
            }

            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and recreate the live pages, so
                // the pages after a deleted one show their new paths.
                return PagerAdapter.POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        pager.setCurrentItem(config.startNum, false);
        // onPageSelected is not called when the item does not change (startNum 0), so the label is
        // also set directly here.
        updateIndex();

        View deleteTv = findViewById(R.id.photo_delete);
        deleteTv.setVisibility(config.lock ? View.GONE : View.VISIBLE);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paths.remove(pager.getCurrentItem());
                if (paths.isEmpty()) {
                    finish();
                    return;
                }
                // ViewPager clamps its current item to the new count. Deleting index 2 of 3 leaves
                // index 1 selected, and the label reads 2/2.
                pager.getAdapter().notifyDataSetChanged();
                updateIndex();
            }
        });
    }

    private void updateIndex() {
        // The position is zero-based, so item 0 of 5 shows "1/5".
        indexTv.setText((pager.getCurrentItem() + 1) + "/" + paths.size());
    }
}
