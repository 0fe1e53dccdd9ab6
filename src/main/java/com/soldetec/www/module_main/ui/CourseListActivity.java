/*
 * Opens a course list by turning the caller's intent extras into arguments for a
 * CourseMainFragment, which it places in the container. Price bounds, course ids, the search key
 * and the hot flag are read from the intent and normalised before the fragment is built. The back
 * key closes the page directly.
 */
package com.soldetec.www.module_main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.fragment.CourseMainFragment;
import com.wb.baselib.base.activity.BaseActivity;

/**
 * 课程列表页面
 */
@Route(path = "/main/courselist")
public class CourseListActivity extends BaseActivity {




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_courselist);


        getIntent().getBooleanExtra("isall",true);
        String  classlist = getIntent().getStringExtra("classifyList");

        String specClassify = getIntent().getStringExtra("specClassify");
        // singleClassify defaults to false when absent.
        boolean singleCls=getIntent().getBooleanExtra("singleClassify",false);
        String  reco = getIntent().getStringExtra("hotReco");
        // Missing string extras are turned into "" before being passed on, except classlist and
        // specClassify, which may reach the fragment as null.
        if(reco == null){
            reco = "";
        }
        // type defaults to 1 when the extra is absent, and singleCls defaults to false.
        Integer type = getIntent().getIntExtra("type",1);

        String maxprice = getIntent().getStringExtra("maxPrice");
        String minprice = getIntent().getStringExtra("minPrice");

        // courseIds and searchKey are passed to the fragment as keSet and keyWord.
        String keSet = getIntent().getStringExtra("courseIds");
        String keyWord = getIntent().getStringExtra("searchKey");
        if(keSet==null){
            keSet="";
        }
        if(minprice==null){
            minprice="";
        }
        if(maxprice==null){
            maxprice="";
        }

        if(keyWord==null){
            keyWord="";
        }



        // The hot flag reaches the fragment as reco.equals("1"): "1" gives true, and any other
        // value, including a missing extra, gives false. commitAllowingStateLoss lets the
        // replacement go ahead even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, CourseMainFragment.newInstance(-1,classlist,specClassify,singleCls,reco.equals("1"),type,keSet,maxprice,minprice,keyWord))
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
        // from handling it too.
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
