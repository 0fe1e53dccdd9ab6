/*
 * Declares the view, model and presenter roles for loading praise entries on a comment by cid and
 * an int page. The model yields an Observable of Result<PraiseBean>, while the view's list
 * callback takes a List<PraiseData> plus haveMore, which is a String rather than a boolean.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.PraiseBean;
import com.calnovik.hall.common_community.bean.PraiseData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface PraiseContranct {
    interface PraiseView extends MvpView {
        void SuccessData(Object response);

        void SuccessPrasieList(List<PraiseData> praiseList, String haveMore);

    }

    interface PraiseModel extends BaseModel {
        Observable<Result<PraiseBean>> getCommentPraiseList(String cid,int page);

    }

    abstract class PraisePresenter extends BasePreaenter<PraiseView, PraiseModel> {

        public abstract void getCommentPraiseList(String cid,int page);
    }
}
