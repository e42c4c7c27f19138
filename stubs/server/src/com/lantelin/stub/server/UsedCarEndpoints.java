/*
 * Stand-in for the app's backend: used cars (list with filters, sort and paging; detail; dealer
 * list), viewing bookings and the user's bookings.
 */
package com.lantelin.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lantelin.stub.server.StubServer.Refuse;
import com.lantelin.stub.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.lantelin.stub.server.AccountEndpoints.empty;
import static com.lantelin.stub.server.StubServer.ok;

final class UsedCarEndpoints {

    private final Store db;

    UsedCarEndpoints(StubServer server) {
        this.db = server.store;
        server.route("/mobile/getsecondcarlist.json", false, this::list);
        server.route("/mobile/getsecondcardetail.json", false, this::detail);
        server.route("/mobile/getseconddealer.json", false, this::dealer);
        server.route("/mobile/bookviewcar.json", false, this::book);
        server.route("/mobile/getmysecondcarlist.json", true, this::myBookings);
    }

    /**
     * parameters = {"keyword","sequence","brand","price","distance","authsource"}, "" = no filter.
     * price (万元) and distance (万公里) are ranges "min-max", "min-" or "-max" (min inclusive,
     * max exclusive). sequence: reg|prc|km + asc|desc; none = newest listing first.
     */
    private JSONObject list(Req r) {
        JSONObject p = r.obj("parameters");
        String keyword = p.getString("keyword");
        List<JSONObject> cars = new ArrayList<>();
        for (JSONObject c : db.rows("usedcars")) {
            if (!empty(keyword) && !(c.getString("carbrand") + " " + c.getString("cartype")).toLowerCase().contains(keyword.trim().toLowerCase())) continue;
            if (!empty(p.getString("brand")) && !p.getString("brand").equals(c.getString("brand"))) continue;
            if (!empty(p.getString("authsource")) && !p.getString("authsource").equals(c.getString("auth"))) continue;
            if (!inRange(p.getString("price"), c.getDoubleValue("price")) || !inRange(p.getString("distance"), c.getDoubleValue("km"))) continue;
            cars.add(c);
        }
        String seq = p.getString("sequence") == null ? "" : p.getString("sequence");
        Comparator<JSONObject> order = seq.startsWith("reg") ? Comparator.comparing((JSONObject c) -> c.getString("reg"))
                : seq.startsWith("prc") ? Comparator.comparingDouble((JSONObject c) -> c.getDoubleValue("price"))
                : seq.startsWith("km") ? Comparator.comparingDouble((JSONObject c) -> c.getDoubleValue("km"))
                : Comparator.comparingInt((JSONObject c) -> c.getIntValue("ago"));
        cars.sort(seq.endsWith("desc") ? order.reversed() : order);
        return ok("成功", beans(r.page(cars)));
    }

    private static boolean inRange(String range, double v) {
        if (empty(range) || !range.contains("-")) return true;
        String[] b = range.split("-", 2);
        try {
            return (b[0].trim().isEmpty() || v >= Double.parseDouble(b[0].trim()))
                    && (b[1].trim().isEmpty() || v < Double.parseDouble(b[1].trim()));
        } catch (NumberFormatException e) {
            throw new Refuse("筛选条件格式错误");
        }
    }

    private JSONObject detail(Req r) {
        JSONObject c = car(r.num("secondcarid"));
        JSONObject company = db.find("companies", "companyid", c.get("company"));
        JSONObject d = new JSONObject(true);
        d.put("id", c.getIntValue("id"));
        d.put("carbrand", c.getString("carbrand"));
        d.put("carname", c.getString("cartype"));
        d.put("carpic", pic(c, 1));
        d.put("price", c.getDoubleValue("price"));
        d.put("newcarprice", c.getDoubleValue("newprice"));
        d.put("purchasetax", c.getDoubleValue("tax"));
        d.put("authsource", c.getIntValue("auth"));
        d.put("salestatus", c.getIntValue("sale"));
        d.put("companyid", company.getIntValue("companyid"));
        d.put("companyname", company.getString("companyname"));
        d.put("publishtime", published(c));
        d.put("currenttime", Store.now("yyyy-MM-dd HH:mm:ss"));
        d.put("daylimit", c.getIntValue("days"));
        JSONObject info = new JSONObject(true);
        info.put("oncardtime", c.getString("reg"));
        info.put("distance", c.getDoubleValue("km"));
        info.put("usetype", "非营运");
        info.put("cartype", c.getString("cartype"));
        info.put("standard", c.getString("std"));
        info.put("location", company.getString("city"));
        d.put("carinfo", info);
        List<String> imgs = new ArrayList<>();
        for (int i = 1; i <= 4; i++) imgs.add(pic(c, i));
        d.put("imgs", imgs);
        if (c.getIntValue("auth") == 2) {
            JSONObject a = new JSONObject(true);
            int score = c.getIntValue("score");
            a.put("accidentrank", score >= 90 ? "A" : score >= 80 ? "B" : "C");
            a.put("brand", c.getString("carbrand"));
            a.put("carvin", c.getString("vin"));
            a.put("engineserial", c.getString("vin").substring(9));
            a.put("evalcompany", company.getString("companyname"));
            a.put("mileage", Store.plain(c.getDoubleValue("km")) + "万公里");
            a.put("publishdate", published(c).substring(0, 10));
            a.put("regdate", c.getString("reg"));
            a.put("score", String.valueOf(score));
            a.put("tradecode", "JC" + c.getString("vin").substring(11));
            d.put("authreport", a);
        } else {
            List<JSONObject> report = new ArrayList<>();
            JSONArray errors = c.getJSONArray("errors");
            for (int i = 0; i < db.rows("reportitems").size(); i++) {
                JSONObject item = new JSONObject(true);
                item.putAll(db.rows("reportitems").get(i));
                int err = errors.getIntValue(i);
                item.put("errornum", err);
                item.put("oknum", item.getIntValue("num") - err);
                item.put("status", err == 0 ? "1" : "0");
                report.add(item);
            }
            d.put("report", report);
            double price = c.getDoubleValue("price");
            JSONObject e = new JSONObject(true);   // market estimates around the asking price
            e.put("c2cprice", Store.money(price * 0.97));
            e.put("c2cpricelow", Store.money(price * 0.92));
            e.put("c2bprice", Store.money(price * 0.9));
            e.put("c2bpricelow", Store.money(price * 0.85));
            e.put("b2cprice", Store.money(price * 1.03));
            e.put("b2cpricelow", Store.money(price * 0.98));
            e.put("b2cpricehigh", Store.money(price * 1.08));
            d.put("evalprice", e);
        }
        JSONObject o = ok("成功", d);
        o.put("api", "getsecondcardetail");
        return o;
    }

    /** parameters = {"companyid": n}: the dealer's cars on sale, newest first, paged. */
    private JSONObject dealer(Req r) {
        int companyid = r.obj("parameters").getIntValue("companyid");
        List<JSONObject> cars = new ArrayList<>();
        for (JSONObject c : db.where("usedcars", "company", companyid)) {
            if (c.getIntValue("sale") != 2) cars.add(c);
        }
        cars.sort(Comparator.comparingInt(c -> c.getIntValue("ago")));
        JSONObject d = new JSONObject(true);
        d.put("onsalenum", cars.size());
        d.put("onsalelist", beans(r.page(cars)));
        return ok("成功", d);
    }

    /** parameters = SecondCarApplyParameters; a code (invoketype 5) is needed only without a login. */
    private JSONObject book(Req r) {
        JSONObject p = r.obj("parameters");
        for (String k : new String[]{"realname", "idcard", "phone"}) {
            if (empty(p.getString(k))) throw new Refuse("请填写完整的预约信息（" + k + "）");
        }
        JSONObject car = car(p.getIntValue("secondcarid"));
        if (car.getIntValue("sale") == 2) throw new Refuse("该车已售出");
        String phone = p.getString("phone");
        if (!empty(p.getString("validatecode"))) db.useCode(phone, 5, p.getString("validatecode"));
        else if (r.user == null) throw new Refuse("请输入验证码");
        boolean already = false;
        for (JSONObject b : db.where("bookings", "phone", phone)) already |= b.getIntValue("secondcarid") == car.getIntValue("id");
        if (!already) {
            JSONObject b = new JSONObject(true);
            int id = db.nextId("bookings", "id");
            b.put("id", id);
            b.put("tradeno", "YY" + Store.now("yyyyMM") + String.format("%04d", id));
            b.put("userid", r.user != null ? r.user.getIntValue("userid") : p.getIntValue("userid"));
            b.put("phone", phone);
            b.put("realname", p.getString("realname"));
            b.put("idcard", p.getString("idcard"));
            b.put("secondcarid", car.getIntValue("id"));
            b.put("applydate", Store.now("yyyy-MM-dd HH:mm:ss"));
            db.rows("bookings").add(b);
        }
        JSONObject d = new JSONObject(true);
        d.put("isalready", already);
        d.put("isExistPhone", db.find("users", "phone", phone) != null);
        return ok(already ? "您已预约过该车" : "预约成功，车商将尽快与您联系", d);
    }

    /** The user's bookings (by user id or account phone), newest first, as BillBean. */
    private JSONObject myBookings(Req r) {
        List<JSONObject> bills = new ArrayList<>();
        for (JSONObject b : db.rows("bookings")) {
            if (b.getIntValue("userid") != r.user.getIntValue("userid") && !r.user.getString("phone").equals(b.getString("phone"))) continue;
            JSONObject c = car(b.getIntValue("secondcarid"));
            JSONObject bill = new JSONObject(true);
            bill.put("tradeno", b.getString("tradeno"));
            bill.put("applydate", b.getString("applydate"));
            bill.put("productname", db.find("companies", "companyid", c.get("company")).getString("companyname"));
            bill.put("planloanmoney", Store.plain(c.getDoubleValue("price")));
            bill.put("brandname", c.getString("carbrand"));
            bill.put("carname", c.getString("cartype"));
            bill.put("carid", c.getIntValue("id"));
            bill.put("carpic", pic(c, 1));
            bill.put("intermediateuserid", b.getIntValue("id"));
            bill.put("acceptstatus", 0);
            bills.add(bill);
        }
        Collections.reverse(bills);
        return ok("成功", bills);
    }

    private JSONObject car(int id) {
        JSONObject c = db.find("usedcars", "id", id);
        if (c == null) throw new Refuse("车辆不存在");
        return c;
    }

    private static String pic(JSONObject c, int n) {
        return "{base}/img/usedcar" + c.getString("id") + "_" + n + ".png";
    }

    /** Listed at 9:00, "ago" days before today. */
    private static String published(JSONObject c) {
        return Store.format("yyyy-MM-dd 09:00:00", Calendar.DAY_OF_MONTH, -c.getIntValue("ago"));
    }

    private static List<JSONObject> beans(List<JSONObject> cars) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : cars) {
            JSONObject b = new JSONObject(true);
            b.put("id", c.getIntValue("id"));
            b.put("imageurl", pic(c, 1));
            b.put("carbrand", c.getString("carbrand"));
            b.put("cartype", c.getString("cartype"));
            b.put("ontime", c.getString("reg"));
            b.put("distance", Store.plain(c.getDoubleValue("km")));
            b.put("carprice", Store.plain(c.getDoubleValue("price")));
            b.put("newcarprice", Store.plain(c.getDoubleValue("newprice")));
            b.put("authsource", c.getString("auth"));
            b.put("salestatus", c.getIntValue("sale"));
            out.add(b);
        }
        return out;
    }
}
