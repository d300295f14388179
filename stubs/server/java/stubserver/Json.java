// Stand-in for the app's backend (stub server): JSON, money and time helpers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Small helpers shared by all route areas. */
public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** obj("k1", v1, "k2", v2 ...) as an ordered map (Gson writes it as a JSON object). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    public static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) {
            l.add(o);
        }
        return l;
    }

    /** Money as the beans expect it: "11.00". */
    public static String money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Parses a money text ("11", "11.5", "¥11.00"); null when not a number. */
    public static BigDecimal parseMoney(String s) {
        if (s == null) {
            return null;
        }
        String t = s.replace("¥", "").replace("元", "").trim();
        if (t.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(t).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Null as "" (for fields the app dereferences without a null check). */
    public static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static int toInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /** "yyyy-MM-dd HH:mm:ss" of now. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "yyyy-MM-dd" of now (used for the once-a-day sign-in). */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Parses "yyyy-MM-dd" (or with time) into epoch seconds; def when unparsable. */
    public static long dateSeconds(String s, long def) {
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        String t = s.trim();
        String[] fmts = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};
        for (String f : fmts) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                return df.parse(t).getTime() / 1000L;
            } catch (Exception ignored) {
                // try the next format
            }
        }
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Lower-case hex MD5 of a UTF-8 text. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
