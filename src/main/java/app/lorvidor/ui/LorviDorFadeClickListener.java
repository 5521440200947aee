package app.lorvidor.ui;

import android.view.View;

import com.telvinia.cr.battle_pass.GrandLorviDor;

import java.util.Objects;

/**
 * On click, fades and enlarges the stored view. LorviDorFadeEndListener then tears the screen
 * down.
 */
public final class LorviDorFadeClickListener implements View.OnClickListener {

    public final LorviDorLevelCallback levelCallback;

    public final View view;

    public final GrandLorviDor lorviDor;

    public final GrandLorviDor.Screen entry;

    public LorviDorFadeClickListener(GrandLorviDor lorviDor2, View view2, LorviDorLevelCallback lorviDorLevelCallback, GrandLorviDor.Screen entry) {
        this.lorviDor = lorviDor2;
        this.view = view2;
        this.levelCallback = lorviDorLevelCallback;
        this.entry = entry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        GrandLorviDor lorviDor2 = this.lorviDor;
        View view3 = this.view;
        LorviDorLevelCallback lorviDorLevelCallback = this.levelCallback;
        GrandLorviDor.Screen entry = this.entry;
        // Fails here if lorviDor is null, rather than later inside the end listener.
        Objects.requireNonNull(lorviDor2);
        // Alpha goes to 0 and scale to 1.5x over 500 ms. Cleanup waits for the animation end.
        view3.animate().alpha(0.0f).scaleX(1.5f).scaleY(1.5f).setListener(new LorviDorFadeEndListener(lorviDor2, lorviDorLevelCallback, view3, entry)).setDuration(500).start();
    }
}
