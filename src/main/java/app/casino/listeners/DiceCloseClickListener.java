/*
 * On click, closes the dice start screen through the shared GrandCasino instance, after a null
 * check on the stored screen.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandBonesStart;
import com.telvinia.cr.casino.GrandCasino;

import java.util.Objects;

public final class DiceCloseClickListener implements View.OnClickListener {
    public final GrandBonesStart bonesStart;

    public DiceCloseClickListener(GrandBonesStart grandBonesStart) {
        this.bonesStart = grandBonesStart;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GrandBonesStart grandBonesStart = this.bonesStart;
        // Throws NullPointerException if the listener was built with a null screen, so the close
        // call is never reached.
        Objects.requireNonNull(grandBonesStart);
        GrandCasino.instance.closeDicesStart();
    }
}
