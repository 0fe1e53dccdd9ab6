/*
 * Callback interface reporting transfer progress against a total, with a completion flag.
 */
package com.calnovik.hall.common_community.upload;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
