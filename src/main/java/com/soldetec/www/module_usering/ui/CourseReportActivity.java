/*
 * Shows a course report built from a ReportAnswerInfoBean that the launching intent carries under
 * "answerInfo". onCreate reads that extra first, then calls initView, which fills three circular
 * progress views and builds a flat row list for CourseReportAdapter. The rows go in a fixed order:
 * one flag-0 entry, one flag-1 entry per in-class question, one flag-2 entry, then one flag-3
 * entry per homework question. setListener wires the top bar so that action 2 closes the screen.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.CourseReportAdapter;
import com.soldetec.www.module_usering.bean.CourseQuesData;
import com.soldetec.www.module_usering.bean.CourseReportData;
import com.soldetec.www.module_usering.bean.QuestionItemBean;
import com.soldetec.www.module_usering.bean.QuestionOptionItemData;
import com.soldetec.www.module_usering.bean.ReportAnswerInfoBean;
import com.soldetec.www.module_usering.view.CircleProgress;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/coursereport")
public class CourseReportActivity extends BaseActivity  {

    TextView correct_rate1_tv;
    TextView correct_rate2_tv;
    TextView correct_rate3_tv;

    CircleProgress circleProgressView1;
    CircleProgress circleProgressView2;
    CircleProgress circleProgressView3;

    private TopBarView topBarView;
    private ListView mListView;
    private CourseReportAdapter mAdapter;
    private List<CourseReportData> courseReportDataLists;
    private ReportAnswerInfoBean answerInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_reportcourse);
        // This must run before initView, because initView dereferences answerInfo straight away;
        // processLogic is empty, so all setup happens in this method.
        answerInfo = getIntent().getParcelableExtra("answerInfo");
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = getViewById(R.id.topbarview);

        circleProgressView1=getViewById(R.id.circleProgressView1);
        circleProgressView2=getViewById(R.id.circleProgressView2);
        circleProgressView3=getViewById(R.id.circleProgressView3);

        // The watched value is treated as a fraction and scaled to a percentage; for example, 0.75
        // becomes 75. Dividing by 1 leaves it unchanged.
        circleProgressView1.setValue((answerInfo.getWatch_pre_video()*100f)/1);
        // The percentage is set only when the question list is non-empty; otherwise the view keeps
        // its layout default.
        if(answerInfo.getInclass_ques()!=null&&answerInfo.getInclass_ques().size()>0){
            // Multiplying by 100f makes the division floating-point, so 2 right out of 3 gives
            // 66.67 rather than a truncated integer.
            circleProgressView2.setValue((answerInfo.getInclass_right()*100f)/answerInfo.getInclass_total());
        }
        if(answerInfo.getHomework_ques()!=null&&answerInfo.getHomework_ques().size()>0){
            circleProgressView3.setValue((answerInfo.getHomework_right()*100f)/answerInfo.getHomework_total());
        }


        mListView = getViewById(R.id.p_lv);
        courseReportDataLists = new ArrayList<>();
        // The adapter holds this same list instance, so the rows added below appear after
        // notifyDataSetChanged without handing over a new list.
        mAdapter = new CourseReportAdapter(courseReportDataLists,this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        courseReportDataLists.clear();
        //课前
        CourseReportData headerData=new CourseReportData();
        // The flag-0 row carries no question bean; the flag alone tells the adapter what kind of
        // row it is.
        headerData.setFlag(0);
        courseReportDataLists.add(headerData);

        if(answerInfo.getInclass_ques()!=null&&answerInfo.getInclass_ques().size()>0){
            for(CourseQuesData data:answerInfo.getInclass_ques()){
                CourseReportData cData=new CourseReportData();
                QuestionItemBean bean = new QuestionItemBean();
                List<QuestionOptionItemData> optionItemDataList = new ArrayList();
                // Each option is copied into a new object with only its answer and content, so any
                // other fields of the source option are not carried over.
                for(QuestionOptionItemData group:data.getQues_option()){
                    QuestionOptionItemData updata = new QuestionOptionItemData();
                    updata.setAnswer(group.getAnswer());
                    updata.setContent(group.getContent());
                    optionItemDataList.add(updata);
                }
                bean.setQues_option(optionItemDataList);
                // Every report row gets an empty question type, whatever the source question was.
                bean.setQues_type("");
                bean.setQues_stem(data.getQues_stem());
                bean.setRight_answer(data.getRight_answer());
                bean.setUser_answer(data.getUser_answer());
                bean.setQues_analysis(data.getQues_analysis());
                bean.setId(data.getQues_id());
                if(data.getQues_attachment()!=null&&data.getQues_attachment().size()>0){
                    // Only the first attachment's file path is kept; any further attachments are
                    // dropped.
                    bean.setAppendFilePath(data.getQues_attachment().get(0).getFile_path());
                }
                cData.setQuestionItemBean(bean);
                // Flag 1 marks rows built from in-class questions.
                cData.setFlag(1);
                courseReportDataLists.add(cData);
            }
        }

        //间隙
        CourseReportData split2Data=new CourseReportData();
        // This flag-2 row is always added, so with both question lists empty the list still holds
        // two rows: the header and this separator.
        split2Data.setFlag(2);
        courseReportDataLists.add(split2Data);

        //课后
        if(answerInfo.getHomework_ques()!=null&&answerInfo.getHomework_ques().size()>0){

            for(CourseQuesData data:answerInfo.getHomework_ques()){
                CourseReportData cData=new CourseReportData();
                QuestionItemBean bean = new QuestionItemBean();
                List<QuestionOptionItemData> optionItemDataList = new ArrayList();
                for(QuestionOptionItemData group:data.getQues_option()){
                    QuestionOptionItemData updata = new QuestionOptionItemData();
                    updata.setAnswer(group.getAnswer());
                    updata.setContent(group.getContent());
                    optionItemDataList.add(updata);
                }
                bean.setQues_option(optionItemDataList);
                bean.setQues_type("");
                bean.setQues_stem(data.getQues_stem());
                bean.setRight_answer(data.getRight_answer());
                bean.setUser_answer(data.getUser_answer());
                bean.setQues_analysis(data.getQues_analysis());
                bean.setId(data.getQues_id());
                if(data.getQues_attachment()!=null&&data.getQues_attachment().size()>0){
                    bean.setAppendFilePath(data.getQues_attachment().get(0).getFile_path());
                }
                cData.setQuestionItemBean(bean);
                // Flag 3 marks rows built from homework questions, which come after the separator.
                cData.setFlag(3);
                courseReportDataLists.add(cData);
            }

        }

        // The adapter is notified once, after every row has been added.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 from the top bar finishes the activity; all other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

    }
}
