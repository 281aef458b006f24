// Part of the server stand-in: the circle (posts, likes, comments, image uploads) and the users' inbox.
package stubserver;

import java.util.*;

final class CircleApi {
    static void register(StubServer s) {
        Store st = s.store();
        s.route("/index.php/Api/Index/getShare", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : NoticeApi.newest(st.table("talks"))) out.add(talk(st, t, r.intParam("user_id", 0)));
            return Reply.ok(out);
        });
        s.route("/index.php/Api/Index/support", r -> {
            Map<String, Object> u = AccountApi.user(st, r), t = st.find("talks", "id", r.intParam("talk_id", 0));
            if (u == null) return Reply.fail("请先登录");
            if (t == null) return Reply.fail("动态不存在");
            Map<String, Object> mine = like(st, t, u.get("id"));
            if (mine != null) {
                st.table("supports").remove(mine);
            } else {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("talk_id", t.get("id"));
                row.put("user_id", u.get("id"));
                st.insert("supports", row);
            }
            Map<String, Object> v = talk(st, t, (int) u.get("id")), out = new LinkedHashMap<>();
            out.put("info", v.get("support_list"));
            out.put("support", v.get("support_text"));
            return Reply.ok(out, mine != null ? "已取消" : "点赞成功");
        });
        s.route("/index.php/Api/Index/commentTalk", r -> {
            Map<String, Object> u = AccountApi.user(st, r), t = st.find("talks", "id", r.intParam("talk_id", 0));
            if (u == null) return Reply.fail("请先登录");
            if (t == null) return Reply.fail("动态不存在");
            if (AccountApi.blank(r.param("comment"))) return Reply.fail("请输入评论内容");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("talk_id", t.get("id"));
            c.put("user_id", u.get("id"));
            c.put("comment", r.param("comment").trim());
            c.put("add_time", Store.now());
            st.insert("comments", c);
            if (!u.get("id").equals(t.get("user_id"))) message(st, t.get("user_id"), "新的评论", u.get("nickname") + " 评论了您的动态：" + c.get("comment"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("username", u.get("nickname"));
            out.put("comment", c.get("comment"));
            return Reply.ok(out, "评论成功");
        });
        // every file of the request is stored; the answer is their paths joined by "," (one path for one file)
        s.route("/index.php/Api/Index/getTalkImg", r -> {
            if (r.files.isEmpty()) return Reply.fail("请选择图片");
            StringJoiner paths = new StringJoiner(",");
            for (Upload u : r.files.values()) paths.add(st.saveUpload(u));
            return Reply.ok(paths.toString(), "上传成功");
        });
        s.route("/index.php/Api/Index/getTalk", r -> {
            Map<String, Object> u = AccountApi.user(st, r);
            String content = r.param("content"), imgs = r.param("img_str");
            if (u == null) return Reply.fail("请先登录");
            if (AccountApi.blank(content) && AccountApi.blank(imgs)) return Reply.fail("请输入内容");
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("user_id", u.get("id"));
            t.put("content", content == null ? "" : content.trim());
            t.put("img_str", imgs == null ? "" : imgs);
            t.put("add_time", Store.now());
            return Reply.ok(st.insert("talks", t).get("id"), "发布成功");
        });
        s.route("/index.php/Api/Inbox/getList", r -> {
            List<Map<String, Object>> l = inbox(st, r);
            return l.isEmpty() ? Reply.ok(null, "收件箱空空如也") : Reply.ok(l);
        });
        s.route("/index.php/Api/Index/user_message_list", r -> Reply.ok(inbox(st, r)));
        // type 1 marks the message read, type 2 deletes it
        s.route("/index.php/Api/Inbox/do_action", r -> {
            Map<String, Object> m = st.find("inbox", "id", r.intParam("id", 0));
            if (m == null || !String.valueOf(m.get("user_id")).equals(String.valueOf(r.intParam("user_id", 0)))) return Reply.fail("消息不存在");
            if (r.intParam("type", 1) == 2) st.table("inbox").remove(m);
            else m.put("is_read", 1);
            return Reply.ok(null, "操作成功");
        });
    }

    /** Writes a message into a user's inbox. */
    static void message(Store st, Object userId, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", userId);
        m.put("title", title);
        m.put("content", content);
        m.put("add_time", Store.now());
        m.put("is_read", 0);
        st.insert("inbox", m);
    }

    /** The user's messages, newest first, with is_look as MyMessageActivity reads it. */
    private static List<Map<String, Object>> inbox(Store st, Req r) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : NoticeApi.newest(st.where("inbox", "user_id", r.intParam("user_id", 0)))) {
            Map<String, Object> v = new LinkedHashMap<>(m);
            v.put("is_look", String.valueOf(m.get("is_read")));
            l.add(v);
        }
        return l;
    }

    private static Map<String, Object> like(Store st, Map<String, Object> t, Object userId) {
        for (Map<String, Object> l : st.where("supports", "talk_id", t.get("id"))) if (String.valueOf(l.get("user_id")).equals(String.valueOf(userId))) return l;
        return null;
    }

    /** A post as DynamicParser reads it, for the viewer user_id. */
    private static Map<String, Object> talk(Store st, Map<String, Object> t, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>(t), author = st.find("users", "id", t.get("user_id"));
        m.put("nickname", author == null ? "null" : author.get("nickname"));
        m.put("head_pic", author == null ? "" : author.get("head_pic"));
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String p : String.valueOf(t.get("img_str")).split(",")) if (!p.isBlank()) imgs.add(Collections.singletonMap("img_url", p.trim()));
        m.put("imgs", imgs);
        StringJoiner names = new StringJoiner("，");
        for (Map<String, Object> l : st.where("supports", "talk_id", t.get("id"))) {
            Map<String, Object> u = st.find("users", "id", l.get("user_id"));
            if (u != null) names.add(String.valueOf(u.get("nickname")));
        }
        m.put("support_list", names.toString());
        m.put("support_text", like(st, t, viewer) != null ? "取消" : "点赞");
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : st.where("comments", "talk_id", t.get("id"))) {
            Map<String, Object> cm = new LinkedHashMap<>(c), u = st.find("users", "id", c.get("user_id"));
            cm.put("nickname", u == null ? "" : u.get("nickname"));
            comments.add(cm);
        }
        m.put("comment", comments);
        return m;
    }
}
