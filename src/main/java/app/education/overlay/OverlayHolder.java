package app.education.overlay;

/**
 * Common handle for each education step; every implementation here returns the overlay built in
 * its constructor.
 */
public interface OverlayHolder {
    b.v.a.c get();

}
