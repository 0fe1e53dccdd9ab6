/*
 * Compound header view. The constructor inflates its layout into itself and caches the back
 * button, avatar, name, degree and TabLayout. The setters return this, so calls can be chained
 * after inflation. setupWithViewPager lets the TabLayout take its tabs and titles from the pager's
 * adapter. getImageView hands out the avatar ImageView for the caller to fill.
 */
package com.soldetec.www.common_coorinator;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 老师主页的头部：返回、头像、姓名、学历职称，下面是与 ViewPager 关联的页签条。
 */
public class CoordinatorTeacherTabLayout extends CoordinatorLayout {

    private ImageView back_img;
    private ImageView mImageView;
    private TextView teacher_name_tv;
    private TextView teacher_degree_tv;
    private TabLayout mTabLayout;

    public CoordinatorTeacherTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated views become children of this view, which is
        // why findViewById works right after.
        LayoutInflater.from(context).inflate(R.layout.view_coordinatorteachertablayout, this, true);
        back_img = (ImageView) findViewById(R.id.back_img);
        mImageView = (ImageView) findViewById(R.id.imageview);
        teacher_name_tv = (TextView) findViewById(R.id.teacher_name_tv);
        teacher_degree_tv = (TextView) findViewById(R.id.teacher_degree_tv);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
    }

    /** 显示返回键，点它关闭所在的界面。 */
    public CoordinatorTeacherTabLayout setBackEnable(Boolean backEnable) {
        // backEnable must not be null, because it is unboxed here.
        back_img.setVisibility(backEnable ? VISIBLE : GONE);
        // The click casts the view's context to Activity to finish it, so that context must be an
        // Activity. The listener is set even when the button is hidden.
        back_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        return this;
    }

    public CoordinatorTeacherTabLayout setTeacherName(String name) {
        teacher_name_tv.setText(name);
        return this;
    }

    public CoordinatorTeacherTabLayout setTeacherDegree(String degree) {
        teacher_degree_tv.setText(degree);
        return this;
    }

    public CoordinatorTeacherTabLayout setupWithViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
        return this;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
