package com.telvinia.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The donation amount field. It tells its selectionWatchers whenever the cursor or the selection
 * moves, so the donate screen can keep them out of the currency suffix.
 */
public class DonateEditText extends EditText {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int start, int end);
    }

    public List<OnSelectionChangedListener> selectionWatchers = new ArrayList<>();

    public DonateEditText(Context context) {
        super(context);
    }

    public DonateEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DonateEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The EditText constructor already moves the selection, before the list is created.
        if (selectionWatchers == null) {
            return;
        }
        for (OnSelectionChangedListener watcher : new ArrayList<>(selectionWatchers)) {
            watcher.onSelectionChanged(selStart, selEnd);
        }
    }
}
