/*
 * Queries the distribution center list with range filters on transaction count, proportion and
 * price, plus a keyword and paging. The model emits a DisCenterBean, and the view gets its
 * List<DisCenterData> through SuccessData and a boolean through isLoadData.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.DisCenterBean;
import com.calnovik.hall.module_distribution.bean.DisCenterData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface DistributionCenterContract {
    interface DistributionCenterModel extends BaseModel {
        /**
         * Every range bound is a String rather than a number, and this contract does not parse
         * them. The nine parameters must stay in this order to match the presenter method.
         */
        Observable<Result<DisCenterBean>> getDisCenterList(String min_transaction_count,String max_transaction_count, String min_proportion, String max_proportion, String min_price, String max_price, String keywords, int limit, int page);
    }

    interface DistributionCenterView extends MvpView {
        void SuccessData(List<DisCenterData> disCenterData);
        void isLoadData(boolean isLoad);
    }

    abstract class DistributionCenterPresenter extends BasePreaenter<DistributionCenterView, DistributionCenterModel> {
        public abstract void getDisCenterList(String min_transaction_count,String max_transaction_count, String min_proportion, String max_proportion, String min_price, String max_price, String keywords, int limit, int page);
    }
}
