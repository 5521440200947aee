/*
 * When run, stores the stack view's current x and y position in its own pos field, so other code
 * can read where the view sits.
 */
package app.casino.listeners;

import android.graphics.Point;

import com.telvinia.cr.casino.BlackJackStackView;

import java.util.Objects;

public final class BlackJackStackPositionRunnable implements Runnable {
    public final BlackJackStackView stackView;

    public BlackJackStackPositionRunnable(BlackJackStackView blackJackStackView) {
        this.stackView = blackJackStackView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BlackJackStackView blackJackStackView = this.stackView;
        Objects.requireNonNull(blackJackStackView);
        // The float coordinates are truncated to int, so an x of 12.7 becomes 12. A new Point
        // replaces pos on each run.
        blackJackStackView.pos = new Point((int) blackJackStackView.getX(), (int) blackJackStackView.getY());
    }
}
