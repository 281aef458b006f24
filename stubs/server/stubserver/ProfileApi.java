// Part of the server stand-in: the mine tab, profiles, verification, teams, needs, notices by code and earnings.
package stubserver;

import java.util.*;

final class ProfileApi {
    private static final String API = WorkApi.API;

    /** The profile keys the two profile screens post and Notice/myInfo serves back: texts, photos, those served when set. */
    private static final String[] TEXT = {"nickname", "sex", "height", "weight", "shoesize", "chest", "waist", "hipline", "address"},
            PHOTOS = {"zhengphoto", "cephoto", "idphoto"},
            SET = {"video", "workwill", "nature", "wages", "birthday", "city", "tag", "college", "major", "education", "experience", "myself"};

    static void register(StubServer s) {
        Store st = s.store();
        s.route(API + "Index/personal", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", name(u));
            m.put("is_check", (int) num(u.get("is_check")));
            m.put("head_pic", str(u.get("head_pic")));
            Map<String, Object> t = ledTeam(st, u);
            m.put("tuan", t != null && num(t.get("shenhe")) == 1 || num(u.get("tuan_id")) > 0 ? 1 : 0);
            return Reply.ok(m);
        });
        s.route(API + "Index/saveHeadPic", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            if (str(r.param("head_pic")).trim().isEmpty()) return Reply.fail("请上传头像");
            u.put("head_pic", r.param("head_pic").trim());
            return Reply.ok(u.get("head_pic"), "头像已保存");
        });
        s.route(API + "Notice/myInfo", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", String.valueOf(u.get("id")));
            for (String k : TEXT) m.put(k, str(u.get(k)));
            for (String k : PHOTOS) m.put(k, abs(u.get(k)));
            for (String k : SET) if (!str(u.get(k)).isEmpty()) m.put(k, u.get(k));
            List<Object> img = new ArrayList<>();
            for (String p : str(u.get("files")).split(",")) if (!p.trim().isEmpty()) img.add(Map.of("img_url", abs(p.trim())));
            m.put("img", img);
            m.put("is_check", String.valueOf((int) num(u.get("is_check"))));
            return Reply.ok(m, "操作成功");
        });
        s.route(API + "Notice/personInfo", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            if (num(u.get("is_check")) == 1) return Reply.fail("信息审核中，请耐心等候");
            if (num(u.get("is_check")) == 2) return Reply.fail("您已通过审核，如有疑问请联系客服");
            for (String[] keys : new String[][]{TEXT, PHOTOS, SET, {"files"}})
                for (String k : keys) if (r.param(k) != null) u.put(k, r.param(k));
            u.put("is_check", 1);
            return Reply.ok(str(u.get("video")).isEmpty() ? null : u.get("video"), "提交成功，请等待审核");
        });
        s.route(API + "Index/getTalkVideo", r -> {
            Upload f = r.files.containsKey("img_url") ? r.files.get("img_url") : r.files.values().stream().findFirst().orElse(null);
            return f == null || f.data.length == 0 ? Reply.fail("请选择视频") : Reply.ok(st.saveUpload(f), "上传成功");
        });
        s.route(API + "Index/getAreaInfo", r -> Reply.ok(st.data.getOrDefault("areas", List.of())));
        s.route(API + "UserInfo/getTag", r -> Reply.ok(st.data.getOrDefault("tags", Map.of("a", List.of(), "b", List.of()))));
        s.route(API + "UserInfo/getWorkName", r -> Reply.ok(st.data.getOrDefault("work_names", List.of())));
        s.route(API + "Index/approve", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            for (String k : new String[]{"name", "idnumber", "zhengphoto", "cephoto"})
                if (str(r.param(k)).trim().isEmpty()) return Reply.fail("请完善认证信息");
            if (!r.param("idnumber").trim().matches("\\d{17}[\\dXx]|\\d{15}")) return Reply.fail("身份证号格式不正确");
            if (num(u.get("is_check")) == 2) return Reply.fail("您已通过认证");
            u.put("realname", r.param("name").trim());
            u.put("idnumber", r.param("idnumber").trim());
            u.put("zhengphoto", r.param("zhengphoto"));
            u.put("cephoto", r.param("cephoto"));
            u.put("is_check", 1);
            return Reply.ok(null, "提交成功，请等待审核");
        });
        s.route(API + "Notice/createTuana", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            Map<String, Object> t = ledTeam(st, u), m = new LinkedHashMap<>();
            Map<String, Object> joined = st.find("teams", "id", (int) num(u.get("tuan_id")));
            m.put("status", t != null ? (num(t.get("shenhe")) == 1 ? 1 : 0) : joined != null ? -1 : 0);
            m.put("tuanid", t != null ? t.get("id") : joined != null ? joined.get("id") : 0);
            m.put("shenhe", t != null ? t.get("shenhe") : 0);
            return Reply.ok(m);
        });
        Endpoint show = r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            Map<String, Object> t = u == null ? null : team(st, u);
            if (t == null) return Reply.fail("您还没有加入团队");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tuanname", t.get("tuanname"));
            m.put("tuannum", str(t.get("tuannum")));
            m.put("tuantese", t.get("tuantese"));
            m.put("tuanuid", String.valueOf(t.get("uid")));
            m.put("tuanphoto", abs(t.get("tuanphoto")));
            return Reply.ok(m);
        };
        s.route(API + "Notice/showTuana", show);
        s.route(API + "Notice/showTuan", show);
        s.route(API + "Notice/exitTuandui", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            if (num(u.get("tuan_id")) > 0) {
                u.put("tuan_id", 0);
                return Reply.ok(Map.of("tuan_id", 0), "已退出团队");
            }
            return Reply.fail(ledTeam(st, u) != null ? "团队长不能退出团队" : "您还没有加入团队");
        });
        s.route(API + "Notice/createTuan", r -> {
            Map<String, Object> u = user(st, r.param("userId"));
            if (u == null) return Reply.fail("用户不存在");
            for (String k : new String[]{"tuanName", "tuanNum", "tuantese", "tuanPhoto"})
                if (str(r.param(k)).trim().isEmpty()) return Reply.fail("请完善团队信息");
            if (num(r.param("tuanNum")) < 3) return Reply.fail("输入的团队人数需大于等于3");
            Map<String, Object> t = ledTeam(st, u);
            if (t != null && num(t.get("shenhe")) == 3) return Reply.fail("您的团队资料正在审核...");
            if (t != null && num(t.get("shenhe")) == 1) return Reply.fail("您已经是团队长");
            if (t == null) t = st.insert("teams", new LinkedHashMap<>(Map.of("uid", u.get("id"))));
            t.put("tuanname", r.param("tuanName").trim());
            t.put("tuannum", (int) num(r.param("tuanNum")));
            t.put("tuantese", r.param("tuantese").trim());
            t.put("tuanphoto", r.param("tuanPhoto").trim());
            t.put("shenhe", 3);
            t.put("add_time", Store.now());
            return Reply.ok(Map.of("status", t.get("id")), "提交成功，请等待审核");
        });
        s.route(API + "Notice/myTuan", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            Map<String, Object> t = ledTeam(st, u);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> m : st.table("users"))
                if (String.valueOf(u.get("id")).equals(str(m.get("tid"))) || t != null && num(m.get("tuan_id")) == num(t.get("id")))
                    l.add(Map.of("userid", m.get("id"), "name", name(m), "phone", str(m.get("mobile"))));
            return Reply.ok(l);
        });
        s.route(API + "Notice/myNeed", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            if (str(r.param("need")).trim().isEmpty()) return Reply.fail("请填写您的需求");
            st.insert("needs", new LinkedHashMap<>(Map.of("user_id", u.get("id"), "need", r.param("need").trim(), "add_time", Store.now())));
            return Reply.ok(null, "提交成功，我们会尽快与您联系");
        });
        s.route(API + "Index/getActByCode", r -> {
            String code = str(r.param("code")).trim();
            if (code.isEmpty()) return Reply.fail("授权码不能为空");
            Map<String, Object> u = st.find("users", "code", code);
            if (u == null) return Reply.fail("授权码无效");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> n : st.where("notices", "user_id", u.get("id"))) l.add(0, NoticeApi.view(st, n, 0));
            return Reply.ok(l);
        });
        s.route(API + "Notice/show_sales_info", r -> {
            Map<String, Object> u = user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : st.where("applies", "user_id", u.get("id"))) {
                Map<String, Object> n = st.find("notices", "id", a.get("act_id"));
                if (n != null && num(a.get("status")) == 1 && num(a.get("pay")) == 1)
                    l.add(0, Map.of("sales_revenue", MoneyApi.fmt(num(n.get("price"))), "act_name", NoticeApi.title(n), "add_time", str(n.get("start_time"))));
            }
            return Reply.ok(l);
        });
    }

    static Map<String, Object> user(Store st, String id) {
        return id == null ? null : st.find("users", "id", id.trim());
    }

    static String name(Map<String, Object> u) {
        return str(u.get("nickname")).isEmpty() ? str(u.get("mobile")) : str(u.get("nickname"));
    }

    /** The team the user applied to lead (any review state), or null. */
    static Map<String, Object> ledTeam(Store st, Map<String, Object> u) {
        return u == null ? null : st.find("teams", "uid", u.get("id"));
    }

    /** The team the user leads or has joined. */
    private static Map<String, Object> team(Store st, Map<String, Object> u) {
        Map<String, Object> t = ledTeam(st, u);
        return t != null ? t : st.find("teams", "id", (int) num(u.get("tuan_id")));
    }

    static double num(Object o) {
        try {
            return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** Paths the screens load as they are get the host in front. */
    static String abs(Object path) {
        String p = str(path);
        return p.startsWith("/") ? URL_HOST + p : p;
    }

    private static final String URL_HOST = "http://api.example";
}
