// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbelor.stubserver.StubServer.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Personal area endpoints: the member's collections (myCollect) and frequent travellers (getTraveler, addTraveler, updateTraveler,
 * deleteTraveler). Collections are StubServer.collects, newest first (the news area's collect
 * endpoint adds rows; the seed's rows, with price for tickets, are loaded into it), answered in the
 * form of the app's CollectInfo (type, collect_id, title, img, price, add_time in seconds),
 * travellers in that of UsePerList.
 */
final class PersonEndpoints {
    private static final int PAGE_SIZE = 10;
    /** The item types of each myCollect tab: all, news (1, 2), travel notes, Q&A, tickets. */
    private static final List<List<String>> TAB_TYPES = Arrays.asList(null, Arrays.asList("1", "2"),
            Arrays.asList("3"), Arrays.asList("4"), Arrays.asList("5"));

    private final StubServer server;
    private final List<JsonObject> travelers = new ArrayList<>();
    private int lastTravelerId;

    private PersonEndpoints(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("person");
        for (JsonElement row : seed.getAsJsonArray("collections")) {
            server.collects.add(row.getAsJsonObject());
        }
        for (JsonElement row : seed.getAsJsonArray("travelers")) {
            travelers.add(row.getAsJsonObject());
            lastTravelerId = Math.max(lastTravelerId, row.getAsJsonObject().get("traveler_id").getAsInt());
        }
    }

    static void register(StubServer server) {
        PersonEndpoints area = new PersonEndpoints(server);
        server.post("api/usercenter/myCollect", area::myCollect);
        server.post("api/Mall/getTraveler", area::getTraveler);
        server.post("api/Mall/addTraveler", area::addTraveler);
        server.post("api/Mall/updateTraveler", area::updateTraveler);
        server.post("api/Mall/deleteTraveler", area::deleteTraveler);
    }

    /** One page of the member's collections of a tab, newest first; an empty page is refused. */
    private JsonObject myCollect(Request request) {
        String memberId = request.require("member_id");
        int tab = number(request.require("type"));
        int page = number(request.require("page"));
        if (tab < 0 || tab >= TAB_TYPES.size() || page < 1) {
            throw new StubServer.Refusal("400", "参数无效");
        }
        List<String> types = TAB_TYPES.get(tab);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.collects) {
            if (row.get("member_id").getAsString().equals(memberId)
                    && (types == null || types.contains(row.get("type").getAsString()))) {
                rows.add(row);
            }
        }
        int from = (page - 1) * PAGE_SIZE;
        if (from >= rows.size()) {
            throw StubServer.refuse(page == 1 ? "暂无收藏" : "没有更多了");
        }
        JsonArray content = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) {
            JsonObject view = new JsonObject();
            view.addProperty("type", row.get("type").getAsString());
            view.addProperty("collect_id", row.get("post_id").getAsString());
            view.add("title", row.get("title"));
            view.add("img", row.get("pic"));
            view.addProperty("price", row.has("price") ? row.get("price").getAsString() : "");
            view.addProperty("add_time", seconds(row.get("add_time").getAsString()));
            content.add(view);
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        return StubServer.ok("获取成功", data);
    }

    private JsonObject getTraveler(Request request) {
        String memberId = request.require("member_id");
        server.member(memberId);
        JsonArray list = new JsonArray();
        for (JsonObject traveler : travelers) {
            if (traveler.get("member_id").getAsString().equals(memberId)) {
                list.add(traveler);
            }
        }
        return StubServer.ok("获取成功", list);
    }

    private JsonObject addTraveler(Request request) {
        String memberId = request.require("member_id");
        server.member(memberId);
        JsonObject traveler = new JsonObject();
        traveler.addProperty("traveler_id", String.valueOf(++lastTravelerId));
        traveler.addProperty("member_id", memberId);
        fill(traveler, request, null);
        travelers.add(traveler);
        return StubServer.done("添加成功");
    }

    private JsonObject updateTraveler(Request request) {
        JsonObject traveler = traveler(request);
        fill(traveler, request, traveler.get("traveler_id").getAsString());
        return StubServer.done("修改成功");
    }

    private JsonObject deleteTraveler(Request request) {
        travelers.remove(traveler(request));
        return StubServer.done("删除成功");
    }

    private JsonObject traveler(Request request) {
        String memberId = request.require("member_id");
        String id = request.require("traveler_id");
        for (JsonObject traveler : travelers) {
            if (traveler.get("member_id").getAsString().equals(memberId)
                    && traveler.get("traveler_id").getAsString().equals(id)) {
                return traveler;
            }
        }
        throw StubServer.refuse("出行人不存在");
    }

    /** Checks and sets the traveller's fields; self is the id being updated, or null for a new one. */
    private void fill(JsonObject traveler, Request request, String self) {
        String name = request.require("name").trim();
        String certificate = request.require("certificate").trim().toUpperCase();
        String mobile = request.require("mobile").trim();
        String sex = request.param("sex") == null ? "" : request.param("sex");
        String email = request.param("email") == null ? "" : request.param("email").trim();
        if (!certificate.matches("\\d{17}[\\dX]")) {
            throw StubServer.refuse("请输入正确的身份证号");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw StubServer.refuse("请输入正确的手机号");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw StubServer.refuse("请输入正确的邮箱");
        }
        String memberId = traveler.get("member_id").getAsString();
        for (JsonObject other : travelers) {
            if (other.get("member_id").getAsString().equals(memberId)
                    && other.get("certificate").getAsString().equals(certificate)
                    && !other.get("traveler_id").getAsString().equals(self)) {
                throw StubServer.refuse("该出行人已存在");
            }
        }
        traveler.addProperty("name", name);
        traveler.addProperty("certificate", certificate);
        traveler.addProperty("mobile", mobile);
        traveler.addProperty("sex", sex);
        traveler.addProperty("email", email);
    }

    private static String seconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal("400", "参数无效: " + value);
        }
    }
}
