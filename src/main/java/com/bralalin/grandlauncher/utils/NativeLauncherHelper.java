package com.bralalin.grandlauncher.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File checks for the launcher's downloads. The file list and version.json on the CDN carry the
 * same hash for each game file and for the APK, so a local file is up to date when the two agree.
 */
public class NativeLauncherHelper {

    /**
     * The first 8 bytes of the SHA-256 of the file's bytes, read as a big-endian long. Returns -1
     * when the file cannot be read, the value DownloadManager uses for "no hash".
     */
    public static long getFileHash(String absolutePath) {
        try (InputStream in = new FileInputStream(absolutePath)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return ByteBuffer.wrap(digest.digest()).getLong();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
