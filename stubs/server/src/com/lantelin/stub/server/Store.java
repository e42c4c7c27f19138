/*
 * Stand-in for the app's backend: the in-memory store behind StubServer, seeded from data.json.
 */
package com.lantelin.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Tables are the seed's JSON arrays (rows are JSONObjects, changed in place); tables the seed
 * lacks (bookings, feedback, gps ...) start empty. Tokens and verification codes live beside them.
 */
class Store {

    final JSONObject data;
    private final Map<String, Object[]> tokens = new HashMap<>();   // token -> {userid, expiry ms}
    private final Map<String, Object[]> codes = new HashMap<>();    // phone#purpose -> {code, expiry ms}
    final Set<String> resetAllowed = new HashSet<>();               // phones that passed the forgot-password code
    private final int codeSeconds;
    private final SecureRandom random = new SecureRandom();

    Store(File seed, int codeSeconds) throws IOException {
        this.codeSeconds = codeSeconds;
        data = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        for (JSONObject u : rows("users")) {
            u.put("pwd", StubServer.md5(u.getString("password")));
            u.remove("password");
        }
        for (JSONObject c : rows("coupons")) c.put("rewardid", nextId("coupons", "rewardid"));
        for (JSONObject r : rows("repays")) r.put("transNo", "R" + r.getString("transTime").replaceAll("\\D", "") + r.getString("assetid"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<JSONObject> rows(String table) {
        JSONArray a = data.getJSONArray(table);
        if (a == null) data.put(table, a = new JSONArray());
        return (List) a;
    }

    JSONObject find(String table, String field, Object value) {
        List<JSONObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) l.add(row);
        }
        return l;
    }

    int nextId(String table, String field) {
        int max = 0;
        for (JSONObject row : rows(table)) max = Math.max(max, row.getIntValue(field));
        return max + 1;
    }

    String issueToken(JSONObject user, int seconds) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Object[]{user.getIntValue("userid"), System.currentTimeMillis() + seconds * 1000L});
        return token;
    }

    JSONObject userByToken(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null || (Long) t[1] < System.currentTimeMillis()) return null;
        return find("users", "userid", t[0]);
    }

    /** A fresh 6-digit code for this phone and purpose (invoketype); it replaces any earlier one. */
    String newCode(String phone, int purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + purpose, new Object[]{code, System.currentTimeMillis() + codeSeconds * 1000L});
        return code;
    }

    String pendingCode(String phone, int purpose) {
        Object[] c = codes.get(phone + "#" + purpose);
        return c == null ? null : (String) c[0];
    }

    /** Consumes the code, or refuses when it is wrong, unknown or expired. */
    void useCode(String phone, int purpose, String code) {
        Object[] c = codes.get(phone + "#" + purpose);
        if (c == null || (Long) c[1] < System.currentTimeMillis() || !c[0].equals(code)) {
            throw new StubServer.Refuse("验证码错误或已失效");
        }
        codes.remove(phone + "#" + purpose);
    }

    /** Coupon status as of today: a usable coupon past its expiration date counts as expired (3). */
    static int couponStatus(JSONObject c) {
        int s = c.getIntValue("rewardstatus");
        return s == 0 && c.getString("expirationtime").compareTo(now("yyyy-MM-dd")) < 0 ? 3 : s;
    }

    JSONObject grantCoupon(int userid, int price, int type, String name, int days) {
        JSONObject c = new JSONObject(true);
        c.put("rewardid", nextId("coupons", "rewardid"));
        c.put("userid", userid);
        c.put("price", price);
        c.put("rewardstatus", 0);
        c.put("consumetype", 0);
        c.put("rewardtype", type);
        c.put("rewardtypename", name);
        c.put("rewardtime", now("yyyy-MM-dd"));
        c.put("expirationtime", format("yyyy-MM-dd", Calendar.DAY_OF_MONTH, days));
        rows("coupons").add(c);
        return c;
    }

    /** The user's assets (loans with a repayment card), which are kept by phone. */
    List<JSONObject> assetsOf(JSONObject user) {
        return where("assets", "phone", user.getString("phone"));
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Now moved by amount units of the Calendar field, formatted. */
    static String format(String pattern, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** A number without trailing zeros (16.80 -> "16.8"). */
    static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
