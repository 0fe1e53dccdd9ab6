/*
 * Presenter for one post's comment thread. It loads the comment with its replies, posts a reply
 * with compressed images, and toggles a like, reporting each result to the CommentListView. Every
 * request goes through CmiHttpManager, using the CommentListModel built in the constructor, and
 * results come back through BaseObserver callbacks. Posting a reply has two stages: images are
 * compressed on an io thread, then the multipart request is sent from the main thread. The loading
 * view opened before the work is closed on success and on either failure path.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.calnovik.hall.common_community.bean.CommentListBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CommentListContranct;
import com.calnovik.hall.common_community.mvp.model.CommentListModel;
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

public class CommentListPresenter extends CommentListContranct.CommentListPresenter {
    public CommentListPresenter(CommentListContranct.CommentListView mView) {
        this.mView = mView;
        this.mModel = new CommentListModel();
    }

    @Override
    public void getUserCommentList(String postId, String cid) {
        Log.e("====", postId + "***" + cid);
        // One response carries both the comment (comment_info) and its reply_list, and both go to
        // the view in a single SuccessCommentList call. The fail, complete and subscribe callbacks
        // are empty, so a failed load makes no view call.
        CmiHttpManager.getInstance().commonRequest(mModel.getUserCommentList(postId, cid), new BaseObserver<Result<CommentListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CommentListBean> userCommentListBeanResult) {
                mView.SunncessCommentList(userCommentListBeanResult.getData().getComment_info(), userCommentListBeanResult.getData().getReply_list());
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Sends a top-level reply, so parent_id is always "0". to_user_id is sent only when it is
     * neither null nor "", so both of those values leave the field out. images_urls must not be
     * null, because Flowable.just rejects a null item.
     */
    @Override
    public void userPostInviation(String post_id, String cid, String content, List<String> images_urls, String to_user_id) {
        Map<String, RequestBody> map = new HashMap<>();
        Map<String, List<MultipartBody.Part>> mapImages = new HashMap<>();
        // The list is put into mapImages before compression and filled later in the subscriber.
        // The map holds this same list object, so the parts added after compression are the ones
        // the request sends.
        final List[] imgas = {new ArrayList()};
        map.put("post_id", toRequestBodyOfText(post_id));
        map.put("parent_id", toRequestBodyOfText("0"));
        map.put("content", toRequestBodyOfText(content));
        map.put("cid", toRequestBodyOfText(cid));
        if (to_user_id != null && !to_user_id.equals("")) {
            map.put("to_user_id", toRequestBodyOfText(to_user_id));
        }
        mapImages.put("images_url", imgas[0]);
        mView.showLoadV("评论中...");
        // Luban compresses the image paths on an io thread. The compressed files become
        // "images_url" parts on the main thread, and the reply is posted once they are added.
        Flowable.just(images_urls).observeOn(Schedulers.io()).map(new Function<List<String>, List<File>>() {
            @Override
            public List<File> apply(@NonNull List<String> list) throws Exception {
                // Luban's get() compresses synchronously, which is why this step runs after
                // observeOn(Schedulers.io()) and not on the calling thread.
                return Luban.with(AppUtils.getContext()).load(list).get();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) throws Exception {
                imgas[0].addAll(filesToMultipartBodyParts(files));
                CmiHttpManager.getInstance().commonRequest(mModel.userPostInviation(mapImages, map), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadV();
                        // The server's message is shown through showErrorMsg even on success.
                        // SuccessComment then tells the view the reply was accepted.
                        mView.showErrorMsg(result.getMsg());
                        mView.SuccessComment();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // This consumer receives errors from compression and from the code in accept, such
                // as building the parts. A failure of the reply request itself arrives in the
                // BaseObserver's onFail instead.
                mView.closeLoadV();
                mView.showErrorMsg(throwable.getMessage());
            }
        });
    }

    /**
     * When current is 1, a success goes to userCancelDz; any other value, e.g. 0, goes to
     * userDzSuccess. position is only echoed back with the server message, and a failure shows the
     * exception's message.
     */
    @Override
    public void userDz(String type, String targetId, int current, int position) {
        mView.showLoadV("请稍后...");
        CmiHttpManager.getInstance().commonRequest(mModel.userDz(type, targetId), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                if (current == 1) {
                    mView.userCancelDz(result.getMsg(), position);
                } else {
                    mView.userDzSuccess(result.getMsg(), position);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 转换为requestBody
     *
     * @param value
     * @return
     */
    public RequestBody toRequestBodyOfText(String value) {
        // Every text field of the reply is built here as a text/plain part, with the value passed
        // to RequestBody.create as given.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * 转换为MultipartBody.Part
     *
     * @param files
     * @return
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData("images_url", file.getName(), requestBody));
        }
        return parts;
    }
}
