/*
 * Stand-in for the BaijiaYun SDK's download callback (com.baijiahulian.common.networkv2).
 */
package com.baijiahulian.common.networkv2;

import java.io.File;

public interface BJDownloadCallback {

    void onProgress(long downloaded, long total);

    void onDownloadFinish(BJResponse response, File file);

    void onFailure(HttpException e);
}
