/*
 * Initialisation callback whose success and failure handlers are both empty, so the result is
 * ignored.
 */
package com.seltatix.hall;

import com.meiqia.core.callback.OnInitCallback;

class mApp$4 implements OnInitCallback {
    final mApp outer;

    mApp$4(mApp app) {
        this.outer= app;
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFailure(int i, String s) {

    }

}
