// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbelor.stubserver.StubServer.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ticket mall endpoints: the product lists, the spots with their tickets, orders (created, paid
 * through WeChat or Alipay's order strings, cancelled, refunded, deleted) and the points that pay
 * part of an order. Order status: 0 to pay, 1 to use, 2 refund in progress, 3 cancelled,
 * 4 refunded, 5 used, 6 done. An order's travellers are the member's (api/Mall/getTraveler).
 */
final class MallEndpoints {
    private static final int PAGE_SIZE = 10;
    private static final int PRODUCT_PAGE_SIZE = 4;

    private final StubServer server;
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> spots = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();

    private MallEndpoints(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("mall");
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("spots")) {
            spots.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            orders.add(e.getAsJsonObject());
        }
    }

    static void register(StubServer server) {
        MallEndpoints area = new MallEndpoints(server);
        server.get("appapi/Index/getShopBottom/{type}/{page}", area::getShopBottom);
        server.get("api/Mall/getSpotList", area::getSpotList);
        server.post("api/Mall/getSpotDetail", area::getSpotDetail);
        server.post("api/Mall/createOrder", r -> area.createOrder(r, false));
        server.post("api/mall/order_discound", r -> area.createOrder(r, true));
        server.post("api/Mall/getPrePayOrder", area::getPrePayOrder);
        server.post("api/Mall/aliPay", area::aliPay);
        server.post("api/Mall/getOrderDetail", area::getOrderDetail);
        server.post("api/usercenter/myOrder", area::myOrder);
        server.post("api/usercenter/orderManage", area::orderManage);
    }

    /** A page of the products of one type (0, 1 or 2). */
    private JsonObject getShopBottom(Request request) {
        String type = request.require("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products) {
            if (product.get("type").getAsString().equals(type)) {
                found.add(product);
            }
        }
        return StubServer.ok("获取成功", page(found, Integer.parseInt(request.require("page")), PRODUCT_PAGE_SIZE));
    }

    private JsonObject getSpotList(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject spot : spots) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"spot_id", "thumb", "title", "desc", "market_price", "shop_price"}) {
                row.add(key, spot.get(key));
            }
            list.add(row);
        }
        return StubServer.ok("获取成功", list);
    }

    /** The spot by spot_id, or by ticket_id (a spot's id or one of its tickets' ids). */
    private JsonObject getSpotDetail(Request request) {
        String ticketId = request.param("ticket_id");
        String id = ticketId != null && !ticketId.isEmpty() ? ticketId : request.require("spot_id");
        JsonObject spot = null;
        for (JsonObject s : spots) {
            if (s.get("spot_id").getAsString().equals(id) || ticketOf(s, id) != null) {
                spot = s;
                break;
            }
        }
        if (spot == null) {
            throw StubServer.refuse("景点不存在");
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"title", "address", "opening", "reminder", "desc", "content", "latitude", "longitude"}) {
            info.add(key, spot.get(key));
        }
        JsonArray like = new JsonArray();
        for (JsonObject s : spots) {
            if (s != spot) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"spot_id", "thumb", "title", "shop_price"}) {
                    row.add(key, s.get(key));
                }
                like.add(row);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("nav", spot.get("nav"));
        detail.add("spotInfo", info);
        detail.add("ticketInfo", spot.get("tickets"));
        detail.add("like", like);
        return StubServer.ok("获取成功", detail);
    }

    /** A new order to pay; with points (discount) rebate_total yuan are paid by 100 points each. */
    private JsonObject createOrder(Request request, boolean discount) {
        JsonObject member = server.member(request.require("member_id"));
        String ticketId = request.require("ticket_id");
        JsonObject ticket = null;
        for (JsonObject spot : spots) {
            if (ticket == null) {
                ticket = ticketOf(spot, ticketId);
            }
        }
        if (ticket == null) {
            throw StubServer.refuse("门票不存在");
        }
        int num = Integer.parseInt(request.require("ticket_num"));
        if (num < 1) {
            throw StubServer.refuse("数量不能小于1");
        }
        String date = request.require("travel_date");
        JsonArray travelers = travelers(member, request.require("traveler_ids"));
        if (travelers.size() != num) {
            throw StubServer.refuse("出游人和票数量不匹配");
        }
        double price = Double.parseDouble(ticket.get("shop_price").getAsString());
        int rebate = 0;
        if (discount) {
            rebate = Integer.parseInt(request.require("rebate_total"));
            int score = Integer.parseInt(member.get("score").getAsString());
            if (rebate < 0 || rebate * 100 > score || rebate > (int) price / 2) {
                throw StubServer.refuse("积分抵扣无效");
            }
            member.addProperty("score", String.valueOf(score - rebate * 100));
        }
        int id = 1;
        for (JsonObject order : orders) {
            id = Math.max(id, order.get("order_id").getAsInt() + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("order_sn", "HQ" + (System.currentTimeMillis() / 1000) + id);
        order.addProperty("member_id", member.get("member_id").getAsString());
        order.addProperty("status", 0);
        order.addProperty("ticket_id", ticketId);
        order.addProperty("ticket_name", ticket.get("title").getAsString());
        order.addProperty("price", ticket.get("shop_price").getAsString());
        order.addProperty("num", num);
        order.addProperty("order_total", money(price * num - rebate));
        order.addProperty("rebate_total", String.valueOf(rebate));
        order.addProperty("add_time", System.currentTimeMillis() / 1000);
        order.addProperty("travel_date", date);
        order.addProperty("get_ticket_name", request.require("get_ticket_name"));
        order.addProperty("get_ticket_mobile", request.require("get_ticket_mobile"));
        order.add("travelerList", travelers);
        orders.add(order);
        JsonObject view = new JsonObject();
        for (String key : new String[]{"order_id", "order_sn", "ticket_name", "num", "travel_date", "order_total"}) {
            view.addProperty(key, order.get(key).getAsString());
        }
        return StubServer.ok("下单成功", view);
    }

    /** WeChat's prepay order for an order still to pay. */
    private JsonObject getPrePayOrder(Request request) {
        JsonObject order = toPay(request.require("order_sn"));
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "wx0stub0mall");
        pay.addProperty("partnerid", "1900000109");
        pay.addProperty("prepayid", "wx" + order.get("order_sn").getAsString());
        pay.addProperty("packageValue", "Sign=WXPay");
        pay.addProperty("noncestr", Integer.toHexString(order.get("order_sn").getAsString().hashCode()));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", Integer.toHexString((request.param("body") + order).hashCode()).toUpperCase());
        return StubServer.ok("获取成功", pay);
    }

    /** Alipay's order string for an order still to pay. */
    private JsonObject aliPay(Request request) {
        JsonObject order = toPay(request.require("order_sn"));
        String content = "{\"out_trade_no\":\"" + order.get("order_sn").getAsString() + "\",\"total_amount\":\""
                + order.get("order_total").getAsString() + "\",\"subject\":\"" + order.get("ticket_name").getAsString() + "\"}";
        JsonObject pay = new JsonObject();
        pay.addProperty("response", "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + content + "&sign=" + Integer.toHexString(content.hashCode()));
        return StubServer.ok("获取成功", pay);
    }

    private JsonObject getOrderDetail(Request request) {
        String memberId = request.require("member_id");
        JsonObject order = order("order_sn", request.require("order_sn"));
        if (!order.get("member_id").getAsString().equals(memberId)) {
            throw StubServer.refuse("订单不存在");
        }
        JsonObject detail = order.deepCopy();
        int status = order.get("status").getAsInt();
        detail.addProperty("status", String.valueOf(Math.min(status, 5)));
        detail.addProperty("UUcode", status == 1 ? String.valueOf(100000 + order.get("order_id").getAsInt()) : "");
        detail.addProperty("pay_way", status >= 1 ? "原路退回" : "");
        return StubServer.ok("获取成功", detail);
    }

    /** A page of the member's orders: type 0 all, 1 to pay, 2 to use, 3 done, 4 after-sales. */
    private JsonObject myOrder(Request request) {
        String memberId = request.require("member_id");
        int type = Integer.parseInt(request.require("type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders) {
            int status = order.get("status").getAsInt();
            boolean wanted = type == 0 || type == 1 && status == 0 || type == 2 && status == 1
                    || type == 3 && status >= 5 || type == 4 && (status == 2 || status == 4);
            if (wanted && order.get("member_id").getAsString().equals(memberId)) {
                found.add(order);
            }
        }
        Collections.reverse(found);
        JsonObject page = new JsonObject();
        page.add("content", page(found, Integer.parseInt(request.require("page")), PAGE_SIZE));
        return StubServer.ok("获取成功", page);
    }

    /**
     * type 1 cancels an order to pay (its points come back), 2 deletes a finished one, 3 asks a
     * refund of an order to use (refund_reason), 4 withdraws the refund; orderManage 0 when the
     * order's status does not allow it.
     */
    private JsonObject orderManage(Request request) {
        JsonObject order = order("order_id", request.require("order_id"));
        int type = Integer.parseInt(request.require("type"));
        int status = order.get("status").getAsInt();
        boolean done = true;
        if (type == 1 && status == 0) {
            order.addProperty("status", 3);
            JsonObject member = server.member(order.get("member_id").getAsString());
            int back = Integer.parseInt(order.get("rebate_total").getAsString()) * 100;
            member.addProperty("score", String.valueOf(Integer.parseInt(member.get("score").getAsString()) + back));
        } else if (type == 2 && status >= 3) {
            orders.remove(order);
        } else if (type == 3 && status == 1) {
            order.addProperty("refund_reason", request.require("refund_reason"));
            order.addProperty("status", 2);
        } else if (type == 4 && status == 2) {
            order.addProperty("status", 1);
        } else {
            done = false;
        }
        JsonObject result = new JsonObject();
        result.addProperty("orderManage", done ? 1 : 0);
        return StubServer.ok(done ? "操作成功" : "订单状态不允许该操作", result);
    }

    // Helpers

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JsonObject ticketOf(JsonObject spot, String ticketId) {
        for (JsonElement ticket : spot.getAsJsonArray("tickets")) {
            if (ticket.getAsJsonObject().get("ticket_id").getAsString().equals(ticketId)) {
                return ticket.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's travellers with these comma-separated ids, as the order lists them. */
    private JsonArray travelers(JsonObject member, String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", member.get("member_id").getAsString());
        JsonArray known = server.call("POST", "api/Mall/getTraveler", params).getAsJsonArray("data");
        JsonArray chosen = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject found = null;
            for (JsonElement t : known) {
                if (t.getAsJsonObject().get("traveler_id").getAsString().equals(id.trim())) {
                    found = t.getAsJsonObject();
                }
            }
            if (found == null) {
                throw StubServer.refuse("出游人不存在");
            }
            JsonObject row = new JsonObject();
            row.add("name", found.get("name"));
            row.add("certificate", found.get("certificate"));
            chosen.add(row);
        }
        return chosen;
    }

    private JsonObject order(String key, String value) {
        for (JsonObject order : orders) {
            if (order.get(key).getAsString().equals(value)) {
                return order;
            }
        }
        throw StubServer.refuse("订单不存在");
    }

    private JsonObject toPay(String orderSn) {
        JsonObject order = order("order_sn", orderSn);
        if (order.get("status").getAsInt() != 0) {
            throw StubServer.refuse("该订单无需支付");
        }
        return order;
    }

    private static String money(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }
}
