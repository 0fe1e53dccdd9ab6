/*
 * Stateless phone helpers: checks mainland mobile numbers against a pattern, returns a device
 * identifier (IMEI, or ANDROID_ID as a fallback), and converts dp to px.
 */
package com.wb.baselib.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机相关工具:手机号校验、设备标识、尺寸换算
 */
public class PhoneUtils {

    /**
     * Matches exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. An 11-digit string
     * starting with 13 matches; one starting with 12 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static PhoneUtils newInstance() {
        return new PhoneUtils();
    }

    /**
     * 是否为大陆手机号(11 位,1 开头,第二位 3-9)
     */
    public boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 设备标识:IMEI,系统不提供时(无权限或 Android 10 以上)用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone permission getDeviceId throws SecurityException. A null or empty
            // result also falls through to ANDROID_ID.
            String imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (SecurityException e) {
            // 无权读取 IMEI
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * dp 转 px
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. Example: 3 dp at density 1.5 is
        // 4.5 + 0.5 = 5.0, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
