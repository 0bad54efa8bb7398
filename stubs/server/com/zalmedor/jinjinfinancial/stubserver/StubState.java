// Stand-in backend's state (part of the stand-in for the app's server, see StubServer): users, SMS
// codes, customers, orders, history deals, withdrawals, WeChat deposit orders and refund requests,
// notices and backlog, uploaded files, share and update info. Seeded from stubs/server/seed.json;
// everything the replies show is computed from it. Also the app's password protocol
// (EncryptUtils: AES/ECB/PKCS5Padding with key "JinJinFinance@16", Base64; digest = SHA-256 hex).
package com.zalmedor.jinjinfinancial.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class StubState {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final byte[] KEY = "JinJinFinance@16".getBytes(StandardCharsets.UTF_8);

    final String root;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> issuedCodes = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** Uploads of a file of this name are refused (StubServer.refuseUploadsOf). */
    String refusedUpload;
    final List<JsonObject> customers;
    final List<JsonObject> orders;
    final List<JsonObject> deals;
    final List<JsonObject> withdrawals;
    final List<JsonObject> notices;
    final List<JsonObject> backlog;
    final List<JsonObject> payOrders = new ArrayList<>();
    final List<JsonObject> refunds = new ArrayList<>();
    final JsonObject share;
    final JsonObject update;
    final JsonObject wxPay;
    final String commissionDescription;
    final int refundDays;
    final String depositFee;
    final Random random = new Random();
    private int nextId = 1000;

    static final class User {
        int userId;
        String loginId;
        String userName;
        String password;
        String lastLoginTime = "";
        String loginTime;
        boolean signedIn;
        int bond;
        int realNameAuthentication;
        int proxyAuthentication;
        int accountingAuthentication;
        JsonObject realAuthenMsg;
        JsonObject bankMsg;
    }

    static final class StoredFile {
        final String type;
        final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Reads the seed: System property stub.seed, else stubs/server/seed.json from the working dir or above the classes. */
    static StubState load(String root) throws IOException {
        String prop = System.getProperty("stub.seed");
        File file = prop != null ? new File(prop) : findSeed();
        if (file == null) {
            throw new IOException("stubs/server/seed.json not found (set -Dstub.seed=PATH)");
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        JsonObject seed = new JsonParser().parse(text.replace("{root}", root)).getAsJsonObject();
        return new StubState(seed, root);
    }

    private static File findSeed() {
        File f = new File("stubs/server/seed.json");
        if (f.isFile()) {
            return f;
        }
        try {
            File dir = new File(StubState.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                f = new File(dir, "stubs/server/seed.json");
                if (f.isFile()) {
                    return f;
                }
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // no location to walk up from
        }
        return null;
    }

    private StubState(JsonObject seed, String root) {
        this.root = root;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = StubServer.GSON.fromJson(e, User.class);
            u.userId = ++nextId;
            users.put(u.loginId, u);
        }
        customers = records(seed, "customers", "createDate");
        orders = records(seed, "orders", "createDate");
        deals = records(seed, "deals", "dealDate");
        withdrawals = records(seed, "withdrawals", "createDate");
        notices = records(seed, "notices", "creatDate");
        backlog = records(seed, "backlog", "createDate");
        share = seed.getAsJsonObject("share");
        update = seed.getAsJsonObject("update");
        wxPay = seed.getAsJsonObject("wxPay");
        commissionDescription = seed.get("commissionDescription").getAsString();
        JsonObject deposit = seed.getAsJsonObject("deposit");
        refundDays = deposit.get("refundDays").getAsInt();
        depositFee = deposit.get("fee").getAsString();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), new StoredFile(typeOf(e.getKey(), "application/octet-stream"),
                    e.getValue().getAsString().getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** A seed list; "daysAgo" becomes the date field (now minus the days, a second apart in seed order, same day). */
    private List<JsonObject> records(JsonObject seed, String name, String dateKey) {
        List<JsonObject> list = new ArrayList<>();
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysAgo")) {
                LocalDateTime day = LocalDateTime.now().minusDays(o.remove("daysAgo").getAsInt());
                LocalDateTime t = day.minusSeconds(i);
                if (t.toLocalDate().isBefore(day.toLocalDate())) {
                    t = day.toLocalDate().atStartOfDay();
                }
                o.addProperty(dateKey, TIME.format(t));
            }
            i++;
            list.add(o);
        }
        return list;
    }

    static String typeOf(String name, String fallback) {
        String n = name.toLowerCase();
        if (n.endsWith(".html")) {
            return "text/html;charset=utf-8";
        } else if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return fallback;
    }

    int nextId() {
        return ++nextId;
    }

    static String now() {
        return TIME.format(LocalDateTime.now());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    // ---- users, deposit and commission, computed from the lists

    User user(String phone) {
        return users.get(phone);
    }

    List<JsonObject> mine(List<JsonObject> list, String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (o.has("loginId") && o.get("loginId").getAsString().equals(phone)) {
                out.add(o);
            }
        }
        return out;
    }

    void copyUser(String from, String to) {
        User u = StubServer.GSON.fromJson(StubServer.GSON.toJson(user(from)), User.class);
        u.userId = nextId();
        u.loginId = to;
        users.put(to, u);
        for (List<JsonObject> list : Arrays.asList(customers, orders, deals, withdrawals)) {
            list.removeIf(o -> o.has("loginId") && o.get("loginId").getAsString().equals(to));
            for (JsonObject o : mine(list, from)) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("loginId", to);
                list.add(copy);
            }
        }
    }

    int todayAdded(String phone) {
        int n = 0;
        for (JsonObject c : mine(customers, phone)) {
            if (c.get("createDate").getAsString().startsWith(today())) {
                n++;
            }
        }
        return n;
    }

    /** Commission balance: the user's deal commissions minus the withdrawals. */
    double balance(String phone) {
        double sum = 0;
        for (JsonObject d : mine(deals, phone)) {
            sum += d.get("commission").getAsDouble();
        }
        for (JsonObject w : mine(withdrawals, phone)) {
            sum -= w.get("money").getAsDouble();
        }
        return round(sum);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    JsonObject newPayOrder(String phone, String fee) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId());
        o.addProperty("phone", phone);
        o.add("totalFee", new JsonParser().parse(fee.matches("\\d+(\\.\\d+)?") ? fee : "0"));
        // The prepay id is built here from the clock and the order id; with WeChat Pay itself, the
        // prepay id is issued by WeChat's order API and is not made up by the merchant's server.
        o.addProperty("prepayid", "wx" + System.currentTimeMillis() + o.get("id").getAsInt());
        o.addProperty("noncestr", Long.toHexString(random.nextLong()));
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        o.addProperty("createDate", now());
        o.addProperty("paid", false);
        payOrders.add(o);
        return o;
    }

    private void pay(JsonObject order, LocalDateTime when) {
        order.addProperty("paid", true);
        order.addProperty("paidDate", TIME.format(when));
        // The transaction id is made up from random digits and nothing is charged; with WeChat
        // Pay, the transaction id is issued by WeChat once a payment actually succeeds.
        order.addProperty("transactionId", "4200" + String.format("%016d", Math.floorMod(random.nextLong(), 10000000000000000L)));
    }

    void markDepositPaid(String phone, int daysAgo) {
        User u = user(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        JsonObject open = null;
        for (JsonObject o : payOrders) {
            if (o.get("phone").getAsString().equals(phone) && !o.get("paid").getAsBoolean()) {
                open = o;
            }
        }
        pay(open != null ? open : newPayOrder(phone, depositFee), LocalDateTime.now().minusDays(daysAgo));
        u.bond = 1;
    }

    /** The user's last paid deposit order, or null. */
    JsonObject paidOrder(String phone) {
        JsonObject paid = null;
        for (JsonObject o : payOrders) {
            if (o.get("phone").getAsString().equals(phone) && o.get("paid").getAsBoolean()) {
                paid = o;
            }
        }
        return paid;
    }

    /** 1: paid within refundDays (WeChat refunds it); 2: older, refunded to a bank card. */
    int timeType(JsonObject paid) {
        if (paid == null) {
            return 1;
        }
        LocalDateTime when = LocalDateTime.parse(paid.get("paidDate").getAsString(), TIME);
        return when.isBefore(LocalDateTime.now().minusDays(refundDays)) ? 2 : 1;
    }

    // ---- the app's password protocol

    static String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String digest(String s) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Upper(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** loginId as sent: encrypted by most screens, plain by the SMS login. */
    static String plainId(String id) {
        try {
            return decrypt(id);
        } catch (Exception e) {
            return id;
        }
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }
}
