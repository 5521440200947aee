/* Stand-in for Spotlight's OnTargetListener (com.takusemba.spotlight, an AAR): onStarted() when its
 * target is shown, onEnded() when it is left. */
package com.takusemba.spotlight;

public interface OnTargetListener {

    void onStarted();

    void onEnded();
}
