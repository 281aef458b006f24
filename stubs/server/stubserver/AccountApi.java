// Part of the server stand-in: accounts (SMS codes, sign-up, login, password reset) and the start-up checks.
package stubserver;

import java.util.*;

public final class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store st = s.store();
        s.route("/index.php/Api/Index/login", r -> {
            Map<String, Object> u = st.find("users", "mobile", r.param("username"));
            if (u == null) return Reply.fail("该手机号未注册");
            if (!String.valueOf(u.get("password")).equals(r.param("password"))) return Reply.fail("密码错误");
            return Reply.ok(login(u), "登录成功！");
        });
        s.route("/index.php/Api/Index/sendCode", r -> {
            if (!mobile(r.param("mobile"))) return Reply.fail("请输入正确的手机号");
            if (st.find("users", "mobile", r.param("mobile")) != null) return Reply.fail("该手机号已注册");
            return sendCode(st, r.param("mobile"));
        });
        s.route("/index.php/Api/Index/sendCode_q", r ->
                mobile(r.param("mobile")) ? sendCode(st, r.param("mobile")) : Reply.fail("请输入正确的手机号"));
        s.route("/index.php/Api/Index/quickLogin", r -> {
            String mobile = r.param("mobile");
            int lever = r.intParam("lever", 0);
            if (!mobile(mobile)) return Reply.fail("请输入正确的手机号");
            Map<String, Object> u = st.find("users", "mobile", mobile);
            if (u == null && lever != 1 && lever != 2) return Reply.fail("请选择身份");
            if (!useCode(st, mobile, r.param("code"))) return Reply.fail("验证码错误");
            return Reply.ok(login(u != null ? u : newUser(st, mobile, "", lever)), "登录成功！");
        });
        s.route("/index.php/Api/Index/regType", r -> {
            String mobile = r.param("mobile"), pass = r.param("password");
            int lever = r.intParam("lever", 0);
            if (!mobile(mobile)) return Reply.fail("手机号格式不正确");
            if (st.find("users", "mobile", mobile) != null) return Reply.fail("该手机号已注册");
            if (blank(pass)) return Reply.fail("密码不能为空");
            if (r.param("repassword") != null && !pass.equals(r.param("repassword"))) return Reply.fail("两次输入的密码不一致");
            if (lever != 1 && lever != 2) return Reply.fail("请选择身份");
            if (!useCode(st, mobile, r.param("code"))) return Reply.fail("验证码错误");
            Map<String, Object> u = newUser(st, mobile, pass, lever);
            return Reply.ok(idAndLever(u), "注册成功");
        });
        s.route("/index.php/Api/Index/resetPassWord", r -> {
            Map<String, Object> u = st.find("users", "mobile", r.param("mobile"));
            if (u == null) return Reply.fail("该手机号未注册");
            if (blank(r.param("password"))) return Reply.fail("密码不能为空");
            if (!useCode(st, r.param("mobile"), r.param("code"))) return Reply.fail("验证码错误");
            u.put("password", r.param("password"));
            return Reply.ok(idAndLever(u), "密码修改成功");
        });
        s.route("/index.php/Api/Appinfo/versions", r -> {
            Map<String, Object> v = map(st.data.get("app_version")), versions = new LinkedHashMap<>();
            if (v == null) return Reply.fail("暂无版本信息");
            versions.put("id", v.get("id"));
            versions.put("describe", v.get("describe"));
            Map<String, Object> out = new LinkedHashMap<>(v);
            out.put("versions", versions);
            return Reply.ok(out);
        });
        s.route("/index.php/Api/Redpacket/getRedpacket", r -> {
            for (Map<String, Object> p : st.where("redpackets", "user_id", r.intParam("user_id", 0))) {
                if (!"1".equals(String.valueOf(p.get("status")))) {
                    p.put("status", 1);
                    return Reply.ok((int) Double.parseDouble(String.valueOf(p.get("money"))), "恭喜获得红包");
                }
            }
            return Reply.fail("暂无红包");
        });
        s.route("/index.php/Api/Notice/getBanner", r -> {
            Map<String, Object> b = map(st.data.get("ad_banner"));
            return b == null || b.isEmpty() ? Reply.fail("暂无广告") : Reply.ok(b);
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean mobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** The user named by the request's user_id, or null. */
    static Map<String, Object> user(Store st, Req r) {
        return st.find("users", "id", r.intParam("user_id", 0));
    }

    /** A user as the lists read it (UserParser, ModelParser, SearchBean): profile keys, user_id and p_url (first photo). */
    static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        m.remove("password");
        m.remove("money");
        m.put("user_id", u.get("id"));
        String files = String.valueOf(u.getOrDefault("files", ""));
        m.put("p_url", blank(files) || "null".equals(files) ? u.get("head_pic") : files.split(",")[0]);
        return m;
    }

    private static Map<String, Object> sendCode(Store st, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("mobile", mobile);
        row.put("code", code);
        row.put("add_time", Store.now());
        st.insert("codes", row);
        // Only printed to the console; the real server sends the code to the phone by SMS.
        System.out.println("[stubserver] SMS " + mobile + " code " + code);
        return Reply.ok(Collections.singletonMap("mobile", mobile), "验证码已发送");
    }

    /** The newest code sent to the mobile must match; a matched code is used up. */
    private static boolean useCode(Store st, String mobile, String code) {
        List<Map<String, Object>> sent = st.where("codes", "mobile", mobile);
        if (sent.isEmpty() || code == null || !code.trim().equals(sent.get(sent.size() - 1).get("code"))) return false;
        st.table("codes").removeAll(sent);
        return true;
    }

    public static Map<String, Object> newUser(Store st, String mobile, String pass, int lever) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mobile", mobile);
        u.put("password", pass);
        u.put("lever", lever);
        u.put("rose", lever);
        u.put("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
        u.put("head_pic", "");
        u.put("sex", 0);
        u.put("money", 0.0);
        u.put("tuan_id", 0);
        u.put("is_check", 0);
        u.put("yajin", 0);
        u.put("add_time", Store.now());
        u = st.insert("users", u);
        u.put("code", String.valueOf(100000 + (int) u.get("id")));
        return u;
    }

    private static Map<String, Object> idAndLever(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.get("id"));
        m.put("lever", u.get("lever"));
        return m;
    }

    private static Map<String, Object> login(Map<String, Object> u) {
        Map<String, Object> m = idAndLever(u);
        for (String k : new String[]{"rose", "tuan_id", "nickname", "head_pic", "mobile"}) m.put(k, u.get(k));
        return m;
    }
}
