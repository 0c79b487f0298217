/*
 * Stand-in for the school's server (the "app.gcs" API the app calls under its school host names),
 * which can't be had. It is a small working replacement for local runs and tests, following
 * the school API contract: it loads its data from a seed file (stubs/school/seed-data.txt),
 * answers every call from that data and the query values, and keeps changes while it runs.
 *
 * The app keeps its host names; point the JVM's http.proxyHost/http.proxyPort at this server
 * (requests then arrive as "GET http://school.example/app.gcs/..."). Only the path is routed on.
 *
 * Run on its own:  java stubs/school/SchoolServer.java [port] [seedfile]
 *                  (defaults 8089 and stubs/school/seed-data.txt)
 * In-process:      SchoolServer s = SchoolServer.start(0, seedPath); ... s.port(); ... s.stop();
 */
package school;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class SchoolServer {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
    private static final String APP = "ups";
    private static final byte[] PNG = png(16, 16, 0x3F51B5);

    /** Paths answered by studentRoute (student found by key) and teacherRoute (teacher found by key/tid). */
    private static final Set<String> ROUTED = Set.of(
            "api.student/gcs.student-att.php", "api.student/gcs.student-examdetails.php",
            "api.student/gcs.student-fee-stucture.php", "api.student/gcs.student-fee-details.php",
            "api.student/gcs.howwork-student.php", "api.student/gcs.teacher-parent-meeting.php",
            "api.student/gcs.examnames.php", "api.student/gcs.student-result.php", "api.student/gcs.class-timetable.php",
            "api.teacher/gcs.login.php", "api.teacher/gcs.chnahepassword.php", "api.teacher/gcs.teacher_details.php",
            "api.teacher/gcs.update-teacher-profile.php", "api.teacher/gcs.class_students_all_list.php",
            "api.teacher/gcs.fetch-rollno.php", "api.teacher/gcs.teacher-timetable.php",
            "api.teacher/gcs.student-atta-teacher.php", "api.teacher/gcs.add-student-result.php",
            "api.teacher/gcs.add-homework.php");

    private final HttpServer http;
    private final Map<String, List<Map<String, String>>> db;

    private SchoolServer(HttpServer http, Map<String, List<Map<String, String>>> db) {
        this.http = http;
        this.db = db;
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with a fresh copy of the seed data. */
    public static SchoolServer start(int port, Path seedFile) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            SchoolServer server = new SchoolServer(http, load(seedFile));
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/school/seed-data.txt");
        SchoolServer server = start(port, seed);
        System.out.println("School server stand-in listening on 127.0.0.1:" + server.port() + " (seed " + seed + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private record Reply(boolean ok, String message, List<Map<String, String>> rows, Map<String, String> extras) {}

    private void handle(HttpExchange ex) throws IOException {
        try {
            ex.getRequestBody().readAllBytes(); // ServiceCall's JSON body carries nothing
            String path = ex.getRequestURI().getPath();
            path = path == null ? "" : path;
            int at = path.indexOf("/app.gcs/");
            String p = at >= 0 ? path.substring(at + "/app.gcs/".length()) : path.replaceFirst("^/+", "");
            if (p.startsWith("images/")) {
                send(ex, 200, "image/png", PNG);
                return;
            }
            Reply reply;
            synchronized (this) {
                reply = route(p, parseQuery(ex.getRequestURI().getRawQuery()));
            }
            int status = reply == null ? 404 : 200;
            if (reply == null) reply = fail("Unknown path: " + p);
            send(ex, status, "application/json; charset=UTF-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** Query values are %-encoded; the app never encodes a space as '+', so '+' is kept as is. */
    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)).trim();
            if (!k.isEmpty()) q.put(k, decode(eq < 0 ? "" : pair.substring(eq + 1)).trim());
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // a stray '%': take the value as sent
        }
    }

    // ---------------------------------------------------------------- routes

    private Reply route(String p, Map<String, String> q) {
        Function<String, String> v = k -> q.getOrDefault(k, "");
        switch (p) {
            case "all_classes.php":
                return list(table("classes"), "No class found.", "class_id", "class_name");
            case "all_sections.php":
                return list(where("sections", "class_id", v.apply("class")), "No section found for this class.",
                        "section_id", "section_name");

            // ------------------------------------------------ student side
            case "api.student/gcs_login.php":
            case "api.student/multilogin.php": {
                Map<String, String> parent = first("parents", "mobile", v.apply("adminusername"));
                if (parent == null || !parent.get("password").equals(v.apply("admin_pass")))
                    return fail("Invalid mobile number or password.");
                return listAs("Login Successfully", map(where("students", "mobile", parent.get("mobile")), this::student),
                        "No student is linked to this mobile number.",
                        "key", "sid", "app", "name", "class", "section", "mobile_no");
            }
            case "api.student/gcs.school-event.php":
                return list(table("events"), "No event found.", "eventname", "sdate", "edate", "eventext", "photo");
            case "api.student/gcs.teacher-noticboard.php":
                return list(table("notices"), "No notice found.", "headding", "dateandtime", "contents");
            case "api.student/tecaher-metting-parents.php":
                return list(map(where("ptm", "tid", v.apply("tid")), this::ptm), "No meeting found.",
                        "teacher", "class", "section", "room", "date");
            case "api.student/gcs.changedpassord.php": {
                Map<String, String> s = first("students", "key", v.apply("key"));
                if (s == null) return fail("Invalid student key.");
                return changePassword(first("parents", "mobile", s.get("mobile")), q);
            }
            default:
                if (!ROUTED.contains(p)) return null;
                return p.startsWith("api.student/") ? studentRoute(p, v) : teacherRoute(p, q, v);
        }
    }

    private Reply studentRoute(String p, Function<String, String> v) {
        Map<String, String> s = first("students", "key", v.apply("key"));
        String roll = v.apply("rollno");
        if (s == null || (!roll.isEmpty() && !roll.equals(s.get("sid")))) {
            Reply none = fail("Student not found.");
            return p.endsWith("gcs.student-result.php")
                    ? new Reply(false, none.message(), none.rows(), row("total_marks", "0", "obtain_marks", "0")) : none;
        }
        String key = s.get("key"), cls = s.get("class_id"), sec = s.get("section_id");
        switch (p) {
            case "api.student/gcs.student-att.php":
                return list(map(newestFirst(where("attendance", "key", key), "date"), r -> with(r, "dname", dayName(r.get("date")))),
                        "No attendance found.", "attadance", "dname", "date");
            case "api.student/gcs.student-examdetails.php":
                return list(where("exams", "class_id", cls), "No exam found.", "exam_name", "exam_session", "subject", "datetime");
            case "api.student/gcs.student-fee-stucture.php":
                return list(where("fees", "class_id", cls), "No fee structure found.", "fee_amount", "select_fee_type");
            case "api.student/gcs.student-fee-details.php":
                return list(where("payments", "key", key), "No fee details found.", "fee_caption", "date", "paid_amt", "due_amt");
            case "api.student/gcs.howwork-student.php":
                return list(newestFirst(where("homework", "class_id", cls, "section_id", sec), "datentime"),
                        "No homework found.", "datentime", "subject", "contents", "attchmt");
            case "api.student/gcs.teacher-parent-meeting.php": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> r : table("ptm"))
                    if ((r.get("class_id").isEmpty() || r.get("class_id").equals(cls))
                            && (r.get("section_id").isEmpty() || r.get("section_id").equals(sec))) rows.add(ptm(r));
                return list(rows, "No meeting found.", "date", "teacher", "room");
            }
            case "api.student/gcs.examnames.php": {
                Set<String> names = new LinkedHashSet<>();
                for (Map<String, String> r : where("results", "key", key)) names.add(r.get("exam_name"));
                List<Map<String, String>> rows = new ArrayList<>();
                for (String n : names) rows.add(row("exam_name", n));
                return list(rows, "No exam result found.", "exam_name");
            }
            case "api.student/gcs.student-result.php": {
                List<Map<String, String>> rows = where("results", "key", key,
                        "exam_session", v.apply("exam_session"), "exam_name", v.apply("exam_name"));
                BigDecimal total = BigDecimal.ZERO, obtained = BigDecimal.ZERO;
                for (Map<String, String> r : rows) {
                    total = total.add(number(r.get("Total")));
                    obtained = obtained.add(number(r.get("obtain_marks")));
                }
                Reply base = list(rows, "No result found.", "subject", "Total", "obtain_marks");
                return new Reply(base.ok(), base.message(), base.rows(),
                        row("total_marks", plain(total), "obtain_marks", plain(obtained)));
            }
            case "api.student/gcs.class-timetable.php":
                return list(map(where("timetable", "class_id", cls, "section_id", sec), this::lesson), "No time table found.",
                        "dayname", "starttime", "endtime", "teacher", "subject", "tno");
            default:
                return null;
        }
    }

    private Reply teacherRoute(String p, Map<String, String> q, Function<String, String> v) {
        if (p.equals("api.teacher/gcs.login.php")) {
            Map<String, String> t = first("teachers", "username", v.apply("adminusername"));
            if (t == null || !t.get("password").equals(v.apply("admin_pass")))
                return fail("Invalid username or password.");
            return listAs("Login Successfully.", List.of(with(t, "app", APP)), "", "key", "tid", "app", "name", "designation");
        }
        // every other teacher call names the teacher by key (and tid, where the app sends it)
        Map<String, String> t = v.apply("tid").isEmpty() && p.equals("api.teacher/gcs.chnahepassword.php")
                ? first("teachers", "key", v.apply("key"))
                : first("teachers", "key", v.apply("key"), "tid", v.apply("tid"));
        if (t == null) return fail("Invalid teacher key.");
        String cls = v.apply("class"), sec = v.apply("section");
        switch (p) {
            case "api.teacher/gcs.chnahepassword.php":
                return changePassword(t, q);
            case "api.teacher/gcs.teacher_details.php":
                return list(List.of(t), "", "imgProfile", "name", "email", "designation", "mobile", "gender", "experience",
                        "subjects", "qualification", "address", "city", "district", "state", "country", "pin_code");
            case "api.teacher/gcs.update-teacher-profile.php":
                for (String f : List.of("name", "email", "designation", "mobile", "gender", "experience", "subjects",
                        "qualification", "address", "city", "district", "state", "country", "pin_code"))
                    if (q.containsKey(f)) t.put(f, q.get(f));
                return ok("Profile Updated Successfully.");
            case "api.teacher/gcs.class_students_all_list.php":
                return list(map(where("students", "class_id", cls, "section_id", sec), this::student),
                        "No student found in this class and section.",
                        "Name", "class", "gender", "section", "Rollno", "father", "mobile", "devkey");
            case "api.teacher/gcs.fetch-rollno.php":
                return list(map(where("students", "class_id", cls, "section_id", sec), this::student),
                        "No student found in this class and section.", "devkey", "Rollno");
            case "api.teacher/gcs.teacher-timetable.php":
                return list(map(where("timetable", "tid", t.get("tid")), this::lesson), "No time table found.",
                        "dayname", "starttime", "endtime", "classname", "subject", "tno", "section");
            case "api.teacher/gcs.student-atta-teacher.php": {
                Map<String, String> s = first("students", "key", v.apply("student"));
                String mark = v.apply("attadance").toUpperCase(Locale.ROOT);
                if (s == null) return fail("Student not found.");
                if (!mark.equals("P") && !mark.equals("A")) return fail("Attendance must be P or A.");
                String today = LocalDate.now().format(DAY);
                table("attendance").removeAll(where("attendance", "key", s.get("key"), "date", today));
                table("attendance").add(row("key", s.get("key"), "date", today, "attadance", mark));
                return ok("Attendance Saved Successfully.");
            }
            case "api.teacher/gcs.add-student-result.php": {
                Map<String, String> s = first("students", "key", v.apply("studentkey"));
                if (s == null) return fail("Student not found.");
                String session = v.apply("exam_session"), exam = v.apply("exam_name"), subject = v.apply("subject");
                if (session.isEmpty() || exam.isEmpty() || subject.isEmpty() || exam.equals("Select Exam Name"))
                    return fail("Please give the session, exam name and subject.");
                if (!isNumber(v.apply("total_marks")) || !isNumber(v.apply("marks")))
                    return fail("Marks must be numbers.");
                Map<String, String> r = first("results", "key", s.get("key"), "exam_session", session,
                        "exam_name", exam, "subject", subject);
                if (r == null) table("results").add(r = row("key", s.get("key"), "exam_session", session,
                        "exam_name", exam, "subject", subject));
                r.put("Total", v.apply("total_marks"));
                r.put("obtain_marks", v.apply("marks"));
                return ok("Result Saved Successfully.");
            }
            case "api.teacher/gcs.add-homework.php": {
                if (first("sections", "section_id", sec, "class_id", cls) == null)
                    return fail("Please select a class and section.");
                if (v.apply("subject").isEmpty() || v.apply("contents").isEmpty())
                    return fail("Please enter the subject and the homework.");
                table("homework").add(row("class_id", cls, "section_id", sec, "tid", t.get("tid"),
                        "datentime", LocalDateTime.now().format(DAY_TIME), "subject", v.apply("subject"),
                        "contents", v.apply("contents"), "attchmt", v.apply("attchmt")));
                return ok("Homework Added Successfully.");
            }
            default:
                return null;
        }
    }

    private static Reply changePassword(Map<String, String> account, Map<String, String> q) {
        String current = q.getOrDefault("current_pass", ""), next = q.getOrDefault("new_pass", "");
        if (account == null || !account.get("password").equals(current)) return fail("Current password is wrong.");
        if (next.isEmpty()) return fail("Please enter a new password.");
        if (!next.equals(q.getOrDefault("confirm_new_pass", "")))
            return fail("New password and confirm password do not match.");
        account.put("password", next);
        return ok("Password Changed Successfully.");
    }

    // ---------------------------------------------------------------- derived row views

    /** A student row with the names and aliases the replies use. */
    private Map<String, String> student(Map<String, String> s) {
        return with(s, "class", className(s.get("class_id")), "section", sectionName(s.get("section_id")),
                "app", APP, "mobile_no", s.get("mobile"), "Name", s.get("name"), "Rollno", s.get("sid"), "devkey", s.get("key"));
    }

    private Map<String, String> lesson(Map<String, String> r) {
        return with(r, "teacher", teacherName(r.get("tid")), "classname", className(r.get("class_id")),
                "section", sectionName(r.get("section_id")));
    }

    private Map<String, String> ptm(Map<String, String> r) {
        return with(r, "teacher", teacherName(r.get("tid")),
                "class", r.get("class_id").isEmpty() ? "All" : className(r.get("class_id")),
                "section", r.get("section_id").isEmpty() ? "All" : sectionName(r.get("section_id")));
    }

    private String className(String id) { return field(first("classes", "class_id", id), "class_name"); }

    private String sectionName(String id) { return field(first("sections", "section_id", id), "section_name"); }

    private String teacherName(String id) { return field(first("teachers", "tid", id), "name"); }

    private static String field(Map<String, String> r, String f) { return r == null ? "" : r.get(f); }

    private static String dayName(String date) {
        try {
            return LocalDate.parse(date, DAY).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Sorts rows on a dd-MM-yyyy[ ...] column, newest first. */
    private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows, String col) {
        Function<Map<String, String>, String> k = r -> {
            String d = r.get(col);
            return d.length() < 10 ? d : d.substring(6, 10) + d.substring(3, 5) + d.substring(0, 2) + d.substring(10);
        };
        rows.sort(Comparator.comparing(k).reversed());
        return rows;
    }

    private static boolean isNumber(String s) {
        try { number(s); return true; } catch (NumberFormatException e) { return false; }
    }

    private static BigDecimal number(String s) { return new BigDecimal(s.trim()); }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    // ---------------------------------------------------------------- data helpers

    private List<Map<String, String>> table(String name) {
        return db.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** Rows of a table whose columns equal the given values: where("t", col1, val1, col2, val2, ...). */
    private List<Map<String, String>> where(String name, String... colVals) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : table(name)) {
            boolean match = true;
            for (int i = 0; i < colVals.length && match; i += 2) match = colVals[i + 1].equals(r.get(colVals[i]));
            if (match) out.add(r);
        }
        return out;
    }

    private Map<String, String> first(String name, String... colVals) {
        List<Map<String, String>> rows = where(name, colVals);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<Map<String, String>> map(List<Map<String, String>> rows, Function<Map<String, String>, Map<String, String>> f) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) out.add(f.apply(r));
        return out;
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return r;
    }

    /** A copy of r with extra columns. */
    private static Map<String, String> with(Map<String, String> r, String... kv) {
        Map<String, String> c = new LinkedHashMap<>(r);
        c.putAll(row(kv));
        return c;
    }

    // ---------------------------------------------------------------- replies

    private static Reply ok(String msg) { return new Reply(true, msg, List.of(), Map.of()); }

    private static Reply fail(String msg) { return new Reply(false, msg, List.of(), Map.of()); }

    private static Reply list(List<Map<String, String>> rows, String emptyMsg, String... fields) {
        return listAs("Record Found.", rows, emptyMsg, fields);
    }

    /** "1" with the rows cut to the given fields (missing ones as ""), or "0" with emptyMsg when there are none. */
    private static Reply listAs(String okMsg, List<Map<String, String>> rows, String emptyMsg, String... fields) {
        if (rows.isEmpty()) return fail(emptyMsg);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            Map<String, String> o = new LinkedHashMap<>();
            for (String f : fields) o.put(f, r.getOrDefault(f, ""));
            out.add(o);
        }
        return new Reply(true, okMsg, out, Map.of());
    }

    private static String json(Reply r) {
        StringBuilder b = new StringBuilder("{\"responseCode\":\"").append(r.ok() ? "1" : "0")
                .append("\",\"responseMessage\":").append(quote(r.message()));
        for (Map.Entry<String, String> e : r.extras().entrySet())
            b.append(',').append(quote(e.getKey())).append(':').append(quote(e.getValue()));
        b.append(",\"responseUserinfo\":[");
        for (int i = 0; i < r.rows().size(); i++) {
            b.append(i == 0 ? "{" : ",{");
            int n = 0;
            for (Map.Entry<String, String> e : r.rows().get(i).entrySet())
                b.append(n++ == 0 ? "" : ",").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
            b.append('}');
        }
        return b.append("]}").toString();
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : (s == null ? "" : s).toCharArray()) {
            switch (c) {
                case '"' -> b.append("\\\"");
                case '\\' -> b.append("\\\\");
                case '\n' -> b.append("\\n");
                case '\r' -> b.append("\\r");
                case '\t' -> b.append("\\t");
                default -> {
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
            }
        }
        return b.append('"').toString();
    }

    // ---------------------------------------------------------------- seed file and image

    /** Reads "[table]" sections, each a header line of '|'-separated column names and then rows. */
    private static Map<String, List<Map<String, String>>> load(Path seed) throws IOException {
        Map<String, List<Map<String, String>>> db = new HashMap<>();
        List<Map<String, String>> rows = null;
        String[] header = null;
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            if (l.startsWith("[") && l.endsWith("]")) {
                rows = db.computeIfAbsent(l.substring(1, l.length() - 1).trim(), n -> new ArrayList<>());
                header = null;
            } else if (rows == null) {
                throw new IOException("Seed line outside a [table]: " + l);
            } else if (header == null) {
                header = l.split("\\|", -1);
                for (int i = 0; i < header.length; i++) header[i] = header[i].trim();
            } else {
                String[] cells = l.split("\\|", -1);
                Map<String, String> r = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) r.put(header[i], i < cells.length ? cells[i].trim() : "");
                rows.add(r);
            }
        }
        return db;
    }

    /** A plain solid-colour RGB PNG, built in code. */
    private static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
