/*
 * Shared constants; SUCCEEDCODE 200 is the status CardIndexFragment checks before treating an
 * unbind as successful.
 */
package com.calnovik.hall.module_distribution.config;

public interface ConstantConfig {
    int WO_YAO_FEN_XIAO = 0;
    int HUO_QU_FEN_XIAO_SHANG = 1;
    String SMSTYPE_EDITMOBILE="editmobile";
    int SUCCEEDCODE = 200;
}
