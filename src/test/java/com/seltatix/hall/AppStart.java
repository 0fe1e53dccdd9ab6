/*
 * Finds this app's MAIN/LAUNCHER activity through the package manager, builds it with a launcher
 * intent, then polls the visible texts until they stop changing. It prints the texts and draws the
 * window's decor view into target/start.png with native graphics. visibleTexts walks the view tree
 * depth first and keeps only views that are shown.
 */
package com.seltatix.hall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatix.hall.testing.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动示例（README 的启动命令 {@code mvn -B test -Dtest=AppStart}）：起替身后端，按合并后清单里的 MAIN/LAUNCHER 找到启动页，
 * 像桌面一样启动它，让主线程跑到首页从后端载完（屏上文字不再变化），打印屏上可见的文字，并把屏幕画成 target/start.png。
 * 只是宿主的部分，不含任何功能逻辑；名字里没有 Test，CI 不跑它。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestHost.setUp();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app);
        // setPackage limits the query to this app's own activities. An empty result fails the run
        // at once.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            throw new AssertionError("the manifest has no MAIN/LAUNCHER activity");
        }
        // If several activities match, the first one returned is launched.
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name);
        // Adds the flags a home screen uses when it starts an app.
        launcher.setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity screen = Robolectric.buildActivity(type, launcher).setup().get();

        // 首页的请求都回来后屏上文字就不再变了：等它连续 2 秒不变（最多 30 秒）
        List<String> texts = new ArrayList<>();
        // The comparison starts from an empty list. Any text counts as a change, and the 2 s
        // window restarts from the last change.
        long stableSince = System.currentTimeMillis();
        long deadline = stableSince + 30000;
        // Stops when 2000 ms pass with no change, or at the 30 s deadline. Example: if the texts
        // last change at 1.4 s, the loop ends at about 3.4 s.
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - stableSince < 2000) {
            // The condition is never true, so each pass spends the full 200 ms timeout before the
            // next read.
            TestHost.waitFor(() -> false, 200);
            List<String> now = visibleTexts(screen.getWindow().getDecorView(), new ArrayList<>());
            if (!now.equals(texts)) {
                texts = now;
                stableSince = System.currentTimeMillis();
            }
        }
        System.out.println("texts on screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        View decor = screen.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view. Bitmap.createBitmap throws if the width or
        // height is zero.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream fails.
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped entirely.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are left out. Any TextView subclass counts, such as buttons and edit fields.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), texts);
            }
        }
        return texts;
    }
}
