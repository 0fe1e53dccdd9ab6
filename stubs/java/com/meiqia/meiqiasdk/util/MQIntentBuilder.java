/*
 * Stand-in for the Meiqia customer-chat SDK's MQIntentBuilder: builds the Intent that opens the
 * chat screen (here the stand-in MQConversationActivity) for a customer.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

public class MQIntentBuilder {

    private final Context context;
    private HashMap<String, String> clientInfo;
    private String customizedId;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    /** Who asks: "name", "avatar" (an image url) ... */
    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    /** The app's own id of the customer. */
    public MQIntentBuilder setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQConversationActivity.class);
        intent.putExtra(MQConversationActivity.CLIENT_INFO, clientInfo);
        intent.putExtra(MQConversationActivity.CUSTOMIZED_ID, customizedId);
        return intent;
    }
}
