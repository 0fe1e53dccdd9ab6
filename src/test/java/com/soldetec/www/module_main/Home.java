package com.soldetec.www.module_main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_main.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The start screen and its tabs as the tests drive them: started as a launcher starts it, tapped by the texts shown. */
final class Home {

    private Home() {
    }

    /** MainActivity started as the launcher starts it, with its first requests answered. */
    static MainActivity start() {
        return launch().get();
    }

    /** The same, with its controller, for a test that covers and uncovers it with another screen. */
    static ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        TestHost.waitFor(() -> false, 500);
        return main;
    }

    /** The first shown view whose text is text; null if none. */
    static TextView find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until text is shown under root. */
    static TextView waitText(View root, String text) {
        assertTrue("not shown: " + text, TestHost.waitFor(() -> find(root, text) != null, 10000));
        return find(root, text);
    }

    /** Taps what shows text, as a finger would: the view or the nearest parent that takes the click, or the list row. */
    static void tap(View root, String text) {
        View view = waitText(root, text);
        while (view != null) {
            ViewParent parent = view.getParent();
            if (view.hasOnClickListeners() || view.isClickable()) {
                view.performClick();
                TestHost.waitFor(() -> false, 300);
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                TestHost.waitFor(() -> false, 300);
                return;
            }
            view = parent instanceof View ? (View) parent : null;
        }
        fail("nothing takes a tap on " + text);
    }

    /** The fragment of that type that is shown (searched through child fragments); null if none. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isVisible()) {
                continue;
            }
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            T inner = shown(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view of the shown fragment of that type, once it is built. */
    static View page(MainActivity main, Class<? extends Fragment> type) {
        assertTrue("not shown: " + type.getSimpleName(), TestHost.waitFor(() -> {
            Fragment f = shown(main.getSupportFragmentManager(), type);
            return f != null && f.getView() != null && f.getUserVisibleHint();
        }, 10000));
        return shown(main.getSupportFragmentManager(), type).getView();
    }
}
