package com.calnovik.hall.module_testing;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The question bank's tabs and lists as a user works them, and papers a user has already handed in. */
public final class Bank {

    private Bank() {
    }

    /** Waits until the app has started a screen (after a request), and opens it as Screens.next does. */
    public static <T extends Activity> T opened(Class<T> type) {
        assertTrue(type.getSimpleName(), Screens.waitWithClock(() ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return Screens.next(type);
    }

    /** Waits until the list or grid id in part shows count rows, and returns them. */
    public static List<View> rows(View part, int id, int count) {
        AbsListView list = part.findViewById(id);
        assertTrue(count + " rows", Screens.waitWithClock(() -> list.isShown() && list.getAdapter() != null
                && list.getAdapter().getCount() == count && list.getChildCount() == count));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Like rows, for pages that load their list twice (when built and again when resumed): waits for the
     * second answer to replace the first (or a moment, when both came before the first look).
     */
    public static List<View> reloaded(View part, int id, int count) {
        AbsListView list = part.findViewById(id);
        rows(part, id, count);
        Object first = list.getAdapter().getItem(0);
        TestHost.waitFor(() -> list.getAdapter().getItem(0) != first, 3000);
        return rows(part, id, count);
    }

    /** Taps row position of the list or grid id in part, as a finger on the row does. */
    public static void tap(View part, int id, int position) {
        AbsListView list = part.findViewById(id);
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
    }

    /** Taps the tab titled title (once the tabs are there) and returns the view of the page it shows. */
    public static View tab(FragmentActivity screen, String title, Class<? extends Fragment> page) {
        ViewGroup strip = screen.findViewById(R.id.spring_indicator);
        assertTrue("tab " + title, Screens.waitWithClock(() -> strip.getChildCount() > 0 && find(strip, title) != null));
        find(strip, title).performClick();
        Fragment[] shown = new Fragment[1];
        assertTrue("page " + title, TestHost.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getUserVisibleHint() && f.getView() != null
                        && ((ViewGroup) f.getView()).getChildCount() > 0) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        }, 10000));
        return shown[0].getView();
    }

    private static View find(ViewGroup strip, String title) {
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i).findViewById(R.id.test_tv)).getText().toString())) {
                return tabs.getChildAt(i);
            }
        }
        return null;
    }

    /** The row among rows whose text view id reads text. */
    public static View row(List<View> rows, int id, String text) {
        for (View row : rows) {
            if (text.equals(Screens.text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * A paper the user (id) has handed in: answers as JSON (question id → answer), at reportAt (seconds).
     * Started but not handed in when reportAt is 0.
     */
    public static JsonObject handedIn(int userId, int paperId, String answers, long reportAt) {
        int id = 0;
        for (JsonElement e : TestHost.state().table("paper_reports")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", id + 1);
        report.addProperty("user_id", userId);
        report.addProperty("paper_id", paperId);
        report.addProperty("states", reportAt == 0 ? 0 : 1);
        report.add("answers", JsonParser.parseString(answers));
        report.addProperty("answer_time", 95);
        report.addProperty("report_at", reportAt);
        report.addProperty("created_at", reportAt == 0 ? System.currentTimeMillis() / 1000 : reportAt - 95);
        report.addProperty("check_state", 0);
        TestHost.state().table("paper_reports").add(report);
        return report;
    }
}
