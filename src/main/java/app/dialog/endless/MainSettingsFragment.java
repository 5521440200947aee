package app.dialog.endless;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings window's first page: the bars that place HUD elements 10..14. Moving a bar sends
 * every element's position and scale to the engine through HudSeekBarListener.
 */
public class MainSettingsFragment extends Fragment implements ActionCallback
{
	public NvEventQueueActivity activity = null;
	public boolean initialized = false;
	public View rootView = null;
	protected int layoutId = R.layout.dialog_settings_main;
	// Each bar's progress as the page first showed it
	private final Map<SeekBar, Integer> startProgress = new HashMap<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		activity = (NvEventQueueActivity) getActivity();
		rootView = inflater.inflate(layoutId, container, false);
		HudSeekBarListener listener = new HudSeekBarListener(this);
		// The page's bars are found by the names HudSeekBarListener reads them by
		for (String name : new String[]{"hud_element_pos_x_", "hud_element_pos_y_", "hud_element_scale_x_", "hud_element_scale_y_"})
		{
			for (int i = 10; i < 15; i++)
			{
				SeekBar bar = rootView.findViewById(activity.getResources().getIdentifier(name + i, "id", activity.getPackageName()));
				if (bar == null) continue;
				bar.setOnSeekBarChangeListener(listener);
				startProgress.put(bar, bar.getProgress());
			}
		}
		initialized = true;
		return rootView;
	}

	/**
	 * Called after the engine put the page's elements back to their defaults: the bars go back to
	 * where they started, and nothing is sent meanwhile.
	 */
	@Override
	public void onAction()
	{
		initialized = false;
		for (Map.Entry<SeekBar, Integer> entry : startProgress.entrySet())
		{
			entry.getKey().setProgress(entry.getValue());
		}
		initialized = true;
	}
}
