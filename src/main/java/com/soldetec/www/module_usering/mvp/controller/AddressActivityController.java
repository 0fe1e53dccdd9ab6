/*
 * Declares the MVP contract for the address list screen. The model returns Observables for loading
 * the list, setting a default address and deleting one by id, and the presenter exposes one action
 * per model call. The view receives the list, a has-more flag and success callbacks, with
 * setDefaultAddressSuccess given the affected id.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.soldetec.www.module_usering.bean.AddressBean;
import com.soldetec.www.module_usering.bean.AddressListBean;
import com.soldetec.www.module_usering.bean.SetDefaultAddressBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface AddressActivityController {
    interface AddressActivityModel extends BaseModel {
        Observable<Result<AddressListBean>> getAddressList();
        Observable<Result<SetDefaultAddressBean>> setDefaultAddress(String id);
        Observable<Result> setDelete(String id);
    }

    interface AddressActivityView extends MvpView {
        void setAddressList(List<AddressBean> beans);
        void isloadMore(boolean hasMore);
        void setDefaultAddressSuccess(String id);
        void setDeleteSuccess();
    }

    abstract class AddressActivityPresenter extends BasePreaenter<AddressActivityView, AddressActivityModel> {
        public abstract  void getAddressList();
        public abstract void setDefaultAddress(String id);
        public abstract void setDelete(String id);
    }
}
