/*
 * Reads distribution totals either for a startTime to endTime window or overall, both as
 * Result<HomeDisTotalBean>. Both view callbacks take the same bean type, so the two results can be
 * told apart only by which callback is invoked.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.HomeDisTotalBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface DistributionIndexContract {
    interface DistributionIndexModel extends BaseModel {
        /**
         * Both time bounds are passed as strings, and their format is set by the caller.
         */
        Observable<Result<HomeDisTotalBean>> getDistributionHome(String startTime, String endTime);
        Observable<Result<HomeDisTotalBean>> getDistributionTotal();
    }

    interface DistributionIndexView extends MvpView {
        void SuccessHomeDisTotalData(HomeDisTotalBean homeDisTotalBean);
        void SuccessData(HomeDisTotalBean homeDisTotalBean);
    }

    abstract class DistributionIndexPresenter extends BasePreaenter<DistributionIndexView, DistributionIndexModel> {
        public abstract void getDistributionHome(String startTime, String endTime);

        public abstract void getDistributionTotal();
    }
}
