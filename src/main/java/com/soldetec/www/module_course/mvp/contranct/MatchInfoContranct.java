/*
 * Contract for a match detail screen, parallel to the course one but smaller: the presenter loads
 * the match, checks purchase, fetches one video token and collects the match. The view gets a
 * matching Success callback for each. Unlike the course contract, collecting is a single call
 * taking a type argument rather than separate add and delete calls.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.BjyTokenData;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.MatchInfoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface MatchInfoContranct {
    public abstract class MatchInfoPresenter extends BasePreaenter<MatchInfoView,MatchInfoModule>{
        public abstract void getMatchInfo(String id);
        public abstract void getIsBuy(String id);
        public abstract void getBjyToken(String videoId);
        /**
         * The int type comes first and the id second, here and in the model signature.
         */
        public abstract void userCollectMatch(int type,String match);
    }

    public interface MatchInfoModule extends BaseModel{
        Observable<Result<MatchInfoBean>> getMatchInfo (String id);
        Observable<Result<BuyBean>> getIsBuy (String id);
        Observable<Result<BjyTokenBean>> getBjyToken (String id);
        Observable<Result> userCollectMatch(int type,String id);
    }
    public interface MatchInfoView extends MvpView{
        void SuccessData(MatchInfoBean data);
        void SuccessBuy(BuyBean data);
        void SuccessBjyToken(BjyTokenData data);
        void SuccessCollect(int type);
        void initCoorLayout(MatchInfoBean data);
    }
}
