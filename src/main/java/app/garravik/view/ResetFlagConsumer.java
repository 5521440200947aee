/*
 * Clears the shared flag for any card that is face down and never sets it; run over all cards
 * after setting it true, the flag stays true only when every card is flipped.
 */
package app.garravik.view;

import app.garravik.state.CardState;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class ResetFlagConsumer implements Consumer {
    public final AtomicBoolean flag;

    public ResetFlagConsumer(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override
    public final void accept(Object state) {
        AtomicBoolean container = this.flag;
        CardState cardState = (CardState) state;
        if (!cardState.flipped) {
            container.set(false);
        }
    }
}
