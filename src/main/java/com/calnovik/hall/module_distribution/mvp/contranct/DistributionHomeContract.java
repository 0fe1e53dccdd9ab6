/*
 * Loads the distribution home screen from two separate requests: a paged record list and a totals
 * summary. Records reach the view as a List<DisHomeRecordData> through SuccessData, and totals
 * arrive as the DisHomeTotalBean through SuccessHomeDisTotalData.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.DisHomeRecordBean;
import com.calnovik.hall.module_distribution.bean.DisHomeRecordData;
import com.calnovik.hall.module_distribution.bean.DisHomeTotalBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface DistributionHomeContract {
    interface DistributionHomeModel extends BaseModel {
        /**
         * Takes only a page, with no limit or filters, unlike the other list contracts in this
         * package.
         */
        Observable<Result<DisHomeRecordBean>> getDisHomeRecordList(int page);

        Observable<Result<DisHomeTotalBean>> getDisHomeTotal();
    }

    interface DistributionHomeView extends MvpView {
        void SuccessData(List<DisHomeRecordData> disHomeRecordData);

        void SuccessHomeDisTotalData(DisHomeTotalBean disHomeTotalBean);

        void isLoadData(boolean isLoad);
    }

    abstract class DistributionHomePresenter extends BasePreaenter<DistributionHomeView, DistributionHomeModel> {
        public abstract void getDisHomeRecordList(int page);

        public abstract void getDisHomeTotal();
    }
}
