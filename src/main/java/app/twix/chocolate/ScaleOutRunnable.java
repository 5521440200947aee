/*
 * Posted by CookieClickListener. It shrinks the tapped view to zero on both axes over 1000 ms with
 * an AnticipateInterpolator, so the view swells slightly before it collapses. At the end, a
 * PanImageListener gets the first game, the image view, the resources, the package name and the
 * shrunk view.
 */
package app.twix.chocolate;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.AnticipateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public final class ScaleOutRunnable implements Runnable {

    public final FirstChocolateGame firstGame;
    public final View tappedView;
    public final AppCompatImageView image;
    public final Resources resources;
    /**
     * The resources and packageName are not used here; they are only handed to PanImageListener.
     */
    public final String packageName;

    public ScaleOutRunnable(FirstChocolateGame firstChocolateGame, View view, AppCompatImageView appCompatImageView, Resources resources, String str) {
        this.firstGame = firstChocolateGame;
        this.tappedView = view;
        this.image = appCompatImageView;
        this.resources = resources;
        this.packageName = str;
    }

    @Override
    public final void run() {
        FirstChocolateGame firstChocolateGame = this.firstGame;
        View step = this.tappedView;
        AppCompatImageView iconView = this.image;
        Resources resources = this.resources;
        String str = this.packageName;
        step.animate().scaleY(0.0f).scaleX(0.0f).setDuration(1000).setListener(new PanImageListener(firstChocolateGame, iconView, resources, str, step)).setInterpolator(new AnticipateInterpolator()).start();
    }
}
