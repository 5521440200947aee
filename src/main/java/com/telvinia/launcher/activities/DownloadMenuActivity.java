/*
 * Shows the game download screen in its initial checking-for-updates state and starts the work
 * behind it from onResume. onCreate hides the progress images, labels and background video, shows
 * the help text and spinner, and keeps the screen on. Each resume first requires the write-storage
 * permission and opens the permissions screen if it is missing. Otherwise, the first time only, it
 * attaches a tiny GLSurfaceView whose renderer carries a DownloadMenuListener built with this
 * activity.
 */
package com.telvinia.launcher.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ClipDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import app.launcher.LauncherManager;
import app.launcher.tasks.GlRendererHolder;
import app.launcher.tasks.UiUtils;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.DownloadMenuListener;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.DownloadManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;

public class DownloadMenuActivity extends BaseActivity {

    @BindView(R.id.background_video)
    public VideoView backgroundVideo;

    @BindView(R.id.download_back_on)
    public AppCompatImageView downloadBackOn;

    @BindView(R.id.download_back_off)
    public AppCompatImageView downloadBackOff;

    @BindView(R.id.download_front)
    public AppCompatImageView downloadFront;

    @BindView(R.id.download_current_file)
    public TextView currentFileTextView;

    @BindView(R.id.download_progress)
    public TextView downloadProgressTextView;

    @BindView(R.id.download_help_text1)
    public TextView downloadHelpTextView;

    @BindView(R.id.spin_kit)
    public View spinKit;

    @BindViews({R.id.download_current_file, R.id.download_progress, R.id.download_help_text1})
    public List<TextView> gradientViews;


    /**
     * Width in pixels of the default display, measured once in onCreate.
     */
    public int screenWidth;

    public ClipDrawable progressClip;
    public ClipDrawable progressGradientClip;

    public float lastProgress = -1;

    public NotificationManagerCompat notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public DownloadManager downloadManager;

    /**
     * Created on the first resume that has the permission and kept afterwards, so later resumes do
     * not add a second surface.
     */
    private GLSurfaceView glSurfaceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_download);
        ButterKnife.bind(this);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Display.getSize reports the usable app area in pixels, which can be smaller than the
        // physical panel when system bars take space.
        screenWidth = size.x;


        for (TextView tv : gradientViews) {
            UiUtils.applyGradient(tv, Color.WHITE, 0x66FFFFFF);
        }

        downloadFront.setVisibility(View.INVISIBLE);
        downloadBackOn.setVisibility(View.INVISIBLE);
        downloadBackOff.setVisibility(View.INVISIBLE);
        currentFileTextView.setVisibility(View.INVISIBLE);
        downloadProgressTextView.setVisibility(View.INVISIBLE);
        backgroundVideo.setVisibility(View.INVISIBLE);

        downloadHelpTextView.setVisibility(View.VISIBLE);
        spinKit.setVisibility(View.VISIBLE);
        downloadHelpTextView.setText("Проверка обновлений игры...");
        notificationManager = NotificationManagerCompat.from(this);
        // FLAG_KEEP_SCREEN_ON keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



    }

    @Override
    public void onStart() {
        super.onStart();
        UiUtils.playRawVideo(this, backgroundVideo, R.raw.snow_bg);

    }

    @Override
    public void onResume() {
        super.onResume();

        LauncherManager.getInstance().state = LauncherManager.Screen.DOWNLOAD;

        // The check runs on every resume, so coming back from the permissions screen without
        // granting access sends the user there again.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Bundle extras = new Bundle();
            extras.putBoolean("isReturnToPreviousActivity", true);
            LauncherManager.getInstance().startScreen(this, LauncherManager.Screen.PERMISSIONS, extras, false);
        } else if (glSurfaceView == null) {
            // a 1x1 GL surface is attached so the renderer callback can run
            ViewGroup container = getWindow().getDecorView().findViewById(android.R.id.content);
            GlRendererHolder rendererHolder = new GlRendererHolder();
            rendererHolder.listener = new DownloadMenuListener(this);
            glSurfaceView = new GLSurfaceView(container.getContext());
            // 8-bit red, green, blue and alpha channels, a 16-bit depth buffer and no stencil
            // buffer.
            glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            // GlRenderer is an inner class, so it is created through the holder instance and can
            // reach the listener set on it just above.
            glSurfaceView.setRenderer(rendererHolder.new GlRenderer());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, 1);
            glSurfaceView.setLayoutParams(layoutParams);
            // The surface is added to the android.R.id.content container, next to the inflated
            // layout rather than inside it.
            container.addView(glSurfaceView);
        }
    }

    @Override
    public void onBackPressed() {
        // back button is ignored on this screen
    }
}
