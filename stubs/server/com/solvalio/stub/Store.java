// Stand-in of the app's API server, for tests and the start command: its in-memory data
// (users, videos, comments, favourites, follows, plays, positions) and its uploaded files on disk.
package com.solvalio.stub;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class Store {
    public static class User {
        public final String id, username;
        public String password, nickname, intro = "", avatar = NO_IMAGE;
        public double[] position; // lat, lon of the last punch; null when none or cleared

        User(String id, String username, String password, String nickname) {
            this.id = id; this.username = username; this.password = password; this.nickname = nickname;
        }
    }

    public record Video(String id, String userId, String desc, String url, String snapshot, int type,
                        long duration, long size, long pubTime) {}
    public record Comment(String id, String videoId, String userId, String content, long time) {}
    record Favor(String userId, String videoId, long time) {}
    record Play(String videoId, long time) {}

    // Paths without a scheme are served by the stand-in ("files/<name>").
    static final String NO_IMAGE = "files/none.png";

    public final List<User> users = new ArrayList<>();
    public final List<Video> videos = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    final List<Favor> favors = new ArrayList<>();
    final List<Play> plays = new ArrayList<>();
    final List<String[]> follows = new ArrayList<>(); // {follower, followee}
    final Map<String, Path> blocks = new HashMap<>();  // chunk-upload ctx -> block file
    final Map<String, String> uploads = new HashMap<>(); // mkfile uuid -> "files/<name>"
    public final Path dir;
    private int seq;

    Store() throws IOException {
        dir = Files.createTempDirectory("api-stand-in");
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", file(NO_IMAGE).toFile());
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    public synchronized String addUser(String username, String password, String nickname) {
        User u = new User(String.valueOf(users.size() + 1), username, password, nickname);
        users.add(u);
        return u.id;
    }

    /** Duration in seconds; videoUrl absolute or a path this server serves. Returns the video id. */
    public synchronized String addVideo(String userId, String description, String videoUrl, int type, long duration) {
        return addVideo(userId, description, videoUrl, type, duration, 0).id();
    }

    synchronized Video addVideo(String userId, String desc, String url, int type, long duration, long size) {
        Video v = new Video(String.valueOf(videos.size() + 1), userId, desc, url, NO_IMAGE, type, duration, size, now());
        videos.add(v);
        return v;
    }

    /** Records a play of the video at the given epoch second. */
    public synchronized void addPlay(String videoId, long time) { plays.add(new Play(videoId, time)); }

    public synchronized User user(String id) {
        return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    public synchronized User userByName(String name) {
        return users.stream().filter(u -> u.username.equals(name)).findFirst().orElse(null);
    }

    public synchronized Video video(String id) {
        return videos.stream().filter(v -> v.id().equals(id)).findFirst().orElse(null);
    }

    /** The file on disk behind a URL or path this server serves ("…/files/<name>"). */
    public Path file(String url) { return dir.resolve(url.substring(url.lastIndexOf('/') + 1)); }

    String saveFile(String prefix, String ext, byte[] data) throws IOException {
        String path = "files/" + prefix + (++seq) + ext;
        Files.write(file(path), data);
        return path;
    }

    boolean following(String follower, String followee) {
        return follows.stream().anyMatch(f -> f[0].equals(follower) && f[1].equals(followee));
    }

    long fans(String userId) { return follows.stream().filter(f -> f[1].equals(userId)).count(); }

    Favor favor(String userId, String videoId) {
        return favors.stream().filter(f -> f.userId().equals(userId) && f.videoId().equals(videoId)).findFirst().orElse(null);
    }

    long favorCount(String videoId) { return favors.stream().filter(f -> f.videoId().equals(videoId)).count(); }

    long playCount(String videoId, long since) {
        return plays.stream().filter(p -> p.videoId().equals(videoId) && p.time() >= since).count();
    }

    long commentCount(String videoId) { return comments.stream().filter(c -> c.videoId().equals(videoId)).count(); }

    List<Video> videosOf(String userId) { return videos.stream().filter(v -> v.userId().equals(userId)).toList(); }
}
