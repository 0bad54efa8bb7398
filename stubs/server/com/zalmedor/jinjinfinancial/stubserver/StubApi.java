// Stand-in backend's endpoints (part of the stand-in for the app's server, see StubServer): one
// method per ApiService path (APIConstants), each computing its reply from StubState. JSON keys are
// the app beans' field names (entity/*).
package com.zalmedor.jinjinfinancial.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StubApi {
    private final StubState s;

    StubApi(StubState state) {
        this.s = state;
    }

    /** A refused request: its code and human message go into the envelope. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    JsonObject call(String endpoint, StubServer.Request r) {
        try {
            switch (endpoint) {
                case "pass/sms": return sms(r);
                case "pass/register": return register(r);
                case "pass/loginByPassword": return loginByPassword(r);
                case "pass/loginBySms": return loginBySms(r);
                case "pass/logoutUser": user(r.str("telephone")).signedIn = false; return ok("退出成功", new JsonObject());
                case "pass/forgetPassword": return forgetPassword(r);
                case "index/userCenter": return userCenter(r);
                case "index/replace": return ok("成功", wrap("replaceInformation", s.update.deepCopy()));
                case "index/addCustomer": return addCustomer(r);
                case "index/getCustomerByUser": return listOf("list", customers(r), r);
                case "index/todayCustomer": return todayCustomer(r);
                case "index/getOrderByUser": return listOf("list", byKey(s.mine(s.orders, r.str("loginId")), r), r);
                case "index/confirmingOrder": return confirmingOrder(r);
                case "index/historicalDealC": return listOf("historicalDealC", byKey(s.mine(s.deals, r.str("loginId")), r), r);
                case "index/detailedExamine": return detailedExamine(r);
                case "index/flowDetailed": return ok("成功", wrap("commissionFlows", flows(r.str("loginId"))));
                case "index/accountOutput": return accountOutput(r);
                case "index/CommissionsDescription1": return ok("成功", wrap("CommissionsDescription", s.commissionDescription));
                case "index/getAuthenMsg": return authenMsg(r);
                case "index/upload": return upload(r);
                case "index/realVerification": return verification(r, 0);
                case "index/accountVerification": return verification(r, 1);
                case "index/proxyVerification": return verification(r, 2);
                case "index/readNotice": return listOf("message", byTab(s.notices, r), r);
                case "index/agency": return listOf("pageResult", byTab(s.backlog, r), r);
                case "index/share": return ok("成功", wrap("share", s.share.deepCopy()));
                case "index/getBool": return getBool(r);
                case "index/backBool": return backBool(r);
                case "index/payBool": return payBool(r);
                default: return envelope(404, "没有这个接口: " + endpoint, null);
            }
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return envelope(200, msg, data);
    }

    private static JsonObject wrap(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else {
            o.addProperty(key, (String) value);
        }
        return o;
    }

    private static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    private StubState.User user(String phone) {
        StubState.User u = s.user(phone);
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    // ---- account (pass/*)

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号码");
        }
    }

    private JsonObject sms(StubServer.Request r) {
        String phone = r.str("telephone");
        checkPhone(phone);
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.smsCodes.put(phone, code);
        s.issuedCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("验证码已发送", new JsonObject());
    }

    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) {
            throw fail("验证码错误");
        }
        s.smsCodes.remove(phone);
    }

    /** The plain password from "password" (encrypted), checked against "checkpassword" when sent. */
    private static String password(StubServer.Request r) {
        String enc = r.str("password");
        if (r.body.has("checkpassword") && !StubState.digest(enc).equals(r.str("checkpassword"))) {
            throw fail("密码校验失败");
        }
        String pw;
        try {
            pw = StubState.decrypt(enc);
        } catch (Exception e) {
            throw fail("密码格式错误");
        }
        if (pw.length() < 6) {
            throw fail("密码不能低于6位");
        }
        return pw;
    }

    private JsonObject userInfo(StubState.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("userName", u.userName);
        o.addProperty("loginId", u.loginId);
        o.addProperty("lastLoginTime", u.lastLoginTime);
        o.addProperty("bond", u.bond);
        o.addProperty("realNameAuthentication", u.realNameAuthentication);
        o.addProperty("proxyAuthentication", u.proxyAuthentication);
        o.addProperty("accountingAuthentication", u.accountingAuthentication);
        return wrap("user", o);
    }

    private JsonObject register(StubServer.Request r) {
        String phone = StubState.plainId(r.str("loginId"));
        checkPhone(phone);
        if (s.user(phone) != null) {
            throw fail("该手机号已注册");
        }
        String pw = password(r);
        useCode(phone, r.str("loginCode"));
        StubState.User u = new StubState.User();
        u.userId = s.nextId();
        u.loginId = phone;
        u.userName = "用户" + phone.substring(7);
        u.password = pw;
        s.users.put(phone, u);
        return ok("注册成功", userInfo(u));
    }

    private JsonObject login(StubState.User u) {
        if (u.loginTime != null) {
            u.lastLoginTime = u.loginTime;
        }
        u.loginTime = StubState.now();
        u.signedIn = true;
        return ok("登录成功", userInfo(u));
    }

    private JsonObject loginByPassword(StubServer.Request r) {
        StubState.User u = s.user(StubState.plainId(r.str("loginId")));
        String pw = password(r);
        if (u == null || !u.password.equals(pw)) {
            throw fail("账号或密码错误");
        }
        return login(u);
    }

    private JsonObject loginBySms(StubServer.Request r) {
        String phone = StubState.plainId(r.str("loginId"));
        StubState.User u = s.user(phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        useCode(phone, r.str("loginCode"));
        return login(u);
    }

    private JsonObject forgetPassword(StubServer.Request r) {
        String phone = StubState.plainId(r.str("loginId"));
        StubState.User u = s.user(phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        String pw = password(r);
        useCode(phone, r.str("loginCode"));
        u.password = pw;
        return ok("密码设置成功", new JsonObject());
    }

    private JsonObject userCenter(StubServer.Request r) {
        StubState.User u = user(r.str("loginId"));
        JsonObject vo = userInfo(u).getAsJsonObject("user");
        vo.addProperty("historicalDealC", s.mine(s.deals, u.loginId).size());
        vo.addProperty("todayAddC", s.todayAdded(u.loginId));
        vo.addProperty("accountMoney", s.balance(u.loginId));
        return ok("成功", wrap("userVo", vo));
    }

    // ---- lists: own records, filtered by key / tabType, paged by page and rows

    /** {wrapper: {"items": [page]}} */
    private static JsonObject listOf(String wrapper, List<JsonObject> list, StubServer.Request r) {
        int page = num(r.str("page"), 1);
        int rows = num(r.str("rows"), 0);
        List<JsonObject> part = list;
        if (rows > 0) {
            int from = Math.min((Math.max(page, 1) - 1) * rows, list.size());
            part = list.subList(from, Math.min(from + rows, list.size()));
        }
        return ok("成功", wrap(wrapper, wrap("items", StubState.array(part))));
    }

    private static int num(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<JsonObject> byKey(List<JsonObject> list, StubServer.Request r) {
        String key = r.str("key").trim();
        if (key.isEmpty()) {
            return list;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            for (String f : new String[]{"cname", "cphone", "ccompany"}) {
                if (o.has(f) && o.get(f).getAsString().contains(key)) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    /** Records of this tabType meant for this user (no loginId = for everyone). */
    private static List<JsonObject> byTab(List<JsonObject> list, StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            boolean mine = !o.has("loginId") || o.get("loginId").getAsString().equals(r.str("loginId"));
            if (mine && o.get("tabType").getAsString().equals(r.str("tabType"))) {
                out.add(o);
            }
        }
        return out;
    }

    // ---- customers and orders

    private List<JsonObject> customers(StubServer.Request r) {
        return byKey(s.mine(s.customers, r.str("loginId")), r);
    }

    private JsonObject addCustomer(StubServer.Request r) {
        StubState.User u = user(r.str("loginId"));
        if (r.str("cname").trim().isEmpty()) {
            throw fail("请填写客户姓名");
        }
        if (r.str("cphone").trim().isEmpty()) {
            throw fail("请填写客户电话");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId());
        c.addProperty("loginId", u.loginId);
        for (String f : new String[]{"cname", "cphone", "cemail", "ccompany", "cmajor", "cmajorType", "csex", "csituation"}) {
            c.addProperty(f, r.str(f));
        }
        c.addProperty("status", num(r.str("status"), 1));
        c.addProperty("createDate", StubState.now());
        s.customers.add(0, c);
        return ok("添加成功", new JsonObject());
    }

    private JsonObject todayCustomer(StubServer.Request r) {
        List<JsonObject> today = new ArrayList<>();
        for (JsonObject c : customers(r)) {
            if (c.get("createDate").getAsString().startsWith(StubState.today())) {
                today.add(c);
            }
        }
        return ok("成功", wrap("to", StubState.array(today)));
    }

    private JsonObject confirmingOrder(StubServer.Request r) {
        JsonObject order = null;
        for (JsonObject o : s.mine(s.orders, r.str("loginId"))) {
            if (o.get("orderId").getAsString().equals(r.str("orderId"))) {
                order = o;
            }
        }
        if (order == null) {
            throw fail("订单不存在");
        }
        switch (order.get("status").getAsInt()) {
            case 3: throw fail("订单已过期");
            case 4: throw fail("订单正在审核中");
            case 5: throw fail("订单已通过审核");
            case 6: throw fail("订单已被驳回");
            default: order.addProperty("status", 4);
        }
        return ok("提交成功", wrap("status", 4));
    }

    // ---- commission: earned per history deal, less withdrawals

    private JsonObject detailedExamine(StubServer.Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : s.mine(s.deals, r.str("loginId"))) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "orderId", "cname", "ccompany", "orderAccount", "commission"}) {
                o.add(f, d.get(f));
            }
            o.add("createDate", d.get("dealDate"));
            items.add(o);
        }
        return ok("成功", wrap("items", StubState.array(items)));
    }

    /** Income (type 1) and withdrawal (type 2) records with the balance after each, newest first. */
    private JsonArray flows(String phone) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : s.mine(s.deals, phone)) {
            all.add(flow(d.get("id").getAsInt(), 1, d.get("commission").getAsDouble(), "佣金收入-" + d.get("cname").getAsString(), d.get("dealDate").getAsString()));
        }
        for (JsonObject w : s.mine(s.withdrawals, phone)) {
            all.add(flow(w.get("id").getAsInt(), 2, w.get("money").getAsDouble(), "佣金提现", w.get("createDate").getAsString()));
        }
        all.sort((a, b) -> a.get("createDate").getAsString().compareTo(b.get("createDate").getAsString()));
        double balance = 0;
        for (JsonObject f : all) {
            balance = StubState.round(balance + (f.get("type").getAsInt() == 1 ? 1 : -1) * f.get("money").getAsDouble());
            f.addProperty("balance", balance);
        }
        Collections.reverse(all);
        return StubState.array(all);
    }

    private static JsonObject flow(int id, int type, double money, String remark, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("money", money);
        o.addProperty("remark", remark);
        o.addProperty("createDate", date);
        return o;
    }

    private JsonObject accountOutput(StubServer.Request r) {
        StubState.User u = user(r.str("loginId"));
        double money;
        try {
            money = StubState.round(Double.parseDouble(r.str("money").trim()));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            throw fail("请输入正确的提现金额");
        }
        if (money > s.balance(u.loginId)) {
            throw fail("提现金额不能超过可提现佣金");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", s.nextId());
        w.addProperty("loginId", u.loginId);
        w.addProperty("money", money);
        w.addProperty("createDate", StubState.now());
        s.withdrawals.add(0, w);
        return ok("提现申请已提交", wrap("accountMoney", s.balance(u.loginId)));
    }

    // ---- verifications and uploads

    private JsonObject authenMsg(StubServer.Request r) {
        StubState.User u = user(r.str("loginId"));
        JsonObject o = new JsonObject();
        o.add("realAuthenMsg", u.realAuthenMsg == null ? null : u.realAuthenMsg.deepCopy());
        o.add("bankMsg", u.bankMsg == null ? null : u.bankMsg.deepCopy());
        // A user who has sent nothing yet has no record: data is null.
        return ok("成功", u.realAuthenMsg == null && u.bankMsg == null ? null : o);
    }

    private JsonObject upload(StubServer.Request r) {
        if (r.file == null || r.fileName.equals(s.refusedUpload)) {
            throw fail("没有收到图片");
        }
        String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
        String name = "upload-" + s.nextId() + ext;
        String type = r.file.type.contains("*") ? StubState.typeOf(name, "application/octet-stream") : r.file.type;
        s.files.put(name, new StubState.StoredFile(type, r.file.bytes));
        return ok("上传成功", wrap("url", s.root + "files/" + name));
    }

    private static boolean filled(JsonObject o, String... fields) {
        if (o == null) {
            return false;
        }
        for (String f : fields) {
            if (!o.has(f) || o.get(f).isJsonNull() || o.get(f).getAsString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Stores what was sent (keeping existing record ids) and sets that verification under review (2). */
    private JsonObject verification(StubServer.Request r, int verifiCode) {
        StubState.User u = user(r.str("loginId"));
        JsonObject real = r.obj("realAuthenMsg");
        if (!filled(real, "name", "cardId", "cardImagePositive", "cardImageBack")) {
            throw fail("请完善身份信息");
        }
        JsonObject bank = r.obj("bankMsg");
        if (verifiCode != 0 && !filled(bank, "bankAccount", "accountName", "bankType", "reservedPhone")) {
            throw fail("请完善银行卡信息");
        }
        real = real.deepCopy();
        real.addProperty("id", u.realAuthenMsg != null ? u.realAuthenMsg.get("id").getAsInt() : s.nextId());
        u.realAuthenMsg = real;
        if (verifiCode == 0) {
            u.realNameAuthentication = 2;
        } else {
            bank = bank.deepCopy();
            bank.addProperty("id", u.bankMsg != null ? u.bankMsg.get("id").getAsInt() : s.nextId());
            u.bankMsg = bank;
            if (verifiCode == 1) {
                u.accountingAuthentication = 2;
            } else {
                u.proxyAuthentication = 2;
            }
        }
        return ok("提交成功，等待审核", userInfo(u));
    }

    // ---- deposit: WeChat order (payBool), state (getBool), refund request (backBool)

    private JsonObject getBool(StubServer.Request r) {
        StubState.User u = user(r.str("phone"));
        JsonObject paid = s.paidOrder(u.loginId);
        JsonObject o = new JsonObject();
        o.addProperty("bond", u.bond);
        o.addProperty("timeType", s.timeType(paid));
        if (paid != null) {
            JsonObject pay = new JsonObject();
            pay.add("id", paid.get("id"));
            pay.add("totalFee", paid.get("totalFee"));
            pay.add("transactionId", paid.get("transactionId"));
            o.add("pay", pay);
        }
        return ok("成功", o);
    }

    private JsonObject payBool(StubServer.Request r) {
        StubState.User u = user(r.str("phone"));
        if (u.bond != 0) {
            throw fail("保证金已缴纳");
        }
        String fee = r.str("account");
        JsonObject order = s.newPayOrder(u.loginId, fee.isEmpty() ? s.depositFee : fee);
        order.addProperty("title", r.str("title"));
        order.addProperty("body", r.str("body"));
        JsonObject msg = new JsonObject();
        msg.add("appid", s.wxPay.get("appid"));
        msg.add("partnerid", s.wxPay.get("partnerid"));
        msg.add("prepayid", order.get("prepayid"));
        msg.add("noncestr", order.get("noncestr"));
        msg.add("timestamp", order.get("timestamp"));
        String signed = "appid=" + msg.get("appid").getAsString() + "&noncestr=" + msg.get("noncestr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + msg.get("partnerid").getAsString()
                + "&prepayid=" + msg.get("prepayid").getAsString() + "&timestamp=" + msg.get("timestamp").getAsString()
                + "&key=" + s.wxPay.get("key").getAsString();
        msg.addProperty("sign", StubState.md5Upper(signed));
        return ok("下单成功", wrap("payUrl", wrap("msg", msg)));
    }

    private JsonObject backBool(StubServer.Request r) {
        StubState.User u = user(r.str("phone"));
        if (u.bond == 0) {
            throw fail("尚未缴纳保证金");
        }
        if (u.bond == 2) {
            throw fail("退款申请正在审核中");
        }
        JsonObject paid = s.paidOrder(u.loginId);
        int timeType = s.timeType(paid);
        if (timeType == 2 && !filled(r.body, "name", "bankType", "bankNum", "bankPhone")) {
            throw fail("请完善退款银行卡信息");
        }
        JsonObject refund = r.body.deepCopy();
        refund.addProperty("id", s.nextId());
        refund.addProperty("orderId", paid.get("id").getAsInt());
        refund.addProperty("timeType", timeType);
        refund.addProperty("createDate", StubState.now());
        s.refunds.add(refund);
        u.bond = 2;
        return ok("申请成功", new JsonObject());
    }
}
