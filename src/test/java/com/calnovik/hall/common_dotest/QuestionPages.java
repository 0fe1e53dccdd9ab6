package com.calnovik.hall.common_dotest;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovik.hall.common_dotest.fragment.QuestionBaseFragment;
import com.calnovik.hall.common_dotest.view.HtmlTextView;
import com.seltatix.hall.testing.TestHost;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The question pager as a user works it: turn to a page, pick options, fill blanks, choose cloze
 * letters, and read what a page shows.
 */
public final class QuestionPages {

    private QuestionPages() {
    }

    /** Swipes the pager of the screen to page (0-based) and returns that page's view. */
    public static View turnTo(FragmentActivity screen, int page) {
        ((ViewPager) screen.findViewById(R.id.question_pager)).setCurrentItem(page, false);
        View[] shown = new View[1];
        assertTrue(TestHost.waitFor(() -> (shown[0] = shown(screen)) != null, 5000));
        return shown[0];
    }

    /** The view of the page the user sees. */
    private static View shown(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionBaseFragment && f.getUserVisibleHint() && f.getView() != null
                    && views(f.getView(), TextView.class).size() > 0) {
                return f.getView();
            }
        }
        return null;
    }

    /** Taps the options with these labels (A, B…), in order. */
    public static void pick(View page, String... labels) {
        for (String label : labels) {
            HtmlTextView option = null;
            for (HtmlTextView o : views(page, HtmlTextView.class)) {
                if (label.equals(((TextView) o.getChildAt(0)).getText().toString())) {
                    option = o;
                }
            }
            assertNotNull("option " + label, option);
            option.performClick();
            TestHost.waitFor(() -> true, 0);
        }
    }

    /** Types into the page's input fields, in order. */
    public static void fill(View page, String... texts) {
        List<EditText> fields = views(page, EditText.class);
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
    }

    /** Chooses a letter for each cloze blank, in order (the letter list the blank opens). */
    public static void choose(View page, String... letters) {
        List<TextView> blanks = new ArrayList<>();
        for (TextView t : views(page, TextView.class)) {
            if (t.getId() == R.id.question_option_tv) {
                blanks.add(t);
            }
        }
        for (int i = 0; i < letters.length; i++) {
            blanks.get(i).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            int which = letters[i].charAt(0) - 'A';
            dialog.getListView().performItemClick(null, which, which);
        }
    }

    /** All texts the view shows, one per line. */
    public static String texts(View root) {
        StringBuilder s = new StringBuilder();
        for (TextView t : views(root, TextView.class)) {
            if (t.isShown() && t.getText().length() > 0) {
                s.append(t.getText()).append('\n');
            }
        }
        return s.toString();
    }

    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
