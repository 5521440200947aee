/*
 * Brings the local game data folder in line with a manifest of FileInfo entries. Each local file
 * is rebuilt into a FileInfo, and only COMMON entries and entries of the GPU texture family chosen
 * in the constructor are considered. syncFiles deletes unlisted files, waits for free space and
 * downloads each missing archive in turn, retrying until it succeeds. Each archive is handed to a
 * thread pool for extraction. After extraction it applies the .force overrides and repeats itself
 * until isUpToDate holds. totalBytes is recomputed on every pass and shared with the tasks that
 * receive this manager.
 */
package com.telvinia.launcher.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.launcher.LauncherManager;
import app.launcher.tasks.ArchiveExtractTask;
import app.launcher.tasks.CrashReporter;
import app.launcher.tasks.DownloadFinishTask;
import app.launcher.tasks.DownloadMenuShowRunnable;
import app.launcher.tasks.DownloadNotificationTask;
import app.launcher.tasks.DownloadProgressListener;
import app.launcher.tasks.FileErrorTask;
import app.launcher.tasks.FileLoadErrorTask;
import app.launcher.tasks.LowSpaceRunnable;
import app.launcher.tasks.UiUtils;

import com.bralalin.CrashUtil;
import com.bralalin.grandlauncher.utils.NativeLauncherHelper;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

public class DownloadManager {

    /**
     * All UI work from background threads is posted through runOnUiThread on this activity.
     */
    public Activity act;

    public interface ProgressCallback {
    }

    public interface FinishCallback {
    }

    public interface UnpackCallback {
    }

    public interface NotificationCallback {

    }

    public ProgressCallback progressCallback = null;
    public FinishCallback finishCallback = null;
    public UnpackCallback unpackCallback = null;
    public NotificationCallback notificationCallback = null;

    /**
     * Sum of packedSze over the entries selected for download in the most recent pass of
     * isUpToDate or syncFiles. Each pass resets it to 0.
     */
    public int totalBytes;


    @Keep
    @KeepClassMembers
    public static class FileInfo {
        public String name;
        public String path;
        /**
         * Stays -1 when built from a missing or unreadable file.
         */
        public int size;
        public int packedSze;
        /**
         * Value from NativeLauncherHelper.getFileHash, or -1 when the file could not be read.
         */
        public long hash;
        /**
         * Ordinal of FileType, decoded elsewhere with FileType.values()[type].
         */
        public int type;
        /**
         * When set, a dynamic file is replaced like any other file instead of being kept once it
         * exists.
         */
        public boolean force;

        public FileInfo() {

        }

        public FileInfo(String name, String path, int size, long hash, FileType type) {
            this.name = name;
            this.path = path;
            this.size = size;
            this.hash = hash;
            this.type = type.ordinal();
        }

        /**
         * packedSze and force are not compared, so an entry built from disk, which never has them
         * set, can equal its manifest entry. hashCode uses the same fields, which keeps HashSet
         * lookups consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FileInfo fileInfo = (FileInfo) o;
            return size == fileInfo.size && hash == fileInfo.hash && type == fileInfo.type && Objects.equals(name, fileInfo.name) && Objects.equals(path, fileInfo.path);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, path, size, hash, type);
        }

        /**
         * The constant order defines the stored ordinals, so reordering would change what every
         * type value means.
         */
        public enum FileType {
            COMMON,
            ADRENO,
            MALI,
            POWER_VR
        }
    }

    public HashMap<FileInfo, Integer> fileCounts = new HashMap<>();

    /**
     * Example: with absolutePath "/data/game/models/car.dxt.txd" and basePath "/data/game", the
     * name is "car.dxt.txd", the path is "models" and the type is ADRENO. A file at the base root
     * gets an empty path, and a nested path such as "a/b" becomes "a\b".
     */
    public static FileInfo createFileInfo(String absolutePath, String basePath) {
        File file = new File(absolutePath);
        String name = absolutePath.substring(absolutePath.lastIndexOf("/") + 1);
        String path = absolutePath.substring(0, absolutePath.lastIndexOf('/')).replace(basePath, "");
        if (path.startsWith("/")) path = path.substring(1);
        int size = -1;
        long hash = -1;
        // Directories, missing files and unreadable files keep size and hash at -1, so they never
        // equal a manifest entry that carries real values.
        if (file.exists() && file.canRead() && !file.isDirectory()) {
            size = (int) file.length();
            hash = NativeLauncherHelper.getFileHash(absolutePath);
        }
        path = path.replace('/', '\\');
        FileInfo.FileType type = FileInfo.FileType.COMMON;
        // Files under menu, player or playerhi always stay COMMON, whatever texture suffix they
        // have.
        if (!absolutePath.contains("/menu/") && !absolutePath.contains("/player/") && !absolutePath.contains("/playerhi/")) {
            if (absolutePath.contains(".dxt.")) {
                type = FileInfo.FileType.ADRENO;
            } else if (absolutePath.contains(".etc.")) {
                type = FileInfo.FileType.MALI;
            } else if (absolutePath.contains(".pvr.")) {
                type = FileInfo.FileType.POWER_VR;
            }
        }
        return new FileInfo(name, path, size, hash, type);
    }

    /**
     * Set by the constructor. Entries of any other non-COMMON type are skipped by both sync
     * passes.
     */
    public FileInfo.FileType gpuType = FileInfo.FileType.COMMON;

    /**
     * Walks subfolders recursively and adds only regular files. A null listing, from an unreadable
     * folder or a path that is not a directory, is silently skipped.
     */
    public static void collectFiles(File directory, Set<File> fileList) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    collectFiles(file, fileList);
                } else if (file.isFile()) {
                    fileList.add(file);
                }
            }
        }
    }

    /**
     * Makes the same selection as the first pass of syncFiles but deletes nothing. It returns true
     * when no entry needs downloading and, as a side effect, recomputes totalBytes.
     */
    public boolean isUpToDate(HashSet<FileInfo> files, Set<String> dynamicFiles, String gameDataPath) {


        HashSet<File> currentFiles = new HashSet<>();
        collectFiles(new File(gameDataPath), currentFiles);

        LinkedList<FileInfo> updateNeeded = new LinkedList<>();

        ArrayList<FileInfo> copyInfo = new ArrayList<>();
        for (File file : currentFiles) {
            FileInfo info = createFileInfo(file.toString(), gameDataPath);
            copyInfo.add(info);
        }

        totalBytes = 0;
        for (FileInfo file : files) {
            FileInfo.FileType type = FileInfo.FileType.values()[file.type];
            if (type != gpuType && type != FileInfo.FileType.COMMON) continue;
            // An entry is fetched when no identical entry exists on disk, unless it is a dynamic
            // name without force. For example, a locally edited settings.ini has a different hash
            // but is left alone.
            if (!copyInfo.contains(file) && (!dynamicFiles.contains(file.name.toLowerCase()) || file.force)) {
                updateNeeded.add(file);
                totalBytes += file.packedSze;
            }
            // Dynamic entries that are not forced are fetched only when the file is entirely
            // absent.
            if (dynamicFiles.contains(file.name.toLowerCase()) && !file.force) {
                if (!new File(gameDataPath + "/" + file.path.replace('\\', '/') + "/" + file.name).exists()) {
                    updateNeeded.add(file);
                    totalBytes += file.packedSze;
                }
            }
        }

        return updateNeeded.isEmpty();
    }

    /**
     * Canonicalizes both paths, which resolves ".." and symbolic links, and requires the target to
     * lie strictly below the base. So "../x", or a path that resolves to the base itself, throws
     * IllegalArgumentException. A canonicalization IOException is rethrown as
     * IllegalArgumentException too.
     */
    private static void requireInsideBase(String basePath, String relativePath) {
        try {
            File base = new File(basePath).getCanonicalFile();
            File target = new File(base, relativePath).getCanonicalFile();
            if (!target.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IllegalArgumentException("File path outside game folder: " + relativePath);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file path: " + relativePath, e);
        }
    }

    /**
     * Checks both the final path and the ".p" download path before anything is fetched. The remote
     * file name is the SHA-1 of the entry name in lowercase hex. The download starts
     * asynchronously and this method returns at once, so the outcome arrives only through the two
     * flags.
     */
    public void downloadFile(FileInfo fileInfo, String gameDataPath, AtomicBoolean isDownloadFinished, AtomicBoolean isError) throws NoSuchAlgorithmException {
        requireInsideBase(gameDataPath, fileInfo.path.replace('\\', '/') + "/" + fileInfo.name);
        requireInsideBase(gameDataPath, fileInfo.path.replace('\\', '/') + "/" + fileInfo.name + ".p");
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(fileInfo.name.getBytes());
        byte[] hashBytes = digest.digest();
        StringBuilder sb = new StringBuilder();
        // Pads values below 16 so every byte gives two digits, for example 0x0A becomes "0a". The
        // result is always 40 characters.
        for (byte hashByte : hashBytes) {
            int value = hashByte & 0xFF;
            if (value < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(value));
        }
        String fileUrl;
        // The dev CDN adds cdnPathPrefix before "android/files/", and the live CDN does not.
        if (LauncherManager.useDevVersion) {
            fileUrl = LauncherManager.devCdnUrl + "/" + LauncherManager.cdnPathPrefix + "android/files/" + fileInfo.path.replace('\\', '/') + "/" + sb + ".p";
        } else {
            fileUrl = LauncherManager.cdnUrl + "/android/files/" + fileInfo.path.replace('\\', '/') + "/" + sb + ".p";
        }
        String destinationPath = gameDataPath + "/" + fileInfo.path.replace('\\', '/');
        // The archive is saved as the entry name plus ".p" inside the entry's own folder.
        String fileName = fileInfo.name + ".p";
        DownloadRequestBuilder request = new DownloadRequestBuilder(fileUrl, destinationPath, fileName);
        DownloadRequest downloadTask = request.build();
        downloadTask.setOnProgressListener(new DownloadProgressListener(this, fileInfo));
        // onDownloadComplete() marks success and onError() marks failure. syncFiles polls both flags.
        downloadTask.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                isDownloadFinished.set(true);
            }

            @Override
            public void onError(Error result) {
                isError.set(true);
                Log.e("GRAND", "Ошибка загрузки файла: " + fileUrl);
            }
        });
    }

    /**
     * Reports true when version differs from the one stored by the previous call, or when none is
     * stored. The new version is always kept. version must not be null.
     */
    public void checkVersionChanged(LauncherManager.ValueCallback<Boolean> callback, String version) {
        boolean updRequired = true;
        if (lastVersion != null) updRequired = !version.equals(lastVersion);
        lastVersion = version;
        callback.onValue(updRequired);
    }

    /**
     * Starts as an empty string rather than null, so the first checkVersionChanged compares
     * against "".
     */
    public String lastVersion = "";

    /**
     * Blocks with sleeps and awaitTermination, so it must not run on the UI thread. It calls
     * itself again until isUpToDate holds. Any exception ends the run through FileErrorTask.
     */
    public void syncFiles(HashSet<FileInfo> hashes, String gameDataPath) {

        FileInfo.FileType commonType = FileInfo.FileType.COMMON;
        // Names are matched in lowercase. Entries built from disk never have force set, so local
        // files with these names are never deleted by the loop below.
        HashSet<String> dynamicFiles = new HashSet<>();
        dynamicFiles.add("gta_sa.set");
        dynamicFiles.add("gtasamp10.b");
        dynamicFiles.add("gtasatelem.set");
        dynamicFiles.add("settings.ini");
        dynamicFiles.add("binder.ini");
        Collections.addAll(dynamicFiles, "samp_log.txt", "crash_log.log", "game_settings.json", ".current_timestamp");

        try {

            HashSet<File> currentFiles = new HashSet<>();
            collectFiles(new File(gameDataPath), currentFiles);

            LinkedList<FileInfo> updateNeeded = new LinkedList<>();
            LinkedList<File> deleteFiles = new LinkedList<>();

            ArrayList<FileInfo> copyInfo = new ArrayList<>();
            for (File file : currentFiles) {
                FileInfo info = createFileInfo(file.toString(), gameDataPath);
                copyInfo.add(info);
            }

            totalBytes = 0;
            for (FileInfo file : hashes) {
                FileInfo.FileType type = FileInfo.FileType.values()[file.type];
                if (type != gpuType && type != commonType) continue;
                if (!copyInfo.contains(file) && (!dynamicFiles.contains(file.name.toLowerCase()) || file.force)) {
                    updateNeeded.add(file);
                    totalBytes += file.packedSze;
                }
                if (dynamicFiles.contains(file.name.toLowerCase()) && !file.force) {
                    if (!new File(gameDataPath + "/" + file.path.replace('\\', '/') + "/" + file.name).exists()) {
                        updateNeeded.add(file);
                        totalBytes += file.packedSze;
                    }
                }
            }

            // Any local file without an exact manifest match is deleted, including a listed file
            // whose size or hash changed. That file is then downloaded again because it is also in
            // updateNeeded.
            for (FileInfo file : copyInfo) {
                if (!hashes.contains(file) && (!dynamicFiles.contains(file.name.toLowerCase()) || file.force)) {
                    deleteFiles.add(new File(gameDataPath + "/" + file.path.replace('\\', '/') + "/" + file.name));
                }
            }

            for (File file : deleteFiles) {
                file.delete();
            }

            // Wait until there is room for both the archives and their unpacked contents
            while (true) {
                long freeStorage = UiUtils.getFreeStorage();
                long requiredStorage = 0;
                for (FileInfo file : updateNeeded) {
                    requiredStorage = requiredStorage + file.packedSze + file.size;
                }
                if (freeStorage > requiredStorage) break;
                String needStorage = UiUtils.formatFileSize(requiredStorage - freeStorage);
                act.runOnUiThread(new LowSpaceRunnable(this, needStorage));
                Thread.sleep(TimeUnit.SECONDS.toMillis(2));
            }

            // When nothing needs fetching after the deletions, the run finishes without creating a
            // thread pool.
            if (updateNeeded.isEmpty()) {
                onFinished();
                return;
            }
            act.runOnUiThread(new DownloadNotificationTask(this));

            // Uses two fewer threads than there are cores, but never fewer than 2. For example, 8
            // cores give 6 threads and 3 cores give 2.
            ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Math.max(Runtime.getRuntime().availableProcessors() - 2, 2));
            for (FileInfo fileInfo : updateNeeded) {
                FileInfo.FileType type = FileInfo.FileType.values()[fileInfo.type];
                if (type != gpuType && type != commonType) continue;

                AtomicBoolean isDownloadFinished = new AtomicBoolean(false);
                AtomicBoolean isError = new AtomicBoolean(false);

                // Downloads run one at a time on this thread and retry without limit. After each
                // failure an error is shown and the loop waits 5 seconds before trying again.
                while (!isDownloadFinished.get()) {

                    // Clearing both flags keeps an earlier failure from ending the next wait at
                    // once.
                    isDownloadFinished.set(false);
                    isError.set(false);

                    downloadFile(fileInfo, gameDataPath, isDownloadFinished, isError);

                    while (!isDownloadFinished.get() && !isError.get()) {
                        Thread.sleep(1);
                    }
                    if (isError.get()) {
                        act.runOnUiThread(new FileLoadErrorTask(this, fileInfo));
                        Thread.sleep(5000);
                    }
                }
                // Extraction is queued only after the archive is complete, so it overlaps with the
                // next download.
                executor.submit(new ArchiveExtractTask(this, fileInfo, gameDataPath));
            }

            // After shutdown the queued extractions still run. Waiting more than 10 minutes shows
            // the toast and skips the .force step and the recheck.
            executor.shutdown();
            act.runOnUiThread(new DownloadMenuShowRunnable(this));
            if (executor.awaitTermination(10, TimeUnit.MINUTES)) {

                File forceFolder = new File(gameDataPath + "/.force");
                if (!forceFolder.exists()) forceFolder.mkdirs();
                File newTimestampFile = new File(gameDataPath + "/.force/.new_timestamp");
                File currentTimestampFile = new File(gameDataPath + "/.current_timestamp");
                // Forced files are copied over only when the stored timestamp differs from the new one
                if (newTimestampFile.exists()) {
                    BufferedReader reader = new BufferedReader(new FileReader(newTimestampFile));
                    int newTimeStamp;
                    try {
                        // Only the first line is read. A non-numeric line throws
                        // NumberFormatException, which the outer catch handles.
                        newTimeStamp = Integer.parseInt(reader.readLine());
                    } finally {
                        reader.close();
                    }
                    // A missing current timestamp counts as 0, so any nonzero new timestamp
                    // triggers the copy.
                    int currentTimeStamp = 0;
                    if (currentTimestampFile.exists()) {
                        reader = new BufferedReader(new FileReader(currentTimestampFile));
                        try {
                            currentTimeStamp = Integer.parseInt(reader.readLine());
                        } finally {
                            reader.close();
                        }
                    }
                    if (currentTimeStamp != newTimeStamp) {
                        File[] contents = forceFolder.listFiles();
                        if (contents != null) {
                            for (File f : contents) {
                                if (!f.getName().equals(".new_timestamp")) {
                                    // Every ".force" in the name is removed, so
                                    // "settings.ini.force" is copied to the game root as
                                    // "settings.ini".
                                    UiUtils.copyFile(new File(f.getPath()), new File(gameDataPath + "/" + f.getName().replace(".force", "")));
                                }
                            }
                        }
                        // Saving the new timestamp as current makes the copy happen once per new
                        // timestamp.
                        UiUtils.copyFile(newTimestampFile, currentTimestampFile);
                    }
                }

                // Anything still missing, for example after a failed extraction, starts a complete
                // new sync pass.
                if (isUpToDate(hashes, dynamicFiles, gameDataPath)) {
                    onFinished();
                } else {
                    syncFiles(hashes, gameDataPath);
                }

            } else {
                act.runOnUiThread(() -> Toast.makeText(act, "Не удалось распаковать архивы!", Toast.LENGTH_LONG).show());
            }
        } catch (Exception e) {
            CrashReporter.reportOnce(e);
            e.printStackTrace();
            act.runOnUiThread(new FileErrorTask(this, e));
        }
    }

    /**
     * The substring checks are case-sensitive against lowercase text. Tegra and Xclipse share the
     * ADRENO texture set. An unmatched name is reported and falls back to ADRENO.
     */
    public DownloadManager(Activity act, String gpuName) {
        this.act = act;
        CrashUtil.addDeviceInfo("GPU", gpuName);
        if (gpuName.contains("adreno") || gpuName.contains("tegra") || gpuName.contains("xclipse")) {
            gpuType = FileInfo.FileType.ADRENO;
            Log.i("GRAND", "Detect Adreno | Xclipse");
        } else if (gpuName.contains("mali")) {
            gpuType = FileInfo.FileType.MALI;
            Log.i("GRAND", "Detect Mali");
        } else if (gpuName.contains("powervr")) {
            gpuType = FileInfo.FileType.POWER_VR;
            Log.i("GRAND", "Detect PowerVr");
        } else {
            Log.i("GRAND", "Unknown GPU!");
            CrashReporter.reportOnce(new Exception("Unknown GPU: " + gpuName));
            gpuType = FileInfo.FileType.ADRENO;
        }
    }

    /**
     * Completion always reaches the UI as a DownloadFinishTask posted to the activity.
     */
    public void onFinished() {
        act.runOnUiThread(new DownloadFinishTask(this));
    }

}
