/*
 * Stands in for the app's backend (the server behind Api.BASEURL_2), which is not part of this
 * project. It serves the ApiService paths the app calls on 127.0.0.1, keeps accounts, profiles,
 * period records, day logs and feedback in memory and answers from them in the app's
 * {success, errorMsg, result} shape. Verification codes are printed on System.out instead of
 * being sent by SMS.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Every request is a POST with a JSON object body; the account is the one named by the body's
 * accountId (the id loginByMobile answered). Run alone with {@code main(port)}, or in process with
 * {@link #start(int)}.
 */
public class BackendServer {

    /** One account, keyed by mobile. The profile fields stay null until init sends them. */
    public static class Account {
        public String mobile;
        public String accountId;
        /** Token of the last login; null after logout. */
        public String token;
        /** True once init has been received: login then answers state "YES". */
        public boolean init;
        public Integer age;
        public Integer interval;
        public Integer days;
        public Long lastMensesDate;
        /** "yyyy-MM-dd HH:mm:ss" (GMT+8) of the cancellation request, null until then. */
        public String applyTime;
        /** Period records, oldest first. */
        public final List<Info> records = new ArrayList<>();
        public final List<Tag> tags = new ArrayList<>();
    }

    /** A period record; interval is the days to the next record, the profile's for the latest. */
    public static class Info {
        public String infoId;
        public long mensesDate;
        public int days;
        public int interval;
    }

    /** A day log of the calendar. */
    public static class Tag {
        public String calendarId;
        public long recordDate;
        public int flow;
        public int pain;
        public int mood;
        public String sex;
        public String symptom;
    }

    public static class Feedback {
        public String accountId;
        public String type;
        public String content;
    }

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> byId = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Properties versionInfo = new Properties();
    private int nextId = 1;
    private HttpServer server;

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        backend.loadVersionInfo();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The account of this mobile, or null before its first login. */
    public synchronized Account account(String mobile) {
        return byMobile.get(mobile);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Changes what versionInfo answers: version, content, forceUp, linkUrl or marketFlag. */
    public synchronized void setVersionInfo(String key, String value) {
        versionInfo.setProperty(key, value);
    }

    /** stubs/backend/version.properties from the working directory, else beside this class. */
    private void loadVersionInfo() {
        File file = new File("stubs/backend/version.properties");
        try (InputStream in = file.isFile() ? new FileInputStream(file) : BackendServer.class.getResourceAsStream("version.properties")) {
            if (in != null) {
                versionInfo.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            if (element.isJsonObject()) {
                body = element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // not JSON: treated as an empty body
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath().replaceFirst("^/+", ""), body);
        }
        int status = HttpURLConnection.HTTP_OK;
        if (answer == null) {
            status = HttpURLConnection.HTTP_NOT_FOUND;
            answer = fail("no such path");
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The answer for path, or null when the path is not served. */
    private JsonObject answer(String path, JsonObject b) {
        switch (path) {
            case "app/common/sendVerifyCode": {
                String mobile = str(b, "mobile");
                if (mobile == null || mobile.isEmpty()) {
                    return fail("手机号不能为空");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("code for " + mobile + ": " + code);
                return ok(null);
            }
            case "menses/account/loginByMobile": {
                String mobile = str(b, "mobile");
                String code = str(b, "verifyCode");
                if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
                    return fail("验证码错误");
                }
                Account a = byMobile.get(mobile);
                if (a == null) {
                    a = new Account();
                    a.mobile = mobile;
                    a.accountId = UUID.randomUUID().toString().replace("-", "");
                    byMobile.put(mobile, a);
                    byId.put(a.accountId, a);
                }
                a.token = UUID.randomUUID().toString().replace("-", "");
                JsonObject r = new JsonObject();
                r.addProperty("token", a.token);
                r.addProperty("accountId", a.accountId);
                r.addProperty("state", a.init ? "YES" : "NO");
                return ok(r);
            }
            case "app/common/versionInfo": {
                JsonObject r = new JsonObject();
                r.addProperty("version", versionInfo.getProperty("version"));
                r.addProperty("content", versionInfo.getProperty("content"));
                r.addProperty("forceUp", Boolean.parseBoolean(versionInfo.getProperty("forceUp")));
                r.addProperty("linkUrl", versionInfo.getProperty("linkUrl"));
                r.addProperty("marketFlag", versionInfo.getProperty("marketFlag"));
                return ok(r);
            }
            case "app/common/addFeedback": {
                Feedback f = new Feedback();
                f.accountId = str(b, "accountId");
                f.type = str(b, "type");
                f.content = str(b, "content");
                feedback.add(f);
                return ok(null);
            }
            case "menses/calendar/updateTag": {
                // The app names only the log, not the account.
                Tag t = findTag(str(b, "calendarId"));
                if (t == null) {
                    return fail("记录不存在");
                }
                fillTag(t, b);
                return ok(gson.toJsonTree(t));
            }
            default:
                break;
        }
        Account a = byId.get(str(b, "accountId"));
        if (a == null) {
            return path.startsWith("menses/") ? fail("账号不存在，请先登录") : null;
        }
        switch (path) {
            case "menses/account/init": {
                Long v;
                if ((v = num(b, "age")) != null) {
                    a.age = v.intValue();
                }
                if ((v = num(b, "interval")) != null) {
                    a.interval = v.intValue();
                }
                if ((v = num(b, "days")) != null) {
                    a.days = v.intValue();
                }
                if ((v = num(b, "lastMensesDate")) != null) {
                    a.lastMensesDate = v;
                }
                a.init = true;
                if (a.records.isEmpty() && a.lastMensesDate != null) {
                    a.records.add(newInfo(a.lastMensesDate, a.days == null ? 0 : a.days));
                }
                relink(a);
                return ok(null);
            }
            case "menses/account/updateInit": {
                Long v;
                if ((v = num(b, "interval")) != null) {
                    a.interval = v.intValue();
                }
                if ((v = num(b, "days")) != null) {
                    a.days = v.intValue();
                }
                relink(a);
                return ok(null);
            }
            case "menses/account/getInfo": {
                JsonObject r = new JsonObject();
                r.addProperty("mobile", a.mobile);
                r.addProperty("applyTime", a.applyTime);
                r.addProperty("age", a.age);
                r.addProperty("interval", a.interval);
                r.addProperty("days", a.days);
                r.addProperty("lastMensesDate", a.lastMensesDate);
                return ok(r);
            }
            case "menses/account/logout":
                a.token = null;
                return ok(null);
            case "menses/account/cancelAccount": {
                if (a.applyTime == null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    a.applyTime = format.format(new Date());
                }
                JsonObject r = new JsonObject();
                r.addProperty("mobile", a.mobile);
                r.addProperty("applyTime", a.applyTime);
                return ok(r);
            }
            case "menses/info/getMensesInfoList":
                return ok(gson.toJsonTree(a.records));
            case "menses/info/addMensesInfo": {
                Long date = num(b, "mensesDate");
                if (date == null) {
                    return fail("日期不能为空");
                }
                Long days = num(b, "days");
                Info info = newInfo(date, days != null ? days.intValue() : a.days == null ? 0 : a.days);
                a.records.add(info);
                relink(a);
                return ok(gson.toJsonTree(info));
            }
            case "menses/info/updateMensesInfo": {
                Info info = findInfo(a, str(b, "infoId"));
                if (info == null) {
                    return fail("记录不存在");
                }
                Long v;
                if ((v = num(b, "mensesDate")) != null) {
                    info.mensesDate = v;
                }
                if ((v = num(b, "days")) != null) {
                    info.days = v.intValue();
                }
                relink(a);
                return ok(gson.toJsonTree(info));
            }
            case "menses/info/deleteMensesInfo": {
                Info info = findInfo(a, str(b, "infoId"));
                if (info == null) {
                    return fail("记录不存在");
                }
                a.records.remove(info);
                relink(a);
                return ok(null);
            }
            case "menses/calendar/addTag": {
                Long date = num(b, "recordDate");
                if (date == null) {
                    return fail("日期不能为空");
                }
                Tag t = new Tag();
                t.calendarId = String.valueOf(nextId++);
                t.recordDate = date;
                t.sex = "";
                t.symptom = "";
                fillTag(t, b);
                a.tags.add(t);
                a.tags.sort(Comparator.comparingLong(x -> x.recordDate));
                return ok(gson.toJsonTree(t));
            }
            case "menses/calendar/getCalendarList":
                return ok(gson.toJsonTree(a.tags));
            default:
                return null;
        }
    }

    private Info newInfo(long date, int days) {
        Info info = new Info();
        info.infoId = String.valueOf(nextId++);
        info.mensesDate = date;
        info.days = days;
        return info;
    }

    /** Sorts the records oldest first, sets their intervals and the profile's last period date. */
    private static void relink(Account a) {
        a.records.sort(Comparator.comparingLong(x -> x.mensesDate));
        int n = a.records.size();
        for (int i = 0; i < n; i++) {
            Info info = a.records.get(i);
            info.interval = i < n - 1
                    ? (int) Math.round((a.records.get(i + 1).mensesDate - info.mensesDate) / (double) DAY)
                    : a.interval == null ? 0 : a.interval;
        }
        if (n > 0) {
            a.lastMensesDate = a.records.get(n - 1).mensesDate;
        }
    }

    private static Info findInfo(Account a, String infoId) {
        for (Info info : a.records) {
            if (info.infoId.equals(infoId)) {
                return info;
            }
        }
        return null;
    }

    private Tag findTag(String calendarId) {
        for (Account a : byMobile.values()) {
            for (Tag t : a.tags) {
                if (t.calendarId.equals(calendarId)) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Takes flow, pain, mood, sex and symptom from the body where it has them. */
    private static void fillTag(Tag t, JsonObject b) {
        Long v;
        if ((v = num(b, "flow")) != null) {
            t.flow = v.intValue();
        }
        if ((v = num(b, "pain")) != null) {
            t.pain = v.intValue();
        }
        if ((v = num(b, "mood")) != null) {
            t.mood = v.intValue();
        }
        if (str(b, "sex") != null) {
            t.sex = str(b, "sex");
        }
        if (str(b, "symptom") != null) {
            // the app sends the text "null" for a day without symptoms
            t.symptom = "null".equals(str(b, "symptom")) ? "" : str(b, "symptom");
        }
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A number sent as JSON number or as text ("28"); null when absent or not a number. */
    private static Long num(JsonObject b, String key) {
        String s = str(b, key);
        try {
            return s == null ? null : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("errorMsg", null);
        o.add("result", result);
        return o;
    }

    private static JsonObject fail(String errorMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorMsg", errorMsg);
        o.add("result", null);
        return o;
    }
}
