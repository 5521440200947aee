/* Stand-in for GeckoView's GeckoSessionSettings (browser engine, not rebuilt). */
package org.mozilla.geckoview;

public class GeckoSessionSettings {

    public boolean suspendMediaWhenInactive;

    public void setSuspendMediaWhenInactive(boolean value) {
        suspendMediaWhenInactive = value;
    }
}
