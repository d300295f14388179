// Stand-in for the app's backend (stub server): one parsed request (query, form or multipart body, session).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request as the route handlers see it: parameters from the body (form or multipart) and the query,
 * uploaded files, the route's m/a, the store, and the session check.
 */
public final class Request {
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** The store (all server state). */
    public final Store store;
    /** Route module as sent (e.g. "ProjectList"); "s_fact" for api/s_fact/*. */
    public final String m;
    /** Route action as sent, trimmed. */
    public final String a;
    public final String method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<Upload>> files = new LinkedHashMap<>();
    private User user;

    Request(Store store, String method, String m, String a, Map<String, String> query, String contentType, byte[] body) {
        this.store = store;
        this.method = method;
        this.m = m;
        this.a = a;
        params.putAll(query);
        params.remove("g");
        params.remove("m");
        params.remove("a");
        if (body != null && body.length > 0) {
            String ct = contentType == null ? "" : contentType.toLowerCase();
            if (ct.startsWith("multipart/")) {
                parseMultipart(contentType, body);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        }
    }

    // ---------------------------------------------------------------- parameters

    /** A parameter (body first, then query); null when absent. For "x[]" arrays the last value. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter or a default when absent or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A parameter, "" when absent. */
    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int intParam(String name, int def) {
        return Json.toInt(params.get(name), def);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** All text parameters (read-only use). */
    public Map<String, String> params() {
        return params;
    }

    /** The first file sent under the part name (e.g. "avatar", "file[]", "qualification"); null if none. */
    public Upload file(String name) {
        List<Upload> l = files.get(name);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    /** All files sent under the part name (several for "file[]", "img[]", "image[]"). */
    public List<Upload> files(String name) {
        List<Upload> l = files.get(name);
        return l == null ? new ArrayList<>() : l;
    }

    /** Page (1-based) and page size from "page"/"perpage" (defaults 1 and 20). */
    public <T> List<T> page(List<T> all) {
        int page = Math.max(1, intParam("page", 1));
        int per = intParam("perpage", 20);
        if (per <= 0) {
            per = 20;
        }
        int from = (page - 1) * per;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    // ---------------------------------------------------------------- session

    /**
     * The session user: uid must name a user and either hash equals the user's hash
     * or token equals md5(lower(m) + a + hash) (hex, any case) for this route or one of the known aliases.
     * Otherwise throws Reply.Failure("无权限访问接口").
     */
    public User user() {
        if (user != null) {
            return user;
        }
        User u = store.user(param("uid"));
        if (u == null || !sessionOk(u)) {
            throw new Reply.Failure("无权限访问接口");
        }
        user = u;
        return u;
    }

    /** The viewer if uid names a user (no session check; for public lists that send uid or ""), else null. */
    public User viewer() {
        return store.user(param("uid"));
    }

    private boolean sessionOk(User u) {
        String hash = param("hash");
        if (hash != null && hash.equals(u.hash)) {
            return true;
        }
        String token = param("token");
        if (token == null || token.isEmpty()) {
            return false;
        }
        String lm = m.toLowerCase();
        List<String> candidates = new ArrayList<>();
        candidates.add(lm + a);
        candidates.add(m + a);
        String alias = ALIASES.get(lm + "/" + a.toLowerCase());
        if (alias != null) {
            candidates.add(alias);
        }
        for (String c : candidates) {
            if (token.equalsIgnoreCase(Json.md5(c + u.hash))) {
                return true;
            }
        }
        return false;
    }

    /** Routes whose client token is made for another m+a. */
    private static final Map<String, String> ALIASES = new LinkedHashMap<>();

    static {
        ALIASES.put("my/rec_del", "mydel_sel");
        ALIASES.put("article/notice_info", "mynotice_info");
    }

    // ---------------------------------------------------------------- replies

    public Reply ok(Object info) {
        return Reply.ok(info);
    }

    public Reply ok(Object info, String content) {
        return Reply.ok(info, content);
    }

    public Reply fail(String content) {
        return Reply.fail(content);
    }

    // ---------------------------------------------------------------- body parsing

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception ignored) {
                // keep raw
            }
            into.put(k, v);
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            } else if (start < body.length && body[start] == '\n') {
                start += 1;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            parsePart(body, start, end);
            pos = next;
        }
    }

    private void parsePart(byte[] body, int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int dataStart;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                return;
            }
            dataStart = headerEnd + 2;
        } else {
            dataStart = headerEnd + 4;
        }
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String disposition = null;
        String partType = null;
        for (String line : headers.split("\r?\n")) {
            int c = line.indexOf(':');
            if (c < 0) {
                continue;
            }
            String hn = line.substring(0, c).trim().toLowerCase();
            String hv = line.substring(c + 1).trim();
            if (hn.equals("content-disposition")) {
                disposition = hv;
            } else if (hn.equals("content-type")) {
                partType = hv;
            }
        }
        if (disposition == null) {
            return;
        }
        Matcher nm = NAME.matcher(disposition);
        if (!nm.find()) {
            return;
        }
        String name = nm.group(1);
        Matcher fm = FILENAME.matcher(disposition);
        String filename = fm.find() ? fm.group(1) : null;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(body, dataStart, Math.max(0, end - dataStart));
        boolean isText = partType == null || partType.toLowerCase().startsWith("text/");
        if (filename == null && isText) {
            params.put(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
        } else {
            Upload up = new Upload(name, filename == null ? name : filename, partType, data.toByteArray());
            files.computeIfAbsent(name, k -> new ArrayList<>()).add(up);
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
