/*
 * Stand-in for Aliyun mobile push's CPushMessage, the message a push receiver hands on. The app
 * only passes it along (AliPushManager.AliPushCallback.onReceiveMsg), so it has no members.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
