/*
 * Two package-private ints with no logic; an item never assigned keeps both at 0.
 */
package com.baijia.player.playback.dataloader;

/**
 * 聊天信令分段文件的一段：起止时间（相对开课，秒）。
 */
class ChatFileItem {
    int startOffset;
    int endOffset;
}
