/*
 * Stand-in for EasyPermissions 2.x (pub.devrel.easypermissions.AppSettingsDialog), which no
 * registry serves: a dialog that sends the user to this app's system settings page to grant
 * permissions refused for good.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * 去系统设置开权限的对话框
 */
public class AppSettingsDialog {
    private final Activity mActivity;

    private AppSettingsDialog(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle("需要权限")
                .setMessage("此功能需要的权限已被拒绝，请在应用设置中打开。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        // This opens the settings page with plain startActivity, so nothing comes
                        // back to the caller's onActivityResult. EasyPermissions instead starts
                        // the page for a result.
                        mActivity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Activity mActivity;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder(Fragment fragment) {
            mActivity = fragment.getActivity();
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mActivity);
        }
    }
}
