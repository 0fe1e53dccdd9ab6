package com.soldetec.www.moduel_order;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.moduel_order.fragment.OrderListFragment;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the order tests share beside Screens: opening a route with string extras, waiting for a text, the confirm dialog, a tab's list, server records. */
final class OrderScreens {

    private OrderScreens() {
    }

    /** Opens the route with string extras given as name, value pairs. */
    static <T extends Activity> T open(String path, Class<T> type, String... extras) {
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) {
            card.withString(extras[i], extras[i + 1]);
        }
        return Screens.route(card, type);
    }

    /** Waits until the view shows text. */
    static void shows(Activity screen, int id, String text) {
        assertTrue("expected " + text + " but was " + Screens.text(screen, id),
                TestHost.waitFor(() -> text.equals(Screens.text(screen, id)), 10000));
    }

    /** The confirm dialog on screen: its message; pressing its first button. */
    static String confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** The order list of the tab whose pay_states filter is payStates, once it shows count rows. */
    static ListView tab(FragmentActivity screen, String payStates, int count) {
        ListView[] list = new ListView[1];
        assertTrue(TestHost.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderListFragment && payStates.equals(f.getArguments().getString("pay_states"))
                        && f.getView() != null && f.getView().findViewById(R.id.p_lv) != null) {
                    list[0] = f.getView().findViewById(R.id.p_lv);
                }
            }
            return list[0] != null && list[0].getAdapter().getCount() == count;
        }, 10000));
        return list[0];
    }

    /** The record of the server table whose key holds value. */
    static JsonObject record(String table, String key, String value) {
        for (JsonElement e : TestHost.state().table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The newest record of the server table. */
    static JsonObject last(String table) {
        int size = TestHost.state().table(table).size();
        return TestHost.state().table(table).get(size - 1).getAsJsonObject();
    }
}
