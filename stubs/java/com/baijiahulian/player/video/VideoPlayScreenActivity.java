/*
 * Stand-in for the BaijiaYun SDK's on-demand video player (route /playvideo/open): no video
 * service can be had, so it shows the video it was asked to play, with its token, partner id and
 * trial length.
 */
package com.baijiahulian.player.video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/playvideo/open")
public class VideoPlayScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText("点播视频：" + extras.get("videoId")
                + "\ntoken：" + extras.getString("token")
                + "\n合作方：" + extras.getString("bjyId")
                + "\n试看：" + extras.getInt("try_see_time") + "秒");
        setContentView(text);
    }
}
