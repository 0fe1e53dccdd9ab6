/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt), which no registry
 * serves. A marker: activities implementing it keep the system's own density. Nothing here scales
 * screens, so there is nothing to cancel.
 */
package me.jessyan.autosize.internal;

/**
 * 不做屏幕适配的页面标记
 */
public interface CancelAdapt {
}
