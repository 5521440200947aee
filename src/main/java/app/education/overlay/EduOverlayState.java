/*
 * Global static holders for the education chain. Each step's onEnded stores the overlay it builds
 * in the matching field, appends it to overlays and sets state, which HudMenuOverlay reads.
 */
package app.education.overlay;

import app.education.overlay.tutorial.GpsEducationEndOverlay;
import app.education.overlay.tutorial.GpsStepOverlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EduOverlayState {

    public static InvOverlay invOverlay;
    public static UmItemOverlay umItemOverlay;
    public static HudMenuOverlay hudMenuOverlay;
    public static GpsStepOverlay gpsStepOverlay;
    public static GpsEducationEndOverlay gpsEndOverlay;
    public static List<OverlayHolder> overlays = new CopyOnWriteArrayList<>();
    // Current education step; selects which overlay comes next.
    public static int state = 1;

}
