// Stand-in for WeChat's OAuth web API (https://api.weixin.qq.com/sns/...), which WXEntryActivity
// calls directly: codes come from BackendState.wxAuthorize (the WeChat app's consent screen).
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * api.weixin.qq.com 的 sns 接口。出错时像微信一样答 {"errcode":n,"errmsg":"..."}。
 */
final class WeChatApi {
    static final String HOST = "api.weixin.qq.com";

    private final BackendState state;

    WeChatApi(BackendServer server, BackendState state) {
        this.state = state;
        server.on(HOST, "GET", "sns/oauth2/access_token", this::accessToken);
        server.on(HOST, "GET", "sns/userinfo", this::userInfo);
    }

    /** 用授权码（只能用一次）换 access_token 和 openid：appid、secret、code、grant_type。 */
    private JsonElement accessToken(BackendServer.Request r) {
        JsonObject app = state.object("wechat_app");
        if (!app.get("appid").getAsString().equals(r.param("appid"))) {
            return error(40013, "invalid appid");
        }
        if (!app.get("secret").getAsString().equals(r.param("secret"))) {
            return error(40125, "invalid appsecret");
        }
        // grant_type is never checked in this stub, unlike WeChat, which rejects any value other
        // than authorization_code.
        String openid = state.takeWxCode(r.param("code"));
        if (openid == null) {
            return error(40029, "invalid code");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", state.issueWxToken(openid));
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", state.randomHex(24));
        o.addProperty("openid", openid);
        // Scope is always snsapi_userinfo in this stub, whereas WeChat reports the scope the user
        // actually authorized.
        o.addProperty("scope", "snsapi_userinfo");
        JsonObject account = state.find("wechat_accounts", "openid", openid);
        if (account != null) {
            o.add("unionid", account.get("unionid"));
        }
        return o;
    }

    /** access_token + openid 换微信用户资料。 */
    private JsonElement userInfo(BackendServer.Request r) {
        String owner = state.wxTokenOwner(r.param("access_token"));
        if (owner == null) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject account = state.find("wechat_accounts", "openid", r.param("openid"));
        if (!owner.equals(r.param("openid")) || account == null) {
            return error(40003, "invalid openid");
        }
        JsonObject o = account.deepCopy();
        o.add("privilege", new JsonArray());
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }
}
