/* Stand-in for GeckoView's WebExtension (browser engine, not rebuilt): a port keeps the messages
 * posted to it. */
package org.mozilla.geckoview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WebExtension {

    public final String location;
    public final String id;
    /** Message delegates by native app name. */
    public final Map<String, MessageDelegate> messageDelegates = new HashMap<>();

    public WebExtension(String location, String id) {
        this.location = location;
        this.id = id;
    }

    public void setMessageDelegate(MessageDelegate delegate, String nativeApp) {
        messageDelegates.put(nativeApp, delegate);
    }

    public interface MessageDelegate {
        default void onConnect(Port port) {}
    }

    public interface PortDelegate {
        default void onPortMessage(Object message, Port port) {}
    }

    public static class MessageSender {
        /** The tab's session, null for a background page. */
        public final GeckoSession session;

        public MessageSender(GeckoSession session) {
            this.session = session;
        }
    }

    /** A page's connection to the app. */
    public static class Port {
        public final MessageSender sender;
        public final List<JSONObject> posted = new ArrayList<>();
        public PortDelegate delegate;

        public Port(GeckoSession session) {
            sender = new MessageSender(session);
        }

        public void setDelegate(PortDelegate value) {
            delegate = value;
        }

        public void postMessage(JSONObject message) {
            posted.add(message);
        }
    }

    /** The extension's delegates for one session. */
    public static class SessionController {
        public final Map<String, MessageDelegate> messageDelegates = new HashMap<>();

        public void setMessageDelegate(WebExtension extension, MessageDelegate delegate, String nativeApp) {
            messageDelegates.put(nativeApp, delegate);
        }
    }
}
