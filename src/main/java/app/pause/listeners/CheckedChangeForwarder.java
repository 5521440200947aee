/*
 * Adapts a compound button's checked-change event to a BoolCallback and passes on only the new
 * state; GameSettingsUi.addSwitchSetting attaches one to each settings switch.
 */
package app.pause.listeners;

import android.widget.CompoundButton;

import app.pause.listeners.GameSettingsUi.BoolCallback;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final BoolCallback listener;

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.listener.onChanged(isChecked);
    }

    public CheckedChangeForwarder(BoolCallback boolCallback) {
        this.listener = boolCallback;
    }
}
