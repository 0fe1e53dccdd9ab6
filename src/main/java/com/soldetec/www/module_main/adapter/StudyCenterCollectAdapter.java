/*
 * Turns collected items of one kind into rows with a name and an action button, picking the kind
 * once from the constructor's type code. For codes 2 and 3 it also shows a cover and progress;
 * code 4 uses a separate exam layout. switchToMyData copies each source item's fields into a flat
 * MyCollectData list, which getView binds and the click handlers read. Clicking routes to a detail
 * page for codes 2 and 3. For code 4 it fetches a report from the server and routes with the
 * result serialized as JSON.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.ColItemListData;
import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StudyCenterCollectAdapter extends BaseAdapter {

    /**
     * Flattened copies of the source items, built by switchToMyData. The source list is not kept.
     */
    private List<MyCollectData> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Fixed for the adapter's life. The == comparisons unbox it, so a null type throws on the
     * first comparison. Codes other than 2, 3 and 4 add no rows.
     */
    private Integer mType;

    public StudyCenterCollectAdapter(List<ColItemListData> list, Context context,Integer type){
        mType = type;
        // The type must be set before this call, since switchToMyData branches on it.
        switchToMyData(list,true);
        mContext = context;
    }

    /**
     * A null or empty list returns before the clean step, so old rows stay even when clean is
     * true. With clean false the new items are appended, for example to add a further page. It
     * does not call notifyDataSetChanged.
     */
    public void switchToMyData(List<ColItemListData> list,boolean clean){
        if (list == null || list.size() == 0){
            return;
        }
        if (clean)
            mList.clear();
        if (mType == 2){//题库
            for (ColItemListData data : list) {
                MyCollectData myCollectData = new MyCollectData();
                myCollectData.col_img = data.getWordLibrary().getImage();
                myCollectData.col_name = data.getWordLibrary().getName();
                myCollectData.col_id = data.getWordLibrary().getID();
                myCollectData.col_max = data.getWordLibrary().getPeriodsCount();
                myCollectData.col_cur = data.getWordLibrary().getPass();
                mList.add(myCollectData);
            }
        }else if (mType == 3){//专项练习
            for (ColItemListData data : list) {
                MyCollectData myCollectData = new MyCollectData();
                myCollectData.col_img = data.getClassExercise().getImage();
                myCollectData.col_name = data.getClassExercise().getName();
                myCollectData.col_id = data.getClassExercise().getID();
                myCollectData.col_max = data.getClassExercise().getPaperCount();
                myCollectData.col_cur = data.getClassExercise().getDoneCount();
                mList.add(myCollectData);
            }
        }else if (mType == 4){//真题模拟
            for (ColItemListData data : list) {
                MyCollectData myCollectData = new MyCollectData();
                myCollectData.col_img = data.getExam().getCoverImg();
                myCollectData.col_name = data.getExam().getName();
                myCollectData.col_id = data.getExam().getID();
                // Exams have no progress, so both counts are zero. second_id keeps the report ID
                // that the click handler sends to getReportData.
                myCollectData.col_max = 0;
                myCollectData.col_cur = 0;
                myCollectData.second_id = data.getExam().getReportID();
                mList.add(myCollectData);
            }
        }
    }




    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        StudyCollectHolder holder;
        if (view == null){
            holder = new StudyCollectHolder();
            // The layout depends only on mType, which never changes, so a recycled view always has
            // the holder fields this branch expects. With code 4 the cover and progress fields
            // stay null and are never touched.
            if (mType == 4){
                view = LayoutInflater.from(mContext).inflate(R.layout.main_study_center_exam,null);
                holder.learn = (TextView) view.findViewById(R.id.learn);
                holder.name = (TextView) view.findViewById(R.id.name);
            }else{
                view = LayoutInflater.from(mContext).inflate(R.layout.main_study_center_collect,null);
                holder.cover = (ImageView) view.findViewById(R.id.img);
                holder.learn = (TextView) view.findViewById(R.id.learn);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.progress = (ProgressBar) view.findViewById(R.id.progress);
                holder.progress_title = (TextView) view.findViewById(R.id.progress_title);
            }
            view.setTag(holder);
        }else {
            holder = (StudyCollectHolder) view.getTag();
        }
        MyCollectData data = mList.get(position);
        holder.name.setText(data.col_name);
        if (mType == 4){
            holder.learn.setText("查看报告");
        }else{
            // A zero maximum shows 0% and avoids dividing by zero. col_cur and col_max are
            // unboxed here, so both must be non-null. Example: 3 done of 8 gives 300/8 = 37 by
            // integer division, shown as "我的进度 37%".
            if (data.col_max != 0){
                holder.progress.setMax(data.col_max);
                holder.progress.setProgress(data.col_cur);
                holder.progress_title.setText("我的进度 "+( (data.col_cur * 100) / data.col_max)+"%");
            }else{
                holder.progress.setProgress(0);
                holder.progress_title.setText("我的进度 0%");
            }
            GlideManager.getInstance().setCommonPhoto(holder.cover, R.drawable.list_qst, mContext, data.col_img, true);
        }
        // A new listener is set on every bind. It looks up the row again when clicked, so it acts
        // on the list contents at click time.
        holder.learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCollectData data = mList.get(position);
                if (mType == 2){
                    ARouter.getInstance()
                            .build("/test/textbookinfo")
                            .withString("title", data.col_name)
                            .withString("textBookId", ""+data.col_id)
                            .navigation();
                }else if (mType == 3){
                    ARouter.getInstance().build("/test/exerciseinfo")
                            .withString("exercise_title",data.col_name)
                            .withInt("exercise_id",data.col_id).navigation();
                }else if (mType == 4){
                    getReportData(data.second_id);
                }
            }
        });
        return view;
    }

    /**
     * Requests the report for the given ID, with the ID turned into text; a null ID becomes the
     * string "null". Only a success with non-null data navigates. The result's data is serialized
     * with Gson and passed as the submit_info string along with two integer flags. A failure and
     * the other callbacks do nothing, so a failed request leaves the user on the current page.
     */
    private void getReportData(final Integer second_id) {

        HttpManager
                .newInstance()
                .commonRequest(HttpManager.newInstance().getService(MainApiService.class).lookReport(second_id + ""),
                        new BaseObserver<Result<SubmitPaperBean>>(AppUtils.getContext()) {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(Result<SubmitPaperBean> result) {
                                if (null != result && null != result.getData()){
                                    String info = new Gson().toJson(result.getData());
                                    ARouter.getInstance().build("/dotesting/submit_paper_info")
                                            .withString("submit_info",info)
                                            .withInt("look_report",1)
                                            .withInt("look_ztmn",0)
                                            .navigation();
                                }
                            }

                            @Override
                            public void onFail(ApiException e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });


    }

    /**
     * One row's display values. The Integer fields are unboxed when bound or clicked, so a null ID
     * or count throws there.
     */
    class MyCollectData {
        public String col_img;
        public String col_name;
        public Integer col_cur;
        public Integer col_max;
        public Integer col_id;
        public Integer second_id;
    }
    class StudyCollectHolder{
        ImageView cover;
        TextView name;
        ProgressBar progress;
        TextView progress_title;
        TextView learn;
    }
}
