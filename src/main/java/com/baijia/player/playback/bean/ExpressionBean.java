package com.baijia.player.playback.bean;

/**
 * 回放的表情信息（getExpressionInfo 的应答）。应用只把它交给回调，不读其中的内容。
 */
public class ExpressionBean {
}
