/*
 * Stand-in for the video player screen opened with a plain video address (route
 * /course/videoplayer, extra videoUrl): no video is played; it shows the address it was asked for.
 */
package com.baijiahulian.player.video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/course/videoplayer")
public class UrlVideoScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText("视频：" + getIntent().getStringExtra("videoUrl"));
        setContentView(text);
    }
}
