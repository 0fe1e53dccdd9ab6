/*
 * Declares the roles for a registration flow. The model takes a map of form parameters for
 * registration, and a phone number for an SMS code request, each returning an Observable of
 * Result. The view extends BaseView rather than MvpView and has separate callbacks for the typed
 * Result<SigninBean>, a plain Result message and the SMS code Result.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.SigninBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

public interface SignInController {
    interface SignInView extends BaseView {
        void SuccessData(Object userInfo);
        void getRegister(Result<SigninBean> registerBean);
        void getSuccMsg(Result registerBean);
        void getSmsCodeData(Result registerBean);
    }

    interface SignInModel extends BaseModel {
        Observable<Result<SigninBean>> getRegister(Map<String, String> params);

        Observable<Result> getSmsCode(String phone);

    }

    abstract class SignInPresenter extends BasePreaenter<SignInView, SignInModel> {

        public abstract void getRegister(Map<String, String> params);
        public abstract void getSmsCode(String phone);

    }
}
