/*
 * Stand-in for the app's backend: accounts, verification codes, profile, coupons, feedback and
 * location records.
 */
package com.lantelin.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lantelin.stub.server.StubServer.Refuse;
import com.lantelin.stub.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lantelin.stub.server.StubServer.envelope;
import static com.lantelin.stub.server.StubServer.md5;
import static com.lantelin.stub.server.StubServer.ok;

final class AccountEndpoints {

    static final String LOGIN = "/oauth2/access_token";

    private final StubServer server;
    private final Store db;

    AccountEndpoints(StubServer server) {
        this.server = server;
        this.db = server.store;
        server.route(LOGIN, false, this::login);
        server.route("/mobile/sendvalidatecode.json", false, this::sendCode);
        server.route("/mobile/verification.json", false, this::checkCode);
        server.route("/mobile/registeruser.json", false, this::register);
        server.route("/mobile/resetpwd.json", false, this::resetPwd);
        server.route("/mobile/updatepwd.json", true, this::changePwd);
        server.route("/mobile/getuserinfo.json", true, this::userInfo);
        server.route("/mobile/updateuserinfo.json", true, this::updateUser);
        server.route("/mobile/getavaliablereward.json", true, r -> coupons(r, true));
        server.route("/mobile/getunavaliablereward.json", true, r -> coupons(r, false));
        server.route("/mobile/sharereward.json", false, this::shareReward);
        server.route("/mobile/feedback.json", false, this::feedback);
        server.route("/mobile/insertgpsrecod.json", false, this::gps);
    }

    /** OAuth2 password grant: client values from the settings, password as md5. */
    private JSONObject login(Req r) {
        for (String k : new String[]{"client_id", "client_secret", "grant_type"}) {
            if (!server.setting(k).equals(r.get(k))) throw new Refuse(StubServer.BAD_SIGN, "客户端认证失败");
        }
        JSONObject user = db.find("users", "phone", r.get("username"));
        if (user == null || !user.getString("pwd").equalsIgnoreCase(String.valueOf(r.get("password")))) {
            throw new Refuse(StubServer.BAD_LOGIN, "账号或密码错误");
        }
        int seconds = Integer.parseInt(server.setting("token_seconds"));
        JSONObject t = envelope(StubServer.OK, "登录成功");
        t.put("access_token", db.issueToken(user, seconds));
        t.put("token_type", "bearer");
        t.put("expires_in", seconds);
        t.put("userid", user.getString("userid"));
        return t;
    }

    /** invoketype: 1 register, 2 forgot password, 3 loan apply, 5 used-car booking; codetype 1 = voice. */
    private JSONObject sendCode(Req r) {
        String phone = r.need("userphone");
        int purpose = r.num("invoketype");
        boolean known = db.find("users", "phone", phone) != null;
        if (purpose == 1 && known) throw new Refuse("该手机号已注册");
        if (purpose == 2 && !known) throw new Refuse("该手机号尚未注册");
        boolean voice = r.num("codetype") == 1;
        // the SMS / voice gateway's stand-in: one log line
        System.out.println((voice ? "VOICE" : "SMS") + " to " + phone + " purpose " + purpose + " code " + db.newCode(phone, purpose));
        return envelope(StubServer.OK, voice ? "语音验证码已发出，请注意接听来电" : "验证码已发送，请注意查收");
    }

    /** Forgot password, step 1: the code unlocks resetpwd for this phone. */
    private JSONObject checkCode(Req r) {
        String phone = r.need("phone");
        db.useCode(phone, r.num("invoketype"), r.need("code"));
        db.resetAllowed.add(phone);
        return envelope(StubServer.OK, "验证成功");
    }

    private JSONObject register(Req r) {
        JSONObject d = r.obj("data");
        String phone = d.getString("userphone"), pwd = d.getString("userpwd");
        if (empty(phone) || empty(pwd)) throw new Refuse("手机号和密码不能为空");
        if (db.find("users", "phone", phone) != null) throw new Refuse("该手机号已注册");
        db.useCode(phone, 1, d.getString("validcode"));
        JSONObject user = new JSONObject(true);
        int userid = db.nextId("users", "userid");
        user.put("userid", userid);
        user.put("phone", phone);
        user.put("pwd", md5(pwd));
        user.put("profile", new JSONObject(true));
        db.rows("users").add(user);

        JSONObject promo = db.data.getJSONObject("promotion");
        int amt = promo.getIntValue("amt");
        if (amt > 0) db.grantCoupon(userid, amt, 2, promo.getString("couponname"), promo.getIntValue("coupondays"));
        JSONObject out = new JSONObject(true);
        out.put("userid", userid);
        out.put("issendreward", amt > 0 ? "y" : "n");
        out.put("amt", amt);
        for (String k : new String[]{"isshare", "activeid", "sharetitle", "sharedesc", "shareurl"}) out.put(k, promo.get(k));
        return ok("注册成功", out);
    }

    private JSONObject resetPwd(Req r) {
        String phone = r.need("userphone");
        JSONObject user = db.find("users", "phone", phone);
        if (user == null || !db.resetAllowed.remove(phone)) throw new Refuse("请先验证手机号");
        user.put("pwd", md5(r.need("userpwd")));
        return envelope(StubServer.OK, "密码重置成功，请重新登录");
    }

    private JSONObject changePwd(Req r) {
        if (!r.user.getString("pwd").equalsIgnoreCase(md5(r.need("oldpwd")))) throw new Refuse("原密码错误");
        r.user.put("pwd", md5(r.need("userpwd")));
        return envelope(StubServer.OK, "密码修改成功");
    }

    /** The token's user; the userid parameter is not needed (MineInfoFragment sends none). */
    private JSONObject userInfo(Req r) {
        JSONObject bean = new JSONObject(true);
        bean.put("userid", r.user.getIntValue("userid"));
        bean.putAll(r.user.getJSONObject("profile"));
        return ok("成功", bean);
    }

    private JSONObject updateUser(Req r) {
        JSONObject profile = r.obj("userinfo");
        profile.remove("userid");
        r.user.put("profile", profile);
        return envelope(StubServer.OK, "资料保存成功");
    }

    /** Usable coupons (status 0) or used and expired ones (2, 3), newest first. */
    private JSONObject coupons(Req r, boolean usable) {
        String[] names = {"可使用", "", "已使用", "已过期"};
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : db.where("coupons", "userid", r.user.get("userid"))) {
            int status = Store.couponStatus(c);
            if ((status == 0) != usable) continue;
            JSONObject out = new JSONObject(true);
            out.putAll(c);
            out.put("rewardstatus", status);
            out.put("rewardstatusname", names[status]);
            list.add(out);
        }
        Collections.reverse(list);
        return ok("成功", list);
    }

    /** json = {"userid","phone","activeid"}; the share reward of the registration promotion, once per user. */
    private JSONObject shareReward(Req r) {
        JSONObject j = r.obj("json");
        JSONObject user = r.user != null ? r.user : db.find("users", "userid", j.getString("userid"));
        if (user == null) user = db.find("users", "phone", j.getString("phone"));
        if (user == null) throw new Refuse("用户不存在");
        JSONObject promo = db.data.getJSONObject("promotion");
        if (promo.getIntValue("activeid") != j.getIntValue("activeid")) throw new Refuse("活动不存在");
        if (user.getBooleanValue("shared" + promo.get("activeid"))) throw new Refuse("您已领取过分享奖励");
        user.put("shared" + promo.get("activeid"), true);
        db.grantCoupon(user.getIntValue("userid"), promo.getIntValue("shareamt"), 3, "分享奖励券", promo.getIntValue("coupondays"));
        return envelope(StubServer.OK, "分享成功，" + promo.getIntValue("shareamt") + "元还款券已发放");
    }

    private JSONObject feedback(Req r) {
        JSONObject row = new JSONObject(true);
        row.put("userid", r.user != null ? r.user.getIntValue("userid") : r.num("userid"));
        row.put("suggestion", r.need("suggestion"));
        row.put("time", Store.now("yyyy-MM-dd HH:mm:ss"));
        db.rows("feedback").add(row);
        return envelope(StubServer.OK, "感谢您的反馈");
    }

    /** info = [{"latitude","longitude","time"}, ...], kept per device (head.clientKey). */
    private JSONObject gps(Req r) {
        JSONArray points;
        try {
            points = JSON.parseArray(r.need("info"));
        } catch (RuntimeException e) {
            throw new Refuse("参数格式错误 info");
        }
        for (int i = 0; i < points.size(); i++) {
            JSONObject p = points.getJSONObject(i);
            p.put("clientKey", r.head.getString("clientKey"));
            if (r.user != null) p.put("userid", r.user.getIntValue("userid"));
            db.rows("gps").add(p);
        }
        return envelope(StubServer.OK, "已记录" + points.size() + "条位置");
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
