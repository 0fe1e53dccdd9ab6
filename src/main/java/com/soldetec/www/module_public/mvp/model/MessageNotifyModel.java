/*
 * Wraps the message list and delete calls on the shared HTTP service. Each method returns the
 * observable without subscribing; MessageNotifyPresenter does that.
 */
package com.soldetec.www.module_public.mvp.model;

import com.soldetec.www.module_public.bean.PageBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.MessageNotifyController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MessageNotifyModel implements MessageNotifyController.MessageNotifyModel {
    @Override
    public Observable<Result<PageBean>> getMessage(String type, int page) {
        return HttpManager.newInstance().getService(HttpApiService.class).getMessage(page);
    }

    @Override
    public Observable<Result> deleteMessage(String id) {
        // The id goes through unchanged; the presenter checks the returned status itself.
        return HttpManager.newInstance().getService(HttpApiService.class).deleteMessage(id);
    }
}
