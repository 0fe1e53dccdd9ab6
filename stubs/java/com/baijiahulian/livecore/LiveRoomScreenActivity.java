/*
 * Stand-in for the BaijiaYun live SDK's classroom screen (route /live/liveroom, also opened by
 * LiveSDK.enterRoom): no live stream can be had, so it shows the join code and who joins.
 */
package com.baijiahulian.livecore;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/live/liveroom")
public class LiveRoomScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText("直播教室\n参加码：" + getIntent().getStringExtra("code")
                + "\n昵称：" + getIntent().getStringExtra("name")
                + "\n用户号：" + getIntent().getStringExtra("userNum"));
        setContentView(text);
    }
}
