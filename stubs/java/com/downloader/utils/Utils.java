/* Stand-in for PRDownloader's Utils. */
package com.downloader.utils;

import java.io.File;

public final class Utils {

    public static String getTempPath(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }
}
