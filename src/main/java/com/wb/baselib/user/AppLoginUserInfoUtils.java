package com.wb.baselib.user;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.prase.GsonUtils;
import com.wb.baselib.utils.SharedPrefsUtil;

/**
 * Holds the logged-in user. The user is kept as JSON in its own preferences file, so a login
 * survives a restart, and as one shared object in memory: screens that change a field on the
 * object from getUserLoginInfo() are seen by every other screen at once, and saveLoginInfo
 * writes such changes to storage.
 */
public class AppLoginUserInfoUtils {
    private static final String FILE = "app_login_user_info";
    private static final String KEY = "user_info";
    private static AppLoginUserInfoUtils mInstance;
    private UserLoginBean mUserLoginBean;

    public static AppLoginUserInfoUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AppLoginUserInfoUtils();
        }
        return mInstance;
    }

    /**
     * 获取登录的用户，未登录时返回null
     */
    public UserLoginBean getUserLoginInfo() {
        if (mUserLoginBean == null) {
            String json = SharedPrefsUtil.getValue(AppUtils.getContext(), FILE, KEY, "");
            if (json.length() > 0) {
                mUserLoginBean = GsonUtils.newInstance().getBean(json, UserLoginBean.class);
            }
        }
        return mUserLoginBean;
    }

    /**
     * 保存登录的用户
     */
    public void saveLoginInfo(UserLoginBean userLoginBean) {
        mUserLoginBean = userLoginBean;
        SharedPrefsUtil.putValue(AppUtils.getContext(), FILE, KEY, GsonUtils.newInstance().GsonToString(userLoginBean));
    }

    /**
     * 退出登录：清除保存的用户
     */
    public void clearAllInfo() {
        mUserLoginBean = null;
        SharedPrefsUtil.clearName(AppUtils.getContext(), FILE);
    }
}
