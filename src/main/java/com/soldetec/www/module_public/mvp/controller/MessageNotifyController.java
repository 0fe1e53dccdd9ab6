/*
 * Defines the contract for a paged message list with deletion. The presenter asks the model for
 * one page at a time, then tells the view the items, whether more can load, or which id was
 * deleted.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.soldetec.www.module_public.bean.MessageBean;
import com.soldetec.www.module_public.bean.PageBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface MessageNotifyController {
    interface MessageNotifyModel extends BaseModel {
        Observable<Result<PageBean>> getMessage(String type, int page);


        Observable<Result> deleteMessage(String id);
    }

    interface MessageNotifyView extends MvpView {
        void setdata(List<MessageBean> list);

        /**
         * True when the loaded page held fewer than ten items. False for a full page and also for
         * an empty later page.
         */
        void isLoadData(boolean noMore);

        void deleteMessageSuccess(String id);
    }

    abstract class MessageNotifyPresenter extends BasePreaenter<MessageNotifyView, MessageNotifyModel> {
        //消息
        public abstract void getMessage(String type, int page);

        //删除消息
        public abstract void deleteMessage(String id);

    }

}
