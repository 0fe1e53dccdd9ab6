/*
 * Declares the answer-record view, presenter and model; the presenter takes the same three strings
 * in the same order as the model, and must unwrap the model's Result<RecordStatusBean> into the
 * List<RecordStatusData> that SuccessRecordList takes.
 */
package com.calnovik.hall.module_testing.mvp.contranct;

import com.calnovik.hall.module_testing.bean.RecordStatusBean;
import com.calnovik.hall.module_testing.bean.RecordStatusData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

/**
 * 答题记录
 */

public interface RecordStatusContranct {
    interface RecordStatusView extends MvpView{
        void SuccessRecordList(List<RecordStatusData> data);
    }

    abstract class RecordStatusPresenter extends BasePreaenter<RecordStatusView ,RecordStatusModel>{
        /**
         * uid, classId and status reach the request map unchanged, as strings, through
         * RecordStatusModel.
         */
        public abstract void getRecordListData(String uid, String classId, String status);
    }

    /**
     * The model sends uid as user_id, classId as classify_id and status as status.
     */
    interface RecordStatusModel extends BaseModel{
        Observable<Result<RecordStatusBean>> getRecordListData(String uid, String classId, String status);
    }
}
