/*
 * Stand-in for Aliyun mobile push's CloudPushService (no registry serves the Aliyun push SDK).
 * Only the member the app calls is here: the device id that push registration hands out.
 */
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    /** The push device id of this install. */
    String getDeviceId();
}
