/*
 * Declares the contract linking the add/edit address screen's model, view and presenter. The model
 * returns Observables of Result for creating an address, or editing one by id, from a field map.
 * The presenter exposes matching actions, and the view has a separate success callback for each.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

public interface AddAddressActivityController {
    interface AddAddressActivityModel extends BaseModel{
        Observable<Result> addAddressList(Map<String, String> map);
        Observable<Result> editAddress(String id, Map<String, String> map);
    }
    interface AddAddressActivityView extends BaseView {
        void saveSuccess();
        void saveEditSuccess();
    }
    abstract class AddAddressActivityPresenter extends BasePreaenter<AddAddressActivityView,AddAddressActivityModel>{
        public abstract void addAddressList(Map<String, String> map);
        public abstract void editAddress(String id, Map<String, String> map);
    }
}
