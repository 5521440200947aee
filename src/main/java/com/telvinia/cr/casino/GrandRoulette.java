/*
 * Spins a wheel image to a sector chosen by the caller and fills the win or loss prize text,
 * leaving the end of the spin to a listener built with this object. The other commands write the
 * chip count, available count and price into views under rootView, which must be set first.
 */
package com.telvinia.cr.casino;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util.GrandWorkUtils;
import app.casino.listeners.RouletteSpinEndListener;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;

import com.telvinia.cr.R;

import java.util.Random;
import java.util.concurrent.TimeUnit;

@CommandModule(namespace = "roulette")
public class GrandRoulette {
    public AppCompatImageView wheelView;
    public View rootView;
    /**
     * Total degrees turned so far; it only grows, and the view shows its negative.
     */
    public int rotation;
    public boolean lastWin;

    public GrandRoulette() {
        this.rotation = 0;
    }

    @CommandMethod
    public void startWheel(int sector, String prizeText, boolean win) {
        int current = this.rotation;
        Random random = new Random();
        // Each sector spans 24 degrees; add a small offset and two to four extra full turns
        int target = 360 - current % 360 + ((current + sector * 24)) + random.nextInt(20) + 2;
        target = (random.nextInt(3) + 2) * 360 + target;

        // Duration is whole turns in seconds by integer division: with three extra turns, (1519 -
        // 0) / 360 = 4, so 4000 ms.
        wheelView.animate().rotation((float)(-target - 18)).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(TimeUnit.SECONDS.toMillis(((target - this.rotation) / 360))).setListener(new RouletteSpinEndListener(this)).start();

        this.rotation = target;
        // Kept for the spin end listener.
        this.lastWin = win;
        if (win) {
            ((TextView)this.rootView.findViewById(R.id.grand_victory_win).findViewById(R.id.grand_price_text)).setText(prizeText);
        } else {
            ((TextView)this.rootView.findViewById(R.id.grand_victory_loss).findViewById(R.id.grand_price_text)).setText(prizeText);
        }

    }

    @CommandMethod
    public void updateCoins() {
        TextView coinsView = (TextView)this.rootView.findViewById(R.id.slot_machine_coins_full);
        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("Фишек:\n"), GrandCasino.instance.coins, coinsView);
    }

    @CommandMethod
    public void setAvailable(int available) {
        ((TextView)this.rootView.findViewById(R.id.grand_roulette_available_text)).setText(String.valueOf(available));
    }

    @CommandMethod
    public void setPrice(int price) {
        ((TextView)this.rootView.findViewById(R.id.grand_roulette_price)).setText(String.valueOf(price));
    }
}
