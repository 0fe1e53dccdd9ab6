/*
 * Runs the app's main screen: a bottom bar with four tab fragments, a one-time password tip, a
 * notification-permission prompt and a listener that returns to the first tab. At creation it
 * fetches the server's RSA public key. On success it stores the key without its PEM header and
 * footer. If a user and saved credentials exist, mLoginHandler then polls each second until a push
 * id is stored, encrypts phone and password and posts an auto-login whose result replaces or
 * clears the stored user. Location, gift-dialog and WebView helpers work independently of this
 * chain.
 */
package com.soldetec.www.module_main.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.AdGiftBean;
import com.soldetec.www.module_main.bean.UserBean;
import com.soldetec.www.module_main.call.IndexToCall;
import com.soldetec.www.module_main.fragment.CourseMainFragment;
import com.soldetec.www.module_main.fragment.HomeFragment;
import com.soldetec.www.module_main.fragment.MatchMainFragment;
import com.soldetec.www.module_main.fragment.StudyCenterFragment;
import com.soldetec.www.module_main.fragment.UserMainFragment;
import com.soldetec.www.module_main.utils.DragViewCtr;
import com.soldetec.www.module_main.view.SelectDialog;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.classs.ClassUtils;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.interfaces.IViewDelegate;
import com.wb.baselib.jptabbar.OnTabSelectListener;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.Base64Utils;
import com.wb.baselib.utils.NotificationsUtils;
import com.wb.baselib.utils.RsaUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.BottomBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registers this screen with ARouter under this path so other modules can open it by route string
 * instead of by class.
 */
@Route(path = "/main/mainlayout")
public class MainActivity extends BaseActivity implements AMapLocationListener, IndexToCall {

    private BottomBarView bottomBarView;
    private List<BaseFragment> fragments;
    private CourseMainFragment courseMainFragment;
    private MatchMainFragment matchMainFragment;
    /**
     * Filled by getAdGift before showGiftView reads it; showGiftView dereferences it without a
     * null check.
     */
    private AdGiftBean adGiftBean;
    private AMapLocationClient locationClient = null;
    /**
     * 是否已经授权
     **/
    private boolean flag;
    private AMapLocationClientOption locationOption = null;
    private DragViewCtr dragViewCtr;
    /**
     * Drives auto-login and ignores msg.what. While no push id is saved it reposts itself every
     * 1000 ms, so login waits for push registration. Once the id exists, empty saved phone or
     * password ends the loop without a request.
     */
    Handler mLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The push id is checked first because it is sent to the server as jg_id.
            String pushid = SharedPrefsUtil.getValue(MainActivity.this, "ALI_PUSHID", "ALI_PUSHID", "");
            if (pushid.isEmpty()) {
                mLoginHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                String LoginTel = SharedPrefsUtil.getValue(MainActivity.this, "userLogin", "tel", "");
                String LoginPsd = SharedPrefsUtil.getValue(MainActivity.this, "userLogin", "psd", "");
                // The device IMEI is sent as device_id with the login form.
                String imei = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                if (LoginTel.isEmpty() || LoginPsd.isEmpty()) {
                } else {
                    String publicKeyText = SharedPrefsUtil.getValue(MainActivity.this, "rsa_public_key", "rsa_public_key", "");
                    String _tel, _psd;
                    try {
                        PublicKey publicKey;
                        // Prefers the key saved by rsaKey. An empty preference means no server key
                        // has been stored yet, so the PEM bundled in assets is used instead.
                        if (publicKeyText.length() == 0) {
                            publicKey = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
                        } else {
                            publicKey = RsaUtils.loadPublicKey(publicKeyText);
                        }
                        // Phone and password are each RSA-encrypted with the same key and then
                        // Base64-encoded so the ciphertext can travel as form text.
                        _tel = Base64Utils.encode(RsaUtils.encryptData(LoginTel.getBytes(), publicKey));
                        _psd = Base64Utils.encode(RsaUtils.encryptData(LoginPsd.getBytes(), publicKey));
                    } catch (Exception e) {
                        Log.i("Login", e.toString());
                        showShortToast("数据加密错误,请下载最新版本");
                        return;
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("mobile", _tel);
                    map.put("user_pass", _psd);
                    map.put("device_id", imei);
                    // SMS verification is sent as off with an empty code, and device_type is the
                    // fixed constant "2".
                    map.put("sms_loginVerify", "0");
                    map.put("sms_code", "");
                    // Re-read rather than reusing pushid; it is non-empty here because the branch
                    // above already checked it.
                    map.put("jg_id", SharedPrefsUtil.getValue(MainActivity.this, "ALI_PUSHID", "ALI_PUSHID", ""));
                    map.put("device_type", "2");
                    autoLogin(map);
                }
            }
        }

    };

    /**
     * Shows the password advice at most once per install. The preference is set to true before the
     * dialog appears, so closing it any way still suppresses it later. The first button opens the
     * find-password route with login=1.
     */
    private void showPsdTip() {
        boolean isLaunchFlag = SharedPrefsUtil.getValue(this, "psd_tip", "psd_tip", false);
        if (!isLaunchFlag) {
            SharedPrefsUtil.putValue(this, "psd_tip", "psd_tip", true);
            StyledDialog.buildIosAlert("温馨提示", "为了您的账户安全考虑，请不要把密码设置得过于简单！", new MyDialogListener() {
                @Override
                public void onFirst() {
                    ARouter.getInstance().build("/public/findpasswordActivity").withInt("login", 1).navigation();
                }

                @Override
                public void onSecond() {

                }
            }).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView runs before the dialogs and before rsaKey, so the tabs and RxBus listener exist
        // before any network callback fires.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_main_layout);
        initView(savedInstanceState);
        //Checking usage authorization at launching
        boolean isOpened = NotificationsUtils.isNotificationEnabled(this);
        Log.e("这个是权限",isOpened+"-----");
        // When notifications are off, a dialog offers to open this app's system settings page
        // through its second button; the first button does nothing.
        if (!isOpened) {
            showMdDialog("权限提醒", "您当前手机没有允许通知提醒，请在通知管理中允许通知并在屏幕顶部显示，否则将无法正常收到推送消息", "不设置", "设置", new MyDialogListener() {
                @Override
                public void onSecond() {
                    getAppDetailSettingIntent(MainActivity.this);
                }

                @Override
                public void onFirst() {

                }
            });
        }
        showPsdTip();
        // Starts the asynchronous chain: key download, then possibly the delayed auto-login
        // through mLoginHandler.
        rsaKey();
    }


    /**
     * Configures a WebView for in-app browsing with JavaScript, DOM storage, file access, autoplay
     * and pinch zoom without on-screen controls. LOAD_NO_CACHE makes every load bypass the HTTP
     * cache.
     */
    private void setWebView(WebView webView, String url) {
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Replaces the plain WebViewClient set above. Every link the page follows is logged and
        // loaded in this same view, and returning true stops the system from handing it to another
        // app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url",url);
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 跳到授权页面
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent start even when the passed context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the application-details settings action with a package: URI. API 8
        // and earlier address the settings component by class name and pass the package as an
        // extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    @Override
    protected void initView(Bundle bundle) {
        // Tab order is fixed by this list: 0 Home, 1 StudyCenter, 2 Community, 3 UserMain. The
        // icon and title arrays below must keep the same order and hold four entries each.
        // setVp(0) elsewhere means the Home tab.
        bottomBarView = getViewById(R.id.main_main_btv);
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new StudyCenterFragment());
        fragments.add(new CommunityFragment());
        fragments.add(new UserMainFragment());
        bottomBarView.setBottomNoIcon(R.drawable.public_course_no, R.drawable.public_home_no, R.drawable.public_match_no, R.drawable.public_user_no)             //1.设置未选中的drawble
                .setBottomSelectIcon(R.drawable.public_course_yes, R.drawable.public_home_yes, R.drawable.public_match_yes, R.drawable.public_user_yes)             //2.设置选中的drawble
                .setBottomTextNoColor(R.color.DM1) //3.设置文字未选中的颜色
                .setBottomTitles("选课", "学习中心", "社区", "个人中心")          //4.设置文字
                .setFragments(fragments)                           //5.设置fragment
                .bindFrament(getSupportFragmentManager());         //6.绑定fgment的菜单栏
        // Both callbacks only log the index; onInterruptSelect returns false for every index.
        bottomBarView.setBottomLister(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                Log.e("index", index + "----");
            }

            @Override
            public boolean onInterruptSelect(int index) {
                Log.e("index", index + "---");
                if (index == 1 || index == 2 || index == 3) {
                }
                return false;
            }
        });
        // Called here because the RxBus handler uses bottomBarView, which must be assigned first.
        setListener();
        //小程序分销到课程code
        String basis_id = SharedPrefsUtil.getValue(this, "userDistribute", "basis_id", "");
        if (!TextUtils.isEmpty(basis_id)) {
            ARouter.getInstance().build("/course/info").withString("course_id", basis_id).navigation();
        }
    }

    /**
     * Posts the encrypted login form. On success saveData overwrites the stored user. On failure
     * only errors outside the transport range wipe stored login info; an offline launch therefore
     * keeps the user signed in.
     */
    public void autoLogin(Map<String, String> map) {
        Observable<Result<LoginBean>> observable = HttpManager.newInstance().getService(HttpApiService.class).getLogin(map);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<LoginBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<LoginBean> loginBeanResult) {
                saveData(loginBeanResult);
            }

            @Override
            public void onFail(ApiException e) {
                // 1000-1003 are failures on the way (network, HTTP, parse): the session may still be valid
                if (e.getErrorCode() >= ApiException.UNKNOWN && e.getErrorCode() <= ApiException.HTTP_ERROR) {
                    return;
                }
                AppLoginUserInfoUtils.getInstance().clearAllInfo();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Downloads the server public key as PEM text and stores only its body lines. A result with
     * fewer than two lines is dropped, and onFail does nothing, so in either case no new key is
     * stored and auto-login is not started here.
     */
    public void rsaKey() {
        Observable<Result<String>> observable = HttpManager.newInstance().getService(MainApiService.class).rsaKey();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<String>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<String> rsaKeyResult) {
                String rsaKey = rsaKeyResult.getData();
                String[] keys = StringUtils.convertStrToArray(rsaKey, "\n");
                if (keys.length < 2) {
                    return;
                }
                // drop the PEM header and footer lines
                String[] realKey = new String[keys.length - 2];
                int j = 0;
                for (String i : keys) {
                    if (i.charAt(0) != '-') {
                        realKey[j] = i;
                        j++;
                    }
                }
                rsaKey = StringUtils.convertArrayToStr(realKey, "\n");
                // This stored value is what mLoginHandler prefers over the asset PEM.
                SharedPrefsUtil.putValue(MainActivity.this, "rsa_public_key", "rsa_public_key", rsaKey);
                // Auto-login only refreshes an existing session: it needs a stored user plus saved
                // phone and password. The 1000 ms delay hands control to mLoginHandler's push-id
                // polling.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
                    String LoginTel = SharedPrefsUtil.getValue(MainActivity.this, "userLogin", "tel", "");
                    String LoginPsd = SharedPrefsUtil.getValue(MainActivity.this, "userLogin", "psd", "");
                    String imei = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
                    boolean IsCheck = SharedPrefsUtil.getValue(MainActivity.this, "userLogin", "ischeck", false);
                    if (!TextUtils.isEmpty(LoginTel) && !TextUtils.isEmpty(LoginPsd)) {
                        mLoginHandler.sendEmptyMessageDelayed(1, 1000);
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

    /**
     * Maps the login response onto the locally stored user record. Numeric id, sex and status are
     * turned into strings by concatenation, and the pwd slot receives the id string.
     */
    private void saveData(Result<LoginBean> loginBeanResult) {
        LoginBean loginBean = loginBeanResult.getData();
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.setUid(loginBean.getId() + "");
        userLoginBean.setUserAval(loginBean.getAvatar());
        userLoginBean.setUserBri(loginBean.getBirthday());
        userLoginBean.setUserPhone(loginBean.getMobile());
        userLoginBean.setUserSex(loginBean.getSex() + "");
        userLoginBean.setUserToken(loginBean.getRemember_token());
        userLoginBean.setUserAcc(loginBean.getStatus() + "");
        userLoginBean.setUserNiceName(loginBean.getUser_nickname());
        userLoginBean.setUserExt(loginBean.getSignature());
        userLoginBean.setUserPwd(loginBean.getId() + "");
        userLoginBean.setUserAge(loginBean.getAge());
        userLoginBean.setUserRealName(loginBean.getReal_name());
        userLoginBean.setClassify_name(loginBean.getClassify_name());
        userLoginBean.setUserLevel(loginBean.getLevel());
        userLoginBean.setUserSchool(loginBean.getSchool());
        userLoginBean.setUserGrade(loginBean.getGrade());
        userLoginBean.setEmergency_name(loginBean.getEmergency_name());
        userLoginBean.setEmergency_mobile(loginBean.getEmergency_mobile());
        userLoginBean.setUserAddress(loginBean.getAddress());
        userLoginBean.setIs_1v1(loginBean.getIs_1v1());
        userLoginBean.setCourse_1v1(loginBean.getCourse_1v1());
        userLoginBean.setStarCoin(loginBean.getStarCoin());
        userLoginBean.setStarLight(loginBean.getStarLight());
        userLoginBean.setWxOpenID(loginBean.getWx_openid());
        userLoginBean.setQQOpenID(loginBean.getQq_openid());
        userLoginBean.setGoal(loginBean.getGoal());
        userLoginBean.setLanguage(loginBean.getLanguage());
        userLoginBean.setUserName(loginBean.getUser_name());
        userLoginBean.setRenamed(loginBean.getRenamed());
        userLoginBean.setUserGrade(loginBean.getGrade());
        userLoginBean.setWxAccount(loginBean.getWXAccount());
        userLoginBean.setQQAccount(loginBean.getQQAccount());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);


    }

    @Override
    protected void processLogic(Bundle bundle) {

    }

    @Override
    protected void setListener() {
        // Message type 2001 switches to the Home tab and then posts a new type 2002 message.
        // Listeners for 2002 therefore run after the tab change.
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 2001) {
                    bottomBarView.setVp(0);
                    RxMessageBean rxMessageBean1 = new RxMessageBean();
                    rxMessageBean1.setMessageType(2002);
                    RxBus.getIntanceBus().post(rxMessageBean1);
                }
            }
        });
    }

    /**
     * Finds IViewDelegate implementations in the course package by class scanning and asks the one
     * at index i for its fragment. It returns null when none are found; i must be below the list
     * size.
     */
    private BaseFragment getCourseFragment(int i) {
        List<IViewDelegate> list = ClassUtils.getObjectsWithInterface(MainActivity.this, IViewDelegate.class, "com.soldetec.www.module_course");
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(i).getFragment("");
    }

    private BaseFragment getTestFragment() {
        // Same lookup as getCourseFragment, but for the testing package, always taking the first
        // match.
        List<IViewDelegate> list = ClassUtils.getObjectsWithInterface(MainActivity.this, IViewDelegate.class, "com.soldetec.www.module_testing");
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0).getFragment("");
    }

    private BaseFragment getUserFragment() {
        // Same lookup for the usering package, again taking the first match or null.
        List<IViewDelegate> list = ClassUtils.getObjectsWithInterface(MainActivity.this, IViewDelegate.class, "com.soldetec.www.module_usering");
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0).getFragment("");
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. Example: a press at t=10000 shows the toast and
            // stores 10000. A press at 11500 gives 1500 ≤ 2000, so the activity finishes and
            // System.exit ends the process. A press at 12500 would only show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void ToIndexActivity(int index) {
        bottomBarView.setVp(0);
    }

    private void getAdGift() {
        // Requests the gift ad with the fixed arguments "1" and "2". The dialog is shown only when
        // data is non-null; failures surface the exception message as a toast.
        Observable<Result<AdGiftBean>> observable = HttpManager.newInstance().getService(MainApiService.class).getAdGift("1", "2");
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<AdGiftBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<AdGiftBean> adGiftBeanResult) {
                if (adGiftBeanResult.getData() != null) {
                    adGiftBean = adGiftBeanResult.getData();
                    showGiftView();
                }

            }

            @Override
            public void onFail(ApiException e) {
                showShortToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    public void showGiftView() {
        // Skips the dialog when the gift list is null or empty, so first_getad stays unset in that
        // case.
        if (adGiftBean.getData() == null || adGiftBean.getData().size() == 0) {
            return;
        }
        SelectDialog selectDialog = new SelectDialog(this, R.style.Main_dialog, adGiftBean);
        Window window = selectDialog.getWindow();
        // A fresh LayoutParams centers the dialog in place of its window's existing attributes.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        selectDialog.setCanceledOnTouchOutside(true);//点击对话框外部可取消
        selectDialog.show();
        selectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Records that the gift dialog was seen once the user closes it by any means,
                // including a tap outside.
                SharedPrefsUtil.putValue(MainActivity.this, "first_getad", "first_getad", true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets flag directly when both coarse and fine location are already granted, or on pre-M
     * devices where they are granted at install. Otherwise it requests both with request code 1,
     * which onRequestPermissionsResult matches.
     */
    private void initPermission() {
        //获取动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission
                    .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        },
                        1);
            }
        } else {
            flag = true;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            switch (requestCode) {
                case 1:
                    // Indices 0 and 1 follow the request order, coarse then fine. Both must be
                    // granted before a location fix is started.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED) {
                        flag = true;
                        Location();
                    } else {
                        flag = false;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Forwards each non-null fix to mHandler as what=1 with the location as obj.
        if (aMapLocation != null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = aMapLocation;
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Requests one low-power fix with this activity as listener. Any exception during setup is
     * reported by a toast instead of crashing.
     */
    public void Location() {
        try {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置定位监听
            locationClient.setLocationListener(this);
            //只定位一次。
            locationOption.setOnceLocation(true);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            Toast.makeText(this, "定位失败", Toast.LENGTH_LONG).show();
        }

    }

    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * Sends the user id and an address string as text parts. It returns early when no user is
     * stored, because the id comes from the stored login.
     */
    public void updateInfo(String provider) {
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            Log.e("更新用户定位地址", "未登录");
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("id", toRequestBodyOfText(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid()));
        map.put("gps_address", toRequestBodyOfText(provider));
        Observable<Result<UserBean>> observable = HttpManager.newInstance().getService(MainApiService.class).updateInfo(map);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<UserBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<UserBean> userBeanResult) {
                // The response data is read only when the body status is 200.
                if (userBeanResult.getStatus() == 200) {
                    UserBean userData = userBeanResult.getData();
                }

            }

            @Override
            public void onFail(ApiException e) {
                Log.e("更新用户定位地址", e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    public RequestBody toRequestBodyOfText(String param) {
        // Wraps a string as a text/plain part for the multipart map used by updateInfo.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    @Override
    public boolean isAllImage() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Clears the outgoing bundle and lets the superclass save into a throwaway one. A
        // recreated activity therefore gets no saved fragment state and builds its tabs fresh in
        // initView.
        outState.clear();
        super.onSaveInstanceState(new Bundle());
    }
}
