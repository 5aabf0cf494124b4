/*
 * Supplies the main screen's ViewPager with ContentFragment pages, one per title. The titles are
 * read from string resources once, at construction. The page count is the title array's length, so
 * a new tab needs a new title here.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import labs.apps.music.justin.bieber.R;

/**
 * The main screen's three pages: top songs, all videos and albums.
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public ContentPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        titles = new String[]{context.getString(R.string.tab_top),
                context.getString(R.string.tab_videos), context.getString(R.string.tab_albums)};
    }

    @Override
    public Fragment getItem(int position) {
        // The pager position is passed straight through as ContentFragment's page number.
        return ContentFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
