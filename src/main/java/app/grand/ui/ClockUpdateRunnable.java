/*
 * Writes the current date and time into the HUD time text as day.month hours:minutes, using the
 * Europe/Moscow zone instead of the device zone.
 */
package app.grand.ui;

import android.widget.TextView;

import com.telvinia.cr.GrandHud;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ClockUpdateRunnable implements Runnable {

    public final GrandHud hud;

    public ClockUpdateRunnable(GrandHud hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        TextView textView = hud.timeText;
        // A new formatter is built on each run; only its locale comes from the device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM HH:mm", Locale.getDefault());
        // With a fixed zone, devices set to different zones show the same clock value.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
        textView.setText(simpleDateFormat.format(new Date()));
    }
}
