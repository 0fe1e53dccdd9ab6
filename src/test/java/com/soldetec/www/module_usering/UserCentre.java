package com.soldetec.www.module_usering;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_public.ui.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user-centre tests share: logging in, opening a screen by its route, reading list rows. */
final class UserCentre {

    private UserCentre() {
    }

    /** Logs in as the seed user 13800000001 on the login screen. */
    static void logIn() {
        LoginActivity login = Screens.route(ARouter.getInstance().build("/public/LoginActivity")
                .withBoolean("isAgainLogin", true), LoginActivity.class);
        Screens.type(login, com.soldetec.www.module_public.R.id.et_phonenum, "13800000001");
        Screens.type(login, com.soldetec.www.module_public.R.id.et_password, "abc12345");
        Screens.click(login, com.soldetec.www.module_public.R.id.btn_commit);
        Screens.closes(login);
    }

    static <T extends Activity> T open(String path, Class<T> type) {
        return Screens.route(ARouter.getInstance().build(path), type);
    }

    /**
     * A route of a part that is not in the build yet: its postcard is turned into an intent that is
     * recorded but not opened, so {@link #sent()} can read it.
     */
    @SuppressWarnings("unchecked")
    static void awaitRoute(String path) throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        String group = path.substring(1, path.indexOf('/', 1));
        ((Map<String, RouteMeta>) routes.get(null)).put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, -1, Integer.MIN_VALUE));
    }

    /** The intent of the next screen the app starts (waiting for a reply that starts it). */
    static Intent sent() {
        TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Waits until the list shows at least count rows. */
    static ListView rows(Activity screen, int listId, int count) {
        ListView list = (ListView) screen.findViewById(listId);
        assertTrue("rows: " + texts(list), TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count, 10000));
        return list;
    }

    /** The row view at position, laid out. */
    static View row(AbsListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void clickRow(AbsListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A small PNG picture in a temporary file, as the gallery would hand it over. */
    static File picture(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Every text shown under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
