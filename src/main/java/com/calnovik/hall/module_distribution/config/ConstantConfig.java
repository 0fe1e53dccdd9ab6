package com.calnovik.hall.module_distribution.config;

public interface ConstantConfig {
    int WO_YAO_FEN_XIAO = 0;
    int HUO_QU_FEN_XIAO_SHANG = 1;
    String SMSTYPE_EDITMOBILE="editmobile";
    /**
     * CardIndexFragment.SuccessRelieveCard checks the literal 200, not this constant, so changing
     * the value here does not change that check.
     */
    int SUCCEEDCODE = 200;
}
