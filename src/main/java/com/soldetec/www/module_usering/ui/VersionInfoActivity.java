/*
 * Screen, routed at "/user/versioninfo", that shows the latest version details fetched from the
 * server. onCreate builds the views and wires the back action, then starts a getVersion request. A
 * successful reply fills the version name, release notes, publish date and QR code image. A failed
 * request leaves the views as the layout defines them.
 */
package com.soldetec.www.module_usering.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.AppUpdateBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

@Route(path = "/user/versioninfo")
public class VersionInfoActivity extends BaseActivity {
    private TopBarView mTop;
    private TextView mVersionCode;
    private TextView mVersionInfo;
    private TextView mVersionTime;
    private ImageView mQrCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout setup, the listener and the network request all start from here, once the base
        // activity is created.
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_version_info_layout);
        mTop = (TopBarView) getViewById(R.id.top_view);

        mVersionCode = (TextView) getViewById(R.id.version_code);
        mVersionInfo = (TextView) getViewById(R.id.version_info);
        mVersionTime = (TextView) getViewById(R.id.version_time);
        mQrCode = (ImageView) getViewById(R.id.qrcode);

        // Listener wiring and the request run after every view field is assigned, so the callbacks
        // never see null views.
        setListener();
        getVersion();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        mTop.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Action 2 from the top bar closes the screen; every other action is ignored.
                switch (action) {
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void getVersion() {
        // The request goes through the HttpApiService getVersion call; the observer below receives
        // the parsed Result on success and an ApiException on failure.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).getVersion(), new BaseObserver<Result<AppUpdateBean.AppUpdateData>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<AppUpdateBean.AppUpdateData> o) {
                String versionName = "";
                int versionCode = 0;
            /**
             * 获取手机外部版本号
             */
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo;
                // All view updates sit inside this try block, after the package lookup. If the
                // package info cannot be read, none of the server data is shown.
                try {
                    packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                    versionCode = packageInfo.versionCode;
                    versionName = packageInfo.versionName;
                    // Reads the server-side version string, not the installed version, and labels
                    // it as the latest version.
                    String version_code = o.getData().getVersion_info().getVersion_code();
                    mVersionCode.setText("最新版本:" + version_code);
                    mVersionInfo.setText(o.getData().getVersion_info().getVersion_detail());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // publish_time must be a numeric string of seconds. It is multiplied by 1000
                    // because Date takes milliseconds, so 60 becomes 60000.
                    Long time = Long.valueOf(o.getData().getVersion_info().getPublish_time());
                    mVersionTime.setText(format.format(new Date(time * 1000L)));
                    // Loads the QR code image from the reply, with the version drawable as the
                    // fallback.
                    GlideManager.getInstance().setCommonPhoto(mQrCode, R.drawable.version, VersionInfoActivity.this, o.getData().getVersion_info().getQRCode(), true);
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
        });
    }

}
