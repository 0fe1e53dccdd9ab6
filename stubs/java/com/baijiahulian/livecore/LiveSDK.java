/*
 * Stand-in for the BaijiaYun live SDK's entry: there is no live service here, so entering a room
 * opens LiveRoomScreenActivity, a plain screen showing which room was asked for and as whom.
 */
package com.baijiahulian.livecore;

import android.content.Context;
import android.content.Intent;

public class LiveSDK {

    /** Enters the room of the student join code as the given user. */
    public static void enterRoom(Context context, String code, String name, String avatar, String userNum) {
        Intent intent = new Intent(context, LiveRoomScreenActivity.class)
                .putExtra("code", code)
                .putExtra("name", name)
                .putExtra("avatar", avatar)
                .putExtra("userNum", userNum);
        context.startActivity(intent);
    }
}
