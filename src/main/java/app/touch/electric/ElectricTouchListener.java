/*
 * Forwards every touch on a view to the owning GrandElectric screen's handleTouch, together with
 * three AtomicReference holders given at construction. The same holders go with each event, so
 * values stored in them carry over between touches; returning true keeps the event from reaching
 * the view's own handlers.
 */
package app.touch.electric;

import android.view.MotionEvent;
import android.view.View;

import com.telvinia.cr.new_year.electric.GrandElectric;

import java.util.concurrent.atomic.AtomicReference;

public final class ElectricTouchListener implements View.OnTouchListener {
    public final AtomicReference pending;
    public final AtomicReference selected;
    public final AtomicReference results;
    public final GrandElectric owner;

    public ElectricTouchListener(GrandElectric owner, AtomicReference selected, AtomicReference pending, AtomicReference results) {
        this.owner = owner;
        this.selected = selected;
        this.pending = pending;
        this.results = results;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        this.owner.handleTouch(this.selected, this.pending, this.results, v, e);
        return true;
    }
}
