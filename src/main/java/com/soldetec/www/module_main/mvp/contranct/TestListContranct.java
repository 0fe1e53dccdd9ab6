/*
 * MVP contract for a test detail list. The model fetches list data and hot news, each by type and
 * classify id, and a paged certificate list by exam level and exam time. The view here extends
 * BaseView instead of MvpView and receives each whole bean from its own Success callback, while
 * the presenter mirrors all three requests.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.CertificateListBean;
import com.soldetec.www.module_main.bean.NewsItemBean;
import com.soldetec.www.module_main.bean.TestListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface TestListContranct {
    interface TestListModel extends BaseModel {
        //listdata
        Observable<Result<TestListData>> getTestListData(String type, String classify_id);
        //热门爆料
        Observable<Result<NewsItemBean>> getHotNewsList(String type, String classify_id);
        //相关专业证书列表
        Observable<Result<CertificateListBean>> getCertificateList(String exam_level, String exam_time, int page);

    }

    interface TestListView extends BaseView {
        void SuccessData(TestListData data);
        //热门爆料
        void SuccessHotNewsData(NewsItemBean data);
        //相关专业证书列表
        void SuccessCertificateData(CertificateListBean data);
    }

    abstract class TestListPresenter extends BasePreaenter<TestListView, TestListModel> {
        public abstract void getTestListData(String type, String classify_id);

        //热门爆料
        public abstract void getHotNewsList(String type, String classify_id);
        //相关专业证书列表
        public abstract void getCertificateList(String exam_level, String exam_time, int page);
    }
}
