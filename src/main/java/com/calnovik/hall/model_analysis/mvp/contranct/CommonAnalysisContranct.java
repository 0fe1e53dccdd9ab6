package com.calnovik.hall.model_analysis.mvp.contranct;

import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

public interface CommonAnalysisContranct {
  //简单的，非分组，非更新UI，使用MvpView
  interface CommonAnalysisView extends MvpView {
    void SuccessData(List<QuestionBankBean> mDatas);
  }
  interface CommonAnalysisModel extends BaseModel {
    /**
     * testType holds the TestTypeConfig value that picks the request. mkType is sent as type,
     * reportId as report_id or classify_id, and quesId as ques_id.
     */
    Observable<List<QuestionBankBean>> getCommonTest(String mkType,String reportId,String quesId,int testType);
  }
  //一个view与一个Model对应，那么View与Persenter也是一定的，所以用泛型隔绝
  abstract class CommonAnalysisPresenter extends BasePreaenter<CommonAnalysisView, CommonAnalysisModel> {
    /**
     * Takes the same arguments as the model call, in the same order.
     */
    public abstract void getCommonTest(String mkType,String reportId,String quesId,int testType);
  }
}
