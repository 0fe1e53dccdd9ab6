/*
 * Binds the paper screen's view, presenter and model together. The presenter calls the model,
 * which returns RxJava observables wrapping server results, and then reports back to the view
 * through callbacks such as SuccessData, SuccessPostTest and SuccessSave. The is_sub argument is a
 * string code of 0, 1 or 2, and the model sends it to the server as the type field.
 */
package com.calnovik.hall.module_dotesting.mvp.contranct;

import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.bean.UserPostBean;
import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface CommonTestContranct {

    /**
     * 刷题view
     */
    interface CommonTestView extends MvpView {
        /**
         * 获取试卷成功
         *
         * @param examPaper
         */
        void SuccessData(ExamPaperBean examPaper);

        /**
         * 获取cache成功
         *
         * @param questions
         */
        void showNoDoTestMsg(List<QuestionBankBean> questions, int cache);

        /**
         * 提交答案成功
         *
         * @param submitPaper
         * @param msg
         */
        void SuccessPostTest(SubmitPaperBean submitPaper, String msg);

        /**
         * 收藏取消成功
         *
         * @param isColl
         */
        void SuccessSave(int isColl);
    }

    abstract class CommonTestPresenter extends BasePreaenter<CommonTestContranct.CommonTestView, CommonTestModel> {
        /**
         * The ids go straight to the model, which leaves out a null paper, report or classify id
         * and sends testType only when classifyId is present.
         */
        public abstract void getCommonTest(String reportId, String paperId, String classExerciseId, String classifyId, int testType);

        /**
         * @param data
         * @param is_sub   0表示提交答案。1表示保存答案。2表示最后交卷
         * @param time     时间
         * @param reportId
         */
        public abstract void postTestData(UserPostBean data, String is_sub, String time, String reportId);

        /**
         * 收藏取消
         *
         * @param isColl 0表示收藏。1表示取消收藏
         * @param quesId
         */
        public abstract void userSaveOrCancel(int isColl, String quesId);


    }

    /**
     * Unlike the presenter's postTestData, the model's version takes no report id; its
     * implementation reads the report id from the UserPostBean instead.
     */
    interface CommonTestModel extends BaseModel {

        /**
         * Returns the paper wrapped in Result, and the presenter treats a null getData() as no
         * data.
         */
        Observable<Result<ExamPaperBean>> getCommonTest(String reportId, String paperId, String classExerciseId, String classifyId, int testType);

        /**
         * 提交答案
         *
         * @param data
         * @param time     时间
         * @param is_sub   0表示提交答案。1表示保存答案。2表示最后交卷
         */
        Observable<Result> postTestData(UserPostBean data, String is_sub, String time);

        Observable<Result> userSaveOrCancel(int isColl, String quesId);

    }

}
