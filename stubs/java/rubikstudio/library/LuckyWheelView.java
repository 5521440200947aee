/* Stand-in for LuckyWheel's LuckyWheelView (rubikstudio.library, a JitPack AAR): a wheel of coloured,
 * labelled sectors under a pointer at the top. j is the pie; j.b(index, direction, startSlow) spins
 * it so sector index stops under the pointer, then the listener hears onLuckyWheelReachTheTarget. */
package rubikstudio.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import wheel.data.model.WheelItem;

public class LuckyWheelView extends FrameLayout {

    public interface a {

        void onLuckyWheelReachTheTarget();
    }

    public final PielView j;
    private a listener;
    private boolean touchEnabled = true;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        j = new PielView(context, this);
        addView(j, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView pointer = new TextView(context);
        pointer.setText("\u25BC");
        pointer.setTextColor(0xFFFFFFFF);
        addView(pointer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setData(List<WheelItem> data) {
        j.setData(data);
    }

    public void setRound(int round) {
        j.round = round;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setLuckyRoundItemSelectedListener(a listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !touchEnabled || super.onInterceptTouchEvent(ev);
    }

    void reachTarget() {
        if (listener != null) listener.onLuckyWheelReachTheTarget();
    }
}
