// Part of the server stand-in: the reply envelope {"status":1|-1,"msg":...,"result":...}.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    public static Map<String, Object> ok(Object result) {
        return ok(result, "成功");
    }

    public static Map<String, Object> ok(Object result, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("msg", msg);
        if (result != null) m.put("result", result);
        return m;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", -1);
        m.put("msg", msg);
        return m;
    }
}
