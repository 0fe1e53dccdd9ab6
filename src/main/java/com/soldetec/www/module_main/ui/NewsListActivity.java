/*
 * Shows the course-list layout and only logs two intent extras, isall and type; the back key
 * closes the screen at once.
 */
package com.soldetec.www.module_main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.soldetec.www.module_main.R;
import com.wb.baselib.base.activity.BaseActivity;

public class NewsListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_courselist);
        // isall defaults to true when the extra is absent; type is then null and is logged as
        // "null".
        boolean isall = getIntent().getBooleanExtra("isall", true);
        String ty = getIntent().getStringExtra("type");
        Log.e("this ",isall+"-----"+ty);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes immediately, without the double-press rule used on the main screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView(Bundle bundle) {

    }

    @Override
    protected void processLogic(Bundle bundle) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public boolean isAllImage() {
        return true;
    }
}
