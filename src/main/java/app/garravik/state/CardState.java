/*
 * Per-card state: index picks the item face and decides matches; flipped tracks face up.
 */
package app.garravik.state;

public class CardState {
    public final int index;
    public boolean flipped = false;

    public CardState(int index) {
        this.index = index;
    }
}
