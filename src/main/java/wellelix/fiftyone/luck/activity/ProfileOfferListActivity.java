/*
 * Opens one of a fixed set of fragments, chosen by the "title" string extra of the launching
 * intent, inside a single full-screen container. onCreate compares that extra, ignoring letter
 * case, against a chain of string resources, and the first match wins. The matching branch passes
 * the same resource string to the two inherited tracking calls, builds its fragment (some from
 * further intent extras), and hands it to replaceFragment on R.id.container_main. The BaseActivity
 * setup hooks and the other lifecycle overrides add nothing, so all of the work happens once, in
 * onCreate.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prilebex.utils.Constants;

import java.io.Serializable;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.BookParkingDetailsFragment;
import wellelix.fiftyone.luck.fragment.BookedVisitHistoryFragment;
import wellelix.fiftyone.luck.fragment.CategoryListFragment;
import wellelix.fiftyone.luck.fragment.FragmentMallEvents;
import wellelix.fiftyone.luck.fragment.FreedomGamesFragment;
import wellelix.fiftyone.luck.fragment.MyMovieVoucherFragment;
import wellelix.fiftyone.luck.fragment.MyRewardPointsFragment;
import wellelix.fiftyone.luck.fragment.NearbyBrandsFragment;
import wellelix.fiftyone.luck.fragment.OffersFragment;
import wellelix.fiftyone.luck.fragment.ShopOffersFragment;
import wellelix.fiftyone.luck.fragment.ShopbyBrandsidListFragment;
import wellelix.fiftyone.luck.fragment.ShopbyCategoryListFragment;
import wellelix.fiftyone.luck.fragment.SlidingFilterFragment;
import wellelix.fiftyone.luck.fragment.TabFragment;
import wellelix.fiftyone.luck.fragment.TabNearbyOffersFragment;
import wellelix.fiftyone.luck.fragment.TabNearbyShoppersFragment;
import wellelix.fiftyone.luck.utils.CommonUtility;

/**
 * Screen host with no views of its own beyond the container. It is marked Serializable, so the
 * fields below are part of any serialized form.
 */
public class ProfileOfferListActivity extends BaseActivity implements Serializable {
    /**
     * Holds this activity itself and is used wherever a context or resources are needed; set first
     * thing in onCreate.
     */
    private ProfileOfferListActivity mContext;

    /**
     * The fragment chosen in onCreate. It stays null when no title matches.
     */
    private Fragment fragment;

    /**
     * Left empty, as are setUpHeaderView and setupData below. Views are set up directly in
     * onCreate instead of through these BaseActivity hooks.
     */
    @Override
    protected void initUI() {

    }

    @Override
    protected void setUpHeaderView() {

    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // Called on the activity before setContentView, so it applies to the window before the
        // layout is inflated.
        CommonUtility.noTitleBar(mContext);

        // The layout must supply the R.id.container_main view, because every branch below replaces
        // into it.
        setContentView(R.layout.activity_profileofferlist);

        Intent receivedIntent = getIntent();

        // With no intent, nothing is tracked and the container stays empty.
        if (receivedIntent != null) {

            // This condition is used to check the specific fragment in ProfileOfferListActivity.
            if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.nearby))) {
                // Nearby branch. Every branch tests getStringExtra(title) against one resource
                // with equalsIgnoreCase, so a title that differs from the resource only in letter
                // case still selects that branch. A title that matches no resource leaves the
                // screen blank and fragment null.
                trackScreen(mContext.getResources().getString(R.string.nearby));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.nearby));
                fragment = new TabNearbyOffersFragment();
                replaceFragment(R.id.container_main, fragment, false);

            }else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.nearbyretailer))) {
                // Tracking always runs before the fragment is built, so the screen is logged even
                // if fragment construction fails.
                trackScreen(mContext.getResources().getString(R.string.nearbyretailer));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.nearbyretailer));
                fragment = new TabNearbyShoppersFragment();
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.freedomGame))) {
                trackScreen(mContext.getResources().getString(R.string.freedomGame));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.freedomGame));
                fragment = new FreedomGamesFragment();
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.redeem_fd_cash))) {
                trackScreen(mContext.getResources().getString(R.string.redeem_fd_cash));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.redeem_fd_cash));
                fragment = new MyRewardPointsFragment();
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.events))) {
                trackScreen(mContext.getResources().getString(R.string.events));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.events));
                fragment = new FragmentMallEvents();
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.nearbybrands))) {
                trackScreen(mContext.getResources().getString(R.string.nearbybrands));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.nearbybrands));
                fragment = new NearbyBrandsFragment();
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.nearbystoreyou))) {
                trackScreen(mContext.getResources().getString(R.string.nearbystoreyou));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.nearbystoreyou));
                fragment = new CategoryListFragment();
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.brandstore))) {
                trackScreen(mContext.getResources().getString(R.string.brandstore));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.brandstore));
                // Brand store branch. Five extras are passed in fixed order: Id, Name, Url, Likes,
                // Total. An extra the caller did not put arrives as null, because getStringExtra
                // returns null for absent keys.
                fragment = ShopbyBrandsidListFragment.newInstance(receivedIntent.getStringExtra("Id"),
                        receivedIntent.getStringExtra("Name"),
                        receivedIntent.getStringExtra("Url"),
                        receivedIntent.getStringExtra("Likes"),
                        receivedIntent.getStringExtra("Total"));
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.categorystore))) {
                trackScreen(mContext.getResources().getString(R.string.categorystore));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.categorystore));
                // Category store branch. It takes the same five extras as the brand branch plus
                // IconUrl as a sixth argument, so the caller must use these exact key names.
                fragment = ShopbyCategoryListFragment.newInstance(receivedIntent.getStringExtra("Id"),
                        receivedIntent.getStringExtra("Name"),
                        receivedIntent.getStringExtra("Url"),
                        receivedIntent.getStringExtra("Likes"),
                        receivedIntent.getStringExtra("Total"),
                        receivedIntent.getStringExtra("IconUrl"));
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.filter))) {
                trackScreen(mContext.getResources().getString(R.string.filter));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.filter));
                // Filter branch. The fragment gets no arguments from the intent.
                fragment = new SlidingFilterFragment();
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.offersbyshop))) {
                trackScreen(mContext.getResources().getString(R.string.offersbyshop));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.offersbyshop));
                // Offers-by-shop branch. It reads only the "ShopID" extra.
                fragment = ShopOffersFragment.newInstance(receivedIntent.getStringExtra("ShopID"));
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.nearbytrendingstore))) {
                trackScreen(mContext.getResources().getString(R.string.nearbytrendingstore));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.nearbytrendingstore));
                // Reuses the category list fragment through its two-argument factory. It passes
                // the "Id" extra and the localized nearbytrendingstore string itself, where the
                // category branch passes six extras.
                fragment = ShopbyCategoryListFragment.newInstance(receivedIntent.getStringExtra("Id"), mContext.getString(R.string.nearbytrendingstore));
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.booked_visit))) {
                trackScreen(mContext.getResources().getString(R.string.booked_visit));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.booked_visit));
                fragment = new BookedVisitHistoryFragment();
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.my_voucher))) {
                trackScreen(mContext.getResources().getString(R.string.my_voucher));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.my_voucher));
                fragment = new MyMovieVoucherFragment();
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.parking_details))) {
                trackScreen(mContext.getResources().getString(R.string.parking_details));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.parking_details));
                fragment = new BookParkingDetailsFragment();
                BookParkingDetailsFragment.newInstance(Constants.BOOKING_ID);
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.offers))) {
                trackScreen(mContext.getResources().getString(R.string.offers));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.offers));
                // Offers branch. It reads the market hub id from the "MHID" extra rather than from
                // stored preferences.
                fragment = OffersFragment.newInstance(receivedIntent.getStringExtra("MHID"));
                replaceFragment(R.id.container_main, fragment, false);

            } else if (receivedIntent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.my_feed))) {
                trackScreen(mContext.getResources().getString(R.string.my_feed));
                CleverTapEventTrackScreen(mContext,mContext.getResources().getString(R.string.my_feed));
                // The old mall home's "my feed": the nearby offers and my deals tabs.
                fragment = new TabFragment();
                replaceFragment(R.id.container_main, fragment, false);

            }
        }

    }

    /**
     * This override and onStart and onStop below only call super and add no behaviour.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
