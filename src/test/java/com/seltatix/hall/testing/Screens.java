package com.seltatix.hall.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltatix.hall.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /** Opens the screen at an ARouter path from a host screen. */
    public static <T extends Activity> T open(String path, Class<T> type) {
        return route(ARouter.getInstance().build(path), type);
    }

    /** Hosts the fragment in a plain activity's content, as MainActivity hosts its bottom tabs. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestHost.waitFor(() -> false, 300);
        return activity;
    }

    /** The view of the first fragment of that type under parent (searched through child fragments). */
    public static View viewOf(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return child.getView();
            }
            View inner = viewOf(child, type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The intent of the next screen the app starts (waiting for a reply that starts it), which must be type. */
    public static Intent started(Class<?> type) {
        TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The extras sent to path (waiting for a reply that sends them): ARouter's postcard when no screen is
     * registered for path (LostRoutes), else the intent of the screen the app started.
     */
    public static Bundle sent(String path) {
        TestHost.waitFor(() -> (LostRoutes.last() != null && path.equals(LostRoutes.last().getPath()))
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Postcard lost = LostRoutes.last();
        if (lost != null && path.equals(lost.getPath())) {
            return lost.getExtras();
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was sent to " + path, intent);
        return intent.getExtras();
    }

    /** The screen the app started last (startActivity or ARouter), created and resumed. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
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
        clickExpectingToast(screen.getWindow().getDecorView(), id, toast);
    }

    /** The same four for a part of a screen (a fragment's view, a list row), where ids repeat across parts. */
    public static void type(View part, int id, String text) {
        ((TextView) part.findViewById(id)).setText(text);
    }

    public static String text(View part, int id) {
        return ((TextView) part.findViewById(id)).getText().toString();
    }

    public static void click(View part, int id) {
        part.findViewById(id).performClick();
    }

    public static void clickExpectingToast(View part, int id, String toast) {
        int shown = ShadowToast.shownToastCount();
        click(part, id);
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

    /** The WeChat app hands the user's consent (a code for openid) back to WXEntryActivity, as its SDK reads it. */
    public static void weChatReturns(String openid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = TestHost.state().wxAuthorize(openid);
        resp.state = "wechat_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String wechat = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, wechat));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** Every text shown in the view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The row at position, built by the list's adapter as the list would show it. */
    public static View row(AdapterView<?> list, int position) {
        Adapter adapter = list.getAdapter();
        View row = adapter.getView(position, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    /** The texts of every row of the list. */
    public static List<String> rowTexts(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    /** Waits until some row of the list shows text, and the list is visible (a list under a loading state is not). */
    public static void waitForRow(AdapterView<?> list, String text) {
        boolean shown = TestHost.waitFor(() -> list.getAdapter() != null && visible(list) && rowTexts(list).contains(text), 10000);
        assertTrue("no row shows " + text + ": " + (list.getAdapter() == null ? "no adapter" : rowTexts(list)), shown);
    }

    /** Whether the view and all its parents are visible. */
    private static boolean visible(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The position of the first row of the list that shows text. */
    public static int rowWith(AdapterView<?> list, String text) {
        waitForRow(list, text);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text);
    }

    /** Waits until the list listId of the screen shows at least count rows. */
    public static ListView rows(Activity screen, int listId, int count) {
        ListView list = (ListView) screen.findViewById(listId);
        assertTrue("rows: " + texts(list), TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count, 10000));
        return list;
    }

    /** The list's own child view at position, with the list laid out tall enough to show it (what a tap reaches). */
    public static View listRow(AbsListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the row at position, as the list reports an item click. */
    public static void clickRow(AbsListView list, int position) {
        list.performItemClick(listRow(list, position), position, position);
    }

    /** Clicks the view that shows text (or its nearest clickable parent, or the list row it sits in) under root. */
    public static void clickText(View root, String text) {
        View view = find(laidOut(root), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + ": " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Measures and lays the view out on a 480 x 800 screen, so pagers and grids build their children. */
    public static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls its content to the top and pulls the refresh layout (the SmartRefreshLayout stand-in) down: it refreshes. */
    public static void pullDown(View refreshLayout) {
        scrollContent(refreshLayout, -1);
        drag(refreshLayout, 1);
    }

    /** Scrolls its content to the end and pulls the refresh layout up from the bottom: it loads more. */
    public static void pullUp(View refreshLayout) {
        scrollContent(refreshLayout, 1);
        drag(refreshLayout, -1);
    }

    private static void scrollContent(View refreshLayout, int direction) {
        View content = ((ViewGroup) refreshLayout).getChildAt(((ViewGroup) refreshLayout).getChildCount() - 1);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setSelection(direction > 0 ? ((AbsListView) content).getCount() - 1 : 0);
        } else if (content.canScrollVertically(direction)) {
            content.scrollBy(0, direction * 100000);
        }
        TestHost.waitFor(() -> false, 100);
    }

    private static void drag(View layout, int direction) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float step = 40 * layout.getResources().getDisplayMetrics().density * direction;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x, y + 6 * step, 0));
    }
}
