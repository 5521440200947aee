/*
 * Moves one finger's line in the body-part fixing stage. On press it anchors the line at the
 * touched view's center; on move it stretches the line's end after the finger. On release it snaps
 * the end to the center of the target view at index if the finger lands near it, and otherwise
 * erases the line. The points live in the stage's shared fingerLine arrays at fingerIndex, and
 * fingerLine is invalidated after each handled event. A hit locks the dragged view and binds the
 * next finger, and at certain indices it reveals the next body part or moves on to the next stage.
 */
package app.tesla.game;

import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.tesla.FingerLineView;

import java.util.List;

import solver.SolverEnums;

public final class FingerDragListener implements View.OnTouchListener {
    public final FixingBodyParts stage;
    public final List views;
    public final int index;
    public final int fingerIndex;
    public final int mode;

    public FingerDragListener(FixingBodyParts stage, List views, int index, int fingerIndex, int mode) {
        this.stage = stage;
        this.views = views;
        this.index = index;
        this.fingerIndex = fingerIndex;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final FixingBodyParts stage = this.stage;
        List views = this.views;
        int index = this.index;
        int fingerIndex = this.fingerIndex;
        int mode = this.mode;
        Point viewPoint = new Point(((AppCompatImageView) views.get(index)).getWidth(), ((AppCompatImageView) views.get(index)).getHeight());
        Point startPoint = new Point((int) ((AppCompatImageView) views.get(index)).getX(), (int) ((AppCompatImageView) views.get(index)).getY());
        // endPoint is the target's center, its top-left position plus half its size; e.g. a 100x60
        // view at (200, 300) gives (250, 330).
        Point endPoint = new Point(startPoint.x + viewPoint.x / 2, startPoint.y + viewPoint.y / 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stage.fingerLine.startPoints[fingerIndex].x = (int) v.getX() + v.getWidth() / 2;
                stage.fingerLine.startPoints[fingerIndex].y = (int) v.getY() + v.getHeight() / 2;
                // The end point is the start point offset by the touch coordinates, which are
                // relative to v.
                stage.fingerLine.endPoints[fingerIndex].x = stage.fingerLine.startPoints[fingerIndex].x + (int) event.getX();
                stage.fingerLine.endPoints[fingerIndex].y = stage.fingerLine.startPoints[fingerIndex].y + (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                stage.fingerLine.endPoints[fingerIndex].x = stage.fingerLine.startPoints[fingerIndex].x + (int) event.getX();
                // While moving, the vertical end is also raised by half the stroke width.
                stage.fingerLine.endPoints[fingerIndex].y = stage.fingerLine.startPoints[fingerIndex].y + (int) event.getY() - (int) stage.fingerLine.strokeWidth / 2;
                break;
            case MotionEvent.ACTION_UP:
                // The hit area around the target's center uses its width on both axes
                int leftStartX = endPoint.x - viewPoint.x;
                int leftEndX = endPoint.x + viewPoint.x;
                int topStartY = endPoint.y - viewPoint.x;
                int topEndY = endPoint.y + viewPoint.x;
                // E.g. a target 100 wide centered at (250, 330) accepts a release from 150 to 350
                // on x and from 230 to 430 on y.
                boolean isFingerOnLine = ((stage.fingerLine.startPoints[fingerIndex].x + (int) event.getX()) >= leftStartX &&
                        (stage.fingerLine.startPoints[fingerIndex].x + (int) event.getX()) <= leftEndX &&
                        (stage.fingerLine.startPoints[fingerIndex].y + (int) event.getY()) >= topStartY &&
                        (stage.fingerLine.startPoints[fingerIndex].y + (int) event.getY()) <= topEndY);
                if (isFingerOnLine) {
                    stage.fingerLine.endPoints[fingerIndex].x = endPoint.x;
                    stage.fingerLine.endPoints[fingerIndex].y = endPoint.y;
                    // The dragged view gets the no-op listener, so a finished line cannot be
                    // dragged again.
                    v.setOnTouchListener(NoOpTouchListener.INSTANCE);

                    // Bind the next finger's line
                    if (mode != 4 && fingerIndex < 3)
                        stage.bindTouch(views, fingerIndex + 1, mode);

                    // Reaching the target at index 3 uses the value SolverEnums.zeroBasedIndex
                    // returns for mode. Case 0 shows hood points and fades in the front bumper,
                    // case 1 shows glass points and the hood, and case 2 shows flashlight points
                    // and the glass; other values do nothing.
                    if (index == 3) {
                        switch (SolverEnums.zeroBasedIndex(mode)) {
                            case 0:
                                stage.showAttachments(views, stage.hoodPoints);
                                stage.fadeInView(R.id.front_bumper);
                                break;
                            case 1:
                                stage.showAttachments(views, stage.glassPoints);
                                stage.fadeInView(R.id.front_hood);
                                break;
                            case 2:
                                stage.showAttachments(views, stage.flashlightPoints);
                                stage.fadeInView(R.id.front_glass);
                                break;
                        }
                    } else if (index == 1 && mode == 4) {
                        stage.resetLines(views);
                        stage.fadeInView(R.id.front_left_flashlight);
                        stage.fadeInView(R.id.front_right_flashlight);
                        new Handler().postDelayed(new NextStageRunnable(stage), 500);
                    }
                } else {
                    // A miss replaces both points with new origin points, which clears this
                    // finger's line.
                    stage.fingerLine.startPoints[fingerIndex] = new Point(0, 0);
                    stage.fingerLine.endPoints[fingerIndex] = new Point(0, 0);
                }
                break;
            default:
                // Other actions are consumed without a redraw, so only press, move and release
                // invalidate the line.
                return true;
        }

        stage.fingerLine.invalidate();
        return true;
    }
}
