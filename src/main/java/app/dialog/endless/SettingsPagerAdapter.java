package app.dialog.endless;

import h.m.d.e0;
import h.m.d.m_2;
import h.m.d.z;

import java.util.ArrayList;
import java.util.List;

public class SettingsPagerAdapter extends e0
{
	public List<m_2> fragments = new ArrayList<>();
	public List<String> titles = new ArrayList<>();
    public SettingsPagerAdapter(z fm, int behavior){super(fm, behavior);}
    /**
     * Page count comes from fragments while titles are indexed by position, so a fragment without
     * a title fails in d().
     */
    @Override public int c(){return fragments.size();}
	@Override public CharSequence d(int position) {return titles.get(position);}
}
