package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prilebex.bean.res.Brands.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The nearby brands of the footer's brands button. */
@RunWith(RobolectricTestRunner.class)
public class NearbyBrandsTest {
    @Rule
    public final AppRun app = new AppRun();

    static Result brand(GridView grid, int position) {
        return (Result) grid.getAdapter().getItem(position);
    }

    @Test
    public void brandsAreLikedAndFilteredByInterestDistanceAndMall() throws Exception {
        String user = StandInServer.text(app.signIn("9811100016"), "ConsumerID");
        NearbyOffersTest.at(19.0178, 72.8478);
        Activity screen = NearbyOffersTest.open(app, R.string.nearbybrands);
        GridView grid = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getCount());
        assertEquals("3", brand(grid, 0).getShopsCount());

        TextView like = grid.getAdapter().getView(0, null, grid).findViewById(R.id.txt_like);
        assertEquals("7 Liked", like.getText().toString());
        like.performClick();
        AppRun.until(() -> "1".equals(brand(grid, 0).getIsLikes()));
        assertEquals("You like Urban Threads", ShadowToast.getTextOfLatestToast());
        assertEquals("8", brand(grid, 0).getLikes());
        assertEquals(user, StandInServer.text(app.server.find("brandlikes", "BrandID", "1"), "ConsumerID"));
        screen.findViewById(R.id.btn_filterbyinterested).performClick();
        AppRun.until(() -> grid.getCount() == 1);
        assertEquals("Urban Threads", brand(grid, 0).getName());
        assertEquals("8", brand(grid, 0).getLikes());
        assertEquals("1", brand(grid, 0).getIsLikes());

        screen.findViewById(R.id.btn_filterbyDistance).performClick();
        SeekBar distance = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);
        distance.setProgress(5);
        shadowOf(distance).getOnSeekBarChangeListener().onStopTrackingTouch(distance);
        AppRun.until(() -> grid.getCount() == 2);

        Spinner malls = screen.findViewById(R.id.spinner_mall);
        AppRun.until(() -> malls.getAdapter() != null);
        assertEquals(2, malls.getCount());
        EventsTest.draw(screen);
        screen.findViewById(R.id.btn_filterbymall).performClick();
        AppRun.pick(() -> malls.setSelection(1));
        EventsTest.draw(screen);
        AppRun.until(() -> grid.getCount() == 3);
    }

    @Test
    public void filteringByInterestBeforeLikingAnyBrandKeepsTheList() throws Exception {
        app.signIn("9811100116");
        NearbyOffersTest.at(19.0178, 72.8478);
        Activity screen = NearbyOffersTest.open(app, R.string.nearbybrands);
        GridView grid = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> grid.getAdapter() != null);
        screen.findViewById(R.id.btn_filterbyinterested).performClick();
        AppRun.until(() -> "No brands found near you".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, grid.getCount());
    }
}
