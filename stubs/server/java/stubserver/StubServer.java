package stubserver;

// Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that keeps
// its data in memory, loaded from the plain data files stubs/data/server/*.json, and answers each
// endpoint listed there by doing the work (log in, list, detail, save, change, delete, count).
// Bodies of the "manage" family are SM4 text (SecurityUtil), as the app sends and reads them.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.DoubleSummaryStatistics;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, JsonArray> tables = new HashMap<>();
    private final List<JsonObject> endpoints = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private int busy;
    private long lastRequest;
    private String base;
    private Map<String, JsonElement> current;

    /** Loads every *.json file of the folder (tables are merged by name, endpoints appended). */
    public StubServer(File dataDir) throws IOException {
        load(dataDir);
    }

    /** Forgets all that was stored, logged in or asked, and loads the data files again. */
    public synchronized void reset(File dataDir) throws IOException {
        tables.clear();
        endpoints.clear();
        sessions.clear();
        requests.clear();
        load(dataDir);
    }

    private void load(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (data.has("tables")) {
                for (Map.Entry<String, JsonElement> t : data.getAsJsonObject("tables").entrySet()) {
                    tables.computeIfAbsent(t.getKey(), k -> new JsonArray()).addAll(t.getValue().getAsJsonArray());
                }
            }
            if (data.has("endpoints")) {
                for (JsonElement e : data.getAsJsonArray("endpoints")) {
                    endpoints.add(e.getAsJsonObject());
                }
            }
        }
    }

    public static File defaultDataDir() {
        return new File(System.getProperty("stub.data", "stubs/data/server"));
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether no request has been in hand for the given time. */
    public synchronized boolean quiet(long millis) {
        return busy == 0 && System.currentTimeMillis() - lastRequest >= millis;
    }

    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The paths asked for, in order ("path?field=value&..." of the decoded request). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        synchronized (this) {
            busy++;
        }
        try {
            serve(ex);
        } finally {
            synchronized (this) {
                busy--;
                lastRequest = System.currentTimeMillis();
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> req = new HashMap<>();
            readQuery(ex.getRequestURI().getRawQuery(), req);
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            boolean sm4 = readBody(body, contentType, req);
            String cookie = ex.getRequestHeaders().getFirst("cookie");
            String answer;
            synchronized (this) {
                requests.add(path + "?" + req);
                JsonObject ep = find(path, req);
                if (ep == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                if (ep.has("contentType")) {
                    type = ep.get("contentType").getAsString();
                }
                answer = answer(ep, req, cookie);
                if (str(ep, "enc", sm4 ? "sm4" : "plain").equals("sm4")) {
                    answer = SecurityUtil.encryptSm4(answer);
                }
                out = str(ep, "enc", "").equals("base64") ? Base64.getDecoder().decode(answer) : answer.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            ex.getResponseBody().write(out);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The first endpoint of the path whose "when" holds; one without "when" only if none with it does. */
    private JsonObject find(String path, Map<String, String> req) {
        JsonObject plain = null;
        for (JsonObject ep : endpoints) {
            if (!path.endsWith(ep.get("path").getAsString())) {
                continue;
            }
            if (ep.has("when")) {
                if (holds(ep, req)) {
                    return ep;
                }
            } else if (plain == null) {
                plain = ep;
            }
        }
        return plain;
    }

    /** Whether the request's fields that "when" names have its values (a value, a list of the values that do, or "*": any). */
    private static boolean holds(JsonObject ep, Map<String, String> req) {
        boolean ok = true;
        if (ep.has("when")) {
            for (Map.Entry<String, JsonElement> w : ep.getAsJsonObject("when").entrySet()) {
                JsonElement want = w.getValue();
                ok &= want.isJsonArray() ? want.getAsJsonArray().contains(new JsonPrimitive(String.valueOf(req.get(w.getKey()))))
                        : want.getAsString().equals("*") ? req.containsKey(w.getKey()) : want.getAsString().equals(req.get(w.getKey()));
            }
        }
        return ok;
    }

    private String answer(JsonObject ep, Map<String, String> req, String cookie) throws Exception {
        // "per": [fields]: fields that came in several parts (a JSON list, see readBody) make one request a part,
        // with the i-th of each (e.g. two photos stored as two records); the answer is the last part's
        JsonElement parts = ep.has("per") ? parseValue(req.getOrDefault(ep.getAsJsonArray("per").get(0).getAsString(), "")) : null;
        if (parts != null && parts.isJsonArray()) {
            String last = null;
            for (int i = 0; i < parts.getAsJsonArray().size(); i++) {
                Map<String, String> one = new HashMap<>(req);
                for (JsonElement f : ep.getAsJsonArray("per")) {
                    one.put(f.getAsString(), parseValue(req.get(f.getAsString())).getAsJsonArray().get(i).getAsString());
                }
                last = answer(ep, one, cookie);
            }
            return last;
        }
        String op = str(ep, "op", "list");
        Map<String, JsonElement> vars = new HashMap<>();
        // "default": {reqField: milliseconds from now} for a time the request leaves out (e.g. the last 3 days)
        if (ep.has("default")) {
            for (Map.Entry<String, JsonElement> d : ep.getAsJsonObject("default").entrySet()) {
                req.putIfAbsent(d.getKey(), String.valueOf(System.currentTimeMillis() + d.getValue().getAsLong()));
            }
        }
        vars.put("req", GSON.toJsonTree(req));
        JsonObject user = session(cookie);
        if (!op.equals("login") && !op.equals("page") && user == null && ep.has("auth")) {
            return GSON.toJson(ep.get("auth"));
        }
        vars.put("user", user == null ? new JsonObject() : user);
        // "$now", "$today": the time of the answer ("yyyy-MM-dd HH:mm:ss") and its day
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        vars.put("now", new JsonPrimitive(now));
        vars.put("today", new JsonPrimitive(now.substring(0, 10)));
        current = vars;
        JsonArray table = ep.has("table") ? table(ep.get("table").getAsString()) : new JsonArray();
        // "also": {name: {"table", "match", "page", "random", "row", "when", "as", "join"}} lists more tables for the reply
        // (and for "set" on a save; "$name.x" is the first row's field; "as": the name it goes by, for lists that "when" picks;
        // lists of one name are joined, e.g. a task's whole checklists and its copies)
        if (ep.has("also")) {
            for (Map.Entry<String, JsonElement> a : ep.getAsJsonObject("also").entrySet()) {
                JsonObject sub = a.getValue().getAsJsonObject();
                if (!holds(sub, req)) { // a list with "when" is there only when the request asks for it
                    continue;
                }
                JsonArray all = select(sub, req, source(sub.get("table").getAsString()));
                String name = str(sub, "as", a.getKey());
                JsonArray rows = vars.containsKey(name) ? vars.get(name).getAsJsonArray() : new JsonArray();
                rows.addAll(shape(sub, page(sub, req, all), vars));
                // "join": a separator: the list is given as its rows' text joined by it (e.g. the invited departments' names)
                vars.put(name, !sub.has("join") ? rows : new JsonPrimitive(StreamSupport.stream(rows.spliterator(), false)
                        .map(StubServer::text).collect(Collectors.joining(sub.get("join").getAsString()))));
                vars.put(name + "Total", new JsonPrimitive(all.size())); // "$nameTotal": how many match
            }
        }
        switch (op) {
            case "login": {
                JsonObject found = null;
                for (JsonElement u : table) {
                    JsonObject o = u.getAsJsonObject();
                    if (o.get("userName").getAsString().equals(req.get("userName"))
                            && pwd(o.get("password").getAsString(), req.get("userPwd"))) {
                        found = o;
                    }
                }
                if (found == null) {
                    return GSON.toJson(fill(ep.get("refuse"), vars));
                }
                String session = UUID.randomUUID().toString();
                sessions.put(session, found);
                vars.put("user", found);
                vars.put("session", new JsonPrimitive(session));
                break;
            }
            case "page":
                return ep.get("reply").getAsString();
            case "get":
            case "update":
            case "delete": {
                JsonObject rec = null;
                for (JsonElement r : table) {
                    if (matches(r.getAsJsonObject(), ep, req)) {
                        if (rec != null) { // "all": an update changes every record that matches
                            copy(ep, req, r.getAsJsonObject(), vars);
                            continue;
                        }
                        rec = r.getAsJsonObject();
                        if (!ep.has("all")) {
                            break;
                        }
                    }
                }
                if (rec == null) {
                    return GSON.toJson(fill(ep.get("missing"), vars));
                }
                if (op.equals("update")) {
                    copy(ep, req, rec, vars);
                } else if (op.equals("delete")) {
                    table.remove(rec);
                }
                vars.put("record", rec);
                break;
            }
            case "save": {
                JsonObject rec = new JsonObject();
                rec.addProperty("id", nextId(table));
                copy(ep, req, rec, vars);
                table.add(rec);
                vars.put("record", rec);
                // "spread": {"over", "table", "row"}: the save also stores a "row" in "table" for each row of the "also" list
                // "over" ("$row.x" is its field, "$record.x" the saved record's), e.g. an invitation for each invited department
                if (ep.has("spread")) {
                    JsonObject sp = ep.getAsJsonObject("spread");
                    JsonArray to = table(sp.get("table").getAsString());
                    for (JsonElement r : vars.getOrDefault(sp.get("over").getAsString(), new JsonArray()).getAsJsonArray()) {
                        vars.put("row", r);
                        JsonObject made = fill(sp.get("row"), vars).getAsJsonObject();
                        made.addProperty("id", nextId(to));
                        to.add(made);
                    }
                }
                break;
            }
            default: {
                JsonArray rows = select(ep, req, table);
                vars.put("total", new JsonPrimitive(rows.size()));
                vars.put("rows", page(ep, req, rows));
                // "$count": the rows of this page (e.g. how many a draw of "page" size could take)
                vars.put("count", new JsonPrimitive(vars.get("rows").getAsJsonArray().size()));
                // "row": a template that gives each row of the page its shape ("$row.x" is the row's field)
                if (ep.has("row")) {
                    JsonArray shaped = new JsonArray();
                    for (JsonElement r : vars.get("rows").getAsJsonArray()) {
                        vars.put("row", r);
                        // "each": {name: {"table", "match", "row"}}: "$name", the records that match the request and this
                        // row's fields (shaped by "row", where "$row" is the record), and "$nameTotal", how many
                        if (ep.has("each")) {
                            Map<String, String> rr = new HashMap<>(req);
                            r.getAsJsonObject().entrySet().forEach(f -> rr.put(f.getKey(), text(f.getValue())));
                            for (Map.Entry<String, JsonElement> a : ep.getAsJsonObject("each").entrySet()) {
                                JsonObject sub = a.getValue().getAsJsonObject();
                                JsonArray found = select(sub, rr, source(sub.get("table").getAsString()));
                                vars.put(a.getKey() + "Total", new JsonPrimitive(found.size()));
                                vars.put(a.getKey(), shape(sub, found, vars));
                                vars.put("row", r);
                            }
                        }
                        shaped.add(fill(ep.get("row"), vars));
                    }
                    vars.put("rows", shaped);
                }
                vars.put("record", rows.size() > 0 ? rows.get(0) : JsonNull.INSTANCE);
            }
        }
        JsonElement reply = fill(ep.get("reply"), vars);
        if (str(ep, "enc", "").equals("base64") && reply.isJsonPrimitive()) {
            return reply.getAsString(); // a stored file's bytes
        }
        return GSON.toJson(reply).replace("$base", base)
                .replace("$host", base.substring(7, base.lastIndexOf(':'))).replace("$port", base.substring(base.lastIndexOf(':') + 1));
    }

    private JsonObject session(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("SESSION=") && sessions.containsKey(p.substring(8))) {
                return sessions.get(p.substring(8));
            }
        }
        return null;
    }

    /**
     * "match" maps a request field to "recordField op" (op: eq, ne, like, ge, le, in, has, within, pwd, key, val; default eq); an
     * empty or missing request value doesn't filter. A key with "$" compares what it gives as a reply template:
     * "$user.x" the session user's field, "$task.bill" a field of an earlier "also" list, "{$task.id}1" text;
     * "recordField op value" compares with the fixed value. A list of such maps: a record that one of them
     * takes, where one that an empty record passes (its values all empty) takes none.
     */
    private boolean matches(JsonObject rec, JsonObject ep, Map<String, String> req) throws Exception {
        if (!ep.has("match")) {
            return true;
        }
        if (ep.get("match").isJsonArray()) {
            JsonObject one = new JsonObject();
            for (JsonElement alt : ep.getAsJsonArray("match")) {
                one.add("match", alt);
                if (matches(rec, one, req) && !matches(new JsonObject(), one, req)) {
                    return true;
                }
            }
            return false;
        }
        for (Map.Entry<String, JsonElement> m : ep.getAsJsonObject("match").entrySet()) {
            String[] spec = m.getValue().getAsString().split(" ");
            String want = spec.length > 2 ? spec[2] : m.getKey().contains("$") ? text(fill(new JsonPrimitive(m.getKey()), current)) : req.get(m.getKey());
            if (want == null || want.isEmpty()) {
                continue;
            }
            JsonElement have = path(rec, spec[0]);
            String value = text(have);
            String opName = spec.length > 1 ? spec[1] : "eq";
            boolean ok;
            switch (opName) {
                case "like":
                    ok = value.contains(want);
                    break;
                case "ge":
                    ok = value.compareTo(want) >= 0;
                    break;
                case "le":
                    ok = value.compareTo(want.length() == 10 && value.length() > 10 ? want + "~" : want) <= 0;
                    break;
                case "in":
                    ok = Arrays.asList(want.split(",")).contains(value);
                    break;
                case "ne":
                    ok = !value.equals(want);
                    break;
                case "has": // the record's field is a list, or comma-joined codes, that holds the value
                    ok = Arrays.asList(value.split(",")).contains(want);
                    for (JsonElement e : have != null && have.isJsonArray() ? have.getAsJsonArray() : new JsonArray()) {
                        ok |= text(e).equals(want);
                    }
                    break;
                case "within": // "lngField,latField within": the record's point lies in the box of the request's "lng,lat|lng,lat|..."
                    ok = true;
                    for (int i = 0; i < 2; i++) {
                        int k = i;
                        String at = text(path(rec, spec[0].split(",")[i]));
                        DoubleSummaryStatistics box = Arrays.stream(want.split("\\|")).mapToDouble(c -> Double.parseDouble(c.split(",")[k])).summaryStatistics();
                        ok &= !at.isEmpty() && Double.parseDouble(at) >= box.getMin() && Double.parseDouble(at) <= box.getMax();
                    }
                    break;
                case "pwd":
                    ok = pwd(value, want);
                    break;
                case "key": // the request's value is a JSON map that has the record's field as a key
                    ok = JsonParser.parseString(want).getAsJsonObject().has(value);
                    break;
                case "val": // the request's value is a JSON map one of whose (comma-joined) values lists the record's field
                    ok = JsonParser.parseString(want).getAsJsonObject().entrySet().stream()
                            .anyMatch(e -> Arrays.asList(e.getValue().getAsString().split(",")).contains(value));
                    break;
                default:
                    ok = value.equals(want);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** The records that match, in a random order when the endpoint says "random" (a draw). */
    private JsonArray select(JsonObject ep, Map<String, String> req, JsonArray table) throws Exception {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement r : table) {
            if (matches(r.getAsJsonObject(), ep, req)) {
                rows.add(r);
            }
        }
        if (ep.has("random")) {
            Collections.shuffle(rows);
        }
        // "order": [reqField, recordField]: the rows in the order of the request's comma-separated values
        if (ep.has("order")) {
            List<String> asked = Arrays.asList(String.valueOf(req.get(ep.getAsJsonArray("order").get(0).getAsString())).split(","));
            rows.sort(Comparator.comparingInt(r -> asked.indexOf(text(path(r.getAsJsonObject(), ep.getAsJsonArray("order").get(1).getAsString())))));
        }
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The rows, each shaped by the list's "row" template ("$row" is the row), or as they are without one. */
    private JsonArray shape(JsonObject sub, JsonArray rows, Map<String, JsonElement> vars) {
        JsonArray shaped = new JsonArray();
        for (JsonElement r : rows) {
            vars.put("row", r);
            shaped.add(sub.has("row") ? fill(sub.get("row"), vars) : r);
        }
        return shaped;
    }

    /** The id after the greatest number id of the table. */
    private static long nextId(JsonArray table) {
        long max = 0;
        for (JsonElement r : table) {
            JsonElement id = r.getAsJsonObject().get("id");
            if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) {
                max = Math.max(max, id.getAsLong());
            }
        }
        return max + 1;
    }

    /** A table by name, or "$name.x": the list that a value of the answer holds (e.g. the answers a task stored). */
    private JsonArray source(String name) {
        JsonElement v = name.startsWith("$") ? fill(new JsonPrimitive(name), current) : table(name);
        return v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    /** "page": [pageField, sizeField]; pages count from 1. */
    private JsonArray page(JsonObject ep, Map<String, String> req, JsonArray rows) {
        if (!ep.has("page")) {
            return rows;
        }
        JsonArray names = ep.getAsJsonArray("page");
        // [pageField, sizeField, groupsField, recordField]: a size for each group, e.g. count "2,1" for countId "1,3"
        // takes two rows whose DEPT_TYPE is 1 and one whose DEPT_TYPE is 3 (a request without groups: the one size)
        if (names.size() > 3 && !req.getOrDefault(names.get(2).getAsString(), "").isEmpty()) {
            List<String> groups = Arrays.asList(req.get(names.get(2).getAsString()).split(","));
            int[] left = Arrays.stream(String.valueOf(req.get(names.get(1).getAsString())).split(",")).mapToInt(n -> num(n, 0)).toArray();
            JsonArray out = new JsonArray();
            for (JsonElement r : rows) {
                int g = groups.indexOf(text(path(r.getAsJsonObject(), names.get(3).getAsString())));
                if (g >= 0 && g < left.length && left[g]-- > 0) {
                    out.add(r);
                }
            }
            return out;
        }
        int page = num(req.get(names.get(0).getAsString()), 1);
        // "size": the page size when the request sends none (a server that pages by default); else all rows
        int size = num(req.get(names.get(1).getAsString()), ep.has("size") ? ep.get("size").getAsInt() : rows.size());
        // a third name "offset": the first field counts rows skipped, not pages
        int from = names.size() > 2 ? num(req.get(names.get(0).getAsString()), 0) : (page - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Stores the request's fields ("fields": names kept, or all but "skip") and the fixed "set" values. */
    private void copy(JsonObject ep, Map<String, String> req, JsonObject rec, Map<String, JsonElement> vars) {
        List<String> skip = new ArrayList<>();
        if (ep.has("skip")) {
            for (JsonElement s : ep.getAsJsonArray("skip")) {
                skip.add(s.getAsString());
            }
        }
        for (Map.Entry<String, String> e : req.entrySet()) {
            if (!skip.contains(e.getKey()) && !e.getKey().equals("id")) {
                JsonElement was = rec.get(e.getKey()); // a number stays a number, as do the fields of "num"
                boolean num = ep.has("num") && ep.getAsJsonArray("num").contains(new JsonPrimitive(e.getKey()));
                rec.add(e.getKey(), (was != null && was.isJsonPrimitive() && was.getAsJsonPrimitive().isNumber() || num)
                        && e.getValue().matches("-?\\d+(\\.\\d+)?") ? new JsonPrimitive(new BigDecimal(e.getValue())) : parseValue(e.getValue()));
                if (e.getValue().isEmpty() && num) {
                    rec.add(e.getKey(), JsonNull.INSTANCE); // a "num" field sent empty is stored as null, as a number column keeps it
                }
            }
        }
        if (ep.has("set")) {
            for (Map.Entry<String, JsonElement> s : ep.getAsJsonObject("set").entrySet()) {
                String key = s.getKey();
                int dot = key.lastIndexOf('.');
                JsonElement owner = dot < 0 ? rec : path(rec, key.substring(0, dot));
                JsonElement v = fill(s.getValue(), vars);
                if (s.getValue().isJsonArray()) { // a list: the first of its values that is there (e.g. a site's region, else its enterprise's)
                    v = StreamSupport.stream(v.getAsJsonArray().spliterator(), false).filter(e -> !text(e).isEmpty()).findFirst().orElse(JsonNull.INSTANCE);
                }
                boolean num = ep.has("num") && ep.getAsJsonArray("num").contains(new JsonPrimitive(key)); // as a request's "num" field
                owner.getAsJsonObject().add(key.substring(dot + 1), num && text(v).matches("-?\\d+(\\.\\d+)?") ? new JsonPrimitive(new BigDecimal(text(v))) : v);
            }
        }
        // "add"/"drop": {listField: value}: the value joins the record's list (once), or leaves it;
        // "$name.listField": the list of the first record of the "also" list name (e.g. the task of an invitation)
        for (String k : new String[]{"add", "drop"}) {
            for (Map.Entry<String, JsonElement> s : ep.has(k) ? ep.getAsJsonObject(k).entrySet() : new JsonObject().entrySet()) {
                boolean of = s.getKey().startsWith("$");
                JsonArray owners = of ? vars.get(s.getKey().substring(1, s.getKey().indexOf('.'))).getAsJsonArray() : new JsonArray();
                JsonObject owner = !of ? rec : owners.size() > 0 ? owners.get(0).getAsJsonObject() : new JsonObject();
                String field = of ? s.getKey().substring(s.getKey().indexOf('.') + 1) : s.getKey();
                JsonArray list = owner.has(field) ? owner.getAsJsonArray(field) : new JsonArray();
                JsonElement v = fill(s.getValue(), vars);
                list.remove(v);
                if (k.equals("add")) {
                    list.add(v);
                }
                owner.add(field, list);
            }
        }
    }

    /**
     * Replaces "$name" and "$name.field" strings of a reply template by the answer's values ("*": "$x" gives x's other fields too); in other text,
     * each "{$name.field}" by the value as text ("" when there is none), e.g. an id made of a record's id.
     */
    private JsonElement fill(JsonElement t, Map<String, JsonElement> vars) {
        if (t == null) {
            return JsonNull.INSTANCE;
        }
        if (t.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) {
                JsonElement v = fill(e.getValue(), vars);
                if (e.getKey().equals("*") && v.isJsonObject()) {
                    v.getAsJsonObject().entrySet().stream().filter(f -> !t.getAsJsonObject().has(f.getKey())).forEach(f -> o.add(f.getKey(), f.getValue()));
                } else {
                    o.add(e.getKey(), v);
                }
            }
            return o;
        }
        if (t.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) {
                a.add(fill(e, vars));
            }
            return a;
        }
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isString() && t.getAsString().contains("{$")) {
            Matcher m = Pattern.compile("\\{(\\$[^}]*)}").matcher(t.getAsString());
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, Matcher.quoteReplacement(text(fill(new JsonPrimitive(m.group(1)), vars))));
            }
            return new JsonPrimitive(m.appendTail(sb).toString());
        }
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isString() && t.getAsString().startsWith("$")) {
            String name = t.getAsString().substring(1);
            int dot = name.indexOf('.');
            JsonElement v = vars.get(dot < 0 ? name : name.substring(0, dot));
            if (v != null && dot >= 0 && v.isJsonArray()) {
                v = v.getAsJsonArray().size() > 0 ? v.getAsJsonArray().get(0) : null;
            }
            if (v != null && dot >= 0 && v.isJsonObject()) {
                v = path(v.getAsJsonObject(), name.substring(dot + 1));
            }
            return v == null ? JsonNull.INSTANCE : v;
        }
        return t;
    }

    private static JsonElement path(JsonObject o, String dotted) {
        JsonElement v = o;
        for (String p : dotted.split("\\.")) {
            if (v == null || !v.isJsonObject()) {
                return null;
            }
            v = v.getAsJsonObject().get(p);
        }
        return v;
    }

    private static JsonElement parseValue(String s) {
        String t = s.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException ignored) {
                // plain text that only looks like JSON
            }
        }
        return new JsonPrimitive(s);
    }

    /** Fills req from the body: JSON, a form, or SM4 text of JSON; says whether it was SM4. */
    private static boolean readBody(byte[] body, String contentType, Map<String, String> req) throws Exception {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (contentType != null && contentType.startsWith("multipart/")) {
            // a form's text fields by name, and a file field as its file name (and "<name>Content": its bytes in base64);
            // a name sent in several parts (two photos) keeps them all, as a JSON list
            String all = new String(body, StandardCharsets.ISO_8859_1);
            Map<String, JsonArray> parts = new HashMap<>();
            for (String part : all.split("--" + contentType.substring(contentType.indexOf("boundary=") + 9))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (end > 0 && m.find()) {
                    String value = m.group(3) != null ? m.group(3) : part.substring(end + 4, part.length() - 2);
                    parts.computeIfAbsent(m.group(1), k -> new JsonArray()).add(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    if (m.group(3) != null) {
                        parts.computeIfAbsent(m.group(1) + "Content", k -> new JsonArray()).add(Base64.getEncoder().encodeToString(
                                part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1)));
                    }
                }
            }
            parts.forEach((k, v) -> req.put(k, v.size() == 1 ? v.get(0).getAsString() : v.toString()));
            return false;
        }
        if (text.isEmpty()) {
            return false;
        }
        boolean sm4 = false;
        if (!text.startsWith("{") && !text.contains("=")) {
            text = SecurityUtil.decryptSm4(text);
            sm4 = true;
        }
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                req.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            readQuery(text, req);
        }
        return sm4;
    }

    private static void readQuery(String query, Map<String, String> req) throws IOException {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                req.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) ? o.get(key).getAsString() : def;
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A stored password is plain text or, once changed through the app, the MD5 that the app sent; the app sends the MD5 (lower case). */
    private static boolean pwd(String stored, String sent) throws Exception {
        return stored.matches("[0-9a-f]{32}") ? stored.equals(sent) : md5(stored).equals(sent);
    }

    public static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
