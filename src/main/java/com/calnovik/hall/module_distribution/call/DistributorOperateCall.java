/*
 * Callback that receives a distributor id together with a string naming the operation to apply.
 */
package com.calnovik.hall.module_distribution.call;

public interface DistributorOperateCall {
    void operateDistributor(String id, String operate);
}
