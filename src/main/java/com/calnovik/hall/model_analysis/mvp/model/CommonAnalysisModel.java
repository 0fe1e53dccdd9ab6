/*
 * Fetches question analysis data over HTTP and turns each response into one flat list of
 * QuestionBankBean. getCommonTest wraps the work in an Observable. On each subscription,
 * getCommonData picks one of three requests by testType. Each request's success handler converts
 * the payload with forData or forMkData and pushes the list into the emitter that was passed down.
 * HTTP failures reach the same emitter as onError. The emitter never receives onComplete, so
 * subscribers get a value or an error but no completion.
 */
package com.calnovik.hall.model_analysis.mvp.model;

import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.bean.UserOptionBean;
import com.calnovik.hall.model_analysis.api.AnalisisApiService;
import com.calnovik.hall.model_analysis.bean.CommonTestBean;
import com.calnovik.hall.model_analysis.bean.CommonTestData;
import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.model_analysis.bean.MkBean;
import com.calnovik.hall.model_analysis.bean.MkItemData;
import com.calnovik.hall.model_analysis.bean.MkModelData;
import com.calnovik.hall.model_analysis.bean.MkSubItemData;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import com.calnovik.hall.model_analysis.config.TestTypeConfig;
import com.calnovik.hall.model_analysis.mvp.contranct.CommonAnalysisContranct;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so one instance can serve many requests; all per-call state travels in the
 * emitter passed down each call chain.
 */
public class CommonAnalysisModel implements CommonAnalysisContranct.CommonAnalysisModel {
  @Override
  public Observable<List<QuestionBankBean>> getCommonTest(final String mkType, final String reportId, final String quesId, final int testType) {
    // The request starts only when subscribed, and each subscription makes a new call. onNext is
    // called on the emitter once per successful response, and onError when the request fails.
    return Observable.create(new ObservableOnSubscribe<List<QuestionBankBean>>() {
      @Override
      public void subscribe(ObservableEmitter<List<QuestionBankBean>> emitter) throws Exception {
        // The emitter is handed down so that the HTTP callbacks, not this method, deliver the
        // result.
        getCommonData(mkType,reportId,quesId,testType,emitter);
      }
    });
  }

  /**
   * ERRORTEST and SAVETEST send reportId as classify_id, and every other value, including unknown
   * numbers, goes to commontAnalisy; quesId is sent only by that common request.
   */
  private void getCommonData(String analysitype,String reportId,String quesId, int testType, final ObservableEmitter<List<QuestionBankBean>> emitter) {
    if(TestTypeConfig.ERRORTEST==testType){
      errorAnalisy(analysitype,reportId,emitter);
    }else if(TestTypeConfig.SAVETEST==testType){
      saveAnalisy(reportId,emitter);
    }else {
      commontAnalisy(analysitype,reportId,quesId,testType,emitter);
    }
  }

  /**
   * Calls getUid on the login info without a check, so a logged-in user is assumed here.
   */
  private void saveAnalisy(String id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
    Map<String,String> map = new HashMap<>();
    map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
    map.put("classify_id",id);
    HttpManager.newInstance().getService(AnalisisApiService.class)
            .getSaveAnalisyData(map)
            .subscribe(new BaseObserver<Result<CommonTestBean>>(AppUtils.getContext()) {
              @Override
              public void onSuccess(Result<CommonTestBean> result) {
                // The saved and error sets share the CommonTestBean shape, so both pass ques_data
                // to forData.
                forData(result.getData().getQues_data(),emitter);
              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onFail(ApiException e) {
                // Only failures are forwarded; onComplete does nothing, so the outer Observable
                // never completes.
                emitter.onError(e);
              }

              // The inner Disposable is not kept, so disposing the outer subscriber does not stop
              // this request; a later onNext is dropped by the create emitter.
              @Override
              public void onSubscribe(Disposable d) {

              }


            });
  }

  /**
   * Builds the same user_id plus classify_id request as saveAnalisy, but sends it to the error-set
   * call.
   */
  private void errorAnalisy(String type,String id, final ObservableEmitter<List<QuestionBankBean>> emitter) {
    Map<String,String> map = new HashMap<>();
    map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
    map.put("classify_id",id);
    HttpManager.newInstance().getService(AnalisisApiService.class)
            .getErrorListData(map)
            .subscribe(new BaseObserver<Result<CommonTestBean>>(AppUtils.getContext()) {
              @Override
              public void onSuccess(Result<CommonTestBean> result) {
                forData(result.getData().getQues_data(),emitter);
              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onFail(ApiException e) {
                emitter.onError(e);
              }

              @Override
              public void onSubscribe(Disposable d) {

              }
            });
  }

  /**
   * report_id is always sent, and type and ques_id only when non-null and non-empty; for example,
   * mkType "" with quesId "7" sends report_id and ques_id only.
   */
  private void commontAnalisy(String mkType,String reportId,String quesId, int testType, final ObservableEmitter<List<QuestionBankBean>> emitter) {
    Map<String,String> map = new HashMap<>();
    map.put("report_id",reportId);
    if(mkType!=null&&!mkType.equals("")){
      map.put("type",mkType);
    }
    if(quesId!=null&&!quesId.equals("")){
      map.put("ques_id",quesId);
    }
    HttpManager.newInstance().getService(AnalisisApiService.class)
            .getCommonTest(map)
            .subscribe(new BaseObserver<Result<MkBean>>(AppUtils.getContext()) {
              @Override
              public void onSuccess(Result<MkBean> result) {
                // This response is a grouped paper rather than a flat list, so it goes through
                // forMkData.
                forMkData(result.getData(),emitter);
              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onFail(ApiException e) {
                emitter.onError(e);
              }

              @Override
              public void onSubscribe(Disposable d) {

              }
            });
  }

  /**
   * Converts each CommonTestData in response order and emits the whole list once. An empty
   * ques_data emits an empty list, but a null ques_data, option list or knowledge list throws.
   */
  private void forData(List<CommonTestData> data,ObservableEmitter<List<QuestionBankBean>> emitter) {

    List<QuestionBankBean> mKDatas = new ArrayList<>();
    for (CommonTestData td:data) {
      QuestionBankBean mkBankBean= new QuestionBankBean();
      // is_collection must parse as an int, with no fallback.
      mkBankBean.setIsCollect(Integer.parseInt(td.getIs_collection()));
      List<UserOptionBean> options = new ArrayList<>();
      for(QuesOptionBean mb:td.getQues_option()){
        UserOptionBean bankBean = new UserOptionBean();
        bankBean.setOptionContext(mb.getContent());
        bankBean.setOptionName(mb.getAnswer());
        options.add(bankBean);
      }
      mkBankBean.setUserOption(options);
      // Every entry built in this class gets question model 1.
      mkBankBean.setQuestionModel(1);
      // number_ques falls back to 1 when missing or not numeric: "12" gives 12, while null or
      // "12a" gives 1. The raw string is still stored by setNumber_ques below.
      try {
        mkBankBean.setQuestionNum(Long.parseLong(td.getNumber_ques()));
      }catch (Exception e){
        mkBankBean.setQuestionNum(1L);
      }

      // The stem fills both the issue and the stem fields.
      mkBankBean.setQuestionIssue(td.getQues_stem());
      mkBankBean.setQuestionType(Integer.parseInt(td.getQues_type()));
      mkBankBean.setQuestionStem(td.getQues_stem());
      mkBankBean.setCorrect_rate(td.getCorrect_rate());
      mkBankBean.setRight_answer(td.getRight_answer());
      mkBankBean.setUser_answer(td.getUser_answer());
      mkBankBean.setFallibility(td.getFallibility());
      mkBankBean.setAnswer_difficulty(td.getQues_difficulty());
      // There is no answer time in this data, so it is set to "0" here and in forMkData.
      mkBankBean.setUser_dotime("0");
      mkBankBean.setRight_answer(td.getRight_answer());
      mkBankBean.setNumber_ques(td.getNumber_ques());
      mkBankBean.setQues_analysis(td.getQues_analysis());
      mkBankBean.setQuestId(td.getQues_id());
      mkBankBean.setReport_id(td.getReport_id());
      // Only the name of each knowledge point is kept.
      List<String> knowData = new ArrayList<>();
      for(KnowsNameBean knowsNameBean:td.getKnows_name()){
        knowData.add(knowsNameBean.getName());
      }
      mkBankBean.setKnows_name(knowData);
      mKDatas.add(mkBankBean);
    }
    // One onNext per response, with no onComplete after it.
    emitter.onNext(mKDatas);
  }
  /**
   * Flattens the paper: every question in every group of paper_info.list becomes one entry, in
   * group order. For example, groups of 3 and 2 questions give a list of 5. Sub-questions are
   * nested in their parent, not added to this list.
   */
  private void forMkData(MkBean data,ObservableEmitter<List<QuestionBankBean>> emitter) {
    List<QuestionBankBean> mKDatas = new ArrayList<>();
    for (MkModelData mmd: data.getPaper_info().getList()){
      for(MkItemData mb: mmd.getData()) {
        QuestionBankBean mkBankBean= new QuestionBankBean();
        List<UserOptionBean> options = new ArrayList<>();
        // Null options give an empty option list instead of throwing, unlike in forData.
        if(mb.getQues_option()!=null)
        for(QuesOptionBean qb:mb.getQues_option()){
            UserOptionBean bankBean = new UserOptionBean();
            bankBean.setOptionContext(qb.getContent());
            bankBean.setOptionName(qb.getAnswer());
            options.add(bankBean);
        }
        mkBankBean.setUserOption(options);
        mkBankBean.setQuestionModel(1);
        // The group name is copied onto each question so the flat list keeps its grouping.
        mkBankBean.setQuestionModelName(mmd.getName());
        // question_number must parse as a long; a missing or non-numeric value throws
        // NumberFormatException, with no fallback as in forData.
        mkBankBean.setQuestionNum(Long.parseLong(mb.getQuestion_number()));
        // Every entry carries the same paper-wide total.
        mkBankBean.setQuestionNumTotal(Long.parseLong(data.getPaper_info().getQuestion_all_num()));
        mkBankBean.setQuestionIssue(mb.getQues_stem());
        mkBankBean.setQuestionType(Integer.parseInt(mb.getQues_type()));
        mkBankBean.setQuestionStem(mb.getQues_stem());
        mkBankBean.setRight_answer(mb.getRight_answer());
        mkBankBean.setUser_answer(mb.getUser_answer());
        mkBankBean.setAnswer_difficulty(mb.getQues_difficulty());
        mkBankBean.setUser_dotime("0");
        mkBankBean.setRight_answer(mb.getRight_answer());
        mkBankBean.setQues_analysis(mb.getQues_analysis());
        // A top-level question is its own parent, so both ids hold its ques_id.
        mkBankBean.setQuestParentId(mb.getQues_id());
        mkBankBean.setQuestId(mb.getQues_id());
        List<String> knowData = new ArrayList<>();
        //为空
        if(mb.getKnows_name()==null||mb.getKnows_name().size()==0){

        }else {
          // When there are no knowledge names, setKnows_name is skipped and the bean keeps its
          // default.
          for (KnowsNameBean knowsNameBean : mb.getKnows_name()) {
            knowData.add(knowsNameBean.getName());
          }
          mkBankBean.setKnows_name(knowData);
        }
        //有子题
        if(mb.getSub_question()!=null&&mb.getSub_question().size()>0){
          // Sub-questions are built the same way but get no group name, total or knowledge names.
          List<QuestionBankBean> mkx = new ArrayList<>();
          for(MkSubItemData msb:mb.getSub_question()){
            QuestionBankBean msbb= new QuestionBankBean();
            List<UserOptionBean> bd = new ArrayList<>();
            if(msb.getQues_option()!=null)
              for(QuesOptionBean qb:msb.getQues_option()){
                UserOptionBean bankBean = new UserOptionBean();
                bankBean.setOptionContext(qb.getContent());
                bankBean.setOptionName(qb.getAnswer());
                bd.add(bankBean);
              }
            msbb.setUserOption(bd);
            msbb.setQuestionModel(1);
            msbb.setQuestionNum(Long.parseLong(msb.getQuestion_number()));
            msbb.setQuestionIssue(msb.getQues_stem());
            msbb.setQuestionType(Integer.parseInt(msb.getQues_type()));
            msbb.setQuestionStem(msb.getQues_stem());
            msbb.setRight_answer(msb.getRight_answer());
            msbb.setUser_answer(msb.getUser_answer());
            msbb.setAnswer_difficulty(msb.getQues_difficulty());
            msbb.setUser_dotime("0");
            msbb.setRight_answer(msb.getRight_answer());
            msbb.setQues_analysis(msb.getQues_analysis());
            // A sub-question takes its enclosing question's ques_id as parent id, which ties it
            // back to the parent entry.
            msbb.setQuestParentId(mb.getQues_id());
            msbb.setQuestId(msb.getQues_id());
            mkx.add(msbb);
          }
          mkBankBean.setSub_question(mkx);
        }

        // The parent is added once, whether or not it has sub-questions.
        mKDatas.add(mkBankBean);
      }
    }
    emitter.onNext(mKDatas);
  }
}
