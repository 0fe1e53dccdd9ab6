// Stand-in for the community forum host (https://forum.example/, CmiHttpManager's base URL): its post
// endpoints beside ForumApi's, that is a post's detail, comments and replies, reports, uploads and
// publishing, profiles, the personal centre's lists, points and the community's own login, plus the
// community's unread-message count on the app's host; each computed from BackendState and the
// request, on ForumApi's tables and rows.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;
import static com.seltatix.hall.backend.ForumApi.str;

/**
 * forum.example 的帖子详情、评论、发帖、个人主页、个人中心、积分和社区登录接口。登录用户由请求头
 * authorization（"bearer" + 令牌）认出。本类的表：forum_comments（评论）、forum_replies（回复，to_user_id
 * 为回复对象，没有时回复的是评论）、forum_reports（举报，reason 1-6）、forum_uploads（上传的文件）、
 * forum_integral_logs（积分记录）。评论的点赞、礼物在 forum_praises、forum_post_gifts 里记为 type 2。
 */
final class ForumPostApi {
    /** 社区注册短信在 BackendState 里的类型：前缀加 App 发的 type。 */
    static final String SMS_PREFIX = "forum_";

    private final BackendState state;
    private final ForumApi forum;

    ForumPostApi(BackendServer server, BackendState state, ForumApi forum) {
        this.state = state;
        this.forum = forum;
        String host = ForumApi.HOST;
        server.on(host, "GET", "api/post/show/id={id}", this::post);
        server.on(host, "GET", "api/post/commenList/id={id}/ism={ism}/ord={ord}", this::comments);
        server.on(host, "POST", "api/comment/create", this::createComment);
        server.on(host, "DELETE", "api/comment/{id}", this::deleteComment);
        server.on(host, "POST", "api/upload/images", this::uploadImages);
        server.on(host, "GET", "api/post/praiseList/id={id}", this::praisers);
        server.on(host, "GET", "api/post/giftList/id={id}", this::postGifts);
        server.on(host, "GET", "api/inform/type={type}/id={id}/details={details}", this::report);
        server.on(host, "GET", "api/inform/type={type}/id={id}/details=", this::report);
        server.on(host, "GET", "api/post/commentReply/id={id}", this::thread);
        server.on(host, "POST", "api/reply/create", this::createReply);
        server.on(host, "DELETE", "api/comment_reply/{id}", this::deleteReply);
        server.on(host, "GET", "api/gambit/list", this::gambitList);
        server.on(host, "GET", "api/user/search/keywords={keywords}", this::userSearch);
        server.on(host, "POST", "api/post/create", this::createPost);
        server.on(host, "GET", "api/user/show/user_id={user_id}", this::userInfo);
        server.on(host, "GET", "api/post/userPostList/user_id={user_id}", this::userPosts);
        server.on(host, "GET", "api/gift/received", r -> myGifts(r, true));
        server.on(host, "GET", "api/gift/sended", r -> myGifts(r, false));
        server.on(host, "GET", "api/user/getIntegralList", this::integralLogs);
        server.on(host, "POST", "api/sendSms", this::sendSms);
        server.on(host, "POST", "api/user/login", this::login);
        server.on(host, "POST", "api/user/register", this::register);
        server.on(AppApi.HOST, "GET", "api/app/message/unread", this::unread);
    }

    // ---- 帖子详情、评论、回复 ----

    /** 帖子详情（InvitationData 的键）：帖子行加作者昵称、是否已收藏、是否自己的帖子。 */
    private JsonElement post(BackendServer.Request r) {
        JsonObject p = state.find("posts", "id", r.param("id"));
        if (p == null) {
            return fail(404, "帖子不存在");
        }
        JsonObject viewer = state.userOf(r);
        String viewerId = viewer == null ? null : str(viewer, "id");
        JsonObject o = forum.postRow(p, viewer);
        o.add("nickName", o.get("user_name"));
        o.addProperty("is_praise", Integer.parseInt(str(o, "is_praise")));
        o.addProperty("is_collect", viewerId != null && forum.attention(viewerId, 6, str(p, "id")) != null ? 1 : 0);
        o.addProperty("isMine", str(p, "user_id").equals(viewerId) ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("info", o);
        return ok("获取成功", data);
    }

    /** 帖子的评论：ism 1 只看楼主，ord 1 正序（先发的在前）、0 倒序；分页，total 为筛选后的条数。 */
    private JsonElement comments(BackendServer.Request r) {
        JsonObject p = state.find("posts", "id", r.param("id"));
        if (p == null) {
            return fail(404, "帖子不存在");
        }
        JsonObject viewer = state.userOf(r);
        boolean onlyAuthor = "1".equals(r.param("ism"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : rows("forum_comments", "post_id", str(p, "id"))) {
            if (!onlyAuthor || str(c, "user_id").equals(str(p, "user_id"))) {
                rows.add(commentRow(c, viewer));
            }
        }
        if ("0".equals(r.param("ord"))) {
            Collections.reverse(rows);
        }
        return ok("获取成功", forum.pageOf(rows, r));
    }

    /** 发表评论：post_id、info、images_url[]（先上传得到的地址）。 */
    private JsonElement createComment(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject p = state.find("posts", "id", r.param("post_id"));
        if (p == null) {
            return fail(404, "帖子不存在");
        }
        String info = r.param("info") == null ? "" : r.param("info").trim();
        if (info.isEmpty()) {
            return fail(400, "评论内容不能为空");
        }
        JsonArray images = new JsonArray();
        if (r.param("images_url[]") != null && !r.param("images_url[]").isEmpty()) {
            images.add(r.param("images_url[]"));
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", state.nextId("forum_comments"));
        c.addProperty("post_id", p.get("id").getAsInt());
        c.add("user_id", user.get("id"));
        c.addProperty("info", info);
        c.add("images_url", images);
        c.addProperty("created_at", now());
        state.table("forum_comments").add(c);
        p.addProperty("comment_count", p.get("comment_count").getAsInt() + 1);
        return ok("评论成功", null);
    }

    /** 删除评论（评论人或楼主），连同它的回复。 */
    private JsonElement deleteComment(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject c = state.find("forum_comments", "id", r.param("id"));
        if (c == null) {
            return fail(404, "评论不存在");
        }
        JsonObject p = state.find("posts", "id", str(c, "post_id"));
        String uid = str(user, "id");
        if (!uid.equals(str(c, "user_id")) && !uid.equals(str(p, "user_id"))) {
            return fail(403, "只能删除自己帖子下或自己发的评论");
        }
        state.table("forum_comments").remove(c);
        for (JsonObject reply : rows("forum_replies", "comment_id", str(c, "id"))) {
            state.table("forum_replies").remove(reply);
        }
        p.addProperty("comment_count", p.get("comment_count").getAsInt() - 1);
        return ok("删除成功", null);
    }

    /** 评论和它的回复。 */
    private JsonElement thread(BackendServer.Request r) {
        JsonObject c = state.find("forum_comments", "id", r.param("id"));
        if (c == null) {
            return fail(404, "评论不存在");
        }
        JsonObject data = new JsonObject();
        data.add("comment_info", commentRow(c, state.userOf(r)));
        data.add("reply_list", replyRows(str(c, "id")));
        return ok("获取成功", data);
    }

    /** 回复评论（cid），或回复评论下某人（to_user_id）：content 不能为空。 */
    private JsonElement createReply(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject c = state.find("forum_comments", "id", r.param("cid"));
        if (c == null) {
            return fail(404, "评论不存在");
        }
        String content = r.param("content") == null ? "" : r.param("content").trim();
        if (content.isEmpty()) {
            return fail(400, "评论内容不能为空！");
        }
        String to = r.param("to_user_id");
        if (to != null && state.find("users", "id", to) == null) {
            return fail(404, "回复的用户不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", state.nextId("forum_replies"));
        reply.add("comment_id", c.get("id"));
        reply.add("post_id", c.get("post_id"));
        reply.add("user_id", user.get("id"));
        if (to != null) {
            reply.addProperty("to_user_id", Integer.parseInt(to));
        }
        reply.addProperty("content", content);
        reply.addProperty("created_at", now());
        state.table("forum_replies").add(reply);
        return ok("回复成功", null);
    }

    /** 删除回复（回复人或楼主）。 */
    private JsonElement deleteReply(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject reply = state.find("forum_replies", "id", r.param("id"));
        if (reply == null) {
            return fail(404, "回复不存在");
        }
        JsonObject p = state.find("posts", "id", str(reply, "post_id"));
        String uid = str(user, "id");
        if (!uid.equals(str(reply, "user_id")) && !uid.equals(str(p, "user_id"))) {
            return fail(403, "只能删除自己帖子下或自己发的回复");
        }
        state.table("forum_replies").remove(reply);
        return ok("删除成功", null);
    }

    /** 上传图片（multipart，名为 img 的文件）：记入 forum_uploads，答它们的地址。 */
    private JsonElement uploadImages(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonArray paths = new JsonArray();
        for (Map.Entry<String, BackendServer.Upload> e : r.files.entrySet()) {
            if (e.getKey().startsWith("img")) {
                paths.add(store(e.getValue(), user));
            }
        }
        if (paths.size() == 0) {
            return fail(400, "请选择图片");
        }
        JsonObject data = new JsonObject();
        data.add("path_list", paths);
        data.add("old_path_list", paths.deepCopy());
        return ok("上传成功", data);
    }

    /** 给帖子点赞的人，新的在前，分页。 */
    private JsonElement praisers(BackendServer.Request r) {
        JsonObject p = state.find("posts", "id", r.param("id"));
        if (p == null) {
            return fail(404, "帖子不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.table("forum_praises")) {
            JsonObject praise = e.getAsJsonObject();
            if (praise.get("type").getAsInt() == 1 && str(praise, "target_id").equals(str(p, "id"))) {
                JsonObject u = state.find("users", "id", str(praise, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(praise, "user_id"));
                o.addProperty("nickName", forum.field(u, "user_nickname"));
                o.addProperty("avatar", forum.field(u, "avatar"));
                rows.add(0, o);
            }
        }
        return ok("获取成功", forum.pageOf(rows, r));
    }

    /** 帖子收到的礼物，新的在前，按 page 分页。 */
    private JsonElement postGifts(BackendServer.Request r) {
        JsonObject p = state.find("posts", "id", r.param("id"));
        if (p == null) {
            return fail(404, "帖子不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.table("forum_post_gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("type").getAsInt() == 1 && str(g, "target_id").equals(str(p, "id"))) {
                JsonObject sender = state.find("users", "id", str(g, "user_id"));
                JsonObject gift = state.find("forum_gifts", "id", str(g, "gift_id"));
                JsonObject o = new JsonObject();
                o.addProperty("userName", forum.field(sender, "user_nickname"));
                o.addProperty("avatar", forum.field(sender, "avatar"));
                o.addProperty("giftTitle", str(gift, "title"));
                o.addProperty("giftImage", str(gift, "image"));
                list.add(0, o);
            }
        }
        return ok("获取成功", forum.pageOf(list, r));
    }

    /** 举报帖子：type 为理由（1-5 五种理由，6 其他，要写明 details）。 */
    private JsonElement report(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject p = state.find("posts", "id", r.param("id"));
        if (p == null) {
            return fail(404, "帖子不存在");
        }
        String type = r.param("type");
        if (!type.matches("[1-6]")) {
            return fail(400, "参数错误");
        }
        String details = r.param("details") == null ? "" : r.param("details").trim();
        if ("6".equals(type) && details.isEmpty()) {
            return fail(400, "内容不能为空");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", state.nextId("forum_reports"));
        o.add("user_id", user.get("id"));
        o.add("post_id", p.get("id"));
        o.addProperty("reason", Integer.parseInt(type));
        o.addProperty("details", details);
        o.addProperty("created_at", now());
        state.table("forum_reports").add(o);
        return ok("举报成功", null);
    }

    // ---- 发帖 ----

    private JsonElement gambitList(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.table("forum_gambits")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("title", str(g, "title"));
            o.addProperty("image", str(g, "image"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("gambit_list", list);
        return ok("获取成功", data);
    }

    /** 按昵称搜用户（@ 某人）。 */
    private JsonElement userSearch(BackendServer.Request r) {
        String keywords = r.param("keywords").trim();
        JsonArray list = new JsonArray();
        for (JsonElement e : state.table("users")) {
            JsonObject u = e.getAsJsonObject();
            String name = forum.field(u, "user_nickname");
            if (!keywords.isEmpty() && name.contains(keywords)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(u, "id"));
                o.addProperty("user_name", name);
                o.addProperty("avatar", forum.field(u, "avatar"));
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    /**
     * 发帖（multipart）：college_id、specialty_id、gambit_id、title、info、users_url（[{id,user_name}] 的 JSON），
     * 图片 img[]、视频 files。文字、图片、视频至少要有一样。
     */
    private JsonElement createPost(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        if (r.param("college_id") == null) {
            return fail(400, "请先选择要发表的学院");
        }
        if (state.find("forum_colleges", "id", r.param("college_id")) == null) {
            return fail(404, "学院不存在");
        }
        JsonArray images = new JsonArray();
        String video = "";
        for (Map.Entry<String, BackendServer.Upload> e : r.files.entrySet()) {
            if (e.getKey().startsWith("img[]")) {
                images.add(store(e.getValue(), user));
            } else if (e.getKey().equals("files")) {
                video = store(e.getValue(), user);
            }
        }
        String info = r.param("info") == null ? "" : r.param("info");
        if (info.trim().isEmpty() && images.size() == 0 && video.isEmpty()) {
            return fail(400, "文字或图片或视频至少选择一个！");
        }
        JsonArray gambits = new JsonArray();
        if (r.param("gambit_id") != null) {
            if (state.find("forum_gambits", "id", r.param("gambit_id")) == null) {
                return fail(404, "话题不存在");
            }
            gambits.add(Integer.parseInt(r.param("gambit_id")));
        }
        JsonArray users = r.param("users_url") == null ? new JsonArray() : JsonParser.parseString(r.param("users_url")).getAsJsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("id", state.nextId("posts"));
        p.add("user_id", user.get("id"));
        p.addProperty("college_id", Integer.parseInt(r.param("college_id")));
        p.addProperty("specialty_id", r.param("specialty_id") == null ? 0 : Integer.parseInt(r.param("specialty_id")));
        p.addProperty("title", r.param("title") == null ? "" : r.param("title"));
        p.addProperty("info", info);
        p.add("images_url", images);
        p.addProperty("video_url", video);
        p.add("gambit_ids", gambits);
        p.add("users_url", users);
        p.addProperty("stick", 0);
        p.addProperty("share_count", 0);
        p.addProperty("comment_count", 0);
        p.addProperty("created_at", now());
        state.table("posts").add(p);
        return ok("发表成功", null);
    }

    // ---- 个人主页、个人中心 ----

    /** 个人主页（UserInfoData 的键）：昵称、等级、签名、帖子数、是否已关注。 */
    private JsonElement userInfo(BackendServer.Request r) {
        JsonObject u = state.find("users", "id", r.param("user_id"));
        if (u == null) {
            return fail(404, "用户不存在");
        }
        JsonObject viewer = state.userOf(r);
        String id = str(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("nickName", forum.field(u, "user_nickname"));
        o.addProperty("avatar", forum.field(u, "avatar"));
        o.addProperty("grade", forum.field(u, "level"));
        o.addProperty("post_count", forum.posts(p -> str(p, "user_id").equals(id)).size() + "");
        o.addProperty("personalized", forum.field(u, "signature"));
        o.addProperty("isOfficial", ForumApi.isOfficial(u));
        o.addProperty("is_attention", viewer != null && forum.attention(str(viewer, "id"), 4, id) != null ? "1" : "0");
        JsonObject data = new JsonObject();
        data.add("info", o);
        return ok("获取成功", data);
    }

    /** 某人的帖子，新的在前，分页。 */
    private JsonElement userPosts(BackendServer.Request r) {
        String id = r.param("user_id");
        if (state.find("users", "id", id) == null) {
            return fail(404, "用户不存在");
        }
        return ok("获取成功", forum.page(forum.posts(p -> str(p, "user_id").equals(id)), r, state.userOf(r)));
    }

    /** 我收到的（别人送给我的帖子、评论的）或我送出的礼物，新的在前，分页：{total,limit,current_page,data}。 */
    private JsonElement myGifts(BackendServer.Request r, boolean received) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String uid = str(user, "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.table("forum_post_gifts")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject target = state.find(ForumApi.targetTable(str(g, "type")), "id", str(g, "target_id"));
            if (target == null) {
                continue;
            }
            String sender = str(g, "user_id");
            String owner = str(target, "user_id");
            if (received ? !owner.equals(uid) : !sender.equals(uid)) {
                continue;
            }
            JsonObject other = state.find("users", "id", received ? sender : owner);
            JsonObject gift = state.find("forum_gifts", "id", str(g, "gift_id"));
            JsonObject o = new JsonObject();
            o.add("gift_id", g.get("gift_id"));
            o.addProperty("gift_name", str(gift, "title"));
            o.addProperty("gift_image", str(gift, "image"));
            o.addProperty("other_user_id", Integer.parseInt(received ? sender : owner));
            o.addProperty("other_user_name", forum.field(other, "user_nickname"));
            o.addProperty("other_user_avatar", forum.field(other, "avatar"));
            o.addProperty("created_at", Integer.parseInt(str(g, "created_at")));
            rows.add(0, o);
        }
        JsonObject page = forum.pageOf(rows, r);
        page.add("data", page.remove("list"));
        return ok("获取成功", page);
    }

    /** 我的积分记录，新的在前，分页。 */
    private JsonElement integralLogs(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : rows("forum_integral_logs", "user_id", str(user, "id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(log, "name"));
            o.addProperty("integral", str(log, "integral"));
            o.addProperty("created_at", ForumApi.time(str(log, "created_at")));
            rows.add(0, o);
        }
        return ok("获取成功", forum.pageOf(rows, r));
    }

    /** 未读消息数（message_classify：6 社区，1 系统，0 全部）。 */
    private JsonElement unread(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String classify = r.param("message_classify");
        int count = 0;
        for (JsonObject m : rows("messages", "user_id", str(user, "id"))) {
            if (m.get("is_read").getAsInt() == 0 && ("0".equals(classify) || str(m, "message_classify").equals(classify))) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return ok("获取成功", data);
    }

    // ---- 社区自己的登录、注册 ----

    /** 发短信验证码：type 1 注册（号码须未注册）。 */
    private JsonElement sendSms(BackendServer.Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail(400, "手机号码不正确");
        }
        if ("1".equals(r.param("type")) && state.user(mobile) != null) {
            return fail(400, "该手机号已注册");
        }
        state.sendSmsCode(mobile, SMS_PREFIX + r.param("type"));
        return ok("验证码已发送", null);
    }

    /** 手机号 + 密码登录：答 id 和新令牌。 */
    private JsonElement login(BackendServer.Request r) {
        JsonObject user = state.user(r.param("mobile"));
        if (user == null) {
            return fail(400, "该手机号未注册");
        }
        if (!str(user, "user_pass").equals(r.param("password"))) {
            return fail(400, "密码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(user, "id"));
        data.addProperty("token", state.issueToken(user));
        return ok("登录成功", data);
    }

    /** 注册：mobile、code（type 1 的短信码）、password（至少 6 位）；答新令牌。 */
    private JsonElement register(BackendServer.Request r) {
        String mobile = r.param("mobile");
        if (state.user(mobile) != null) {
            return fail(400, "该手机号已注册");
        }
        if (!state.takeSmsCode(mobile, SMS_PREFIX + "1", r.param("code"))) {
            return fail(400, "验证码错误");
        }
        String password = r.param("password") == null ? "" : r.param("password");
        if (password.length() < 6) {
            return fail(400, "密码长度不够");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", state.nextId("users"));
        user.addProperty("mobile", mobile);
        user.addProperty("user_pass", password);
        user.addProperty("user_name", mobile);
        user.addProperty("user_nickname", mobile);
        state.table("users").add(user);
        JsonObject data = new JsonObject();
        data.addProperty("token", state.issueToken(user));
        return ok("注册成功", data);
    }

    // ---- 行 ----

    /** 评论行（CommentData 的键），is_praise 对看的人而言，带上它的回复。 */
    private JsonObject commentRow(JsonObject c, JsonObject viewer) {
        JsonObject author = state.find("users", "id", str(c, "user_id"));
        String id = str(c, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("user_id", str(c, "user_id"));
        o.addProperty("user_name", forum.field(author, "user_name"));
        o.addProperty("nickName", forum.field(author, "user_nickname"));
        o.addProperty("avatar", forum.field(author, "avatar"));
        o.addProperty("created_at", ForumApi.time(str(c, "created_at")));
        o.addProperty("info", str(c, "info"));
        o.add("images_url", c.get("images_url").deepCopy());
        o.addProperty("is_praise", viewer != null && forum.praiseOf(str(viewer, "id"), 2, id) != null ? 1 : 0);
        o.addProperty("praise_count", forum.praiseCount(2, id));
        o.addProperty("isOfficial", ForumApi.isOfficial(author));
        o.add("reply_list", replyRows(id));
        return o;
    }

    /** 评论的回复（CommentChildData 的键），先回的在前；回复评论本身时 to_user_name 为空。 */
    private JsonArray replyRows(String commentId) {
        JsonArray list = new JsonArray();
        for (JsonObject reply : rows("forum_replies", "comment_id", commentId)) {
            JsonObject to = reply.has("to_user_id") ? state.find("users", "id", str(reply, "to_user_id")) : null;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(reply, "id"));
            o.addProperty("from_user_id", str(reply, "user_id"));
            o.addProperty("from_user_name", forum.field(state.find("users", "id", str(reply, "user_id")), "user_nickname"));
            o.addProperty("to_user_name", to == null ? "" : forum.field(to, "user_nickname"));
            o.addProperty("content", str(reply, "content"));
            list.add(o);
        }
        return list;
    }

    /** 表中 key 等于 value 的记录，按表中的先后。 */
    private List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key).equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    /** 记下一个上传的文件，答它的地址。 */
    private String store(BackendServer.Upload file, JsonObject user) {
        int id = state.nextId("forum_uploads");
        String ext = file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : "";
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("user_id", user.get("id"));
        o.addProperty("filename", file.filename);
        o.addProperty("size", file.bytes.length);
        o.addProperty("path", "https://" + ForumApi.HOST + "/uploads/" + id + ext);
        state.table("forum_uploads").add(o);
        return str(o, "path");
    }

    private static String now() {
        return System.currentTimeMillis() / 1000 + "";
    }
}
