/*
 * Checks WebViewActivity as WebManager opens it, under Robolectric. Each test has WebManager start
 * the page from a plain host activity, takes the Intent that Robolectric recorded instead of
 * launching it, and builds WebViewActivity from that Intent. The second test registers a handler
 * on two launches and expects only the handler of the page actually built to receive the
 * JavaScript answer.
 */
package com.wb.baselib.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.seltatix.hall.testing.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void openWebShowsTitleLoadsUrlAndClosesOnBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebManager.build(host).openWeb("https://h5.app.example/outside/agreement.html", "服务条款");
        // Robolectric records the started Intent rather than launching it, so building
        // WebViewActivity from it gives the activity exactly the extras WebManager set.
        Intent started = shadowOf(host).getNextStartedActivity();

        Activity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        assertEquals("服务条款", ((TextView) web.findViewById(com.wb.baselib.R.id.web_title)).getText().toString());
        WebView view = web.findViewById(com.wb.baselib.R.id.web_view);
        assertEquals("https://h5.app.example/outside/agreement.html", shadowOf(view).getLastLoadedUrl());
        web.findViewById(com.wb.baselib.R.id.web_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aLinkWhosePageAnswersANumberPassesTheNumberOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // AtomicReference gives the handler lambdas, which may only capture effectively final
        // locals, a holder they can write into.
        AtomicReference<String> courseId = new AtomicReference<>();
        AtomicReference<String> leftPage = new AtomicReference<>();
        WebManager.build(host).addMidCall(new WebViewClient.MidCall("detailspage?id=", "ceshi()"), (url, func, value) -> leftPage.set(value))
                .openWeb("http://h5.site.example/outside/active.html?id=7", "");
        // Takes the first page's Intent off the queue without building it, so the next
        // getNextStartedActivity call returns the second page's Intent.
        shadowOf(host).getNextStartedActivity();
        WebManager.build(host)
                .addMidCall(new WebViewClient.MidCall("detailspage?id=", "ceshi()"), (url, func, value) -> courseId.set(value))
                .openWeb("http://h5.site.example/outside/active.html?id=8", "");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(com.wb.baselib.R.id.web_view);

        // The link contains the MidCall's "detailspage?id=" text. The next line answers the
        // JavaScript evaluation the client is expected to have started for it, as the page would,
        // with "42".
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://h5.site.example/detailspage?id=42");
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("42");

        assertTrue(TestHost.waitFor(() -> "42".equals(courseId.get()), 5000));
        // A page opened and left earlier no longer answers this page's calls.
        assertEquals(null, leftPage.get());
    }
}
