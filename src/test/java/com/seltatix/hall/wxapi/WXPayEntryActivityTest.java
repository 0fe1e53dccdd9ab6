/*
 * Opens the WeChat pay result screen once for each outcome: ok, failed and cancelled. Each time it
 * checks the toast, the text on the screen, that the screen finishes, and what the screens post on
 * the RxBus. The helper open builds the Intent from a PayResp bundle plus the SDK extras. It
 * starts the activity through Robolectric, then runs the main looper until the activity finishes
 * or two seconds pass. The test subscribes to both event types before any screen opens, so events
 * posted while the screens run are recorded.
 */
package com.seltatix.hall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.seltatix.hall.R;
import com.seltatix.hall.testing.TestHost;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The WeChat pay result screen, started as the WeChat app starts it. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payResultShowsItsOutcomeAndTellsTheOrderScreens() {
        List<Integer> messages = new ArrayList<>();
        List<Integer> logins = new ArrayList<>();
        // Subscriptions come first, so that whatever the three screens post during creation lands
        // in these lists.
        Disposable m = RxBus.getIntanceBus().getObservable(RxMessageBean.class).subscribe(b -> messages.add(b.getMessageType()));
        Disposable l = RxBus.getIntanceBus().getObservable(RxLoginBean.class).subscribe(b -> logins.add(b.getLoginType()));

        // ERR_OK is the only outcome whose pay_tv text is checked as well as its toast.
        Activity paid = open(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("支付成功", ((TextView) paid.findViewById(R.id.pay_tv)).getText().toString());
        assertTrue(paid.isFinishing());

        Activity failed = open(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());

        Activity cancelled = open(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());

        // Three screens were opened, yet each list holds a single 901: the test expects only one
        // of the outcomes to post, once as a message event and once as a login event.
        assertEquals(java.util.Collections.singletonList(901), messages);
        assertEquals(java.util.Collections.singletonList(901), logins);
        // Disposing ends the subscriptions, so that later posts in the same sandbox are not
        // appended to these lists.
        m.dispose();
        l.dispose();
    }

    /** The Intent WeChat sends back: a PayResp bundle with the SDK's token and checksum. */
    private static Activity open(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes errCode into the extras, which the screen reads back as a PayResp.
        resp.toBundle(bundle);
        Intent intent = new Intent().putExtras(bundle);
        String appPackage = "com.tencent.mm";
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        intent.putExtra(ConstantsAPI.SDK_VERSION, Build.VERSION.SDK_INT);
        intent.putExtra(ConstantsAPI.APP_PACKAGE, appPackage);
        intent.putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(null, Build.VERSION.SDK_INT, appPackage));
        Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // The wait's result is ignored here. Every caller asserts isFinishing afterwards, so a
        // timeout shows up as that caller's failure.
        TestHost.waitFor(activity::isFinishing, 2000);
        return activity;
    }
}
