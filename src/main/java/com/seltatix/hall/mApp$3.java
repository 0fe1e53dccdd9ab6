/*
 * Update-checker parser that turns the server's JSON reply into an Update model. It maps the
 * nested version_info fields to download URL, version name and release notes, decides the forced
 * flag, and returns null whenever any step throws.
 */
package com.seltatix.hall;

import android.text.TextUtils;
import android.util.Log;

import com.wb.baselib.bean.AppUpdateBean;
import com.wb.baselib.prase.GsonUtils;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

class mApp$3 extends UpdateParser {
    final mApp outer;

    mApp$3(mApp app) {
        this.outer = app;
    }

    public Update parse(String str) {
        try {
            Log.e("安卓版本更新获取的", str);
            AppUpdateBean appUpdateBean = GsonUtils.newInstance().getBean(str, AppUpdateBean.class);
            Update update = new Update();
            update.setUpdateUrl(appUpdateBean.getData().getVersion_info().getApk_address());
            // The version code is fixed at 3 whatever the reply says, so any comparison against
            // the installed version code uses this constant.
            update.setVersionCode(3);
            update.setVersionName(appUpdateBean.getData().getVersion_info().getVersion_name());
            update.setUpdateContent(appUpdateBean.getData().getVersion_info().getVersion_detail());
            // Forcing is the default: an empty or missing flag forces, only the exact string "0"
            // makes the update optional, and any other value such as "1" forces.
            if (TextUtils.isEmpty(appUpdateBean.getData().getVersion_info().getIs_force_update())) {
                update.setForced(true);
            } else if (appUpdateBean.getData().getVersion_info().getIs_force_update().equals("0")) {
                update.setForced(false);
            } else {
                update.setForced(true);
            }
            update.setIgnore(false);
            return update;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
