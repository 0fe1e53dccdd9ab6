/*
 * Stand-in for the pay wrapper's Alipay request (com.wangbo.www.paylibs): the paying screen, the
 * server-signed order string and the result callback.
 */
package com.wangbo.www.paylibs.alipay;

import android.app.Activity;

import com.wangbo.www.paylibs.alipay.call.AliPayStatusCall;

public class AliPayConfig {

    final Activity activity;
    final String signedOrder;
    final AliPayStatusCall call;

    private AliPayConfig(Builder builder) {
        this.activity = builder.activity;
        this.signedOrder = builder.signedOrder;
        this.call = builder.call;
    }

    public static class Builder {
        private Activity activity;
        private String signedOrder;
        private AliPayStatusCall call;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSignedOrder(String signedOrder) {
            this.signedOrder = signedOrder;
            return this;
        }

        public Builder setmCall(AliPayStatusCall call) {
            this.call = call;
            return this;
        }

        public AliPayConfig builder() {
            return new AliPayConfig(this);
        }
    }
}
