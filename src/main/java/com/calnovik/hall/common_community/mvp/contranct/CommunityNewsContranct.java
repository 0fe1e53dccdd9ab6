/*
 * Defines the model, view and presenter roles for a community news feed, a user's saved list and
 * praising an item. Both list calls return the same CommunityNewsBean type. The praise result goes
 * back to the view with a list position so that one row can be updated.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.CommunityNewsBean;
import com.calnovik.hall.common_community.bean.CommuntityNewsData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CommunityNewsContranct {

    interface CommunityNewsModel extends BaseModel {
        /**
         * Paged by page number.
         */
        Observable<Result<CommunityNewsBean>> getCommunityNewsList(String id, int page);
        /**
         * Unlike the feed, this call takes no page argument and returns its list in a single
         * request.
         */
        Observable<Result<CommunityNewsBean>> getUserSaveList(String id);
        Observable<Result> userDz(String type, String id);
    }

    interface CommunityNewsView extends MvpView {
        void SuccessData(Object data);
        void SuccessCommuityNewsList(List<CommuntityNewsData> communityNewsList);
        void userDzSuccess(String commentId, int position);
        void userCancelDz(String commentId, int position);



    }


    public abstract class CommunityNewsPresenter extends BasePreaenter<CommunityNewsView,CommunityNewsModel> {
        public abstract void getCommunityNewsList(String id, int page);
        public abstract void getUserSaveList(String userId);
        /**
         * praiseState and position are extra to the model's userDz arguments and stay on the
         * presenter side.
         */
        public abstract void userDz(String type, String id, int praiseState, int position);

    }

}
