package com.nvidia.devtech;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Watches the on-screen keyboard's height. The game's window doesn't resize for the keyboard, so
 * an invisible popup that does is laid over it, and its visible frame tells how much the
 * keyboard covers.
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Gets the height of the window's visible part and the keyboard's height (0 once it closed).
     */
    public interface HeightListener
    {
        void onHeightChanged(int visibleHeight, int keyboardHeight);
    }

    private final Activity activity;
    private final View rootView;
    private HeightListener listener = null;
    private int keyboardHeight = 0;

    public HeightProvider(Activity activity)
    {
        super(activity);
        this.activity = activity;

        rootView = new View(activity);
        setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * Shows the popup over the window that holds parent, once parent is attached to it.
     */
    public HeightProvider init(View parent)
    {
        if(!isShowing())
            parent.post(() -> showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0));
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * The keyboard covers what lies between the popup's visible frame and the bottom of the
     * activity's window.
     */
    @Override
    public void onGlobalLayout()
    {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int windowHeight = activity.getWindow().getDecorView().getHeight();
        int height = Math.max(0, windowHeight - rect.bottom);
        if(height != keyboardHeight)
        {
            keyboardHeight = height;
            if(listener != null)
                listener.onHeightChanged(rect.height(), height);
        }
    }
}
