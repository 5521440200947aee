/*
 * Hosts GeckoView browsers inside a ConstraintLayout and passes JSON between Java and a built-in
 * WebExtension running in each page. init must run first: it creates the shared GeckoRuntime and
 * installs the extension, whose message delegate later receives one Port per tab session. Every
 * public method marked @BindingMarker except getGeckoViewObject moves to the activity's UI thread
 * and then calls an *OnUi helper, which keeps mCustomGeckoViews (caller id to view and session) in
 * step with the views in mRootView. Ports are stored per session in mBrowserPorts, so messages
 * reach only sessions whose page has connected. A browser is created by add, opened by resume,
 * navigated by setUrl, closed by pause and dropped by remove.
 */
package com.bralalin;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.InputDevice;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.grand.ui.BindingMarker;

import com.nvidia.devtech.NvUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.mozilla.geckoview.CustomGeckoView;
import org.mozilla.geckoview.GeckoRuntime;
import org.mozilla.geckoview.GeckoRuntimeSettings;
import org.mozilla.geckoview.GeckoSession;
import org.mozilla.geckoview.WebExtension;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class BrowserManager {
    /**
     * Name the extension's pages connect with; both the extension-wide and the per-session message
     * delegates register under it.
     */
    private static final String messageAppName = "grand";
    public ConstraintLayout mRootView;
    public GeckoRuntime mGeckoRuntime;
    public WebExtension mAudioExtension;
    /**
     * Holds the last volume given to setGlobalVolumeValue; it is pushed to a tab when that tab's
     * port connects, not when the value changes.
     */
    public static int globalVolume = 0;

    /**
     * Filled by addGeckoViewOnUi and emptied by removeGeckoViewOnUi; adding an id twice replaces
     * the entry, while the earlier view stays in mRootView.
     */
    public Map<Integer, Pair<CustomGeckoView, GeckoSession>> mCustomGeckoViews = new HashMap<>();
    /**
     * Holds a port for each session whose page has connected through the extension; a session
     * missing here receives no messages.
     */
    public Map<GeckoSession, WebExtension.Port> mBrowserPorts = new HashMap<>();


    /**
     * Initializes the BrowserManager instance
     */
    @SuppressLint("WrongThread")
    public void init(ConstraintLayout rootView) {
        mRootView = rootView;

        GeckoRuntimeSettings.Builder runtimeSettingsBuilder = new GeckoRuntimeSettings.Builder();
        runtimeSettingsBuilder
                .arguments(new String[]{"-purgecaches"})
                .javaScriptEnabled(true)
                .consoleOutput(true);

        // The runtime is created only once, so a second init reuses it but still replaces
        // mRootView and runs ensureBuiltIn again.
        if (mGeckoRuntime == null) {
            mGeckoRuntime = GeckoRuntime.create(rootView.getContext(), runtimeSettingsBuilder.build());
        }

        // Install the sound extension
        mGeckoRuntime.getWebExtensionController()
                .ensureBuiltIn("resource://android/assets/game-sound-extension/", "grand@bralalin.com")
                .accept(this::onExtensionInstalled, BrowserManager::logExtensionError);

    }

    private void onExtensionInstalled(WebExtension extension) {
        Log.i("BrowserManager", "Extension installed: " + extension);
        // From here on, content that connects with messageAppName reaches mMessageDelegate.
        extension.setMessageDelegate(mMessageDelegate, messageAppName);

        mAudioExtension = extension;
    }

    public WebExtension.MessageDelegate mMessageDelegate = new WebExtension.MessageDelegate() {
        @Override
        public void onConnect(WebExtension.Port port) {
            // Ports not tied to a tab session are ignored, so every key in mBrowserPorts is a
            // session.
            if (port.sender.session == null) {
                return;
            }


            port.setDelegate(mPortDelegate);
            mBrowserPorts.put(port.sender.session, port);
            // Sends the stored globalVolume to all connected tabs, including the new one, so a
            // page that connects after a volume change starts at the current level.
            setBrowsersSound(globalVolume);
        }
    };

    public WebExtension.PortDelegate mPortDelegate = new WebExtension.PortDelegate() {
        @Override // PortDelegate
        public void onPortMessage(Object message, WebExtension.Port receivingPort) {
            if(receivingPort.sender.session == null){
                return;
            }

            // Drops messages from sessions that removeGeckoViewOnUi has already taken out of
            // mBrowserPorts.
            if(!mBrowserPorts.containsKey(receivingPort.sender.session)){
                return;
            }

            processMessageFromTab(message, receivingPort.sender.session);
        }
    };

    @BindingMarker
    public void sendMessageToAllBrowsers(String message){
        NvUtil.getInstance().getActivity().runOnUiThread(() -> {
        try {
            for(HashMap.Entry<Integer, Pair<CustomGeckoView, GeckoSession>> entry : mCustomGeckoViews.entrySet()){
                GeckoSession session = entry.getValue().second;
                if(!mBrowserPorts.containsKey(session)){
                    continue;
                }

                // The string is parsed again for each target session. A malformed string throws
                // JSONException at the first connected session, so no port receives it. If no
                // session has a port, the string is never parsed.
                JSONObject jsonObject = new JSONObject(message);
                WebExtension.Port browserPort = mBrowserPorts.get(session);
                browserPort.postMessage(jsonObject);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        });
    }

    @BindingMarker
    public void sendBrowserMessage(int id, String jsonMessage){
        NvUtil.getInstance().getActivity().runOnUiThread(() -> {
        try {
            // Unknown ids, and sessions without a connected port, are skipped without error.
            if (!mCustomGeckoViews.containsKey(id)) {
                return;
            }
            GeckoSession session = mCustomGeckoViews.get(id).second;

            if (!mBrowserPorts.containsKey(session)) {
                return;
            }

            WebExtension.Port browserPort = mBrowserPorts.get(session);
            browserPort.postMessage(new JSONObject(jsonMessage));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        });
    }

    private void processMessageFromTab(Object message, GeckoSession session){
        // Only JSONObject payloads go further; anything else is dropped.
        if(!(message instanceof JSONObject)) {
            return;
        }

        try {
            JSONObject jsonMessage = (JSONObject) message;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setGlobalVolumeValue(int volume) {
        // Only stores the value; setBrowsersSound must be called to apply it to open tabs.
        globalVolume = volume;
    }

    public void setBrowsersSound(int volume) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", "updateBrowserVolume");
            obj.put("volume", volume);
            // Sends through the activity's BrowserManager rather than this instance, so the
            // activity's browsers receive a message such as
            // {"type":"updateBrowserVolume","volume":40}.
            BrowserManager browserManager = NvUtil.getInstance().getActivity().getBrowserManager();
            browserManager.sendMessageToAllBrowsers(obj.toString());
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public static void logExtensionError(Throwable throwable) {
        Log.e("BrowserManager", "Error registering WebExtension", throwable);
    }

    /**
     * @param id the ID of the browser, we provide
     * @param x the width of the view
     * @param y the height of the view
     */
    @BindingMarker
    public void addGeckoView(int id, int x, int y) {
        // Moves to the UI thread because the helper creates a view and attaches it to mRootView.
        NvUtil.getInstance().getActivity().runOnUiThread(() -> addGeckoViewOnUi(id, x, y));
    }

    /**
     * @param id the ID of the browser
     * @param url the URL to load
     */
    @BindingMarker
    public void setUrl(int id, String url) {
        NvUtil.getInstance().getActivity().runOnUiThread(() -> setUrlOnUi(id, url));
    }

    @BindingMarker
    public void processClick(int id, int x, int y, int type) {
        NvUtil.getInstance().getActivity().runOnUiThread(() -> {
            System.out.println("***** browser click *****: " + x + "(" + y + ", " + type + ")");
            if (!mCustomGeckoViews.containsKey(id)) {
                return;
            }
            CustomGeckoView view = mCustomGeckoViews.get(id).first;
            // Both events share this down time, and each event time is 50 ms after that event is
            // built. For example, a down time of 1000 gives event times near 1050. DOWN followed
            // by UP at the same point makes a tap at (x, y) in view coordinates.
            long millis = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(dispatchTouchEventToWebView(x, y, MotionEvent.ACTION_DOWN, millis));
            view.dispatchTouchEvent(dispatchTouchEventToWebView(x, y, MotionEvent.ACTION_UP, millis));
        });
    }

    @BindingMarker
    public void removeGeckoView(int id) {
        NvUtil.getInstance().getActivity().runOnUiThread(() -> removeGeckoViewOnUi(id));
    }

    @BindingMarker
    public void pauseGeckoView(int id) {
        NvUtil.getInstance().getActivity().runOnUiThread(() -> pauseGeckoViewOnUi(id));
    }

    @BindingMarker
    public void resumeGeckoView(int id) {
        NvUtil.getInstance().getActivity().runOnUiThread(() -> resumeGeckoViewOnUi(id));
    }

    @BindingMarker
    public CustomGeckoView getGeckoViewObject(int id){
        // Unlike the other calls, this runs on the caller's thread and does not check the id. For
        // an unknown id, get returns null and reading first throws NullPointerException.
        return mCustomGeckoViews.get(id).first;
    }



    /**
     * Implemented in native code; addGeckoViewOnUi calls markBrowserAsInitialized once the view
     * and session are registered.
     */
    public static native void markBrowserAsInitialized(int id);
    public static native void markSurfaceTextureAsInitialized(int id);

    //---------------------------------------- On UI Thread ---------------------------------------------------
    //
    // The methods that are called on the UI thread are marked in the end of their name with "OnUi"

    private void addGeckoViewOnUi(int id, int x, int y) {
        CustomGeckoView view = new CustomGeckoView(mRootView.getContext(), id);
        ConstraintLayout.LayoutParams geckoViewConstraintLayout = new ConstraintLayout.LayoutParams(x, y);
        geckoViewConstraintLayout.leftToLeft = mRootView.getId();
        // A 10000-pixel left margin places the view that far right of the root's left edge.
        geckoViewConstraintLayout.leftMargin = 10000;
        view.setSize(x, y);
        mRootView.addView(view, geckoViewConstraintLayout);
        GeckoSession session = new GeckoSession();
        session.setPermissionDelegate(new BrowserPermissionDelegate(this));
        // Media keeps playing while the session is inactive instead of being suspended.
        session.getSettings().setSuspendMediaWhenInactive(false);
        // Routes this session's extension messages to mMessageDelegate; this depends on
        // onExtensionInstalled having already set mAudioExtension.
        session.getWebExtensionController()
                .setMessageDelegate(mAudioExtension, mMessageDelegate, messageAppName);


        // The session is created but not opened here; resumeGeckoViewOnUi attaches it to the view
        // and opens it.
        mCustomGeckoViews.put(id, new Pair(view, session));
        // Native code is told only after the map holds the entry, so later calls with this id find
        // it.
        markBrowserAsInitialized( id);
    }

    private void pauseGeckoViewOnUi(int id) {
        if(mCustomGeckoViews.containsKey(id)) {
            // Closes the session but keeps the map entry, the view and any port in mBrowserPorts;
            // resumeGeckoViewOnUi reopens the same session.
            mCustomGeckoViews.get(id).second.close();
        }
    }

    private void removeGeckoViewOnUi(int id) {
        if(mCustomGeckoViews.containsKey(id) == true) {
            // The port is removed before the session closes, so later sends skip this session.
            mBrowserPorts.remove(mCustomGeckoViews.get(id).second);
            mCustomGeckoViews.get(id).second.close();
            mRootView.removeView(mCustomGeckoViews.get(id).first);
        }
        // Also runs for unknown ids, where it changes nothing.
        mCustomGeckoViews.remove(id);
    }

    private void resumeGeckoViewOnUi(int id) {
        if(!mCustomGeckoViews.containsKey(id)) {
            return;
        }
        CustomGeckoView view = mCustomGeckoViews.get(id).first;
        GeckoSession session = mCustomGeckoViews.get(id).second;
        // Binds the view to the session before the session is opened on the shared runtime.
        view.setSession(session, mGeckoRuntime);
        session.open(mGeckoRuntime);
    }

    private void setUrlOnUi(int id, String url) {
        if(!mCustomGeckoViews.containsKey(id)) {
            return;
        }
        mCustomGeckoViews.get(id).second.loadUri(url);
        // Loads through the session, then asks the view to redraw.
        mCustomGeckoViews.get(id).first.invalidate();
    }
    private static MotionEvent dispatchTouchEventToWebView(float x, float y, int action, long downTime) {
        // A metaState of 0 means no modifier keys; the event time is set 50 ms past the current
        // uptime.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis() + 50L, action, x, y, 0);
        // Marks the event as coming from a pointer-class input device.
        event.setSource(InputDevice.SOURCE_CLASS_POINTER);
        return event;
    }
}
