/*
 * Stand-in for JShare's Platform: the share target a PlatActionListener is told about.
 */
package cn.jiguang.share.android.api;

public class Platform {

    private final String name;

    Platform(String name) {
        this.name = name;
    }
}
