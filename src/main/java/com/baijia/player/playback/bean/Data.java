package com.baijia.player.playback.bean;

/**
 * 回放信息接口的应答：code 为 0 时 roomData 是房间信息，否则 message 说明原因。
 */
public class Data {
    public int code;
    public String message;
    public PBRoomData roomData;
}
