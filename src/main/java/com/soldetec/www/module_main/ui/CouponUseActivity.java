/*
 * Lists the courses a coupon can be used on. initView reads the coupon extras, fills the header
 * texts, builds the sort spinner, status view, refresh layout and list, attaches the listeners,
 * and turns scopeType into a course type or an id filter. Every load goes through getData, which
 * asks CourseItemPresenter for the current page. The presenter answers through SuccessData,
 * NoData, NoNetWork, ErrorData and isLoadData. The page counter is shared by pull-to-refresh,
 * load-more, retry and sort changes, each of which either resets it to 1 or continues from it.
 */
package com.soldetec.www.module_main.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.CourseItemAdapter;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.bean.FilterUrl;
import com.soldetec.www.module_main.mvp.contranct.CourseItemContranct;
import com.soldetec.www.module_main.mvp.presenter.CourseItemPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through the /main/couponuse route. The caller supplies scopeType, courseIds, couponName,
 * useLimit, validDay and maxPrice as extras.
 */
@Route(path = "/main/couponuse")
public class CouponUseActivity extends MvpActivity<CourseItemPresenter> implements CourseItemContranct.CourseItemView {

    private TopBarView couponuse_tb;

    private TextView coupon_name_tv;
    private TextView coupon_threshold_tv;
    private TextView coupon_valid_day_tv;
    private TextView coupon_course_total_tv;

    private Spinner course_sort_sp;
    private ArrayAdapter courseSortArrayAdapter;

    private ListView mListView;
    private CourseItemAdapter mAdapter;
    private List<CourseItemListData> courseItemListDataList;

    /**
     * Next page to request. 1 means the list is replaced, and each successful load advances it.
     */
    private int page = 1;
    private SmartRefreshLayout swipeRefreshLayout;

    private MultipleStatusView multipleStatusView;

    private String classId1="";
    private String classId2="";
    private String hotId="";
    private String newId="";
    private String freeId="";
    private String priceId="";

    private int selectoption;
    private String courseType = "";
    private String type = "";
    private String in_ids="";
    private String classid = "";
    private String courseIds="";

    private String couponName = "";
    private String useLimit = "";
    private String validDay = "";
    private String maxPrice="";
    /**
     * Maps to the request filter in initView: 1 gives course_type "1", 2 gives "5", and 3 gives
     * "0" plus the caller's courseIds as in_ids. Any other value, including a missing extra, keeps
     * course_type "" and sends no in_ids.
     */
    private int scopeType = 0;

    private Dialog dialog;

    @Override
    protected CourseItemPresenter onCreatePresenter() {
        return new CourseItemPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_coupon_use_layout);

        // scopeType falls back to 0 when the extra is absent.
        scopeType = getIntent().getIntExtra("scopeType",0);
        courseIds = getIntent().getStringExtra("courseIds");
        couponName = getIntent().getStringExtra("couponName");
        useLimit = getIntent().getStringExtra("useLimit");
        validDay = getIntent().getStringExtra("validDay");
        maxPrice = getIntent().getStringExtra("maxPrice");

        Log.e("重点数据将",type+"-----"+classid);

        coupon_name_tv = (TextView)getViewById(R.id.coupon_name_tv);
        coupon_threshold_tv = (TextView)getViewById(R.id.coupon_threshold_tv);
        coupon_valid_day_tv = (TextView)getViewById(R.id.coupon_valid_day_tv);

        coupon_name_tv.setText(couponName);
        coupon_threshold_tv.setText(useLimit);
        coupon_valid_day_tv.setText(validDay);

        coupon_course_total_tv = (TextView)getViewById(R.id.coupon_course_total_tv);

        course_sort_sp = (Spinner) getViewById(R.id.course_sort_sp);
        courseSortArrayAdapter = ArrayAdapter.createFromResource(this,R.array.main_course_sort_arrs, android.R.layout.simple_spinner_item);
        course_sort_sp.setAdapter(courseSortArrayAdapter);

        this.multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();

        // Loading is what stays on screen until the presenter reports a result.
        multipleStatusView.showLoading();
        this.multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts again from the first page.
                page = 1;
                getData();
            }
        });

        couponuse_tb = (TopBarView) getViewById(R.id.couponuse_tb);

        swipeRefreshLayout = (SmartRefreshLayout)getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout,CouponUseActivity.this).defaultRefreSh();

        mListView = (ListView)getViewById(R.id.p_lv);
        courseItemListDataList = new ArrayList<>();
        mAdapter = new CourseItemAdapter(courseItemListDataList,CouponUseActivity.this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        // setListener must run after the list, refresh layout, spinner and top bar are assigned
        // above, because it attaches listeners to each of them.
        setListener();
        // in_ids is reset before the scope mapping, so only scope 3 ends up with an id filter.
        in_ids="";
        if(scopeType == 1){
            courseType = "1";
        }else if(scopeType == 2){
            courseType = "5";
        }else if(scopeType == 3){
            in_ids = courseIds;
            courseType = "0";
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared FilterUrl instance when this page is destroyed.
        FilterUrl.instance().clear();
    }

    /**
     * 加载数据
     * @param data
     */
    @Override
    public void SuccessData(List<CourseItemListData> data) {
        Log.e("课程进来了","-------");
        //数据重置

        if (page == 1) {
            // Page 1 replaces the list, and later pages append to it. After the first load page
            // becomes 2. A refresh resets it to 1, clears the list, and leaves page at 2 again.
            courseItemListDataList.clear();
        }
        courseItemListDataList.addAll(data);
        mAdapter.notifyDataSetChanged();

        page++;

        multipleStatusView.showContent();
        // The total counts the rows loaded so far, not a server-side total.
        coupon_course_total_tv.setText("适用课程（共"+courseItemListDataList.size()+"个）");
    }

    /**
     * 是否加载更多
     * @param isLoad
     */
    @Override
    public void isLoadData(boolean isLoad) {
        // Passes the presenter's flag to RefreshUtils, which decides whether load-more stays
        // available.
        RefreshUtils.getInstance(swipeRefreshLayout,CouponUseActivity.this).isLoadData(isLoad);
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which SuccessData has already advanced.
                getData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                CourseItemListData classCourseListData = (CourseItemListData)adapterView.getItemAtPosition(i);
                // Opens the course detail route with the tapped row's id.
                ARouter.getInstance().build("/course/info").withString("course_id",classCourseListData.getId()).navigation();
            }
        });

        couponuse_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Action 3 shows the coupon rule dialog, and action 2 closes the page.
                if(action == 3){
                    showCouponRule();//显示优惠券规则
                }else if(action == 2){//退出
                    CouponUseActivity.this.finish();
                }
            }
        });


        course_sort_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 clears every sort. Positions 1 and 2 send is_hot and is_new as "1",
                // and positions 3 and 4 send is_price "2" and "1". Each branch clears the others,
                // so at most one sort is active, and freeId stays empty in every branch.
                if(i==0){
                    hotId="";
                    newId="";
                    freeId="";
                    priceId="";
                }else if(i==1){
                    hotId="1";
                    newId="";
                    freeId="";
                    priceId="";
                }else if(i==2){
                    newId="1";
                    hotId="";
                    freeId="";
                    priceId="";
                }else if(i==3){
                    priceId="2";
                    hotId="";
                    newId="";
                    freeId="";
                }else if(i==4){
                    priceId="1";
                    hotId="";
                    newId="";
                    freeId="";
                }
                page = 1;
                // 下拉框首次布局时也会选中第 0 项，页面的第一次加载即由此发起
                getData();
                Log.e("筛选条件", "标题"+classId1+"分类"+classId2+"最热"+hotId+"最新"+newId+"免费"+freeId+"价格"+priceId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * 按适用范围和排序请求第 page 页课程
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("course_type", courseType);
        map.put("is_hot", hotId);
        map.put("is_new", newId);
        map.put("is_price", priceId);
        map.put("is_free", freeId);
        // in_ids is only sent when non-empty, so scopes 1 and 2 send no id filter.
        if (in_ids != null && in_ids.length() > 0) {
            map.put("in_ids", in_ids);
        }
        mPresenter.getItemData(map, page);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        Log.e("进来了","--null--");
        // Removes every loaded row, whatever page was requested, before the empty view is shown.
        // page is left as it was.
        courseItemListDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String mag) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showLoadV(String message) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void SuccessBannser(List<BannerData> list) {

    }

    /**
     * 显示优惠券规则
     */
    private void showCouponRule(){
        // Each call inflates a new rule view and shows it centered through StyledDialog. The
        // result is stored in the dialog field, so the cancel handler dismisses the most recent
        // dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.main_coupon_rule_layout,null);
        TextView cancel_tv = (TextView)view.findViewById(R.id.cancel_tv);

        dialog = StyledDialog.buildCustom(view,Gravity.CENTER).show();

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does nothing if no dialog was stored or it is already hidden.
                if(dialog==null){
                    return;
                }
                if(dialog.isShowing()){
                    dialog.dismiss();
                }

            }
        });
    }

}
