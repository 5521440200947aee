/*
 * Shows a three-reel slot result that arrives already decided. runSlotMachine stores the outcome
 * and coin count, spins each reel to the stop position of its symbol and writes the prize into the
 * win or loss panel. The other commands refresh the chip, jackpot and price texts under rootView,
 * which must be set first, as must the three reels.
 */
package com.telvinia.cr.casino;

import android.view.View;
import android.widget.TextView;

import app.ui.util.GrandWorkUtils;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;

import com.telvinia.cr.R;

@CommandModule(namespace = "slotMachine")
public class GrandSlotMachine {
    public View rootView;
    /**
     * Outcome of the last run.
     */
    public boolean lastWin;

    public GrandSlotMachine() {
        this.lastWin = false;
        this.spinning = false;

    }

    @CommandMethod
    public void runSlotMachine(int first, int second, int third, String prize, boolean withCurrency, boolean win, int coins) {
        this.lastWin = win;
        // The coin count from the command is stored on the shared casino before the reels move.
        GrandCasino.instance.setCoins(coins);
        // All three start indices are reset, so each spin begins from index 0.
        this.firstReel.setStartIndex(0);
        this.secondReel.setStartIndex(0);
        this.thirdReel.setStartIndex(0);

        // Map each symbol to the stop position on its reel
        if (first == 0) {
            // First reel: symbol 0 stops at 18 and symbol k from 1 to 5 at 24 - k, so 3 gives 21.
            // The second reel shifts this by six (0 at 24, else 30 - k), the third by twelve (0 at
            // 30, else 36 - k). A symbol outside 0 to 5 leaves its reel unspun.
            this.firstReel.spin(18, true);
        } else if (first == 1) {
            this.firstReel.spin(23, true);
        } else if (first == 2) {
            this.firstReel.spin(22, true);
        } else if (first == 3) {
            this.firstReel.spin(21, true);
        } else if (first == 4) {
            this.firstReel.spin(20, true);
        } else if (first == 5) {
            this.firstReel.spin(19, true);
        }

        if (second == 0) {
            this.secondReel.spin(24, true);
        } else if (second == 1) {
            this.secondReel.spin(29, true);
        } else if (second == 2) {
            this.secondReel.spin(28, true);
        } else if (second == 3) {
            this.secondReel.spin(27, true);
        } else if (second == 4) {
            this.secondReel.spin(26, true);
        } else if (second == 5) {
            this.secondReel.spin(25, true);
        }

        if (third == 0) {
            this.thirdReel.spin(30, true);
        } else if (third == 1) {
            this.thirdReel.spin(35, true);
        } else if (third == 2) {
            this.thirdReel.spin(34, true);
        } else if (third == 3) {
            this.thirdReel.spin(33, true);
        } else if (third == 4) {
            this.thirdReel.spin(32, true);
        } else if (third == 5) {
            this.thirdReel.spin(31, true);
        }

        // With currency the prize gets a space and the ruble sign; otherwise it is shown as given.
        if (withCurrency) {
            if (win) {
                ((TextView)this.rootView.findViewById(R.id.grand_victory_win).findViewById(R.id.grand_price_text)).setText(prize + " ₽");
            } else {
                ((TextView)this.rootView.findViewById(R.id.grand_victory_loss).findViewById(R.id.grand_price_text)).setText(prize + " ₽");
            }
        } else if (win) {
            ((TextView)this.rootView.findViewById(R.id.grand_victory_win).findViewById(R.id.grand_price_text)).setText(prize);
        } else {
            ((TextView)this.rootView.findViewById(R.id.grand_victory_loss).findViewById(R.id.grand_price_text)).setText(prize);
        }

    }

    @CommandMethod
    public void updateCoins() {
        TextView coinsView = (TextView)this.rootView.findViewById(R.id.slot_machine_coins_full);
        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("Фишек:\n"), GrandCasino.instance.coins, coinsView);
    }

    @CommandMethod
    public void setJackpot(int jackpot) {
        ((TextView)this.rootView.findViewById(R.id.slot_machine_jackpot_text)).setText("Jackpot\n" + jackpot);
    }

    @CommandMethod
    public void setPrice(int price) {
        ((TextView)this.rootView.findViewById(R.id.slot_machine_price_text)).setText(String.valueOf(price));
    }
    /**
     * Reel views set from outside; runSlotMachine needs all three.
     */
    public SlotMachineView firstReel;
    public SlotMachineView secondReel;
    public SlotMachineView thirdReel;
    public boolean spinning;
}
