/*
 * Declares the account-info contract. The model emits an Observable of Result wrapping an
 * AccountInfoBean, and the view receives the unwrapped bean through SuccessData.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.AccountInfoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface AccountInfoContract {
    interface AccountInfoModel extends BaseModel {
        Observable<Result<AccountInfoBean>> getAccountInfo();
    }

    interface AccountInfoView extends MvpView {
        void SuccessData(AccountInfoBean accountInfoBean);
    }

    /**
     * getAccountInfo takes no arguments and returns nothing, so results reach the view only
     * through its callback.
     */
    abstract class AccountInfoPresenter extends BasePreaenter<AccountInfoView, AccountInfoModel> {
        public abstract void getAccountInfo();
    }
}
