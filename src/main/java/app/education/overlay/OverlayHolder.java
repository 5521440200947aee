/*
 * Common access to an education step's spotlight, so callers can start any step.
 */
package app.education.overlay;

import com.takusemba.spotlight.Spotlight;

public interface OverlayHolder {
    Spotlight get();

}
