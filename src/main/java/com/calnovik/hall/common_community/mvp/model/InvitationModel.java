/*
 * Serves the post-detail model through CommunityApiService: it fetches a post, sends a reply, and
 * issues the userDz, userJb and userSave requests. Each method gets the service from
 * CmiHttpManager per call and returns the Observable directly. Only userDz packs its arguments
 * into a map here; every other method forwards its parameters positionally.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.InvitationBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.InvitationContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationModel implements InvitationContranct.InvitationModel {

    @Override
    public Observable<Result<InvitationBean>> getInvitationInfo(String post_id) {
        // post_id is the only key for the lookup, and the reply is typed as InvitationBean.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .getInvitationInfo(post_id);
    }

    @Override
    public Observable<Result> userPostInviation(List<String> recommend_id, String type, String topic) {
        // Unlike CommentListModel's method of the same name, this one sends no multipart files. It
        // forwards the recommend_id list with type and topic to userPostComment1.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .userPostComment1(recommend_id, type, topic);
    }

    @Override
    public Observable<Result> userDz(String type, String post_id) {
        // type and post_id are packed into a new map under exactly those key names before the
        // call.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("post_id", post_id);
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .userDz(map);
    }

    @Override
    public Observable<Result> userJb(String type, String post_id, String topic) {
        // All three arguments, type, post_id and topic, are passed as separate parameters rather
        // than as a map.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .userJb(type, post_id, topic);
    }

    @Override
    public Observable<Result> userSave(String type, String post_id) {
        // type and post_id are sent as two separate arguments here, although userDz wraps the same
        // pair in a map.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .userSave(type, post_id);
    }
}
