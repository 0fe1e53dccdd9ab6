// Stand-in for the backend's storage: the records of backend-data.json held in memory, plus the
// login tokens, SMS codes and WeChat grants the stand-in backend hands out.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 替身后端的内存状态：由 backend-data.json 播种（各表为顶层数组，记录的键与 App 的 bean 字段同名），
 * reset() 重新读入。另存登录令牌、短信验证码和微信授权码；测试从这里读服务端状态。
 */
public final class BackendState {
    private final File dataFile;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private JsonObject data;
    private PrivateKey privateKey;

    BackendState(File dataFile) throws IOException, GeneralSecurityException {
        this.dataFile = dataFile;
        reset();
    }

    /** 回到数据文件的内容，并作废已发的令牌、验证码和微信授权。 */
    public synchronized void reset() throws IOException, GeneralSecurityException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        byte[] pkcs8 = Base64.getDecoder().decode(object("rsa").get("private_key").getAsString());
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        tokens.clear();
        smsCodes.clear();
        wxCodes.clear();
        wxTokens.clear();
    }

    /** 最近一次发给该手机号、该短信类型（sms_type）且未用掉的验证码；没有时为 null。 */
    public synchronized String smsCode(String mobile, String smsType) {
        return smsCodes.get(mobile + "/" + smsType);
    }

    /** 微信 App 里用户同意授权：为该 openid 发一个授权码，App 拿它换 access_token。 */
    public synchronized String wxAuthorize(String openid) {
        String code = randomHex(16);
        wxCodes.put(code, openid);
        return code;
    }

    /** 一张表（如 users、messages、posts），测试可读它断言服务端状态。 */
    public synchronized JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    /** 按手机号找用户记录；没有时为 null。 */
    public synchronized JsonObject user(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** 一个顶层对象（如 user_defaults）。 */
    public synchronized JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** 表中 key 的值（按字符串比较）等于 value 的第一条记录；没有时为 null。 */
    JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** App 用 RSA/ECB/PKCS1Padding 加密再 Base64 的文本，解回明文。 */
    String decrypt(String base64) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** 为该手机号的用户发一个登录令牌，如同他刚登录（测试用）；没有这个用户时为 null。 */
    public synchronized String tokenFor(String mobile) {
        JsonObject user = user(mobile);
        return user == null ? null : issueToken(user);
    }

    /** 为用户发一个登录令牌。 */
    String issueToken(JsonObject user) {
        String token = randomHex(16);
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    /** 请求头 authorization（"bearer" + 令牌）对应的用户；未登录时为 null。 */
    JsonObject userOf(BackendServer.Request request) {
        String value = request.header("authorization");
        if (value == null) {
            return null;
        }
        String token = value.trim();
        if (token.toLowerCase(Locale.ROOT).startsWith("bearer")) {
            token = token.substring("bearer".length()).trim();
        }
        String id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** 作废请求头 authorization 所带的登录令牌（退出登录）。 */
    void dropToken(BackendServer.Request request) {
        String value = request.header("authorization");
        if (value != null) {
            tokens.remove(value.trim().replaceFirst("(?i)^bearer", "").trim());
        }
    }

    /** "发送"短信：为手机号和短信类型记一个 6 位随机码。 */
    void sendSmsCode(String mobile, String smsType) {
        smsCodes.put(mobile + "/" + smsType, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
    }

    /** 验证码对上时用掉它并返回 true。 */
    boolean takeSmsCode(String mobile, String smsType, String code) {
        String key = mobile + "/" + smsType;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** 用掉一个微信授权码，返回它的 openid；无效时为 null。 */
    String takeWxCode(String code) {
        return code == null ? null : wxCodes.remove(code);
    }

    String issueWxToken(String openid) {
        String token = randomHex(24);
        wxTokens.put(token, openid);
        return token;
    }

    /** access_token 所属的 openid；无效时为 null。 */
    String wxTokenOwner(String token) {
        return token == null ? null : wxTokens.get(token);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format(Locale.ROOT, "%02x", x & 0xff));
        }
        return s.toString();
    }
}
