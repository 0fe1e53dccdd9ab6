/*
 * Fetches a paged praise list for a post through CommunityApiService.getPrasieList. The Observable
 * is returned unchanged.
 */
package com.calnovik.hall.common_community.mvp.model;

import android.util.Log;

import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.PraiseBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.PraiseContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class PraiseModel implements PraiseContranct.PraiseModel {
    @Override
    public Observable<Result<PraiseBean>> getCommentPraiseList(String post_id, int page) {
        // Logs a fixed tag and message at error level on each call, before the request is built.
        Log.e("进来了", "带着南");
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .getPrasieList(post_id, page);
    }
}
