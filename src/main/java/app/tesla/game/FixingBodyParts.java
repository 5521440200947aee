/*
 * Sets up a screen of attachment points for bumper, hood, glass and flashlight parts. Touches on
 * these points go to FingerDragListener, and lines are drawn by a FingerLineView. init gathers the
 * point views by generated resource names and binds the first point of each group with a group
 * number from 1 to 4. resetLines hides a group's points and zeroes its line endpoints.
 * showAttachments does that and then shows a second group. Both use fingerLine, so init must run
 * first.
 */
package app.tesla.game;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import app.grand.ui.ScreenController;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.tesla.FingerLineView;
import com.telvinia.cr.jobs.tesla.GrandTesla;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

public class FixingBodyParts implements ScreenController {
    /**
     * Index 0..3 matches the resource suffix; hood and glass lists have the same layout, and
     * flashlightPoints has two entries.
     */
    public final List<AppCompatImageView> bumperPoints = new ArrayList();
    public Animation btnClick = null;
    public FingerLineView fingerLine = null;
    public final List<AppCompatImageView> flashlightPoints = new ArrayList();
    public final List<AppCompatImageView> glassPoints = new ArrayList();
    public final List<AppCompatImageView> hoodPoints = new ArrayList();
    public View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.grand_tesla_fixing_body_parts;
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    /**
     * Animates the view with the given id from its current values to alpha 1 and scale 1 over 500
     * ms.
     */
    public final void fadeInView(int i) {
        this.rootView.findViewById(i).animate().setDuration(500).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).start();
    }

    /**
     * Hides and clears list first, then shows each view of list2; runOnUiThread runs or queues
     * them in call order, so hides come before shows.
     */
    public final void showAttachments(List<AppCompatImageView> list, List<AppCompatImageView> list2) {
        GrandTesla grandTesla = GrandTesla.instance;
        resetLines(list);
        for (int i = 0; i < list2.size(); i++) {
            grandTesla.activity.runOnUiThread(new ShowImageRunnable(list2, i));
        }
    }

    public final void resetLines(List<AppCompatImageView> list) {
        for (int i = 0; i < list.size(); i++) {
            GrandTesla.instance.activity.runOnUiThread(new HideImageRunnable(list, i));
            // fingerLine arrays share the list's index, so they need at least list.size() slots.
            // These resets run on the calling thread while the hide is handed to the UI thread.
            this.fingerLine.startPoints[i] = new Point(0, 0);
            this.fingerLine.endPoints[i] = new Point(0, 0);
            this.fingerLine.invalidate();
        }
    }

    @Override
    public void init(View view) {
        this.rootView = view;
        NvEventQueueActivity activity = GrandTesla.instance.activity;
        Resources resources = activity.getResources();
        String packageName = activity.getPackageName();
        // Ids are looked up by built names such as hood_attachment_point_2; getIdentifier returns
        // 0 when no id has that name.
        for (int i = 0; i < 4; i++) {
            this.bumperPoints.add((AppCompatImageView) view.findViewById(resources.getIdentifier("bumper_attachment_point_" + i, "id", packageName)));
            this.hoodPoints.add((AppCompatImageView) view.findViewById(resources.getIdentifier("hood_attachment_point_" + i, "id", packageName)));
            this.glassPoints.add((AppCompatImageView) view.findViewById(resources.getIdentifier("glass_attachment_point_" + i, "id", packageName)));
        }
        for (int i = 0; i < 2; i++) {
            this.flashlightPoints.add((AppCompatImageView) view.findViewById(resources.getIdentifier("flashlight_attachment_point_" + i, "id", packageName)));
        }
        this.fingerLine = view.findViewById(R.id.finger_line);
        this.btnClick = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
        // Only the first point of each group gets a touch listener here; the last argument is the
        // group number: 1 bumper, 2 hood, 3 glass, 4 flashlight.
        bindTouch(this.bumperPoints, 0, 1);
        bindTouch(this.hoodPoints, 0, 2);
        bindTouch(this.glassPoints, 0, 3);
        bindTouch(this.flashlightPoints, 0, 4);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void bindTouch(List list, int i, int i2) {
        // The next index is i+1 capped at 3. For example, bindTouch(list, 0, 1) passes 1, while
        // bindTouch(list, 3, 1) passes 3.
        int i3 = i + 1;
        if (i3 >= 4) {
            i3 = 3;
        }
        ((AppCompatImageView) list.get(i)).setOnTouchListener(new FingerDragListener(this, list, i3, i, i2));
    }

    @Override
    public void onDestroy() {
    }
}
