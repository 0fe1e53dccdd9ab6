package com.calnovik.hall.common_community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.seltatix.hall.testing.TestHost;

import org.robolectric.Robolectric;

/** The community's screens as the tests drive them: a fragment hosted as MainActivity hosts its tabs (rows of a list: Screens). */
final class CommunityScreens {

    private CommunityScreens() {
    }

    /** Hosts the fragment in a plain activity's content, as MainActivity hosts its bottom tabs. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestHost.waitFor(() -> false, 300);
        return activity;
    }

    /** The view of the first fragment of that type under parent (searched through child fragments). */
    static View viewOf(Fragment parent, Class<? extends Fragment> type) {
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
}
