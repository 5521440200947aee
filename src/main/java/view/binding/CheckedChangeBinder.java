/*
 * Runs on the UI thread to find a Switch under the binder's root view, attach a listener that
 * forwards checked changes to the annotated method, and record the Switch so unbind can detach it.
 */
package view.binding;

import android.widget.Switch;

import java.lang.reflect.Method;

public final class CheckedChangeBinder implements Runnable {
    public final ViewBinder binder;
    public final int viewId;
    public final Method method;

    public CheckedChangeBinder(ViewBinder binder, int viewId, Method method) {
        this.binder = binder;
        this.viewId = viewId;
        this.method = method;
    }

    @Override
    public final void run() {
        Switch view = binder.rootView.findViewById(viewId);
        view.setOnCheckedChangeListener(new CheckedChangeInvoker(binder, method));
        binder.checkedViews.add(view);
    }
}
