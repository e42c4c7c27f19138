/*
 * Stand-in for the app's backend: home page, notices, cities, the new-car catalogue, finance plans
 * and loan applications, the services grid and the start image.
 */
package com.lantelin.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lantelin.stub.server.StubServer.Refuse;
import com.lantelin.stub.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.lantelin.stub.server.StubServer.ok;

final class CatalogueEndpoints {

    private final Store db;

    CatalogueEndpoints(StubServer server) {
        this.db = server.store;
        server.route("/mobile/gethotcars.json", false, this::home);
        server.route("/mobile/getAppBannerInfo.json", false, r -> ok("成功", db.rows("banners")));
        server.route("/mobile/getnotice.json", false, r -> ok("成功", db.find("notices", "type", r.num("type"))));
        server.route("/mobile/gethotcities.json", false, this::cities);
        server.route("/mobile/getcarbrand.json", false, this::brands);
        server.route("/mobile/getcarmanubybrandid.json", false, this::series);
        server.route("/mobile/getcarsbybrandcode.json", false, this::models);
        server.route("/mobile/getfinanceplan.json", false, this::financePlan);
        server.route("/mobile/addfinanceloan.json", false, this::applyLoan);
        server.route("/mobile/getmyrecord.json", true, this::myLoans);
        server.route("/mobile/treasurebox.json", false, this::gallery);
        server.route("/mobile/getstartimage.json", false, r -> ok("成功", db.data.getJSONObject("startimage")));
    }

    /** loansuccessnum = seeded base + applications made; carinfo = the hot models with their monthly price. */
    private JSONObject home(Req r) {
        JSONObject d = new JSONObject(true);
        d.put("loansuccessnum", String.valueOf(db.data.getIntValue("loanbase") + db.rows("loans").size()));
        d.put("banner", db.rows("banners"));
        List<JSONObject> cars = new ArrayList<>();
        for (JSONObject[] m : models()) {
            if (!m[3].getBooleanValue("hot")) continue;
            JSONObject c = new JSONObject(true);
            c.put("carid", m[3].getString("carid"));
            c.put("cars", m[2].getString("brandname"));
            c.put("carcode", m[2].getString("brandcode"));
            c.put("carname", m[3].getString("carname"));
            c.put("carpic", carpic(m[3]));
            double least = Double.MAX_VALUE;   // 70 % of the price over the longest term of any product
            for (JSONObject p : db.rows("products")) {
                for (JSONObject ratio : ratios(p)) {
                    least = Math.min(least, m[3].getDoubleValue("msrp") * 0.7 * 10000 * (1 + ratio.getDoubleValue("ratio")) / ratio.getIntValue("timelimit"));
                }
            }
            c.put("monthlyprice", Store.money(least));
            c.put("applycount", db.where("loans", "carid", m[3].get("carid")).size());
            cars.add(c);
        }
        d.put("carinfo", cars);
        return ok("成功", d);
    }

    private JSONObject cities(Req r) {
        List<JSONObject> hot = new ArrayList<>();
        Map<String, List<JSONObject>> byLetter = new TreeMap<>();
        for (JSONObject c : db.rows("cities")) {
            JSONObject bean = new JSONObject(true);
            bean.put("areacode", c.getString("areacode"));
            bean.put("areaname", c.getString("areaname"));
            if (c.getBooleanValue("hot")) hot.add(bean);
            String letter = c.getString("py").substring(0, 1).toUpperCase();
            byLetter.computeIfAbsent(letter.matches("[A-Z]") ? letter : "#", k -> new ArrayList<>()).add(bean);
        }
        JSONObject d = new JSONObject(true);
        d.put("hotcity", hot);
        d.put("citylist", groups(byLetter, "name", "city"));
        return ok("成功", d);
    }

    /** Brands grouped by index letter, optionally only those of firstchar. */
    private JSONObject brands(Req r) {
        Map<String, List<JSONObject>> byLetter = new TreeMap<>();
        for (JSONObject b : db.rows("brands")) {
            if (!AccountEndpoints.empty(r.get("firstchar")) && !b.getString("pm").equalsIgnoreCase(r.get("firstchar"))) continue;
            byLetter.computeIfAbsent(b.getString("pm"), k -> new ArrayList<>()).add(brandBean(b));
        }
        return ok("成功", groups(byLetter, "name", "cars"));
    }

    /** One brand: its manufacturers (parent) each with its series (child). */
    private JSONObject series(Req r) {
        JSONObject brand = db.find("brands", "brandid", r.num("brandid"));
        if (brand == null) throw new Refuse("品牌不存在");
        List<JSONObject> manus = new ArrayList<>();
        for (JSONObject m : list(brand, "manus")) {
            List<JSONObject> child = new ArrayList<>();
            for (JSONObject s : list(m, "series")) child.add(brandBean(s));
            JSONObject info = new JSONObject(true);
            info.put("parent", brandBean(m));
            info.put("child", child);
            manus.add(info);
        }
        JSONObject d = new JSONObject(true);
        d.put("brandInfo", brandBean(brand));
        d.put("manuInfo", manus);
        return ok("成功", d);
    }

    /** The models of one series (brandcode = series code) grouped by model year, newest first. */
    private JSONObject models(Req r) {
        Map<String, List<JSONObject>> byYear = new TreeMap<>(Collections.reverseOrder());
        for (JSONObject[] m : models()) {
            if (!m[2].getString("brandcode").equals(r.get("brandcode"))) continue;
            JSONObject c = new JSONObject(true);
            c.put("carid", m[3].getString("carid"));
            c.put("carname", m[3].getString("carname"));
            c.put("carpic", carpic(m[3]));
            c.put("msrp", m[3].getDoubleValue("msrp"));
            byYear.computeIfAbsent(m[3].getString("year"), k -> new ArrayList<>()).add(c);
        }
        if (byYear.isEmpty()) throw new Refuse("车系不存在");
        return ok("成功", groups(byYear, "year", "cars"));
    }

    /** The model and the finance products offered in the city (and for the model's brand). */
    private JSONObject financePlan(Req r) {
        JSONObject[] m = model(r.num("carid"));
        JSONObject car = new JSONObject(true);
        car.put("carid", m[3].getIntValue("carid"));
        car.put("carcode", m[2].getString("brandcode"));
        car.put("carname", m[3].getString("carname"));
        car.put("cars", m[2].getString("brandname"));
        car.put("carpic", carpic(m[3]));
        car.put("msrp", m[3].getDoubleValue("msrp"));
        car.put("company", m[1].getString("brandname"));
        List<JSONObject> products = new ArrayList<>();
        for (JSONObject p : db.rows("products")) {
            if (offered(p, r.get("areacode"), m[0].getString("brandcode"))) products.add(productBean(p));
        }
        JSONObject d = new JSONObject(true);
        d.put("carInfo", car);
        d.put("defaultfinanceproduct", products.isEmpty() ? null : products.get(0));
        d.put("financeproductlist", products.isEmpty() ? null : products);
        return ok("成功", d);
    }

    /** financeinfo = ApplyPutBean. Without a code the caller must be logged in (head.token). */
    private JSONObject applyLoan(Req r) {
        JSONObject f = r.obj("financeinfo");
        for (String k : new String[]{"username", "cardid", "phone", "areacode"}) {
            if (AccountEndpoints.empty(f.getString(k))) throw new Refuse("请填写完整的申请信息（" + k + "）");
        }
        String phone = f.getString("phone");
        if (!AccountEndpoints.empty(f.getString("validcode"))) db.useCode(phone, 3, f.getString("validcode"));
        else if (r.user == null) throw new Refuse("请输入验证码");
        JSONObject[] m = model(f.getIntValue("carid"));
        JSONObject product = db.find("products", "productid", f.getIntValue("productid"));
        if (product == null || !offered(product, f.getString("areacode"), m[0].getString("brandcode"))) throw new Refuse("该城市暂不提供此金融产品");
        if (ratio(product, f.getIntValue("period")) == null) throw new Refuse("该产品不支持所选期限");
        double money = f.getDoubleValue("loanmoney");
        if (money <= 0 || money > m[3].getDoubleValue("msrp") * 0.7 + 1e-9) throw new Refuse("贷款金额不能超过指导价的70%");

        JSONObject loan = new JSONObject(true);
        int id = db.nextId("loans", "id");
        loan.put("id", id);
        loan.put("tradeno", "CD" + Store.now("yyyyMM") + String.format("%04d", id));
        for (String k : new String[]{"phone", "username", "cardid", "areacode", "salesmanphone", "channel"}) loan.put(k, f.get(k));
        loan.put("carid", m[3].getIntValue("carid"));
        loan.put("productid", product.getIntValue("productid"));
        loan.put("period", f.getIntValue("period"));
        loan.put("loanmoney", money);
        loan.put("acceptstatus", 0);
        loan.put("applydate", Store.now("yyyy-MM-dd HH:mm:ss"));
        db.rows("loans").add(loan);
        JSONObject d = new JSONObject(true);
        d.put("isExistPhone", db.find("users", "phone", phone) != null);
        d.put("isalready", false);
        return ok("申请已提交", d);
    }

    /** The logged-in user's loan applications (by the account phone), newest first, as BillBean. */
    private JSONObject myLoans(Req r) {
        List<JSONObject> bills = new ArrayList<>();
        for (JSONObject loan : db.where("loans", "phone", r.user.getString("phone"))) {
            JSONObject[] m = model(loan.getIntValue("carid"));
            JSONObject product = db.find("products", "productid", loan.get("productid"));
            double money = loan.getDoubleValue("loanmoney");
            int period = loan.getIntValue("period");
            JSONObject b = new JSONObject(true);
            b.put("tradeno", loan.getString("tradeno"));
            b.put("applydate", loan.getString("applydate"));
            b.put("productname", product.getString("productname"));
            b.put("planloanmoney", Store.plain(money));
            b.put("timelimit", period);
            b.put("monthpayment", Store.money(money * 10000 * (1 + ratio(product, period).getDoubleValue("ratio")) / period));
            b.put("brandname", m[0].getString("brandname"));
            b.put("carname", m[2].getString("brandname") + " " + m[3].getString("carname"));
            b.put("carid", loan.getIntValue("carid"));
            b.put("carpic", carpic(m[3]));
            b.put("intermediateuserid", loan.getIntValue("id"));
            b.put("acceptstatus", loan.getIntValue("acceptstatus"));
            bills.add(b);
        }
        Collections.reverse(bills);
        return ok("成功", bills);
    }

    /** The services grid of one type, in display order. */
    private JSONObject gallery(Req r) {
        List<JSONObject> items = db.where("gallery", "type", r.num("type"));
        items.sort((a, b) -> a.getIntValue("order") - b.getIntValue("order"));
        JSONObject o = ok("成功", items);
        o.put("api", "treasurebox");
        return o;
    }

    // --- catalogue helpers ---

    private static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    /** Every model as {brand, manufacturer, series, model}. */
    private List<JSONObject[]> models() {
        List<JSONObject[]> all = new ArrayList<>();
        for (JSONObject b : db.rows("brands")) {
            for (JSONObject m : list(b, "manus")) {
                for (JSONObject s : list(m, "series")) {
                    for (JSONObject c : list(s, "models")) all.add(new JSONObject[]{b, m, s, c});
                }
            }
        }
        return all;
    }

    private JSONObject[] model(int carid) {
        for (JSONObject[] m : models()) {
            if (m[3].getIntValue("carid") == carid) return m;
        }
        throw new Refuse("车型不存在");
    }

    private static String carpic(JSONObject model) {
        return "{base}/img/model" + model.getString("carid") + ".png";
    }

    /** CarBrandBean of a brand, manufacturer or series. */
    private static JSONObject brandBean(JSONObject o) {
        JSONObject b = new JSONObject(true);
        b.put("brandid", o.getIntValue("brandid"));
        b.put("brandname", o.getString("brandname"));
        b.put("brandcode", o.getString("brandcode"));
        b.put("brandpic", "{base}/img/brand_" + o.getString("brandcode") + ".png");
        b.put("pm", o.getString("pm"));
        return b;
    }

    private static List<JSONObject> groups(Map<String, List<JSONObject>> map, String keyName, String listName) {
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : map.entrySet()) {
            JSONObject g = new JSONObject(true);
            g.put(keyName, e.getKey());
            g.put(listName, e.getValue());
            out.add(g);
        }
        return out;
    }

    /** A product without a city (brand) list is offered in every city (for every brand). */
    private static boolean offered(JSONObject p, String areacode, String brandcode) {
        return (p.getJSONArray("cities") == null || p.getJSONArray("cities").contains(areacode))
                && (p.getJSONArray("brands") == null || p.getJSONArray("brands").contains(brandcode));
    }

    private static List<JSONObject> ratios(JSONObject p) {
        return list(p, "ratios");
    }

    private static JSONObject ratio(JSONObject p, int period) {
        for (JSONObject ratio : ratios(p)) {
            if (ratio.getIntValue("timelimit") == period) return ratio;
        }
        return null;
    }

    private static JSONObject productBean(JSONObject p) {
        JSONObject b = new JSONObject(true);
        b.put("productid", p.getIntValue("productid"));
        b.put("loanorgancode", p.getString("loanorgancode"));
        b.put("productname", p.getString("productname"));
        List<JSONObject> ratios = new ArrayList<>();
        for (JSONObject ratio : ratios(p)) {
            JSONObject x = new JSONObject(true);
            x.put("productid", p.getIntValue("productid"));
            x.putAll(ratio);
            ratios.add(x);
        }
        b.put("ratios", ratios);
        return b;
    }
}
