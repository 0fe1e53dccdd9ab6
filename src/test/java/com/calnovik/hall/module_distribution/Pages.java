package com.calnovik.hall.module_distribution;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_distribution.ui.DistributionMainActivity;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The distribution centre's tabs, lists, date pickers and spinners, as a user works them. */
final class Pages {

    private Pages() {
    }

    /** Opens the centre by its route. */
    static DistributionMainActivity centre() {
        return Screens.route(ARouter.getInstance().build("/distribution/distribution_main"), DistributionMainActivity.class);
    }

    /** Taps the tab titled title and returns the view of the page it shows, once that page is built. */
    static View tab(DistributionMainActivity centre, String title, Class<? extends Fragment> page) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) centre.findViewById(R.id.spring_indicator)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i).findViewById(R.id.test_tv)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                assertTrue(TestHost.waitFor(() -> ((ViewGroup) f.getView()).getChildCount() > 0, 10000));
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Waits until the list p_lv in part shows count rows, and returns them. */
    static List<View> rows(View part, int count) {
        ListView list = part.findViewById(R.id.p_lv);
        assertTrue(count + " rows", Screens.waitWithClock(() -> list.isShown() && list.getAdapter().getCount() == count
                && list.getChildCount() == count));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Taps the date field id and picks the date (month 1-12) in the dialog it opens. */
    static void pickDate(View part, int id, int year, int month, int day) {
        Screens.click(part, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item at position in the spinner id and lets the screen hear of it. */
    static void select(View part, int id, int position) {
        Spinner spinner = part.findViewById(id);
        spinner.setSelection(position);
        settle();
    }

    /**
     * Taps id until a tap is let through without a toast. For screens whose limits arrive by a request
     * of their own (the balance on the withdraw screen), as a user taps again once they are there.
     */
    static void tapUntilAccepted(View part, int id) {
        assertTrue(Screens.waitWithClock(() -> {
            int shown = ShadowToast.shownToastCount();
            Screens.click(part, id);
            return ShadowToast.shownToastCount() == shown;
        }));
    }

    /** Lets the next layout pass run (a spinner's listener hears of a new selection then). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
