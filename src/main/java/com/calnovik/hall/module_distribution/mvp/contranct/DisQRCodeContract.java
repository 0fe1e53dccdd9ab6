/*
 * Fetches either a distribution QR code for a basis_id or a distribution URL with no arguments.
 * Both model calls emit Result<DisQRCodeBean>.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.DisQRCodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface DisQRCodeContract {
    interface DisQRCodeModel extends BaseModel {
        Observable<Result<DisQRCodeBean>> getDisQRCode(String basis_id);
        Observable<Result<DisQRCodeBean>> getDisUrl();
    }

    interface DisQRCodeView extends MvpView {
        /**
         * One callback serves both requests, so the argument type alone does not show which call
         * produced the bean.
         */
        void SuccessData(DisQRCodeBean disQRCodeBean);
    }

    abstract class DisQRCodePresenter extends BasePreaenter<DisQRCodeView, DisQRCodeModel> {
        public abstract void getDisQRCode(String basis_id);
        public abstract void getDisUrl();
    }
}
