/*
 * Loads the user's saved questions for a classification and turns the nested categories into a
 * tree of NodeBean objects. getSaveTestListData defers the work with Observable.create;
 * getListNodeMain builds the user_id and classify_id map and sends it through
 * HttpManager.commonRequest. On success getListNode walks up to three levels of child categories,
 * then emits the top-level nodes and completes; a failed request reaches the subscriber as an
 * error instead.
 */
package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.ClassIfBean;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.bean.SaveListBean;
import com.calnovik.hall.module_testing.bean.SaveListData;
import com.calnovik.hall.module_testing.mvp.contranct.MySaveTestListContranct;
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
 * 我的收藏
 */

public class MySaveTestListModel implements MySaveTestListContranct.MySaveTestListModel {
    @Override
    public Observable<List<NodeBean>> getSaveTestListData(final String uid, final String sectionId) {
        // The request runs inside the create callback, once per subscriber, not when this method
        // is called.
        return Observable.create(new ObservableOnSubscribe<List<NodeBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<NodeBean>> e) throws Exception {
                getListNodeMain(uid, sectionId, e);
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
        Observable<Result<SaveListBean>> saveListData = HttpManager.newInstance().getService(TestApiService.class)
                .getSaveListData(map);
        // Aliased because onFail's parameter e hides the emitter inside the observer.
        final ObservableEmitter<List<NodeBean>> emitter = e;
        HttpManager.newInstance().commonRequest(saveListData, new BaseObserver<Result<SaveListBean>>(AppUtils.getContext()) {

            @Override
            public void onSuccess(Result<SaveListBean> tResult) {
                // e is the outer emitter here; a null data object or null list throws before
                // anything is emitted.
                getListNode(tResult.getData().getList(), e);
            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(e);
            }

            // Left empty because completion is signalled by getListNode after it emits.
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    private void getListNode(List<SaveListData> list, ObservableEmitter<List<NodeBean>> e) {
        List<NodeBean> mNodeBeanList = new ArrayList<>();
        NodeBean mNodeBean1;
        for (int i = 0; i < list.size(); i++) {
            // The third ClassIfBean argument is the question count here, where ErrorListModel
            // passes an error count; the fourth is the right count.
            mNodeBean1 = new NodeBean(null, new ClassIfBean(list.get(i).getClassify_id(), list.get(i).getClassify_name(), list.get(i).getQues_count(), list.get(i).getRight_count()));
            if (list.get(i).getChild() == null || list.get(i).getChild().size() == 0) {
                // 为最后一级分类
            } else {
                // Example: an item whose child list holds three entries, one of them with two
                // children, gives one top node, three second-level nodes and two third-level
                // nodes.
                for (int j = 0; j < list.get(i).getChild().size(); j++) {
                    NodeBean mNodeBean2 = new NodeBean(mNodeBean1, new ClassIfBean(list.get(i).getChild().get(j).getClassify_id(), list.get(i).getChild().get(j).getClassify_name(), list.get(i).getChild().get(j).getQues_count(), list.get(i).getChild().get(j).getRight_count()));
                    if (list.get(i).getChild().get(j).getChild() == null || list.get(i).getChild().get(j).getChild().size() == 0) {
                        // 为最后一级分类
                    } else {
                        for (int k = 0; k < list.get(i).getChild().get(j).getChild().size(); k++) {
                            // The node is built with mNodeBean2 as its parent and not stored in a
                            // local; children below this third level are not read.
                            new NodeBean(mNodeBean2, new ClassIfBean(list.get(i).getChild().get(j).getChild().get(k).getClassify_id(), list.get(i).getChild().get(j).getChild().get(k).getClassify_name(), list.get(i).getChild().get(j).getChild().get(k).getQues_count(), list.get(i).getChild().get(j).getChild().get(k).getRight_count()));
                        }
                    }
                }
            }
            // Only top-level nodes enter the emitted list, leaf items included.
            mNodeBeanList.add(mNodeBean1);
        }
        // An empty list from the server still produces one empty emission followed by completion.
        e.onNext(mNodeBeanList);
        e.onComplete();
    }
}
