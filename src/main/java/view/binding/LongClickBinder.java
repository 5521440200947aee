/*
 * Runs on the UI thread to find the view with the given id, set a long-click listener that calls
 * the annotated method, and record the view for unbind.
 */
package view.binding;

import android.view.View;

import java.lang.reflect.Method;

public final class LongClickBinder implements Runnable {
    public final ViewBinder binder;
    public final int viewId;
    public final Method method;

    public LongClickBinder(ViewBinder binder, int viewId, Method method) {
        this.binder = binder;
        this.viewId = viewId;
        this.method = method;
    }

    @Override
    public final void run() {
        View view = binder.rootView.findViewById(viewId);
        view.setOnLongClickListener(new LongClickInvoker(binder, method));
        binder.longClickViews.add(view);
    }
}
