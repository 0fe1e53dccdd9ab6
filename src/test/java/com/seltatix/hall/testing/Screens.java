package com.seltatix.hall.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests open screens as the app does (ARouter from a screen, or the intent a
 * screen started), type into their fields, click, and wait for what comes back.
 */
public final class Screens {

    private Screens() {
    }

    /** Navigates the postcard from a host screen and opens the screen it starts. */
    public static <T extends Activity> T route(Postcard card, Class<T> type) {
        card.navigation(Robolectric.buildActivity(Activity.class).setup().get());
        return next(type);
    }

    /** The screen the app started last (startActivity or ARouter), created and resumed. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Clicks and waits for the screen's next toast, which must say toast. */
    public static void clickExpectingToast(Activity screen, int id, String toast) {
        int shown = ShadowToast.shownToastCount();
        click(screen, id);
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the screen to close. */
    public static void closes(Activity screen) {
        assertTrue(TestHost.waitFor(screen::isFinishing, 10000));
    }

    /** Like TestHost.waitFor, but lets the clock run too, for replies handled after a delay. */
    public static boolean waitWithClock(BooleanSupplier condition) {
        return TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, 10000);
    }

    /** Signs in on the login screen with phone and password, as a user does before a job that needs an account. */
    public static void signIn(String phone, String password) {
        LoginActivity login = route(ARouter.getInstance().build("/public/LoginActivity"), LoginActivity.class);
        type(login, R.id.et_phonenum, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_commit);
        closes(login);
    }
}
