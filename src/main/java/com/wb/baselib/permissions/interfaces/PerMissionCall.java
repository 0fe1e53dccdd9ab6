package com.wb.baselib.permissions.interfaces;

/**
 * 权限申请结果回调
 */
public interface PerMissionCall {
    /**
     * @param isHasPer 所申请的权限是否全部获得
     */
    void userPerMissionStatus(boolean isHasPer);
}
