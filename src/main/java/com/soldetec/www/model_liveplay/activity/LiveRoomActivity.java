/*
 * Pass-through screen that hands the code, name, avatar and userNum extras to LiveSDK.enterRoom in
 * that order, then finishes at once. The launching intent must carry extras.
 */
package com.soldetec.www.model_liveplay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baijiahulian.livecore.LiveSDK;

/**
 * 直播课堂：把昵称、参加码、头像和用户号交给直播 SDK 进入教室，自己随即关闭。
 */
public class LiveRoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        LiveSDK.enterRoom(this, extras.getString("code"), extras.getString("name"),
                extras.getString("avatar"), extras.getString("userNum"));
        finish();
    }
}
