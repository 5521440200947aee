/*
 * Handles a tap on one cookie image of the first chocolate game. Each tap unhooks the cookie,
 * raises the shared panIndex counter on the first game and posts a ScaleOutRunnable. That runnable
 * shrinks the tapped view and passes the image, resources and package name on. Once the counter
 * reaches 4, a ShowButtonRunnable also brings the button into place.
 */
package app.twix.chocolate;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

public final class CookieClickListener implements View.OnClickListener {


    public final FirstChocolateGame firstGame;
    public final AppCompatImageView cookie;
    public final Activity activity;
    public final AppCompatButton button;
    public final AppCompatImageView image;
    public final Resources resources;
    public final String packageName;

    public CookieClickListener(FirstChocolateGame firstChocolateGame, AppCompatImageView appCompatImageView, Activity activity, AppCompatButton appCompatButton, AppCompatImageView appCompatImageView2, Resources resources, String str) {
        this.firstGame = firstChocolateGame;
        this.cookie = appCompatImageView;
        this.activity = activity;
        this.button = appCompatButton;
        this.image = appCompatImageView2;
        this.resources = resources;
        this.packageName = str;
    }

    @Override
    public final void onClick(View view) {
        FirstChocolateGame firstChocolateGame = this.firstGame;
        ImageView object = this.cookie;
        Activity activity = this.activity;
        AppCompatButton button = this.button;
        AppCompatImageView image = this.image;
        Resources resources = this.resources;
        String str = this.packageName;
        // Unhooking first means this cookie cannot raise panIndex a second time.
        object.setOnClickListener((View.OnClickListener) null);
        // Pre-increment: starting from 0, the fourth tap makes it 4 and posts the button runnable;
        // later taps at 5 or more post it again.
        if (++firstChocolateGame.panIndex >= 4) {
            activity.runOnUiThread(new ShowButtonRunnable(button));
        }
        activity.runOnUiThread(new ScaleOutRunnable(firstChocolateGame, view, image, resources, str));
    }
}
