/*
 * Publishes a community post made of text fields, optional images and an optional video, and also
 * uploads a single video and fetches the college list for the posting screen. userPostPhoto is the
 * entry point: when image paths are given it compresses them with Luban off the main thread, turns
 * the compressed files into multipart parts and only then calls postTopic. postTopic builds the
 * text fields, checks that some content exists and sends the request through the model. Every
 * result and error goes back to the view given to the constructor, which also creates a fresh
 * PostMessageModel.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.calnovik.hall.common_community.bean.CollegeBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.PostMessageContranct;
import com.calnovik.hall.common_community.mvp.model.PostMessageModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class PostMessagePresenter extends PostMessageContranct.PostMessagePresenter {

    /**
     * Stores the view that receives every callback and creates the model whose request builders
     * all network calls in this class use.
     */
    public PostMessagePresenter(PostMessageContranct.PostMessageView mView) {
        this.mView = mView;
        mModel = new PostMessageModel();
    }

    @Override
    public void userPostPhoto(String college_id, String gambit_id, String title, String info, List<String> mSelectPath, String video_url, String users_url, String specialty_id) {

        // Shared by both branches: it stays empty when no images are chosen, and is filled inside
        // the subscriber only after compression succeeds.
        final List<MultipartBody.Part> partList = new ArrayList<>();
        // A null or empty path list skips compression and posts at once, so postTopic will reject
        // the post unless text or a video is present.
        if(mSelectPath==null||mSelectPath.size()==0){
            postTopic(college_id, gambit_id, title, info, video_url, users_url,partList,specialty_id);
        }else{
            /* 读文件、写文件比较耗时，建议放在RxJava线程调用*/
            Flowable.just(mSelectPath)
                    // .observeOn() is about where to operate the code below
                    // io thread run 压缩操作
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> list) throws Exception {
                            // Runs on an io thread because of the observeOn above; Luban reads the
                            // chosen paths and returns the compressed files, which can take long
                            // enough to block the UI if done on the main thread.
                            return Luban.with(AppUtils.getContext()).load(list).get();
                        }
                    })
                    // back to main thread
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            Log.e("图片进来了", "----压缩");
                            // Back on the main thread, each compressed file becomes an img[] part,
                            // and postTopic is called from here so the request starts only after
                            // every image is ready.
                            partList.addAll(filesToMultipartBodyParts(files));
                            postTopic(college_id, gambit_id, title, info, video_url, users_url,partList,specialty_id);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("图片压缩失败", "" + throwable.getMessage());
                            // When compression throws, nothing is posted; no loading indicator has
                            // been shown yet, so only the error message is needed.
                            mView.showErrorMsg("图片压缩失败");
                        }
                    });
        }


    }

    /**
     * 发表话题
     * @param college_id
     * @param gambit_id
     * @param title
     * @param info
     * @param usersUrl
     * @param partList
     */

    private void postTopic(String college_id, String gambit_id, String title, String info, String video_url, String usersUrl, List<MultipartBody.Part> partList,String specialtyId) {
        Log.e("图片的大象", "" + partList.size());

        // Text fields keyed by the form names the request carries; a field is added only when its
        // value is non-null and non-empty, so a blank title or college id is simply left out.
        final Map<String, RequestBody> filename = new HashMap<>();
        final Map<String, MultipartBody.Part> pic = new HashMap<>();
        if (college_id != null && !college_id.equals("")) {
            filename.put("college_id", toRequestBodyOfText(college_id));
        }
        if (gambit_id != null && !gambit_id.equals("")) {
            filename.put("gambit_id", toRequestBodyOfText(gambit_id));
        }
        if (title != null && !title.equals("")) {
            filename.put("title", toRequestBodyOfText(title));
        }

        if (info != null && !info.equals("")) {
            filename.put("info", toRequestBodyOfText(info));
        }
        if (usersUrl != null && !usersUrl.equals("")) {
            filename.put("users_url", toRequestBodyOfText(usersUrl));
        }

        //专业id
        if(specialtyId!=null&&!specialtyId.equals("")){
            filename.put("specialty_id",toRequestBodyOfText(specialtyId));
        }

        Log.e("specialty_id",specialtyId+"===");

        // This check runs before any loading indicator is shown, so returning here leaves no
        // dialog to close. Title does not count as content: a post with only a title, empty info,
        // no images and no video is rejected.
        if ((info == null || info.equals("")) && (partList == null || partList.size() == 0) && (video_url == null || video_url.equals(""))) {
            mView.showErrorMsg("文字或图片或视频至少选择一个！");
            return;
        }
        //视频处理
        MultipartBody.Part videoData = null;
        if (video_url != null && !video_url.equals("")) {
            // The video travels as its own part named files, built from the path exactly as given;
            // the file is not checked for existence here.
            videoData = toRequestBodyOfVideo(new File(video_url));
        }

        //提交之前，先显示进度
        mView.showLoadV("发表中....");
        // The loading indicator shown just above is hidden only in onSuccess and onFail, because
        // onComplete does nothing; any new outcome path must close it too.
        CmiHttpManager
                .getInstance()
                .commonRequest(mModel.userPostPhoto(partList, filename,videoData), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result baseEntity) {
                        //提交之后，隐藏加载框
                        mView.closeLoadV();
                        mView.SuccessData(baseEntity);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorMsg(e.getMessage());
                    }

                    // Unlike the search presenters, this disposable is not passed to addSubscribe.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void updateVideo(String video_url) {
        // Uploads one video file by path as a single files part; the outcome is only logged and
        // the view is never told.
        File file = new File(video_url);
        Log.e("答应", file.getName() + "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-strea"), file);
        MultipartBody.Part requestBodys = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
        CmiHttpManager
                .getInstance()
                .commonRequest(mModel.updateVideo(requestBodys), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result entity) {
                        Log.e("成功！", entity.getMsg());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e("失败！", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void getXyList() {

        CmiHttpManager
                .getInstance()
                .commonRequest(mModel.getXyList(), new BaseObserver<Result<CollegeBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CollegeBean> entity) {
try {
    // Only the first college of the returned list reaches the view. Null data, a null list or an
    // empty list throws here and the empty catch drops it, so the view gets nothing, the same as
    // when the request fails.
    mView.getXy(entity.getData().getList().get(0));
}catch (Exception e){

}
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 上传String类型参数
     */
    public RequestBody toRequestBodyOfText(String param) {
        //RequestBody.create(MediaType, String)是上传字符串时用到的方法
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        // postTopic only calls this for non-null, non-empty values, so each text part it sends
        // carries a real value.
        return requestBody;
    }

    /**
     * 上传视频参数
     */
    public MultipartBody.Part toRequestBodyOfVideo(File file) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-strea"), file);
        // Form name files with the file's own name as filename, the same shape updateVideo builds
        // inline.
        MultipartBody.Part requestBodys = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
        return requestBodys;

    }


    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Sized to the input; an empty file list gives an empty part list, which postTopic treats
        // as no images.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // Every image shares the form name img[], so the images go out as one array field, in
            // the order Luban returned them; three compressed files give three img[] parts.
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("img[]", file.getName(), requestBody);
            parts.add(imagePart);
        }
        return parts;
    }
}
