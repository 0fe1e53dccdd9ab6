/*
 * Stand-in for JShare's QZone platform: only its name, which JShareInterface.share takes.
 */
package cn.jiguang.share.qqmodel;

public class QZone {

    public static final String Name = "QZone";
}
