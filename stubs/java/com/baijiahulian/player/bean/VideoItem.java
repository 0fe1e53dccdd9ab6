/*
 * Stand-in for the BaijiaYun SDK's playback video bean (com.baijiahulian.player.bean.VideoItem).
 * The app only extends it (PBRoomData) and reads none of its fields, so it has none here.
 */
package com.baijiahulian.player.bean;

public class VideoItem {
}
