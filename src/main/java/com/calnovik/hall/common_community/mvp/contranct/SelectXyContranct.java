/*
 * Declares empty view and model roles and a presenter bound to them, with no methods beyond those
 * of MvpView, BaseModel and BasePreaenter.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

public interface SelectXyContranct {
    interface SelectXyView extends MvpView {
    }

    interface SelectXyModel extends BaseModel {
    }

    abstract class SelectXyPresenter extends BasePreaenter<SelectXyView, SelectXyModel> {

    }
}
