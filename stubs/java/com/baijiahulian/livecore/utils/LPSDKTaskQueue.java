/*
 * Stand-in for the BaijiaYun SDK's task queue (com.baijiahulian.livecore.utils.LPSDKTaskQueue):
 * only its TaskItem, a step that runs and leaves a result for the step after it. No app code
 * builds a queue, so nothing links items here.
 */
package com.baijiahulian.livecore.utils;

public class LPSDKTaskQueue {

    public abstract static class TaskItem<T> {
        private final LPSDKTaskQueue queue;
        private TaskItem<?> previousTaskItem;
        private T result;

        public TaskItem(LPSDKTaskQueue queue) {
            this.queue = queue;
        }

        public abstract void run();

        public TaskItem<?> getPreviousTaskItem() {
            return previousTaskItem;
        }

        public T getResult() {
            return result;
        }

        public void setResult(T result) {
            this.result = result;
        }
    }
}
