/*
 * Pages through distribution records filtered by a creation-date range, pay_states, type and
 * keywords. The model emits a DisRecordBean, and the view gets the List<DisRecordData> inside it
 * through SuccessData and a loading flag through isLoadData.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.DisRecordBean;
import com.calnovik.hall.module_distribution.bean.DisRecordData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface DistributionRecordContract {
    interface DistributionRecordModel extends BaseModel {
        /**
         * All filters are strings and paging uses int limit and page. The presenter takes these
         * seven parameters in the same order.
         */
        Observable<Result<DisRecordBean>> getDisRecordList(String start_created_at, String finish_created_at, String pay_states, String type, String keywords, int limit, int page);
    }

    interface DistributionRecordView extends MvpView {
        void SuccessData(List<DisRecordData> disRecordData);
        void isLoadData(boolean isLoad);
    }

    abstract class DistributionRecordPresenter extends BasePreaenter<DistributionRecordView, DistributionRecordModel> {
        public abstract void getDisRecordList(String start_created_at, String finish_created_at, String pay_states, String type, String keywords, int limit, int page);
    }
}
