/*
 * Drives a course detail screen as a ListView with four fixed rows: position 0 is the header
 * (preview video, title, category, difficulty stars, favourite toggle, help/gift/discount bottom
 * sheets), 1 is the intro web page plus teacher list, 2 is the outline label and 3 is the comment
 * list. Every row reads the shared courseInfoBean when bound and again when clicked, so freshData
 * swaps the data the next bind and the next tap see. The adapter also owns one coupon list that
 * the discount sheet's CourseCouponAdapter displays, and freshData refills it so an open sheet
 * updates in place. Host actions go out through CourseInfoCall: favourite taps, plus a refresh
 * when the coupon sheet closes or a claim succeeds.
 */
package com.soldetec.www.module_course.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.soldetec.www.common_coorinator.bean.TeacherBean;
import com.soldetec.www.module_main.view.MyRatingBar;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.CourseCouponData;
import com.soldetec.www.module_course.bean.CourseInfoBean;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_usering.view.MyExpandableListView;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.view.MyListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情adapter
 *
 */
public class CourseInfoAdapter extends BaseAdapter {
    /**
     * Whole detail payload; listeners read this field at tap time rather than a captured copy, so
     * after freshData a tap on an old row acts on the new bean.
     */
    private CourseInfoBean courseInfoBean;
    private List<TeacherBean> teacherBeanList;
    /**
     * True when info's is_buy is nonzero (1 gives true, 0 gives false); the constructor and
     * freshData derive it, and userPay overwrites it directly.
     */
    private boolean isBuy = false;
    /**
     * A single list instance owned here and handed to each CourseCouponAdapter, so clear/addAll on
     * it changes what an open coupon sheet shows once that adapter is notified.
     */
    private List<CourseCouponData> courseCouponDataList;
    private Context mContext;
    /**
     * May be null; every use checks for null and returns without doing anything, so callbacks only
     * start working after setmCall.
     */
    private CourseInfoCall mCall;
    TeacherListAdapter mAdapter = null;
    /**
     * Null until the discount row is first tapped, then replaced by a new adapter on each tap;
     * freshData only notifies it when it exists.
     */
    CourseCouponAdapter mCourseCouponAdapter = null;

    /**
     * A null bean or null info leaves isBuy false; the coupon list starts empty and is filled by
     * freshData or by opening the discount sheet.
     */
    public CourseInfoAdapter(CourseInfoBean courseInfoBean, Context mContext) {
        this.courseInfoBean = courseInfoBean;
        if (courseInfoBean != null) {
            if (courseInfoBean.getInfo() != null) {
                isBuy = courseInfoBean.getInfo().getIs_buy() != 0;
            }
        }
        this.mContext = mContext;
        this.courseCouponDataList = new ArrayList<>();
    }


    /**
     * Must be called before the user interacts for favourite taps, sheet-dismiss refreshes and
     * coupon-claim refreshes to reach the host.
     */
    public void setmCall(CourseInfoCall mCall) {
        this.mCall = mCall;
    }

    //刷新数据
    public void freshData(CourseInfoBean courseInfoBean) {
        // Replaces the bean first so the notifyDataSetChanged at the end rebinds all four rows
        // against the new data.
        this.courseInfoBean = courseInfoBean;
        if (courseInfoBean != null) {
            if (courseInfoBean.getInfo() != null) {
                isBuy = courseInfoBean.getInfo().getIs_buy() != 0;
            }
        }
        // Coupons are only replaced when the new list is non-empty; a null or empty list keeps the
        // previous coupons rather than clearing them.
        if (courseInfoBean.getCoupon_list() != null && courseInfoBean.getCoupon_list().size() > 0) {
            courseCouponDataList.clear();
            courseCouponDataList.addAll(courseInfoBean.getCoupon_list());
            if (mCourseCouponAdapter != null) {
                // Refreshes a coupon sheet that may still be open, e.g. after a claim changes a
                // coupon's received state.
                mCourseCouponAdapter.notifyDataSetChanged();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 用户付款
     *
     * @param isBy
     */
    public void userPay(boolean isBy) {
        // Only updates the flag; no notifyDataSetChanged follows, so rows on screen are not
        // redrawn by this call.
        this.isBuy = isBy;
    }

    /**
     * 设置收藏图片
     */
    public void setCollectImage(int isCollect) {
        // Requires a bean with non-null info; writing is_collect into the info lets row 0 pick the
        // filled or empty favourite icon on the rebind that follows.
        courseInfoBean.getInfo().setIs_collect(isCollect);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always four rows, one per section, whatever the data holds; rows with no bean or info
        // still inflate their layout.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item objects; everything is read from courseInfoBean.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the convertView handed to a getXView method
        // always came from the same row kind and its tag can be cast to that row's holder.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of distinct types 0..3, since ListView requires every view
        // type to be below this count.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Dispatches on type, which equals position, to the builder for that section.
        if (getItemViewType(position) == 0) {
            return getOneView(position, convertView);
        } else if (getItemViewType(position) == 1) {
            return getTwoView(position, convertView);
        } else if (getItemViewType(position) == 2) {
            return getThreeView(position, convertView);
        } else if (getItemViewType(position) == 3) {
            return getFourView(position, convertView);
        }
        // Reached only for positions outside 0..3, which getCount never produces.
        return null;
    }

    //类型一
    public View getOneView(int position, final View convertView) {
        // Holder pattern: on first use the row is inflated and its views are looked up once and
        // cached in the tag; recycled views reuse the cached holder and are only rebound.
        View view = convertView;
        final MyOneHolder myOneHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_courseinfo, null);
            myOneHolder = new MyOneHolder();
            myOneHolder.jzVideoPlayerStandard = view.findViewById(R.id.videoplayer);
            myOneHolder.title_tv = view.findViewById(R.id.title_tv);
            myOneHolder.course_type_tv = view.findViewById(R.id.course_type_tv);
            myOneHolder.pfxx_rb = view.findViewById(R.id.pfxx_rb);
            myOneHolder.collect_tv = view.findViewById(R.id.collect_tv);
            myOneHolder.time_tv = view.findViewById(R.id.time_tv);
            myOneHolder.fuli_tv = view.findViewById(R.id.fuli_tv);
            myOneHolder.refund_rel = view.findViewById(R.id.refund_rel);
            myOneHolder.refund_tv = view.findViewById(R.id.refund_tv);
            myOneHolder.gift_rel = view.findViewById(R.id.gift_rel);
            myOneHolder.gift_tv = view.findViewById(R.id.gift_tv);
            myOneHolder.discount_rel = view.findViewById(R.id.discount_rel);
            myOneHolder.discount_tv = view.findViewById(R.id.discount_tv);
            myOneHolder.quan_count_tv = view.findViewById(R.id.quan_count_tv);
            myOneHolder.mImageView = view.findViewById(R.id.imageview);
            view.setTag(myOneHolder);
        } else {
            myOneHolder = (MyOneHolder) view.getTag();
        }
        // With no bean or info the inflated layout is returned unbound and no click listeners are
        // attached.
        if (courseInfoBean != null) {
            if (courseInfoBean.getInfo() != null) {
                // The video is set up only when a cover video URL exists; otherwise the player
                // keeps whatever it had.
                if (!TextUtils.isEmpty(courseInfoBean.getInfo().getCover_video())) {
                    myOneHolder.jzVideoPlayerStandard.setUp(courseInfoBean.getInfo().getCover_video(), "");
                }
                // The course cover becomes the player's thumbnail, with list_qst as placeholder,
                // center-cropped to fill the frame.
                if (!TextUtils.isEmpty(courseInfoBean.getInfo().getCourse_cover())) {
                    //课程预览图
                    GlideManager.getInstance().setCommonPhoto(myOneHolder
                                    .jzVideoPlayerStandard.thumbImageView,
                            R.drawable.list_qst, mContext,
                            courseInfoBean.getInfo().getCourse_cover(), true
                    );
                    myOneHolder.jzVideoPlayerStandard.thumbImageView.setScaleType(ImageView
                            .ScaleType.CENTER_CROP);
                }
                myOneHolder.title_tv.setText(courseInfoBean.getInfo().getTitle());
                // The first-level classify title goes through StrUtils before display.
                myOneHolder.course_type_tv.setText(StrUtils.getInstance().getClassifyStr(courseInfoBean.getInfo().getFirst_classify().getTitle()));
                myOneHolder.pfxx_rb.setClickable(false);
                // Difficulty is a string that must parse as a float or parseFloat throws; e.g.
                // "3.5" sets 3.5 stars. setClickable(false) keeps the rating display-only.
                myOneHolder.pfxx_rb.setStar(Float.parseFloat(courseInfoBean.getInfo().getDifficulty()));
                // Only type "4" writes the permanent-validity text; for other types time_tv keeps
                // the layout's text or a recycled row's text.
                if (courseInfoBean.getInfo().getType().equals("4")) {
                    myOneHolder.time_tv.setText("有效期:永久");
                }
                //收藏显示
                myOneHolder.collect_tv.setCompoundDrawablesWithIntrinsicBounds(courseInfoBean.getInfo().getIs_collect() == 0 ? R.drawable.public_collection : R.drawable.public_collection_y, 0, 0, 0);
                // Sends the current is_collect value and the course id as a string; the host
                // decides the toggle, and setCollectImage can update the icon afterwards.
                myOneHolder.collect_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCall == null) {
                            return;
                        }
                        //用户收藏课程
                        mCall.userCollectCourse(courseInfoBean.getInfo().getIs_collect(), "" + courseInfoBean.getInfo().getId());
                    }
                });
                myOneHolder.refund_tv.setText(courseInfoBean.getInfo().getHelpTitle());
                // Each tap inflates a fresh sheet listing the help entries through SmAdapter and
                // shows it as a cancelable bottom sheet allowed up to full height.
                myOneHolder.refund_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View smView = LayoutInflater.from(mContext).inflate(R.layout
                                .course_sm_layout, null);
                        ListView listview = smView.findViewById(R.id.sm_lv);
                        listview.setAdapter(new SmAdapter(courseInfoBean.getInfo().getHelp
                                ().getList(), mContext));
                        final TextView close_tv = smView.findViewById(R.id.close_tv);
                        final Dialog dialog = StyledDialog.buildCustomBottomSheet(smView)
                                .setCancelable(true, true)
                                .setBottomSheetDialogMaxHeightPercent
                                        (100.0F)
                                .show();
                        close_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Exceptions from dismiss are swallowed so a close tap never
                                // crashes the screen.
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                });
                myOneHolder.gift_tv.setText("赠品");
                // Opens the same kind of bottom sheet, built from the same help list, as the help
                // row.
                myOneHolder.gift_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View giftView = LayoutInflater.from(mContext).inflate(R.layout.course_sm_layout, null);
                        ListView listview = giftView.findViewById(R.id.sm_lv);
                        listview.setAdapter(new SmAdapter(courseInfoBean.getInfo().getHelp
                                ().getList(), mContext));
                        final TextView close_tv = giftView.findViewById(R.id.close_tv);
                        final Dialog dialog = StyledDialog.buildCustomBottomSheet(giftView)
                                .setCancelable(true, true)
                                .setBottomSheetDialogMaxHeightPercent
                                        (100.0F)
                                .show();
                        close_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                });
                float percent = 0;
                // Price must parse as a float. A price of zero leaves percent at 0; otherwise it
                // is the discounted price (price times the minimum discount) over the price.
                if (Float.parseFloat(courseInfoBean.getInfo().getPrice()) != 0) {
                    percent = courseInfoBean.getInfo().getMinDiscount().floatValue();
                }
                // percent is the min discount itself, times ten and truncated: a min discount of
                // 0.85 gives (int)(8.5) = 8, shown as 8折; a price of "0" gives 0折.
                myOneHolder.discount_tv.setText("爆款直降!!限时" + (int) (percent * 10) + "折!");//限时折扣信息
                //优惠券信息
                if (courseInfoBean.getCoupon_list() != null && courseInfoBean
                        .getCoupon_list().size() > 0) {
                    // The coupon count text is only written when coupons exist, so with none the
                    // field keeps its previous text.
                    myOneHolder.quan_count_tv.setText(courseInfoBean
                            .getCoupon_list()
                            .size() + "项");
                }
                // Tapping refills the shared coupon list from the current bean, builds a new
                // CourseCouponAdapter on it, stores it in mCourseCouponAdapter so freshData can
                // notify it, and shows the list in a bottom sheet.
                myOneHolder.discount_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (courseInfoBean.getCoupon_list() != null && courseInfoBean
                                .getCoupon_list().size() > 0) {
                            courseCouponDataList.clear();
                            courseCouponDataList.addAll(courseInfoBean.getCoupon_list());
                        }
                        View alertView = LayoutInflater.from(mContext).inflate(R.layout
                                .course_usercoursecoupon_layout, null);
                        final ListView listview = alertView.findViewById(R.id.coupon_lv);
                        mCourseCouponAdapter = new CourseCouponAdapter
                                (courseCouponDataList, mContext);
                        listview.setAdapter(mCourseCouponAdapter);
                        final TextView enter_mycoupon_tv = alertView.findViewById(R.id
                                .enter_mycoupon_tv);
                        final Dialog dialog = StyledDialog.buildCustomBottomSheet(alertView)
                                .setCancelable(true, true)
                                .setBottomSheetDialogMaxHeightPercent
                                        (100.0F)
                                .show();
                        //监听对话框显示隐藏状态
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (mCall == null) {
                                    return;
                                }
                                mCall.freshData();
                            }
                        });
                        enter_mycoupon_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //进入个人优惠券页面
                                try {
                                    // Opens the personal coupon list route, then dismisses the
                                    // sheet, which also fires the refresh above.
                                    ARouter.getInstance().build("/course/couponlist"
                                    ).navigation();
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int
                                    position, long id) {
                                CourseCouponData data = (CourseCouponData)
                                        parent.getItemAtPosition(position);
                                // Only coupons with received == 0 are claimed; taps on already
                                // received coupons do nothing.
                                if (data.getReceived() == 0) {
                                    //免费领取该优惠券
                                    userGetCoupon(data.getId());
                                }
                            }
                        });
                        listview.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // When the list is scrolled to the top (cannot scroll up), the
                                // parent is allowed to intercept so dragging down moves the sheet;
                                // otherwise the list keeps the gesture to scroll. Returning false
                                // lets the list still handle the event.
                                if (!listview.canScrollVertically(-1)) {
                                    // true，则父类抢占
                                    listview.requestDisallowInterceptTouchEvent(false);
                                } else {
                                    listview.requestDisallowInterceptTouchEvent(true);
                                }
                                return false;
                            }
                        });
                    }
                });
            }
        }
        return view;
    }

    //类型二
    public View getTwoView(int position, final View convertView) {
        View view = convertView;
        MyTwoHolder myTwoHolder;
        // A recycled row whose holder has no WebView was built before info was available; if info
        // is now present it is discarded and inflated again. The cast relies on this view type
        // always carrying a MyTwoHolder tag.
        if (view != null && ((MyTwoHolder) view.getTag()).course_wb == null
                && courseInfoBean != null && courseInfoBean.getInfo() != null) {
            view = null;
        }
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_coursedetail,
                    null);
            myTwoHolder = new MyTwoHolder();
            // If the bean or its info is null at inflation, the holder fields stay null. Such a
            // row is inflated again once the info is present.
            if (courseInfoBean != null) {
                if (courseInfoBean.getInfo() != null) {
                    myTwoHolder.course_wb = view.findViewById(R.id.course_wb);
                    // Loads the intro page, passing the course id as a query parameter.
                    myTwoHolder.course_wb.loadUrl("http://h5.course-site.example/outside/intro.html?basis_id=" + courseInfoBean.getInfo().getId());
                    myTwoHolder.course_wb.setWebViewClient(new WebViewClient());
                    myTwoHolder.course_wb.setWebChromeClient(new WebChromeClient());
                    WebSettings webSettings = myTwoHolder.course_wb.getSettings();
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setAppCacheEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setLoadsImagesAutomatically(true);
                    webSettings.setAllowFileAccess(false);
                    webSettings.setAllowFileAccessFromFileURLs(false);
                    webSettings.setAllowUniversalAccessFromFileURLs(false);
                    webSettings.setMediaPlaybackRequiresUserGesture(false);
                    // With LOAD_NO_CACHE the intro page is always fetched from the network instead
                    // of the cache.
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webSettings.setDefaultTextEncodingName("utf-8");
                    //设置是否支持缩放
                    webSettings.setSupportZoom(true);
                    //显示缩放按钮
                    webSettings.setBuiltInZoomControls(true);
                    //隐藏原生的缩放控件
                    webSettings.setDisplayZoomControls(false);
                    // Every link is loaded inside this same WebView, and returning true stops the
                    // system from handing it to another app.
                    myTwoHolder.course_wb.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            Log.e("url", url);
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    myTwoHolder.title_tv = view.findViewById(R.id.title_tv);
                    myTwoHolder.teacherlist_mlv = view.findViewById(R.id.teacherlist_mlv);
                    myTwoHolder.teacherlist_mlv.setDivider(null);
                    myTwoHolder.teacherlist_mlv.setOnItemClickListener(new AdapterView
                            .OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            // A teacher tap opens the teacher info route with the teacher_id
                            // passed as a string extra.
                            TeacherBean teacherBean = (TeacherBean) parent.getItemAtPosition
                                    (position);
                            ARouter.getInstance().build("/course/teacherinfo")
                                    .withString("teacherId", teacherBean.getTeacher_id()
                                            + "").navigation();
                        }
                    });
                }
            }
            view.setTag(myTwoHolder);
        } else {
            // A reused row is returned as-is: the web page and teacher list keep what they had, so
            // later data changes reach this row only through the re-inflation check above.
            myTwoHolder = (MyTwoHolder) view.getTag();
        }
        return view;
    }

    //类型三
    public View getThreeView(int position, View convertView) {
        View view = convertView;
        MyThreeHolder myThreeHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_courseout,
                    null);
            myThreeHolder = new MyThreeHolder();
            myThreeHolder.course_total_tv = view.findViewById(R.id.course_total_tv);
            myThreeHolder.myExpandableListView = view.findViewById(R.id.course_exl);
            view.setTag(myThreeHolder);
        } else {
            myThreeHolder = (MyThreeHolder) view.getTag();
        }
        // Types "1", "3" and "5" label the section as a live outline; any other type, e.g. "2",
        // labels it as a recorded outline.
        if (courseInfoBean != null) {
            if (courseInfoBean.getInfo() != null) {
                if (courseInfoBean.getInfo().getType().equals("1") ||
                        courseInfoBean.getInfo().getType().equals("3")
                        || courseInfoBean.getInfo().getType().equals("5")) {
                    myThreeHolder.course_total_tv.setText("直播大纲");
                } else {
                    myThreeHolder.course_total_tv.setText("录播大纲");
                }
            }
        }
        return view;
    }

    //类型四
    public View getFourView(int position, View convertView) {
        View view = convertView;
        MyFourHolder myFourHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_comment,
                    null);
            myFourHolder = new MyFourHolder();
            myFourHolder.comment_total_tv = view.findViewById(R.id.comment_total_tv);
            myFourHolder.myListView = view.findViewById(R.id.course_lv);
            myFourHolder.empt_tv = view.findViewById(R.id.empt_tv);
            view.setTag(myFourHolder);
        } else {
            myFourHolder = (MyFourHolder) view.getTag();
        }
        if (courseInfoBean != null) {
            if (courseInfoBean.getInfo() != null) {
                // Every bind builds a new CommentAdapter over the comment data, so getComment()
                // must not be null once info is present. The empty view takes over when the
                // adapter has no items.
                CommentAdapter adapter=new CommentAdapter(courseInfoBean.getComment().getData(),mContext);
                myFourHolder.myListView.setAdapter(adapter);
                myFourHolder.myListView.setEmptyView(myFourHolder.empt_tv);
                myFourHolder.myListView.setDivider(null);
            }
        }
        return view;
    }

    /**
     * Caches the header row's views so rebinding a recycled row needs no findViewById calls.
     */
    class MyOneHolder {
        private JzvdStd jzVideoPlayerStandard;
        private TextView title_tv;
        private TextView course_type_tv;
        private MyRatingBar pfxx_rb;
        private TextView collect_tv;
        private TextView time_tv;
        private TextView fuli_tv;
        private RelativeLayout refund_rel;
        private TextView refund_tv;
        private RelativeLayout gift_rel;
        private TextView gift_tv;
        private RelativeLayout discount_rel;
        private TextView discount_tv;
        private TextView quan_count_tv;
        private ImageView mImageView;
    }

    /**
     * Fields stay null when the row was inflated before info existed; getTwoView uses a null
     * course_wb as the cue to inflate again.
     */
    class MyTwoHolder {
        private WebView course_wb;
        private TextView title_tv;
        private MyListView teacherlist_mlv;//老师列表
    }

    class MyThreeHolder {
        private TextView course_total_tv;
        private MyExpandableListView myExpandableListView;
    }

    class MyFourHolder {
        private TextView comment_total_tv;
        private MyListView myListView;
        private TextView empt_tv;
    }


    //课程相关接口
    public interface CourseInfoCall {
        //课程详细数据刷新接口
        void freshData();

        //获取token接口
        void getBjyToken(String token, boolean isLive, CourseInfoChildData mData);

        //用户收藏课程接口
        void userCollectCourse(int is_collect, String course_id);
    }

    /**
     * 用户领取优惠券
     *
     * @param couponId
     */
    private void userGetCoupon(int couponId) {
        // The loading dialog is shown before the request and dismissed in both onSuccess and
        // onFail.
        final Dialog lodingdialog = StyledDialog.buildLoading
                ("请稍后").show();
        // Claims the coupon whose id is sent as a string; the observer is built with the
        // application context.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance()
                        .getService(CourseApiService.class).userUseCoupon("" + couponId),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result result) {
                        lodingdialog.dismiss();
                        if (result == null) {
                            // A null result shows a server-busy toast, and no refresh is
                            // requested.
                            Toast.makeText(mContext, "服务器繁忙，请稍后尝试！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Status 200 shows the server message and asks the host to refresh,
                            // which through freshData can update the open coupon sheet; any other
                            // status shows the message only.
                            if (result.getStatus() == 200) {
                                Toast.makeText(mContext, result.getMsg(), Toast
                                        .LENGTH_SHORT).show();
                                if (mCall == null) {
                                    return;
                                }
                                mCall.freshData();
                            } else {
                                Toast.makeText(mContext, result.getMsg(), Toast
                                        .LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure the exception's message is shown and no refresh is requested.
                        lodingdialog.dismiss();
                        Toast.makeText(mContext, e.message, Toast
                                .LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
