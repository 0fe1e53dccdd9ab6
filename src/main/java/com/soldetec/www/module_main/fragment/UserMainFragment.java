package com.soldetec.www.module_main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.UserListAdapter;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.AccountBean;
import com.soldetec.www.module_main.bean.UserBean;
import com.soldetec.www.module_main.bean.UserMainBean;
import com.soldetec.www.module_public.wechat.WeChatManager;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.calnovik.hall.common_community.bean.UnReadMessageBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.AppUpdateBean;
import com.wb.baselib.bean.IndexTopClassflyBean;
import com.wb.baselib.bean.IndexTopClassflyData;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.MQGlideImageLoader4;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxFragmentBackBean;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserMainFragment extends LazyFragment {
    private TopBarView index_tb;
    private MyListView mlv;
    private UserListAdapter mAdapter;
    private List<UserMainBean> userMainBeanList;
    private ImageView usertx_img;
    private TextView btn_login, mSignIn;
    private TextView userName_tv, mStarCoin, mStarLight;
    private RelativeLayout havelogin_rel;
    private LinearLayout nologin_rel;
    private LinearLayout user_main_rel;
    private TextView msgCount;
    private View fake_status_bar;

    private RelativeLayout msgRoot;
    private TextView id_tv, level;
    private RelativeLayout mVersion;
    private TextView mVersionName;
    private TextView mNewTip;

    private TextView dw_tv;

    private ImageView mVersionQRCode;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.main_usermain_layout);
        index_tb = (TopBarView) this.getViewById(R.id.index_tb);
        mlv = (MyListView) this.getViewById(R.id.mlv);
        fake_status_bar = this.getViewById(R.id.fake_status_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color);
        } else {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
        }


        havelogin_rel = (RelativeLayout) this.getViewById(R.id.havelogin_rel);
        nologin_rel = (LinearLayout) this.getViewById(R.id.nologin_rel);
        userName_tv = (TextView) this.getViewById(R.id.userName_tv);
        usertx_img = (ImageView) this.getViewById(R.id.usertx_img);

        btn_login = (TextView) this.getViewById(R.id.btn_login);
        mStarCoin = (TextView) this.getViewById(R.id.star_coin);
        mStarLight = (TextView) this.getViewById(R.id.star_light);
        mSignIn = (TextView) this.getViewById(R.id.sign_in);
        level = (TextView) this.getViewById(R.id.level);
        id_tv = (TextView) this.getViewById(R.id.id_tv);

        msgCount = (TextView) this.getViewById(R.id.msg_count);
        msgRoot = (RelativeLayout) this.getViewById(R.id.msg_root);
        msgCount.setVisibility(View.GONE);


        mVersionName = (TextView) this.getViewById(R.id.version);
        mNewTip = (TextView) this.getViewById(R.id.new_tip);
        mVersion = (RelativeLayout) this.getViewById(R.id.version_layout);


        mlv.setDivider(null);
        userMainBeanList = getUserMainBeanList();
        mAdapter = new UserListAdapter(getActivity(), userMainBeanList);
        mlv.setAdapter(mAdapter);
        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 99) {
                    ReshData();
                } else if (rxLoginBean.getLoginType() == 102) {
                    getClassify();

                } else if (rxLoginBean.getLoginType() == 999) {

                    ReshData();
                }
            }
        });


        setListener();
    }

    private void getUnReadMsg() {
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(MainApiService.class).unreadMessage(1), new BaseObserver<Result<UnReadMessageBean>>(AppUtils.getContext()) {

            @Override
            public void onSuccess(Result<UnReadMessageBean> result) {
                int count = result.getData().count();
                if (count == 0) {
                    msgCount.setVisibility(View.GONE);
                } else {
                    msgCount.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        msgCount.setText("99+");
                    } else {
                        msgCount.setText("" + count);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    private void getVersion() {
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(MainApiService.class).getVersion(), new BaseObserver<Result<AppUpdateBean.AppUpdateData>>(AppUtils.getContext()) {

            @Override
            public void onSuccess(Result<AppUpdateBean.AppUpdateData> result) {
                PackageManager packageManager = getActivity().getPackageManager();
                PackageInfo packInfo = null;
                try {
                    packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_CONFIGURATIONS);
                    String versionName = packInfo.versionName;
                    String newVersioonCode = result.getData().getVersion_info().getVersion_code();
                    mVersionName.setText("" + versionName);

                    if (!versionName.equals(newVersioonCode)) {
                        mNewTip.setVisibility(View.VISIBLE);
                    } else {
                        mNewTip.setVisibility(View.GONE);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    @Override
    protected void onFragmentStartLazy() {
        ReshData();
        RxFragmentBackBean rxFragmentBackBean = new RxFragmentBackBean();
        rxFragmentBackBean.mToTag = "User";
        RxBus.getIntanceBus().post(rxFragmentBackBean);

        getVersion();

        getUnReadMsg();


    }

    @Override
    protected void setListener() {
        super.setListener();
        index_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 4) {
                    if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                        ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                        return;
                    }
                    ARouter.getInstance().build("/user/set").navigation();
                }
            }
        });
        msgRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/mymessage").navigation();
            }
        });
        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserMainBean userMainBean = (UserMainBean) parent.getItemAtPosition(position);
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null && userMainBean.isNeedLogin()) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                } else {
                    if (userMainBean.getResName().equals("客服中心")) {
                        showLxkfView();
                    } else if (userMainBean.getPath() != null && !userMainBean.getPath().equals("")) {
                        if(userMainBean.getPath().equals("share")){
                            showShare();
                        }else {
                            ARouter.getInstance().build(userMainBean.getPath()).navigation();
                        }
                    } else {
                        showShortToast("功能暂未开放，请期待！");
                    }
                }
            }
        });
        mSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/signin").navigation();
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
            }
        });

        nologin_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
            }
        });

        mVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/versioninfo").navigation();
            }
        });


    }

    private void ReshData() {

        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {//处于未登录的状态
            havelogin_rel.setVisibility(View.GONE);
            nologin_rel.setVisibility(View.VISIBLE);
        } else {
            havelogin_rel.setVisibility(View.VISIBLE);
            nologin_rel.setVisibility(View.GONE);
            userName_tv.setText(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
            mStarCoin.setText("星光币:" + AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin());
            mStarLight.setText("星星币:" + AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
            id_tv.setText("ID:" + AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
            level.setText("lv." + AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserGrade());

            GlideManager.getInstance().setGlideRoundTransImage(usertx_img, R.drawable.touxiang, getActivity(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
            getAccountInfo();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * 获取用户主页列表
     *
     * @return List<UserMainBean>
     */
    private List<UserMainBean> getUserMainBeanList() {
        List<UserMainBean> userMainBeans = new ArrayList<>();
        String[] list_name = {"我的订单", "我的课程", "我的收藏", "我的星光币", "我的优惠券", "向朋友推荐", "意见反馈", "用户协议及隐私政策"};
        //获取Drawable资源的方式
        Integer[] leftlog = {R.drawable.order, R.drawable.course, R.drawable.collect, R.drawable.starcoin, R.drawable.coupon,
                R.drawable.share, R.drawable.feedback, R.drawable.yinsi};
        String[] path = {"/user/myorder", "/user/mycourse", "/user/mycollect",
                "/user/mystarcoin", "/course/couponlist", "share", "/user/feedback"
                , "/public/agreement"
        };
        //为私有则只需要登录后使用的
        boolean[] isSiYou = {true, true, true, true, true, false, true, false};
        for (int i = 0; i < list_name.length; i++) {
            userMainBeans.add(new UserMainBean(leftlog[i], list_name[i], null,path[i],isSiYou[i]));
        }
        return userMainBeans;
    }

    private void showLxkfView() {
        HashMap<String,String> clientInfo = new HashMap<String,String>();
        clientInfo.put("name", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
        //指定客户头像url
        clientInfo.put("avatar",AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval() );
        Intent intent = new MQIntentBuilder(getActivity())
                .setClientInfo(clientInfo)
                .setCustomizedId(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid())
                .build();
        MQImage.setImageLoader(new MQGlideImageLoader4());
        startActivity(intent);
    }


    private void updateAccount(final int type) {
        showLoadDiaLog("请稍等...");
        Observable<Result<UserBean>> observable = HttpManager.newInstance().getService(MainApiService.class).getAccount(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<AccountBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<AccountBean> result) {
                hidLoadDiaLog();
                if (result.getData().getInfo() == null) {
                    showShortToast("服务器繁忙，请稍后尝试！");
                } else {
                    if (type == 1) {
                        showMdDialog("账户余额", "余额：" + result.getData().getInfo().getBalance()/100, "", "确定", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {

                            }
                        });
                    } else {
                        showMdDialog("金币账户", "金币：" + result.getData().getInfo().getIntegral(), "兑换", "取消", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                                ARouter.getInstance().build("/course/booklist").navigation();
                            }

                            @Override
                            public void onSecond() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                showShortToast(e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void getAccountInfo() {
        Observable<Result<UserBean>> observable = HttpManager.newInstance().getService(MainApiService.class).getAccount(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<UserBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<UserBean> result) {
                if (result.getData() == null) {
                    showShortToast("服务器繁忙，请稍后尝试！");
                } else {
                    onGetUserInfo(result.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                // 1000-1003 are failures on the way (network, HTTP, parse): the session may still be valid
                if (e.getErrorCode() >= ApiException.UNKNOWN && e.getErrorCode() <= ApiException.HTTP_ERROR) {
                    showShortToast(e.getMessage());
                    return;
                }
                AppLoginUserInfoUtils.getInstance().clearAllInfo();
                ReshData();
                showShortToast("登录超时");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void onGetUserInfo(UserBean userBean) {
        UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        userLoginBean.setUid(userBean.getId() + "");
        userLoginBean.setUserAval(userBean.getAvatar());
        userLoginBean.setUserBri(userBean.getBirthday());
        userLoginBean.setUserPhone(userBean.getMobile());
        userLoginBean.setUserSex(userBean.getSex() + "");
        userLoginBean.setUserToken(userBean.getRemember_token());
        userLoginBean.setUserAcc(userBean.getStatus() + "");
        userLoginBean.setUserNiceName(userBean.getUser_nickname());
        userLoginBean.setUserExt(userBean.getSignature());
        userLoginBean.setUserPwd(userBean.getId() + "");
        userLoginBean.setUserAge(userBean.getAge());
        userLoginBean.setUserRealName(userBean.getReal_name());
        userLoginBean.setClassify_name(userBean.getClassify_name());
        userLoginBean.setUserLevel(userBean.getLevel());
        userLoginBean.setUserSchool(userBean.getSchool());
        userLoginBean.setUserGrade(userBean.getGrade());
        userLoginBean.setEmergency_name(userBean.getEmergency_name());
        userLoginBean.setEmergency_mobile(userBean.getEmergency_mobile());
        userLoginBean.setUserAddress(userBean.getAddress());
        userLoginBean.setIs_1v1(userBean.getIs_1v1());
        userLoginBean.setCourse_1v1(userBean.getCourse_1v1());
        userLoginBean.setStarCoin(userBean.getStarCoin());
        userLoginBean.setStarLight(userBean.getStarLight());
        userLoginBean.setWxOpenID(userBean.getWx_openid());
        userLoginBean.setQQOpenID(userBean.getQq_openid());
        userLoginBean.setGoal(userBean.getGoal());
        userLoginBean.setLanguage(userBean.getLanguage());
        userLoginBean.setUserName(userBean.getUser_name());
        userLoginBean.setRenamed(userBean.getRenamed());
        userLoginBean.setQQAccount(userBean.getQQAccount());
        userLoginBean.setWxAccount(userBean.getWXAccount());
        userLoginBean.setTodaySign(userBean.getTodaySign());
        userLoginBean.setMsgOpen(userBean.getMsgOpen());


        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
        if (userLoginBean.getTodaySign() > 0) {
            mSignIn.setText("已签到");
        }
        userName_tv.setText(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
        mStarCoin.setText("星光币:" + AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin());
        mStarLight.setText("星星币:" + AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());


        GlideManager.getInstance().setGlideRoundTransImage(usertx_img, R.drawable.touxiang, getActivity(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());

    }

    private void getClassify() {
        showLoadDiaLog("获取兴趣分类");
        Observable<Result<IndexTopClassflyBean>> observable = HttpManager.newInstance().getService(MainApiService.class).getCourseClassify(2, "0");
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<IndexTopClassflyBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<IndexTopClassflyBean> result) {
                hidLoadDiaLog();
                if (result != null && result.getData() != null) {
                    showInterest(result.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void showInterest(final List<IndexTopClassflyData> mList) {
        IndexTopClassflyData mV = new IndexTopClassflyData();
        mV.setId("0");
        mV.setTitle("1V1");
        mList.add(mV);
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.main_interest_layout, null);
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView confirm = (TextView) popView.findViewById(R.id.confirm);
        GridView cls_grid = (GridView) popView.findViewById(R.id.cls_grid);
        TextView skip = (TextView) popView.findViewById(R.id.skip);
        final InterestAdapter adapter = new InterestAdapter(mList, getActivity());
        cls_grid.setAdapter(adapter);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postInterest(adapter.getSelectName());
                pop.dismiss();

            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.showAtLocation(getContentView(), Gravity.TOP, 0, 0);

    }

    private void postInterest(String interest) {
        Observable<Result> observable = HttpManager.newInstance().getService(MainApiService.class).postInterest(interest);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result result) {
                showLongToast("提交成功");
            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        });
    }

    class InterestAdapter extends BaseAdapter {

        private List<IndexTopClassflyData> mList;
        private List<IndexTopClassflyData> mSelect;

        private Context mContext;

        public InterestAdapter(List<IndexTopClassflyData> mList, Context context) {
            this.mList = mList;
            this.mContext = context;
            mSelect = new ArrayList<>();
        }

        public String getSelectName() {
            List<String> mName = new ArrayList<>();
            for (IndexTopClassflyData mData : mSelect) {
                mName.add(mData.getTitle());
            }
            return StringUtils.ListToStr(mName);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.main_interest_classify_item, null);
            }
            TextView mName = (TextView) convertView.findViewById(R.id.interest_cls_name);
            final IndexTopClassflyData data = mList.get(position);
            mName.setText(data.getTitle());
            mName.setBackground(mContext.getResources().getDrawable(R.drawable.main_interest_bg));
            for (IndexTopClassflyData d : mSelect) {
                if (data.getId().equals(d.getId())) {
                    mName.setBackground(mContext.getResources().getDrawable(R.drawable.main_interest_sel_bg));
                    break;
                }
            }

            mName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isExist = false;
                    for (IndexTopClassflyData d : mSelect) {
                        if (data.getId().equals(d.getId())) {
                            isExist = true;
                            mSelect.remove(d);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                    if (!isExist) {
                        if (mSelect.size() < 3) {
                            mSelect.add(data);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;

        }
    }

    private void showShare() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_share_layout, null);
        View maskView = LayoutInflater.from(getActivity()).inflate(R.layout.main_empty_layout, null);
        final PopupWindow maskPop = new PopupWindow(getActivity());
        maskPop.setContentView(maskView);
        maskPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        maskPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable colorDrawable = new ColorDrawable(0x88000000);
        maskPop.setBackgroundDrawable(colorDrawable);
        maskPop.setOutsideTouchable(false);

        final PopupWindow mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 280, true);
        mPop.setOutsideTouchable(false);
        ColorDrawable cd = new ColorDrawable(Color.WHITE);
        mPop.setBackgroundDrawable(cd);

        TextView mCancel = (TextView) view.findViewById(R.id.cancel);
        ImageView mShareWX = (ImageView) view.findViewById(R.id.share_wx);
        ImageView mShareWXC = (ImageView) view.findViewById(R.id.share_wxcircle);
        ImageView mShareQQ = (ImageView) view.findViewById(R.id.share_qq);
        ImageView mShareQZONE = (ImageView) view.findViewById(R.id.share_qzone);
        View.OnClickListener mOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.share_wx) {
                    WeChatManager.getInstance(getActivity()).shareURL( "http://h5.school.example/", 1);
                } else if (v.getId() == R.id.share_wxcircle) {
                    WeChatManager.getInstance(getActivity()).shareURL( "http://h5.school.example/", 2);
                } else if (v.getId() == R.id.share_qq) {
                    ARouter.getInstance().build("/public/tencent_manager").withInt("operate", 2).withInt("share_target", 1).withInt("share_type", 1).withString("share_content", "http://h5.school.example/").navigation();

                } else if (v.getId() == R.id.share_qzone) {
                    ARouter.getInstance().build("/public/tencent_manager").withInt("operate", 2).withInt("share_target", 2).withInt("share_type", 1).withString("share_content", "http://h5.school.example/").navigation();

                }

            }
        };

        mShareWX.setOnClickListener(mOnClick);
        mShareWXC.setOnClickListener(mOnClick);
        mShareQQ.setOnClickListener(mOnClick);
        mShareQZONE.setOnClickListener(mOnClick);
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                maskPop.dismiss();
                mPop.dismiss();
            }
        });
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (maskPop.isShowing()) {
                    maskPop.dismiss();
                }
            }
        });

        maskPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        mPop.showAtLocation(maskPop.getContentView(), Gravity.BOTTOM, 0, 0);
    }
}
