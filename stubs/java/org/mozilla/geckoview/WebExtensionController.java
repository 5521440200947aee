/* Stand-in for GeckoView's WebExtensionController (browser engine, not rebuilt). */
package org.mozilla.geckoview;

import java.util.ArrayList;
import java.util.List;

public class WebExtensionController {

    public final List<WebExtension> installed = new ArrayList<>();

    /** Installs the built-in extension at uri under id; the result holds it. */
    public GeckoResult<WebExtension> ensureBuiltIn(String uri, String id) {
        WebExtension extension = new WebExtension(uri, id);
        installed.add(extension);
        return GeckoResult.fromValue(extension);
    }
}
