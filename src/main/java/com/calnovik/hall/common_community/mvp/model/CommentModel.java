/*
 * Backs the comment screen with a paged comment lookup and a userDz request, both sent through
 * CommunityApiService. Each call gets the service from the CmiHttpManager instance and returns its
 * Observable without further handling.
 */
package com.calnovik.hall.common_community.mvp.model;

import android.util.Log;

import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.CommentBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CommentContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommentModel implements CommentContranct.CommentModel {

    @Override
    public Observable<Result<CommentBean>> getCommentList(String touserid, String type, String post_id, int page) {
        // Logs a fixed tag and message at error level on every call. The request is then built
        // regardless.
        Log.e("机那里","----");
        // All four arguments go to getCommentList in the same order they arrive.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .getCommentList(touserid, type, post_id, page);
    }

    @Override
    public Observable<Result> userDz(String type, String post_id) {
        // The request is a two-entry map under the keys "type" and "post_id". A null value is
        // stored as given, because HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("post_id", post_id);
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .userDz(map);
    }
}
