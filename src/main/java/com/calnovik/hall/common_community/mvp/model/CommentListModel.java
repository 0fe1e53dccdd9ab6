/*
 * Serves the comment-list screen through CommunityApiService: it fetches a user's comments, posts
 * a comment with images and sends a userDz request. Each method gets the service from
 * CmiHttpManager on every call and returns its Observable untouched. Only userDz builds its
 * request body here; the other two forward their arguments.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.CommentListBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CommentListContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentListModel implements CommentListContranct.CommentListModel {

    /**
     * The reply is typed as CommentListBean, while CommentModel.getCommentList uses CommentBean
     * for its list.
     */
    @Override
    public Observable<Result<CommentListBean>> getUserCommentList(String type, String touserid) {
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .getUserCommentList(touserid);
    }

    /**
     * Forwarded to userPostComment. The parts listed under "images_url" go as file parts, and the
     * text-field map goes through exactly as given.
     */
    @Override
    public Observable<Result> userPostInviation(Map<String, List<MultipartBody.Part>> files, Map<String, RequestBody> map2) {
        // Map.get returns null when files has no "images_url" key, and that null is what
        // userPostComment then receives. A null files map itself throws a NullPointerException
        // here, before any request is built.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .userPostComment(files.get("images_url"), map2);
    }

    @Override
    public Observable<Result> userDz(String type, String post_id) {
        // A fresh HashMap is filled with exactly two keys, "type" and "post_id". The same two-key
        // map is built by userDz in CommentModel, CommunityNewsModel and InvitationModel.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("post_id", post_id);
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .userDz(map);
    }
}
