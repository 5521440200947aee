package app.net.request.dev;

import com.fasterxml.jackson.core.type.TypeReference;
import com.telvinia.launcher.utils.DownloadManager;

import java.util.List;

/**
 * Type reference class for JSON parsing of development file information lists.
 * This class helps with Jackson JSON deserialization by providing type information
 * about the List<FileInfo> structure for development/testing files.
 */
public class DevFileListTypeRef extends TypeReference<List<DownloadManager.FileInfo>> {
    /**
     * It holds no state, and each parse in DevListFilesRequest creates a new instance.
     */
    public DevFileListTypeRef(){}
}
