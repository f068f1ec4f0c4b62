// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbelor.stubserver.StubServer.Refusal;
import com.pelbelor.stubserver.StubServer.Request;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Points paradise endpoints: the home page and prizes, discounted spots (the mall's spots, by
 * spot_id, whose tickets points may pay part of), daily and location
 * sign-in (2 and 5 points, once a day each), tasks, shipping addresses, prize orders with their
 * payment, and exchange records. Points live on the member ("score", text). An order is paid when
 * its money part is 0 (points only, at once) or through pay(); then its points are taken, its stock
 * goes down and it becomes an exchange record.
 */
final class ParadiseEndpoints {
    static final int DAILY_POINTS = 2;
    static final int GPS_POINTS = 5;

    private final StubServer server;
    private final JsonObject seed = StubServer.seed("paradise");
    private final List<JsonObject> products = list("products");
    private final List<JsonObject> addresses = list("addresses");
    /** Sign-ins: member_id, date (yyyy-MM-dd), is_gps ("0"/"1"). */
    private final List<JsonObject> signs = list("signs");
    /** Orders: order_sn, member_id, product_id, address_id, freight, cash (all due), paid. */
    private final List<JsonObject> orders = list("orders");

    private ParadiseEndpoints(StubServer server) {
        this.server = server;
        server.members.addAll(list("members"));
    }

    static void register(StubServer server) {
        ParadiseEndpoints area = new ParadiseEndpoints(server);
        server.get("api/paradise/getHomepageData", area::homepage);
        server.post("api/paradise/getHomepageData", area::homepage);
        server.get("api/paradise/getProductList", r -> StubServer.ok("ok", area.productList(area.products)));
        server.post("api/paradise/getProductDetail", area::productDetail);
        server.get("api/spot/index", r -> StubServer.ok("ok", area.seed.get("spots")));
        server.post("api/Sign/dailySign", r -> area.sign(r, false));
        server.post("api/Sign/gpsSign", r -> area.sign(r, true));
        server.post("api/Sign/signDay", area::signDay);
        server.post("api/paradise/gettasklist", area::tasks);
        server.post("api/usercenter/myAddress", area::myAddress);
        server.post("api/paradise/getConfirmPay", area::confirmPay);
        server.post("api/paradise/createOrder", area::createOrder);
        server.post("api/paradise/aliPay", area::aliPay);
        server.post("api/paradise/getPrePayOrder", area::prePayOrder);
        server.post("api/paradise/getPayMsg", area::payMsg);
        server.post("api/paradise/getChangeRecord", area::changeRecord);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static int score(JsonObject member) {
        String score = member.get("score").getAsString();
        return score.isEmpty() ? 0 : Integer.parseInt(score);
    }

    private static void addScore(JsonObject member, int points) {
        member.addProperty("score", String.valueOf(score(member) + points));
    }

    private JsonObject product(String id) {
        for (JsonObject p : products) {
            if (p.get("product_id").getAsString().equals(id)) {
                return p;
            }
        }
        throw StubServer.refuse("奖品不存在");
    }

    private JsonObject productList(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject p : list) {
            array.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("product", array);
        return data;
    }

    /** The banner, the member's points (0 without cur_user_id) and the first four prizes. */
    private JsonObject homepage(Request request) {
        String user = request.param("cur_user_id");
        JsonObject data = productList(products.subList(0, Math.min(4, products.size())));
        data.add("banner_img", seed.get("banners"));
        data.addProperty("score", user == null || user.isEmpty() ? "0" : server.member(user).get("score").getAsString());
        return StubServer.ok("ok", data);
    }

    private JsonObject productDetail(Request request) {
        String user = request.param("cur_user_id");
        if (user != null) {
            server.member(user);
        }
        JsonObject data = new JsonObject();
        data.add("product", product(request.require("product_id")));
        return StubServer.ok("ok", data);
    }

    /** Signs the member in today, once per kind; the answer's score is the points won. */
    private JsonObject sign(Request request, boolean gps) {
        JsonObject member = server.member(request.require("member_id"));
        if (gps) {
            try {
                Double.parseDouble(request.require("lng"));
                Double.parseDouble(request.require("lat"));
            } catch (NumberFormatException e) {
                throw new Refusal("400", "位置无效");
            }
        }
        String kind = gps ? "1" : "0";
        for (JsonObject s : signs) {
            if (s.get("member_id").getAsString().equals(member.get("member_id").getAsString())
                    && s.get("date").getAsString().equals(today()) && s.get("is_gps").getAsString().equals(kind)) {
                throw StubServer.refuse(gps ? "今天已特殊签到" : "今天已签到");
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("member_id", member.get("member_id").getAsString());
        s.addProperty("date", today());
        s.addProperty("is_gps", kind);
        signs.add(s);
        int points = gps ? GPS_POINTS : DAILY_POINTS;
        addScore(member, points);
        JsonObject data = new JsonObject();
        data.addProperty("score", String.valueOf(points));
        data.addProperty("sign_time", today());
        return StubServer.ok("签到成功", data);
    }

    /** This month's signed days (a day signed by location has is_gps 1) and their count. */
    private JsonObject signDay(Request request) {
        String id = server.member(request.require("member_id")).get("member_id").getAsString();
        LocalDate now = LocalDate.now();
        JsonObject days = new JsonObject();
        for (JsonObject s : signs) {
            LocalDate date = LocalDate.parse(s.get("date").getAsString());
            if (s.get("member_id").getAsString().equals(id) && date.getYear() == now.getYear()
                    && date.getMonthValue() == now.getMonthValue()) {
                JsonObject day = days.has(date.toString()) ? days.getAsJsonObject(date.toString()) : new JsonObject();
                day.addProperty("sign_year", String.valueOf(date.getYear()));
                day.addProperty("sign_month", String.valueOf(date.getMonthValue()));
                day.addProperty("sign_day", String.valueOf(date.getDayOfMonth()));
                if (!"1".equals(day.has("is_gps") ? day.get("is_gps").getAsString() : null)) {
                    day.addProperty("is_gps", s.get("is_gps").getAsString());
                }
                days.add(date.toString(), day);
            }
        }
        JsonArray list = new JsonArray();
        for (String key : days.keySet()) {
            list.add(days.get(key));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count_day", String.valueOf(list.size()));
        data.add("sign_date", list);
        return StubServer.ok("ok", data);
    }

    /**
     * The member's tasks: sign (signed in today), send (posted a gugu today, from the gugu
     * endpoints), share ("0": nothing records a share), person_msg (profile complete), molecule
     * (daily tasks done of 3: share, send, sign), birthday (days to the next birthday, empty when
     * unknown).
     */
    private JsonObject tasks(Request request) {
        JsonObject member = server.member(request.require("cur_user_id"));
        String id = member.get("member_id").getAsString();
        String sign = "0";
        for (JsonObject s : signs) {
            if (s.get("member_id").getAsString().equals(id) && s.get("date").getAsString().equals(today())) {
                sign = "1";
            }
        }
        String complete = "1";
        for (String field : new String[]{"nickname", "headimg", "sex", "city", "birthday", "proinfo"}) {
            if (member.get(field).getAsString().isEmpty()) {
                complete = "0";
            }
        }
        String birthday = member.get("birthday").getAsString();
        String days = "";
        if (!birthday.isEmpty()) {
            LocalDate born = LocalDate.parse(birthday, DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
            LocalDate next = born.withYear(LocalDate.now().getYear());
            if (next.isBefore(LocalDate.now())) {
                next = next.plusYears(1);
            }
            days = String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), next));
        }
        // the member's own posts come newest first: the first tells whether one is of today
        Map<String, String> mine = new HashMap<>();
        mine.put("member_id", id);
        JsonArray posts = server.call("POST", "api/gugu/getgudata", mine).getAsJsonObject("data").getAsJsonArray("gugu");
        String send = posts.size() > 0 && posts.get(0).getAsJsonObject().get("add_time").getAsString().startsWith(today()) ? "1" : "0";
        JsonObject task = new JsonObject();
        task.addProperty("score", member.get("score").getAsString());
        task.addProperty("share", "0");
        task.addProperty("send", send);
        task.addProperty("sign", sign);
        task.addProperty("molecule", String.valueOf(Integer.parseInt(send) + Integer.parseInt(sign)));
        task.addProperty("person_msg", complete);
        task.addProperty("register", "1");
        task.addProperty("birthday", days);
        JsonObject data = new JsonObject();
        data.add("task_list", task);
        return StubServer.ok("ok", data);
    }

    private JsonObject address(String memberId, String id) {
        for (JsonObject a : addresses) {
            if (a.get("address_id").getAsString().equals(id) && a.get("member_id").getAsString().equals(memberId)) {
                return a;
            }
        }
        throw StubServer.refuse("地址不存在");
    }

    /** type 4 lists the member's addresses, 1 adds one, 3 changes one (address_id). */
    private JsonObject myAddress(Request request) {
        String type = request.require("type");
        String memberId = server.member(request.require("member_id")).get("member_id").getAsString();
        JsonObject address;
        if ("4".equals(type)) {
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses) {
                if (a.get("member_id").getAsString().equals(memberId)) {
                    list.add(a);
                }
            }
            return StubServer.ok("ok", list);
        } else if ("1".equals(type)) {
            address = new JsonObject();
            address.addProperty("address_id", addresses.isEmpty() ? 1
                    : addresses.get(addresses.size() - 1).get("address_id").getAsInt() + 1);
            address.addProperty("member_id", memberId);
        } else if ("3".equals(type)) {
            address = address(memberId, request.require("address_id"));
        } else {
            throw new Refusal("400", "参数 type 无效: " + type);
        }
        String phone = request.require("phone");
        String postCode = request.require("post_code");
        if (!phone.matches("1\\d{10}")) {
            throw StubServer.refuse("请输入正确的手机号码");
        }
        if (!postCode.matches("\\d{6}")) {
            throw StubServer.refuse("请输入正确的邮政编码");
        }
        for (String field : new String[]{"username", "address", "province_city"}) {
            address.addProperty(field, request.require(field));
        }
        address.addProperty("phone", phone);
        address.addProperty("post_code", postCode);
        if ("1".equals(type)) {
            addresses.add(address);
        }
        return StubServer.ok("提交成功", address);
    }

    /** Checks that the prize can be had and answers what the order will be. */
    private JsonObject confirmPay(Request request) {
        JsonObject member = server.member(request.require("cur_user_id"));
        JsonObject product = product(request.require("product_id"));
        JsonObject address = address(member.get("member_id").getAsString(), request.require("address_id"));
        check(member, product);
        JsonObject item = new JsonObject();
        for (String field : new String[]{"product_id", "name", "score", "cash", "freight", "cover_img"}) {
            item.addProperty(field, product.get(field).getAsString());
        }
        JsonObject receive = new JsonObject();
        receive.addProperty("address_id", address.get("address_id").getAsString());
        receive.addProperty("receive_nickname", address.get("username").getAsString());
        receive.addProperty("receive_address", address.get("province_city").getAsString() + address.get("address").getAsString());
        receive.addProperty("phone", address.get("phone").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("score", item.get("score").getAsString());
        data.addProperty("total_cash", String.valueOf(due(product)));
        data.add("product", item);
        data.add("receive_msg", receive);
        return StubServer.ok("ok", data);
    }

    private static int due(JsonObject product) {
        return product.get("cash").getAsInt() + product.get("freight").getAsInt();
    }

    private static void check(JsonObject member, JsonObject product) {
        if (product.get("end_time").getAsLong() <= System.currentTimeMillis() / 1000) {
            throw StubServer.refuse("兑换已结束");
        }
        if (product.get("stock").getAsInt() <= 0) {
            throw StubServer.refuse("库存不足");
        }
        if (score(member) < product.get("score").getAsInt()) {
            throw StubServer.refuse("积分不足");
        }
    }

    private JsonObject createOrder(Request request) {
        JsonObject member = server.member(request.require("cur_user_id"));
        JsonObject product = product(request.require("product_id"));
        address(member.get("member_id").getAsString(), request.require("address_id"));
        check(member, product);
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", "LY" + (10000 + orders.size() + 1));
        order.addProperty("member_id", member.get("member_id").getAsString());
        order.addProperty("product_id", product.get("product_id").getAsString());
        order.addProperty("address_id", request.require("address_id"));
        order.addProperty("cash", String.valueOf(due(product)));
        order.addProperty("paid", false);
        orders.add(order);
        if (due(product) == 0) {
            pay(order);
        }
        JsonObject view = new JsonObject();
        view.addProperty("order_sn", order.get("order_sn").getAsString());
        view.addProperty("name", product.get("name").getAsString());
        view.addProperty("cash", order.get("cash").getAsString());
        view.addProperty("score", product.get("score").getAsString());
        JsonObject data = new JsonObject();
        data.add("order", view);
        return StubServer.ok("下单成功", data);
    }

    /** Settles a paid order: takes its points and one of its stock. */
    private void pay(JsonObject order) {
        JsonObject product = product(order.get("product_id").getAsString());
        addScore(server.member(order.get("member_id").getAsString()), -product.get("score").getAsInt());
        product.addProperty("stock", product.get("stock").getAsInt() - 1);
        order.addProperty("paid", true);
    }

    private JsonObject order(String orderSn) {
        for (JsonObject o : orders) {
            if (o.get("order_sn").getAsString().equals(orderSn)) {
                return o;
            }
        }
        throw StubServer.refuse("订单不存在");
    }

    private JsonObject unpaid(Request request) {
        JsonObject order = order(request.require("order_sn"));
        if (order.get("paid").getAsBoolean()) {
            throw StubServer.refuse("订单已支付");
        }
        return order;
    }

    /** The order string that Alipay's PayTask takes. */
    private JsonObject aliPay(Request request) {
        JsonObject order = unpaid(request);
        JsonObject data = new JsonObject();
        // The order string carries the fixed app_id and sign "stub", unlike a real Alipay app-pay
        // order string, whose sign the server computes over its parameters so that Alipay can
        // check it.
        data.addProperty("response", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + order.get("order_sn").getAsString() + "\",\"total_amount\":\""
                + order.get("cash").getAsString() + "\",\"subject\":\"乐园兑换\"}&sign=stub");
        return StubServer.ok("ok", data);
    }

    /** The WeChat prepay order that ToBuyUtils hands to the WeChat SDK. */
    private JsonObject prePayOrder(Request request) {
        JsonObject order = unpaid(request);
        JsonObject data = new JsonObject();
        // Every field here is fixed or made up (appid "wxstub", partnerid and sign "stub", a
        // prepayid built from the order number), whereas a real WeChat Pay prepay id comes from
        // WeChat's unified order API and the sign is computed over these fields.
        data.addProperty("appid", "wxstub");
        data.addProperty("partnerid", "stub");
        data.addProperty("prepayid", "wx" + order.get("order_sn").getAsString());
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "stub");
        return StubServer.ok("ok", data);
    }

    /**
     * The order as the pay result page shows it: type 1 a prize order, type 2 a mall ticket order
     * (from the mall's order detail, which answers only the order's own member).
     */
    private JsonObject payMsg(Request request) {
        String type = request.require("type");
        JsonObject msg = new JsonObject();
        if ("2".equals(type)) {
            Map<String, String> params = new HashMap<>();
            params.put("order_sn", request.require("order_sn"));
            for (JsonObject member : server.members) {
                params.put("member_id", member.get("member_id").getAsString());
                JsonObject order;
                try {
                    order = server.call("POST", "api/Mall/getOrderDetail", params).getAsJsonObject("data");
                } catch (Refusal notTheirs) {
                    continue;
                }
                String[][] fields = {{"name", "ticket_name"}, {"cash", "price"}, {"ticket_num", "num"},
                        {"order_total", "order_total"}, {"rebate_total", "rebate_total"}, {"travel_date", "travel_date"}};
                for (String[] field : fields) {
                    msg.addProperty(field[0], order.get(field[1]).getAsString());
                }
                msg.addProperty("score", String.valueOf(order.get("rebate_total").getAsInt() * 100));
                JsonObject data = new JsonObject();
                data.add("pay_msg", msg);
                return StubServer.ok("ok", data);
            }
        }
        if (!"1".equals(type)) {
            throw StubServer.refuse("订单不存在");
        }
        JsonObject order = order(request.require("order_sn"));
        JsonObject product = product(order.get("product_id").getAsString());
        msg.addProperty("name", product.get("name").getAsString());
        msg.addProperty("cash", product.get("cash").getAsString());
        msg.addProperty("score", product.get("score").getAsString());
        msg.addProperty("freight", product.get("freight").getAsString());
        msg.addProperty("ticket_num", "1");
        msg.addProperty("order_total", order.get("cash").getAsString());
        msg.addProperty("rebate_total", "0");
        msg.addProperty("travel_date", "");
        JsonObject data = new JsonObject();
        data.add("pay_msg", msg);
        return StubServer.ok("ok", data);
    }

    /** The member's paid orders; freight 1 when the prize ships for a fee. */
    private JsonObject changeRecord(Request request) {
        String id = server.member(request.require("cur_user_id")).get("member_id").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            if (o.get("member_id").getAsString().equals(id) && o.get("paid").getAsBoolean()) {
                JsonObject product = product(o.get("product_id").getAsString());
                JsonObject record = new JsonObject();
                for (String field : new String[]{"name", "cover_img", "score", "cash", "desc"}) {
                    record.add(field, product.get(field));
                }
                record.addProperty("freight", product.get("freight").getAsInt() > 0 ? 1 : 0);
                list.add(record);
            }
        }
        JsonObject data = new JsonObject();
        data.add("change_record", list);
        return StubServer.ok("ok", data);
    }
}
