package app.net.request.release;

import com.fasterxml.jackson.core.type.TypeReference;
import com.telvinia.launcher.utils.DownloadManager;

import java.util.List;

/**
 * Type reference class for JSON parsing of file information lists.
 * This class helps with Jackson JSON deserialization by providing type information
 * about the List<FileInfo> structure, which is lost at runtime due to type erasure.
 */
public class FileListTypeRef extends TypeReference<List<DownloadManager.FileInfo>> {
    /**
     * It holds no state, and each parse creates a fresh instance.
     */
    public FileListTypeRef(){}
}
