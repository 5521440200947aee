/*
 * Extracts a downloaded archive into its target folder with the 7z command, off the UI thread. It
 * checks the paths first, then runs the command. Path or canonicalisation errors go to
 * FileErrorTask and a non-zero 7z result goes to ArchiveErrorRunnable, both posted to the
 * activity's UI thread.
 */
package app.launcher.tasks;

import com.telvinia.launcher.utils.DownloadManager;
import com.hzy.libp7zip.P7ZipApi;

import java.io.File;
import java.io.IOException;

public final class ArchiveExtractTask implements Runnable {

    public final DownloadManager downloadManager;
    public final DownloadManager.FileInfo fileInfo;
    public final String destDir;

    public ArchiveExtractTask(DownloadManager downloadManager, DownloadManager.FileInfo fileInfo, String destDir) {
        this.downloadManager = downloadManager;
        this.fileInfo = fileInfo;
        this.destDir = destDir;
    }

    @Override
    public final void run() {
        DownloadManager downloadManager = this.downloadManager;
        DownloadManager.FileInfo fileInfo = this.fileInfo;
        String destDir = this.destDir;
        // Backslashes in the listed path become slashes, e.g. destDir "/d", path "maps\city", name
        // "a" gives dir "/d/maps/city" and archive "/d/maps/city/a.p".
        String dir = destDir + "/" + fileInfo.path.replace('\\', '/');
        String archivePath = dir + "/" + fileInfo.name + ".p";
        try {
            File base = new File(destDir + "/");
            // The command wraps both paths in single quotes, so a quote in the path is rejected.
            // Both paths must also resolve inside destDir after canonicalisation. The IOException
            // that getCanonicalPath can throw ends up in the same error path.
            if (archivePath.indexOf('\'') >= 0
                    || !isInside(base, new File(dir))
                    || !isInside(base, new File(archivePath))) {
                throw new IOException("Invalid file path: " + fileInfo.path + "/" + fileInfo.name);
            }
        } catch (IOException e) {
            downloadManager.act.runOnUiThread(new FileErrorTask(downloadManager, e));
            return;
        }
        // 7z "x" extracts keeping folder paths, "-o" sets the output folder, and "-aoa" overwrites
        // existing files without asking.
        String command = String.format("7z x '%s' '-o%s' -aoa", archivePath, dir);
        int result = P7ZipApi.executeCommand(command);
        // On failure the archive file is left in place and the exit code and full command go to
        // the error task.
        if (result != 0) {
            downloadManager.act.runOnUiThread(new ArchiveErrorRunnable(downloadManager, result, command));
        } else {
            // the archive is no longer needed once extracted
            new File(archivePath).delete();
        }
    }

    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling that shares the prefix from passing: with base
        // "/d", "/d2/x" fails, while "/d/x" and "/d" itself pass.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

}
