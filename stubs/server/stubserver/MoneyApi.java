// Part of the server stand-in: wallet, deposits, withdrawals and notice payments, all on the server's own ledger.
package stubserver;

import java.util.*;

final class MoneyApi {
    private static final String API = WorkApi.API;

    static void register(StubServer s) {
        Store st = s.store();
        s.route(API + "Index/mywallet", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            return u == null ? Reply.fail("用户不存在") : Reply.ok(Map.of("user_money", fmt(balance(u))));
        });
        s.route(API + "user/getmoneylog", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> e : st.where("ledger", "user_id", u.get("id"))) {
                double a = ProfileApi.num(e.get("amount"));
                l.add(0, Map.of("content", ProfileApi.str(e.get("title")), "money", (a > 0 ? "+" : "") + fmt(a), "time", ProfileApi.str(e.get("add_time"))));
            }
            return Reply.ok(l);
        });
        s.route(API + "Notice/withdraw", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            if (ProfileApi.str(r.param("account_bank")).trim().isEmpty() || ProfileApi.str(r.param("account_name")).trim().isEmpty())
                return Reply.fail("请完善提现信息");
            double m = amount(r.param("money"));
            if (!(m > 0)) return Reply.fail("提现金额不正确");
            if (!charge(st, u, m, "提现到支付宝：" + r.param("account_bank").trim())) return Reply.fail("余额不足，无法提现");
            return Reply.ok(null, "提现申请已提交");
        });
        s.route(API + "Notice/xyaJin", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            return u == null ? Reply.fail("用户不存在") : Reply.ok(Map.of("status", ProfileApi.num(u.get("yajin")) > 0 ? 1 : 0));
        });
        s.route(API + "Notice/yaJin", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            if (ProfileApi.num(u.get("yajin")) > 0) return Reply.fail("您已缴纳押金");
            double a = ProfileApi.num(st.data.get("yajin"));
            if (!charge(st, u, a, "缴纳押金")) return Reply.fail("余额不足，请先充值");
            u.put("yajin", a);
            return Reply.ok(null, "押金缴纳成功");
        });
        s.route(API + "Notice/tyaJin", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            double a = ProfileApi.num(u.get("yajin"));
            if (a <= 0) return Reply.fail("您还没有缴纳押金");
            u.put("money", balance(u) + a);
            u.put("yajin", 0);
            st.ledger(u.get("id"), a, "退还押金");
            return Reply.ok(null, "押金已退回");
        });
        s.route(API + "Notice/honestyMoney", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            List<Object> l = new ArrayList<>();
            if (ProfileApi.num(u.get("rose")) == 2) {
                for (Map<String, Object> n : st.where("notices", "user_id", u.get("id")))
                    l.add(0, deposit(n, firstPay(st, n), ownerOrder(st, n) != null ? 1 : 0));
            } else {
                for (Map<String, Object> o : st.where("orders", "user_id", u.get("id")))
                    if ("enroll".equals(o.get("kind")))
                        l.add(0, deposit(st.find("notices", "id", o.get("act_id")), ProfileApi.num(o.get("first_pay")), 1));
            }
            return Reply.ok(l);
        });
        s.route(API + "Notice/owner_first_pay", r -> {
            Map<String, Object> n = st.find("notices", "id", r.param("id"));
            if (n == null) return Reply.fail("通告不存在");
            if (!String.valueOf(n.get("user_id")).equals(r.param("user_id"))) return Reply.fail("这不是您发布的通告");
            return Reply.ok(Map.of("price", fmt(firstPay(st, n)), "act_id", String.valueOf(n.get("id"))));
        });
        s.route(API + "Notice/modelEnroll", r -> {
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            if (st.find("notices", "id", r.param("act_id")) == null) return Reply.fail("通告不存在");
            Map<String, Object> t = ProfileApi.ledTeam(st, u);
            return Reply.ok(Map.of("user_money", fmt(balance(u)), "cheng", (int) ProfileApi.num(st.data.get("cheng")),
                    "istm", t != null && ProfileApi.num(t.get("shenhe")) == 1 ? "0" : "1"));
        });
        s.route(API + "Index/getFinalPayInfo", r -> {
            Map<String, Object> n = st.find("notices", "id", r.param("id"));
            if (n == null) return Reply.fail("通告不存在");
            Map<String, Object> o = ownerOrder(st, n);
            double paid = o == null ? 0 : ProfileApi.num(o.get("first_pay")) + ProfileApi.num(o.get("final_pay"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type_name", n.get("type_name"));
            m.put("accept_amount", hired(st, n).size());
            m.put("start_time", n.get("start_time"));
            m.put("ming_time", n.get("ming_time"));
            m.put("first_pay", fmt(paid));
            m.put("balance", fmt(o != null && ProfileApi.num(o.get("status")) == 2 ? 0 : Math.max(0, total(st, n) - paid)));
            return Reply.ok(m);
        });
        Endpoint price = r -> {
            Map<String, Object> n = st.find("notices", "id", r.param("id"));
            Map<String, Object> u = ProfileApi.user(st, r.param("user_id"));
            if (n == null || u == null) return Reply.fail("订单不存在");
            Object d = due(st, n, u);
            if (d instanceof String) return Reply.fail((String) d);
            st.insert("payers", new LinkedHashMap<>(Map.of("act_id", n.get("id"), "user_id", u.get("id"))));
            return Reply.ok(Map.of("price", fmt((Double) ((Object[]) d)[1]), "money", fmt(balance(u))));
        };
        s.route(API + "Notice/app_pay_do_order", price);
        s.route(API + "Notice/dd_leaderpayType", price);
        Endpoint pay = r -> {
            Map<String, Object> n = st.find("notices", "id", r.param(r.param("act_id") != null ? "act_id" : "id"));
            if (n == null) return Reply.fail("订单不存在");
            if (r.intParam("type", 1) != 1) return Reply.fail("暂不支持该支付方式，请使用余额支付");
            Object payer = r.param("user_id") != null ? r.param("user_id") : n.get("user_id");
            if (r.param("user_id") == null)
                for (Map<String, Object> p : st.where("payers", "act_id", n.get("id"))) payer = p.get("user_id");
            Map<String, Object> u = ProfileApi.user(st, String.valueOf(payer));
            if (u == null) return Reply.fail("用户不存在");
            Object d = due(st, n, u);
            if (d instanceof String) return Reply.fail((String) d);
            String kind = (String) ((Object[]) d)[0];
            double a = (Double) ((Object[]) d)[1];
            String title = NoticeApi.title(n);
            if (!charge(st, u, a, (kind.equals("enroll") ? "报名诚信金：" : kind.equals("first") ? "通告首款：" : "通告结算：") + title))
                return Reply.fail("余额不足，请先充值");
            Map<String, Object> o = kind.equals("enroll") ? null : ownerOrder(st, n);
            if (o == null) {
                o = new LinkedHashMap<>();
                o.put("user_id", u.get("id"));
                o.put("act_id", n.get("id"));
                o.put("kind", kind.equals("enroll") ? "enroll" : "owner");
                o.put("order_sn", "SN" + Store.now().replaceAll("\\D", "") + (st.table("orders").size() + 1));
                o.put("first_pay", kind.equals("final") ? 0.0 : a);
                o.put("final_pay", 0.0);
                o.put("status", 1);
                o.put("add_time", Store.now());
                o = st.insert("orders", o);
            }
            boolean applied = false;
            for (Map<String, Object> ap : st.where("applies", "act_id", n.get("id")))
                applied |= String.valueOf(u.get("id")).equals(String.valueOf(ap.get("user_id")));
            if (kind.equals("enroll") && !applied) {
                Map<String, Object> ap = new LinkedHashMap<>();
                ap.put("act_id", n.get("id"));
                ap.put("user_id", u.get("id"));
                ap.put("status", 0);
                ap.put("apply_type", 1);
                ap.put("pay", 0);
                ap.put("add_time", Store.now());
                st.insert("applies", ap);
            }
            if (kind.equals("final")) {
                o.put("final_pay", a);
                n.put("status", 2);
                for (Map<String, Object> h : hired(st, n)) h.put("pay", 1);
                for (Map<String, Object> e : st.where("orders", "act_id", n.get("id"))) e.put("status", 2);
            }
            return Reply.ok(Map.of("order_sn", o.get("order_sn")), "支付成功");
        };
        s.route(API + "Notice/do_order", pay);
        s.route(API + "Notice/dd_leaderzhifu", pay);
    }

    /** What the user owes for the notice now: {kind, amount} (enroll deposit, owner's first payment or settlement) or a refusal. */
    private static Object due(Store st, Map<String, Object> n, Map<String, Object> u) {
        if (!String.valueOf(n.get("user_id")).equals(String.valueOf(u.get("id")))) {
            for (Map<String, Object> o : st.where("orders", "act_id", n.get("id")))
                if ("enroll".equals(o.get("kind")) && String.valueOf(u.get("id")).equals(String.valueOf(o.get("user_id")))) return "您已报名该通告";
            return new Object[]{"enroll", ProfileApi.num(st.data.get("cheng"))};
        }
        Map<String, Object> o = ownerOrder(st, n);
        if (o != null && ProfileApi.num(o.get("status")) == 2) return "该通告已结算";
        if (!hired(st, n).isEmpty())
            return new Object[]{"final", Math.max(0, total(st, n) - (o == null ? 0 : ProfileApi.num(o.get("first_pay"))))};
        return o == null ? new Object[]{"first", firstPay(st, n)} : "暂无可结算的人员";
    }

    static Map<String, Object> ownerOrder(Store st, Map<String, Object> n) {
        for (Map<String, Object> o : st.where("orders", "act_id", n.get("id"))) if ("owner".equals(o.get("kind"))) return o;
        return null;
    }

    static List<Map<String, Object>> hired(Store st, Map<String, Object> n) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : st.where("applies", "act_id", n.get("id"))) if (ProfileApi.num(a.get("status")) == 1) l.add(a);
        return l;
    }

    private static double groupFee(Store st, Map<String, Object> n) {
        return "1".equals(ProfileApi.str(n.get("is_group"))) ? ProfileApi.num(st.data.get("group_server")) : 0;
    }

    /** The employer's first payment: a share of price x head count, plus the group service fee. */
    static double firstPay(Store st, Map<String, Object> n) {
        double p = ProfileApi.num(n.get("price")) * ProfileApi.num(n.get("amount")) * ProfileApi.num(st.data.get("first_pay_rate"));
        return Math.round(p * 100) / 100.0 + groupFee(st, n);
    }

    /** The whole bill: price x hired talents, plus the extra fee and the group service fee. */
    static double total(Store st, Map<String, Object> n) {
        return ProfileApi.num(n.get("price")) * hired(st, n).size() + ProfileApi.num(n.get("jiajifei")) + groupFee(st, n);
    }

    private static Map<String, Object> deposit(Map<String, Object> n, double money, int paid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.get("id"));
        m.put("chengxinjin", fmt(money));
        m.put("activity", NoticeApi.title(n));
        m.put("is_pay", paid);
        m.put("start_time", n.get("start_time"));
        m.put("end_time", n.get(n.get("ming_time") != null ? "ming_time" : "end_time"));
        m.put("type_name", n.get("type_name"));
        m.put("require", n.get("require"));
        return m;
    }

    static double balance(Map<String, Object> u) {
        return ProfileApi.num(u.get("money"));
    }

    /** Takes the amount from the balance and writes a ledger row; false (nothing taken) when the balance is short. */
    private static boolean charge(Store st, Map<String, Object> u, double a, String title) {
        if (a > balance(u) + 1e-9) return false;
        u.put("money", balance(u) - a);
        if (a > 0) st.ledger(u.get("id"), -a, title);
        return true;
    }

    private static double amount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static String fmt(double a) {
        return String.format(Locale.US, "%.2f", a);
    }
}
