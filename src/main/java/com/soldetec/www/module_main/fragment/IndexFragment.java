/*
 * Home tab page that loads a banner carousel, a grid of course categories, category
 * recommendations and a course recommendation list, and routes taps on them to course, list and
 * web pages. onCreateViewLazy builds the views, backing lists and adapters, then asks
 * IndexItemPresenter for four data sets. The presenter answers through the Success view callbacks,
 * which refill the lists in place and refresh the adapters. The adapters report taps to
 * onClickClassifyCallback, onClickCourseCallback and onClickMoreCallback, which share the category
 * tree kept in mClassifyListData. Bus subscriptions live in one CompositeDisposable that is
 * cleared when the lazy view is destroyed.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.CourseRecommendAdapter;
import com.soldetec.www.module_main.adapter.IndexCourseClassifyAdapter;
import com.soldetec.www.module_main.adapter.IndexCourseClassifyRecomAdapter;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.ClassifyRecommendItemBean;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.bean.CourseRecommendItemBean;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.soldetec.www.module_main.bean.SpecialData;
import com.soldetec.www.module_main.bean.TeacherListData;
import com.soldetec.www.module_main.bean.UserBean;
import com.soldetec.www.module_main.call.IndexRecommendCallback;
import com.soldetec.www.module_main.loader.GlideImageLoader;
import com.soldetec.www.module_main.mvp.contranct.IndexItemContranct;
import com.soldetec.www.module_main.mvp.presenter.IndexItemPresenter;
import com.soldetec.www.module_main.ui.CourseListActivity;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.IndexTopClassflyData;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.webview.WebManager;
import com.wb.baselib.webview.WebViewCallback;
import com.wb.baselib.webview.WebViewClient;
import com.wb.rxbus.taskBean.RxFragmentBackBean;
import com.wb.rxbus.taskBean.RxMessageBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the click callback handed to every list adapter, so all
 * taps arrive at the three on*Callback methods further down.
 */
public class IndexFragment extends MvpFragment<IndexItemPresenter>
        implements IndexItemContranct.IndexItemView,
        IndexRecommendCallback.IClassifyCallback,
        IndexRecommendCallback.ICourseClickCallback,
        IndexRecommendCallback.IRecommentMoreCallback {
    private Banner mBanner;
    private ScrollView    scroll_root;
    private MyGrideView   mClassifyGrid;
    private MyListView mClassifyRecoView;
    private MyListView mCourseRecoView;
    private ImageView mAllImg;
    private ImageView m1v1Img;
    private CourseRecommendAdapter  courseAdapter;
    private IndexCourseClassifyRecomAdapter classifyAdapter;
    /**
     * Category tree from the last non-empty top-category response; findClassifyID walks it, and
     * both click paths send it as JSON to CourseListActivity.
     */
    private List<IndexTopClassflyData>        mClassifyListData;
    /**
     * Shared with the adapter built in onCreateViewLazy, so it is refilled with clear/addAll
     * rather than replaced, keeping the adapter on the same list object.
     */
    private List<ClassifyRecommendItemBean> mClassifyRecoListData;
    /**
     * Flat list of courses gathered from every recommendation group; it is also the course
     * adapter's backing list, so it is only mutated in place.
     */
    private List<CourseItemListData>        mCourseRecoListData;
    private List<BannerData>                indexBannerDataList;
    private List<SpecialData> indexSpecialDataList;
    @Override
    protected IndexItemPresenter onCreatePresenter() {
        // Passes this fragment as the view so the presenter's results come back through the
        // Success callbacks below.
        return new IndexItemPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_index_layout);
        mBanner = (Banner) getViewById(R.id.index_top_tb);
        mClassifyGrid = (MyGrideView) getViewById(R.id.classify_grid);
        mClassifyRecoView = (MyListView) getViewById(R.id.classify_recom_list);
        mCourseRecoView = (MyListView) getViewById(R.id.course_recom_list);
        scroll_root = (ScrollView) getViewById(R.id.scroll_root);
        mCourseRecoView.setDivider(null);
        mClassifyRecoView.setDivider(null);
        indexSpecialDataList = new ArrayList<>();
        indexBannerDataList = new ArrayList<>();
        mClassifyListData = new ArrayList<>();
        mClassifyRecoListData = new ArrayList<>();
        mCourseRecoListData = new ArrayList<>();
        // Stays hidden until SuccessBannser receives a non-empty list, so a null or empty banner
        // response leaves the carousel out of the layout.
        mBanner.setVisibility(View.GONE);
        setListener();
        // Both subscriptions are kept by this fragment alone, so onDestroyViewLazy releases them
        // and no other page's.
        mBusSubscriptions.add(RxBus.getIntanceBus().doSubscribe(RxMessageBean.class,
                new Consumer<RxMessageBean>() {
                    @Override
                    public void accept(RxMessageBean event) throws Exception {
                        event.getMessageType();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable o) throws Exception {

                    }
                }));
        // Adapters are created after their backing lists exist and before the presenter requests
        // below, because the Success callbacks refresh them; this fragment is passed twice as the
        // course adapter's callbacks and three times as the classify adapter's.
        courseAdapter = new CourseRecommendAdapter(mCourseRecoListData, getActivity(), this, this);
        classifyAdapter = new IndexCourseClassifyRecomAdapter(mClassifyRecoListData, getActivity(), this, this, this);
        mCourseRecoView.setAdapter(courseAdapter);
        // The four requests are independent, and each section is filled by its own callback in
        // whatever order the responses arrive.
        mPresenter.getIndexBanner("2","1");
        mPresenter.getIndexTopClassFly("0");
        mPresenter.getClassifyRecommend();
        mPresenter.getCourseRecommend("1", 1);
        mBusSubscriptions.add(RxBus.getIntanceBus().doSubscribe(RxFragmentBackBean.class,
                new Consumer<RxFragmentBackBean>() {
                    @Override
                    public void accept(RxFragmentBackBean event) throws Exception {
                        String toFragment = event.mToTag; //去哪个 Activity
                        String subFragment = event.mSubFragment; //Activity 中哪个 Fragment
                        // Only a back event addressed to the Home screen's Index tab reacts;
                        // equals is called on the bean's fields, so both must be non-null.
                        if (toFragment.equals("Home") && subFragment.equals("Index")) {
                            IndexFragment.this.onFragmentStartLazy();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable o) throws Exception {

                    }
                }));
    }

    private final CompositeDisposable mBusSubscriptions = new CompositeDisposable();

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // clear() disposes the held subscriptions but leaves the composite usable, so a recreated
        // lazy view can add new ones to this same final field.
        mBusSubscriptions.clear();
    }

    @Override
    public void SuccessIndexData(IndexBean bannerData) {

    }

    @Override
    public void SuccessIndexItemData(List<IndexCourseListData> indexCourseListData) {

    }

    @Override
    public void SuccessSpecial(List<SpecialData> specialData) {
        // Null or empty results return early, leaving the section as it was.
        if (specialData == null || specialData.size() == 0) return;
        classFlyView(specialData);
    }

    @Override
    public void SuccessBannser(List<BannerData> bannerData) {
        if (bannerData == null || bannerData.size() == 0) return;
        classBannerView(bannerData);
    }

    @Override
    public void SuccessIndexTopClassfly(List<IndexTopClassflyData> typeList) {
        // An empty category response returns before clearing, so the previous tree and the cached
        // copy are both kept.
        if (typeList == null || typeList.size() == 0) return;
        mClassifyListData.clear();
        mClassifyListData.addAll(typeList);
        classFillView(typeList);

        //保存课程分类
        String json = new Gson().toJson(typeList);
        // The JSON of the full tree is stored in shared preferences under COURSE_CLASSIFY as both
        // file and key, overwriting the copy saved by the previous non-empty response.
        SharedPrefsUtil.putValue(getActivity(), "COURSE_CLASSIFY", "COURSE_CLASSIFY", json);

    }

    @Override
    public void SuccessTeacher(List<TeacherListData> teacherListData) {
        if (teacherListData == null || teacherListData.size() == 0) return;
        teacherListView(teacherListData);
    }

    @Override
    public void SuccessClassifyRecom(List<ClassifyRecommendItemBean> listData) {
        mClassifyRecoListData.clear();
        mClassifyRecoListData.addAll(listData);
        // Setting the adapter after the list is filled makes the list view read every row; unlike
        // the course list, this view has no adapter until the first response.
        mClassifyRecoView.setAdapter(classifyAdapter);
    }

    @Override
    public void SuccessCourseRecommend(List<CourseRecommendItemBean> listData) {
        mCourseRecoListData.clear();
        // Every group contributes its whole course list and the grouping is dropped; e.g. groups
        // holding 3 and 2 courses give five rows.
        for (CourseRecommendItemBean courseItem : listData) {
            mCourseRecoListData.addAll(courseItem.getCourse());
        }
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void LoadMore(boolean isMore) {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void ShowLoadView() {
        // Routes the default loading indicator through showLoadV so both paths show the same
        // dialog.
        showLoadV("请稍等...");
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onFragmentStartLazy() {
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    //绑定banner
    private void classBannerView(final List<BannerData> bannerData) {
        // The field keeps a copy of the banners, while the click listener reads the list captured
        // by this call.
        indexBannerDataList.clear();
        indexBannerDataList.addAll(bannerData);
        // Reached only with a non-empty list, so the carousel is made visible only when it has
        // images to rotate.
        mBanner.setVisibility(View.VISIBLE);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(bannerData);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions are treated as 1-based here, so a tap reporting position 1 opens the
                // first element of bannerData.
                String jumpLink = bannerData.get(position - 1).getLink();
                // A banner without a link only shows a toast and opens nothing.
                if (jumpLink == null || jumpLink.isEmpty()) {
                    showLongToast("没有链接");
                    return;
                }
                // Links containing starGoAbroad are opened as given, with the user's id and token
                // appended as query parameters.
                if (jumpLink.indexOf("starGoAbroad") >= 0) {
                    String uid = "";
                    String token = "";
                    // With no logged-in user, uid and token stay empty and the parameters are
                    // appended with empty values.
                    if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
                        uid = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid();
                        token = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken();
                    }
                    // Picks the separator so the new pair joins the query: no '?' adds '?', a link
                    // ending in '?' or '&' adds nothing, any other query adds '&'; e.g. page?a=1
                    // becomes page?a=1&per_id=...&token=....
                    if(jumpLink.indexOf("?")<0){
                        jumpLink+="?";
                    }else if(!jumpLink.endsWith("?")&&!jumpLink.endsWith("&")){
                        jumpLink+="&";
                    }
                    jumpLink += "per_id=" + uid + "&token=" + token;
                    WebManager
                            .build(getActivity())
                            .openWeb(jumpLink, "");
                } else {
                    String url = "";
                    // Other links keep only their query text, re-attached to a fixed activity
                    // page; splitting on '?' carries over just the text between the first and
                    // second '?', and a link without '?' opens the page with an empty query.
                    String[] split = jumpLink.split("\\?");
                    if(split.length>1){
                        url="http://h5.site.example/outside/active.html?"+split[1];
                    }else{
                        url="http://h5.site.example/outside/active.html?";
                    }

                    // The mid call pairs the page pattern detailspage?id= with the script call
                    // ceshi(); when the web view reports closing with a course id, the callback
                    // navigates to /course/info with that id.
                    WebManager
                            .build(getActivity())
                            .addMidCall(new WebViewClient.MidCall("detailspage?id=", "ceshi()"), new WebViewCallback.WebCallback() {
                                @Override
                                public void onWebClose(String url, String title, String courseId) {
                                    ARouter.getInstance().build("/course/info").withString("course_id", courseId + "").navigation();
                                }
                            })
                            .openWeb(url, "");
                }
            }
        });
    }

    //设置快速选择课程分类
    private void classFillView(List<IndexTopClassflyData> list) {
        // At most the first eight categories are shown, then two local entries are appended, so
        // the grid holds at most ten cells; e.g. twelve categories give eight plus 1V1 and 全部.
        List<IndexTopClassflyData> mList = new ArrayList<>();
        if (list.size() > 8) {
            mList.addAll(list.subList(0, 8));
        } else {
            mList.addAll(list);
        }
        // Both local entries use id "0" and differ only in localType 1 and 2; they are not added
        // to mClassifyListData, so findClassifyID never sees them.
        IndexTopClassflyData teacher = new IndexTopClassflyData();
        teacher.setTitle("1V1");
        teacher.setLocalType(1);
        teacher.setId("0");
        mList.add(teacher);
        IndexTopClassflyData all = new IndexTopClassflyData();
        all.setTitle("全部");
        all.setLocalType(2);
        all.setId("0");
        mList.add(all);
        // A new adapter is built on every response and replaces the grid's previous one.
        IndexCourseClassifyAdapter mAdapter = new IndexCourseClassifyAdapter(mList, getActivity(), this);
        mClassifyGrid.setAdapter(mAdapter);

    }

    //设置专项课程
    private void classFlyView(List<SpecialData> specialData) {
    }

    //设置教师列表
    private void teacherListView(final List<TeacherListData> teacherListData) {
    }

    private void getHasNewMessageData(){
        // Logged-out users skip the request; on success the result is ignored, and only a failure
        // shows up, as a short toast.
        if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
            return;
        }
        Observable<Result> observable = HttpManager.newInstance().getService(MainApiService.class)
                .getHasNewMessage();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onFail(ApiException e) {
                showShortToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
    private void getUser1v1Data(){
        // A logged-out user goes straight to the 1v1 application page without any request.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            //跳转申请1v1
            ARouter.getInstance().build("/main/apply1v1").navigation();
        }else{
            //判断是否已经安排1v1
            Observable<Result<UserBean>> observable = HttpManager.newInstance().getService(MainApiService.class)
                .getAccount(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
            // The account is fetched by the stored uid to learn whether a 1v1 has been arranged.
            HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<UserBean>>(AppUtils.getContext()) {

                @Override
                public void onFail(ApiException e) {
                    // Hides any loading dialog and shows the server's error message.
                    hidLoadDiaLog();
                    showShortToast(e.getMessage());
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onSuccess(Result<UserBean> userDeatialData) {
                    // 用户个人信息
                    if (userDeatialData.getData() == null) {
                        // A response without data shows a busy message and leads nowhere.
                        showShortToast("服务器繁忙，请稍后尝试！");
                    } else {
                        //保存用户信息
                        onGetUserInfo(userDeatialData.getData());
                        // The account is saved before routing, so later reads of the login info
                        // see it; a value of 1 opens the course list with type 5, and any other
                        // value opens the application page.
                        if (userDeatialData.getData().get1v1Arrange() == 1) {
                            ARouter.getInstance().build("/main/courselist")
                            .withInt("type", 5)
                            .navigation();
                        } else {
                        //跳转申请1v1
                            ARouter.getInstance().build("/main/apply1v1").navigation();
                        }
                    }
                }
            });
        }
    }
    private void onGetUserInfo(UserBean bean){
        // Copies the account fields into a new UserLoginBean and saves it, replacing the login
        // info that getUserLoginInfo returns elsewhere in this class; numeric fields become
        // strings by concatenation with an empty string.
        UserLoginBean mUserInfo = new UserLoginBean();
        mUserInfo.setUid(bean.getId() + "");
        mUserInfo.setUserAval(bean.getAvatar());
        mUserInfo.setUserBri(bean.getBirthday());
        mUserInfo.setUserPhone(bean.getMobile());
        mUserInfo.setUserSex(bean.getSex() + "");
        mUserInfo.setUserToken(bean.getRemember_token());
        mUserInfo.setUserAcc(bean.getStatus()+"");
        mUserInfo.setUserNiceName(bean.getUser_nickname());
        mUserInfo.setUserExt(bean.getSignature());
        mUserInfo.setUserPwd(bean.getId() + "");
        //用户完善资料--------------------------------
        mUserInfo.setUserAge(bean.getAge());
        mUserInfo.setUserRealName(bean.getReal_name());
        mUserInfo.setClassify_name(bean.getClassify_name());
        mUserInfo.setUserLevel(bean.getLevel());
        mUserInfo.setUserSchool(bean.getSchool());
        mUserInfo.setUserGrade(bean.getGrade());
        //家长信息-----------------------------------------
        mUserInfo.setEmergency_name(bean.getEmergency_name());
        mUserInfo.setEmergency_mobile(bean.getEmergency_mobile());
        mUserInfo.setUserAddress(bean.getAddress());
        //--------------------------------------------------
        mUserInfo.setIs_1v1(bean.getIs_1v1());
        mUserInfo.setCourse_1v1(bean.getCourse_1v1());
        mUserInfo.setStarCoin(bean.getStarCoin());
        mUserInfo.setStarLight(bean.getStarLight());
        mUserInfo.setWxOpenID(bean.getWx_openid());
        mUserInfo.setQQOpenID(bean.getQq_openid());
        //------------------------------------------------------
        mUserInfo.setGoal(bean.getGoal());
        mUserInfo.setLanguage(bean.getLanguage());

        mUserInfo.setUserName(bean.getUser_name());
        //保存本地----------------------------------------------
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(mUserInfo);
    }

    @Override
    public void onClickClassifyCallback(Integer classifyID, Integer classifyType) {
        // Positive types come from the local grid entries: type 1 starts the 1v1 flow, and any
        // other positive type re-enters this method with ID 0 and type 0, which takes the plain
        // category path below.
        if(classifyType>0){
            if(classifyType==1){
                getUser1v1Data();
            }else{
                onClickClassifyCallback(0, 0);
            }
            return;
        }
        //点击分类查看课程
        List<String> specClassifyIds = findClassifyID(mClassifyListData, classifyID);
        // findClassifyID returns an empty list, never null, when nothing matches, so the course
        // list opens even with no matched ids; the id path is joined by StrUtils and sent with the
        // JSON of the whole tree.
        if (specClassifyIds != null) {
            String json = new Gson().toJson(mClassifyListData);
            ToActivityUtil.newInsance().toNextActivity(getActivity(),CourseListActivity.class,
                    new String[][]{{"specClassify", StrUtils.getInstance().ListToString(specClassifyIds), ""},
                            {"classifyList",json,""}});
        }

    }

    /**
     * Depth-first search returning the chain of ids that leads to the first item whose id equals
     * classifyID, top level first; e.g. for A (id 3) with child B (id 7), searching 7 yields [3,
     * 7], and an id that is absent yields an empty list.
     */
    private List<String> findClassifyID(List<IndexTopClassflyData> data, Integer classifyID){
        List<String> specClassifyIds = new ArrayList<>();
        for (IndexTopClassflyData item : data) {
            // Ids are stored as strings, so the Integer is converted with toString before
            // comparing.
            if (item.getId().equals(classifyID.toString())) {
                specClassifyIds.add(item.getId());
                break;
            }else{
                if(item.getChildren()!=null&&item.getChildren().size()>0){
                    List<String> list = findClassifyID(item.getChildren(), classifyID);
                    // A non-empty result from a subtree means the match lies below this item, so
                    // its id is put ahead of the subtree's ids and the search stops; an empty
                    // result moves on to the next sibling.
                    if(list.size()>0){
                        specClassifyIds.add(item.getId());
                        specClassifyIds.addAll(list);
                        break;
                    }

                }
            }
        }
        return specClassifyIds;
    }
    @Override
    public void onClickCourseCallback(Integer courseID) {
        // The course id is sent as a string extra under course_id, the same key the banner's web
        // callback uses.
        ARouter.getInstance().build("/course/info").withString("course_id", courseID + "").navigation();

    }

    @Override
    public void onClickMoreCallback(Integer more, Integer classifyID, Integer position) {
        // more == 1 opens the full course list flagged as hot recommendations; any other value
        // means a category recommendation row was tapped.
        if (more == 1) {
            //跳转课程列表
            String json = new Gson().toJson(mClassifyListData);
            ToActivityUtil.newInsance().toNextActivity(getActivity(),CourseListActivity.class,
                    new String[][]{{"hotReco", "1", ""},
                            {"classifyList", json, ""}});
        } else {
            //查看分类课程
            ClassifyRecommendItemBean item = mClassifyRecoListData.get(position);
            // The row at position must still carry the reported ID; if they differ, the click is
            // ignored.
            if (item.getID() != classifyID) {
                return;
            }
            // Continues as a plain category tap (type 0) with the row's classify id, so the tree
            // search above builds the id path.
            onClickClassifyCallback(item.getClassifyID(), 0);

        }
    }

}
