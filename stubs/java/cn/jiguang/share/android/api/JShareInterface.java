/*
 * Stand-in for JShare's JShareInterface (no registry serves the JiGuang share SDK). There is no
 * WeChat/QQ app to hand the share to, so a share is recorded in SHARES (platform, the app id set
 * up for it by init, or null, and what was shared) and reported to the listener as onComplete:
 * every caller treats a share as done once it is handed over (it toasts "分享成功！"), and the
 * community share sheet shares without setting up any platform first, so a missing setup is not
 * reported as an error either. onError/onCancel are never called by this stand-in.
 */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JShareInterface {

    /** Action code passed to the listener for a share. */
    private static final int ACTION_SHARE = 1;

    /** Every share handed over so far, oldest first; tests read (and may clear) it. */
    public static final List<Shared> SHARES = new ArrayList<>();

    private static PlatformConfig platformConfig = new PlatformConfig();
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Sets up the platforms' app keys; a later init replaces an earlier one. */
    public static void init(Context context, PlatformConfig config) {
        platformConfig = config;
    }

    public static void share(String platName, ShareParams shareParams, PlatActionListener listener) {
        Shared shared = new Shared(platName, platformConfig.appIds.get(platName), shareParams);
        SHARES.add(shared);
        if (debugMode) {
            Log.d("JShare", "share to " + platName + " (app " + shared.appId + "): " + shared.title + " " + shared.url);
        }
        listener.onComplete(new Platform(platName), ACTION_SHARE, new HashMap<String, Object>());
    }

    /** One recorded share. */
    public static class Shared {
        public final String platform;
        public final String appId;
        public final String title;
        public final String text;
        public final int shareType;
        public final String url;

        Shared(String platform, String appId, ShareParams params) {
            this.platform = platform;
            this.appId = appId;
            this.title = params.title;
            this.text = params.text;
            this.shareType = params.shareType;
            this.url = params.url;
        }
    }
}
