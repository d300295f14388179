// Stand-in for the app's backend (stub server): route area "news/notices/version" — the user's notices
// (made by the other areas through store.addNotice), their read state and deletion, and the update check.
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class NewsRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("my", "notice", NewsRoutes::list);
        r.on("my", "del_notice", NewsRoutes::delete);
        r.on("Article", "notice_info", NewsRoutes::detail);
        r.on("article", "version", NewsRoutes::version);
    }

    static Reply list(Request req) {
        User u = req.user();
        List<Notice> mine = new ArrayList<>();
        for (Notice n : req.store.notices) {
            if (u.id.equals(n.uid)) {
                mine.add(0, n);
            }
        }
        return req.ok(req.page(mine));
    }

    static Reply delete(Request req) {
        User u = req.user();
        Set<String> ids = new HashSet<>();
        for (String id : req.str("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return req.fail("请选择");
        }
        int removed = 0;
        for (Iterator<Notice> it = req.store.notices.iterator(); it.hasNext(); ) {
            Notice n = it.next();
            if (u.id.equals(n.uid) && ids.contains(n.id)) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) {
            return req.fail("消息不存在");
        }
        return req.ok("删除成功");
    }

    /** One notice of the user; reading it marks it read. */
    static Reply detail(Request req) {
        User u = req.user();
        for (Notice n : req.store.notices) {
            if (u.id.equals(n.uid) && n.id.equals(req.str("id").trim())) {
                n.is_read = 1;
                return req.ok(n);
            }
        }
        return req.fail("消息不存在");
    }

    /** Success (with the Version) only when the seed's version_code is newer than the app's code. */
    static Reply version(Request req) {
        Map<String, Object> v = req.store.seedObject("version");
        int code = req.intParam("code", 0);
        if (v == null || Json.toInt(Json.s(v.get("version_code")), 0) <= code) {
            return req.fail("已是最新版本");
        }
        String url = Json.s(v.get("version_downurl"));
        if (url.startsWith("upload/") && !req.store.uploads.containsKey(url.substring(7))) {
            // The package itself: a small stand-in file served at GET /upload/<name>.
            Upload apk = new Upload("file", url.substring(7), "application/vnd.android.package-archive",
                    ("engineer51 " + Json.s(v.get("version_name"))).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            apk.name = url.substring(7);
            apk.url = req.store.baseUrl + url;
            req.store.uploads.put(apk.name, apk);
        }
        if (!url.isEmpty() && !url.startsWith("http")) {
            url = req.store.baseUrl + url;
        }
        return req.ok(Json.obj("version_downurl", url, "version_title", Json.s(v.get("version_title")),
                "version_info", Json.s(v.get("version_info")), "version_code", Json.s(v.get("version_code")),
                "version_name", Json.s(v.get("version_name"))));
    }
}
