package app.launcher.ui.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinia.cr.R;

/**
 * Touch feedback for a button whose image shows its state (an empty or a banned character slot):
 * unlike UiUtils.setImageWithTouch it keeps the image and dims the button while it is pressed. On
 * release it runs the click stored under the R.string.select_spawn_tag_key tag, as
 * setImageWithTouch does, so replacing that listener keeps the button's click.
 */
public class ButtonTouchListener implements View.OnTouchListener {
    public final AppCompatImageView button;

    public ButtonTouchListener(AppCompatImageView button) {
        this.button = button;
    }

    /**
     * Consumes every event, as setImageWithTouch does.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.setAlpha(0.7f);
                break;
            case MotionEvent.ACTION_UP:
                if (v.getTag(R.string.select_spawn_tag_key) != null)
                    ((View.OnClickListener) v.getTag(R.string.select_spawn_tag_key)).onClick(button);
                // ACTION_UP falls through, so the button is undimmed after the click.
            case MotionEvent.ACTION_CANCEL:
                button.setAlpha(1f);
        }
        return true;
    }
}
