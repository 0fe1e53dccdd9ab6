/*
 * Single callback that hands one boolean flag to the implementer.
 */
package com.calnovik.hall.common_dotest.call;

public interface UserLookAnalisysCall {

    void lookAnasysli(boolean anasys);

}
