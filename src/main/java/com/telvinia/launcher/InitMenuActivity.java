/*
 * Launcher screen shown while startup work runs: it displays wait_layout, starts LauncherService
 * and hands itself to LauncherManager, keeps the window in immersive fullscreen and ignores the
 * back button.
 */
package com.telvinia.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.launcher.LauncherManager;
import app.launcher.tasks.LauncherService;
import app.launcher.tasks.UiUtils;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class InitMenuActivity extends AppCompatActivity {

    /**
     * Static map, filled once in the static initializer below.
     */
    private static final HashMap<String, Object> params = new HashMap<>();

    @Override
    public void onResume() {
        // The flags are set again on every resume, so fullscreen returns after the user comes back
        // from another screen.
        super.onResume();
        // Set layout to fullscreen mode
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * The empty body does not call super, so back presses never finish this activity.
     */
    @Override
    public void onBackPressed() {
    }

    static {
        // The static block runs once, when the class is first loaded, so open_launcher is reported
        // once per process even if the activity is recreated.
        params.put("version", "1.58-grand-1.58");
        GrandWorkUtils.reportEvent("open_launcher", params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // UiUtils.setupFullscreen runs before super.onCreate and setContentView.
        UiUtils.setupFullscreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_layout);
        startService(new Intent(this, LauncherService.class));
        LauncherManager.getInstance().initialize(this);
    }
}
