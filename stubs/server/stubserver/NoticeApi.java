// Part of the server stand-in: the home page, notices as employers published them, applications and talents.
package stubserver;

import java.util.*;

final class NoticeApi {
    static void register(StubServer s) {
        Store st = s.store();
        s.route("/index.php/Api/Index/getIndex", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("flash", st.data.getOrDefault("banners", List.of()));
            out.put("talent", first(talents(st, null), 6));
            out.put("act", first(views(st, newest(st.table("notices")), 0), 10));
            return Reply.ok(out);
        });
        s.route("/index.php/Api/Index/getActs", r -> {
            int c = Math.max(1, r.intParam("c", 15)), p = Math.max(1, r.intParam("p", 1));
            List<Map<String, Object>> all = newest(st.table("notices"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("totalP", (all.size() + c - 1) / c);
            out.put("act", views(st, all.subList(Math.min(all.size(), (p - 1) * c), Math.min(all.size(), p * c)), 0));
            return Reply.ok(out);
        });
        s.route("/index.php/Api/Index/getActInfo", r -> {
            Map<String, Object> n = st.find("notices", "id", r.intParam("id", 0)), u = AccountApi.user(st, r);
            if (n == null) return Reply.fail("通告不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("act", view(st, n, r.intParam("user_id", 0)));
            List<Map<String, Object>> member = new ArrayList<>();
            for (Map<String, Object> a : st.where("applies", "act_id", n.get("id"))) {
                Map<String, Object> m = st.find("users", "id", a.get("user_id"));
                if (m != null) member.add(AccountApi.person(m));
            }
            out.put("member", member);
            out.put("is_check", u == null ? 0 : u.getOrDefault("is_check", 0));
            out.put("status", u != null && Double.parseDouble(String.valueOf(u.getOrDefault("yajin", 0))) > 0 ? 1 : 0);
            return Reply.ok(out);
        });
        s.route("/index.php/Api/Notice/enroll", r -> {
            Map<String, Object> u = AccountApi.user(st, r), n = st.find("notices", "id", r.intParam("act_id", 0));
            if (u == null) return Reply.fail("请先登录");
            if (n == null) return Reply.fail("通告不存在");
            if (!"1".equals(String.valueOf(u.get("lever")))) return Reply.fail("只有艺人可以报名");
            if (applied(st, n, u.get("id"))) return Reply.fail("您已报名");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("act_id", n.get("id"));
            a.put("user_id", u.get("id"));
            a.put("status", 0);
            a.put("add_time", Store.now());
            a = st.insert("applies", a);
            CircleApi.message(st, n.get("user_id"), "新的报名", u.get("nickname") + " 报名了您的通告《" + title(n) + "》");
            return Reply.ok(a.get("id"), "报名成功");
        });
        s.route("/index.php/Api/Notice/selectModel", r -> Reply.ok(talents(st, r.param("name"))));
        // the talent list of ModelListActivity (RequestParameterFactory.loadModel): filters, then page p of c rows
        s.route("/index.php/Api/Index/getModels", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : talents(st, r.param("keyword"))) {
                if (r.intParam("sex", 0) > 0 && !String.valueOf(r.intParam("sex", 0)).equals(String.valueOf(m.get("sex")))) continue;
                if (fits(m.get("address"), r.param("country")) && fits(m.get("address"), r.param("city")) && fits(m.get("height"), r.param("height"))
                        && fits(m.get("weight"), r.param("weight")) && fits(m.get("shoesize"), r.param("shoesize"))) out.add(m);
            }
            int c = Math.max(1, r.intParam("c", 15)), p = Math.max(1, r.intParam("p", 1));
            return Reply.ok(out.subList(Math.min(out.size(), (p - 1) * c), Math.min(out.size(), p * c)));
        });
        s.route("/index.php/Api/Notice/share", r -> {
            Map<String, Object> u = AccountApi.user(st, r), out = new LinkedHashMap<>();
            if (u == null) return Reply.fail("用户不存在");
            out.put("head_pic", "http://api.example" + u.get("head_pic"));
            out.put("title", u.get("nickname") + "的个人主页");
            out.put("content", String.valueOf(u.getOrDefault("myself", u.get("nickname"))));
            out.put("url", "http://app.example/index.php/Mobile/Index/modelDetail/device/1/id/" + u.get("id") + ".html");
            return Reply.ok(out);
        });
        s.route("/index.php/Api/Notice/jobm", r -> Reply.ok(appliedTo(st, r.intParam("user_id", 0), r.intParam("flag", 0))));
        s.route("/index.php/Api/Index/getRuningAct", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> n : newest(st.where("notices", "user_id", r.intParam("user_id", 0))))
                if (!"2".equals(String.valueOf(n.get("status")))) mine.add(n);
            return Reply.ok(views(st, mine, r.intParam("user_id", 0)));
        });
    }

    /** A notice as NoticeParser and NoticeDetailActivity read it, for the viewer user_id. */
    static Map<String, Object> view(Store st, Map<String, Object> n, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>(n), owner = st.find("users", "id", n.get("user_id"));
        m.put("activity", title(n));
        m.putIfAbsent("huoress", n.get("address"));
        m.putIfAbsent("is_show", n.getOrDefault("status", 1));
        m.putIfAbsent("from", 0);
        m.putIfAbsent("is_group", 0);
        m.putIfAbsent("is_dress", 0);
        m.put("username", owner == null ? "" : owner.get("nickname"));
        m.put("head_pic", owner == null ? "" : owner.get("head_pic"));
        m.putIfAbsent("photo", m.get("head_pic"));
        if ("1".equals(String.valueOf(m.get("is_dress"))))
            m.put("dress_url", "http://app.example/index.php/Mobile/Index/dressDetail/id/" + m.get("dress_id") + ".html");
        boolean leader = false;
        for (Map<String, Object> t : st.where("teams", "uid", viewer)) leader |= "1".equals(String.valueOf(t.get("shenhe")));
        m.put("istm", "1".equals(String.valueOf(m.get("is_group"))) && !leader ? "N" : "Y");
        m.put("is_apply", applied(st, n, viewer) ? 1 : 0);
        return m;
    }

    static String title(Map<String, Object> n) {
        return String.valueOf(n.getOrDefault("activity", n.get("title")));
    }

    private static boolean applied(Store st, Map<String, Object> n, Object uid) {
        for (Map<String, Object> a : st.where("applies", "act_id", n.get("id"))) if (String.valueOf(a.get("user_id")).equals(String.valueOf(uid))) return true;
        return false;
    }

    /** The notices the user applied to (flag 1: only where hired), newest first, as the user sees them. */
    static List<Map<String, Object>> appliedTo(Store st, int uid, int flag) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : newest(st.where("applies", "user_id", uid))) {
            Map<String, Object> n = st.find("notices", "id", a.get("act_id"));
            if (n != null && (flag == 0 || "1".equals(String.valueOf(a.get("status"))))) out.add(view(st, n, uid));
        }
        return out;
    }

    static List<Map<String, Object>> views(Store st, List<Map<String, Object>> ns, int viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : ns) out.add(view(st, n, viewer));
        return out;
    }

    /** Talents (lever 1), newest first, whose nickname contains the name (any when blank). */
    private static List<Map<String, Object>> talents(Store st, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : newest(st.where("users", "lever", 1)))
            if (AccountApi.blank(name) || String.valueOf(u.get("nickname")).contains(name.trim())) out.add(AccountApi.person(u));
        return out;
    }

    /** A filter fits when blank, "0" or "不限", a range "a-b" holding the number, or text the value contains. */
    private static boolean fits(Object value, String filter) {
        if (AccountApi.blank(filter) || filter.equals("0") || filter.equals("不限")) return true;
        String v = String.valueOf(value);
        String[] range = filter.replaceAll("[^0-9.\\-]", "").split("-");
        try {
            if (range.length == 2) return Double.parseDouble(v) >= Double.parseDouble(range[0]) && Double.parseDouble(v) <= Double.parseDouble(range[1]);
        } catch (NumberFormatException e) {
            return false;
        }
        return v.contains(filter);
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> l = new ArrayList<>(rows);
        Collections.reverse(l);
        return l;
    }

    private static <T> List<T> first(List<T> l, int n) {
        return l.subList(0, Math.min(n, l.size()));
    }
}
