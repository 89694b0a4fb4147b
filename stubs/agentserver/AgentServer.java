/*
 * Stand-in for the app's backend servers (main-api, house-api, shop, notify, the legacy agent API,
 * the push binding host and the image upload host). One JDK HTTP server answers every endpoint the
 * app calls. Requests arrive as http://127.0.0.1:PORT/<original-host>/<original-path> (see
 * com.mivivia.http.ServerUrl). What each endpoint does is read from routes.tsv; records live in
 * memory, seeded from seed.json. No SMS can be sent: codes are printed on stdout.
 */
package agentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The stand-in server: start(port), address(), stop().
 */
public class AgentServer {
    static final int PAGE_SIZE = 10;
    static final String COOKIE = "SessionId";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Pattern INTERP = Pattern.compile("\\$\\{([^}]*)\\}");

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final JsonObject meta, views, config;
    /** Session id -> {"agent": id, "captcha": text}. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Mobile -> last SMS code sent to it. */
    private final Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>();
    /** The last image captcha drawn. */
    volatile String captcha;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();

    /** One row of routes.tsv. */
    static class Route {
        String path, handler, coll;
        Map<String, List<String>> opts = new HashMap<>();

        String o(String k) {
            List<String> v = opts.get(k);
            return v == null ? null : v.get(0);
        }

        String o(String k, String def) {
            String v = o(k);
            return v == null ? def : v;
        }

        List<String> all(String k) {
            List<String> v = opts.get(k);
            return v == null ? new ArrayList<String>() : v;
        }

        boolean has(String k) {
            return opts.containsKey(k);
        }
    }

    /** A refusal, sent in the envelope the route's client reads. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its route, merged parameters, uploaded files and session agent. */
    class Req {
        HttpExchange ex;
        Route r;
        boolean loopj;
        Map<String, String> p = new LinkedHashMap<>();
        Map<String, String> fileNames = new LinkedHashMap<>();
        Map<String, byte[]> fileData = new HashMap<>();
        JsonObject me, session;
        JsonObject pm;
        JsonElement raw;
        List<String> cookies = new ArrayList<>();

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        double d(String k) {
            try {
                return Double.parseDouble(p(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) d(k);
        }
    }

    /** Template context: the current record plus named values. */
    class Ctx {
        Req q;
        JsonElement rec;
        Map<String, JsonElement> vars = new HashMap<>();

        Ctx(Req q, JsonElement rec) {
            this.q = q;
            this.rec = rec;
        }
    }

    private AgentServer(int port) throws IOException {
        JsonObject seed = JsonParser.parseString(load("seed.json")).getAsJsonObject();
        meta = seed.getAsJsonObject("collections");
        views = seed.getAsJsonObject("views");
        config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("records").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            JsonObject m = meta.getAsJsonObject(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject rec = m != null && m.has("defaults") ? m.getAsJsonObject("defaults").deepCopy() : new JsonObject();
                for (Map.Entry<String, JsonElement> f : r.getAsJsonObject().entrySet()) {
                    rec.add(f.getKey(), f.getValue());
                }
                rows.add(stamp(rec));
            }
            db.put(e.getKey(), rows);
        }
        for (JsonElement name : seed.getAsJsonArray("images")) {
            files.put(name.getAsString(), png(new int[0][0], name.getAsString().hashCode()));
        }
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("pages").entrySet()) {
            files.put(page.getKey(), ("<html><head><meta charset=\"utf-8\"></head><body>" + page.getValue().getAsString()
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        for (String line : load("routes.tsv").split("\n")) {
            String[] c = line.split("\t");
            if (line.trim().isEmpty() || line.startsWith("#") || c.length < 3) {
                continue;
            }
            Route r = new Route();
            r.path = c[0].trim();
            r.handler = c[1].trim();
            r.coll = c[2].trim();
            for (String tok : (c.length > 3 ? c[3].trim() : "").split(" +")) {
                if (tok.isEmpty()) {
                    continue;
                }
                int eq = tok.indexOf('=');
                String k = eq < 0 ? tok : tok.substring(0, eq);
                r.opts.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : tok.substring(eq + 1));
            }
            routes.put(r.path, r);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port). */
    public static AgentServer start(int port) {
        try {
            return new AgentServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        AgentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.address());
    }

    /** Reads a data file from the class path, else from stubs/agentserver/ under the working directory. */
    private static String load(String name) throws IOException {
        InputStream in = AgentServer.class.getResourceAsStream(name);
        byte[] b = in != null ? readAll(in) : Files.readAllBytes(new File("stubs/agentserver", name).toPath());
        return new String(b, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ transport

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] body = readAll(ex.getRequestBody());
            int f = path.indexOf("files/");
            if (f >= 0 && files.containsKey(path.substring(f + 6))) {
                String name = path.substring(f + 6);
                send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg", files.get(name));
                return;
            }
            Route r = routes.get(path);
            if (r == null && path.matches("(?i).+\\.(png|jpe?g|gif|webp)")) {
                send(ex, 200, "image/png", png(new int[0][0], path.hashCode()));
                return;
            }
            if (r == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req q = new Req();
            q.ex = ex;
            q.r = r;
            q.loopj = path.startsWith("api.agent.example/") || path.startsWith("203.0.113.10:8081/");
            parseParams(q, body);
            JsonElement out;
            synchronized (this) {
                out = answer(q);
            }
            for (String c : q.cookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            out = host(out, "http://" + (host != null ? host : address().substring(7)));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    /** Query string, form body and multipart fields all become parameters; strjson is unpacked. */
    private void parseParams(Req q, byte[] body) {
        form(q, q.ex.getRequestURI().getRawQuery());
        String type = String.valueOf(q.ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && m.find()) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + m.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) {
                    continue;
                }
                String head = part.substring(0, h);
                byte[] val = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (file.find()) {
                    q.fileNames.put(name.group(1), file.group(1));
                    q.fileData.put(name.group(1), val);
                } else {
                    q.p.put(name.group(1), new String(val, StandardCharsets.UTF_8));
                }
            }
        } else {
            form(q, new String(body, StandardCharsets.UTF_8));
        }
        String json = q.p.remove("strjson");
        if (json != null && json.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                q.p.put(e.getKey(), str(e.getValue()));
            }
        }
    }

    private static void form(Req q, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            try {
                q.p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                q.p.put(kv, "");
            }
        }
    }

    /** Drops internal "_" fields and turns stored "/files/..." paths into URLs of this server. */
    private static JsonElement host(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (!m.getKey().startsWith("_")) {
                    o.add(m.getKey(), host(m.getValue(), base));
                }
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(host(x, base));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ------------------------------------------------------------------ envelopes and session

    private JsonElement answer(Req q) {
        Route r = q.r;
        q.session = session(q);
        if (q.session != null) {
            q.me = agent(q.session.get("agent").getAsInt());
        }
        if (q.me == null && q.loopj) {
            for (String k : new String[]{"uid", "agentid", "usersid", "AgentCode", "AgentID", "UserID", "UsersID"}) {
                if (q.me == null && !q.p(k).isEmpty()) {
                    q.me = agent((int) num(q.p(k)));
                }
            }
            if (q.me == null && !q.p("AgentMobile").isEmpty()) {
                q.me = find("agents", "Mobile", q.p("AgentMobile"));
            }
        }
        JsonObject out = new JsonObject();
        try {
            if (q.me == null && !r.has("pub")) {
                throw new Fail(q.loopj ? 1 : 100, "登录过期，请重新登录");
            }
            JsonElement data = run(q);
            if (q.raw != null) {
                return q.raw;
            }
            String msg = r.o("ok", "操作成功");
            if (q.loopj) {
                out.addProperty("ReturnCode", 0);
                out.addProperty("Msg", msg);
                if (r.has("ok")) {
                    out.addProperty("acid", (long) num(r.o("acid", "0")));
                    out.addProperty("acname", msg);
                }
                if (data != null && data.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                        out.add(e.getKey(), e.getValue());
                    }
                }
                return out;
            }
            out.addProperty("Success", true);
            out.addProperty("Code", 200);
            if (r.has("mi")) {
                out.addProperty("Msg", 0);
            } else {
                out.addProperty("Msg", msg);
            }
            out.add("Data", data == null ? JsonNull.INSTANCE : data);
            if (q.pm != null) {
                out.add("PM", q.pm);
            } else if (r.has("pm")) {
                out.add("PM", new JsonObject());
            }
        } catch (Fail f) {
            if (q.r.has("raw")) {
                JsonObject o = new JsonObject();
                o.add("images", new JsonArray());
                o.addProperty("err_msg", f.getMessage());
                return o;
            }
            if (q.loopj && r.has("acid")) {
                out.addProperty("ReturnCode", 0);
                out.addProperty("acid", f.code);
                out.addProperty("acname", f.getMessage());
            } else if (q.loopj) {
                out.addProperty("ReturnCode", f.code);
            } else {
                out.addProperty("Success", false);
                out.addProperty("Code", f.code);
            }
            out.addProperty("Msg", f.getMessage());
        }
        return out;
    }

    private JsonObject session(Req q) {
        List<String> headers = q.ex.getRequestHeaders().get("Cookie");
        List<String> ids = new ArrayList<>();
        if (headers != null) {
            for (String h : headers) {
                for (String c : h.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) {
                        ids.add(kv[1]);
                    }
                }
            }
        }
        ids.add(q.p("Token"));
        for (String id : ids) {
            if (sessions.containsKey(id)) {
                q.session = sessions.get(id);
                return q.session;
            }
        }
        return null;
    }

    private String newSession(Req q, int agentId) {
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject s = new JsonObject();
        s.addProperty("agent", agentId);
        sessions.put(id, s);
        q.session = s;
        q.cookies.add(COOKIE + "=" + id + "; Path=/");
        return id;
    }

    private JsonObject agent(int id) {
        return find("agents", "AgentIdenID", String.valueOf(id));
    }

    // ------------------------------------------------------------------ records

    private List<JsonObject> rows(String coll) {
        return db.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    private JsonObject find(String coll, String field, String value) {
        for (JsonObject o : rows(coll)) {
            if (str(o.get(field)).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private String metaOf(String coll, String key) {
        JsonObject m = meta.getAsJsonObject(coll);
        return m == null || !m.has(key) ? null : m.get(key).getAsString();
    }

    /** The route's records: the agent's own (when the collection has an owner) that pass every w= filter. */
    private List<JsonObject> select(Req q, String coll) {
        List<JsonObject> out = new ArrayList<>();
        String owner = metaOf(coll, "owner");
        for (JsonObject rec : rows(coll)) {
            if (owner != null && !q.r.has("all") && (q.me == null || !str(rec.get(owner)).equals(str(q.me.get("AgentIdenID"))))) {
                continue;
            }
            if (matches(rec, q.r.all("w"), new Ctx(q, rec))) {
                out.add(rec);
            }
        }
        String sort = q.r.o("sort");
        if (sort != null) {
            final boolean asc = sort.endsWith("+");
            final String f = sort.replace("+", "");
            out.sort((a, b) -> {
                int c = a.get(f) != null && a.get(f).isJsonPrimitive() && a.get(f).getAsJsonPrimitive().isNumber()
                        ? Double.compare(num(a.get(f)), num(b.get(f))) : str(a.get(f)).compareTo(str(b.get(f)));
                return asc ? c : -c;
            });
        }
        return out;
    }

    /**
     * Filters "Field op source": op is = ~(contains) &gt;= &lt;= != or @ (in a comma list); the source is
     * $expr, 'literal, or a parameter name (written ?Param inside q:). A parameter that is empty, 0 or
     * -1 means "any" except for @, where an empty list matches nothing.
     */
    private boolean matches(JsonObject rec, List<String> filters, Ctx c) {
        for (String f : filters) {
            int i = 0;
            while (i < f.length() && "=~<>!@".indexOf(f.charAt(i)) < 0) {
                i++;
            }
            String field = f.substring(0, i);
            String op = f.startsWith(">=", i) || f.startsWith("<=", i) || f.startsWith("!=", i) ? f.substring(i, i + 2) : f.substring(i, i + 1);
            String src = f.substring(i + op.length());
            String v;
            if (src.startsWith("$")) {
                v = str(eval(src.substring(1), c));
            } else if (src.startsWith("'")) {
                v = src.substring(1);
            } else {
                v = c.q.p(src.startsWith("?") ? src.substring(1) : src).trim();
                if (!op.equals("@") && (v.isEmpty() || v.equals("0") || v.equals("-1"))) {
                    continue;
                }
            }
            boolean ok = false;
            for (String alt : field.split("\\|")) {
                ok |= test(str(alt.startsWith("#") ? view(alt.substring(1), c) : path(rec, alt)), op, v);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static boolean test(String have, String op, String v) {
        switch (op) {
            case "~":
                return have.toLowerCase().contains(v.toLowerCase());
            case ">=":
                return num(have) >= num(v);
            case "<=":
                return num(have) <= num(v);
            case "!=":
                return !have.equals(norm(v));
            case "@":
                for (String x : v.split(",")) {
                    if (!x.trim().isEmpty() && norm(x.trim()).equals(have)) {
                        return true;
                    }
                }
                return false;
            default:
                return have.equals(norm(v));
        }
    }

    /** A new record of the collection from its defaults, with the next id and the session owner. */
    private JsonObject create(Req q, String coll) {
        JsonObject m = meta.getAsJsonObject(coll);
        JsonObject rec = m != null && m.has("defaults") ? m.getAsJsonObject("defaults").deepCopy() : new JsonObject();
        String id = metaOf(coll, "id");
        if (id != null) {
            long next = 1;
            for (JsonObject o : rows(coll)) {
                next = Math.max(next, (long) num(o.get(id)) + 1);
            }
            rec.addProperty(id, next);
        }
        String owner = metaOf(coll, "owner");
        if (owner != null && q.me != null && !owner.equals(id)) {
            rec.add(owner, q.me.get("AgentIdenID"));
        }
        rows(coll).add(stamp(rec));
        return rec;
    }

    /** Fills the fields whose default is "$now" with the current time. */
    private static JsonObject stamp(JsonObject rec) {
        for (Map.Entry<String, JsonElement> f : rec.entrySet()) {
            if (str(f.getValue()).equals("$now")) {
                f.setValue(new JsonPrimitive(now()));
            }
        }
        return rec;
    }

    /** Copies the request's parameters onto fields the record has (renamed by map=; with keep, not the empty or 0 ones), then applies set=. */
    private void apply(Req q, JsonObject rec, String coll) {
        String id = metaOf(coll, "id"), owner = metaOf(coll, "owner");
        if (!q.r.has("nocopy")) {
            Map<String, String> names = new HashMap<>();
            for (String m : q.r.all("map")) {
                names.put(m.split(">")[0], m.split(">")[1]);
            }
            for (Map.Entry<String, String> e : q.p.entrySet()) {
                String f = names.containsKey(e.getKey()) ? names.get(e.getKey()) : e.getKey();
                if (rec.has(f) && !f.equals(id) && !f.equals(owner) && !f.startsWith("_")
                        && !(q.r.has("keep") && (e.getValue().isEmpty() || norm(e.getValue()).equals("0")))) {
                    rec.add(f, conv(e.getValue(), rec.get(f)));
                }
            }
        }
        for (String s : q.r.all("set")) {
            int colon = s.indexOf(':');
            String f = interpolate(s.substring(0, colon), new Ctx(q, rec)), v = s.substring(colon + 1);
            JsonElement val;
            if (v.startsWith("+")) {
                val = new JsonPrimitive(num(rec.get(f)) + num(v.substring(1)));
            } else if (v.startsWith("*")) {
                String[] nd = interpolate(v.substring(1), new Ctx(q, rec)).split("/");
                val = new JsonPrimitive(Named.round(num(rec.get(f)) * num(nd[0]) / (nd.length > 1 && num(nd[1]) != 0 ? num(nd[1]) : 1)));
            } else if (v.startsWith("$") && !v.startsWith("${")) {
                val = eval(v.substring(1), new Ctx(q, rec));
            } else {
                val = new JsonPrimitive(interpolate(v.startsWith("'") ? v.substring(1) : v, new Ctx(q, rec)));
            }
            rec.add(f, val.isJsonPrimitive() ? conv(str(val), rec.get(f)) : val);
        }
        for (String ex : q.r.all("excl")) {
            String[] fg = ex.split(":");
            if (str(rec.get(fg[0])).equals("1")) {
                for (JsonObject o : rows(coll)) {
                    if (o != rec && str(o.get(owner)).equals(str(rec.get(owner)))
                            && (fg.length == 1 || str(o.get(fg[1])).equals(str(rec.get(fg[1]))))) {
                        o.addProperty(fg[0], 0);
                    }
                }
            }
        }
        if (rec.has("LastEditDate")) {
            rec.addProperty("LastEditDate", now());
        }
        for (String d : q.r.all("drop")) {
            String[] cfp = d.split(":");
            List<String> ids = new ArrayList<>();
            for (String x : q.p(cfp[2]).split(",")) {
                ids.add(norm(x.trim()));
            }
            rows(cfp[0]).removeIf(o -> ids.contains(str(o.get(cfp[1]))));
        }
    }

    /** A parameter's text in the JSON type of the field's current value. */
    private static JsonElement conv(String v, JsonElement proto) {
        if (proto != null && proto.isJsonPrimitive() && proto.getAsJsonPrimitive().isNumber()) {
            double d = num(v);
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
        }
        if (proto != null && proto.isJsonPrimitive() && proto.getAsJsonPrimitive().isBoolean()) {
            return new JsonPrimitive(v.equals("true") || v.equals("1"));
        }
        if (proto != null && (proto.isJsonArray() || proto.isJsonObject())) {
            try {
                JsonElement e = JsonParser.parseString(v);
                if (e.isJsonArray() == proto.isJsonArray() && e.isJsonObject() == proto.isJsonObject()) {
                    return e;
                }
                if (e.isJsonNull()) {
                    return proto.isJsonArray() ? new JsonArray() : new JsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: keep the text
            }
            if (proto.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (String x : v.split(",")) {
                    if (!x.trim().isEmpty()) {
                        a.add(x.trim());
                    }
                }
                return a;
            }
        }
        return new JsonPrimitive(v);
    }

    // ------------------------------------------------------------------ templates

    /** Renders a view: "$expr" strings are replaced by their value, "${expr}" parts are interpolated,
     *  and an object's "..." member copies in the members of its value. */
    private JsonElement render(JsonElement t, Ctx c) {
        if (t.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : t.getAsJsonObject().entrySet()) {
                JsonElement v = render(m.getValue(), c);
                if (m.getKey().equals("...")) {
                    if (v.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> x : v.getAsJsonObject().entrySet()) {
                            o.add(x.getKey(), x.getValue());
                        }
                    }
                } else {
                    o.add(m.getKey(), v);
                }
            }
            return o;
        }
        if (t.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : t.getAsJsonArray()) {
                a.add(render(x, c));
            }
            return a;
        }
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isString()) {
            String s = t.getAsString();
            if (s.startsWith("$") && !s.startsWith("${")) {
                return eval(interpolate(s.substring(1), c), c);
            }
            if (s.contains("${")) {
                return new JsonPrimitive(interpolate(s, c));
            }
        }
        return t;
    }

    private String interpolate(String s, Ctx c) {
        Matcher m = INTERP.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(str(eval(m.group(1), c))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private JsonElement view(String name, Ctx c) {
        JsonElement v = name == null ? new JsonPrimitive("$") : views.get(name);
        if (v == null) {
            throw new IllegalStateException("no view " + name);
        }
        return render(v, c);
    }

    /**
     * Expressions: "" (the record), now, today, guid, p.Param, me.Field, cfg.Path, a named value,
     * q:coll:filters[|view] (records, not owner-scoped; coll may be a cfg.Path list), each:expr|view
     * (the view per item, with the enclosing record as "up"), len:expr, first:expr, slash:expr (a time as
     * yyyy/M/d H:mm:ss), or a field path.
     */
    private JsonElement eval(String e, Ctx c) {
        if (e.isEmpty()) {
            return c.rec == null ? JsonNull.INSTANCE : c.rec;
        }
        if (e.matches("-?\\d+(\\.\\d+)?")) {
            return new JsonPrimitive(new BigDecimal(e));
        }
        if (e.startsWith("q:")) {
            String[] parts = e.substring(2).split("\\|");
            int colon = parts[0].indexOf(':');
            String coll = colon < 0 ? parts[0] : parts[0].substring(0, colon);
            List<String> filters = new ArrayList<>();
            for (String f : colon < 0 ? new String[0] : parts[0].substring(colon + 1).split(",")) {
                filters.add(f.replaceFirst("([=~<>!@]+)(?![$'?])", "$1'"));
            }
            JsonArray a = new JsonArray();
            for (JsonElement x : coll.startsWith("cfg.") ? path(config, coll.substring(4)).getAsJsonArray() : new ArrayList<JsonElement>(rows(coll))) {
                JsonObject rec = x.getAsJsonObject();
                if (matches(rec, filters, c)) {
                    a.add(parts.length > 1 ? view(parts[1], new Ctx(c.q, rec)) : rec);
                }
            }
            return a;
        }
        int hash = e.lastIndexOf('#');
        if (hash > 0) {
            return path(eval(e.substring(0, hash), c), e.substring(hash + 1));
        }
        if (e.startsWith("is:")) {
            List<String> f = new ArrayList<>();
            f.add(e.substring(3).replaceFirst("([=~<>!@]+)(?![$'?])", "$1'"));
            return new JsonPrimitive(c.rec != null && c.rec.isJsonObject() && matches(c.rec.getAsJsonObject(), f, c));
        }
        if (e.startsWith("has:")) {
            JsonElement v = eval(e.substring(4), c);
            return new JsonPrimitive(v.isJsonArray() ? v.getAsJsonArray().size() > 0 : !str(v).isEmpty() && !str(v).equals("0") && !str(v).equals("false"));
        }
        if (e.startsWith("int:")) {
            JsonElement v = eval(e.substring(4), c);
            return new JsonPrimitive(str(v).equals("true") ? 1 : (long) num(v));
        }
        if (e.startsWith("each:")) {
            int bar = e.lastIndexOf('|');
            JsonElement v = eval(e.substring(5, bar), c);
            JsonArray a = new JsonArray();
            for (JsonElement x : v.isJsonArray() ? v.getAsJsonArray() : new JsonArray()) {
                Ctx item = new Ctx(c.q, x);
                item.vars.put("up", c.rec == null ? JsonNull.INSTANCE : c.rec);
                a.add(view(e.substring(bar + 1), item));
            }
            return a;
        }
        if (e.startsWith("slash:")) {
            String v = str(eval(e.substring(6), c));
            try {
                return new JsonPrimitive(new SimpleDateFormat("yyyy/M/d H:mm:ss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v)));
            } catch (java.text.ParseException x) {
                return new JsonPrimitive(v);
            }
        }
        if (e.startsWith("len:")) {
            JsonElement v = eval(e.substring(4), c);
            return new JsonPrimitive(v.isJsonArray() ? v.getAsJsonArray().size() : 0);
        }
        if (e.startsWith("first:")) {
            JsonElement v = eval(e.substring(6), c);
            return v.isJsonArray() && v.getAsJsonArray().size() > 0 ? v.getAsJsonArray().get(0) : JsonNull.INSTANCE;
        }
        switch (e) {
            case "now":
                return new JsonPrimitive(now());
            case "today":
                return new JsonPrimitive(now().substring(0, 10));
            case "guid":
                return new JsonPrimitive(UUID.randomUUID().toString());
            default:
        }
        if (e.startsWith("p.")) {
            return new JsonPrimitive(c.q.p(e.substring(2)));
        }
        if (e.startsWith("me.")) {
            return path(c.q.me, e.substring(3));
        }
        if (e.startsWith("cfg.")) {
            return path(config, e.substring(4));
        }
        String head = e.split("\\.")[0];
        if (c.vars.containsKey(head)) {
            return head.equals(e) ? c.vars.get(head) : path(c.vars.get(head), e.substring(head.length() + 1));
        }
        return path(c.rec, e);
    }

    private static JsonElement path(JsonElement base, String path) {
        JsonElement e = base;
        for (String k : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) {
                return JsonNull.INSTANCE;
            }
            e = e.getAsJsonObject().get(k);
        }
        return e == null ? JsonNull.INSTANCE : e;
    }

    /** A value as text; numbers without a needless ".0". */
    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return norm(e.getAsString());
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String norm(String v) {
        try {
            return new BigDecimal(v.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return v;
        }
    }

    static double num(JsonElement e) {
        return num(str(e));
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ------------------------------------------------------------------ handlers

    private JsonElement run(Req q) {
        Route r = q.r;
        checks(q);
        switch (r.handler) {
            case "list":
                return list(q, select(q, r.coll));
            case "get": {
                List<JsonObject> rs = select(q, r.coll);
                if (rs.isEmpty()) {
                    throw new Fail(400, r.o("none", "记录不存在"));
                }
                return view(r.o("view"), new Ctx(q, rs.get(0)));
            }
            case "doc": {
                JsonElement d = path(config, r.o("doc"));
                if (r.has("key") && d.isJsonObject()) {
                    JsonObject o = d.getAsJsonObject();
                    String k = norm(q.p(r.o("key")));
                    d = o.has(k) ? o.get(k) : o.entrySet().iterator().next().getValue();
                }
                return render(d, new Ctx(q, q.me));
            }
            case "add": {
                quota(q, 1);
                JsonObject rec = create(q, r.coll);
                apply(q, rec, r.coll);
                return r.has("view") ? view(r.o("view"), new Ctx(q, rec)) : rec.get(metaOf(r.coll, "id"));
            }
            case "set":
            case "del": {
                List<JsonObject> rs = select(q, r.coll);
                if (rs.isEmpty() && r.has("upsert")) {
                    rs.add(create(q, r.coll));
                }
                if (rs.isEmpty()) {
                    throw new Fail(400, r.o("none", "记录不存在"));
                }
                quota(q, rs.size());
                for (JsonObject rec : rs) {
                    if (r.handler.equals("del")) {
                        rows(r.coll).remove(rec);
                    } else {
                        apply(q, rec, r.coll);
                    }
                    if (r.has("stat")) {
                        JsonObject st = create(q, "house_stats");
                        st.addProperty("HouseType", (long) num(r.o("ht")));
                        st.add("HouseCode", rec.get(metaOf(r.coll, "id")));
                        st.addProperty("Time", now().substring(0, 13));
                        st.addProperty("Type", (long) num(r.o("stat")));
                        st.addProperty("Num", 1);
                    }
                }
                return r.has("view") ? view(r.o("view"), new Ctx(q, rs.get(0))) : new JsonPrimitive(rs.size());
            }
            case "pick": {
                String coll = r.coll;
                for (String cv : r.all("cv")) {
                    if (norm(q.p(r.o("cp"))).equals(cv.split(":")[0])) {
                        coll = cv.split(":")[1];
                    }
                }
                return list(q, select(q, coll));
            }
            default:
                return Named.run(this, q);
        }
    }

    /** Lists records; pages only when the request names a page (PageIndex or pageid). */
    JsonElement list(Req q, List<JsonObject> rs) {
        Route r = q.r;
        String pageParam = q.p.containsKey("PageIndex") ? "PageIndex" : q.p.containsKey("pageid") ? "pageid" : null;
        int size = q.i("PageSize") > 0 ? q.i("PageSize") : PAGE_SIZE;
        int total = rs.size();
        if (pageParam != null) {
            int page = Math.max(1, q.i(pageParam));
            rs = rs.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size));
            q.pm = r.has("pm") ? Named.obj("PageIndex", page, "PageSize", size, "TotalCount", total,
                    "PageCount", (total + size - 1) / size) : null;
        }
        JsonArray items = new JsonArray();
        for (JsonObject rec : rs) {
            items.add(view(r.o("item"), new Ctx(q, rec)));
        }
        Ctx c = new Ctx(q, q.me);
        c.vars.put("items", items);
        c.vars.put("total", new JsonPrimitive(total));
        if (r.has("view")) {
            return view(r.o("view"), c);
        }
        return q.loopj ? Named.obj("total", total, "TotalCount", total, "list", items) : items;
    }

    /**
     * Checks a route asks for before it changes anything: code=Param[@MobileParam] (SMS code),
     * captcha=Param, eq=A,B (equal parameters), is=Param:Field (matches the agent's field, such as
     * the old password), uniq=Param:Field:code (no agent has it yet).
     */
    private void checks(Req q) {
        for (String c : q.r.all("code")) {
            String[] pm = c.split("@");
            String mobile = pm.length > 1 ? q.p(pm[1]) : q.me == null ? "" : str(q.me.get("Mobile"));
            String sent = codes.get(mobile);
            if (sent == null || !sent.equals(q.p(pm[0]).trim())) {
                throw new Fail(400, "验证码错误");
            }
        }
        for (String c : q.r.all("captcha")) {
            if (q.session == null || !str(q.session.get("captcha")).equalsIgnoreCase(q.p(c).trim())) {
                throw new Fail(400, "图形验证码错误");
            }
        }
        for (String c : q.r.all("eq")) {
            String[] ab = c.split(",");
            if (!q.p(ab[0]).equals(q.p(ab[1]))) {
                throw new Fail(400, "两次输入的密码不一致");
            }
        }
        for (String c : q.r.all("is")) {
            String[] pf = c.split(":");
            if (!pwdMatch(str(q.me.get(pf[1])), q.p(pf[0]))) {
                throw new Fail(110, "原密码错误");
            }
        }
        for (String c : q.r.all("uniq")) {
            String[] pf = c.split(":");
            JsonObject other = find("agents", pf[1], q.p(pf[0]));
            if (other != null && !q.p(pf[0]).isEmpty() && other != q.me) {
                throw new Fail(Integer.parseInt(pf[2]), pf[2].equals("117") ? "手机号已存在" : "用户名已注册");
            }
        }
    }

    /** use=Quota:code - takes n from the agent's quota (QuotaResidue / QuotaUsed) or refuses with code. */
    void quota(Req q, int n) {
        String use = q.r.o("use");
        if (use != null) {
            take(q.me, use.split(":")[0], n, Integer.parseInt(use.split(":")[1]));
        }
    }

    static void take(JsonObject me, String quota, int n, int code) {
        if (num(me.get(quota + "Residue")) < n) {
            throw new Fail(code, "您的" + str(me.get(quota + "Name")) + "余量不足，请购买相关产品");
        }
        me.addProperty(quota + "Residue", (long) num(me.get(quota + "Residue")) - n);
        me.addProperty(quota + "Used", (long) num(me.get(quota + "Used")) + n);
    }

    static boolean pwdMatch(String stored, String given) {
        return !given.isEmpty() && (stored.equals(given) || md5(stored).equalsIgnoreCase(given) || md5(given).equalsIgnoreCase(stored));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ helpers for Named

    List<JsonObject> rowsOf(String coll) {
        return rows(coll);
    }

    List<JsonObject> selectOf(Req q, String coll) {
        return select(q, coll);
    }

    JsonObject createIn(Req q, String coll, boolean copy) {
        JsonObject rec = create(q, coll);
        if (copy) {
            apply(q, rec, coll);
        }
        return rec;
    }

    JsonObject findIn(String coll, String field, String value) {
        return find(coll, field, value);
    }

    String idOf(String coll) {
        return metaOf(coll, "id");
    }

    JsonElement viewOf(String name, Req q, JsonElement rec) {
        return view(name, new Ctx(q, rec));
    }

    JsonElement cfg(String path) {
        return path(config, path);
    }

    String login(Req q, JsonObject a) {
        String id = newSession(q, a.get("AgentIdenID").getAsInt());
        a.addProperty("TokenID", id);
        a.addProperty("ExpiredTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30L * 86400000)));
        return id;
    }

    JsonObject sessionFor(Req q) {
        if (q.session == null) {
            newSession(q, q.me == null ? 0 : q.me.get("AgentIdenID").getAsInt());
        }
        return q.session;
    }

    /** The last SMS code sent to a mobile, or null: no SMS can be sent, so tests read it here. */
    public String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /**
     * For tests only: stands for the payment service's notice that the agent's recharge order was paid
     * (PayStatus 1, invoice claimable). Changes no wallet, package or quota.
     */
    public synchronized void markPaidForTests(String orderShowId) {
        JsonObject pay = find("payments", "OrderShowId", orderShowId);
        pay.addProperty("PayStatus", 1);
        pay.addProperty("PayStatusName", "已支付");
        pay.addProperty("CompleteTime", now());
        pay.addProperty("InvoiceStatus", 0);
        pay.addProperty("InvoiceName", "申领发票");
    }

    /** The last image captcha drawn, or null. */
    public String captcha() {
        return captcha;
    }

    String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[agentserver] SMS code for " + mobile + ": " + code);
        return code;
    }

    int nextInt(int bound) {
        return random.nextInt(bound);
    }

    /** Stores bytes under a new name and returns the path it is served at. */
    String store(String fileName, byte[] data) {
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
        files.put(name, data);
        return "/files/" + name;
    }

    /** A PNG of the given 3x5 digit glyph rows (or a plain tile), drawn without fonts. */
    static byte[] png(int[][] glyphs, int seed) {
        int scale = 6, w = Math.max(64, glyphs.length * 4 * scale + scale), h = glyphs.length == 0 ? 64 : 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int bg = 0xE0E0E0 ^ (seed & 0x1F1F1F);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                img.setRGB(x, y, bg);
            }
        }
        for (int g = 0; g < glyphs.length; g++) {
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((glyphs[g][row] >> (2 - col) & 1) == 1) {
                        for (int dx = 0; dx < scale; dx++) {
                            for (int dy = 0; dy < scale; dy++) {
                                img.setRGB(scale + (g * 4 + col) * scale + dx, scale + row * scale + dy, 0x202080);
                            }
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String base64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }
}
