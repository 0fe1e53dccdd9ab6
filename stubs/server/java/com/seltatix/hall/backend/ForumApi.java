// Stand-in for the community forum host (https://forum.example/, CmiHttpManager's base URL): the
// endpoints the community jobs call, each computed from BackendState and the request.
package com.seltatix.hall.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * forum.example 的接口。登录用户由请求头 authorization（"bearer" + 令牌）认出。
 */
final class ForumApi {
    static final String HOST = "forum.example";

    private final BackendState state;

    ForumApi(BackendServer server, BackendState state) {
        this.state = state;
        server.on(HOST, "DELETE", "api/post/{id}", this::deletePost);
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
}
