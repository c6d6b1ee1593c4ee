// Stand-in (stubs/): the exam server, its object storage (OBS) and its upgrade host, which can't be had.
// A small working server on the JDK's com.sun.net.httpserver, serving one exam from its data folder
// (stubs/examserver/data): the schedule by access code (and a changed schedule for the update check), OBS
// signatures, OBS objects (GET/PUT checked against the signature), each student's face feature computed from the
// stored photo with the face-engine stand-in, check-in and confirmation records (requests checked against the
// campus token), a version file and an APK. Every licence request is refused. For the first app generation
// (NetDataSource) also: the schedule as a date/subject/classroom tree, the incremental update in that form, the
// indiscipline rules and the indiscipline records (campus token checked).
// Start: ExamServer.main (port of hostUrl in src/main/res/raw/exam_settings.properties), or new ExamServer(dir).start(port).
package examserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import pingan.ai.paverify.vertify.StandInFaceEngine;

/**
 * Every request passes through handle, which waits delayMillis, reads the whole body and picks the
 * endpoint by path alone, so any HTTP method reaches the JSON endpoints; a RuntimeException from
 * bad input becomes a 400 answer with code 400000. Schedule, rule, download-signature and feature
 * calls check only the x-campus-access-code header against exam.json, while upload-signature,
 * check-in, confirmation and violation calls must first pass validToken. The public objects map
 * and record lists are shared by the handler threads, so a caller can read what the pad stored
 * while the server runs.
 */
public final class ExamServer {
    public static final int CODE_NO_FEATURE = 400107;
    public static final int CODE_ALREADY_CONFIRMED = 400205;

    private final File dataDir;
    private final Properties keys = new Properties();
    private final JsonObject exam;
    private final JsonObject update;
    /** OBS objects by key: the photos of the data folder, then what is PUT. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    public final List<JsonObject> checkIns = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> confirmations = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> violations = Collections.synchronizedList(new ArrayList<>());
    /** Answer time of every request (slows the server down; 0 by default). */
    public volatile long delayMillis;
    private HttpServer server;

    public ExamServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (InputStream in = new FileInputStream(new File(dataDir, "server.properties"))) {
            keys.load(in);
        }
        exam = readJson(new File(dataDir, "exam.json"));
        File updateFile = new File(dataDir, "update.json");
        update = updateFile.exists() ? readJson(updateFile) : null;
        File[] photos = new File(dataDir, "photos").listFiles();
        if (photos != null) {
            for (File photo : photos) objects.put(photo.getName(), Files.readAllBytes(photo.toPath()));
        }
    }

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args.length > 1 ? args[1] : "src/main/res/raw/exam_settings.properties")) {
            settings.load(in);
        }
        int port = URI.create(settings.getProperty("hostUrl")).getPort();
        new ExamServer(new File(args.length > 0 ? args[0] : "stubs/examserver/data")).start(port);
        System.out.println("exam server on http://127.0.0.1:" + port + "/");
    }

    public ExamServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (delayMillis > 0) Thread.sleep(delayMillis);
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            String bucket = "/" + keys.getProperty("obsBucket") + "/";
            if (path.startsWith("/licence") || path.startsWith("/auth")) {
                // the licence server's refusal, as FaceAuthManager reads it (code 1002: -1001)
                send(ex, 200, result(1002, "licence refused").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/exam/v1/student_info")) {
                json(ex, studentInfo(ex, body));
            } else if (path.equals("/exam/v1/schedules")) {
                json(ex, scheduleTree(ex, exam, null));
            } else if (path.equals("/exam/v1/incremental")) {
                json(ex, scheduleTree(ex, update, body));
            } else if (path.equals("/examplace/v1/discipline_rules")) {
                json(ex, disciplineRules(ex));
            } else if (path.equals("/examplace/v1/violatio")) {
                json(ex, violation(ex, path, body));
            } else if (path.equals("/signature/v1/obs")) {
                json(ex, downloadSignature(ex, body));
            } else if (path.equals("/feature/v1/features")) {
                json(ex, feature(ex, body));
            } else if (path.startsWith("/signature/v1/obs/") && path.endsWith("/PUT")) {
                json(ex, uploadSignature(ex, path, body));
            } else if (path.startsWith("/statistic/v1/")) {
                json(ex, checkIn(ex, path, body));
            } else if (path.equals("/signed_confirm/v1/")) {
                json(ex, confirm(ex, path, body));
            } else if (path.startsWith(bucket)) {
                obs(ex, method, path, path.substring(bucket.length()), body);
            } else if (path.equals("/upgrade/ver.json")) {
                String ver = new String(Files.readAllBytes(new File(dataDir, "upgrade/ver.json").toPath()), StandardCharsets.UTF_8);
                send(ex, 200, ver.replace("{base}", base()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/upgrade/invigilation.apk")) {
                send(ex, 200, Files.readAllBytes(new File(dataDir, "upgrade/invigilation.apk").toPath()));
            } else {
                send(ex, 404, new byte[0]);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            send(ex, 400, result(400000, "bad request: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- schedule, signatures, features (by access code)

    private boolean knownAccessCode(HttpExchange ex) {
        return exam.get("access_code").getAsString().equals(ex.getRequestHeaders().getFirst("x-campus-access-code"));
    }

    private JsonObject studentInfo(HttpExchange ex, byte[] body) {
        if (!knownAccessCode(ex)) return result(400101, "access code not valid");
        JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject schedule = exam;
        if (req.has("timestamp")) {
            // the update check: the changed schedule when it is newer than what the device has
            if (update == null || update.get("timestamp").getAsLong() <= req.get("timestamp").getAsLong()) {
                return result(400110, "no update");
            }
            schedule = update;
        }
        JsonObject res = result(0, "ok");
        for (String key : new String[] {"exam_name", "exam_id", "place_name"}) res.add(key, exam.get(key));
        res.add("timestamp", schedule.get("timestamp"));
        JsonObject data = new JsonObject();
        data.add("student_list", schedule.get("student_list"));
        if (schedule.has("deleted_list")) data.add("deleted_list", schedule.get("deleted_list"));
        res.add("data", data);
        return res;
    }

    /**
     * The schedule as the first app generation reads it: data.student_list = [{date: [{"HH:mm~HH:mm subject":
     * [{classroom: [student...]}]}]}], each student with kdmc (place), exam_id and rq (start date and time).
     * With a request body (the incremental update) only a schedule newer than its timestamp is given.
     */
    private JsonObject scheduleTree(HttpExchange ex, JsonObject schedule, byte[] body) {
        if (!knownAccessCode(ex)) return result(400101, "access code not valid");
        if (body != null) {
            JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            if (schedule == null || schedule.get("timestamp").getAsLong() <= req.get("timestamp").getAsLong()) {
                return result(400110, "no update");
            }
        }
        Map<String, Map<String, Map<String, JsonArray>>> tree = new java.util.LinkedHashMap<>();
        for (JsonElement e : schedule.getAsJsonArray("student_list")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            String date = s.get("kmsj_date").getAsString();
            String time = s.get("kmsj_time").getAsString();
            s.add("kdmc", exam.get("place_name"));
            s.add("exam_id", exam.get("exam_id"));
            s.addProperty("rq", date.split("_")[0] + " " + time.split("~")[0] + ":00");
            tree.computeIfAbsent(date, k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(time + " " + s.get("kmmc").getAsString(), k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(s.get("kch").getAsString(), k -> new JsonArray()).add(s);
        }
        JsonArray dates = new JsonArray();
        tree.forEach((date, subjects) -> {
            JsonArray subjectList = new JsonArray();
            subjects.forEach((subject, rooms) -> {
                JsonArray roomList = new JsonArray();
                rooms.forEach((room, students) -> roomList.add(single(room, students)));
                subjectList.add(single(subject, roomList));
            });
            dates.add(single(date, subjectList));
        });
        JsonObject res = result(0, "ok");
        for (String key : new String[] {"exam_name", "exam_id", "place_name"}) res.add(key, exam.get(key));
        res.add("timestamp", schedule.get("timestamp"));
        JsonObject data = new JsonObject();
        data.add("student_list", dates);
        if (schedule.has("deleted_list")) data.add("deleted_list", schedule.get("deleted_list"));
        res.add("data", data);
        return res;
    }

    private static JsonObject single(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** The exam's indiscipline rules (data folder's discipline_rules.json), at the top level of the answer. */
    private JsonObject disciplineRules(HttpExchange ex) throws IOException {
        if (!knownAccessCode(ex)) return result(400101, "access code not valid");
        JsonObject res = result(0, "ok");
        readJson(new File(dataDir, "discipline_rules.json")).entrySet().forEach(e -> res.add(e.getKey(), e.getValue()));
        return res;
    }

    private JsonObject violation(HttpExchange ex, String path, byte[] body) {
        if (!validToken(ex, path, body)) return result(401001, "token not valid");
        JsonObject record = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : new String[] {"stu_id", "rule_id", "violation_time"}) {
            if (!record.has(key)) return result(400201, key + " missing");
        }
        violations.add(record);
        return result(0, "ok");
    }

    private JsonObject downloadSignature(HttpExchange ex, byte[] body) throws IOException {
        if (!knownAccessCode(ex)) return result(400101, "access code not valid");
        JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        return signature(req.get("method").getAsString(), req.get("object_key").getAsString(), "image/png");
    }

    private JsonObject feature(HttpExchange ex, byte[] body) {
        if (!knownAccessCode(ex)) return result(400101, "access code not valid");
        JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String photoId = req.get("photo_id").getAsString();
        String photoKey = null;
        for (JsonElement s : allStudents()) {
            if (s.getAsJsonObject().get("obs_key").getAsString().equals(photoId)) photoKey = s.getAsJsonObject().get("obs_key_pre").getAsString();
        }
        if (photoKey == null) return result(400106, "photo id unknown");
        byte[] photo = objects.get(photoKey);
        float[] feature = photo == null ? null : StandInFaceEngine.featureOfImage(photo);
        if (feature == null || !hasFace(feature)) return result(CODE_NO_FEATURE, "no face feature in the photo");
        // a feature file's bytes: 256 big-endian floats, as the face SDK reads them
        ByteBuffer buffer = ByteBuffer.allocate(feature.length * 4);
        buffer.asFloatBuffer().put(feature);
        JsonObject res = result(0, "ok");
        JsonObject data = new JsonObject();
        data.addProperty("feature", Base64.getEncoder().encodeToString(buffer.array()));
        res.add("data", data);
        return res;
    }

    /** A plain picture (one grey level) gives no feature: nothing like a face in it. */
    private static boolean hasFace(float[] feature) {
        for (float f : feature) if (f != 0f && !Float.isNaN(f)) return true;
        return false;
    }

    private JsonArray allStudents() {
        JsonArray all = new JsonArray();
        all.addAll(exam.getAsJsonArray("student_list"));
        if (update != null) all.addAll(update.getAsJsonArray("student_list"));
        return all;
    }

    // ---- signed calls of the pad (campus token)

    private JsonObject uploadSignature(HttpExchange ex, String path, byte[] body) throws IOException {
        if (!validToken(ex, path, body)) return result(401001, "token not valid");
        String[] parts = path.split("/");  // "", signature, v1, obs, school, exam, key, PUT
        return signature("PUT", parts[6], "application/octet-stream");
    }

    private JsonObject checkIn(HttpExchange ex, String path, byte[] body) {
        if (!validToken(ex, path, body)) return result(401001, "token not valid");
        JsonObject record = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!objects.containsKey(record.get("checkin_photo").getAsString())) return result(400301, "check-in photo not stored");
        checkIns.add(record);
        return result(0, "ok");
    }

    private JsonObject confirm(HttpExchange ex, String path, byte[] body) {
        if (!validToken(ex, path, body)) return result(401001, "token not valid");
        JsonObject record = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (confirmations) {
            for (JsonObject c : confirmations) {
                if (c.get("exam_id").equals(record.get("exam_id")) && c.get("stu_room_code").equals(record.get("stu_room_code"))
                        && c.get("confirm_time").equals(record.get("confirm_time"))) {
                    return result(CODE_ALREADY_CONFIRMED, "already confirmed");
                }
            }
            confirmations.add(record);
        }
        return result(0, "ok");
    }

    /** The pad's token: HMAC-SHA256 (key secureKey) of the SHA-256 of method, path, query, x-campus headers and body hash. */
    private boolean validToken(HttpExchange ex, String path, byte[] body) {
        TreeMap<String, String> headers = new TreeMap<>();
        for (String name : new String[] {"x-campus-req-id", "x-campus-time", "x-campus-app-id"}) {
            String value = ex.getRequestHeaders().getFirst(name);
            if (value == null) return false;
            headers.put(name, value);
        }
        if (!keys.getProperty("appAccessKey").equals(headers.get("x-campus-app-id"))) return false;
        StringBuilder text = new StringBuilder(ex.getRequestMethod().toUpperCase(Locale.ROOT)).append('\n').append(path).append("\n\n");
        for (Map.Entry<String, String> h : headers.entrySet()) text.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        text.append(String.join(";", headers.keySet())).append('\n').append(hex(digest(body)));
        String expected = hex(hmac("HmacSHA256", keys.getProperty("appSecureKey"), hex(digest(text.toString().getBytes(StandardCharsets.UTF_8)))));
        return expected.equals(ex.getRequestHeaders().getFirst("x-campus-token"));
    }

    // ---- object storage

    private JsonObject signature(String method, String key, String contentType) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        JsonObject header = new JsonObject();
        header.addProperty("Date", date);
        header.addProperty("Content-Type", contentType);
        JsonObject data = new JsonObject();
        data.addProperty("authorization", obsAuthorization(method, contentType, date, key));
        data.add("header", header);
        JsonObject res = result(0, "ok");
        res.add("data", data);
        return res;
    }

    private String obsAuthorization(String method, String contentType, String date, String key) {
        // The string to sign always has an empty Content-MD5 and no x-obs- headers, unlike OBS,
        // which signs a sent Content-MD5 and any x-obs- headers too, so a request carrying them
        // would match at OBS but fail here.
        String text = method + "\n\n" + contentType + "\n" + date + "\n/" + keys.getProperty("obsBucket") + "/" + key;
        return "OBS " + keys.getProperty("obsAccessKey") + ":"
                + Base64.getEncoder().encodeToString(hmac("HmacSHA1", keys.getProperty("obsSecret"), text));
    }

    private void obs(HttpExchange ex, String method, String path, String key, byte[] body) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String date = ex.getRequestHeaders().getFirst("Date");
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        // The Date header is only used in the signature and its age is never checked, unlike OBS,
        // which refuses a request whose Date is too far from the server's clock; errors come back
        // as plain text codes rather than the XML error document that OBS sends.
        if (contentType == null || date == null || !obsAuthorization(method, contentType, date, key).equals(authorization)) {
            send(ex, 403, "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("PUT")) {
            // The body is kept in memory only, for this server's lifetime, and the answer has no
            // ETag header, unlike OBS, which stores the object durably and returns its ETag.
            objects.put(key, body);
            send(ex, 200, new byte[0]);
        } else if (method.equals("GET") && objects.containsKey(key)) {
            send(ex, 200, objects.get(key));
        } else {
            send(ex, 404, "NoSuchKey".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- helpers

    private static JsonObject result(int code, String msg) {
        JsonObject res = new JsonObject();
        res.addProperty("code", code);
        res.addProperty("msg", msg);
        return res;
    }

    private static JsonObject readJson(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void json(HttpExchange ex, JsonObject body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(String algorithm, String key, String text) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b & 0xff));
        return s.toString();
    }
}
