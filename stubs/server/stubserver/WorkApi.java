// Part of the server stand-in: publishing notices and jobs, applicants, orders and reviews.
package stubserver;

import com.google.gson.Gson;

import java.util.*;

final class WorkApi {
    static final String API = "/index.php/Api/";

    static void register(StubServer s) {
        Store st = s.store();
        s.route(API + "Index/getThreeFlash", r -> Reply.ok(st.data.getOrDefault("three_flash", List.of())));
        s.route(API + "Index/getClothing", r -> Reply.ok(st.data.getOrDefault("clothing", List.of())));
        s.route(API + "Index/getTypeName", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<?, ?> t : types(st)) l.add(Map.of("type_name", t.get("type_name")));
            Map<String, Object> m = Reply.ok(l);
            m.put("group_server", String.valueOf(st.data.getOrDefault("group_server", "")));
            return m;
        });
        s.route(API + "Index/getPriceByAct", r -> {
            for (Map<?, ?> t : types(st))
                if (String.valueOf(t.get("type_name")).equals(r.param("type_name")))
                    return Reply.ok(Map.of("price", String.valueOf(t.get("price"))));
            return Reply.fail("暂无该类型的推荐价格");
        });
        s.route(API + "Notice/publishAct", r -> publish(st, r, new String[]{"activity", "type_name", "start_time", "end_time", "amount", "price"}, "发布成功"));
        s.route(API + "Annunciate/submitAction", r -> publish(st, r, new String[]{"title", "type_name", "end_time", "price", "amount", "address", "require"}, "提交成功"));
        s.route(API + "Annunciate/get_applys", r -> {
            Map<String, Object> n = st.find("notices", "id", r.intParam("id", 0));
            if (n == null) return Reply.fail("通告不存在");
            int style = r.intParam("style", 1);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : st.where("applies", "act_id", n.get("id"))) {
                int status = (int) ProfileApi.num(a.get("status"));
                boolean paid = ProfileApi.num(a.get("pay")) == 1;
                if (style == 1 ? status == 0 : style == 2 ? status == 2 : style == 3 ? status == 1 && !paid : status == 1)
                    rows.add(applicant(st, a));
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("pay", MoneyApi.ownerOrder(st, n) != null ? 1 : 2);
            o.put("apply", rows);
            return Reply.ok(o);
        });
        s.route(API + "Annunciate/waitingList", r -> {
            List<Map<String, Object>> l = applies(st, r, ids(r.param("ids")));
            if (l == null) return Reply.fail("请选择暂定模特");
            for (Map<String, Object> a : l) if (ProfileApi.num(a.get("status")) == 0) a.put("status", 2);
            return Reply.ok(null, "已加入暂定名单");
        });
        s.route(API + "Annunciate/finalList", r -> {
            Map<String, String> types = new LinkedHashMap<>();
            try {
                Map<?, ?> m = new Gson().fromJson(r.param("ids"), Map.class);
                for (Object o : new Gson().fromJson(String.valueOf(m.get("apply")), List.class)) {
                    Map<?, ?> e = (Map<?, ?>) o;
                    types.put(String.valueOf(e.get("id")), String.valueOf(e.get("apply_type")));
                }
            } catch (Exception e) {
                types.clear();
            }
            List<Map<String, Object>> l = applies(st, r, types.keySet());
            if (l == null) return Reply.fail("请选择录用模特");
            Map<String, Object> n = st.find("notices", "id", r.param("act_id"));
            for (Map<String, Object> a : l) {
                if (ProfileApi.num(a.get("status")) == 1) continue;
                a.put("status", 1);
                a.put("apply_type", (int) Math.max(1, ProfileApi.num(types.get(String.valueOf(a.get("user_id"))))));
                CircleApi.message(st, a.get("user_id"), "录用通知", "您报名的通告《" + NoticeApi.title(n) + "》已录用您，请准时参加。");
            }
            return Reply.ok(null, "录用成功");
        });
        s.route(API + "Index/comment", r -> {
            if (st.find("notices", "id", r.param("act_id")) == null) return Reply.fail("通告不存在");
            if (ProfileApi.str(r.param("content")).trim().isEmpty()) return Reply.fail("请填写评价内容");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("act_id", r.intParam("act_id", 0));
            c.put("user_id", r.intParam("model_id", 0));
            c.put("content", r.param("content").trim());
            c.put("add_time", Store.now());
            st.insert("reviews", c);
            return Reply.ok(null, "评价成功");
        });
        s.route(API + "Index/jobs", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            int uid = (int) ProfileApi.num(u.get("id"));
            if (ProfileApi.num(u.get("rose")) == 1) return Reply.ok(NoticeApi.appliedTo(st, uid, r.intParam("flag", 0)));
            return Reply.ok(NoticeApi.views(st, NoticeApi.newest(st.where("notices", "user_id", uid)), uid));
        });
        s.route(API + "Index/myOrder", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : orders(st, u)) {
                if (ProfileApi.num(o.get("status")) != r.intParam("type", 1)) continue;
                Map<String, Object> n = st.find("notices", "id", o.get("act_id"));
                boolean owner = "owner".equals(o.get("kind"));
                double total = owner ? MoneyApi.total(st, n) : ProfileApi.num(o.get("first_pay"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("order_id", o.get("id"));
                m.put("count", owner ? MoneyApi.hired(st, n).size() : 1);
                m.put("id", o.get("act_id"));
                m.put("order_sn", o.get("order_sn"));
                m.put("total_amount", MoneyApi.fmt(total));
                m.put("order_status", o.get("status"));
                m.put("type_name", n.get("type_name"));
                m.put("total", MoneyApi.fmt(total));
                m.put("amount", owner ? (int) ProfileApi.num(n.get("amount")) : 1);
                m.put("first_pay", MoneyApi.fmt(ProfileApi.num(o.get("first_pay")) + ProfileApi.num(o.get("final_pay"))));
                l.add(m);
            }
            return Reply.ok(l);
        });
        s.route(API + "UserInfo/myOrder", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : orders(st, u)) {
                Map<String, Object> n = st.find("notices", "id", o.get("act_id"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("photo", NoticeApi.view(st, n, 0).get("photo"));
                m.put("activity", NoticeApi.title(n));
                m.put("add_time", o.get("add_time"));
                m.put("require", n.get("require"));
                m.put("url", "http://app.example/index.php/Mobile/User/app_orderDetail/device/1/id/" + o.get("act_id"));
                l.add(m);
            }
            return Reply.ok(l);
        });
        s.route(API + "Index/myComment", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : st.table("reviews")) {
                boolean mine = String.valueOf(u.get("id")).equals(String.valueOf(c.get("user_id")));
                for (Map<String, Object> a : st.where("applies", "act_id", c.get("act_id")))
                    mine |= ProfileApi.num(a.get("status")) == 1 && String.valueOf(u.get("id")).equals(String.valueOf(a.get("user_id")));
                if (!mine) continue;
                Map<String, Object> author = ProfileApi.user(st, String.valueOf(c.get("user_id")));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content", c.get("content"));
                m.put("add_time", c.get("add_time"));
                m.put("nickname", author == null ? "" : ProfileApi.name(author));
                l.add(0, m);
            }
            return Reply.ok(l);
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<?, ?>> types(Store st) {
        return (List<Map<?, ?>>) st.data.getOrDefault("types", List.of());
    }

    /** Stores a notice (daily gig) or a full-time job under the keys the app posts; only an employer may publish. */
    private static Object publish(Store st, Req r, String[] required, String ok) {
        Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
        if (u == null) return Reply.fail("用户不存在");
        if (ProfileApi.num(u.get("rose")) != 2) return Reply.fail("只有商家可以发布通告");
        for (String k : required) if (ProfileApi.str(r.param(k)).trim().isEmpty()) return Reply.fail("请完善通告信息");
        Map<String, Object> n = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) if (!e.getKey().equals("sign")) n.put(e.getKey(), e.getValue());
        n.put("user_id", u.get("id"));
        n.put("is_show", 1);
        n.put("status", 1);
        n.put("add_time", Store.now());
        return Reply.ok(Map.of("id", st.insert("notices", n).get("id")), ok);
    }

    private static Map<String, Object> applicant(Store st, Map<String, Object> a) {
        Map<String, Object> u = ProfileApi.user(st, String.valueOf(a.get("user_id")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", a.get("user_id"));
        m.put("nickname", ProfileApi.name(u));
        for (String k : new String[]{"head_pic", "height", "weight", "shoesize", "chest", "waist", "hipline", "mobile"})
            m.put(k, ProfileApi.str(u.get(k)));
        m.put("state", 0);
        m.put("accept", 0);
        m.put("pay", (int) ProfileApi.num(a.get("pay")));
        int type = (int) Math.max(1, ProfileApi.num(a.get("apply_type")));
        m.put("apply_type", type);
        m.put("type", ProfileApi.num(a.get("status")) == 1 ? "2" : "1");
        Map<String, Object> t = ProfileApi.ledTeam(st, u);
        m.put("istm", t != null && ProfileApi.num(t.get("shenhe")) == 1 ? "0" : "1");
        if (type == 2 && t != null) {
            m.put("tuanPhoto", ProfileApi.abs(t.get("tuanphoto")));
            m.put("tuanName", t.get("tuanname"));
            m.put("tuantese", t.get("tuantese"));
            m.put("tuanNum", String.valueOf(t.get("tuannum")));
            m.put("tuanUid", String.valueOf(t.get("uid")));
        }
        return m;
    }

    private static Set<String> ids(String s) {
        Set<String> l = new LinkedHashSet<>();
        for (String x : ProfileApi.str(s).split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** The applications of act_id by the given talents; null when the notice is unknown or none is chosen. */
    private static List<Map<String, Object>> applies(Store st, Req r, Set<String> users) {
        if (users.isEmpty() || st.find("notices", "id", r.param("act_id")) == null) return null;
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : st.where("applies", "act_id", r.param("act_id")))
            if (users.contains(String.valueOf(a.get("user_id")))) l.add(a);
        return l.isEmpty() ? null : l;
    }

    /** The user's paid orders, newest first. */
    private static List<Map<String, Object>> orders(Store st, Map<String, Object> u) {
        List<Map<String, Object>> l = new ArrayList<>(st.where("orders", "user_id", u.get("id")));
        Collections.reverse(l);
        return l;
    }
}
