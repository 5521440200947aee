/* Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (an AAR): the lifecycle of
 * the whole app, resumed while one of its activities is resumed and paused when none is. Observers are
 * dispatched by lifecycle-common's own Lifecycling, which also serves @OnLifecycleEvent methods. */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ProcessLifecycleOwner implements LifecycleOwner {

    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    private final List<LifecycleEventObserver> observers = new ArrayList<>();
    private Lifecycle.State state = Lifecycle.State.CREATED;
    private int resumed;

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            // A new observer gets no catch-up events here, unlike the real Lifecycle, which first
            // brings it up to the current state.
            observers.add(Lifecycling.lifecycleEventObserver(observer));
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {}

        @Override
        public Lifecycle.State getCurrentState() {
            return state;
        }
    };

    public static LifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void dispatch(Lifecycle.Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(this, event);
        }
    }

    /** Follows the app's activities; started by ProcessLifecycleOwnerInitializer. */
    static void attach(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (instance.resumed++ == 0) instance.dispatch(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (--instance.resumed == 0) instance.dispatch(Lifecycle.Event.ON_PAUSE);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
