/*
 * Voice button handler on the HUD. Each click disables the button for 100 ms and plays the press
 * animation. Without the record-audio permission it sets anti-pause and requests the permission;
 * with it, it flips hud.menuOpen, swaps the icon to match and passes the new state to
 * NvEventQueueActivity.setVoiceRecordStatus.
 */
package app.grand.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Objects;

public final class VoiceRecordButtonListener implements View.OnClickListener {

    public final GrandHud hud;
    public final NvEventQueueActivity activity;
    public final Animation animation;
    public final AppCompatImageView icon;

    public VoiceRecordButtonListener(GrandHud hud, NvEventQueueActivity activity, Animation animation, AppCompatImageView icon) {
        this.hud = hud;
        this.activity = activity;
        this.animation = animation;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(this.hud);
        // ViewEnableRunnable re-enables the button after 100 ms, and taps in that window are
        // ignored.
        view.setEnabled(false);
        this.activity.runOnUiThread(() -> view.startAnimation(this.animation));
        // new Handler() binds to the calling thread's looper, which here is the UI thread of the
        // click.
        new Handler().postDelayed(new ViewEnableRunnable(view), 100L);
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // This click does not toggle recording, so another press is needed once the permission
            // is granted.
            NvEventQueueActivity.setAntiPause(true);
            // 201 is the request code handed back to the activity's permission result callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 201);
        } else {
            // menuOpen true selects the active voice icon and turns recording status on; false
            // reverses both.
            hud.menuOpen = !hud.menuOpen;
            this.icon.setImageDrawable(view.getContext().getDrawable(hud.menuOpen ? R.drawable.ic_hud_voice_act_icon : R.drawable.ic_hud_voice_icon));
            NvEventQueueActivity.setVoiceRecordStatus(hud.menuOpen);
        }
    }
}
