// Stand-in for the app's backend (stub server): all server state, in memory, plus the seed data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Everything the stand-in server remembers. The router runs every request while holding this object's
 * monitor, so route handlers need no locking; tests that change state from outside should use the
 * synchronized methods here (or synchronize on the store).
 */
public final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The parsed seed.json. */
    public final JsonObject seed;
    /** Base URL of the running server ("http://127.0.0.1:<port>/"), for upload URLs. */
    public volatile String baseUrl = "http://127.0.0.1/";

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Project> projects = new LinkedHashMap<>();
    public final Map<String, Tender> tenders = new LinkedHashMap<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    /** Score rows: maps {id, uid, integral, intro, create_time}. */
    public final List<Map<String, Object>> scores = new ArrayList<>();
    /** Ratings: maps {id, from_uid, to_uid, project_id, title, content, star (int 1..3), create_time}. */
    public final List<Map<String, Object>> comments = new ArrayList<>();
    /** Invoice records (project/apply_invoice; listed by my/invoice): maps with the Invoice bean fields plus "uid". */
    public final List<Map<String, Object>> invoices = new ArrayList<>();
    public final Map<String, Charge> charges = new LinkedHashMap<>();
    /** Latest SMS code per phone (the server stands in for the SMS gateway). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** One-time hashes issued by user/verifycode: hash -> phone. */
    public final Map<String, String> verifyHashes = new HashMap<>();
    /** Stored uploads by name (served at GET /upload/<name>). */
    public final Map<String, Upload> uploads = new HashMap<>();
    /** Budget increases (project/addbudget): maps {id, pid, uid, money, paid}. */
    public final Map<String, Map<String, Object>> budgets = new LinkedHashMap<>();
    /** Pin orders (project/addtop): maps {id, pid, uid, day, area, money, paid}. */
    public final Map<String, Map<String, Object>> tops = new LinkedHashMap<>();
    /** Devices registered via api/s_fact/s_fact: maps {id, uid, mac, version, online, last_beat, tunnels}. */
    public final Map<String, Map<String, Object>> facts = new LinkedHashMap<>();

    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, Object> bags = new HashMap<>();

    public Store(JsonObject seed) {
        this.seed = seed;
        loadSeedData();
    }

    // ---------------------------------------------------------------- seed

    /** The folder of stubs/server/seed.json under user.dir (or a parent of it); null when there is none. */
    static File seedDir() {
        for (File d = new File(System.getProperty("user.dir", ".")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File[] candidates = {new File(d, "stubs/server"), new File(d, "main/stubs/server")};
            for (File f : candidates) {
                if (new File(f, "seed.json").isFile()) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Reads stubs/server/seed.json from user.dir (or a parent of it), else the class-path resource /stubserver/seed.json. */
    public static JsonObject loadSeed() {
        File dir = seedDir();
        if (dir != null) {
            File f = new File(dir, "seed.json");
            try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + f, e);
            }
        }
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        if (in != null) {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("cannot read seed resource", e);
            }
        }
        throw new IllegalStateException("seed.json not found from " + System.getProperty("user.dir"));
    }

    /** A seed list ("areas", "banners" ...) as plain maps (empty when absent). */
    public List<Map<String, Object>> seedList(String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonElement e = seed.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) {
                out.add(toMap(item.getAsJsonObject()));
            }
        }
        return out;
    }

    /** A seed object ("version" ...) as a plain map (null when absent). */
    public Map<String, Object> seedObject(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? toMap(e.getAsJsonObject()) : null;
    }

    /** JSON object to a map with strings/ints kept as they are written (numbers without fraction as Long). */
    public static Map<String, Object> toMap(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonNull()) {
                m.put(en.getKey(), null);
            } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                BigDecimal d = v.getAsBigDecimal();
                m.put(en.getKey(), d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : d);
            } else if (v.isJsonPrimitive()) {
                m.put(en.getKey(), v.getAsString());
            } else {
                m.put(en.getKey(), Json.GSON.fromJson(v, Object.class));
            }
        }
        return m;
    }

    private void loadSeedData() {
        // The banners' pictures (upload/<name> beside seed.json), served at GET /upload/<name>.
        File dir = seedDir();
        for (Map<String, Object> b : seedList("banners")) {
            String pic = Json.s(b.get("slide_pic"));
            File f = new File(dir, pic);
            if (dir != null && pic.startsWith("upload/") && f.isFile()) {
                try {
                    Upload up = new Upload("file", f.getName(), "image/png", Files.readAllBytes(f.toPath()));
                    up.name = pic.substring("upload/".length());
                    uploads.put(up.name, up);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException("cannot read " + f, e);
                }
            }
        }
        for (Map<String, Object> u : seedList("users")) {
            User user = addUser(Json.s(u.get("phone")), Json.s(u.get("password")), ((Number) u.getOrDefault("user_type", 2L)).intValue());
            user.nicename = Json.s(u.get("nicename"));
            user.province = Json.s(u.get("province"));
            user.city = Json.s(u.get("city"));
            user.district = Json.s(u.get("district"));
            user.serviceOne = Json.s(u.get("service_one"));
            user.serviceTwo = Json.s(u.get("service_two"));
            user.serviceProvince = user.province;
            user.serviceCity = user.city;
            user.serviceDistrict = user.district;
            user.speciality = Json.s(u.get("speciality"));
            if (u.get("real_name") != null) {
                user.realName = Json.s(u.get("real_name"));
            }
            BigDecimal b = Json.parseMoney(Json.s(u.get("balance")));
            if (b != null) {
                user.balance = b;
            }
        }
        for (Map<String, Object> p : seedList("projects")) {
            User owner = userByPhone(Json.s(p.get("owner")));
            if (owner == null) {
                continue;
            }
            Project pr = newProject(owner);
            pr.title = Json.s(p.get("title"));
            pr.content = Json.s(p.get("content"));
            pr.province = Json.s(p.get("province"));
            pr.city = Json.s(p.get("city"));
            pr.district = Json.s(p.get("district"));
            pr.address = Json.s(p.get("address"));
            pr.typeOne = Json.s(p.get("project_type_one"));
            pr.typeTwo = Json.s(p.get("project_type_two"));
            pr.budget = Json.parseMoney(Json.s(p.get("budget")));
            pr.bond = Json.parseMoney(Json.s(p.get("bond")));
            pr.bondRatio = Json.s(p.get("bond_ratio"));
            pr.surveyDate = Json.s(p.get("survey_date"));
            pr.tenderEnddate = Json.s(p.get("tender_enddate"));
            pr.serviceDate = Json.s(p.get("service_date"));
            pr.acceptance = Json.s(p.get("acceptance"));
            pr.serviceTime = Json.dateSeconds(pr.serviceDate, 0);
            pr.tenderEndtime = Json.dateSeconds(pr.tenderEnddate, 0);
            pr.status = 1;
            pr.payStatus = 1;
            pr.escrow = pr.budget;
        }
    }

    // ---------------------------------------------------------------- ids, bags

    /** Next id of a kind ("user", "project" ...) as a string, starting at 1. */
    public synchronized String nextId(String kind) {
        int n = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, n);
        return String.valueOf(n);
    }

    /** Per-area state for route areas that need their own collections: bag("services", ArrayList::new). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T bag(String name, Supplier<T> create) {
        return (T) bags.computeIfAbsent(name, k -> create.get());
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- users

    public synchronized User addUser(String phone, String password, int userType) {
        User u = new User();
        u.id = nextId("user");
        u.phone = phone;
        u.login = phone;
        u.password = password;
        u.userType = userType;
        u.hash = randomHex(16);
        u.invitationCode = String.valueOf(100000 + Integer.parseInt(u.id));
        u.createTime = Json.now();
        users.put(u.id, u);
        return u;
    }

    public synchronized User user(String id) {
        return id == null ? null : users.get(id.trim());
    }

    public synchronized User userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** Login name lookup: phone, e-mail or user_login. */
    public synchronized User userByLogin(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String n = name.trim();
        for (User u : users.values()) {
            if (n.equals(u.phone) || n.equals(u.login) || (!u.email.isEmpty() && n.equalsIgnoreCase(u.email))) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByHash(String hash) {
        if (hash == null) {
            return null;
        }
        for (User u : users.values()) {
            if (hash.equals(u.hash)) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- SMS

    /** Makes and remembers a new 6-digit SMS code for the phone. */
    public synchronized String newSmsCode(String phone) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The latest SMS code sent to the phone (what the user would read on the phone); null if none. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---------------------------------------------------------------- money

    /** Adds money to the available balance and writes a trade row. */
    public synchronized void credit(String uid, BigDecimal amount, String type, String intro) {
        User u = user(uid);
        if (u == null || amount == null) {
            return;
        }
        u.balance = u.balance.add(amount);
        addTrade(u, amount, type, intro);
    }

    /** Takes money from the available balance; false (nothing changed) when the balance is short. */
    public synchronized boolean debit(String uid, BigDecimal amount, String type, String intro) {
        User u = user(uid);
        if (u == null || amount == null || u.balance.compareTo(amount) < 0) {
            return false;
        }
        u.balance = u.balance.subtract(amount);
        addTrade(u, amount.negate(), type, intro);
        return true;
    }

    /** Moves money from available to frozen; false when short. */
    public synchronized boolean freeze(String uid, BigDecimal amount, String type, String intro) {
        User u = user(uid);
        if (u == null || amount == null || u.balance.compareTo(amount) < 0) {
            return false;
        }
        u.balance = u.balance.subtract(amount);
        u.frozen = u.frozen.add(amount);
        addTrade(u, amount.negate(), type, intro);
        return true;
    }

    /** Moves money from frozen back to available. */
    public synchronized void unfreeze(String uid, BigDecimal amount, String type, String intro) {
        User u = user(uid);
        if (u == null || amount == null) {
            return;
        }
        u.frozen = u.frozen.subtract(amount);
        u.balance = u.balance.add(amount);
        addTrade(u, amount, type, intro);
    }

    /** Removes money from frozen (it leaves the user, e.g. a forfeited bond or a paid withdrawal). */
    public synchronized void takeFrozen(String uid, BigDecimal amount) {
        User u = user(uid);
        if (u != null && amount != null) {
            u.frozen = u.frozen.subtract(amount);
        }
    }

    public synchronized Trade addTrade(User u, BigDecimal signedAmount, String type, String intro) {
        Trade t = new Trade();
        t.id = nextId("trade");
        t.uid = u.id;
        t.money = Json.money(signedAmount);
        t.type = type;
        t.intro = intro;
        t.amount_money = Json.money(u.balance);
        t.create_time = Json.now();
        trades.add(t);
        return t;
    }

    /** Test hook: credit a wallet directly (as a settled top-up). */
    public synchronized void creditWallet(String uid, String amount) {
        credit(uid, Json.parseMoney(amount), "1", "账户充值");
    }

    // ---------------------------------------------------------------- charges (third-party billing)

    public synchronized Charge addCharge(String uid, BigDecimal money, String payLogType) {
        Charge c = new Charge();
        c.outTradeNo = "C" + System.currentTimeMillis() + nextId("charge");
        c.uid = uid;
        c.money = money == null ? BigDecimal.ZERO : money;
        c.payLogType = payLogType == null ? "" : payLogType;
        charges.put(c.outTradeNo, c);
        return c;
    }

    /** The newest charge of a user (or null). */
    public synchronized Charge lastCharge(String uid) {
        Charge last = null;
        for (Charge c : charges.values()) {
            if (c.uid.equals(uid)) {
                last = c;
            }
        }
        return last;
    }

    // ---------------------------------------------------------------- notices, scores

    public synchronized Notice addNotice(String uid, String title, String content) {
        Notice n = new Notice();
        n.id = nextId("notice");
        n.uid = uid;
        n.title = title;
        n.content = content;
        n.create_time = Json.now();
        notices.add(n);
        return n;
    }

    public synchronized void addScore(User u, int integral, String intro) {
        u.score += integral;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", nextId("score"));
        row.put("uid", u.id);
        row.put("integral", String.valueOf(integral));
        row.put("intro", intro);
        row.put("create_time", Json.now());
        scores.add(row);
    }

    // ---------------------------------------------------------------- projects, tenders

    public synchronized Project newProject(User owner) {
        Project p = new Project();
        p.id = nextId("project");
        p.uid = owner.id;
        p.number = "P" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%04d", Integer.parseInt(p.id));
        p.username = owner.displayName();
        p.phone = owner.phone;
        p.createTime = Json.now();
        projects.put(p.id, p);
        return p;
    }

    public synchronized Project project(String id) {
        return id == null ? null : projects.get(id.trim());
    }

    public synchronized Tender tender(String id) {
        return id == null ? null : tenders.get(id.trim());
    }

    /**
     * The bids of a project that count (bond paid, or no bond due), oldest first. Orders the engineer
     * deleted from his own list still count here.
     */
    public synchronized List<Tender> tendersOf(String pid) {
        List<Tender> out = new ArrayList<>();
        for (Tender t : tenders.values()) {
            if (t.pid.equals(pid) && (t.bondPaid || t.bond.signum() == 0)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Every bid of a project, paid or not. */
    public synchronized List<Tender> allTendersOf(String pid) {
        List<Tender> out = new ArrayList<>();
        for (Tender t : tenders.values()) {
            if (t.pid.equals(pid)) {
                out.add(t);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- uploads

    /** Keeps an uploaded file in memory and gives it a name and URL (GET /upload/<name>). */
    public synchronized Upload saveUpload(Upload up) {
        String ext = "";
        if (up.filename != null) {
            int dot = up.filename.lastIndexOf('.');
            if (dot >= 0 && dot > up.filename.length() - 7) {
                ext = up.filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
            }
        }
        if (ext.isEmpty() && up.contentType != null && up.contentType.startsWith("image")) {
            ext = ".jpg";
        }
        up.name = "f" + nextId("upload") + "_" + randomHex(4) + ext;
        up.url = baseUrl + "upload/" + up.name;
        uploads.put(up.name, up);
        return up;
    }

    // ---------------------------------------------------------------- areas

    /** Area name by id from the seed ("" when unknown). */
    public String areaName(String id) {
        if (id == null || id.isEmpty()) {
            return "";
        }
        for (Map<String, Object> a : seedList("areas")) {
            if (id.equals(Json.s(a.get("id")))) {
                return Json.s(a.get("name"));
            }
        }
        return "";
    }

    /** Seed service type or content name by id ("" when unknown). */
    public String serviceName(String id) {
        if (id == null || id.isEmpty()) {
            return "";
        }
        for (String list : new String[]{"service_types", "service_contents"}) {
            for (Map<String, Object> a : seedList(list)) {
                if (id.equals(Json.s(a.get("id")))) {
                    return Json.s(a.get("name"));
                }
            }
        }
        return "";
    }
}
