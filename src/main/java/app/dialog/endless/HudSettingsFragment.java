package app.dialog.endless;

import android.view.ViewGroup;

import com.telvinia.cr.R;

/**
 * The settings window's "HUD" page: the bars that scale HUD elements 10..14. rootLayout is the
 * window's own layout.
 */
public class HudSettingsFragment extends MainSettingsFragment
{
	public ViewGroup rootLayout = null;

	public HudSettingsFragment()
	{
		layoutId = R.layout.dialog_settings_hud;
	}
}
