/* Stand-in for GeckoView's GeckoRuntime (browser engine, not rebuilt): it holds its settings and the
 * extensions installed into it. */
package org.mozilla.geckoview;

import android.content.Context;

public class GeckoRuntime {

    public final GeckoRuntimeSettings settings;
    private final WebExtensionController extensions = new WebExtensionController();

    private GeckoRuntime(GeckoRuntimeSettings settings) {
        this.settings = settings;
    }

    public static GeckoRuntime create(Context context, GeckoRuntimeSettings settings) {
        return new GeckoRuntime(settings);
    }

    public WebExtensionController getWebExtensionController() {
        return extensions;
    }
}
