/*
 * RxBus consumer on mApp that starts the messaging and push setup once an agreement event arrives
 * with consent given, then stops listening.
 */
package com.seltatix.hall;

import com.wb.baselib.alipush.AliPushManager;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxAgreementBean;

import io.reactivex.functions.Consumer;

class mApp$1 implements Consumer<RxAgreementBean> {
    final mApp outer;

    mApp$1(mApp app) {
        this.outer =  app;
    }

    public void accept(RxAgreementBean rxAgreementBean) throws Exception {
        // A refusal does nothing and leaves the subscription in place, so a later consent event
        // can still start the setup.
        if (rxAgreementBean.getAgree()) {
            outer.initMq();
            outer.initCloudChannel();
            AliPushManager.getInstance().setCallBack(mApp.mInstance);
            RxBus.getIntanceBus().unSubscribe(mApp.mInstance);
        }
    }
}
