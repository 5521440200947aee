/*
 * Sets up process-wide services at startup: an OkHttp client with a Chucker interceptor for
 * AndroidNetworking with Jackson parsing, the PRDownloader configuration, a download notification
 * channel and the shared preferences in PrefsStore. It then registers for process and activity
 * lifecycle events, loads the native crash-reporting libraries and records device details with
 * CrashUtil. Analytics start only in the main process. The static instance is assigned first
 * because later steps reach the context through it; currentActivity and inBackground are updated
 * by the lifecycle callbacks registered here.
 */
package com.telvinia.launcher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.androidnetworking.AndroidNetworking;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.downloader.core.Core;
import com.downloader.database.AppDbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.utils.CleanUpRunnable;

import app.launcher.tasks.AppsFlyerStartListener;
import app.launcher.tasks.PrefsStore;

import com.appsflyer.AppsFlyerLib;
import com.bralalin.CrashUtil;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;

import okhttp3.OkHttpClient;

public class GrandMobileApp extends Application implements LifecycleObserver {

  /**
   * Null until onCreate runs, then the single Application object for the process.
   */
  public static GrandMobileApp instance;
  public static boolean appReady = false;
  /**
   * Tracks the whole process rather than one activity: set by the process ON_PAUSE event and
   * cleared by ON_RESUME.
   */
  public boolean inBackground;
  /**
   * Holds the latest activity to be created, started, resumed or paused; stop and destroy leave it
   * unchanged, so it is only ever overwritten, never cleared.
   */
  public Activity currentActivity = null;

  public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
      new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
          GrandMobileApp.this.currentActivity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {
          GrandMobileApp.this.currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
          GrandMobileApp.this.currentActivity = activity;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStarted(Activity activity) {
          GrandMobileApp.this.currentActivity = activity;
        }

        @Override
        public void onActivityStopped(Activity activity) {}
      };

  // ------------------------------------ init ------------
  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before anything else because later steps call getContentResolver,
    // getExternalFilesDir and getSystemService through instance.
    GrandMobileApp.instance = this;
    Context applicationContext2 = getApplicationContext();
    ChuckerInterceptor httpInterceptor = new ChuckerInterceptor(applicationContext2);
    OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
    clientBuilder.addInterceptor(httpInterceptor);
    // Building from the builder carries the interceptor into the client, so every
    // AndroidNetworking request goes through it.
    OkHttpClient okHttpClient = new OkHttpClient(clientBuilder);
    AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
    AndroidNetworking.setParserFactory(new JacksonParserFactory());
    DefaultHttpClient downloaderHttpClient = new DefaultHttpClient();
    Context downloaderContext = getApplicationContext();
    ComponentHolder downloaderConfig = ComponentHolder.getInstance();
    // Both timeouts are in milliseconds, so 30000 is 30 seconds.
    downloaderConfig.readTimeout = 30000;
    downloaderConfig.connectTimeout = 30000;
    downloaderConfig.userAgent = "PRDownloader";
    downloaderConfig.httpClient = downloaderHttpClient;
    downloaderConfig.dbHelper = new AppDbHelper(downloaderContext);
    // Runs on the downloader's background executor so onCreate does not wait on the downloader
    // database.
    Core.getInstance().getExecutorSupplier().forBackgroundTasks().execute(new CleanUpRunnable(30));

    // Called after the ComponentHolder fields are filled in above.
    DownloadRequestQueue.initialize();

    // Create the NotificationChannel
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Notifications must use the id channel_download to appear in this channel; low importance
      // shows them without sound.
      NotificationChannel channel = new NotificationChannel(
          "channel_download",
          "Статус загрузки файлов",
          NotificationManager.IMPORTANCE_LOW);
      channel.setDescription("Сообщение о статусе загрузке файлов");
      // Register the channel with the system; you can't change the importance
      // or other notification behaviors after this
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
    // End Notification

    // Init Prefs then activity tracker
    PrefsStore prefsStore = PrefsStore.getInstance();
    Context prefsContext = getApplicationContext();
    prefsStore.prefs = PreferenceManager.getDefaultSharedPreferences(prefsContext);
    // Registering this object is what delivers ON_PAUSE and ON_RESUME to onAppBackgrounded and
    // onAppForegrounded.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    registerActivityLifecycleCallbacks(lifecycleCallbacks);
    // Crash report
    System.loadLibrary("support");
    System.loadLibrary("crashsender");
    CrashUtil.addDeviceInfo("RELEASE", android.os.Build.VERSION.RELEASE);
    CrashUtil.addDeviceInfo("DEVICE", android.os.Build.DEVICE);
    CrashUtil.addDeviceInfo("MODEL", android.os.Build.MODEL);
    CrashUtil.addDeviceInfo("PRODUCT", android.os.Build.PRODUCT);
    CrashUtil.addDeviceInfo("BRAND", android.os.Build.BRAND);
    CrashUtil.addDeviceInfo("HARDWARE", android.os.Build.HARDWARE);
    CrashUtil.addDeviceInfo("MANUFACTURER", android.os.Build.MANUFACTURER);
    CrashUtil.addDeviceInfo("HOST", android.os.Build.HOST);
    // Stays UNKNOWN if the lookup below throws, so CrashUtil always receives a value.
    String androidId = "UNKNOWN";
    try {
      androidId = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // The ANDROID_ID value is recorded under the key SERIAL.
    CrashUtil.addDeviceInfo("SERIAL", androidId);
    // Same version string that InitMenuActivity sends with its open_launcher event.
    CrashUtil.setVersionName("1.58-grand-1.58");
    // getExternalFilesDir returns null when shared storage is unavailable, and then
    // crash-dump setup is skipped.
    File logsDir = GrandMobileApp.instance.getExternalFilesDir("logs");
    if (logsDir != null) {
      String APP_CRASH_DUMP_FULL_PATH = logsDir.getAbsolutePath();
      File dir = new File(APP_CRASH_DUMP_FULL_PATH);
      if (!dir.exists()) {
        dir.mkdirs();
      }
      CrashUtil.setDumpFolderPath(APP_CRASH_DUMP_FULL_PATH);
    }
    // The running process is found by matching its pid in the list of running app processes; its
    // name equals the package name only in the main process.
    String packageName = instance.getPackageName();
    int pid = android.os.Process.myPid();
    ActivityManager manager =
        (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
    // Stays null when no entry matches, and then the package name comparison fails and analytics
    // are skipped.
    String processName = null;

    for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
      if (info.pid == pid) {
        processName = info.processName;
        break;
      }
    }

    // Analytics only run in the main process
    if (packageName.equals(processName)) {
      // init is called before start, and the same key is passed to both calls.
      AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, instance);
      AppsFlyerLib.getInstance().start(instance, "YOUR_APPSFLYER_DEV_KEY", new AppsFlyerStartListener());
      AppsFlyerLib.getInstance().setDebugLog(false);
      // Creating an extended library configuration.
      YandexMetricaConfig config = YandexMetricaConfig
          .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
          .build();
      // Initializing the AppMetrica SDK.
      YandexMetrica.activate(instance, config);
      // Automatic tracking of user activity.

      YandexMetrica.enableActivityAutoTracking(instance);
    }
  }

  /**
   * Called for the whole process, not for each activity that pauses.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onAppBackgrounded() {
    inBackground = true;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onAppForegrounded() {
    inBackground = false;
  }
}
