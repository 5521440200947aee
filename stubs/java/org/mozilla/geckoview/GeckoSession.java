/* Stand-in for GeckoView's GeckoSession (browser engine, not rebuilt): it records the URIs it is told
 * to load and whether it is open. */
package org.mozilla.geckoview;

import java.util.ArrayList;
import java.util.List;

public class GeckoSession {

    public final List<String> loadedUris = new ArrayList<>();
    private final GeckoSessionSettings settings = new GeckoSessionSettings();
    private final WebExtension.SessionController extensions = new WebExtension.SessionController();
    public PermissionDelegate permissionDelegate;
    private GeckoRuntime runtime;

    public void setPermissionDelegate(PermissionDelegate delegate) {
        permissionDelegate = delegate;
    }

    public GeckoSessionSettings getSettings() {
        return settings;
    }

    public WebExtension.SessionController getWebExtensionController() {
        return extensions;
    }

    /**
     * Reopening an open session just replaces the runtime here, where GeckoView throws
     * IllegalStateException.
     */
    public void open(GeckoRuntime value) {
        runtime = value;
    }

    public boolean isOpen() {
        return runtime != null;
    }

    public void close() {
        runtime = null;
    }

    /**
     * Only appends the URI to loadedUris; nothing is fetched or shown, unlike GeckoView's loadUri.
     */
    public void loadUri(String uri) {
        loadedUris.add(uri);
    }

    public interface PermissionDelegate {

        default GeckoResult<Integer> onContentPermissionRequest(GeckoSession session, ContentPermission perm) {
            return null;
        }

        class ContentPermission {
            /** The kind of permission asked for. */
            public final int permission;

            public ContentPermission(int permission) {
                this.permission = permission;
            }
        }
    }
}
