// Stand-in for the app's real API server, used for running and testing the app here.
// It serves the whole API of CricketAPIService from one seed file (stubs/server/seed.json) and keeps
// what arrives (users, tokens, codes, comments, support messages, purchases) in memory only.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

/**
 * The app's API over HTTP on 127.0.0.1: GETs with query parameters, form posts (UTF-8). Every
 * answer is JSON {"success", "data", "errors": [{"field", "message"}]}; an unknown or ended
 * access token answers HTTP 401, a wrong api key HTTP 403. Gating of premium content is done here.
 */
public class StubApiServer {
    public static final String API_KEY = "YOUR_API_KEY", APP_TOKEN = "YOUR_APP_TOKEN";
    public static final String PREMIUM_CONTENT = "Premium Content";
    public static final int PAGE_SIZE = 5;
    static final DateTimeFormatter MATCH_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final List<String> ROUTES = Arrays.asList(
            "POST login", "POST logout", "GET profile", "POST forgot", "POST register/email-code",
            "POST register/verify-email", "POST register/phone-code", "POST register/verify-phone",
            "POST register", "GET plan", "GET version", "GET share", "GET pages", "GET premium-members",
            "POST contact", "GET matches", "GET matches/search", "GET series", "GET match",
            "GET match/comments", "POST match/comment", "GET bettings", "GET betting",
            "GET betting/comments", "POST betting/comment", "GET top-members", "POST payment");

    // ---- seed shapes (snake_case keys in seed.json) ----
    static class Seed {
        int latestVersionCode;
        JsonObject plan, share;
        String premiumMembership;
        List<JsonObject> pages, teams, venues, series, bettingCategories;
        List<Match> matches;
        List<Preview> previews;
        List<User> users;
        List<Comment> comments;
        List<Betting> bettings;
    }

    static class Match {
        int id, home, away, series, venue;
        double startsInHours, hours = 8;
        transient LocalDateTime start, end;
    }

    static class Preview {
        int match, author, premium;
        String date, image, content;
    }

    static class User {
        int id, points, forumPostCount, premium, paid;
        String username, password, email, displayName, avatarImage, dateOfBirth, joined, groups, startTime, expireTime;
        transient Set<Integer> matchAccess;
    }

    static class Comment {
        int id, match, betting, visibility, moderation, parent, passFail, author;
        String type, title, content, date;
    }

    static class Betting {
        int id, category, premium, author, viewCount;
        String title, excerpt, publishedDate, mainImage, publicContent, content;
    }

    /** Ends a request early: HTTP status (200 for an ordinary failure) with one error. */
    static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String field;

        Failure(int status, String field, String message) {
            super(message);
            this.status = status;
            this.field = field;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed seed;
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, List<String>> outbox = new HashMap<>();
    private final List<String[]> supportMessages = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private volatile BiPredicate<String, Integer> billing = (username, matchId) -> false;
    private int nextCommentId, nextUserId;
    private HttpServer server;
    private ExecutorService pool;

    public StubApiServer(Path seedFile) {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read seed file " + seedFile, e);
        }
        // Match times in this stub are not fixed dates: each start is the load minute plus
        // starts_in_hours, and each end is hours later (8 if the seed gives none). So live,
        // upcoming and completed follow the moment the server was built. For example,
        // starts_in_hours -2 with hours 8 gives a match that stays live for six more hours.
        LocalDateTime loaded = LocalDateTime.now().withSecond(0).withNano(0);
        for (Match m : seed.matches) {
            m.start = loaded.plusMinutes(Math.round(m.startsInHours * 60));
            m.end = m.start.plusMinutes(Math.round(m.hours * 60));
        }
        for (User u : seed.users) {
            u.matchAccess = new HashSet<>();
            nextUserId = Math.max(nextUserId, u.id);
        }
        for (Comment c : seed.comments) nextCommentId = Math.max(nextCommentId, c.id);
    }

    // ---- lifecycle ----

    /** Starts serving on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on port " + port, e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
        pool = null;
    }

    /** "http://127.0.0.1:PORT/", the base URL for Retrofit, once started. */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seedFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StubApiServer stub = new StubApiServer(seedFile);
        port = stub.start(port);
        System.out.println("Stub API server on http://127.0.0.1:" + port + "/ (seed " + seedFile + ")");
        Thread.currentThread().join();
    }

    // ---- test-facing hooks ----

    /** Billing stand-in: asked (username, matchId) on each payment; the default never charges. */
    public void setBilling(BiPredicate<String, Integer> charge) {
        billing = charge != null ? charge : (username, matchId) -> false;
    }

    /** The last verification code sent to an email address or phone number, or null. */
    public synchronized String lastCodeSentTo(String address) {
        return lastCodes.get(key(address));
    }

    /** Every mail or text sent to the address, oldest first. */
    public synchronized List<String> messagesSentTo(String address) {
        return new ArrayList<>(outbox.getOrDefault(key(address), Collections.emptyList()));
    }

    /** Contact messages received, each {full_name, email, message}. */
    public synchronized List<String[]> supportMessages() {
        return new ArrayList<>(supportMessages);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        String method = ex.getRequestMethod();
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(method)) parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String route = route(method, ex.getRequestURI().getPath());
            synchronized (this) {
                body = dispatch(route, p);
            }
        } catch (Failure f) {
            status = f.status;
            body = fail(f.field, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = fail(null, "Server error: " + e);
        }
        System.out.println("[stub-api] " + method + " " + ex.getRequestURI().getPath() + " -> " + status);
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** "METHOD path" of a known route. */
    private static String route(String method, String path) {
        String r = method + " " + path.substring(1);
        if (!ROUTES.contains(r)) throw new Failure(404, null, "No such endpoint: " + path);
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private Object dispatch(String route, Map<String, String> p) {
        if (route.equals("POST register")) {
            String t = p.get("app_token");
            if (!APP_TOKEN.equals(t)) throw new Failure(403, "app_token", "Invalid app token");
        } else if (!API_KEY.equals(p.get("api_key"))) {
            throw new Failure(403, "api_key", "Invalid API key");
        }
        switch (route) {
            case "POST login": return login(p);
            case "POST logout": return logout(p);
            case "GET profile": return ok(profile(needUser(p)));
            case "POST forgot": return forgot(p);
            case "POST register/email-code": return emailCode(p);
            case "POST register/verify-email": return verify(p, "email", "Your email address has been verified.");
            case "POST register/phone-code": return phoneCode(p);
            case "POST register/verify-phone": return verify(p, "phone", "Your phone number has been verified.");
            case "POST register": return register(p);
            case "GET plan": return ok(seed.plan);
            case "GET version": return ok(seed.latestVersionCode);
            case "GET share": return ok(seed.share);
            case "GET pages": return ok(seed.pages);
            case "GET premium-members": return ok(seed.premiumMembership);
            case "POST contact": return contact(p);
            case "GET matches": return matches(p);
            case "GET matches/search": return search(p);
            case "GET series": return ok(seed.series);
            case "GET match": return matchView(p);
            case "GET match/comments": return matchComments(p);
            case "POST match/comment": return postComment(p, false);
            case "GET bettings": return bettings(p);
            case "GET betting": return bettingView(p);
            case "GET betting/comments": return bettingComments(p);
            case "POST betting/comment": return postComment(p, true);
            case "GET top-members": return topMembers();
            case "POST payment": return payment(p);
            default: throw new Failure(404, null, "No such endpoint: " + route);
        }
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("success", true, "data", data, "errors", new ArrayList<>());
    }

    static Map<String, Object> fail(String field, String message) {
        return m("success", false, "errors", Collections.singletonList(m("field", field, "message", message)));
    }

    static Failure error(String field, String message) {
        return new Failure(200, field, message);
    }

    static String str(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    static String required(Map<String, String> p, String name, String message) {
        String v = str(p, name);
        if (v.isEmpty()) throw error(name, message);
        return v;
    }

    static int num(Map<String, String> p, String name, int dflt) {
        String v = str(p, name);
        if (v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw error(name, "Invalid " + name + ": " + v);
        }
    }

    static String key(String address) {
        return address == null ? "" : address.trim().toLowerCase();
    }

    /** The signed-in caller, null for a guest (no token); an unknown or ended token is a 401. */
    private User caller(Map<String, String> p) {
        String token = str(p, "access_token");
        if (token.isEmpty()) return null;
        User u = tokens.get(token);
        if (u == null) throw new Failure(401, "access_token", "Your session has expired, please login again.");
        return u;
    }

    private User needUser(Map<String, String> p) {
        User u = caller(p);
        if (u == null) throw error("access_token", "You must login");
        return u;
    }

    private String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /**
     * No mail or text leaves the process in this stub. The message is only printed and added to
     * the in-memory outbox under the trimmed, lower-cased address, which is where messagesSentTo
     * and lastCodeSentTo read it back.
     */
    private void send(String address, String text) {
        System.out.println("[stub-api outbox] to " + address + ": " + text);
        outbox.computeIfAbsent(key(address), k -> new ArrayList<>()).add(text);
    }

    private String sendCode(String address) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        lastCodes.put(key(address), code);
        send(address, "Your Cricket Predictions verification code is " + code);
        return code;
    }

    private User userById(int id) {
        return seed.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private User userByLogin(String name) {
        return seed.users.stream().filter(u -> u.username.equalsIgnoreCase(name) || key(u.email).equals(key(name)))
                .findFirst().orElse(null);
    }

    /** A membership counts until the start of its expiry day, as the app reads it. */
    static boolean current(User u) {
        return u.expireTime == null || LocalDate.parse(u.expireTime).isAfter(LocalDate.now());
    }

    static int premiumOf(User u) {
        return u != null && u.premium == 1 && current(u) ? 1 : 0;
    }

    static int paidOf(User u) {
        return u != null && u.paid == 1 && current(u) ? 1 : 0;
    }

    static boolean seesPremium(User u, int matchId) {
        return premiumOf(u) == 1 || (u != null && matchId != 0 && u.matchAccess.contains(matchId));
    }

    private Map<String, Object> membership(User u) {
        return m("premium", premiumOf(u), "paid", paidOf(u), "start_time", u.startTime, "expire_time", u.expireTime);
    }

    private Map<String, Object> profile(User u) {
        return m("id", u.id, "email", u.email, "display_name", u.displayName, "avatar_image", u.avatarImage,
                "membership", membership(u));
    }

    /** login.Data and registration.Data: the profile with its settings and a session token. */
    private Map<String, Object> session(User u) {
        String token = newToken();
        tokens.put(token, u);
        return m("id", u.id, "email", u.email, "display_name", u.displayName, "date_of_birth", u.dateOfBirth,
                "preview_notifications", 1, "prediction_notifications", 1, "tips_notifications", 1,
                "default_odds_format", "decimal", "membership", membership(u), "avatar_image", u.avatarImage,
                "access_token", token);
    }

    private long count(int authorId, String type) {
        return seed.comments.stream().filter(c -> c.author == authorId && c.parent == 0 && c.moderation == 1
                && c.type.equals(type)).count();
    }

    private String passRate(int authorId, String type) {
        List<Comment> decided = seed.comments.stream().filter(c -> c.author == authorId && c.parent == 0
                && c.type.equals(type) && c.passFail >= 0).collect(Collectors.toList());
        long passed = decided.stream().filter(c -> c.passFail == 1).count();
        return decided.isEmpty() ? "0%" : Math.round(100.0 * passed / decided.size()) + "%";
    }

    private Map<String, Object> author(int userId) {
        User u = userById(userId);
        if (u == null) return null;
        return m("id", u.id, "display_name", u.displayName, "avatar_image", u.avatarImage, "groups", u.groups,
                "joined", u.joined, "prediction_count", count(u.id, "prediction"),
                "prediction_pass_rate", passRate(u.id, "prediction"), "tip_count", count(u.id, "tips"),
                "tip_pass_rate", passRate(u.id, "tips"));
    }

    private static JsonObject byId(List<JsonObject> list, int id) {
        return list.stream().filter(o -> o.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    private static String name(JsonObject o) {
        return o == null ? "" : o.get("name").getAsString();
    }

    // ---- accounts ----

    private Object login(Map<String, String> p) {
        String name = required(p, "username", "Please enter your username or email");
        String password = p.getOrDefault("password", "");
        User u = userByLogin(name);
        if (u == null || !u.password.equals(password)) throw error("username", "Wrong username or password");
        return ok(session(u));
    }

    private Object logout(Map<String, String> p) {
        needUser(p);
        tokens.remove(str(p, "access_token"));
        return ok("You have been logged out.");
    }

    private Object forgot(Map<String, String> p) {
        String email = required(p, "email", "Please enter your email");
        User u = seed.users.stream().filter(x -> key(x.email).equals(key(email))).findFirst().orElse(null);
        if (u == null) throw error("email", "No account uses this email address");
        // The reset token in this mail is not stored, and ROUTES has no reset route, so here the
        // mail only shows that a reset was asked for; the password stays as it was.
        send(u.email, "Reset your password: https://cricket-predictions.example/reset/" + newToken());
        return ok("We have emailed you a link to reset your password.");
    }

    private Object emailCode(Map<String, String> p) {
        String email = required(p, "email", "Please enter your email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error("email", "Please enter a valid email address");
        if (seed.users.stream().anyMatch(u -> key(u.email).equals(key(email)))) {
            throw error("email", "This email address is already registered");
        }
        sendCode(email);
        return ok("We have sent a verification code to " + email + ".");
    }

    private Object phoneCode(Map<String, String> p) {
        String phone = required(p, "phone", "Please enter your phone number");
        if (!phone.matches("\\+?[0-9 ()-]{6,20}")) throw error("phone", "Please enter a valid phone number");
        sendCode(phone);
        return ok("We have sent a verification code to " + phone + ".");
    }

    /** Checks the code last sent to the email or phone in field. */
    private Object verify(Map<String, String> p, String field, String message) {
        String address = required(p, field, "Please enter your " + field);
        String code = required(p, "code", "Please enter the verification code");
        String sent = lastCodes.get(key(address));
        if (sent == null) throw error("code", "Please ask for a verification code first");
        if (!sent.equals(code)) throw error("code", "The verification code is wrong");
        return ok(message);
    }

    private Object register(Map<String, String> p) {
        String username = required(p, "username", "Please enter a username");
        String email = required(p, "email", "Please enter your email");
        String password = required(p, "password", "Please enter a password");
        if (seed.users.stream().anyMatch(u -> u.username.equalsIgnoreCase(username))) {
            throw error("username", "This username is already taken");
        }
        if (seed.users.stream().anyMatch(u -> key(u.email).equals(key(email)))) {
            throw error("email", "This email address is already registered");
        }
        User u = new User();
        u.id = ++nextUserId;
        u.username = username;
        u.email = email;
        u.password = password;
        u.displayName = str(p, "display_name").isEmpty() ? username : str(p, "display_name");
        u.dateOfBirth = str(p, "date_of_birth").isEmpty() ? null : str(p, "date_of_birth");
        u.joined = LocalDate.now().toString();
        u.groups = "Member";
        u.matchAccess = new HashSet<>();
        seed.users.add(u);
        return ok(session(u));
    }

    private Object contact(Map<String, String> p) {
        String name = required(p, "full_name", "Please enter your name");
        String email = required(p, "email", "Please enter your email");
        String message = required(p, "message", "Please enter a message");
        supportMessages.add(new String[] {name, email, message});
        System.out.println("[stub-api support] from " + name + " <" + email + ">: " + message);
        return ok("Thank you, we will get back to you soon.");
    }

    // ---- matches ----

    static String status(Match m) {
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(m.start) ? "upcoming" : now.isBefore(m.end) ? "live" : "completed";
    }

    private Map<String, Object> matchJson(Match m) {
        return m("id", m.id, "start_date_time", MATCH_TIME.format(m.start), "home_team", byId(seed.teams, m.home),
                "away_team", byId(seed.teams, m.away), "series", byId(seed.series, m.series),
                "venue", byId(seed.venues, m.venue));
    }

    private Match match(int id, String field) {
        return seed.matches.stream().filter(m -> m.id == id).findFirst()
                .orElseThrow(() -> error(field, "No such match"));
    }

    private Object matches(Map<String, String> p) {
        String type = str(p, "type");
        if (!Arrays.asList("live", "upcoming", "completed").contains(type)) {
            throw error("type", "type must be live, upcoming or completed");
        }
        int seriesId = num(p, "series_id", 0), page = Math.max(1, num(p, "page", 1));
        Comparator<Match> order = Comparator.comparing(m -> m.start);
        List<Match> all = seed.matches.stream().filter(m -> status(m).equals(type))
                .filter(m -> seriesId == 0 || m.series == seriesId)
                .sorted(type.equals("completed") ? order.reversed() : order).collect(Collectors.toList());
        List<Object> data = all.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(this::matchJson).collect(Collectors.toList());
        Map<String, Object> response = ok(data);
        response.put("page_count", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return response;
    }

    private Object search(Map<String, String> p) {
        String q = key(p.get("query"));
        List<Object> data = q.isEmpty() ? new ArrayList<>() : seed.matches.stream()
                .filter(m -> key(name(byId(seed.teams, m.home))).contains(q) || key(name(byId(seed.teams, m.away))).contains(q)
                        || key(name(byId(seed.series, m.series))).contains(q) || key(name(byId(seed.venues, m.venue))).contains(q))
                .sorted(Comparator.comparing(m -> m.start)).map(this::matchJson).collect(Collectors.toList());
        Map<String, Object> response = ok(data);
        response.put("page_count", data.isEmpty() ? 0 : 1);
        return response;
    }

    private Object matchView(Map<String, String> p) {
        Match m = match(num(p, "id", 0), "id");
        User u = caller(p);
        Map<String, Object> data = matchJson(m);
        seed.previews.stream().filter(pr -> pr.match == m.id).findFirst().ifPresent(pr -> data.put("preview",
                m("content", pr.premium == 1 && !seesPremium(u, m.id) ? PREMIUM_CONTENT : pr.content,
                        "image", pr.image, "date", pr.date, "author", author(pr.author))));
        return ok(data);
    }

    // ---- comments (predictions, tips, comments; match and betting) ----

    private Map<String, Object> commentJson(Comment c, boolean seesPremium) {
        return m("id", c.id, "comment_title", c.title, "comment_date", c.date,
                "comment_content", c.visibility >= 2 && !seesPremium ? PREMIUM_CONTENT : c.content,
                "comment_visibility", c.visibility, "comment_moderation", c.moderation,
                "comment_pass_fail", c.passFail, "comment_parent", c.parent, "comment_type", c.type,
                "author", author(c.author));
    }

    private Object matchComments(Map<String, String> p) {
        Match m = match(num(p, "id", 0), "id");
        String type = str(p, "type");
        if (!Arrays.asList("prediction", "tips", "comment").contains(type)) {
            throw error("type", "type must be prediction, tips or comment");
        }
        User u = caller(p);
        return ok(seed.comments.stream().filter(c -> c.match == m.id && c.type.equals(type))
                .map(c -> commentJson(c, seesPremium(u, m.id))).collect(Collectors.toList()));
    }

    private Object postComment(Map<String, String> p, boolean onBetting) {
        User u = needUser(p);
        String message = required(p, "message", "Please write a comment");
        int target = onBetting ? betting(num(p, "content_id", 0), "content_id").id : match(num(p, "match_id", 0), "match_id").id;
        String requestType = str(p, "request_type");
        String type = requestType.equals("comment") ? "comment"
                : !onBetting && requestType.equals("comment-on-prediction") ? "prediction"
                : !onBetting && requestType.equals("comment-on-tips") ? "tips" : null;
        if (type == null) throw error("request_type", "Unknown request_type: " + requestType);
        int parentId = num(p, "parent_id", 0);
        if (parentId == 0 && !type.equals("comment")) throw error("parent_id", "Choose the " + type + " to reply to");
        if (parentId != 0) {
            Comment parent = seed.comments.stream().filter(c -> c.id == parentId
                    && (onBetting ? c.betting == target : c.match == target)).findFirst()
                    .orElseThrow(() -> error("parent_id", "No such comment to reply to"));
            if (!parent.type.equals(type)) throw error("request_type", "A reply to a " + parent.type + " must use its type");
        }
        Comment c = new Comment();
        c.id = ++nextCommentId;
        if (onBetting) c.betting = target; else c.match = target;
        c.type = type;
        c.content = message;
        c.visibility = 1;
        c.moderation = 1;
        c.parent = parentId;
        c.passFail = -1;
        c.author = u.id;
        c.date = TIME.format(LocalDateTime.now());
        seed.comments.add(c);
        Map<String, Object> data = commentJson(c, true);
        data.put("id", String.valueOf(c.id));
        return ok(data);
    }

    // ---- bettings ----

    private Betting betting(int id, String field) {
        return seed.bettings.stream().filter(b -> b.id == id).findFirst()
                .orElseThrow(() -> error(field, "No such betting guide or strategy"));
    }

    /** A premium item's content: "login" for a guest, "paid" without a paid membership. */
    private Map<String, Object> bettingJson(Betting b, User u) {
        JsonObject cat = byId(seed.bettingCategories, b.category);
        long comments = seed.comments.stream().filter(c -> c.betting == b.id && c.moderation == 1).count();
        String content = b.premium != 1 ? b.content : u == null ? "login" : paidOf(u) != 1 ? "paid" : b.content;
        return m("id", b.id, "title", b.title, "excerpt", b.excerpt, "published_date", b.publishedDate,
                "comment_count", String.valueOf(comments), "view_count", String.valueOf(b.viewCount),
                "category", m("id", b.category, "name", name(cat), "alias", cat.get("alias").getAsString()),
                "main_image", b.mainImage, "public_content", b.publicContent, "content", content,
                "author", author(b.author));
    }

    private Object bettings(Map<String, String> p) {
        String type = str(p, "type");
        if (!type.equals("guide") && !type.equals("strategy")) throw error("type", "type must be guide or strategy");
        int categoryId = num(p, "category_id", 0);
        return ok(seed.bettings.stream().filter(b -> {
            JsonObject cat = byId(seed.bettingCategories, b.category);
            return cat.get("type").getAsString().equals(type) && (categoryId == 0 || b.category == categoryId);
        }).map(b -> bettingJson(b, null)).collect(Collectors.toList()));
    }

    private Object bettingView(Map<String, String> p) {
        Betting b = betting(num(p, "id", 0), "id");
        User u = caller(p);
        b.viewCount++;
        return ok(bettingJson(b, u));
    }

    private Object bettingComments(Map<String, String> p) {
        Betting b = betting(num(p, "id", 0), "id");
        User u = caller(p);
        return ok(seed.comments.stream().filter(c -> c.betting == b.id)
                .map(c -> commentJson(c, seesPremium(u, 0))).collect(Collectors.toList()));
    }

    // ---- top members, payment ----

    private Object topMembers() {
        List<User> ranked = seed.users.stream().filter(u -> u.points > 0)
                .sorted(Comparator.comparingInt((User u) -> -u.points).thenComparingInt(u -> u.id))
                .collect(Collectors.toList());
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            User u = ranked.get(i);
            int rank = 1 + (int) ranked.stream().filter(x -> x.points > u.points).count();
            long comments = seed.comments.stream().filter(c -> c.author == u.id && c.type.equals("comment")).count();
            long previews = seed.previews.stream().filter(pr -> pr.author == u.id).count();
            long guides = seed.bettings.stream().filter(b -> b.author == u.id).count();
            data.add(m("prediction_count", count(u.id, "prediction"), "tip_count", count(u.id, "tips"),
                    "preview_count", previews, "comment_count", comments, "forum_post_count", u.forumPostCount,
                    "guide_count", guides, "points", u.points, "rank", rank,
                    "user", m("display_name", u.displayName, "avatar_image", u.avatarImage, "id", u.id,
                            "prediction_count", count(u.id, "prediction"),
                            "prediction_pass_rate", passRate(u.id, "prediction"),
                            "tip_pass_rate", passRate(u.id, "tips"), "groups", u.groups, "joined", u.joined)));
        }
        return ok(data);
    }

    /** Billing stand-in: unpaid unless a test's setBilling hook charges; then records the purchase. */
    private Object payment(Map<String, String> p) {
        User u = needUser(p);
        int matchId = num(p, "match_id", 0);
        if (matchId != 0) match(matchId, "match_id");
        if (!billing.test(u.username, matchId)) throw error("payment", "Payment was not completed");
        if (matchId != 0) {
            u.matchAccess.add(matchId);
            return ok("Thank you, you now have access to this match.");
        }
        boolean active = premiumOf(u) == 1 && paidOf(u) == 1 && u.expireTime != null;
        LocalDate from = active ? LocalDate.parse(u.expireTime) : LocalDate.now();
        if (!active) u.startTime = LocalDate.now().toString();
        u.premium = 1;
        u.paid = 1;
        u.expireTime = from.plusMonths(1).toString();
        return ok("Thank you, your premium membership is active until " + u.expireTime + ".");
    }
}
