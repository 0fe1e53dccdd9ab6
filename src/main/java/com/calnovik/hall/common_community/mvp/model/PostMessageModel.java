/*
 * Uploads post content and looks up colleges through CommunityApiService. userPostPhoto sends
 * image parts, text fields and a cover part, updateVideo sends one file part, and getXyList
 * returns college data. Each method gets the service from CmiHttpManager per call and passes its
 * Observable back without changes.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.CollegeBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.PostMessageContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostMessageModel implements PostMessageContranct.PostMessageModel {

    @Override
    public Observable<Result> userPostPhoto(List<MultipartBody.Part> pictures, Map<String, RequestBody> map, MultipartBody.Part goods_cover) {
        // The pictures list, the text-field map and the goods_cover part are forwarded in this
        // order. Nothing here checks them for null or empty.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .userPostPhoto(pictures, map, goods_cover);
    }

    @Override
    public Observable<Result> updateVideo(MultipartBody.Part file) {
        // Only the single file part is sent, so any other post fields have to be submitted
        // separately.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .updateVideo(file);
    }

    @Override
    public Observable<Result<CollegeBean>> getXyList() {
        // Returns a CollegeBean result, the same type as
        // CollegeSelectActivityModel.getCollegeList, but fetched through CommunityApiService.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .getXyList();
    }
}
