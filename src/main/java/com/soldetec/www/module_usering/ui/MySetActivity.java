/*
 * Settings screen that shows and clears the image cache size, toggles message notifications on the
 * server, opens help pages in a web view, routes to account settings and logs out. onCreate
 * inflates the layout, then calls initView and then setListener. initView finds the views, shows
 * the cache size, subscribes to RxLoginBean events and sets the switch from the stored msgOpen
 * flag; setListener attaches the handlers. The notification switch and the stored UserLoginBean
 * share state: a successful request flips the stored flag, and a failed one resets the switch from
 * that flag. Logging out clears the stored login data, posts RxLoginBean(99) and closes the
 * screen.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.cache.GlideCatchUtil;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@Route(path = "/user/set")
public class MySetActivity extends BaseActivity {

    private TopBarView topBarView;
    private RelativeLayout cache;
    private TextView cacheSize;
    private TextView aboutWe;
    private TextView editMobile;
    private TextView feedback;
    private TextView logOut;
    private TextView faq;
    private TextView accountSet;
    private Switch mSwitch;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up views inside it.
        setContentView(R.layout.user_activity_set);
        initView(savedInstanceState);
        setListener();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = getViewById(R.id.topbarview);
        cache=getViewById(R.id.ll_cache);
        cacheSize=getViewById(R.id.tv_cachesize);
        aboutWe=getViewById(R.id.tv_aboutwe);
        logOut=getViewById(R.id.btn_logout);
        faq=getViewById(R.id.tv_faq);
        accountSet=getViewById(R.id.account_set);
        mSwitch=getViewById(R.id.sw_msg);
        // The cache size is read once here and read again after clearing.
        cacheSize.setText(GlideCatchUtil.getInstance(this).getCacheSize());

        // Login types 102 and 999 close this screen; any other type is ignored.
        RxBus.getIntanceBus().registerRxBus(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType()==102||rxLoginBean.getLoginType()==999){
                    MySetActivity.this.finish();
                }
            }
        });
        // msgOpen 1 means checked, and any other value leaves the switch off. This runs before
        // setListener attaches the change listener, so it does not send a request.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getMsgOpen()==1){
            mSwitch.setChecked(true);
        }else {
            mSwitch.setChecked(false);
        }
    }

    @Override
    protected void setListener() {
      topBarView.setListener(new TopBarView.OnTitleBarListener() {
          @Override
          public void onClicked(View v, int action, String extra) {
              if (action==2){
                  finish();
              }
          }
      });
      mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // this is the switch listener itself. It is kept so onFail can detach it and
                // attach it again.
                final CompoundButton.OnCheckedChangeListener listener = this;
                // msgOpen() takes no argument, so the new state is not sent. onSuccess works out
                // the new state by flipping the stored flag.
                HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).msgOpen(), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result model) {
                        UserLoginBean userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                        // A stored 0 becomes 1 and any other value becomes 0; for example, 1
                        // becomes 0. isChecked is not consulted.
                        if (userLoginInfo.getMsgOpen()==0){
                            userLoginInfo.setMsgOpen(1);
                            AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
                        }else {
                            userLoginInfo.setMsgOpen(0);
                            AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure a toast appears and the switch returns to the stored flag, which stays as it was.
                        showShortToast(e.getMessage());
                        // Detaching the listener first stops the setChecked call below from
                        // sending another request.
                        mSwitch.setOnCheckedChangeListener(null);
                        mSwitch.setChecked(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getMsgOpen()==1);
                        mSwitch.setOnCheckedChangeListener(listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
          }
      });
      cache.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The first button clears the Glide cache and refreshes the size label. The second
              // button only dismisses loading.
              StyledDialog.buildIosAlert("", "确定清除本地缓存?", new MyDialogListener() {
                  @Override
                  public void onFirst() {
                      GlideManager.getInstance().clearCache(getApplicationContext());
                      // The size is read again after clearing, so the label shows the new total.
                      cacheSize.setText(GlideCatchUtil.getInstance(MySetActivity.this).getCacheSize());
                  }
                  @Override
                  public void onSecond() {
                      StyledDialog.dismissLoading();
                  }
              }).show();
          }
      });
        aboutWe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both help pages open in the same in-app web view. Only the type parameter
                // differs: 1 here and 5 for the FAQ.
                openUrl("http://help.example/outside/problem.html?type=1");
            }
        });
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("http://help.example/outside/problem.html?type=5");
            }
        });
        accountSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by route path, the same form as the @Route values in this module.
                ARouter.getInstance().build("/user/updatauser").navigation();
            }
        });
        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearDsf has an empty body, so this call does nothing.
                clearDsf();
                // Stored login info is cleared before the 99 event is posted, so any listener that
                // reads it then finds it cleared.
                AppLoginUserInfoUtils.getInstance().clearAllInfo();
                RxBus.getIntanceBus().post(new RxLoginBean(99));
                finish();
            }
        });
    }

    private void openUrl(String  url) {
        // JavaScript is enabled, back press does not close the page, and the URL is hidden. The 3
        // dp progress bar height is converted to pixels by dip2px.
        new FinestWebView.Builder(this).titleDefault("正在加载...").updateTitleFromHtml(true).toolbarScrollFlags(5)

                .iconDefaultColorRes(R.color.white).showIconMenu(false).titleSizeRes(R.dimen.title2)
                .webViewJavaScriptEnabled(true)

                .progressBarHeight(PhoneUtils.newInstance().dip2px(this, 3.0F))
                .progressBarColorRes(R.color.white)
                .titleColorRes(R.color.white).toolbarColorRes(R.color.main_bg)
                .statusBarColorRes(R.color.main_bg)

                .backPressToClose(false)

                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                .showUrl(false)
                .show(url);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }

    private void clearDsf(){
    }

}
