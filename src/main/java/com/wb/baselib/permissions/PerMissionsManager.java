/*
 * Requests Android runtime permissions and reports a single flag that says whether all of them
 * were granted. If every permission is already held, the callback fires at once. Otherwise a
 * headless PerMissionFragment is attached, asks the system, and when the result arrives removes
 * itself and reports. Every call uses a new fragment, so each callback lives only in its own
 * fragment.
 */
package com.wb.baselib.permissions;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.wb.baselib.permissions.interfaces.PerMissionCall;

/**
 * 运行时权限申请:已全部授权时直接回调,否则由一个无界面 Fragment 向系统申请,结果回调后移除
 */
public class PerMissionsManager {

    private static final int REQUEST_CODE = 0x0A1;
    private static final String TAG = "PerMissionsManager";

    public static PerMissionsManager newInstance() {
        return new PerMissionsManager();
    }

    /**
     * 申请权限,结果经 call.userPerMissionStatus(是否全部获得) 返回
     */
    public void getUserPerMissions(FragmentActivity activity, PerMissionCall call, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            call.userPerMissionStatus(true);
            return;
        }
        PerMissionFragment fragment = new PerMissionFragment();
        fragment.mCall = call;
        // commitNow attaches the fragment synchronously, so it is already added when
        // requestPermissions is called on it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    private static boolean hasPermissions(FragmentActivity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 接收系统权限申请结果
     */
    public static class PerMissionFragment extends Fragment {
        private PerMissionCall mCall;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results that carry any other request code are ignored.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array, which the system returns when the request is interrupted,
            // counts as not granted. Example: [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The fragment is removed before the callback runs. commitAllowingStateLoss keeps the
            // removal from throwing if the activity's state has already been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mCall != null) {
                mCall.userPerMissionStatus(granted);
            }
        }
    }
}
