// Stand-in for the app's own API host (https://api.app.example/, HttpManager's base URL): the
// endpoints the app's jobs call, each computed from BackendState and the request.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * api.app.example 的接口。手机号、密码、验证码由 App 用 RSA 公钥加密后 Base64 传来，这里解密。
 */
final class AppApi {
    static final String HOST = "api.app.example";
    /** 第三方账号未绑定手机号（LoginActivity / BindPhoneActivity 据此去绑定）。 */
    private static final int NOT_BOUND = 210;
    private static final int MESSAGE_PAGE_SIZE = 10;

    private final BackendState state;

    AppApi(BackendServer server, BackendState state) {
        this.state = state;
        server.on(HOST, "GET", "api/app/rsakey", this::rsaKey);
        server.on(HOST, "POST", "api/app/getsmscode", this::smsCode);
        server.on(HOST, "POST", "api/app/login", this::login);
        server.on(HOST, "POST", "api/app/register", this::register);
        server.on(HOST, "POST", "api/app/getpassword", this::newPassword);
        server.on(HOST, "POST", "api/app/user/appAuthlogin", this::authLogin);
        server.on(HOST, "GET", "api/app/message", this::messages);
        server.on(HOST, "DELETE", "api/app/message/{id}", this::deleteMessage);
    }

    /** RSA 公钥（PEM，带首尾行）。 */
    private JsonElement rsaKey(BackendServer.Request r) {
        return ok("获取成功", state.object("rsa").get("public_key"));
    }

    /** 发短信验证码：mobile（加密；分销绑卡页发的是明文号码）、sms_type。注册要求号码未注册，找回密码要求已注册。 */
    private JsonElement smsCode(BackendServer.Request r) throws Exception {
        String mobile = r.param("mobile").matches("\\d{11}") ? r.param("mobile") : state.decrypt(r.param("mobile"));
        String smsType = r.param("sms_type");
        boolean registered = state.user(mobile) != null;
        if ("register".equals(smsType) && registered) {
            return fail(400, "该手机号已注册");
        }
        if ("getpassword".equals(smsType) && !registered) {
            return fail(400, "该手机号未注册");
        }
        state.sendSmsCode(mobile, smsType);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("sms_type", smsType);
        return ok("验证码已发送", data);
    }

    /**
     * 登录：mobile、user_pass（加密）。sms_loginVerify=1 时改验 sms_code（加密，loginVerify 类型），
     * 号码未注册则以此注册（短信登录即"登录/注册"）。
     */
    private JsonElement login(BackendServer.Request r) throws Exception {
        String mobile = state.decrypt(r.param("mobile"));
        JsonObject user = state.user(mobile);
        if ("1".equals(r.param("sms_loginVerify"))) {
            if (!state.takeSmsCode(mobile, "loginVerify", state.decrypt(r.param("sms_code")))) {
                return fail(400, "验证码错误");
            }
            if (user == null) {
                user = newUser(mobile, state.decrypt(r.param("user_pass")));
            }
        } else {
            if (user == null) {
                return fail(400, "该手机号未注册");
            }
            if (!user.get("user_pass").getAsString().equals(state.decrypt(r.param("user_pass")))) {
                return fail(400, "密码错误");
            }
        }
        return ok("登录成功", profile(user));
    }

    /** 注册：mobile、sms_code、user_pass（加密）、school、address。 */
    private JsonElement register(BackendServer.Request r) throws Exception {
        String mobile = state.decrypt(r.param("mobile"));
        if (state.user(mobile) != null) {
            return fail(400, "该手机号已注册");
        }
        if (!state.takeSmsCode(mobile, "register", state.decrypt(r.param("sms_code")))) {
            return fail(400, "验证码错误");
        }
        JsonObject user = newUser(mobile, state.decrypt(r.param("user_pass")));
        user.addProperty("school", r.param("school"));
        user.addProperty("address", r.param("address"));
        JsonObject p = profile(user);
        JsonObject data = new JsonObject();
        data.add("token", p.get("remember_token"));
        for (String key : new String[]{"id", "classify_name", "status", "mobile", "avatar", "user_nickname", "user_name"}) {
            data.add(key, p.get(key));
        }
        return ok("注册成功", data);
    }

    /** 找回密码：mobile、sms_code（getpassword 类型）、user_pass（均加密）。 */
    private JsonElement newPassword(BackendServer.Request r) throws Exception {
        String mobile = state.decrypt(r.param("mobile"));
        JsonObject user = state.user(mobile);
        if (user == null) {
            return fail(400, "该手机号未注册");
        }
        if (!state.takeSmsCode(mobile, "getpassword", state.decrypt(r.param("sms_code")))) {
            return fail(400, "验证码错误");
        }
        user.addProperty("user_pass", state.decrypt(r.param("user_pass")));
        return ok("密码修改成功", null);
    }

    /**
     * 第三方登录：openid、oauth_type（1 微信 / 2 QQ）、account（昵称）。openid 已绑定则登录；
     * 否则带 mobile + sms_code（加密，loginOauths 类型）时绑定到该手机号（没有则注册）并登录，
     * 不带时答 210。
     */
    private JsonElement authLogin(BackendServer.Request r) throws Exception {
        boolean qq = "2".equals(r.param("oauth_type"));
        String openidKey = qq ? "qq_openid" : "wx_openid";
        String openid = r.param("openid");
        JsonObject user = openid == null || openid.isEmpty() ? null : state.find("users", openidKey, openid);
        if (user == null) {
            String code = r.param("sms_code");
            if (code == null || code.isEmpty()) {
                return fail(NOT_BOUND, "该账号未绑定手机号，请先绑定");
            }
            String mobile = state.decrypt(r.param("mobile"));
            if (!state.takeSmsCode(mobile, "loginOauths", state.decrypt(code))) {
                return fail(400, "验证码错误");
            }
            user = state.user(mobile);
            if (user == null) {
                user = newUser(mobile, "");
            }
            user.addProperty(openidKey, openid);
            user.addProperty(qq ? "QQAccount" : "WXAccount", r.param("account"));
        }
        return ok("登录成功", profile(user));
    }

    /** 当前用户的消息，新的在前，每页 10 条：{"current_page":"n","data":[...]}。 */
    private JsonElement messages(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        ArrayList<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.table("messages")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * MESSAGE_PAGE_SIZE; i < Math.min(mine.size(), page * MESSAGE_PAGE_SIZE); i++) {
            list.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_page", String.valueOf(page));
        data.add("data", list);
        return ok("获取成功", data);
    }

    /** 删除当前用户的一条消息。 */
    private JsonElement deleteMessage(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject message = state.find("messages", "id", r.param("id"));
        if (message == null || !message.get("user_id").getAsString().equals(user.get("id").getAsString())) {
            return fail(404, "消息不存在");
        }
        state.table("messages").remove(message);
        return ok("删除成功", null);
    }

    /** 新用户：user_defaults 之外只记手机号（也作用户名和昵称）和密码。 */
    private JsonObject newUser(String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", state.nextId("users"));
        user.addProperty("mobile", mobile);
        user.addProperty("user_pass", password);
        user.addProperty("user_name", mobile);
        user.addProperty("user_nickname", mobile);
        state.table("users").add(user);
        return user;
    }

    /** 登录应答（LoginBean 的键）：user_defaults 叠上用户记录，去掉密码，附新令牌 remember_token。 */
    private JsonObject profile(JsonObject user) {
        JsonObject p = state.object("user_defaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            p.add(e.getKey(), e.getValue());
        }
        p.remove("user_pass");
        p.addProperty("remember_token", state.issueToken(user));
        return p;
    }
}
