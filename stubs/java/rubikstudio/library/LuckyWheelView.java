/* Stand-in for LuckyWheel's LuckyWheelView (rubikstudio.library, a JitPack AAR): a wheel of coloured,
 * labelled sectors under a pointer at the top. pielView is the pie; pielView.rotateTo(index, direction,
 * startSlow) spins it so sector index stops under the pointer, then the listener hears
 * onLuckyWheelReachTheTarget. */
package rubikstudio.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends FrameLayout {

    public interface LuckyRoundItemSelectedListener {

        void onLuckyWheelReachTheTarget();
    }

    public final PielView pielView;
    private LuckyRoundItemSelectedListener listener;
    private boolean touchEnabled = true;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pielView = new PielView(context, this);
        addView(pielView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView pointer = new TextView(context);
        pointer.setText("\u25BC");
        pointer.setTextColor(0xFFFFFFFF);
        addView(pointer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setData(List<LuckyItem> data) {
        pielView.setData(data);
    }

    public void setRound(int round) {
        pielView.round = round;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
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
