/*
 * Lists the user's bank cards and unbinds one by id. The model emits a CardItemBean but the view
 * takes a List<CardItemData>, so the bean is unpacked before it reaches SuccessData.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.CardItemBean;
import com.calnovik.hall.module_distribution.bean.CardItemData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CardIndexContract {
    interface CardIndexModel extends BaseModel {
        Observable<Result<CardItemBean>> getBankCardList();
        /**
         * Returns a raw Result with no payload type, and the view gets that same raw Result
         * through SuccessRelieveCard.
         */
        Observable<Result> relieveCard(String cardId);
    }

    interface CardIndexView extends MvpView {
        void SuccessRelieveCard(Result result);
        void SuccessData(List<CardItemData> cardItemData);
    }

    abstract class CardIndexPresenter extends BasePreaenter<CardIndexView, CardIndexModel> {
        public abstract void getBankCardList();
        public abstract void relieveCard(String cardId);
    }
}
