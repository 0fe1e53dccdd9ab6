/*
 * Stand-in for the Meiqia customer-chat SDK's chat screen. There is no chat service to connect
 * to: the screen shows who asks (avatar through the app's MQImage loader, name, the app's id).
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.meiqiasdk.imageloader.MQImage;

import java.util.HashMap;

public class MQConversationActivity extends Activity {

    public static final String CLIENT_INFO = "clientInfo";
    public static final String CUSTOMIZED_ID = "customizedId";

    /**
     * Unlike the SDK's chat screen, which has a message list and an input box, this builds one
     * fixed page in code, and the avatar stays empty unless an image loader was set through
     * MQImage.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> clientInfo = (HashMap<String, String>) getIntent().getSerializableExtra(CLIENT_INFO);
        String customizedId = getIntent().getStringExtra(CUSTOMIZED_ID);

        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        ImageView avatar = new ImageView(this);
        root.addView(avatar, new LinearLayout.LayoutParams(dp(64), dp(64)));

        TextView name = new TextView(this);
        name.setText("咨询人：" + clientInfo.get("name"));
        root.addView(name);

        TextView id = new TextView(this);
        id.setText("用户ID：" + customizedId);
        root.addView(id);

        setContentView(root);
        MQImage.displayImage(this, avatar, clientInfo.get("avatar"));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
