/*
 * Callback that receives a distributor id and an integer type value.
 */
package com.calnovik.hall.module_distribution.call;

public interface SetDistributorInfoCall {
     void  setDistributorInfo(String id,int type);
}
