/*
 * Declares the Retrofit endpoints for the testing module: word-library textbooks and word tests,
 * level and classification lists, practice and report lookups, wrong-question data, after-class
 * exercises, and collections. Each method returns an RxJava Observable of the shared Result
 * wrapper, typed with the bean that holds the payload. Form posts send their parameters as
 * url-encoded fields, which callers assemble themselves. Paths are resolved against the base URL
 * of the Retrofit instance that creates this interface.
 */
package com.calnovik.hall.module_testing.api;

import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.calnovik.hall.module_testing.bean.AgainBean;
import com.calnovik.hall.module_testing.bean.ClassExerciseChapterListBean;
import com.calnovik.hall.module_testing.bean.ClassflyListBean;
import com.calnovik.hall.module_testing.bean.ErrorMainBean;
import com.calnovik.hall.module_testing.bean.ExercisePaperListBean;
import com.calnovik.hall.module_testing.bean.LevelItemBean;
import com.calnovik.hall.module_testing.bean.PracticeBean;
import com.calnovik.hall.module_testing.bean.RecordStatusBean;
import com.calnovik.hall.module_testing.bean.SaveListBean;
import com.calnovik.hall.module_testing.bean.SectionItemBean;
import com.calnovik.hall.module_testing.bean.TextBookInfoBean;
import com.calnovik.hall.module_testing.bean.TextBookItemBean;
import com.calnovik.hall.module_testing.bean.WordTestItemBean;
import com.calnovik.hall.module_testing.bean.WordTestSubmitBean;
import com.calnovik.hall.module_testing.bean.ZtmnReportBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TestApiService {

    @FormUrlEncoded
    @POST("api/app/wordLibrary/index")
    Observable<Result<TextBookItemBean>> getTextBookListData(@FieldMap Map<String, String> maps);
    @GET("api/app/wordLibrary/showone/{id}")
    Observable<Result<TextBookInfoBean>> getTextBookInfo(@Path("id") String id);

    @FormUrlEncoded
    @POST("api/app/wordLibrary/word/next")
    Observable<Result<WordTestItemBean>> getNextWordTestListData(@FieldMap Map<String, String> maps);
    /**
     * Unlike the POST variant above, this sends the chapter as a query parameter; a null chapterId
     * is left out of the URL rather than sent as an empty value.
     */
    @GET("api/app/wordLibrary/word")
    Observable<Result<WordTestItemBean>> getWordTestListData(@Query("chapter_id") String chapterId);
    @FormUrlEncoded
    @POST("api/app/wordLibrary/word/testSubmit")
    Observable<Result<WordTestSubmitBean>> submitAnswer(@FieldMap Map<String, String> maps);

    @FormUrlEncoded
    @POST("api/app/twoClassify")// 主页分块等级选择
    Observable<Result<SectionItemBean>> getSectionDataf(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("api/question/webpaper/app_grade")//主页试题考级
    Observable<Result<LevelItemBean>> getQuestionClassfly(@FieldMap Map<String, String> stringMap);

    /**
     * Posts to the same path as getQuestionClassfly, but the payload is not bound to any bean, so
     * only the Result fields are read.
     */
    @FormUrlEncoded
    @POST("api/question/webpaper/app_grade")//主页试题考级
    Observable<Result> searchScoreResult(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("api/app/question/classify_grade") // 水平考试选级
    Observable<Result<LevelItemBean>> getLevelList(@FieldMap Map<String, String> stringMap);


    @FormUrlEncoded
    @POST("api/question/webpaper/joinExamRoom") //取题水平考试
    Observable<Result<LevelItemBean>> getTestInfo(@FieldMap Map<String, String> stringMap);


    @GET("api/question/webpaper/app_classify") //分级
    Observable<Result<ClassflyListBean>> getClassFlyData();

    /**
     * Same GET path and return type as getClassFlyData, so both methods issue identical requests.
     */
    @GET("api/question/webpaper/app_classify")
    Observable<Result<ClassflyListBean>> getWordBankClassFlyData();

    @FormUrlEncoded
    @POST("api/app/lnztGo") // 智能再练接口
    Observable<Result<AgainBean>> getAgainPractice(@FieldMap Map<String, String> maps);

    @FormUrlEncoded// 考试记录
    @POST("api/app/report")
    Observable<Result<RecordStatusBean>> getRecorsListData(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded // 收藏列表
    @POST("api/app/collection/list")
    Observable<Result<SaveListBean>> getSaveListData(@FieldMap Map<String, String> stringMap);

    /**********************专项练习**************************/

    @FormUrlEncoded //改错本
    @POST("api/question/error")
    Observable<Result<ErrorMainBean>> getErrorMainData(@FieldMap Map<String, String> stringMap);

    // 试题报告 再练
    @FormUrlEncoded
    @POST("api/app/chaptercon")
    Observable<Result<AgainBean>> getAgainData(@FieldMap Map<String,String> stringMap);
    //知识题报告
    @FormUrlEncoded
    @POST("api/app/question/paper/report/ztmn")
    Observable<Result<ZtmnReportBean>> lookZtmnReport(@Field("classify_id") String id, @Field("index")Integer index);

    /**
     * ExercisePaperListBean extends ClassExerciseChapterBean, so a chapter from this list and the
     * chapter returned by getExercisePaperList expose the same chapter getters.
     */
    @FormUrlEncoded
    @POST("api/app/question/class_exercise/chapter") // 课后练习分块列表
    Observable<Result<ClassExerciseChapterListBean>> getExerciseChapterList(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("api/app/question/class_exercise/chapter/paper") // 课后练习 每个分块的试卷
    Observable<Result<ExercisePaperListBean>> getExercisePaperList(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("api/app/question/class_exercise/list")
    Observable<Result<PracticeBean>> getPracticeListData(@FieldMap Map<String, String> stringMap);

    /**
     * addCollection and delCollection send the same two fields; only the path decides whether the
     * record is added or removed.
     */
    @FormUrlEncoded
    @POST("api/app/collection/add") //收藏
    Observable<Result> addCollection(@Field("type") String type, @Field("rec_id") String recId);

    @FormUrlEncoded
    @POST("api/app/collection/del") //反收藏
    Observable<Result> delCollection(@Field("type") String type, @Field("rec_id") String recId);

    @POST("api/app/question/paper/report/info/{id}") // 考试报告
    Observable<Result<SubmitPaperBean>> lookReport(@Path("id") String id);

}
