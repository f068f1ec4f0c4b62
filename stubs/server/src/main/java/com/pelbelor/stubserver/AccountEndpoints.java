// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

import com.google.gson.JsonObject;
import com.pelbelor.stubserver.StubServer.IssuedCode;
import com.pelbelor.stubserver.StubServer.Request;

import java.util.Base64;
import java.util.Random;

/**
 * Account endpoints: codes by SMS, registration, login, password change and profile edits. Members
 * answer in the form of the app's LoginBase (member_id, mobile, nickname, headimg, score, sex, city,
 * birthday, proinfo; all text).
 */
final class AccountEndpoints {
    private static final String REGISTER = "10";
    private static final String PASSWORD = "11";
    /** An issued code can be used for ten minutes. */
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;
    private static final String[] PROFILE_FIELDS = {"nickname", "city", "sex", "proinfo", "birthday"};

    private final StubServer server;
    private final Random random = new Random();

    private AccountEndpoints(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        AccountEndpoints area = new AccountEndpoints(server);
        server.post("api/login/getCheckCode", area::getCheckCode);
        server.post("api/login/insertMemberInfo", area::insertMemberInfo);
        server.post("api/login/sendLoginInfo", area::sendLoginInfo);
        server.post("api/login/rePassword", area::rePassword);
        server.post("api/usercenter/modInfo", area::modInfo);
    }

    /** Sends a fresh code to the phone: type 10 to register, 11 to change the password. */
    private JsonObject getCheckCode(Request request) {
        String mobile = request.require("mobile");
        String type = request.require("type");
        if (!REGISTER.equals(type) && !PASSWORD.equals(type)) {
            throw new StubServer.Refusal("400", "参数 type 无效: " + type);
        }
        if (!mobile.matches("1\\d{10}")) {
            throw StubServer.refuse("请输入正确的手机号");
        }
        boolean registered = server.memberByMobile(mobile) != null;
        if (REGISTER.equals(type) && registered) {
            throw StubServer.refuse("该手机号已注册");
        }
        if (PASSWORD.equals(type) && !registered) {
            throw StubServer.refuse("该手机号未注册");
        }
        // Never starts with 0: RegisterTwoActivity sends the code through Integer.parseInt.
        String code = String.valueOf(100000 + random.nextInt(900000));
        server.codes.put(mobile, new IssuedCode(code, type, System.currentTimeMillis()));
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return StubServer.done("验证码已发送");
    }

    private JsonObject insertMemberInfo(Request request) {
        String mobile = request.require("mobile");
        String password = request.require("password");
        if (server.memberByMobile(mobile) != null) {
            throw StubServer.refuse("该手机号已注册");
        }
        useCode(mobile, REGISTER, request.param("code"));
        JsonObject member = new JsonObject();
        member.addProperty("member_id", server.nextMemberId());
        member.addProperty("mobile", mobile);
        member.addProperty("password", password);
        member.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        member.addProperty("headimg", "");
        member.addProperty("score", "0");
        member.addProperty("sex", "");
        member.addProperty("city", "");
        member.addProperty("birthday", "");
        member.addProperty("proinfo", "");
        server.members.add(member);
        return StubServer.ok("注册成功", StubServer.memberView(member));
    }

    private JsonObject sendLoginInfo(Request request) {
        String mobile = request.require("mobile");
        String password = request.require("password");
        JsonObject member = server.memberByMobile(mobile);
        if (member == null || !password.equals(member.get("password").getAsString())) {
            throw StubServer.refuse("账号或密码错误");
        }
        return StubServer.ok("登录成功", StubServer.memberView(member));
    }

    private JsonObject rePassword(Request request) {
        String mobile = request.require("mobile");
        String password = request.require("password");
        JsonObject member = server.memberByMobile(mobile);
        if (member == null) {
            throw StubServer.refuse("该手机号未注册");
        }
        useCode(mobile, PASSWORD, request.param("code"));
        member.addProperty("password", password);
        return StubServer.done("密码修改成功");
    }

    /** Changes the fields sent non-empty; headimg comes as Base64 of the picture (or a URL). */
    private JsonObject modInfo(Request request) {
        JsonObject member = server.member(request.require("member_id"));
        String headimg = request.param("headimg");
        if (headimg != null && !headimg.isEmpty()) {
            member.addProperty("headimg", imageUrl(headimg));
        }
        for (String field : PROFILE_FIELDS) {
            String value = request.param(field);
            if (value != null && !value.isEmpty()) {
                member.addProperty(field, value);
            }
        }
        return StubServer.ok("修改成功", StubServer.memberView(member));
    }

    /** Uses up the code issued to the phone for this type; refuses unless it matches a fresh one. */
    private void useCode(String mobile, String type, String code) {
        IssuedCode issued = server.codes.get(mobile);
        if (issued == null || !issued.type.equals(type) || code == null || !issued.code.equals(code.trim())) {
            throw StubServer.refuse("验证码错误");
        }
        server.codes.remove(mobile);
        if (System.currentTimeMillis() - issued.issuedAt > CODE_LIFETIME) {
            throw StubServer.refuse("验证码已过期，请重新获取");
        }
    }

    /** Keeps a Base64 picture as a file served by this server and answers its URL. */
    private String imageUrl(String headimg) {
        if (headimg.startsWith("http://") || headimg.startsWith("https://")) {
            return headimg;
        }
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(headimg);
        } catch (IllegalArgumentException e) {
            throw StubServer.refuse("头像图片无效");
        }
        if (data.length == 0) {
            throw StubServer.refuse("头像图片无效");
        }
        boolean png = data.length > 1 && data[0] == (byte) 0x89 && data[1] == 'P';
        return server.saveFile(data, png ? ".png" : ".jpg");
    }
}
