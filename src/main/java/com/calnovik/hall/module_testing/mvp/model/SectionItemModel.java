/*
 * Fetches section data in two ways: getSectionItemData wraps an HTTP request in an Observable that
 * reshapes the result into a tree of NodeBean, while getAgainData returns the service call as it
 * is. For the tree, subscribing calls getListNodeMain, which builds the request map and runs it
 * through HttpManager.commonRequest. Its observer passes the list to getListNode, which builds the
 * nodes, emits them once and completes. No state is kept between calls, so each subscription to
 * getSectionItemData sends its own request.
 */
package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.AgainBean;
import com.calnovik.hall.module_testing.bean.ClassIfBean;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.bean.SectionItemBean;
import com.calnovik.hall.module_testing.bean.SectionItemChildData;
import com.calnovik.hall.module_testing.bean.SectionItemData;
import com.calnovik.hall.module_testing.mvp.contranct.SectionItemContranct;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:节点模块数据請求
 */
public class SectionItemModel implements SectionItemContranct.SectionItemModel {

    /**
     * Nothing is requested until a subscriber attaches. The emitter is passed down so that the
     * nested HTTP callback can deliver the tree or the error to this Observable's subscriber.
     */
    @Override
    public Observable<List<NodeBean>> getSectionItemData(String sectionId, String uid) {
        return Observable.create(new ObservableOnSubscribe<List<NodeBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NodeBean>> emitter) throws Exception {
                getListNodeMain(sectionId, uid, emitter);
            }
        });
    }

    /**
     * The user id is read from the current login info when the call is made, not taken as a
     * parameter. classifyId is sent under the key classify_id.
     */
    @Override
    public Observable<Result<AgainBean>> getAgainData(String classifyId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("classify_id", classifyId);
        return HttpManager.newInstance().getService(TestApiService.class).getAgainData(map);
    }


    /**
     * @Description: 获取到节点数据
     */

    private void getListNodeMain(String id, String userId, ObservableEmitter<List<NodeBean>> emitter) {
        // The uid argument is sent as user_id and the section id as id.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        Observable<Result<SectionItemBean>> sectionDataf = HttpManager
                .newInstance().getService(TestApiService.class).getSectionDataf(map);
        // onSuccess forwards the nodes to the emitter and onFail forwards the error.
        HttpManager.newInstance().commonRequest(sectionDataf, new BaseObserver<Result<SectionItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<SectionItemBean> sectionItemBeanResult) {
                getListNode(sectionItemBeanResult.getData().getList(), emitter);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {
                emitter.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * 得到节点
     *
     * @param list
     * @param emitter
     */
    private void getListNode(List<SectionItemData> list, ObservableEmitter<List<NodeBean>> emitter) {
        // Builds up to three levels. Each top-level item becomes a root with a null parent, its
        // children become nodes under it, and their children become nodes under those. Only roots
        // go into the emitted list, so deeper levels are reached through their parents. Example: 2
        // items, the first with 3 children, emits a list of 2 roots.
        List<NodeBean> nodes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NodeBean node = new NodeBean(null,
                    new ClassIfBean(list.get(i).getId(), list.get(i).getName(),
                            list.get(i).getSchedule(),
                            list.get(i).getAccuracy()));
            // A null or empty child list leaves the root without children; the empty branch only
            // skips the nesting.
            if (list.get(i).getChild() == null || list.get(i).getChild().size() == 0) {
            } else {
                for (int j = 0; j < list.get(i).getChild().size(); j++) {
                    NodeBean node1 = new NodeBean(node,
                            new ClassIfBean(list.get(i).getChild().get(j).getId(), list.get(i).getChild().get(j).getName(),
                                    list.get(i).getChild().get(j).getSchedule(),
                                    list.get(i).getChild().get(j).getAccuracy()));
                    // The same null-or-empty check applies one level down, so a child with no
                    // children of its own becomes a leaf.
                    if (list.get(i).getChild().get(j).getChild() == null || list.get(i).getChild().get(j).getChild().size() == 0) {

                    } else {
                        for (int k = 0; k < list.get(i).getChild().get(j).getChild().size(); k++) {
                            // the constructor links the node to its parent
                            new NodeBean(node1,
                                    new ClassIfBean(list.get(i).getChild().get(j).getChild().get(k).getId(),
                                            list.get(i).getChild().get(j).getChild().get(k).getName(),
                                            list.get(i).getChild().get(j).getChild().get(k).getSchedule(),
                                            list.get(i).getChild().get(j).getChild().get(k).getAccuracy()));
                        }
                    }
                }
            }
            // Each root is added after its subtree is built, so the roots keep the server's order.
            nodes.add(node);
        }

        // Exactly one onNext followed by onComplete, so a subscriber gets the whole tree at once.
        // An empty server list emits an empty list.
        emitter.onNext(nodes);
        emitter.onComplete();
    }
}
