/*
 * Takes the user through two runtime permission requests with one button: storage write first
 * (code 200), then audio recording (code 201). A granted storage request sets
 * storagePermissionGranted and rewrites the header, help and page labels for the microphone step,
 * so the next tap asks for RECORD_AUDIO. After the microphone result, granted or not, the screen
 * either opens MAIN or goes back, depending on the "isReturnToPreviousActivity" intent extra.
 * onResume records PERMISSIONS as the current screen.
 */
package com.telvinia.launcher.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.ui.listeners2.BaseActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinia.cr.R;
import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * Класс окна разрешений
 */
public class PermissionsMenuActivity extends BaseActivity {
    @BindView(R.id.allow_permission_header)
    public TextView allowPermissionHeader;

    @BindView(R.id.allow_permission_help)
    public TextView allowPermissionHelp;

    @BindView(R.id.permission_page)
    public TextView permissionPageTextView;

    @BindViews({R.id.allow_permission_header, R.id.allow_permission_help, R.id.permission_page})
    public List<TextView> whiteGradientViews;

    @BindViews({R.id.permission_page_2})
    public List<TextView> yellowGradientViews;

    /**
     * Set only by a granted code-200 result. This class does not save it, so a recreated activity
     * starts again at the storage step.
     */
    public boolean storagePermissionGranted = false;
    /**
     * Read from the launching intent. When true the flow ends by going back instead of opening
     * MAIN.
     */
    public boolean returnToPreviousActivity = false;

    /**
     * The flag chooses the step, and the request code tells onRequestPermissionsResult which step
     * is answering.
     */
    @OnClick
    public void allowPermissionClick() {
        if (storagePermissionGranted) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 201);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The extra is read before super.onCreate, and it defaults to false when the intent lacks
        // it.
        final Intent intent = getIntent();
        if (intent != null) {
            returnToPreviousActivity = intent.getBooleanExtra("isReturnToPreviousActivity", false);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_permission);
        ButterKnife.bind(this);
        for (final TextView textView : whiteGradientViews) {
            UiUtils.applyGradient(textView, 0xFFFFFFFF, 0x66FFFFFF);
        }
        for (final TextView textView : yellowGradientViews) {
            UiUtils.applyGradient(textView, 0xFFFFD634, 0x9CFFD634);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // grantResults is empty when the request is interrupted, so the length is checked
            // first. Only index 0 is read because exactly one permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Разрешение предоставлено успешно!", Toast.LENGTH_SHORT).show();
                allowPermissionHeader.setText("РАЗРЕШИТЕ ДОСТУП К МИКРОФОНУ");
                allowPermissionHelp.setText("Так вы сможете общаться с другими игроками\nбыстро и удобно. Игроки, пишущие в чат, обычно\nотстают от режима игры");
                // Moves the page label to 3 along with the microphone texts.
                permissionPageTextView.setText("3");
                storagePermissionGranted = true;
            } else {
                // On failure the flag stays false, so the next tap asks for storage again.
                UiUtils.showError(this, "Сбой при получении прав на загрузку файлов игры.\nПовторите попытку или обратитесь к технической поддержке", false);
            }
        } else if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Разрешение предоставлено успешно!", Toast.LENGTH_SHORT).show();
            } else {
                Toasty.warning(this, "В доступе к микрофону отказано.\nУ вас не будет возможности говорить в голосовой чат до предоставления разрешения", Toast.LENGTH_SHORT, true).show();
            }
            // Runs whatever the microphone outcome was, so refusing audio never blocks leaving the
            // screen.
            if (!returnToPreviousActivity) {
                LauncherManager.getInstance().showScreen(this, LauncherManager.Screen.MAIN);
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LauncherManager.getInstance().state = LauncherManager.Screen.PERMISSIONS;
    }
}
