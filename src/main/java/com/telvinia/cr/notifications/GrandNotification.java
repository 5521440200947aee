/*
 * Shows notification views in the activity's notification container and removes them with a fade,
 * shrink and slide animation. Command methods inflate one of two layouts, wrap the view in a
 * NotificationItem and pass it to addNotification. addNotification sets a click listener, starts
 * an optional countdown on the item's progress bar and appends the item to the shared list.
 * hideNotification is the one removal path here: its end callback detaches the view, drops the
 * item and lowers notificationCount, so the list and the counter change together only after the
 * animation finishes. The constructor registers the object for commands and in the pending queue
 * before it looks up the container, which must exist in the current activity layout.
 */
package com.telvinia.cr.notifications;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.notifications.listeners.NotificationAnimationListener;
import app.notifications.listeners.NotificationButtonListener;
import app.notifications.listeners.NotificationDismissListener;
import app.notifications.listeners.NotificationItem;
import app.ui.anim.ProgressBarAnimation;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

import solver.SolverEnums;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

@CommandModule(namespace = "grandNotifications")
public class GrandNotification implements Dismissable {

    /**
     * Oldest first: addNotification appends and the hide callback removes, so index 0 is the item
     * evicted when the limit is hit.
     */
    public final List<NotificationItem> notifications = new ArrayList<>();
    public final LinearLayout container;
    /**
     * Counts items added and not yet finished hiding; an item that is animating out still counts
     * until its animation ends.
     */
    public int notificationCount = 0;

    public GrandNotification() {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
        container = NvUtil.getInstance().getActivity().findViewById(R.id.notification_container);
    }

    public final void addNotification(NotificationItem notice) {
        notice.view.setOnClickListener(new NotificationDismissListener(this, notice));
        // With exactly three counted, the oldest gets a zero-length hide before the new one is
        // added, and the count only drops when that hide ends.
        if (notificationCount == 3) hideNotification(notifications.get(0), true);

        ProgressBar progressBar = notice.progressBar;
        Animation progressAnimation;
        // A row of -1 means no countdown: the bar is hidden and no animation is attached, so
        // nothing in this method times the notice out.
        if (notice.row == -1) {
            progressAnimation = null;
            progressBar.setVisibility(View.GONE);
        } else {
            // The countdown runs from the bar's current progress down to 0.
            int maxValue = notice.progressBar.getProgress();
            progressAnimation = new ProgressBarAnimation(notice.progressBar, maxValue, 0f);
            // Milliseconds per progress unit times the starting progress. Example: row 5, max 100,
            // progress 100 gives 5000 / 100 * 100 = 5000 ms; the division is integer and runs
            // first, so any remainder per unit is dropped.
            long duration = TimeUnit.SECONDS.toMillis(notice.row) / notice.progressBar.getMax() * maxValue;
            progressAnimation.setDuration(duration);
            progressAnimation.setAnimationListener(new NotificationAnimationListener(this, notice));
        }
        // Passing null clears any animation left on the bar.
        progressBar.setAnimation(progressAnimation);

        notifications.add(notice);
        notificationCount++;
    }

    /**
     * Only the first item with a matching id is closed, using the 500 ms animation; if no item
     * matches, nothing happens.
     */
    public final void closeById(int id) {
        NotificationItem notice = null;
        for (NotificationItem i : notifications) {
            if (i.id == id) {
                notice = i;
                break;
            }
        }
        if (notice != null) hideNotification(notice, false);
    }

    /**
     * A hide value of true removes the item with a 0 ms animation, and false plays a 500 ms one;
     * both end in the same cleanup.
     */
    public final void hideNotification(NotificationItem notice, boolean hide) {
        notice.view.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Cleanup runs at the end of the animation rather than at the call, so the
                        // view stays in place while it animates out.
                        HudUtils.removeViewFromParent(notice.view);
                        notifications.remove(notice);
                        notificationCount--;
                    }
                })
                .alpha(0)
                .scaleX(0.9f).scaleY(0.9f)
                .translationX(HudUtils.getDimenPixelSize(R.dimen._minus60sdp))
                .setDuration(hide ? 0 : 500)
                .start();
    }

    @Override
    public void close() {
        // Each item gets a zero-length hide; its entry is removed later by the end callback, not
        // inside this loop.
        for (NotificationItem i : notifications)
            hideNotification(i, true);
    }

    /**
     * Command entry point under the grandNotifications namespace; it only delegates to closeById.
     */
    @CommandMethod
    public void close(int id) {
        closeById(id);
    }

    public void showNotification(int id, String text, int type) {
        View notice = HudUtils.inflateView(R.layout.notifications_normal);
        notice.setId(View.generateViewId());
        container.addView(notice, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) notice.findViewById(R.id.notification_text)).setText(GrandWorkUtils.htmlWithColorTags(text));
        AppCompatImageView icon = notice.findViewById(R.id.notification_icon);
        ProgressBar progressBar = notice.findViewById(R.id.notification_progress);

        // type 1 is plain, 2 is error, 3 is success
        switch (SolverEnums.zeroBasedIndex(type)) {
            // Index 0 hides the icon, and 1 and 2 set the error and success images; any other
            // index leaves the icon as the layout sets it.
            case 0:
                icon.setVisibility(View.GONE);
                break;
            case 1:
                icon.setImageResource(R.drawable.notification_error);
                break;
            case 2:
                icon.setImageResource(R.drawable.notification_success);
                break;
        }

        // The item gets -1 as its first argument, while showWithButton passes the id in that
        // position.
        addNotification(new NotificationItem(-1, id, notice, type, progressBar));
    }

    @CommandMethod
    public void showSimple(int id, String text) {
        showNotification(id, text, 1);
    }

    @CommandMethod
    public void showWithSuccessfullyIcon(int id, String text) {
        showNotification(id, text, 3);
    }

    @CommandMethod
    public void showWithErrorIcon(int id, String text) {
        showNotification(id, text, 2);
    }

    @CommandMethod
    public void showWithButton(int id, int time, String text, String btn) {
        // Any shown notification whose id equals id is closed first, with the 500 ms animation.
        closeById(id);
        View notice = HudUtils.inflateView(R.layout.notifications_button);
        notice.setId(View.generateViewId());
        container.addView(notice, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) notice.findViewById(R.id.notification_text)).setText(GrandWorkUtils.htmlWithColorTags(text));
        ProgressBar progressBar = notice.findViewById(R.id.notification_progress);
        TextView button = notice.findViewById(R.id.notification_button);
        button.setText(btn);
        // The button's listener gets this object and the id, not the item.
        button.setOnClickListener(new NotificationButtonListener(this, id));
        // The time value goes in as the second argument, and the type is fixed at 1.
        addNotification(new NotificationItem(id, time, notice, 1, progressBar));
    }
}
