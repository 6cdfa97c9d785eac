/*
 * Supplies the pages of a tabbed ViewPager and one icon per tab for PagerSlidingTabStrip. The page
 * count is the length of the icon array, and getItem maps each position to a new fragment.
 * Positions 0 and 4 both build the deals-and-offers fragment, with arguments 0 and 1. Icon order
 * must match the order of the getItem cases.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.BookedVisitHistoryFragment;
import wellelix.fiftyone.luck.fragment.TabMyDealsOffersFragment;
import wellelix.fiftyone.luck.fragment.TabMyEventsFragment;
import wellelix.fiftyone.luck.fragment.TabMyFavouriteShopsFragment;

public class TabSlidingAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    /**
     * Five icons, so five tabs. Each index here is the tab whose fragment getItem returns for that
     * same position.
     */
    private int[] tabIcons = {
            R.drawable.ic_offerblk,
            R.drawable.ic_shopblk,
            R.drawable.ic_eventblk,
            R.drawable.ic_bookavisitblk,
            R.drawable.ic_grabofferblk,
    };
    private String mType;
    private Context mContext;
    public TabSlidingAdapter(FragmentManager fm, Context context,String type) {
        super(fm);
        mContext = context;
        mType=type;
    }

    @Override
    public int getCount() {
        return tabIcons!=null?tabIcons.length:0;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
        // each case creates a fresh instance.
        switch (position) {
            case 0:
                return TabMyDealsOffersFragment.newInstance(0);

            case 1:
                return new TabMyFavouriteShopsFragment();

            case 2:
                return new TabMyEventsFragment();

            case 3:
                return new BookedVisitHistoryFragment();

            case 4:
                return TabMyDealsOffersFragment.newInstance(1);

            // Any position without its own case falls back to the deals fragment with argument 0.
            default:
                return TabMyDealsOffersFragment.newInstance(0);
        }
    }

    @Override
    public int getPageIconResId(int position) {
        // There is no bounds check, so a position outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        return tabIcons[position];
    }
}
