/*
 * Hosts a ClassflyCourseFragment. onCreate reads the course_type, classid and title extras and
 * places a new fragment in the container. A missing extra reaches the fragment as null. The back
 * key closes the page directly.
 */
package com.soldetec.www.module_main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.fragment.ClassflyCourseFragment;
import com.wb.baselib.base.activity.BaseActivity;

public class ClassflyCourseListActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_courselist);

        String course_type = getIntent().getStringExtra("course_type");
        String classid = getIntent().getStringExtra("classid");
        String course_title = getIntent().getStringExtra("title");

        // commitAllowingStateLoss lets the replacement go ahead even after the activity state has
        // been saved, at the cost of that transaction not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ClassflyCourseFragment.newInstance(-1,course_type,classid,course_title))
                .commitAllowingStateLoss();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 按下返回键时直接关闭页面
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled here. finish() plus returning true keeps super
        // from also handling it, and every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isAllImage() {
        return true;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
}
