/*
 * Stand-in for JPush's TagAliasCallback: the result of binding an alias/tags to this device.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
