/*
 * Provides a two-page pager titled "Credit Earned" and "Credit Utilized", where each page is a
 * FreedomCreditFragments built with its position as the index.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import wellelix.fiftyone.luck.fragment.FreedomCreditFragments;

public class FreedomCredtAdapter extends FragmentPagerAdapter {
    /**
     * Must match the length of tabTitles, because getPageTitle indexes that array; getItem falls
     * back to index 0 for any position other than 0 or 1.
     */
    final int PAGE_COUNT = 2;
    private String tabTitles[] = new String[]{"Credit Earned", "Credit Utilized"};
    private Context context;

    public FreedomCredtAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return FreedomCreditFragments.newInstance(0);
            case 1:
                return FreedomCreditFragments.newInstance(1);

        }
        return FreedomCreditFragments.newInstance(0);
    }


    @Override
    public CharSequence getPageTitle(int position) {

        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
