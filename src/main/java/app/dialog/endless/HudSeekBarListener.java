/*
 * Forwards HUD slider values to the native side. Once the fragment is initialized, any bar change
 * re-sends the position and scale of every HUD element in the range, not only the bar that moved.
 * Releasing a bar triggers a save through the activity.
 */
package app.dialog.endless;

import android.widget.SeekBar;

public class HudSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	public final MainSettingsFragment fragment;
	public HudSeekBarListener(MainSettingsFragment _fragment)
	{
		fragment = _fragment;
	}
	@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Events fired before the fragment sets initialized are dropped, so nothing reaches the
		// native side until then.
		if(!fragment.initialized)return;
		// HUD elements 10..14: seek bars are looked up by resource name; a missing bar is sent as -1
		for (int i = 10; i < 15; i++)
		{
			int idX = fragment.activity.getResources().getIdentifier("hud_element_pos_x_" + i, "id", fragment.activity.getPackageName());
			int idY = fragment.activity.getResources().getIdentifier("hud_element_pos_y_" + i, "id", fragment.activity.getPackageName());
			SeekBar barX = fragment.rootView.findViewById(idX);
			SeekBar barY = fragment.rootView.findViewById(idY);
			int x = barX != null ? barX.getProgress() : -1;
			int y = barY != null ? barY.getProgress() : -1;
			fragment.activity.setNativeHudElementPosition(i, x, y);
		}
		// Scales use the same lookup and the same -1 rule, and are sent after all positions.
		for (int i = 10; i < 15; i++)
		{
			int idX = fragment.activity.getResources().getIdentifier("hud_element_scale_x_" + i, "id", fragment.activity.getPackageName());
			int idY = fragment.activity.getResources().getIdentifier("hud_element_scale_y_" + i, "id", fragment.activity.getPackageName());
			SeekBar barX = fragment.rootView.findViewById(idX);
			SeekBar barY = fragment.rootView.findViewById(idY);
			int x = barX != null ? barX.getProgress() : -1;
			int y = barY != null ? barY.getProgress() : -1;
			fragment.activity.setNativeHudElementScale(i, x, y);
		}
	}
	@Override public void onStartTrackingTouch(SeekBar seekBar){}
	@Override public void onStopTrackingTouch(SeekBar seekBar)
	{
		// The save runs only when the touch ends, so a drag sends many live updates but one save.
		fragment.activity.onSettingsWindowSave();
	}
}
