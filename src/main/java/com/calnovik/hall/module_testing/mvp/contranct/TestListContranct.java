/*
 * Declares the test-list view, presenter and model with no methods of their own; only the base
 * interfaces and BasePreaenter's type binding apply.
 */
package com.calnovik.hall.module_testing.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

public interface TestListContranct {

    interface TestListView extends MvpView {

    }

    abstract class TestListPresenter extends BasePreaenter<TestListView, TestListModel> {

    }

    interface TestListModel extends BaseModel {

    }

}
