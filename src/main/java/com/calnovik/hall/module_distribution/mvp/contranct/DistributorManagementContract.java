/*
 * Lists distributors with filters and paging, and changes their states in bulk. Listing feeds
 * SuccessData with a List<DistributorData> unpacked from the DistributorBean, while
 * operateDistributor returns a Result with no payload type and the view only receives
 * SuccessOperate.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.DistributorBean;
import com.calnovik.hall.module_distribution.bean.DistributorData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface DistributorManagementContract {
    interface DistributorManagementModel extends BaseModel {
        Observable<Result<DistributorBean>> getDistributorList(String start_created_at, String finish_created_at, String states, String grade, String distributor_type, String keywords, int limit, int page);
        /**
         * ids is a single string, so several distributors go out in one call, and the caller sets
         * the format of that string.
         */
        Observable<Result> operateDistributor(String ids, String states);
    }

    interface DistributorManagementView extends MvpView {
        void SuccessData(List<DistributorData> distributorData);

        /**
         * Receives no data, so updated rows come only from another getDistributorList call.
         */
        void SuccessOperate();

        void isLoadData(boolean isLoad);
    }

    abstract class DistributorManagementPresenter extends BasePreaenter<DistributorManagementView, DistributorManagementModel> {
        public abstract void getDistributorList(String start_created_at, String finish_created_at, String states, String grade, String distributor_type, String keywords, int limit, int page);
        public abstract void operateDistributor(String ids, String states);
    }
}
