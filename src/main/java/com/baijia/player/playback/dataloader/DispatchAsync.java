/*
 * Each call starts its own background thread, then queues the second step on the main thread
 * through one shared Handler.
 */
package com.baijia.player.playback.dataloader;

import android.os.Handler;
import android.os.Looper;

/**
 * 先在后台线程跑 runInBackground，跑完在主线程跑 runInMain。
 */
class DispatchAsync {

    interface DispatchRunnable {
        void runInBackground();

        void runInMain();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void dispatchAsync(final DispatchRunnable runnable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runnable.runInBackground();
                // This is queued only after runInBackground returns; if that method throws, the
                // thread ends and runInMain never runs.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        runnable.runInMain();
                    }
                });
            }
        }, "pb-dispatch").start();
    }
}
