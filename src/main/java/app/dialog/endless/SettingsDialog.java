/*
 * Builds a non-cancelable settings dialog with a transparent, undimmed window. It holds two tabbed
 * pages, a main page and a HUD page, in a ViewPager backed by SettingsPagerAdapter. The close
 * button saves through the host activity and then dismisses. The reset button asks the activity
 * for defaults for the current tab, refreshes that page and saves.
 */
package app.dialog.endless;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import androidx.fragment.app.DialogFragment;

public class SettingsDialog extends DialogFragment
{
	/**
	 * Set in onCreateView by casting getActivity(), so the dialog must be hosted by an
	 * NvEventQueueActivity or the cast throws.
	 */
	public NvEventQueueActivity settingsActivity = null;
    public TabLayout tabLayout; public ViewPager viewPager;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.dialog_settings, null, false);
        tabLayout			= root.findViewById(R.id.tabLayout);
		viewPager			= root.findViewById(R.id.masterViewPager);
		// The child fragment manager is used because the pages live inside this dialog fragment.
		final SettingsPagerAdapter adapter = new SettingsPagerAdapter(getChildFragmentManager(), 0);
		//Fragment 1
			MainSettingsFragment f1 = new MainSettingsFragment();
			// Each title is added together with its fragment, so index i of both lists refers to
			// the same tab.
			adapter.titles.add("Основное");
			adapter.fragments.add(f1);
		//Fragment 2
			HudSettingsFragment f2 = new HudSettingsFragment();
			// The HUD page gets a layout found in this dialog's own root view.
			f2.rootLayout = (ViewGroup) root.findViewById(R.id.ll_settings_root);
			adapter.titles.add("HUD");
			adapter.fragments.add(f2);
		//Configure viewPager and tabs
			viewPager.setAdapter(adapter);
			// setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
			// after the adapter is attached.
			tabLayout.setupWithViewPager(viewPager);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setDimAmount(0f);
		settingsActivity = (NvEventQueueActivity) getActivity();
		AppCompatButton bCancel = root.findViewById(R.id.dialog_settings_button_close);
		bCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				settingsActivity.onSettingsWindowSave();
				dismiss();
			}
		});
    	AppCompatButton bDefault = root.findViewById(R.id.dialog_settings_button_reset);
		bDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The native defaults call takes a 1-based page number (tab 0 sends 1). Every page
				// must implement ActionCallback for the cast below, and the page refreshes before
				// the save.
				settingsActivity.onSettingsWindowDefaults(tabLayout.getSelectedTabPosition()+1);
				((ActionCallback) adapter.fragments.get(tabLayout.getSelectedTabPosition())).onAction();
				settingsActivity.onSettingsWindowSave();
			}
		});
        // Back presses and outside touches cannot close the dialog, which leaves the close button,
        // and its save, as the way out here.
        setCancelable(false);
		return root;
	}
}
