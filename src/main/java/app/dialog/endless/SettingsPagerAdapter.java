package app.dialog.endless;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingsPagerAdapter extends FragmentPagerAdapter
{
	public List<Fragment> fragments = new ArrayList<>();
	public List<String> titles = new ArrayList<>();
    public SettingsPagerAdapter(FragmentManager fm, int behavior){super(fm, behavior);}
    /**
     * Page count comes from fragments while titles are indexed by position, so a fragment without
     * a title fails in getPageTitle().
     */
    @Override public int getCount(){return fragments.size();}
    @Override public Fragment getItem(int position) {return fragments.get(position);}
	@Override public CharSequence getPageTitle(int position) {return titles.get(position);}
}
