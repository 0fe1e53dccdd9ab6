/*
 * Groups three bank-card calls: binding a card, updating a card and requesting an SMS code, each a
 * model Observable with a matching abstract presenter method. Unlike the other contracts here, the
 * view extends BaseView and receives the whole Result rather than an unwrapped bean.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.BindBankCardBean;
import com.calnovik.hall.module_distribution.bean.SmsCodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

public interface BindBankCardContract {
    interface BindBankCardModel extends BaseModel {
        /**
         * Card details travel as a string map, so the key names and which keys are required are
         * set by the caller; this type does not check them.
         */
        Observable<Result<BindBankCardBean>> bindBankCard(Map<String, String> params);
        Observable<Result<SmsCodeBean>> getSmsCode(String phone,String type);
        Observable<Result<BindBankCardBean>> updateBankCard(Map<String, String> params);
    }

    interface BindBankCardView extends BaseView {
        void bindBankCardData(Result<BindBankCardBean> data);
        void getSmsCodeData(Result<SmsCodeBean> data);
        /**
         * Carries no payload, whereas binding passes its full Result to bindBankCardData.
         */
        void updateCardSuccess();
    }

    abstract class BindBankCardPresenter extends BasePreaenter<BindBankCardView, BindBankCardModel> {
        public abstract void bindBankCard(Map<String, String> params);
        public abstract void getSmsCode(String phone,String type);
        public abstract void updateBankCard(Map<String, String> params);
    }
}
