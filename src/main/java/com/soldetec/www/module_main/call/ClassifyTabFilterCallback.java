package com.soldetec.www.module_main.call;

/**
 * 类型筛选tab的点击返回数据
 */
public interface ClassifyTabFilterCallback {
    /**
     * @param oldTypeName 原typeId
     * @param newTypeName 更换过后的typeId
     * @param isSelect    筛选条件是否选择
     */
    void onSelectClassify(String oldTypeName, String newTypeName, boolean isSelect);
}
