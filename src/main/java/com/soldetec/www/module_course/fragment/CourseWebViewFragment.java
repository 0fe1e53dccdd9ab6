/*
 * Shows a course detail screen from a course object passed in as JSON. newInstcace stores the
 * course in the arguments, and onCreateViewLazy parses it back and binds the teacher grid and the
 * coupon strip. onFragmentStartLazy then fills the title, lesson count, date range and validity,
 * and loads two web pages. Tapping the coupon strip calls showCouponPop, which builds a dimming
 * popup and a coupon list popup on first use, reuses them afterwards, and lets the user claim
 * unclaimed coupons through a network request.
 */
package com.soldetec.www.module_course.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.CourseCouponAdapter;
import com.soldetec.www.module_course.adapter.CourseCouponSimpleAdapter;
import com.soldetec.www.module_course.adapter.TeacherListAdapter;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.CourseCouponData;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.soldetec.www.module_course.bean.TeacherData;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.MyGrideView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CourseWebViewFragment extends LazyFragment {
    /**
     * Course parsed from the arguments; every later method reads it, so onCreateViewLazy must set
     * it before onFragmentStartLazy or showCouponPop run.
     */
    private CourseInfoData courseData;
    private WebView course_wb;
    /**
     * Full-screen translucent layer shown behind mCouponPop; created on the first showCouponPop
     * call and reused.
     */
    private PopupWindow mMaskPop;
    private PopupWindow mCouponPop;
    private TextView title_tv;
    private TextView periods_tv;
    private TextView time_tv;
    private MyGrideView teacherlist_mlv;
    private List<TeacherData> teacherBeanList;
    private TeacherListAdapter mAdapter;
    private TextView valid_tv;
    private WebView aftersale_wb;
    private RelativeLayout mCouponLayout;
    private GridView mCouponGrid;

    /**
     * Stores the course as a JSON string under "course", with "type" set to "1", so the fragment
     * rebuilds its own object through Gson instead of holding the caller's instance.
     */
    public static CourseWebViewFragment newInstcace(CourseInfoData courseData) {
        CourseWebViewFragment mCourseWebViewFragment = new CourseWebViewFragment();
        Bundle bundle = new Bundle();
        String courseJson = new Gson().toJson(courseData);
        bundle.putString("type", "1");
        bundle.putString("course", courseJson);
        mCourseWebViewFragment.setArguments(bundle);
        return mCourseWebViewFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        teacherBeanList = new ArrayList<>();
        setContentView(R.layout.course_webview_layout);
        getArguments().getString("type");
        String course = getArguments().getString("course");
        courseData = new Gson().fromJson(course, CourseInfoData.class);
        course_wb = getViewById(R.id.course_wb);
        title_tv = getViewById(R.id.title_tv);
        periods_tv = getViewById(R.id.periods_tv);
        valid_tv = getViewById(R.id.valid_day_tv);
        mCouponLayout = getViewById(R.id.coupon_layout);
        mCouponGrid = getViewById(R.id.coupon_grid);
        teacherlist_mlv = getViewById(R.id.teacherlist_mlv);
        time_tv = getViewById(R.id.time);
        aftersale_wb = getViewById(R.id.aftersale_wb);
        teacherBeanList = courseData.getTeachers();
        mAdapter = new TeacherListAdapter(getActivity(), teacherBeanList, courseData);
        teacherlist_mlv.setAdapter(mAdapter);
        // The grid only displays teachers; disabling it and making it unclickable keeps taps from
        // selecting items.
        teacherlist_mlv.setEnabled(false);
        teacherlist_mlv.setClickable(false);
        //促销
        ImageView right_ll = getViewById(R.id.right_ll);
        // The coupon strip appears only when the course has at least one coupon; a null or empty
        // list hides it, and the listener that opens showCouponPop is attached only in this
        // branch.
        if (courseData.getCoupons() != null && courseData.getCoupons().size() != 0) {
            mCouponLayout.setVisibility(View.VISIBLE);
            final CourseCouponSimpleAdapter mCourseSimpleCouponAdapter = new CourseCouponSimpleAdapter(courseData.getCoupons(), getActivity());
            mCouponGrid.setAdapter(mCourseSimpleCouponAdapter);
            // The grid only previews the coupons and is disabled; the tap that opens the popup is
            // handled by the surrounding layout.
            mCouponGrid.setClickable(false);
            mCouponGrid.setEnabled(false);
            mCouponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCouponPop();
                }
            });
        } else {
            mCouponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        /**
         * 不保存fragment的状态
         */
        outState.clear();
    }

    @Override
    public void onFragmentStartLazy() {
        // Reads only from courseData, so onCreateViewLazy must already have run.
        mAdapter.notifyDataSetChanged();
        // Loads the course page, keyed by the course id, and a fixed after-sale rules page into
        // the two web views.
        setWebView(course_wb, "http://web.coursesite.example/outside/courseinfo.html?id=" + courseData.getId());
        setWebView(aftersale_wb, "http://web.coursesite.example/outside/kcrules.html");
        title_tv.setText(courseData.getTitle());
        // Appends 课时 to the lesson count, so 12 becomes "12课时".
        periods_tv.setText(courseData.getPeriodsCount().toString() + "课时");
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Start and end are Unix times in seconds held as strings; multiplying by 1000 gives the
        // milliseconds Date expects, so "1500000000" becomes 1500000000000. A non-numeric string
        // makes Long.parseLong throw NumberFormatException.
        String start = mSimpleDateFormat.format(new Date(Long.parseLong(courseData.getPeriodsStart()) * 1000));
        String end = mSimpleDateFormat.format(new Date(Long.parseLong(courseData.getPeriodsEnd()) * 1000));
        time_tv.setText(start + "-" + end);
        // Course type 5 hides the date range; every other type shows it.
        if (courseData.getCourse_type() == 5) {
            time_tv.setVisibility(View.GONE);
        } else {
            time_tv.setVisibility(View.VISIBLE);
        }
        // Wraps the day count as 有效期N天, so 30 gives "有效期30天".
        valid_tv.setText("有效期" + courseData.getValidDay().toString() + "天");
    }

    //设置WebView属性
    private void setWebView(WebView wb, String url) {
        wb.loadUrl(url);
        wb.setWebViewClient(new WebViewClient());
        wb.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//适应手机屏幕、
        webSettings.setLoadWithOverviewMode(true);
        //Webview支持缓存，即可以将数据存在本地
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setAllowFileAccess(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用网络缓存，从网络获取数据
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Replaces the plain client set above. Each link the page follows is logged and loaded in
        // the same WebView, and returning true stops the system from handing it elsewhere.
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url);
                view.loadUrl(url);
                return true;
            }
        });
    }

    //处理webView图片大小
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            String className = element.className();
            if (className != null && className.length() > 0) {
                element.attr("width", "100%").attr("height", "auto");
            }
        }
        return doc.toString();
    }

    /**
     * Builds both popups on the first call only, so the coupon adapter keeps the coupon list it
     * was given then. It then shows the mask and the list from the bottom of the screen.
     */
    private void showCouponPop() {
        if (mMaskPop == null) {
            View maskView = LayoutInflater.from(getActivity()).inflate(R.layout.course_empty_layout, null);
            mMaskPop = new PopupWindow(getActivity());
            mMaskPop.setContentView(maskView);
            mMaskPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mMaskPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            mMaskPop.setBackgroundDrawable(new ColorDrawable(0x88000000));
            mMaskPop.setOutsideTouchable(false);
            // Closing the mask also closes the coupon list if it is showing, so the list does not
            // stay open without its backdrop.
            mMaskPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mCouponPop != null && mCouponPop.isShowing()) {
                        mCouponPop.dismiss();
                    }
                }
            });
        }
        if (mCouponPop == null) {
            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.course_usercoursecoupon_layout, null, false);
            ListView mCouponListView = (ListView) customView.findViewById(R.id.coupon_lv);
            final CourseCouponAdapter mCourseCouponAdapter = new CourseCouponAdapter(courseData.getCoupons(), getActivity());
            mCouponListView.setAdapter(mCourseCouponAdapter);
            // Full width, 600 pixels tall, and focusable, so it takes input while it is open.
            mCouponPop = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, 600, true);
            mCouponPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mCouponPop.setOutsideTouchable(false);
            // Closing the list also closes the mask. The isShowing checks in both listeners stop
            // each dismiss from calling the other once it is already closed.
            mCouponPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mMaskPop.isShowing()) {
                        mMaskPop.dismiss();
                    }
                }
            });
            mCouponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final CourseCouponData item = (CourseCouponData) parent.getItemAtPosition(position);
                    // Only coupons with received 0 send a claim request; tapping a claimed coupon
                    // does nothing.
                    if (item.getReceived() == 0) {
                        showLoadDiaLog("领取中...");
                        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class).drawCoupon(item.getId()), new BaseObserver<Result>(AppUtils.getContext()) {
                            @Override
                            public void onSuccess(Result t) {
                                // Marks the item claimed in place and redraws the list, so a
                                // second tap sends no new request; the loading dialog is hidden on
                                // success and on failure.
                                item.setReceived(1);
                                mCourseCouponAdapter.notifyDataSetChanged();
                                hidLoadDiaLog();
                            }

                            @Override
                            public void onFail(ApiException e) {
                                showShortToast(e.getMessage());
                                hidLoadDiaLog();
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                        });
                    }
                }
            });
        }
        // The mask is shown first and the list is then anchored to the mask's view, so the list
        // sits above the dimmed layer.
        mMaskPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        mCouponPop.showAtLocation(mMaskPop.getContentView(), Gravity.BOTTOM, 0, 0);
    }
}
