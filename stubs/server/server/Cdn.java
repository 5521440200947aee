/* Stand-in of the game's servers: the CDN (/cdn). Each build, release at the root and dev under its
 * prefix, serves android/version.json, the APK, android/files/game_version.json,
 * android/files/files.json and one 7-Zip archive per game file, all made from the build's files in
 * memory; other paths come from GameServers.cdnFiles. */
package server;

import com.bralalin.grandlauncher.utils.NativeLauncherHelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;
import org.json.JSONException;
import org.json.JSONObject;

final class Cdn extends Handler {

    /** A game file: its folder under the game data root ('/'-separated, "" for the root) and name. */
    static final class GameFile {
        final String path;
        final String name;
        final byte[] bytes;
        final boolean force;

        GameFile(String path, String name, byte[] bytes, boolean force) {
            this.path = path;
            this.name = name;
            this.bytes = bytes;
            this.force = force;
        }
    }

    /** One build of the client and the game files. */
    public static final class Build {
        /** Put before "android/" in this build's paths. */
        public final String prefix;
        public String clientVersion;
        public String apkName;
        public byte[] apk = new byte[0];
        public String gameVersion = "1";
        final List<GameFile> files = new ArrayList<>();

        Build(String prefix, String clientVersion, String apkName) {
            this.prefix = prefix;
            this.clientVersion = clientVersion;
            this.apkName = apkName;
        }

        /** Adds (or replaces) a game file; path is '/'-separated, "" for the root. */
        public void putFile(String path, String name, byte[] bytes, boolean force) {
            files.removeIf(f -> f.path.equals(path) && f.name.equals(name));
            files.add(new GameFile(path, name, bytes, force));
        }
    }

    @Override
    boolean limited() {
        return false;
    }

    @Override
    Object answer(Request request) throws JSONException {
        String path = request.path.substring("cdn/".length());
        Build build = !GameServers.dev.prefix.isEmpty() && path.startsWith(GameServers.dev.prefix) ? GameServers.dev : GameServers.release;
        String rest = path.substring(build.prefix.length());
        if (rest.equals("android/version.json"))
            return new JSONObject().put("version", build.clientVersion).put("apkName", build.apkName).put("hash", hash(build.apk));
        if (rest.equals("android/" + build.apkName))
            return build.apk;
        if (rest.equals("android/files/game_version.json"))
            return new JSONObject().put("version", build.gameVersion);
        if (rest.equals("android/files/files.json")) {
            request.array = true;
            List<JSONObject> list = new ArrayList<>();
            for (GameFile file : build.files) list.add(fileInfo(file));
            return array(list);
        }
        if (rest.startsWith("android/files/") && rest.endsWith(".p")) {
            // The app asks for {path}/{sha1 of the name}.p, with "//" for a file at the root.
            String folder = String.join("/", Arrays.stream(rest.substring("android/files/".length(), rest.lastIndexOf('/')).split("/"))
                    .filter(s -> !s.isEmpty()).toArray(String[]::new));
            String archive = rest.substring(rest.lastIndexOf('/') + 1);
            for (GameFile file : build.files) {
                if (file.path.equals(folder) && (sha1(file.name) + ".p").equals(archive)) return archive(file);
            }
        }
        return GameServers.cdnFiles.get(path);
    }

    /** The app's DownloadManager.FileInfo: '\'-separated path, and the type the app gives a file of that name. */
    private static JSONObject fileInfo(GameFile file) throws JSONException {
        String where = "/" + file.path + "/" + file.name;
        int type = 0;
        if (!where.contains("/menu/") && !where.contains("/player/") && !where.contains("/playerhi/")) {
            type = where.contains(".dxt.") ? 1 : where.contains(".etc.") ? 2 : where.contains(".pvr.") ? 3 : 0;
        }
        return new JSONObject().put("name", file.name).put("path", file.path.replace('/', '\\'))
                .put("size", file.bytes.length).put("packedSze", archive(file).length)
                .put("hash", hash(file.bytes)).put("type", type).put("force", file.force);
    }

    /** The app's own file hash (NativeLauncherHelper.getFileHash), so both sides agree. */
    private static long hash(byte[] bytes) {
        try {
            Path temp = Files.createTempFile("cdn", null);
            try {
                Files.write(temp, bytes);
                return NativeLauncherHelper.getFileHash(temp.toString());
            } finally {
                Files.delete(temp);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] archive(GameFile file) {
        SeekableInMemoryByteChannel channel = new SeekableInMemoryByteChannel();
        try (SevenZOutputFile out = new SevenZOutputFile(channel)) {
            SevenZArchiveEntry entry = new SevenZArchiveEntry();
            entry.setName(file.name);
            entry.setSize(file.bytes.length);
            out.putArchiveEntry(entry);
            out.write(file.bytes);
            out.closeArchiveEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Arrays.copyOf(channel.array(), (int) channel.size());
    }

    private static String sha1(String name) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(name.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
