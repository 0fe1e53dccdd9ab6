/*
 * Shows a college's introduction from the InfoBean that CollegeDetailsActivity passes under
 * "info": the banner, the intro text and a grid of specialties. Tapping a grid item opens
 * CollegeMajorIntroActivity with that specialty's id. onCreate calls initView and then
 * setListener, and the second relies on fields set by the first. When no info was passed, only the
 * back button is looked up, so major_gridview stays null and setListener attaches nothing to the
 * grid.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.MajorGridAdapter;
import com.calnovik.hall.common_community.bean.InfoBean;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.image.GlideManager;

public class CollegeIntroActivity extends BaseActivity{
    private GridView major_gridview;

    private ImageView m_back_btn;

    private InfoBean infoBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_college_intro);
        // No network call is made here; everything shown comes from this parcelable.
        infoBean =   getIntent().getParcelableExtra("info");
        // Looked up before the null check, because setListener always attaches to the back button.
        m_back_btn = getViewById(R.id.m_back_btn);
        if (infoBean == null) {
            return;
        }
        ImageView intro_image = getViewById(R.id.intro_image);
        TextView m_toolbar_title = getViewById(R.id.m_toolbar_title);
        TextView agency_detail_college = getViewById(R.id.agency_detail_college);
        LinearLayout ll_major = getViewById(R.id.ll_major);

        major_gridview = getViewById(R.id.major_gridview);

        GlideManager.getInstance().setCommonPhoto(intro_image,R.drawable.agency_default_background,this,infoBean.getBanner(),false);
        agency_detail_college.setText(infoBean.getIntro());
        // Without a specialty list the grid gets no adapter and so has no items to click.
        if (infoBean.getSpecialty_list() != null) {
            major_gridview.setAdapter(new MajorGridAdapter(this, infoBean.getSpecialty_list()));
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        m_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // the grid is only looked up when college info was passed in
        if (major_gridview == null) {
            return;
        }
        major_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CollegeIntroActivity.this,CollegeMajorIntroActivity.class);
                // position indexes the same specialty list that was given to MajorGridAdapter, and
                // the id is sent as "majorId".
                intent.putExtra("majorId",infoBean.getSpecialty_list().get(position).getId());
                startActivity(intent);

            }
        });
    }
}
