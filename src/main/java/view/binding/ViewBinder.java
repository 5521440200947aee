/*
 * Binds an object's annotated methods and fields to views under a root view through reflection.
 * bind scans the target's declared methods and, for each view id in each listener annotation,
 * schedules a task on the UI thread that attaches a listener calling the method and records the
 * view in the matching list. It then fills annotated fields with loaded animations, tinted
 * drawables or looked-up views. unbind walks the recorded lists to detach those listeners, so it
 * must follow bind and the UI-thread tasks bind scheduled.
 */
package view.binding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Switch;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import view.binding.annotation.listener.OnCheckedChanged;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.listener.OnEditorAction;
import view.binding.annotation.listener.OnLongClick;
import view.binding.annotation.listener.OnTextChanged;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindDrawable;
import view.binding.annotation.resource.BindView;

public class ViewBinder {
    /**
     * target receives the reflective handler calls, activity schedules UI-thread work and loads
     * resources, and rootView is where ids are looked up; bind reassigns all three on each call.
     */
    public Object target;
    public Activity activity;
    public View rootView;

    /**
     * Filled by the binder tasks on the UI thread and read by unbind; nothing here clears them, so
     * binding again on the same instance appends to them.
     */
    public final List<View> clickViews = new ArrayList<>();
    public final List<View> longClickViews = new ArrayList<>();
    public final List<Switch> checkedViews = new ArrayList<>();
    public final List<EditText> editorViews = new ArrayList<>();
    /**
     * textViews and textWatchers are parallel: entry i of one belongs with entry i of the other,
     * because TextWatchBinder appends to both together.
     */
    public final List<EditText> textViews = new ArrayList<>();
    public final List<TextWatcher> textWatchers = new ArrayList<>();

    public ViewBinder bind(Activity activity, Object target, View rootView) {
        this.rootView = rootView;
        this.activity = activity;
        this.target = target;

        // View interactions
        final Class<?> targetClass = target.getClass();
        // getDeclaredMethods returns the target class's own methods, private ones included, but
        // not inherited ones.
        final Method methods[] = targetClass.getDeclaredMethods();
        // A method may carry several listener annotations, and each one is handled independently
        // below.
        for (Method method : methods) {
            // OnClick
            OnClick onClick = method.getAnnotation(OnClick.class);
            if (onClick != null) {
                int[] ids = onClick.value();
                for (int viewId : ids) {
                    // runOnUiThread runs the task at once on the UI thread and otherwise posts it,
                    // so off that thread listeners appear after bind returns. Each id gets its own
                    // task, so ids {a, b} yield two listeners sharing one method.
                    activity.runOnUiThread(new ClickBinder(
                            this,
                            viewId,
                            onClick,
                            method
                    ));
                }
            }

            // OnLongClick
            OnLongClick onLongClick = method.getAnnotation(OnLongClick.class);
            if (onLongClick != null) {
                int[] ids = onLongClick.value();
                for (int viewId : ids) {
                    activity.runOnUiThread(new LongClickBinder(
                            this,
                            viewId,
                            method
                    ));
                }
            }

            // OnTextChanged
            OnTextChanged onTextChanged = method.getAnnotation(OnTextChanged.class);
            if (onTextChanged != null) {
                int[] ids = onTextChanged.value();
                for (int viewId : ids) {
                    activity.runOnUiThread(new TextWatchBinder(
                            this,
                            viewId,
                            onTextChanged,
                            method
                    ));
                }
            }

            // OnEditorAction
            OnEditorAction onEditorAction = method.getAnnotation(OnEditorAction.class);
            if (onEditorAction != null) {
                int[] ids = onEditorAction.value();
                for (int viewId : ids) {
                    activity.runOnUiThread(new EditorActionBinder(
                            this,
                            viewId,
                            method
                    ));
                }
            }

            // OnCheckedChanged
            OnCheckedChanged onCheckedChanged = method.getAnnotation(OnCheckedChanged.class);
            if (onCheckedChanged != null) {
                int[] ids = onCheckedChanged.value();
                for (int viewId : ids) {
                    activity.runOnUiThread(new CheckedChangeBinder(
                            this,
                            viewId,
                            method
                    ));
                }
            }
        }

        // View injections
        final Field[] fields = targetClass.getDeclaredFields();
        // Fields are injected right away on the calling thread, unlike the listener tasks above.
        for (Field field : fields) {
            // Animation injection
            field.setAccessible(true);
            AnimationRes animationRes = field.getAnnotation(AnimationRes.class);
            if (animationRes != null) {
                try {
                    // loadAnimation parses the annotated animation resource with the activity as
                    // context, giving the field a new instance on each bind.
                    field.set(
                            target,
                            AnimationUtils.loadAnimation(this.activity, animationRes.value())
                    );
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // Drawable injection
            field.setAccessible(true);
            BindDrawable bindDrawable = field.getAnnotation(BindDrawable.class);
            if (bindDrawable != null) {
                try {
                    // The drawable is tinted with the annotation's tint color before being stored
                    // in the field.
                    Drawable drawable = activity.getDrawable(bindDrawable.value());
                    drawable.setTint(bindDrawable.tint());
                    field.setAccessible(true);
                    field.set(
                            target,
                            drawable
                    );
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // View Injection
            field.setAccessible(true);
            BindView bindView = field.getAnnotation(BindView.class);
            if (bindView != null) {
                // create an injectable list of views
                if (field.getType().equals(List.class)) {
                    final List<View> injectedViews = new ArrayList<>();
                    final int[] ids = bindView.value();
                    // Views are added in the annotation's id order; an id not found under rootView
                    // adds null.
                    for (int viewId : ids) injectedViews.add(rootView.findViewById(viewId));

                    try {
                        field.set(target, injectedViews);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
                // inject just one data type of view
                else {
                    try {
                        // Only the first id is used; an empty id array throws
                        // ArrayIndexOutOfBoundsException, which is not caught here.
                        field.set(
                                target,
                                rootView.findViewById(bindView.value()[0])
                        );
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Returns this binder so the caller can keep it for unbind.
        return this;
    }

    /**
     * Detaches only what the binder tasks have recorded so far; a task that runs after this call
     * leaves its listener attached.
     */
    public void unbind() {
        for (View view : clickViews) view.setOnClickListener(null);
        for (View view : longClickViews) view.setOnLongClickListener(null);
        for (Switch view : checkedViews) view.setOnCheckedChangeListener(null);
        for (EditText view : editorViews) view.setOnEditorActionListener(null);
        // Removes watcher i from view i, leaving any other watchers on the same EditText in place.
        for (int i = 0; i < textViews.size(); i++)
            textViews.get(i).removeTextChangedListener(textWatchers.get(i));
    }
}
