package com.nvidia.devtech;

/**
 * Holds the running game activity for code that has no reference to it, and hands the app's
 * local values (the storage roots) to the engine.
 */
public class NvUtil
{
    private static final NvUtil instance = new NvUtil();

    private NvEventQueueActivity activity = null;

    public static NvUtil getInstance()
    {
        return instance;
    }

    /**
     * Null until the game activity has stored itself in its onCreate.
     */
    public NvEventQueueActivity getActivity()
    {
        return activity;
    }

    public void setActivity(NvEventQueueActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The engine reads its files below STORAGE_ROOT; a null value is passed on as it is.
     */
    public native void setAppLocalValue(String key, String value);
}
