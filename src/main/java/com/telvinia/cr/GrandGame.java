/*
 * Hosts the native game as an activity built on NvEventQueueActivity. Loading the class loads
 * native libraries and, before the last two, prunes and archives log files. onCreate then records
 * storage paths and the launch intent's server address before handing over to the base class. The
 * helper methods marked @BindingMarker report device facts such as build strings, core count, free
 * memory and the storage path, while the lifecycle overrides log and delegate. onDestroy ends the
 * process, so the next launch runs the static setup again.
 */
package com.telvinia.cr;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;

import app.grand.ui.BindingMarker;

import com.telvinia.launcher.GrandMobileApp;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GrandGame extends NvEventQueueActivity
{
    public String  storageRoot;
    public String  storageRootBase;
    public boolean clientInfoInitialized = false;

    public static String vmVersion = null;

    static
    {
        System.out.println("**** Loading SO's");
        try
        {
            vmVersion = System.getProperty("java.vm.version");
            System.out.println("vmVersion " + vmVersion);

            // Failures of this first load are swallowed and startup continues without it. The two
            // loads at the end of this block are not guarded, so a failure there fails class
            // initialisation.
            System.loadLibrary("ImmEmulatorJ");
        }
        catch(ExceptionInInitializerError e)
        {
        }
        catch(UnsatisfiedLinkError e)
        {
        }

        // Delete logs older than three days and archive the previous session's log
        {
            // This runs during class loading, so GrandMobileApp.instance must already be set.
            Date date = Calendar.getInstance().getTime();

            File logsDirectory = new File(GrandMobileApp.instance.getExternalFilesDir("logs").getAbsolutePath());

            if(logsDirectory.exists())
            {
                File[] files = logsDirectory.listFiles();

                if(files != null)
                {
                    for(File file : files)
                    {
                        Date lastModified = new Date(file.lastModified());

                        // The age is taken as an absolute difference, so future-dated files also
                        // count, and TimeUnit.convert truncates. A file 3 days and 20 hours old
                        // gives 3 and is kept, while one 4 days old is deleted. Only top-level
                        // entries are checked, so logs moved into old are not aged here.
                        long diff = Math.abs(date.getTime() - lastModified.getTime());

                        if(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) > 3L)
                            file.delete();
                    }
                }
            }

            File logFile = new File(GrandMobileApp.instance.getExternalFilesDir("logs").getAbsolutePath(), "grand.log");

            if(logFile.exists())
            {
                Date lastModified = new Date(logFile.lastModified());

                // The archived log is named from its own last-modified time in this pattern, so
                // each session's log gets a distinct name unless two share the same second.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd__HH_mm_ss");

                String fileName = formatter.format(lastModified);

                File oldLogsDirectory = new File(GrandMobileApp.instance.getExternalFilesDir("logs").getAbsolutePath(), "old");

                boolean successfullyCreated;

                if(oldLogsDirectory.exists())
                {
                    successfullyCreated = true;
                }
                else
                {
                    try
                    {
                        successfullyCreated = oldLogsDirectory.mkdir();
                    }
                    catch(SecurityException exception)
                    {
                        successfullyCreated = false;

                        Log.e("AXL", "Create logs dir error");
                    }
                }

                if(successfullyCreated)
                {
                    File newFile = new File(oldLogsDirectory, fileName + ".log");

                    logFile.renameTo(newFile);
                }
            }
        }


        System.loadLibrary("GAME");

        System.loadLibrary("grand");
    }

    @SuppressWarnings("unused")
    @BindingMarker
    private int getNumberOfProcessors()
    {
        // Any exception falls through to the default of one core, including the case where the
        // directory can't be listed and listFiles returns null.
        try
        {
            // Get directory contains CPU info
            File dir = new File("/sys/devices/system/cpu/");

            // Filter for files only name is "cpu[0-9]"
            final java.util.regex.Pattern InnerCPUIndexFilePattern = java.util.regex.Pattern.compile("cpu[0-9]");

            // matches() needs the whole name to be cpu plus one digit, so cpu0 to cpu9 count while
            // entries such as cpufreq or cpuidle do not.
            File[] files = dir.listFiles(new FileFilter()
            {
                public boolean accept(File pathname)
                {
                    //Check if filename is "cpu", followed by a single digit number
                    if (InnerCPUIndexFilePattern.matcher(pathname.getName()).matches()) return true;
                    return false;
                }
            });

            // Return the number of cores (virtual CPU devices)
            return files.length;
        }
        catch (Exception e) {}
        // Default to return 1 core
        return 1;
    }


    @BindingMarker
    public String GetAndroidBuildinfo(int param)
    {
        // Selects a build string by code: 0 is manufacturer, 1 is product, 2 is model, and
        // anything else returns UNKNOWN.
        if(param == 0)
            return Build.MANUFACTURER;
        else if(param == 1)
            return Build.PRODUCT;
        else if(param == 2)
            return Build.MODEL;
        else
            return "UNKNOWN";
    }

    @BindingMarker
    public int GetAvailableMemory()
    {
        ActivityManager actManager = (ActivityManager) super.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();

        actManager.getMemoryInfo(memInfo);

        actManager.getRunningAppProcesses();
        List<ActivityManager.RunningAppProcessInfo> procInfos = actManager.getRunningAppProcesses();

        int pids[] = new int[procInfos.size()];

        for(int i = 0; i < procInfos.size(); i++)
            pids[i] = procInfos.get(i).pid;

        // availMem is in bytes; two divisions by 1024 give whole mebibytes, so 3221225472 bytes
        // returns 3072.
        return (int)(memInfo.availMem / 1024L / 1024L);
    }

    @BindingMarker
    public int GetDeviceType()
    {
        System.out.println("Build info version device  " + Build.DEVICE);
        System.out.println("Build MANUFACTURER  " + Build.MANUFACTURER);
        System.out.println("Build BOARD  " + Build.BOARD);
        System.out.println("Build DISPLAY  " + Build.DISPLAY);
        System.out.println("Build CPU_ABI  " + Build.CPU_ABI);
        System.out.println("Build CPU_ABI2  " + Build.CPU_ABI2);
        System.out.println("Build HARDWARE  " + Build.HARDWARE);
        System.out.println("Build MODEL  " + Build.MODEL);
        System.out.println("Build PRODUCT  " + Build.PRODUCT);

        int i = 0;

        // glVendor is inherited and must be non-null here. The score is 2 for an NVIDIA vendor
        // string, plus 4 per core, plus 64 per free mebibyte. So 8 cores and 3072 MiB on another
        // vendor give 32 + 196608 = 196640.
        if(glVendor.contains("NVIDIA"))
            i += 2;

        i += getNumberOfProcessors() * 4;
        i += GetAvailableMemory() * 64;

        return i;
    }

    @BindingMarker
    public String GetGameBaseDirectory()
    {
        // Returns an empty string when external storage is not mounted; storageRootBase then keeps
        // its earlier value, which is null on first use.
        if(!Environment.getExternalStorageState().equals("mounted"))
            return "";

        try
        {
            File f = this.getExternalFilesDir(null);
            String a = f.getAbsolutePath();

            // Keeps everything before /Android, so /storage/emulated/0/Android/data/app/files
            // gives /storage/emulated/0. If /Android is absent, or the files directory is null,
            // the exception is caught and an empty string is returned.
            storageRootBase = a.substring(0, a.indexOf("/Android"));

            return f.getAbsolutePath()+"/";
        }
        catch(Exception ex)
        {
            return "";
        }
    }

    public final native void setClientPort(int i);
    public final native void setClientIp(byte[] barray);

    @BindingMarker
    private void initaliseClientInfo()
    {
        Intent sourceIntent = this.getIntent();
        if(sourceIntent == null)
        {
            this.setClientIp(null);
            return;
        }

        String strIp = sourceIntent.getStringExtra("ip");
        // The port defaults to 7777 when the extra is missing, and it is passed on only when an IP
        // is also present.
        int clientPort = sourceIntent.getIntExtra("port", 7777);
        if(strIp == null)
        {
            this.setClientIp(null);
            return;
        }

        byte[] clientIp;
        try
        {
            // The IP text goes to native code as windows-1251 bytes; every failure path passes
            // null instead and leaves the port unset.
            clientIp = strIp.getBytes("windows-1251");
        }
        catch (UnsupportedEncodingException e)
        {
            this.setClientIp(null);
            return;
        }
        if(clientIp == null)
        {
            this.setClientIp(null);
            return;
        }
        this.setClientIp(clientIp);
        this.setClientPort(clientPort);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Storage paths and client info are set up before super.onCreate, as are the multitouch
        // and accelerometer flags below, so they are in place when the base class's onCreate runs.
        storageRoot = GetGameBaseDirectory();
        NvUtil.getInstance().setActivity(this);
        NvUtil.getInstance().setAppLocalValue("STORAGE_ROOT", storageRoot);
        NvUtil.getInstance().setAppLocalValue("STORAGE_ROOT_BASE", storageRootBase);
        if(!clientInfoInitialized)
        {
            initaliseClientInfo();
            clientInfoInitialized = true;
        }

        System.out.println("GrandGame onCreate");

        wantsMultitouch = true;
        wantsAccelerometer = true;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        System.out.println("GrandGame onDestroy");

        super.onDestroy();
        // Exiting the process after destruction means the next launch reloads the class, which
        // repeats the static library loading and log rotation.
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause()
    {
        System.out.println("GrandGame onPause");
        super.onPause();
    }

    @Override
    public void onRestart()
    {
        System.out.println("GrandGame onRestart");
        super.onRestart();
    }

    @Override
    public void onResume()
    {
        System.out.println("GrandGame onResume");
        super.onResume();
    }

    @Override
    public void onStart()
    {
        System.out.println("GrandGame onStart");
        super.onStart();
    }

    @Override
    public void onStop()
    {
        System.out.println("GrandGame onStop");
        super.onStop();
    }
}
