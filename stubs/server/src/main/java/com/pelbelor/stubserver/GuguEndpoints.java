// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelbelor.stubserver.StubServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Travel notes and gugu endpoints. Travel notes page by "hot" (most read) or "new"; gugu posts
 * (a video, or pictures) page by feed: index 1 hot (most liked), 2 chosen, else newest; a post has
 * paged comments, likes (type 1 on a post, 2 on a post's comment) and its author can be followed;
 * getgudata with a member_id pages that member's own posts, newest first.
 * Authors' names and pictures come from the members. sendgu keeps a new post with its uploaded
 * video (a multipart "file").
 */
final class GuguEndpoints {
    private static final int TRAVEL_PAGE = 5;
    private static final int GUGU_PAGE = 4;
    private static final int COMMENT_PAGE = 5;

    private final StubServer server;
    private final List<JsonObject> travels = new ArrayList<>();
    private final List<JsonObject> posts = new ArrayList<>();
    /** Each follow as "follower>followed". */
    private final Set<String> follows = new HashSet<>();
    private int lastId;

    private GuguEndpoints(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("gugu");
        for (JsonElement travel : seed.getAsJsonArray("travels")) {
            travels.add(travel.getAsJsonObject());
        }
        for (JsonElement post : seed.getAsJsonArray("posts")) {
            JsonObject p = post.getAsJsonObject();
            p.add("favors", new JsonArray());
            for (JsonElement comment : p.getAsJsonArray("comments")) {
                comment.getAsJsonObject().add("favors", new JsonArray());
                lastId = Math.max(lastId, comment.getAsJsonObject().get("comment_id").getAsInt());
            }
            lastId = Math.max(lastId, p.get("article_id").getAsInt());
            posts.add(p);
        }
    }

    static void register(StubServer server) {
        GuguEndpoints area = new GuguEndpoints(server);
        server.post("api/travel/gettraveldata", area::gettraveldata);
        server.post("api/gugu/getgudata", area::getgudata);
        server.post("api/gugu/getNewArticle", area::getNewArticle);
        server.post("api/gugu/getGuDetail", area::getGuDetail);
        server.post("api/gugu/getGuComment", area::getGuComment);
        server.post("api/gugu/sendGuComment", area::sendGuComment);
        server.post("api/gugu/sendgu", area::sendgu);
        server.post("api/common/favor", request -> area.favor(request, true));
        server.post("api/common/cancelfavor", request -> area.favor(request, false));
        server.post("api/common/follow", request -> area.follow(request, true));
        server.post("api/common/cancelFollow", request -> area.follow(request, false));
    }

    private JsonObject gettraveldata(Request request) {
        String btn = request.require("btn");
        List<JsonObject> sorted = new ArrayList<>(travels);
        String key = "hot".equals(btn) ? "read_num" : "add_time";
        sorted.sort(Comparator.comparing((JsonObject t) -> t.get(key).getAsString(),
                "hot".equals(btn) ? Comparator.comparingInt(Integer::parseInt) : Comparator.naturalOrder()).reversed());
        JsonArray banner = new JsonArray();
        for (JsonObject travel : travels) {
            if (travel.get("banner").getAsBoolean()) {
                banner.add(travel);
            }
        }
        JsonObject data = new JsonObject();
        data.add("banner_img", banner);
        data.add("travel", page(sorted, page(request, "page"), TRAVEL_PAGE));
        return StubServer.ok("获取成功", data);
    }

    private JsonObject getgudata(Request request) {
        String viewer = request.param("cur_user_id");
        List<JsonObject> chosen = new ArrayList<>();
        String owner = request.param("member_id");
        String index = owner != null ? "" : request.require("index");
        for (JsonObject post : newest()) {
            if (owner != null ? owner.equals(post.get("member_id").getAsString())
                    : !"2".equals(index) || post.get("choose").getAsBoolean()) {
                chosen.add(post);
            }
        }
        if ("1".equals(index)) {
            chosen.sort(Comparator.comparingInt((JsonObject p) -> p.getAsJsonArray("favors").size()).reversed());
        }
        JsonArray gugu = new JsonArray();
        for (JsonElement post : page(chosen, page(request, "page"), GUGU_PAGE)) {
            gugu.add(feedView(post.getAsJsonObject(), viewer));
        }
        JsonObject data = new JsonObject();
        data.add("gugu", gugu);
        return StubServer.ok("获取成功", data);
    }

    /** The newest posts for a member who has just come: the first page of the newest feed. */
    private JsonObject getNewArticle(Request request) {
        String viewer = request.require("cur_user_id");
        JsonArray gugu = new JsonArray();
        for (JsonElement post : page(newest(), 1, GUGU_PAGE * 2)) {
            gugu.add(feedView(post.getAsJsonObject(), viewer));
        }
        JsonObject data = new JsonObject();
        data.add("gugu", gugu);
        return StubServer.ok("获取成功", data);
    }

    private JsonObject getGuDetail(Request request) {
        request.require("m_id_code");
        JsonObject post = post(request.require("article_id"));
        String viewer = request.param("cur_user_id");
        JsonObject gu = feedView(post, viewer);
        gu.remove("headimgurl");
        gu.remove("img");
        gu.remove("favor_num");
        gu.addProperty("member_id", post.get("member_id").getAsInt());
        gu.addProperty("headimg", author(post).get("headimg").getAsString());
        gu.add("img_path", post.get("img"));
        gu.addProperty("like_num", post.getAsJsonArray("favors").size());
        gu.addProperty("follow_status", viewer != null && follows.contains(viewer + ">" + post.get("member_id").getAsString()) ? 1 : 0);
        gu.addProperty("belong_me", post.get("member_id").getAsString().equals(viewer) ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("gu", gu);
        data.add("spot_info", post.get("spot_info"));
        return StubServer.ok("获取成功", data);
    }

    private JsonObject getGuComment(Request request) {
        JsonObject post = post(request.require("article_id"));
        String viewer = request.param("cur_user_id");
        List<JsonObject> newestFirst = list(post.getAsJsonArray("comments"));
        Collections.reverse(newestFirst);
        JsonArray page = page(newestFirst, page(request, "com_page"), COMMENT_PAGE);
        JsonArray comments = new JsonArray();
        for (JsonElement element : page) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject member = server.member(comment.get("member_id").getAsString());
            JsonObject view = new JsonObject();
            view.add("comment_id", comment.get("comment_id"));
            view.add("content", comment.get("content"));
            view.add("add_time", comment.get("add_time"));
            view.add("nickname", member.get("nickname"));
            view.add("headimg", member.get("headimg"));
            view.addProperty("favor_num", comment.getAsJsonArray("favors").size());
            view.addProperty("favor_status", favoured(comment, viewer) ? 1 : 0);
            comments.add(view);
        }
        JsonObject data = new JsonObject();
        data.add("comment", comments);
        return StubServer.ok("获取成功", data);
    }

    /** Comments are kept oldest first and served newest first. */
    private JsonObject sendGuComment(Request request) {
        JsonObject post = post(request.require("article_id"));
        String member = server.member(request.require("cur_user_id")).get("member_id").getAsString();
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw StubServer.refuse("评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", ++lastId);
        comment.addProperty("member_id", member);
        comment.addProperty("content", content.trim());
        comment.addProperty("add_time", now());
        comment.add("favors", new JsonArray());
        post.getAsJsonArray("comments").add(comment);
        JsonObject data = new JsonObject();
        data.addProperty("sendStatus", "1");
        data.addProperty("comment_id", String.valueOf(lastId));
        return StubServer.ok("评论成功", data);
    }

    /** Keeps a video post (type 2) whose video came as the multipart part "file". */
    private JsonObject sendgu(Request request) {
        String member = server.member(request.require("cur_user_id")).get("member_id").getAsString();
        if (!"2".equals(request.require("type"))) {
            throw new StubServer.Refusal("400", "只支持视频咕咕");
        }
        String video = request.param("file");
        if (video == null) {
            throw StubServer.refuse("请选择视频");
        }
        JsonObject post = new JsonObject();
        post.addProperty("article_id", ++lastId);
        post.addProperty("member_id", member);
        post.addProperty("add_time", now());
        post.addProperty("gugu_content", request.param("content") == null ? "" : request.param("content"));
        post.addProperty("address", request.param("address") == null ? "" : request.param("address"));
        post.addProperty("video_path", video);
        post.addProperty("cover_img", "");
        post.add("img", new JsonArray());
        post.addProperty("choose", false);
        post.add("spot_info", new JsonArray());
        post.add("comments", new JsonArray());
        post.add("favors", new JsonArray());
        posts.add(post);
        JsonObject data = new JsonObject();
        data.addProperty("sendStatus", 1);
        return StubServer.ok("发布成功", data);
    }

    /**
     * Likes (on) or unlikes a post (type 1) or a post's comment (type 2); status 0 when unchanged.
     * Other types belong to other areas: null passes the request on.
     */
    private JsonObject favor(Request request, boolean on) {
        String type = request.require("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return null;
        }
        String id = request.require("post_id");
        String member = server.member(request.require("cur_user_id")).get("member_id").getAsString();
        JsonObject target = null;
        if ("1".equals(type)) {
            target = post(id);
        } else if ("2".equals(type)) {
            for (JsonObject post : posts) {
                for (JsonElement comment : post.getAsJsonArray("comments")) {
                    if (comment.getAsJsonObject().get("comment_id").getAsString().equals(id)) {
                        target = comment.getAsJsonObject();
                    }
                }
            }
        }
        if (target == null) {
            throw StubServer.refuse("内容不存在");
        }
        JsonArray favors = target.getAsJsonArray("favors");
        boolean changed = favoured(target, member) != on;
        if (changed && on) {
            favors.add(member);
        } else if (changed) {
            favors.remove(new JsonPrimitive(member));
        }
        JsonObject data = new JsonObject();
        data.addProperty(on ? "favorStatus" : "cancelStatus", changed ? 1 : 0);
        return StubServer.ok(on ? "点赞成功" : "取消点赞成功", data);
    }

    /** Follows (on) or unfollows the member user_id; needs the follower's cur_user_id. */
    private JsonObject follow(Request request, boolean on) {
        String followed = server.member(request.require("user_id")).get("member_id").getAsString();
        String follower = request.param("cur_user_id");
        if (follower == null || follower.isEmpty()) {
            throw StubServer.refuse("请先登录");
        }
        server.member(follower);
        if (follower.equals(followed)) {
            throw StubServer.refuse("不能关注自己");
        }
        boolean changed = on ? follows.add(follower + ">" + followed) : follows.remove(follower + ">" + followed);
        JsonObject data = new JsonObject();
        data.addProperty(on ? "followStatus" : "cancelStatus", changed ? 1 : 0);
        return StubServer.ok(on ? "关注成功" : "取消关注成功", data);
    }

    // Helpers

    /** A post as the feeds send it (NewEntity). */
    private JsonObject feedView(JsonObject post, String viewer) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"article_id", "add_time", "gugu_content", "address", "video_path", "cover_img", "img"}) {
            view.add(field, post.get(field));
        }
        view.add("nickname", author(post).get("nickname"));
        view.add("headimgurl", author(post).get("headimg"));
        view.addProperty("comment_num", post.getAsJsonArray("comments").size());
        view.addProperty("favor_num", post.getAsJsonArray("favors").size());
        view.addProperty("favor_status", favoured(post, viewer) ? 1 : 0);
        return view;
    }

    private JsonObject author(JsonObject post) {
        return server.member(post.get("member_id").getAsString());
    }

    private static boolean favoured(JsonObject target, String member) {
        for (JsonElement favor : target.getAsJsonArray("favors")) {
            if (favor.getAsString().equals(member)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject post(String id) {
        for (JsonObject post : posts) {
            if (post.get("article_id").getAsString().equals(id)) {
                return post;
            }
        }
        throw StubServer.refuse("咕咕不存在");
    }

    /** Newest first; of posts in the same second (add_time), the later post first. */
    private List<JsonObject> newest() {
        List<JsonObject> sorted = new ArrayList<>(posts);
        // posts are kept in the order they came, and the sort keeps the order of ties
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((JsonObject p) -> p.get("add_time").getAsString()).reversed());
        return sorted;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    /** The page number (from 1) in the parameter; 1 when absent. */
    private static int page(Request request, String name) {
        String page = request.param(name);
        try {
            return page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal("400", "参数 " + name + " 无效: " + page);
        }
    }

    private static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
