/*
 * Consumer that tears down one education overlay holder: it finishes the overlay the holder
 * contains, when there is one, and then removes the holder from the shared
 * EduOverlayState.overlays collection.
 */
package app.grand.ui;

import app.education.overlay.EduOverlayState;
import app.education.overlay.OverlayHolder;

import java.util.function.Consumer;

public final class CallbackRegistryCleaner implements Consumer {

    public static final CallbackRegistryCleaner instance = new CallbackRegistryCleaner();

    @Override
    public final void accept(Object o) {
        OverlayHolder holder = (OverlayHolder) o;
        if (holder != null && holder.get() != null) {
            holder.get().finish();
        }
        // Removal is attempted even for a null or empty holder.
        EduOverlayState.overlays.remove(holder);
    }
}
