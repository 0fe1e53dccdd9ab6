/*
 * MVP contract for the live course page, covering a list request by type and page and a token
 * request for a live or recorded session. The presenter's list call adds an isLoad flag that the
 * model call does not take. isLiving travels from the presenter request through to
 * SuccessBjyToken, so the view learns which kind of session the token was fetched for.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.BjyTokenData;
import com.soldetec.www.module_main.bean.LiveMianListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface LiveMainContranct {
    interface LiveMainModel extends BaseModel{
        //首页及头部
        io.reactivex.Observable<LiveMianListData> getCurrentListMain(String type, String page);
        //获取baijiayun-token鉴权
        Observable<Result<BjyTokenBean>> getBjyToken(String id, boolean isLiving);


    }

    interface LiveMainView extends MvpView{
        //首页及头部
        void SuccessData(LiveMianListData data);
        //获取token
        void SuccessBjyToken(BjyTokenData data, boolean isLiving);
    }
    abstract class LiveMainPresenter extends BasePreaenter<LiveMainContranct.LiveMainView,LiveMainContranct.LiveMainModel>{
        /**
         * The first parameter is named coures here but type in the model, and page is a String in
         * both.
         */
        public abstract void getCurrentListMain(String coures,String page,boolean isLoad);
        public abstract void getBjyToken(String clas_id, boolean isLiving);

    }
}
