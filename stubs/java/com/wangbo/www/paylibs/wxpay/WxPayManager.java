/*
 * Stand-in for the pay wrapper's WeChat Pay entry (com.wangbo.www.paylibs). No WeChat app or bank
 * is reached, so the order is never paid. A WeChat Pay result comes back to the app the way
 * WeChat returns it: the app's <package>.wxapi.WXPayEntryActivity is started with a PayResp in
 * the message extras that the served WeChat SDK's IWXAPI.handleIntent reads. The PayResp carries
 * the request's prepay id and errCode ERR_USER_CANCEL (-2); test code can make it ERR_OK (0)
 * through PaySwitch. The sender named in the extras is this stand-in.
 */
package com.wangbo.www.paylibs.wxpay;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.wangbo.www.paylibs.PaySwitch;

public class WxPayManager {

    private static final String SENDER = "com.wangbo.www.paylibs";

    private static WxPayManager wxPayManager;

    public static WxPayManager getInstance() {
        if (wxPayManager == null) {
            wxPayManager = new WxPayManager();
        }
        return wxPayManager;
    }

    public void sendPay(WxPayConfig config) {
        PayResp resp = new PayResp();
        resp.errCode = PaySwitch.isPaid() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = config.prepayid;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);

        Intent intent = new Intent();
        intent.setClassName(config.activity, config.activity.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtras(bundle);
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        intent.putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT);
        intent.putExtra(ConstantsAPI.APP_PACKAGE, SENDER);
        // The SDK's own checksum over (content, sdk version, sender); there is no content.
        intent.putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, SENDER));
        config.activity.startActivity(intent);
    }
}
