/*
 * Defines the model, view and presenter roles for a single no-argument fetch of GambitBean data.
 * The view receives the result only through the untyped SuccessData callback.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.GambitBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface GambitContranct {

    interface GambitModel extends BaseModel {
        Observable<Result<GambitBean>> getGamBitlist();

    }

    interface GambitView extends MvpView {
        void SuccessData(Object data);

    }


    public abstract class GambitPresenter extends BasePreaenter<GambitView,GambitModel> {
        public  abstract void getGamBitlist();

    }

}
