/*
 * Screen that updates the launcher's own APK. On each resume it records the current screen and
 * checks storage permission. It then shows the current and new version and either installs an
 * already downloaded APK whose hash matches the expected one, or downloads the APK from the CDN.
 * Download progress and errors are handed to listener objects that receive this activity.
 * installLauncher passes the file to the system installer through a FileProvider URI with request
 * code 304, and onActivityResult catches a cancelled result for that code. The versionInfoShown
 * flag limits the check-and-download step to one run per activity instance.
 */
package com.telvinia.launcher.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.launcher.LauncherManager;
import app.launcher.tasks.CrashReporter;
import app.launcher.tasks.UiUtils;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.DownloadProgressListener;
import app.ui.listeners2.SelfUpdateErrorListener;
import es.dmoral.toasty.Toasty;
import app.ui.util.GrandWorkUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralalin.grandlauncher.utils.NativeLauncherHelper;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvinia.cr.R;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class SelfUpdateMenuActivity extends BaseActivity {
    @BindView(R.id.self_update_progress_bar)
    public ProgressBar downloadProgressBar;
    @BindView(R.id.self_update_version_info)
    public TextView versionInfoTextView;
    /**
     * Set as soon as the check-and-download step runs, so later resumes (for example after coming
     * back from the installer) do not start it again.
     */
    public boolean versionInfoShown;
    public boolean pendingFlag;

    public SelfUpdateMenuActivity() {
        this.versionInfoShown = false;
        this.pendingFlag = false;
    }

    /**
     * If no app can handle the view intent, startActivity throws, and the exception is caught and
     * shown as an error toast instead of crashing the screen.
     */
    @OnClick
    public void openVkSupport() {
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://vk.com/im?media=&sel=-123456789"));
            this.startActivity(intent);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Toasty.error(this, "Ошибка открытия поддержки!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back presses are swallowed without calling super, so the back key cannot leave the update
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 304 is the install request; result code 0 means the installation was cancelled
        if (requestCode == 304 && resultCode == 0) {
            GrandWorkUtils.reportClientUpdateError("1.58-grand-1.58", "cancel");
            try {
                CrashReporter.reportOnce(new RuntimeException("Install launcher cancel"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            UiUtils.showError(this, "Установка приложения отменена. Обратитесь за помощью к технической поддержке", false);
            // After reporting the cancel, this screen is started again with a fade transition.
            this.startActivity(new Intent(this, SelfUpdateMenuActivity.class));
            this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is recorded before the permission check, so it is already set even when the
        // branch below leaves for another screen.
        LauncherManager.getInstance().state = LauncherManager.Screen.SELF_UPDATE;
        // Without write access to external storage, the permissions screen opens with
        // isReturnToPreviousActivity set to true, and the check-and-download step waits for a
        // later resume.
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("isReturnToPreviousActivity", true);
            LauncherManager.getInstance().startScreen(this, LauncherManager.Screen.PERMISSIONS, bundle, false);
        }
        else if (!this.versionInfoShown) {
            this.downloadProgressBar.setProgress(0, false);
            this.versionInfoTextView.setText("Текущая версия: 1.58-grand-1.58\nНовая версия: " + LauncherManager.latestVersion);
            this.versionInfoShown = true;
            // The APK lives in a subfolder of the app's external files directory named after the
            // system data directory path. installLauncher rebuilds this same path, so both places
            // must change together.
            final String absolutePath = this.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath();
            final String apkPath = absolutePath + "/" + LauncherManager.apkFileName;
            // An already downloaded APK with the expected hash is installed directly
            if (new File(apkPath).exists() && NativeLauncherHelper.getFileHash(apkPath) == LauncherManager.latestApkHash) {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("version", "1.58-grand-1.58");
                GrandWorkUtils.reportEvent("end_downloading_client_update", hashMap);
                this.installLauncher();
            }
            else {
                String downloadUrl;
                // Example: with devCdnUrl 'D', cdnPathPrefix 'p/' and apkFileName 'a.apk', the dev
                // URL is 'D/p/android/a.apk'. The prefix is joined to 'android/' directly, so it
                // must carry its own trailing slash. For cdnUrl 'C', the release URL is
                // 'C/android/a.apk'.
                if (LauncherManager.useDevVersion) {
                    downloadUrl = LauncherManager.devCdnUrl + "/" + LauncherManager.cdnPathPrefix + "android/" + LauncherManager.apkFileName;
                }
                else {
                    downloadUrl = LauncherManager.cdnUrl + "/android/" + LauncherManager.apkFileName;
                }
                final DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(downloadUrl, absolutePath, LauncherManager.apkFileName);
                final DownloadRequest downloadTask = downloadRequest.build();
                final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
                hashMap2.put("version", "1.58-grand-1.58");
                GrandWorkUtils.reportEvent("start_downloading_client_update", hashMap2);
                // The download writes to absolutePath under apkFileName, which is the same file
                // checked above. Progress and failures go to listeners that are given this
                // activity.
                downloadTask.setOnProgressListener(new DownloadProgressListener(this, downloadTask));
                downloadTask.start(new SelfUpdateErrorListener(this));
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.launcher_self_update);
        ButterKnife.bind(this);
    }

    /**
     * Hands the downloaded APK to the system installer and waits for a result. Request code 304 is
     * the code onActivityResult checks for a cancelled install.
     */
    public void installLauncher() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("version", "1.58-grand-1.58");
        GrandWorkUtils.reportEvent("end_downloading_client_update", hashMap);
        try {
            final File file = new File(this.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath() + "/" + LauncherManager.apkFileName);
            final Context applicationContext = this.getApplicationContext();
            Objects.requireNonNull(applicationContext);
            // The authority must match a FileProvider declared for the app. getUriForFile throws
            // IllegalArgumentException when the file lies outside that provider's configured
            // paths, and that exception ends up in the catch below.
            final Uri uri = FileProvider.getUriForFile(applicationContext, "com.telvinia.cr.provider", file);
            final Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
            intent.setData(uri);
            // Grants the installer read access to the content URI it is given.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.startActivityForResult(intent, 304);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            GrandWorkUtils.reportClientUpdateError("1.58-grand-1.58", "install");
            try {
                final String text = ex.toString();
                String errorMessage;
                if (text == null) {
                    errorMessage = "UNKNOWN ERROR!";
                }
                else {
                    errorMessage = text;
                }
                // The exception text is attached as a custom key before reporting, so the crash
                // report carries it.
                FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", errorMessage);
                CrashReporter.reportOnce(new RuntimeException("Install launcher error"));
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
            UiUtils.showError(this, "Ошибка установки лаунчера:\n" + ex, true);
        }
    }
}
