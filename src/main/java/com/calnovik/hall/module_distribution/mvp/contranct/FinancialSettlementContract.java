/*
 * Pages through withdrawal items filtered by a start_at to finish_at range, states, time_states
 * and withdraw_num. The model emits a WithdrawalItemBean, and the view gets its
 * List<WithdrawalItemData> through SuccessData and a flag through isLoadData.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.WithdrawalItemBean;
import com.calnovik.hall.module_distribution.bean.WithdrawalItemData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface FinancialSettlementContract {
    interface FinancialSettlementModel extends BaseModel {
        /**
         * withdraw_num is a String filter like the others. Only limit and page are ints, and the
         * presenter repeats this parameter order.
         */
        Observable<Result<WithdrawalItemBean>> getWithdrawalItemList(String start_at, String finish_at, String states, String time_states, String withdraw_num, int limit, int page);
    }

    interface FinancialSettlementView extends MvpView {
        void SuccessData(List<WithdrawalItemData> disCenterData);
        void isLoadData(boolean isLoad);
    }

    abstract class FinancialSettlementPresenter extends BasePreaenter<FinancialSettlementView, FinancialSettlementModel> {
        public abstract void getWithdrawalItemList(String start_at, String finish_at, String states, String time_states, String withdraw_num, int limit, int page);
    }
}
