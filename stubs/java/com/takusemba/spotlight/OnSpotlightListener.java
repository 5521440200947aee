/* Stand-in for Spotlight's OnSpotlightListener (com.takusemba.spotlight, an AAR): onStarted() when the
 * spotlight has started, onEnded() when it has ended. */
package com.takusemba.spotlight;

public interface OnSpotlightListener {

    void onStarted();

    void onEnded();
}
