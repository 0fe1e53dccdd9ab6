/*
 * Pages through a user list filtered by course_type and keywords. The model emits a UserItemBean,
 * while the view receives the List<UserItemData> taken from it and a separate isLoadData flag.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.UserItemBean;
import com.calnovik.hall.module_distribution.bean.UserItemData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface DisUserListContract {
    interface DisUserListModel extends BaseModel {
        /**
         * The filters are strings and paging uses int limit and page. The presenter method takes
         * the same parameters in the same order.
         */
        Observable<Result<UserItemBean>> getUserList(String course_type,String keywords,  int limit, int page);
    }

    interface DisUserListView extends MvpView {
        void SuccessData(List<UserItemData> userItemData);
        void isLoadData(boolean isLoad);
    }

    abstract class DisUserListPresenter extends BasePreaenter<DisUserListView, DisUserListModel> {
        public abstract void getUserList(  String course_type,String keywords,  int limit, int page);
    }
}
