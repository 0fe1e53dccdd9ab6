/*
 * Stand-in for JShare's Wechat platform: only its name, which JShareInterface.share takes.
 */
package cn.jiguang.share.wechat;

public class Wechat {

    public static final String Name = "Wechat";
}
