/*
 * Stand-in for JPush's JPushInterface (no registry serves the JPush SDK). There is no push
 * server: setAlias keeps the alias on this device (tests read JPushInterface.alias) and reports
 * success (code 0) to the callback.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The alias this device was last bound to; null until setAlias runs. */
    public static String alias;

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        callback.gotResult(0, alias, null);
    }
}
