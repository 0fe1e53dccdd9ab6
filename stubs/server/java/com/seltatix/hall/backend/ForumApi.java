// Stand-in for the community forum host (https://forum.example/, CmiHttpManager's base URL): the
// endpoints the community jobs call, each computed from BackendState and the request.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * forum.example 的接口。登录用户由请求头 authorization（"bearer" + 令牌）认出。
 * 表：posts、forum_colleges、forum_specialties、forum_classifies、forum_gambits（话题）、forum_subjects（专题）、
 * forum_attentions（user_id 关注/收藏 type 1 话题、4 用户、6 帖子 的 third_id）、forum_praises（type 1 帖子）、
 * forum_gifts、forum_post_gifts。帖子行的键与 App 的 TopicListBean 同名。
 */
final class ForumApi {
    static final String HOST = "forum.example";
    /** App 不传 limit 时的每页条数。 */
    private static final int PAGE_SIZE = 10;

    private final BackendState state;

    ForumApi(BackendServer server, BackendState state) {
        this.state = state;
        server.on(HOST, "DELETE", "api/post/{id}", this::deletePost);
        server.on(HOST, "GET", "api/home", this::home);
        server.on(HOST, "GET", "api/post/myPostList", this::attentionFeed);
        server.on(HOST, "GET", "api/user/recommendList", this::recommendUsers);
        server.on(HOST, "POST", "api/post/praise", this::praise);
        server.on(HOST, "GET", "api/attention/type={type}/third_id={third_id}", this::attention);
        server.on(HOST, "GET", "api/myAttention/type={type}", this::myAttention);
        server.on(HOST, "GET", "api/gift/list", this::giftList);
        server.on(HOST, "POST", "api/gift/give", this::giveGift);
        server.on(HOST, "GET", "api/college/list", this::collegeList);
        server.on(HOST, "GET", "api/college/id={id}", this::college);
        server.on(HOST, "GET", "api/specialty/id={id}", this::specialty);
        server.on(HOST, "GET", "api/college/stick/college_id={college_id}/specialty_id={specialty_id}", this::stick);
        server.on(HOST, "GET", "api/college/postList/college_id={college_id}/specialty_id={specialty_id}", this::collegePosts);
        server.on(HOST, "GET", "api/classify/list", this::classifyList);
        server.on(HOST, "POST", "api/gambit/search", this::gambitSearch);
        server.on(HOST, "GET", "api/gambit/show/id={id}", this::gambit);
        server.on(HOST, "GET", "api/gambit/post/type={type}/gambit_id={gambit_id}", this::gambitPosts);
        server.on(HOST, "GET", "api/topic/show/id={id}", this::subject);
        server.on(HOST, "GET", "api/topic/topicPostList/topic_id={topic_id}", this::subjectPosts);
        server.on(HOST, "POST", "api/post/search", this::postSearch);
    }

    /** 删除自己的一条帖子。 */
    private JsonElement deletePost(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject post = state.find("posts", "id", r.param("id"));
        if (post == null) {
            return fail(404, "帖子不存在");
        }
        if (!post.get("user_id").getAsString().equals(user.get("id").getAsString())) {
            return fail(403, "只能删除自己的帖子");
        }
        state.table("posts").remove(post);
        return ok("删除成功", null);
    }

    /** 精选：推荐的话题（带分类名、帖子数、参与人数）和专题。 */
    private JsonElement home(BackendServer.Request r) {
        JsonArray recommend = new JsonArray();
        for (JsonElement e : state.table("forum_gambits")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("recommend").getAsInt() != 1) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("title", str(g, "title"));
            o.addProperty("image", str(g, "image"));
            JsonObject classify = state.find("forum_classifies", "id", str(g, "classify_id"));
            o.addProperty("classifyName", classify == null ? "" : str(classify, "title"));
            o.addProperty("postCount", postsOfGambit(str(g, "id")).size() + "");
            o.addProperty("commentCount", discussCount(str(g, "id")) + "");
            recommend.add(o);
        }
        JsonArray topics = new JsonArray();
        for (JsonElement e : state.table("forum_subjects")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(s, "id"));
            o.addProperty("title", str(s, "title"));
            o.addProperty("banner", str(s, "banner"));
            o.addProperty("post_count", s.getAsJsonArray("post_ids").size() + "");
            o.addProperty("discuss_count", authorsOf(subjectPosts(s)).size() + "");
            topics.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("recommend", recommend);
        data.add("topic_list", topics);
        return ok("获取成功", data);
    }

    /** 关注：我关注的用户和话题的帖子，新的在前，分页。 */
    private JsonElement attentionFeed(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String uid = str(user, "id");
        Set<String> users = attentionIds(uid, 4);
        Set<String> gambits = attentionIds(uid, 1);
        List<JsonObject> posts = posts(p -> {
            if (users.contains(str(p, "user_id"))) {
                return true;
            }
            for (JsonElement g : p.getAsJsonArray("gambit_ids")) {
                if (gambits.contains(g.getAsString())) {
                    return true;
                }
            }
            return false;
        });
        return ok("获取成功", page(posts, r, user));
    }

    /** 推荐用户：除自己之外的用户，没关注的在前。 */
    private JsonElement recommendUsers(BackendServer.Request r) {
        JsonObject viewer = state.userOf(r);
        String uid = viewer == null ? null : str(viewer, "id");
        List<JsonObject> notFollowed = new ArrayList<>();
        List<JsonObject> followed = new ArrayList<>();
        for (JsonElement e : state.table("users")) {
            JsonObject u = e.getAsJsonObject();
            String id = str(u, "id");
            if (id.equals(uid)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", id);
            o.addProperty("avatar", field(u, "avatar"));
            o.addProperty("user_name", field(u, "user_nickname"));
            o.addProperty("user_type", u.has("user_type") ? str(u, "user_type") : "0");
            boolean follows = uid != null && attention(uid, 4, id) != null;
            o.addProperty("is_attention", follows ? "1" : "0");
            o.addProperty("post_count", posts(p -> str(p, "user_id").equals(id)).size() + "");
            (follows ? followed : notFollowed).add(o);
        }
        JsonArray list = new JsonArray();
        notFollowed.forEach(list::add);
        followed.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    /** 点赞 / 取消点赞（type 1 帖子，2 评论；post_id 为其 id）。 */
    private JsonElement praise(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String table = targetTable(r.param("type"));
        if (table == null) {
            return fail(400, "参数错误");
        }
        if (state.find(table, "id", r.param("post_id")) == null) {
            return fail(404, "posts".equals(table) ? "帖子不存在" : "评论不存在");
        }
        String uid = str(user, "id");
        int type = Integer.parseInt(r.param("type"));
        JsonObject praise = praiseOf(uid, type, r.param("post_id"));
        if (praise != null) {
            state.table("forum_praises").remove(praise);
            return ok("取消点赞成功", null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Integer.parseInt(uid));
        o.addProperty("type", type);
        o.addProperty("target_id", Integer.parseInt(r.param("post_id")));
        state.table("forum_praises").add(o);
        return ok("点赞成功", null);
    }

    /** 关注 / 取消关注：type 1 话题，4 用户，6 收藏帖子。 */
    private JsonElement attention(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String uid = str(user, "id");
        String third = r.param("third_id");
        int type;
        String table;
        switch (r.param("type")) {
            case "1":
                type = 1;
                table = "forum_gambits";
                break;
            case "4":
                type = 4;
                table = "users";
                break;
            case "6":
                type = 6;
                table = "posts";
                break;
            default:
                return fail(400, "参数错误");
        }
        if (state.find(table, "id", third) == null) {
            return fail(404, "关注的对象不存在");
        }
        if (type == 4 && third.equals(uid)) {
            return fail(400, "不能关注自己");
        }
        JsonObject old = attention(uid, type, third);
        if (old != null) {
            state.table("forum_attentions").remove(old);
            return ok(type == 6 ? "取消收藏成功" : "取消关注成功", null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Integer.parseInt(uid));
        o.addProperty("type", type);
        o.addProperty("third_id", Integer.parseInt(third));
        state.table("forum_attentions").add(o);
        return ok(type == 6 ? "收藏成功" : "关注成功", null);
    }

    /** 我的关注：type 1 话题，4 我关注的人，7 我的粉丝，6 收藏的帖子；分页。 */
    private JsonElement myAttention(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String uid = str(user, "id");
        String type = r.param("type");
        if ("1".equals(type)) {
            List<JsonObject> gambits = new ArrayList<>();
            for (String id : attentionIds(uid, 1)) {
                gambits.add(gambitRow(state.find("forum_gambits", "id", id), uid));
            }
            return ok("获取成功", pageOf(gambits, r));
        }
        if ("6".equals(type)) {
            List<JsonObject> posts = new ArrayList<>();
            for (String id : attentionIds(uid, 6)) {
                posts.add(state.find("posts", "id", id));
            }
            return ok("获取成功", page(posts, r, user));
        }
        if ("4".equals(type) || "7".equals(type)) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : state.table("forum_attentions")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("type").getAsInt() != 4) {
                    continue;
                }
                boolean mine = "4".equals(type) ? str(a, "user_id").equals(uid) : str(a, "third_id").equals(uid);
                if (!mine) {
                    continue;
                }
                JsonObject other = state.find("users", "id", "4".equals(type) ? str(a, "third_id") : str(a, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("user_id", a.get("user_id").getAsInt());
                o.addProperty("third_id", a.get("third_id").getAsInt());
                o.addProperty("user_name", field(other, "user_name"));
                o.addProperty("user_nickname", field(other, "user_nickname"));
                o.addProperty("avatar", field(other, "avatar"));
                rows.add(o);
            }
            return ok("获取成功", pageOf(rows, r));
        }
        return fail(400, "参数错误");
    }

    private JsonElement giftList(BackendServer.Request r) {
        JsonObject data = new JsonObject();
        data.add("list", state.table("forum_gifts").deepCopy());
        return ok("获取成功", data);
    }

    /** 送礼物（type 1 帖子，2 评论）：按礼物的星光币 / 星星币价格扣送礼人的余额并记下。 */
    private JsonElement giveGift(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject gift = state.find("forum_gifts", "id", r.param("gift_id"));
        if (gift == null) {
            return fail(404, "礼物不存在");
        }
        String table = targetTable(r.param("type"));
        if (table == null) {
            return fail(400, "参数错误");
        }
        if (state.find(table, "id", r.param("post_id")) == null) {
            return fail(404, "posts".equals(table) ? "帖子不存在" : "评论不存在");
        }
        boolean coin = gift.get("star_coin").getAsInt() > 0;
        String key = coin ? "starCoin" : "starLight";
        int cost = gift.get(coin ? "star_coin" : "star_light").getAsInt();
        int balance = Integer.parseInt(field(user, key));
        if (balance < cost) {
            return fail(400, coin ? "星光币不足" : "星星币不足");
        }
        user.addProperty(key, (balance - cost) + "");
        JsonObject o = new JsonObject();
        o.addProperty("id", state.nextId("forum_post_gifts"));
        o.addProperty("gift_id", gift.get("id").getAsInt());
        o.addProperty("type", Integer.parseInt(r.param("type")));
        o.addProperty("target_id", Integer.parseInt(r.param("post_id")));
        o.addProperty("user_id", user.get("id").getAsInt());
        o.addProperty("created_at", System.currentTimeMillis() / 1000 + "");
        state.table("forum_post_gifts").add(o);
        return ok("赠送成功", null);
    }

    private JsonElement collegeList(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.table("forum_colleges")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("title", str(c, "title"));
            o.addProperty("image", str(c, "image"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    /** 学院详情和它的专业；id 0 是默认学院（第一个）。 */
    private JsonElement college(BackendServer.Request r) {
        JsonObject c = college(r.param("id"));
        if (c == null) {
            return fail(404, "学院不存在");
        }
        JsonObject info = new JsonObject();
        for (String k : new String[]{"id", "title", "image", "banner", "intro", "user_count"}) {
            info.addProperty(k, str(c, k));
        }
        JsonArray specialties = new JsonArray();
        for (JsonElement e : state.table("forum_specialties")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "college_id").equals(str(c, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(s, "id"));
                o.addProperty("title", str(s, "title"));
                specialties.add(o);
            }
        }
        info.add("specialty_list", specialties);
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("class_list", specialties.deepCopy());
        return ok("获取成功", data);
    }

    private JsonElement specialty(BackendServer.Request r) {
        JsonObject s = state.find("forum_specialties", "id", r.param("id"));
        if (s == null) {
            return fail(404, "专业不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("title", str(s, "title"));
        info.addProperty("intro", str(s, "intro"));
        info.addProperty("banner", str(s, "banner"));
        JsonObject data = new JsonObject();
        data.add("specialtyInfoBean", info);
        return ok("获取成功", data);
    }

    /** 置顶帖：学院（0 为默认学院）和专业（0 为全部专业）下 stick 为 1 的帖子。 */
    private JsonElement stick(BackendServer.Request r) {
        JsonObject c = college(r.param("college_id"));
        String specialty = r.param("specialty_id");
        JsonArray list = new JsonArray();
        if (c != null) {
            for (JsonObject p : posts(p -> p.get("stick").getAsInt() == 1 && inCollege(p, str(c, "id"), specialty))) {
                JsonObject o = new JsonObject();
                o.addProperty("post_id", str(p, "id"));
                o.addProperty("title", str(p, "title"));
                o.addProperty("isOfficial", isOfficial(state.find("users", "id", str(p, "user_id"))));
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    /** 学院 / 专业的帖子，新的在前，按 App 给的 page、limit 分页。 */
    private JsonElement collegePosts(BackendServer.Request r) {
        JsonObject c = college(r.param("college_id"));
        if (c == null) {
            return fail(404, "学院不存在");
        }
        String specialty = r.param("specialty_id");
        return ok("获取成功", page(posts(p -> inCollege(p, str(c, "id"), specialty)), r, state.userOf(r)));
    }

    /** 话题分类：我关注的话题（最多 3 个，is_all 表示是否已全部列出）和全部分类。 */
    private JsonElement classifyList(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        String uid = user == null ? null : str(user, "id");
        JsonArray mine = new JsonArray();
        Set<String> followed = uid == null ? new LinkedHashSet<>() : attentionIds(uid, 1);
        for (String id : followed) {
            if (mine.size() == 3) {
                break;
            }
            mine.add(gambitRow(state.find("forum_gambits", "id", id), uid));
        }
        JsonObject myAttention = new JsonObject();
        myAttention.addProperty("is_all", followed.size() > mine.size() ? "1" : "0");
        myAttention.add("list", mine);
        JsonArray classifies = new JsonArray();
        for (JsonElement e : state.table("forum_classifies")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray gambits = new JsonArray();
            for (JsonElement g : state.table("forum_gambits")) {
                if (str(g.getAsJsonObject(), "classify_id").equals(str(c, "id"))) {
                    gambits.add(gambitRow(g.getAsJsonObject(), uid));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", str(c, "title"));
            o.addProperty("image", str(c, "image"));
            o.add("gambit_list", gambits);
            classifies.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("myAttention", myAttention);
        data.add("classify_list", classifies);
        return ok("获取成功", data);
    }

    /** 搜话题：标题含关键字的话题。 */
    private JsonElement gambitSearch(BackendServer.Request r) {
        String keywords = r.param("keywords") == null ? "" : r.param("keywords").trim();
        if (keywords.isEmpty()) {
            return fail(400, "搜索内容不能为空");
        }
        JsonObject user = state.userOf(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.table("forum_gambits")) {
            if (str(e.getAsJsonObject(), "title").contains(keywords)) {
                list.add(gambitRow(e.getAsJsonObject(), user == null ? null : str(user, "id")));
            }
        }
        JsonObject data = new JsonObject();
        data.add("gambit_list", list);
        return ok("获取成功", data);
    }

    private JsonElement gambit(BackendServer.Request r) {
        JsonObject g = state.find("forum_gambits", "id", r.param("id"));
        if (g == null) {
            return fail(404, "话题不存在");
        }
        JsonObject user = state.userOf(r);
        JsonObject data = new JsonObject();
        data.add("info", gambitRow(g, user == null ? null : str(user, "id")));
        return ok("获取成功", data);
    }

    /** 话题的帖子：type 1 最热（点赞多的在前），2 最新。 */
    private JsonElement gambitPosts(BackendServer.Request r) {
        String id = r.param("gambit_id");
        if (state.find("forum_gambits", "id", id) == null) {
            return fail(404, "话题不存在");
        }
        List<JsonObject> posts = postsOfGambit(id);
        if ("1".equals(r.param("type"))) {
            posts.sort((a, b) -> praiseCount(1, str(b, "id")) - praiseCount(1, str(a, "id")));
        }
        return ok("获取成功", page(posts, r, state.userOf(r)));
    }

    private JsonElement subject(BackendServer.Request r) {
        JsonObject s = state.find("forum_subjects", "id", r.param("id"));
        if (s == null) {
            return fail(404, "专题不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("title", str(s, "title"));
        info.addProperty("intro", str(s, "intro"));
        info.addProperty("banner", str(s, "banner"));
        JsonObject data = new JsonObject();
        data.add("info", info);
        return ok("获取成功", data);
    }

    private JsonElement subjectPosts(BackendServer.Request r) {
        JsonObject s = state.find("forum_subjects", "id", r.param("topic_id"));
        if (s == null) {
            return fail(404, "专题不存在");
        }
        return ok("获取成功", page(subjectPosts(s), r, state.userOf(r)));
    }

    /** 搜帖子：标题或正文含关键字，新的在前，分页。 */
    private JsonElement postSearch(BackendServer.Request r) {
        String keywords = r.param("keywords") == null ? "" : r.param("keywords").trim();
        if (keywords.isEmpty()) {
            return fail(400, "请输入要搜索的关键字");
        }
        List<JsonObject> posts = posts(p -> str(p, "title").contains(keywords) || str(p, "info").contains(keywords));
        return ok("获取成功", page(posts, r, state.userOf(r)));
    }

    // ---- 帖子行与分页 ----

    /** 满足条件的帖子，新的在前。 */
    List<JsonObject> posts(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.table("posts")) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(str(b, "created_at")), Long.parseLong(str(a, "created_at"))));
        return list;
    }

    private List<JsonObject> postsOfGambit(String gambitId) {
        return posts(p -> {
            for (JsonElement g : p.getAsJsonArray("gambit_ids")) {
                if (g.getAsString().equals(gambitId)) {
                    return true;
                }
            }
            return false;
        });
    }

    private List<JsonObject> subjectPosts(JsonObject subject) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : subject.getAsJsonArray("post_ids")) {
            ids.add(e.getAsString());
        }
        return posts(p -> ids.contains(str(p, "id")));
    }

    private boolean inCollege(JsonObject post, String collegeId, String specialtyId) {
        return str(post, "college_id").equals(collegeId)
                && ("0".equals(specialtyId) || str(post, "specialty_id").equals(specialtyId));
    }

    /** 一页帖子行：{limit,total,current_page,list}；page 从 1 起，limit 缺省 10。 */
    JsonObject page(List<JsonObject> posts, BackendServer.Request r, JsonObject viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : posts) {
            rows.add(postRow(p, viewer));
        }
        return pageOf(rows, r);
    }

    JsonObject pageOf(List<JsonObject> rows, BackendServer.Request r) {
        int page = r.param("page") == null ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        int limit = r.param("limit") == null ? PAGE_SIZE : Math.max(1, Integer.parseInt(r.param("limit")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("limit", limit);
        data.addProperty("total", rows.size());
        data.addProperty("current_page", page);
        data.add("list", list);
        return data;
    }

    /** 帖子行（TopicListBean 的键），is_attention / is_praise 对看的人而言。 */
    JsonObject postRow(JsonObject p, JsonObject viewer) {
        String viewerId = viewer == null ? null : str(viewer, "id");
        JsonObject author = state.find("users", "id", str(p, "user_id"));
        JsonObject college = state.find("forum_colleges", "id", str(p, "college_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(p, "id"));
        o.addProperty("user_id", str(p, "user_id"));
        o.addProperty("user_name", field(author, "user_nickname"));
        o.addProperty("avatar", field(author, "avatar"));
        o.addProperty("grade", field(author, "level"));
        o.addProperty("college_name", college == null ? "" : str(college, "title"));
        o.addProperty("created_at", time(str(p, "created_at")));
        o.addProperty("title", str(p, "title"));
        o.addProperty("info", str(p, "info"));
        o.add("images_url", p.get("images_url").deepCopy());
        o.addProperty("video_url", str(p, "video_url"));
        JsonArray gambits = new JsonArray();
        for (JsonElement g : p.getAsJsonArray("gambit_ids")) {
            JsonObject gambit = state.find("forum_gambits", "id", g.getAsString());
            JsonObject ref = new JsonObject();
            ref.addProperty("id", str(gambit, "id"));
            ref.addProperty("title", "#" + str(gambit, "title") + "#");
            gambits.add(ref);
        }
        o.add("gambit_url", gambits);
        o.add("users_url", p.get("users_url").deepCopy());
        o.addProperty("is_attention", viewerId != null && attention(viewerId, 4, str(p, "user_id")) != null ? "1" : "0");
        o.addProperty("is_praise", viewerId != null && praiseOf(viewerId, 1, str(p, "id")) != null ? "1" : "0");
        o.addProperty("praise_count", praiseCount(1, str(p, "id")) + "");
        o.addProperty("share_count", str(p, "share_count"));
        o.addProperty("comment_count", str(p, "comment_count"));
        o.addProperty("isOfficial", isOfficial(author));
        return o;
    }

    /** 话题行（GambitInfoBean 的键）。 */
    private JsonObject gambitRow(JsonObject g, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "id"));
        o.addProperty("title", str(g, "title"));
        o.addProperty("image", str(g, "image"));
        o.addProperty("discuss_count", discussCount(str(g, "id")) + "");
        o.addProperty("intro", str(g, "intro"));
        o.addProperty("is_attention", viewerId != null && attention(viewerId, 1, str(g, "id")) != null ? "1" : "0");
        return o;
    }

    // ---- 状态查询 ----

    private JsonObject college(String id) {
        if ("0".equals(id)) {
            JsonArray all = state.table("forum_colleges");
            return all.size() == 0 ? null : all.get(0).getAsJsonObject();
        }
        return state.find("forum_colleges", "id", id);
    }

    /** 参与话题讨论的人数：在话题下发过帖的不同用户。 */
    private int discussCount(String gambitId) {
        return authorsOf(postsOfGambit(gambitId)).size();
    }

    private Set<String> authorsOf(List<JsonObject> posts) {
        Set<String> users = new LinkedHashSet<>();
        for (JsonObject p : posts) {
            users.add(str(p, "user_id"));
        }
        return users;
    }

    private Set<String> attentionIds(String uid, int type) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : state.table("forum_attentions")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "user_id").equals(uid) && a.get("type").getAsInt() == type) {
                ids.add(str(a, "third_id"));
            }
        }
        return ids;
    }

    JsonObject attention(String uid, int type, String thirdId) {
        for (JsonElement e : state.table("forum_attentions")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "user_id").equals(uid) && a.get("type").getAsInt() == type && str(a, "third_id").equals(thirdId)) {
                return a;
            }
        }
        return null;
    }

    /** 点赞、送礼的对象表：type 1 帖子，2 评论；其他为 null。 */
    static String targetTable(String type) {
        return "1".equals(type) ? "posts" : "2".equals(type) ? "forum_comments" : null;
    }

    JsonObject praiseOf(String uid, int type, String targetId) {
        for (JsonElement e : state.table("forum_praises")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "user_id").equals(uid) && p.get("type").getAsInt() == type && str(p, "target_id").equals(targetId)) {
                return p;
            }
        }
        return null;
    }

    int praiseCount(int type, String targetId) {
        int n = 0;
        for (JsonElement e : state.table("forum_praises")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("type").getAsInt() == type && str(p, "target_id").equals(targetId)) {
                n++;
            }
        }
        return n;
    }

    static int isOfficial(JsonObject user) {
        return user != null && user.has("isOfficial") ? user.get("isOfficial").getAsInt() : 0;
    }

    /** 用户记录的字段，记录里没有时取 user_defaults 的。 */
    String field(JsonObject user, String key) {
        if (user != null && user.has(key) && !user.get(key).isJsonNull()) {
            return user.get(key).getAsString();
        }
        JsonObject defaults = state.object("user_defaults");
        return defaults.has(key) ? defaults.get(key).getAsString() : "";
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** 秒数显示为 "yyyy-MM-dd HH:mm"（北京时间）。 */
    static String time(String seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(Long.parseLong(seconds) * 1000));
    }
}
