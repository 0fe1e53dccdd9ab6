/*
 * Declares the MVP contract for choosing a city level by level. The presenter's getCityData takes
 * a parent id, the model returns an Observable of CityBean for it, and the view is handed the
 * resulting CityListBean list to display.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.soldetec.www.module_usering.bean.CityBean;
import com.soldetec.www.module_usering.bean.CityListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CityActivityController {
    interface CityActivityModel extends BaseModel{
        Observable<Result<CityBean>> getCityData(String parent_id);
    }
    interface CityActivityView extends BaseView {
        void showCityData(List<CityListBean> list);
    }
    abstract class CityActivityPresenter extends BasePreaenter<CityActivityView, CityActivityModel>{
        public abstract void getCityData(String parent_id);
    }
}
