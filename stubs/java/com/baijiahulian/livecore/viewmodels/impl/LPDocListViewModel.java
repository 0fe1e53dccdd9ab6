/*
 * Stand-in for the BaijiaYun SDK's document list view model: only its DocModel, one PPT page
 * (document id and page index).
 */
package com.baijiahulian.livecore.viewmodels.impl;

public class LPDocListViewModel {

    public static class DocModel {
        public String docId;
        public int index;
    }
}
