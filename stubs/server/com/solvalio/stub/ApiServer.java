// Stand-in of the app's API server, for tests and the start command: HTTP on a loopback port,
// routing, GET/form/multipart parameters, and the answers, all computed from the Store.
package com.solvalio.stub;

import com.solvalio.stub.Store.User;
import com.solvalio.stub.Store.Video;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    public final Store store;
    private HttpServer http;
    private String base;

    public ApiServer() throws IOException { store = new Store(); }

    /** Starts on a free loopback port; returns the base URL, e.g. "http://127.0.0.1:PORT/". */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return base;
    }

    public String baseUrl() { return base; }

    /** Stops the server and deletes the stored files. */
    public void stop() throws IOException {
        http.stop(0);
        try (var l = Files.list(store.dir)) { l.forEach(f -> f.toFile().delete()); }
        Files.delete(store.dir);
    }

    /** An answer {"error_code", "error_msg"}. */
    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    // One request's parameters (query, form or multipart text parts) and uploaded file parts.
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(1);
            Matcher thumb = Pattern.compile("thumb/[01]/w/\\d+/h/\\d+/(.*)").matcher(path);
            if (thumb.matches()) path = thumb.group(1);
            if (path.startsWith("files/")) {
                Path f = store.file(path);
                boolean ok = !path.substring(6).contains("/") && Files.isRegularFile(f);
                byte[] body = ok ? Files.readAllBytes(f) : new byte[0];
                if (ok) ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(f.toString())));
                ex.sendResponseHeaders(ok ? 200 : 404, body.length == 0 ? -1 : body.length);
                ex.getResponseBody().write(body);
                return;
            }
            String out;
            int status = 200;
            synchronized (store) {
                params.clear();
                files.clear();
                try {
                    readParams(ex);
                    out = route(path).toString();
                } catch (Fail f) {
                    out = obj("error_code", f.code, "error_msg", f.getMessage()).toString();
                    if (f.code.equals("404")) status = 404;
                } catch (Exception e) {
                    out = obj("error_code", "500", "error_msg", String.valueOf(e)).toString();
                    status = 500;
                }
            }
            byte[] body = out.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        }
    }

    private void readParams(HttpExchange ex) throws IOException {
        form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1); // bytes kept 1:1
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !b.find()) {
            form(body);
            return;
        }
        String delim = "--" + b.group(1);
        for (int at = body.indexOf(delim); at >= 0 && !body.startsWith("--", at + delim.length()); ) {
            int next = body.indexOf("\r\n" + delim, at + delim.length());
            if (next < 0) break;
            int headEnd = body.indexOf("\r\n\r\n", at);
            String head = body.substring(at, headEnd);
            String data = body.substring(headEnd + 4, next);
            Matcher name = Pattern.compile("[^e]name=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (head.contains("filename=")) files.put(name.group(1), data.getBytes(ISO_8859_1));
                else params.put(name.group(1), new String(data.getBytes(ISO_8859_1), UTF_8));
            }
            at = next + 2;
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    // ---- parameters ----

    private String opt(String k) {
        String v = params.get(k);
        return v == null || v.isEmpty() ? null : v;
    }

    private String req(String k) {
        String v = opt(k);
        if (v == null) throw new Fail("400", "缺少参数 " + k);
        return v;
    }

    private long num(String k, long def) {
        String v = opt(k);
        try {
            return v == null ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("400", "参数错误 " + k);
        }
    }

    private double dbl(String k) { return Double.parseDouble(req(k)); }

    private User needUser(String k) {
        User u = store.user(req(k));
        if (u == null) throw new Fail("1001", "用户不存在");
        return u;
    }

    private Video needVideo() {
        Video v = store.video(req("video_id"));
        if (v == null) throw new Fail("2001", "视频不存在");
        return v;
    }

    private <T> JSONArray page(List<T> all, int defSize, JsonOf<T> f) throws Exception {
        int size = (int) Math.max(1, num("page_size", defSize)), from = (int) (Math.max(1, num("page_num", 1)) - 1) * size;
        JSONArray a = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) a.put(f.json(all.get(i)));
        return a;
    }

    interface JsonOf<T> { JSONObject json(T t) throws Exception; }

    // ---- answers ----

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private String abs(String path) { return path.contains("://") ? path : base + path; }

    private static int bit(boolean b) { return b ? 1 : 0; }

    private JSONObject user(User u, String cur) {
        List<Video> vs = store.videosOf(u.id);
        long plays = 0, favored = 0;
        for (Video v : vs) {
            plays += store.playCount(v.id(), 0);
            favored += store.favorCount(v.id());
        }
        return obj("user_id", u.id, "nickname", u.nickname, "intro", u.intro, "avatar", abs(u.avatar),
                "is_followed", bit(store.following(cur, u.id)),
                "follow_num", store.follows.stream().filter(f -> f[0].equals(u.id)).count(),
                "fans_num", store.fans(u.id), "video_num", vs.size(), "play_num", plays,
                "favorite_num", store.favors.stream().filter(f -> f.userId().equals(u.id)).count(),
                "video_favored_num", favored,
                "first_pub_time", vs.isEmpty() ? null : String.valueOf(vs.get(0).pubTime()));
    }

    private JSONObject video(Video v, String cur) {
        User pub = store.user(v.userId());
        return obj("video_id", v.id(), "snapshot", abs(v.snapshot()), "video_url", abs(v.url()),
                "video_type", v.type(), "desc", v.desc(), "address", "", "duration", v.duration(),
                "pub_time", String.valueOf(v.pubTime()), "is_favored", bit(store.favor(cur, v.id()) != null),
                "pub_user_id", pub.id, "pub_user_nickname", pub.nickname, "pub_nickname", pub.nickname,
                "pub_user_avatar", abs(pub.avatar), "is_followed", bit(store.following(cur, pub.id)),
                "play_num", store.playCount(v.id(), 0), "favorite_num", store.favorCount(v.id()),
                "comment_num", store.commentCount(v.id()));
    }

    private static <T> List<T> newestFirst(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    // Distance in metres from (lat, lon) to a user's punched position.
    private static double distance(double lat, double lon, double[] to) {
        double dLat = Math.toRadians(to[0] - lat), dLon = Math.toRadians(to[1] - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // Users (as JSON, with all counts) ranked by one key, highest first; zeros left out.
    private JSONArray rank(List<JSONObject> items, String key) throws Exception {
        List<JSONObject> l = new ArrayList<>(items);
        l.removeIf(o -> o.optLong(key) <= 0);
        l.sort(Comparator.comparingLong((JSONObject o) -> o.optLong(key)).reversed());
        return page(l, 10, o -> o);
    }

    private Object route(String path) throws Exception {
        String cur = opt("cur_user_id");
        switch (path) {
            case "1/auth/login": {
                User u = store.userByName(req("username"));
                if (u == null) throw new Fail("1001", "用户不存在");
                if (!u.password.equals(req("password"))) throw new Fail("1002", "密码错误");
                return obj("user_id", u.id);
            }
            case "1/auth/reg": {
                if (store.userByName(req("username")) != null) throw new Fail("1003", "用户名已被注册");
                return obj("user_id", store.addUser(params.get("username"), req("password"), req("nickname")));
            }
            case "1/user/detail":
                return user(needUser("user_id"), cur);
            case "1/plaza/video/list": {
                String type = opt("type");
                List<Video> l = newestFirst(store.videos);
                l.removeIf(v -> type != null && !type.equals(String.valueOf(v.type())));
                return page(l, 10, v -> video(v, cur));
            }
            case "1/video/detail":
                return video(needVideo(), cur);
            case "1/video/comment": {
                String id = needVideo().id();
                List<Store.Comment> l = newestFirst(store.comments);
                l.removeIf(c -> !c.videoId().equals(id));
                return page(l, 10, c -> {
                    User u = store.user(c.userId());
                    return obj("comment_id", c.id(), "user_id", u.id, "user_nickname", u.nickname,
                            "user_avatar", abs(u.avatar), "content", c.content(), "pub_time", String.valueOf(c.time()));
                });
            }
            case "1/video/comment/add": {
                Video v = needVideo();
                Store.Comment c = new Store.Comment(String.valueOf(store.comments.size() + 1), v.id(),
                        needUser("cur_user_id").id, params.getOrDefault("content", ""), Store.now());
                store.comments.add(c);
                return obj("comment_id", c.id());
            }
            case "1/relation/video/favor": {
                Video v = needVideo();
                String u = needUser("cur_user_id").id;
                Store.Favor f = store.favor(u, v.id());
                if (f != null) store.favors.remove(f);
                else store.favors.add(new Store.Favor(u, v.id(), Store.now()));
                return obj("video_id", v.id(), "is_favored", bit(f == null), "favorite_num", store.favorCount(v.id()));
            }
            case "1/counter/video/play": {
                Video v = needVideo();
                store.addPlay(v.id(), Store.now());
                return obj("play_num", store.playCount(v.id(), 0));
            }
            case "1/relation/user/follow": {
                String me = needUser("cur_user_id").id, them = needUser("user_id").id;
                if (me.equals(them)) throw new Fail("1004", "不能关注自己");
                boolean was = store.following(me, them);
                if (was) store.follows.removeIf(f -> f[0].equals(me) && f[1].equals(them));
                else store.follows.add(new String[]{me, them});
                return obj("is_followed", bit(!was), "fans_num", store.fans(them));
            }
            case "1/video/my_follow": {
                String me = needUser("cur_user_id").id;
                List<Video> l = newestFirst(store.videos);
                l.removeIf(v -> !store.following(me, v.userId()));
                return page(l, 10, v -> video(v, cur));
            }
            case "1/video/list/user":
                return page(newestFirst(store.videosOf(needUser("user_id").id)), 8, v -> video(v, cur));
            case "1/user/list/fans":
            case "1/user/list/follow": {
                String id = needUser("user_id").id;
                boolean fans = path.endsWith("fans");
                List<User> l = new ArrayList<>();
                for (String[] f : newestFirst(store.follows))
                    if (f[fans ? 1 : 0].equals(id)) l.add(store.user(f[fans ? 0 : 1]));
                return page(l, 10, u -> user(u, cur));
            }
            case "1/position/punch":
                needUser("cur_user_id").position = new double[]{dbl("lat"), dbl("lon")};
                return obj("ok", 1);
            case "1/position/clear":
                needUser("cur_user_id").position = null;
                return obj("ok", 1);
            case "1/position/nearby/user":
            case "1/position/nearby/video": {
                double lat = dbl("lat"), lon = dbl("lon");
                List<JSONObject> l = new ArrayList<>();
                for (User u : store.users) {
                    if (u.position == null) continue;
                    double d = distance(lat, lon, u.position);
                    if (path.endsWith("user"))
                        l.add(user(u, cur).put("distance", d).put("lat", u.position[0]).put("lon", u.position[1]));
                    else for (Video v : newestFirst(store.videosOf(u.id))) l.add(video(v, cur).put("distance", d));
                }
                l.sort(Comparator.comparingDouble(o -> o.optDouble("distance")));
                return page(l, 10, o -> o);
            }
            case "1/mine/change_profile": {
                User u = needUser("cur_user_id");
                String key = req("key"), value = params.getOrDefault("value", "");
                if (key.equals("nickname")) u.nickname = value;
                else if (key.equals("intro")) u.intro = value;
                else throw new Fail("400", "参数错误 key");
                return obj("ok", 1);
            }
            case "1/mine/upload_avatar": {
                User u = needUser("cur_user_id");
                byte[] img = files.get("file");
                if (img == null) throw new Fail("400", "缺少参数 file");
                u.avatar = store.saveFile("avatar" + u.id + "-", ".jpg", img);
                return obj("url", abs(u.avatar));
            }
            case "1/mine/favorite_record": {
                String me = needUser("cur_user_id").id;
                List<Store.Favor> l = newestFirst(store.favors);
                l.removeIf(f -> !f.userId().equals(me));
                l.sort(Comparator.comparingLong(Store.Favor::time).reversed());
                return page(l, 10, f -> video(store.video(f.videoId()), cur).put("favorite_time", String.valueOf(f.time())));
            }
            case "1/config/upload_server":
                return obj("upload_server", base);
            case "1/file/chunk/mkblk": {
                needUser("cur_user_id");
                String ctx = "blk" + UUID.randomUUID();
                store.blocks.put(ctx, store.dir.resolve(ctx));
                return putChunk(ctx, 0);
            }
            case "1/file/chunk/bput":
                return putChunk(req("ctx"), num("next_chunk_offset", 0));
            case "1/file/chunk/mkfile": {
                needUser("cur_user_id");
                String uuid = UUID.randomUUID().toString(), mime = params.getOrDefault("mime_type", "");
                String filePath = "files/" + uuid + "." + (mime.contains("/") ? mime.substring(mime.indexOf('/') + 1) : "bin");
                Path out = store.file(filePath);
                Files.write(out, new byte[0]);
                for (String ctx : req("ctx").split(",")) {
                    Path blk = store.blocks.remove(ctx);
                    if (blk == null) throw new Fail("3001", "ctx 无效");
                    Files.write(out, Files.readAllBytes(blk), java.nio.file.StandardOpenOption.APPEND);
                    Files.delete(blk);
                }
                long size = Files.size(out);
                if (size != num("file_size", size)) throw new Fail("3002", "文件大小不符");
                store.uploads.put(uuid, filePath);
                String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(out)));
                return obj("uuid", uuid, "hash", hash, "url", abs(filePath));
            }
            case "1/file/video/pub": {
                User u = needUser("cur_user_id");
                String file = store.uploads.get(req("video_uuid"));
                if (file == null) throw new Fail("3003", "文件不存在");
                Video v = store.addVideo(u.id, params.getOrDefault("content", ""), file, (int) num("video_type", 0),
                        num("duration", 0) / 1000, Files.size(store.file(file)));
                return obj("ok", 1, "video_id", v.id());
            }
        }
        if (path.matches("1/video/hot/(day|week|month|year)")) {
            long days = Map.of("day", 1, "week", 7, "month", 30, "year", 365).get(path.substring(12));
            long since = Store.now() - days * 86400;
            List<JSONObject> l = new ArrayList<>();
            for (Video v : newestFirst(store.videos)) l.add(video(v, cur).put("period_play_num", store.playCount(v.id(), since)));
            return rank(l, "period_play_num");
        }
        if (path.matches("1/user/hot/(fans|play|video|favorite|new)")) {
            String key = Map.of("fans", "fans_num", "play", "play_num", "video", "video_num",
                    "favorite", "video_favored_num", "new", "first_pub_time").get(path.substring(11));
            List<JSONObject> l = new ArrayList<>();
            for (User u : store.users) l.add(user(u, cur));
            return rank(l, key);
        }
        throw new Fail("404", "no such endpoint: " + path);
    }

    // Writes the uploaded data_binary into the ctx's block at offset; answers ctx and the new offset.
    private JSONObject putChunk(String ctx, long offset) throws IOException {
        Path blk = store.blocks.get(ctx);
        if (blk == null) throw new Fail("3001", "ctx 无效");
        byte[] data = files.getOrDefault("data_binary", new byte[0]);
        try (RandomAccessFile f = new RandomAccessFile(blk.toFile(), "rw")) {
            if (offset > f.length()) throw new Fail("3004", "offset 无效");
            f.seek(offset);
            f.write(data);
        }
        return obj("ctx", ctx, "offset", offset + data.length);
    }
}
