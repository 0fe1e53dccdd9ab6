/*
 * Stand-in for the BaijiaYun SDK's playback screen (route /backplay/play): it loads the room
 * through the playback module's PBDataLoader (com.baijia.player.playback; token, room id, session
 * id, deploy as the callers pass them) and shows the room it got (its signal file); no video is
 * played.
 */
package com.baijiahulian.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiahulian.livecore.context.LPError;
import com.baijia.player.playback.bean.PBRoomData;
import com.baijia.player.playback.dataloader.PBDataLoader;

@Route(path = "/backplay/play")
public class PlaybackScreenActivity extends Activity {

    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String roomId = getIntent().getStringExtra("pb_room_id");
        text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText("回放加载中：" + roomId);
        setContentView(text);
        new PBDataLoader(getIntent().getStringExtra("pb_room_token")).loadRoomInfo(roomId,
                Long.parseLong(getIntent().getStringExtra("pb_room_session_id")),
                getIntent().getIntExtra("pb_room_deploy", 2), new PBDataLoader.PBDataLoadCallback<PBRoomData>() {
                    @Override
                    public void onSuccess(PBRoomData data) {
                        text.setText("回放房间：" + roomId + "\n信令：" + data.signal.all.url);
                    }

                    @Override
                    public void onFailure(LPError error) {
                        text.setText("回放加载失败：" + error.getMessage());
                    }
                });
    }
}
