/*
 * Stand-in for the app's backend: after-loan services (repayment cards and orders, repayment
 * history, claims, claim addresses, advisers).
 */
package com.lantelin.stub.server;

import com.alibaba.fastjson.JSONObject;
import com.lantelin.stub.server.StubServer.Refuse;
import com.lantelin.stub.server.StubServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.lantelin.stub.server.AccountEndpoints.empty;
import static com.lantelin.stub.server.StubServer.envelope;
import static com.lantelin.stub.server.StubServer.ok;

final class ServiceEndpoints {

    private final Store db;

    ServiceEndpoints(StubServer server) {
        this.db = server.store;
        server.route("/mobile/getWaitRepay.json", false, this::waitRepay);
        server.route("/mobile/getbanknoinfo.json", true, this::cardInfo);
        server.route("/mobile/createRechargeOrder.json", true, this::createOrder);
        server.route("/mobile/setrepaymentmessage.json", true, this::setNotice);
        server.route("/mobile/getsinglebanknorepaylist.json", true, r -> repays(r, r.need("cardnumber")));
        server.route("/mobile/getrepaylist.json", true, r -> repays(r, null));
        server.route("/mobile/getassetinfobyphone.json", true, this::assetInfo);
        server.route("/mobile/getmineadviser.json", true, r -> ok("成功", db.where("advisers", "userid", r.user.get("userid"))));
        server.route("/mobile/getClaimRecord.json", true, this::claims);
        server.route("/mobile/addClaimRecord.json", true, this::addClaim);
        server.route("/mobile/getAddressBook.json", true, this::addresses);
        server.route("/mobile/addAddressBook.json", true, r -> saveAddress(r, false));
        server.route("/mobile/updateAddressBook.json", true, r -> saveAddress(r, true));
        server.route("/mobile/deleteAddressBook.json", true, this::deleteAddress);
    }

    /** The repayment cards of a phone (no login needed). */
    private JSONObject waitRepay(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : db.where("assets", "phone", r.need("phone"))) list.add(card(a));
        return ok("成功", list);
    }

    /** One of the user's cards; data is null when the asset is not the user's. */
    private JSONObject cardInfo(Req r) {
        JSONObject a = ownAsset(r, r.num("assetid"));
        return ok("成功", a == null ? null : card(a));
    }

    /**
     * A repayment order: amount in 元 (0 < amount <= 25000, two decimals at most), optional coupon.
     * Covered entirely by the coupon it is paid at once (status 1), else it waits for the payment (0).
     * The coupon is marked used only with a paid order; no payment reaches this stand-in.
     */
    private JSONObject createOrder(Req r) {
        JSONObject asset = ownAsset(r, r.num("assetid"));
        if (asset == null) throw new Refuse("未找到该还款账户");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.need("amount"));
        } catch (NumberFormatException e) {
            throw new Refuse("还款金额格式错误");
        }
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(25000)) > 0 || amount.scale() > 2) {
            throw new Refuse("还款金额须大于0、不超过25000元且最多两位小数");
        }
        int coupon = 0;
        JSONObject c = null;
        if (!empty(r.get("rewardid"))) {
            c = db.find("coupons", "rewardid", r.get("rewardid").trim());
            if (c == null || c.getIntValue("userid") != r.user.getIntValue("userid") || Store.couponStatus(c) != 0) {
                throw new Refuse("优惠券不可用");
            }
            coupon = c.getIntValue("price");
        }
        JSONObject order = new JSONObject(true);
        order.put("transNo", "R" + Store.now("yyyyMMddHHmmss") + String.format("%03d", db.rows("repays").size() % 1000));
        order.put("userid", r.user.getIntValue("userid"));
        order.put("assetid", asset.getIntValue("assetid"));
        order.put("amount", Store.money(amount.doubleValue()));
        order.put("rewardid", r.get("rewardid"));
        order.put("transStatus", amount.doubleValue() - coupon <= 0 ? "1" : "0");
        if (c != null && order.getString("transStatus").equals("1")) c.put("rewardstatus", 2);
        order.put("transTime", Store.now("yyyy-MM-dd HH:mm"));
        db.rows("repays").add(0, order);
        JSONObject d = new JSONObject(true);
        d.put("transNo", order.getString("transNo"));
        return ok("订单已生成", d);
    }

    /** Repayment reminder on or off for the user's card (cardid = full card number). */
    private JSONObject setNotice(Req r) {
        boolean found = false;
        for (JSONObject a : db.assetsOf(r.user)) {
            if (a.getString("bankNo").equals(r.get("cardid"))) {
                a.put("isnotice", r.num("isnotice"));
                found = true;
            }
        }
        if (!found) throw new Refuse("未找到该银行卡");
        return envelope(StubServer.OK, r.num("isnotice") == 1 ? "已开启还款提醒" : "已关闭还款提醒");
    }

    /** The user's repayments, newest first, of one card or of all, paged. */
    private JSONObject repays(Req r, String cardnumber) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rec : db.where("repays", "userid", r.user.get("userid"))) {
            JSONObject a = db.find("assets", "assetid", rec.get("assetid"));
            if (cardnumber != null && !a.getString("bankNo").equals(cardnumber)) continue;
            JSONObject b = new JSONObject(true);
            b.put("busiName", a.getString("bankName") + "还款");
            b.put("bankNo", a.getString("bankNo").substring(a.getString("bankNo").length() - 4));
            b.put("transStatus", rec.getString("transStatus"));
            b.put("transTime", rec.getString("transTime"));
            b.put("bankLogo", logo(a));
            b.put("transAmt", rec.getString("amount"));
            b.put("transNo", rec.getString("transNo"));
            list.add(b);
        }
        list.sort((x, y) -> y.getString("transTime").compareTo(x.getString("transTime")));
        return ok("成功", r.page(list));
    }

    /** The user's (first) asset and default claim address, for the claim form. */
    private JSONObject assetInfo(Req r) {
        JSONObject d = new JSONObject(true);
        List<JSONObject> assets = db.assetsOf(r.user);
        if (!assets.isEmpty()) {
            JSONObject a = assets.get(0), info = new JSONObject(true);
            info.put("assetid", a.getString("assetid"));
            info.put("username", a.getString("userName"));
            info.put("carbrand", a.getString("carbrand"));
            info.put("carname", a.getString("carname"));
            info.put("phone", a.getString("phone"));
            d.put("assetInfo", info);
        }
        for (JSONObject addr : db.where("addresses", "userid", r.user.get("userid"))) {
            if (addr.getIntValue("isdefault") == 1) d.put("defaultaddress", addr);
        }
        return ok("成功", d);
    }

    private JSONObject claims(Req r) {
        List<JSONObject> list = db.where("claims", "userid", r.user.get("userid"));
        list.sort((x, y) -> y.getIntValue("id") - x.getIntValue("id"));
        return ok("成功", list);
    }

    /** claimrecord = {"userid","assetid","phone","username","claimmoney","addrid"}; the user's own asset and address. */
    private JSONObject addClaim(Req r) {
        JSONObject in = r.obj("claimrecord");
        JSONObject asset = ownAsset(r, in.getIntValue("assetid"));
        if (asset == null) throw new Refuse("未找到您的车贷信息");
        JSONObject addr = db.find("addresses", "id", in.getIntValue("addrid"));
        if (addr == null || addr.getIntValue("userid") != r.user.getIntValue("userid")) throw new Refuse("请选择收件地址");
        double money;
        try {
            money = Double.parseDouble(in.getString("claimmoney"));
        } catch (RuntimeException e) {
            money = 0;
        }
        if (money <= 0) throw new Refuse("请输入正确的理赔金额");
        JSONObject c = new JSONObject(true);
        int id = db.nextId("claims", "id");
        c.put("id", id);
        c.put("userid", r.user.getIntValue("userid"));
        c.put("username", empty(in.getString("username")) ? asset.getString("userName") : in.getString("username"));
        c.put("assetid", asset.getIntValue("assetid"));
        c.put("addrid", addr.getIntValue("id"));
        c.put("claimcode", "LP" + Store.now("yyyyMM") + String.format("%04d", id));
        c.put("claimmoney", money);
        c.put("status", 0);
        c.put("applytime", Store.now("yyyy-MM-dd HH:mm:ss"));
        c.put("ctime", c.getString("applytime"));
        db.rows("claims").add(c);
        return envelope(StubServer.OK, "理赔申请已提交，请等待审核");
    }

    private JSONObject addresses(Req r) {
        List<JSONObject> list = db.where("addresses", "userid", r.user.get("userid"));
        list.sort((x, y) -> y.getIntValue("isdefault") - x.getIntValue("isdefault"));
        return ok("成功", list);
    }

    /** addressbook = ClaimsAddressBean JSON; one default per user, and the first address is the default. */
    private JSONObject saveAddress(Req r, boolean update) {
        JSONObject in = r.obj("addressbook");
        for (String k : new String[]{"recipients", "phone", "areacode", "areaname", "detailaddr"}) {
            if (empty(in.getString(k))) throw new Refuse("请填写完整的地址信息（" + k + "）");
        }
        List<JSONObject> mine = db.where("addresses", "userid", r.user.get("userid"));
        JSONObject addr;
        if (update) {
            addr = db.find("addresses", "id", in.getIntValue("id"));
            if (addr == null || !mine.contains(addr)) throw new Refuse("地址不存在");
        } else {
            addr = new JSONObject(true);
            addr.put("id", db.nextId("addresses", "id"));
            addr.put("userid", r.user.getIntValue("userid"));
            addr.put("ctime", System.currentTimeMillis());
            db.rows("addresses").add(addr);
        }
        for (String k : new String[]{"recipients", "phone", "areacode", "areaname", "detailaddr"}) addr.put(k, in.getString(k));
        int isdefault = mine.isEmpty() ? 1 : in.getIntValue("isdefault");
        if (isdefault == 1) {
            for (JSONObject other : mine) other.put("isdefault", 0);
        }
        addr.put("isdefault", isdefault);
        return envelope(StubServer.OK, update ? "地址已修改" : "地址已添加");
    }

    private JSONObject deleteAddress(Req r) {
        JSONObject addr = db.find("addresses", "id", r.num("id"));
        if (addr == null || addr.getIntValue("userid") != r.user.getIntValue("userid")) throw new Refuse("地址不存在");
        db.rows("addresses").remove(addr);
        return envelope(StubServer.OK, "地址已删除");
    }

    private JSONObject ownAsset(Req r, int assetid) {
        for (JSONObject a : db.assetsOf(r.user)) {
            if (a.getIntValue("assetid") == assetid) return a;
        }
        return null;
    }

    /** WaitRepayBean; repaymentdate = the next repayment day from today. */
    private static JSONObject card(JSONObject a) {
        JSONObject b = new JSONObject(true);
        for (String k : new String[]{"assetid", "bankName", "bankShortName", "bankNo", "userName", "isnotice", "repayday"}) b.put(k, a.get(k));
        b.put("bankLogo", logo(a));
        Calendar c = Calendar.getInstance();
        int day = a.getIntValue("repayday");
        if (c.get(Calendar.DAY_OF_MONTH) > day) c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        b.put("repaymentdate", String.format("%tF", c));
        return b;
    }

    private static String logo(JSONObject a) {
        return "{base}/img/bank_" + a.getString("bankShortName") + ".png";
    }
}
