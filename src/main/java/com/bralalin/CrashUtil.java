/*
 * Declares only native static methods, through which Java passes key/value strings, a version name
 * and a folder path to native code.
 */
package com.bralalin;

public class CrashUtil {
    public static native void addSessionInfo(String key, String value);
    public static native void addDeviceInfo(String key, String value);
    public static native void setVersionName(String value);
    public static native void setDumpFolderPath(String value);

}
