package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilebex.bean.res.ShoppingMallbean.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wellelix.fiftyone.luck.activity.AssistActivity;
import wellelix.fiftyone.luck.activity.AssistTypeActivity;
import wellelix.fiftyone.luck.activity.AssistTypeSecurityActivity;
import wellelix.fiftyone.luck.activity.MallSearchListActivity;

/** A mall's assistance types and their contacts, the security ones in three lists. */
@RunWith(RobolectricTestRunner.class)
public class AssistanceTest {
    @Rule
    public final AppRun app = new AppRun();

    private static ListView list(Activity screen, int id, int count) {
        ListView list = screen.findViewById(id);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Taps the type at position and starts the screen it opens. */
    private <T extends Activity> T open(AssistActivity assist, int position, Class<T> screen) throws Exception {
        MoreMallsTest.row(list(assist, R.id.listAssist, 7), position).findViewById(R.id.Layout).performClick();
        T opened = app.next(assist, screen);
        HomeTest.drain(opened);
        return opened;
    }

    /** The number the row's call button hands to the dialer. */
    private static String dial(Activity screen, View row) {
        row.findViewById(R.id.img_call).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void theMallsAssistanceTypesLeadToTheirContactsToCall() throws Exception {
        MallSearchListActivity malls = MoreMallsTest.moreMalls(app);
        MoreMallsTest.row(MoreMallsTest.rows(malls, 2), 0).findViewById(R.id.txt_assist).performClick();
        AssistActivity assist = app.next(malls, AssistActivity.class);
        ListView types = list(assist, R.id.listAssist, 7);
        assertEquals("Security", ((Result) types.getAdapter().getItem(5)).getAssistType());

        AssistTypeActivity desk = open(assist, 0, AssistTypeActivity.class);
        ListView contacts = list(desk, R.id.listAssisttype, 2);
        View first = MoreMallsTest.row(contacts, 0);
        assertEquals("Contact Name : Meera Shah", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, desk.findViewById(R.id.txt_headertext).getVisibility());
        assertEquals("tel:9800003001", dial(desk, first));

        AssistTypeActivity transport = open(assist, 2, AssistTypeActivity.class);
        View bus = MoreMallsTest.row(list(transport, R.id.listAssisttype, 2), 1);
        assertEquals("Bus stop: Colaba depot", ((TextView) bus.findViewById(R.id.name)).getText().toString());

        AssistTypeSecurityActivity security = open(assist, 5, AssistTypeSecurityActivity.class);
        list(security, R.id.listcontactMallperson, 2);
        list(security, R.id.listmallAuthority, 1);
        View police = MoreMallsTest.row(list(security, R.id.listPolicesattion, 1), 0);
        assertEquals("Contact Name.: Colaba Police Station", ((TextView) police.findViewById(R.id.name)).getText().toString());
        assertEquals("tel:02222001100", dial(security, police));

        AssistTypeActivity lost = open(assist, 1, AssistTypeActivity.class);
        AppRun.until(() -> lost.findViewById(R.id.re_offer_default).getVisibility() == View.VISIBLE);
        assertEquals("No lost and found contacts at Harbour Mall yet", ShadowToast.getTextOfLatestToast());
    }
}
