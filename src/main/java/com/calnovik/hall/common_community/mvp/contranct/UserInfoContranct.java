/*
 * Declares the roles for a profile screen that loads a UserInfoBean by id and changes attention on
 * a target id. The model's single userAttention call takes a boolean attention flag, while the
 * view splits outcomes into attentionSuccess and attentionCancel. The view also has a separate
 * dzSuccess and dzCancel pair.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.UserInfoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface UserInfoContranct {
    interface UserInfoView extends BaseView {
        void SuccessData(Object response);

        void dzSuccess();

        void dzCancel();

        void attentionSuccess();
        void attentionCancel();
    }

    interface UserInfoModel extends BaseModel {
        Observable<Result<UserInfoBean>> getUserInfo(String id);
        Observable<Result> userAttention(String id, String type, boolean attention);
    }

    abstract class UserInfoPresenter extends BasePreaenter<UserInfoView, UserInfoModel> {

        public abstract void getUserInfo(String id);

        public abstract void userAttention(String id, String type, boolean attention);

    }
}
