// Part of the server stand-in: its in-memory data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

/*
 * Tables (rows are LinkedHashMaps; "id" is an Integer given by insert; times are "yyyy-MM-dd HH:mm:ss" from now()):
 *  users:   id, mobile, password (as the app sends it), lever and rose (1 talent, 2 employer, same value),
 *           nickname, head_pic, sex, money (Double balance, starts 0.0), tuan_id (0 = none), code (invite code),
 *           is_check (0 no profile, 1 under review, 2 approved), yajin (deposit paid, 0 = none), add_time,
 *           plus profile keys under the names the app posts (height, weight, address, files "a,b,c" ...).
 *  codes:   mobile, code, add_time (every SMS code issued; the newest for a mobile is valid).
 *  notices: id, user_id (publisher), the keys the app posts when publishing, under the posted names (activity or
 *           title, type_name, price, amount, huoress or address, start_time, ming_time, end_time, require ...),
 *           status (1 open = default when absent, 2 finished), add_time.
 *  applies: id, act_id (notice id), user_id (talent), status (0 applied, 1 hired, 2 shortlisted), add_time.
 *  talks / supports / comments: circle posts (user_id, content, img_str, add_time), likes (talk_id, user_id),
 *           comments (talk_id, user_id, comment, add_time).
 *  teams:   id, uid (leader), tuanname, tuannum, tuantese, tuanphoto, shenhe (1 approved, 3 under review).
 *  inbox:   id, user_id, title, content, add_time, is_read (0/1): messages the server writes for a user
 *           (any area may add one, e.g. on an application or a hire).
 *  redpackets: id, user_id, money (int), status (0 waiting, 1 opened): made by an administrator (tests insert them).
 *  ledger:  id, user_id, amount (signed Double), title, add_time: every change of a balance.
 */
public final class Store {
    public final Map<String, Object> data = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    synchronized void clear() {
        tables.clear();
        ids.clear();
        uploads.clear();
        data.clear();
        try {
            String json = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
            Map<String, Object> m = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            for (Map.Entry<String, Object> e : m.entrySet()) data.put(e.getKey(), ints(e.getValue()));
            // the images the admin data names (banners, costumes) are served like uploads
            File[] images = new File("stubs/server/uploads").listFiles();
            for (File f : images == null ? new File[0] : images) uploads.put(f.getName(), Files.readAllBytes(f.toPath()));
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/data.json: " + e, e);
        }
    }

    /** Gson reads every number as Double; whole numbers become Integers so they are written back as 1, not 1.0. */
    @SuppressWarnings("unchecked")
    private static Object ints(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < 1e9) return ((Double) o).intValue();
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(ints(x));
            return l;
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) m.put(e.getKey(), ints(e.getValue()));
            return m;
        }
        return o;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        int id = ids.merge(table, 1, Integer::sum);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        row.forEach((k, v) -> {
            if (!k.equals("id")) r.put(k, v);
        });
        table(table).add(r);
        return r;
    }

    public synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> r : table(table)) if (String.valueOf(r.get(key)).equals(String.valueOf(value))) return r;
        return null;
    }

    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (String.valueOf(r.get(key)).equals(String.valueOf(value))) l.add(r);
        return l;
    }

    public synchronized String saveUpload(Upload u) {
        String ext = u.fileName == null ? "" : u.fileName.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
        String name = (uploads.size() + 1) + "_" + Long.toString(System.nanoTime(), 36) + ext;
        uploads.put(name, u.data);
        return "/Uploads/" + name;
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    public synchronized void credit(int userId, double amount) {
        Map<String, Object> u = find("users", "id", userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.put("money", Double.parseDouble(String.valueOf(u.getOrDefault("money", 0))) + amount);
        ledger(userId, amount, "充值");
    }

    synchronized void ledger(Object userId, double amount, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", userId);
        row.put("amount", amount);
        row.put("title", title);
        row.put("add_time", now());
        insert("ledger", row);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
