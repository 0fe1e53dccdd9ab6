/*
 * Loads the error-question categories for a user and classification and turns them into a tree of
 * NodeBean objects. getErrorMainData defers the work with Observable.create; getListNodeMain
 * builds the query map and sends it through HttpManager.commonRequest. On success getListNode
 * walks up to three category levels, emits the top-level nodes and completes; on failure the
 * ApiException reaches the subscriber as an error.
 */
package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.ClassIfBean;
import com.calnovik.hall.module_testing.bean.ErrorMainBean;
import com.calnovik.hall.module_testing.bean.ErrorMainData;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.mvp.contranct.ErrorListContranct;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题列表接入
 */

public class ErrorListModel implements ErrorListContranct.ErrorListModel {
    @Override
    public Observable<List<NodeBean>> getErrorMainData(final String uid, final String classifyId) {
        // The create callback runs once per subscriber, so each subscription sends its own
        // request.
        return Observable.create(new ObservableOnSubscribe<List<NodeBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<NodeBean>> e) throws Exception {
                getListNodeMain(uid, classifyId, e);
            }
        });
    }

    /**
     * Sends uid as user_id and id as classify_id.
     */
    private void getListNodeMain(String uid, String id, ObservableEmitter<List<NodeBean>> e) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("classify_id", id);
        // The alias is needed because onFail's own parameter e hides the emitter inside the
        // observer.
        final ObservableEmitter<List<NodeBean>> emitter = e;
        Observable<Result<ErrorMainBean>> errorMainData = HttpManager.newInstance().getService(TestApiService.class)
                .getErrorMainData(map);
        HttpManager.newInstance().commonRequest(errorMainData, new BaseObserver<Result<ErrorMainBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<ErrorMainBean> tResult) {
                // Here e still means the emitter, as onSuccess has no parameter named e; getData()
                // and its question list must be non-null, or this throws before anything is
                // emitted.
                getListNode(tResult.getData().getQues_data(), e);
            }

            @Override
            public void onFail(ApiException e) {
                // The stream ends with this error; the observer's onComplete stays empty because
                // completion comes from getListNode.
                emitter.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getListNode(List<ErrorMainData> list, ObservableEmitter<List<NodeBean>> e) {
        List<NodeBean> mNodeBeanList = new ArrayList<>();
        // Example: one top item with two subcategories, each holding one child, yields one
        // NodeBean in the list, with two second-level and two third-level nodes built under it.
        for (int i = 0; i < list.size(); i++) {
            // ClassIfBean gets the id, name, error count and right count, in that order.
            NodeBean mNodeBean1 = new NodeBean(null, new ClassIfBean(list.get(i).getClassify_id(), list.get(i).getName(), list.get(i).getError_count(), list.get(i).getRight_count()));
            if (list.get(i).getSubcat() == null || list.get(i).getSubcat().size() == 0) {
            } else {
                for (int j = 0; j < list.get(i).getSubcat().size(); j++) {
                    NodeBean mNodeBean2 = new NodeBean(mNodeBean1, new ClassIfBean(list.get(i).getSubcat().get(j).getClassify_id(), list.get(i).getSubcat().get(j).getName(), list.get(i).getSubcat().get(j).getError_count(), list.get(i).getSubcat().get(j).getRight_count()));
                    if (list.get(i).getSubcat().get(j).getSubcat() == null || list.get(i).getSubcat().get(j).getSubcat().size() == 0) {

                    } else {
                        for (int k = 0; k < list.get(i).getSubcat().get(j).getSubcat().size(); k++) {
                            new NodeBean(mNodeBean2, new ClassIfBean(list.get(i).getSubcat().get(j).getSubcat().get(k).getClassify_id(), list.get(i).getSubcat().get(j).getSubcat().get(k).getName(), list.get(i).getSubcat().get(j).getSubcat().get(k).getError_count(), list.get(i).getSubcat().get(j).getSubcat().get(k).getRight_count()));
                        }
                    }
                }
            }
            // Only top-level nodes are added; an item with no subcategories is still added, as a
            // leaf.
            mNodeBeanList.add(mNodeBean1);
        }
        // An empty input list emits an empty list and still completes.
        e.onNext(mNodeBeanList);
        e.onComplete();
    }
}
