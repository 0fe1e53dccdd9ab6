/*
 * MVP contract for the mock-exam report screen, covering two requests: fetching the report and
 * applying for teacher marking. The presenter starts each call, the model returns an Observable of
 * Result, and each success goes to its own view callback.
 */
package com.calnovik.hall.module_count.mvp.contranct;

import com.calnovik.hall.module_count.bean.MkCountBean;
import com.calnovik.hall.module_count.bean.TeacherMarkingBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface MkCountContranct {
    interface MkCountView extends MvpView {
        void SuccessCountData(MkCountBean countBean);

        void SuccessTeacherMarkData(TeacherMarkingBean bean);

    }

    interface MkCountModel extends BaseModel {
        Observable<Result<MkCountBean>> getMkCountData(String userId, String reportId);

        Observable<Result<TeacherMarkingBean>> getTeacherMarking(String userId, String reportId, String paperId);

    }

    abstract class MkCountPresenter extends BasePreaenter<MkCountView, MkCountModel> {
        public abstract void getMkCountData(String userId, String reportId);
        /**
         * Sends the marking application, which needs the paper id that comes with the fetched
         * report.
         */
        public abstract void  getTeacherMarking(String userId,String reportId,String paperId);
    }
}
