/*
 * Binds the given view to a new SelectXyModel; it declares no requests of its own.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.mvp.contranct.SelectXyContranct;
import com.calnovik.hall.common_community.mvp.model.SelectXyModel;

public class SelectXyPresenter extends SelectXyContranct.SelectXyPresenter {

    public SelectXyPresenter(SelectXyContranct.SelectXyView mView) {
        this.mView = mView;
        mModel = new SelectXyModel();
    }
}
