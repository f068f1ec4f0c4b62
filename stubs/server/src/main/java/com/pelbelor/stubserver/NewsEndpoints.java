// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbelor.stubserver.StubServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Home page and news endpoints, from seed/news.json: the home page, news by category (index 1 the
 * hot news, 2..6 the categories) five a page, news details, column items ("say", "audio", "see",
 * "video"), their comments five a page (newest first), likes, collections, search and each
 * device's search history. Picture and sound paths of the seed are answered as URLs of this server.
 *
 * Likes (api/common/favor, cancelfavor) of types 0 (news comments), 6 (column topic comments) and 7
 * (video comments) are answered here; other types pass on to the next handler. Collections
 * (api/common/collect, cancelcollect) live in StubServer.collects: one row per member and item with
 * type (1 a news, 2 a column item), post_id, title, pic and add_time.
 */
final class NewsEndpoints {
    private static final int PAGE = 5;
    private static final int HOT = 1;

    private final StubServer server;
    private final JsonObject seed = StubServer.seed("news");
    private final List<JsonObject> news = list(seed.getAsJsonArray("news"));
    private final List<JsonObject> items = list(seed.getAsJsonArray("column_items"));
    private final List<JsonObject> comments = list(seed.getAsJsonArray("comments"));
    private final Map<String, List<String>> history = new HashMap<>();
    /** The member ids that like each comment, under "type:comment_id". */
    private final Map<String, Set<String>> likes = new HashMap<>();

    private NewsEndpoints(StubServer server) {
        this.server = server;
        for (JsonObject comment : comments) {
            Set<String> members = new HashSet<>();
            for (JsonElement member : comment.getAsJsonArray("favors")) {
                members.add(member.getAsString());
            }
            likes.put(kindType(comment.get("kind").getAsString()) + ":" + comment.get("comment_id").getAsInt(), members);
        }
    }

    static void register(StubServer server) {
        NewsEndpoints area = new NewsEndpoints(server);
        server.get("api/homepage/getHomepageData", area::homepage);
        server.get("api/homepage/slideShow", request -> StubServer.ok("ok", area.spotBanners()));
        server.post("api/news/getNewsData", area::newsData);
        server.post("api/news/getNewsDetail", area::newsDetail);
        server.post("api/news/getTopicNewsDetail", area::newsDetail);
        server.post("api/news/getVideoDetail", area::videoDetail);
        server.post("api/news/getnewscomment", request -> area.comments(request, "news"));
        server.post("api/news/getTopicNewsComment", request -> area.comments(request, "topic"));
        server.post("api/news/getvideocomment", request -> area.comments(request, "video"));
        server.post("api/news/sendNewsComment", request -> area.sendComment(request, "news"));
        server.post("api/news/sendTopicNewsComment", request -> area.sendComment(request, "topic"));
        server.post("api/news/sendVideoComment", request -> area.sendComment(request, "video"));
        server.post("api/common/favor", request -> area.favor(request, true));
        server.post("api/common/cancelfavor", request -> area.favor(request, false));
        server.post("api/common/collect", request -> area.collect(request, true));
        server.post("api/common/cancelcollect", request -> area.collect(request, false));
        server.get("api/news/getSpecialColumn", area::columns);
        server.post("api/news/getSpecialColumnList", area::columnList);
        server.get("api/news/find", area::find);
        server.post("api/news/search", area::search);
        server.post("api/news/getSearchHistory", area::searchHistory);
        server.post("api/news/clearSearchHistory", area::clearSearchHistory);
    }

    // Home page

    private JsonObject homepage(Request request) {
        JsonObject home = seed.getAsJsonObject("home");
        JsonObject data = new JsonObject();
        data.add("head_news", infoEntity(home.get("head_news").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonElement id : home.getAsJsonArray("news")) {
            list.add(infoEntity(id.getAsInt()));
        }
        data.add("news", list);
        JsonArray questions = new JsonArray();
        for (JsonElement question : home.getAsJsonArray("questions")) {
            questions.add(urls(question.getAsJsonObject(), "headimgurl", "img"));
        }
        data.add("qa", questions);
        JsonArray recommended = new JsonArray();
        for (JsonElement travel : home.getAsJsonArray("travels")) {
            if (travel.getAsJsonObject().get("recommend").getAsBoolean()) {
                recommended.add(urls(travel.getAsJsonObject(), "pic1", "headimgurl"));
            }
        }
        data.add("r_travels", recommended);
        JsonArray travels = new JsonArray();
        for (JsonElement travel : home.getAsJsonArray("travels")) {
            travels.add(urls(travel.getAsJsonObject(), "pic1", "headimgurl"));
        }
        data.add("new_travels", travels);
        JsonObject banner = new JsonObject();
        banner.add("spot", spotBanners());
        data.add("banner_img", banner);
        return StubServer.ok("ok", data);
    }

    private JsonArray spotBanners() {
        JsonArray banners = new JsonArray();
        for (JsonElement banner : seed.getAsJsonObject("home").getAsJsonArray("spot_banners")) {
            banners.add(urls(banner.getAsJsonObject(), "thumb"));
        }
        return banners;
    }

    /** A news (or, with name "专题", a column topic) as the home page's InfoEntity. */
    private JsonObject infoEntity(int id) {
        JsonObject item = find(id);
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.add("title", item.get("title"));
        info.add("content", item.get("summary"));
        info.addProperty("name", item.has("cate") ? category(item) : "专题");
        info.addProperty("pic1", url(item.has("pic1") ? item.get("pic1").getAsString() : item.get("pic").getAsString()));
        info.addProperty("thumb", url(item.has("pic1") ? item.get("pic1").getAsString() : item.get("pic").getAsString()));
        info.addProperty("pl_num", commentCount(item));
        info.add("read_num", item.get("read_num"));
        return info;
    }

    // News lists and details

    private JsonObject newsData(Request request) {
        int index = Integer.parseInt(request.require("index"));
        int page = Integer.parseInt(request.require("page"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : news) {
            if (index == HOT ? item.get("hot").getAsBoolean() : item.get("cate").getAsInt() == index) {
                rows.add(item);
            }
        }
        if (index == HOT) {
            rows.sort((a, b) -> b.get("read_num").getAsInt() - a.get("read_num").getAsInt());
        }
        JsonObject data = new JsonObject();
        data.add("news", newsRows(page(rows, page)));
        if (index == HOT && page == 1) {
            JsonArray banners = new JsonArray();
            for (JsonElement banner : seed.getAsJsonArray("banners")) {
                banners.add(urls(banner.getAsJsonObject(), "pic1"));
            }
            data.add("banner_img", banners);
            JsonArray audio = new JsonArray();
            for (JsonElement element : seed.getAsJsonArray("audio")) {
                JsonObject row = newsRow(find(element.getAsJsonObject().get("news_id").getAsInt()));
                row.addProperty("thumb", url(element.getAsJsonObject().get("thumb").getAsString()));
                row.add("duration", element.getAsJsonObject().get("duration"));
                audio.add(row);
            }
            data.add("mp3_news", audio);
        }
        return StubServer.ok("ok", data);
    }

    /** A news or column topic with its related items; each view counts as a read. */
    private JsonObject newsDetail(Request request) {
        JsonObject item = find(Integer.parseInt(request.require("news_id")));
        item.addProperty("read_num", item.get("read_num").getAsInt() + 1);
        JsonObject detail = new JsonObject();
        detail.add("news_id", item.get("news_id"));
        detail.add("title", item.get("title"));
        detail.addProperty("content", item.has("body") ? item.get("body").getAsString().replace("src=\"", "src=\"" + server.url() + "files/") : item.get("content").getAsString());
        detail.add("nickname", item.get("nickname"));
        detail.addProperty("headimg", url(item.get("headimg").getAsString()));
        detail.add("add_time", item.get("add_time"));
        detail.add("read_num", item.get("read_num"));
        detail.addProperty("comment_num", commentCount(item));
        detail.addProperty("collect_status", collected(request.param("cur_user_id"), item) ? 1 : 0);
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject other : item.has("cate") ? news : items) {
            if (other != item && sameGroup(item, other) && related.size() < 3) {
                related.add(other);
            }
        }
        JsonObject data = new JsonObject();
        data.add("news", detail);
        data.add("middle_news", newsRows(related));
        return StubServer.ok("ok", data);
    }

    private JsonObject videoDetail(Request request) {
        JsonObject item = find(Integer.parseInt(request.require("news_id")));
        item.addProperty("read_num", item.get("read_num").getAsInt() + 1);
        JsonObject video = new JsonObject();
        for (String field : new String[]{"news_id", "title", "content", "add_time", "read_num"}) {
            video.add(field, item.get(field));
        }
        video.addProperty("video_path", url(item.get("video_path").getAsString()));
        video.addProperty("comment_num", commentCount(item));
        video.addProperty("collect_status", collected(request.param("cur_user_id"), item) ? 1 : 0);
        JsonArray others = new JsonArray();
        for (JsonObject other : items) {
            if (other != item && "video".equals(other.get("type").getAsString())) {
                JsonObject row = new JsonObject();
                row.add("news_id", other.get("news_id"));
                row.add("title", other.get("title"));
                row.addProperty("img_path", url(other.get("cover_img").getAsString()));
                row.add("duration", other.get("duration"));
                others.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("news", video);
        data.add("other_news", others);
        return StubServer.ok("ok", data);
    }

    // Comments, likes, collections

    private JsonObject comments(Request request, String kind) {
        int postId = Integer.parseInt(request.require("news_id"));
        int page = Integer.parseInt(request.require("com_page"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (comment.get("kind").getAsString().equals(kind) && comment.get("post_id").getAsInt() == postId) {
                rows.add(0, comment);
            }
        }
        String user = request.param("cur_user_id");
        JsonArray list = new JsonArray();
        for (JsonObject comment : page(rows, page)) {
            JsonObject member = server.member(comment.get("member_id").getAsString());
            Set<String> members = likes.get(kindType(kind) + ":" + comment.get("comment_id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("comment_id", comment.get("comment_id"));
            row.addProperty("member_id", member.get("member_id").getAsInt());
            row.add("nickname", member.get("nickname"));
            row.add("headimg", member.get("headimg"));
            row.add("content", comment.get("content"));
            row.add("add_time", comment.get("add_time"));
            row.addProperty("favor_num", members.size());
            row.addProperty("favor_status", members.contains(user) ? 1 : 0);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("comment", list);
        return StubServer.ok("ok", data);
    }

    private JsonObject sendComment(Request request, String kind) {
        JsonObject item = find(Integer.parseInt(request.require("news_id")));
        String member = server.member(request.require("cur_user_id")).get("member_id").getAsString();
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw StubServer.refuse("评论内容不能为空");
        }
        int id = 0;
        for (JsonObject comment : comments) {
            id = Math.max(id, comment.get("comment_id").getAsInt());
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", id + 1);
        comment.addProperty("kind", kind);
        comment.add("post_id", item.get("news_id"));
        comment.addProperty("member_id", member);
        comment.addProperty("content", content);
        comment.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        comments.add(comment);
        likes.put(kindType(kind) + ":" + (id + 1), new HashSet<>());
        JsonObject data = new JsonObject();
        data.addProperty("sendStatus", "1");
        data.addProperty("comment_id", String.valueOf(id + 1));
        return StubServer.ok("评论成功", data);
    }

    /** Likes or unlikes a comment; status 1 when the member's like changed. */
    private JsonObject favor(Request request, boolean like) {
        if (!request.require("type").matches("[067]")) {
            return null;
        }
        String member = server.member(request.require("cur_user_id")).get("member_id").getAsString();
        Set<String> members = likes.get(request.require("type") + ":" + request.require("post_id"));
        if (members == null) {
            throw StubServer.refuse("评论不存在");
        }
        boolean changed = like ? members.add(member) : members.remove(member);
        JsonObject data = new JsonObject();
        data.addProperty(like ? "favorStatus" : "cancelStatus", changed ? 1 : 0);
        data.addProperty("favor_num", members.size());
        return StubServer.ok(changed ? "ok" : (like ? "已赞过" : "未赞过"), data);
    }

    /** Collects (a JSON body) or uncollects (a form) a news (type 1) or column item (type 2). */
    private JsonObject collect(Request request, boolean add) {
        String member = server.member(request.require("member_id")).get("member_id").getAsString();
        String type = request.require("type");
        JsonObject item = find(Integer.parseInt(request.require("post_id")));
        JsonObject row = collectRow(member, type, item.get("news_id").getAsInt());
        if (add && row == null) {
            row = new JsonObject();
            row.addProperty("member_id", member);
            row.addProperty("type", Integer.parseInt(type));
            row.add("post_id", item.get("news_id"));
            row.add("title", item.get("title"));
            row.addProperty("pic", url(item.has("pic1") ? item.get("pic1").getAsString() : item.get("pic").getAsString()));
            row.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.collects.add(0, row);
        } else if (!add && row != null) {
            server.collects.remove(row);
        } else {
            throw StubServer.refuse(add ? "已收藏" : "未收藏");
        }
        JsonObject data = new JsonObject();
        data.addProperty(add ? "collectStatus" : "cancelStatus", 1);
        return StubServer.ok(add ? "收藏成功" : "取消收藏成功", data);
    }

    private JsonObject collectRow(String member, String type, int postId) {
        for (JsonObject row : server.collects) {
            if (row.get("member_id").getAsString().equals(member) && row.get("type").getAsString().equals(type)
                    && row.get("post_id").getAsInt() == postId) {
                return row;
            }
        }
        return null;
    }

    private boolean collected(String member, JsonObject item) {
        return member != null && collectRow(member, item.has("cate") ? "1" : "2", item.get("news_id").getAsInt()) != null;
    }

    // Columns

    private JsonObject columns(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement column : seed.getAsJsonArray("columns")) {
            list.add(urls(column.getAsJsonObject(), "thumb"));
        }
        JsonObject data = new JsonObject();
        data.add("news", list);
        return StubServer.ok("ok", data);
    }

    private JsonObject columnList(Request request) {
        String type = request.require("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.get("type").getAsString().equals(type)) {
                rows.add(item);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : page(rows, Integer.parseInt(request.require("page")))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"news_id", "title", "add_time", "read_num"}) {
                row.add(field, item.get(field));
            }
            row.add("content", item.get("summary"));
            row.addProperty("pic", url(item.get("pic").getAsString()));
            row.addProperty("pl_num", commentCount(item));
            if (item.has("video_path")) {
                row.addProperty("video_path", url(item.get("video_path").getAsString()));
                row.addProperty("cover_img", url(item.get("cover_img").getAsString()));
            }
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("news", list);
        return StubServer.ok("ok", data);
    }

    // Search

    private JsonObject find(Request request) {
        List<JsonObject> rows = new ArrayList<>(news);
        rows.sort((a, b) -> b.get("read_num").getAsInt() - a.get("read_num").getAsInt());
        JsonObject data = new JsonObject();
        data.add("keyword", seed.getAsJsonObject("home").get("hot_words"));
        data.add("news", newsRows(rows.subList(0, Math.min(6, rows.size()))));
        return StubServer.ok("ok", data);
    }

    /** The news whose title or summary holds the text; the text goes first in the device's history. */
    private JsonObject search(Request request) {
        String text = request.require("content").trim();
        List<String> texts = history.computeIfAbsent(request.require("m_id_code"), k -> new ArrayList<>());
        texts.remove(text);
        texts.add(0, text);
        JsonArray result = new JsonArray();
        for (JsonObject item : news) {
            if (item.get("title").getAsString().contains(text) || item.get("summary").getAsString().contains(text)) {
                JsonObject row = newsRow(item);
                row.addProperty("cate_id", category(item));
                row.add("read_num", item.get("read_num"));
                result.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return StubServer.ok("ok", data);
    }

    private JsonObject searchHistory(Request request) {
        JsonObject data = new JsonObject();
        JsonArray texts = new JsonArray();
        for (String text : history.getOrDefault(request.require("m_id_code"), new ArrayList<>())) {
            texts.add(text);
        }
        data.add("searchHistory", texts);
        return StubServer.ok("ok", data);
    }

    private JsonObject clearSearchHistory(Request request) {
        List<String> texts = history.remove(request.require("m_id_code"));
        JsonObject data = new JsonObject();
        data.addProperty("clearStatus", texts == null ? 0 : 1);
        return StubServer.ok("ok", data);
    }

    // Helpers

    private JsonArray newsRows(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject item : rows) {
            list.add(newsRow(item));
        }
        return list;
    }

    /** A row of a news list (HotModel.NewsBean); for a column item, its type stands as category. */
    private JsonObject newsRow(JsonObject item) {
        JsonObject row = new JsonObject();
        row.add("news_id", item.get("news_id"));
        row.add("title", item.get("title"));
        row.addProperty("name", item.has("cate") ? category(item) : item.get("type").getAsString());
        row.add("content", item.get("summary"));
        row.addProperty("pic1", url(item.has("pic1") ? item.get("pic1").getAsString() : item.get("pic").getAsString()));
        row.addProperty("pl_num", commentCount(item));
        row.add("clicks_num", item.get("read_num"));
        return row;
    }

    private JsonObject find(int id) {
        for (List<JsonObject> list : List.of(news, items)) {
            for (JsonObject item : list) {
                if (item.get("news_id").getAsInt() == id) {
                    return item;
                }
            }
        }
        throw StubServer.refuse("资讯不存在");
    }

    private boolean sameGroup(JsonObject a, JsonObject b) {
        return a.has("cate") ? a.get("cate").equals(b.get("cate")) : a.get("type").equals(b.get("type"));
    }

    private String category(JsonObject item) {
        return seed.getAsJsonObject("categories").get(item.get("cate").getAsString()).getAsString();
    }

    private int commentCount(JsonObject item) {
        String kind = item.has("cate") ? "news" : "video".equals(item.get("type").getAsString()) ? "video" : "topic";
        int count = 0;
        for (JsonObject comment : comments) {
            if (comment.get("kind").getAsString().equals(kind) && comment.get("post_id").equals(item.get("news_id"))) {
                count++;
            }
        }
        return count;
    }

    private static int kindType(String kind) {
        return "news".equals(kind) ? 0 : "topic".equals(kind) ? 6 : 7;
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private JsonObject urls(JsonObject object, String... fields) {
        JsonObject copy = object.deepCopy();
        for (String field : fields) {
            copy.addProperty(field, url(copy.get(field).getAsString()));
        }
        return copy;
    }

    /** A seed path as a URL of this server; an empty path stays empty. */
    private String url(String path) {
        return path.isEmpty() ? "" : server.url() + "files/" + path;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }
}
