/*
 * Supplies a two-page pager with icon tabs for a PagerSlidingTabStrip: position 0 is an email page
 * and position 1 is an SMS page.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.EmailFragment;
import wellelix.fiftyone.luck.fragment.SMSFragment;

public class EmailandSMSSlidingAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
    private Context mContext;
    private String mType;
    private int[] tabIcons = {
            R.drawable.ic_emailblkbg,
            R.drawable.ic_smsblkbg
    };

    public EmailandSMSSlidingAdapter(FragmentManager fm, Context context, String type) {
        super(fm);
        mContext = context;
        mType = type;
    }

    @Override
    public int getCount() {
        // The page count comes from the icon array, so each icon adds a page; getItem returns the
        // email page for any position beyond its two cases.
        return tabIcons.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return EmailFragment.newInstance(0);
            case 1:
                return SMSFragment.newInstance(1);

        }
        return EmailFragment.newInstance(0);
    }

    @Override
    public int getPageIconResId(int position) {
        // The position indexes the icon array directly, so a position outside 0 to 1 throws
        // ArrayIndexOutOfBoundsException.
        return tabIcons[position];
    }
}
