package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.FreedomCreditActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.UploadBillInfoActivity;
import wellelix.fiftyone.luck.fragment.FreedomCreditFragments;
import wellelix.fiftyone.luck.widget.BillCashBackTandCDialog;
import wellelix.fiftyone.luck.widget.BillUploadDialog;

/** A bill uploaded for cash-back and the credit ledger, from the home's drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashBackTest {
    @Rule
    public final AppRun app = new AppRun();

    private static UploadBillInfoActivity uploadScreen(AppRun app, NearbyHomeActivity home) throws Exception {
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 5, 5);
        return app.next(home, UploadBillInfoActivity.class);
    }

    @Test
    public void aBillOfAStoreOfACashBackMallIsUploadedWithItsPhotoAndItsCreditShowsInTheLedger() throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        UploadBillInfoActivity bill = uploadScreen(app, home);

        // The cash-back malls and their terms, then the help overlay, skipped for good.
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof BillUploadDialog);
        Dialog malls = ShadowDialog.getLatestDialog();
        assertEquals(StandInServer.text(app.server.table("cashback").get(0), "Message"), text(malls, R.id.txt_desc));
        assertEquals(2, ((ListView) malls.findViewById(R.id.list_instruction)).getAdapter().getCount());
        tap(malls.findViewById(R.id.img_cross));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.inc_help_bill).getVisibility());
        tap(bill.findViewById(R.id.chk_skip));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.parent_layout).getVisibility());
        assertEquals("true", AppPreference.getInstance().getUploadBill());
        tap(bill.findViewById(R.id.txt_help));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BillCashBackTandCDialog);
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.txt_ins1).contains("within 7 days"));
        ShadowDialog.getLatestDialog().dismiss();

        // The second mall (nearest first), and a store of it picked from the suggestions.
        pickBookNook(bill);

        // The harmless mistake: no amount yet.
        tap(bill.findViewById(R.id.btnAddParking));
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        ((EditText) bill.findViewById(R.id.etParkingAmount)).setText("1250");
        photograph(bill);

        tap(bill.findViewById(R.id.btnAddParking));
        AppRun.until(bill::isFinishing);
        assertEquals("Your bill has been uploaded. 62 Freedom credits have been added to your account.", ShadowToast.getTextOfLatestToast());
        JsonObject kept = app.server.table("bills").get(0);
        JsonObject user = app.server.find("users", "MobileNo", "9811122233");
        assertEquals(StandInServer.text(user, "ConsumerID"), StandInServer.text(kept, "UserID"));
        assertEquals("2", StandInServer.text(kept, "MHID"));
        assertEquals("6", StandInServer.text(kept, "ShopID"));
        assertEquals(1250, kept.get("BillAmount").getAsDouble(), 0);
        assertTrue(kept.get("ImageSize").getAsInt() > 1000);

        // Later, the ledger opened from the drawer's header shows the credit.
        tap(home.findViewById(R.id.main_drawer).findViewById(R.id.lin_freedom_credit));
        FreedomCreditActivity ledger = app.next(home, FreedomCreditActivity.class);
        // The strip's titles are white, on the dark strip.
        assertEquals(ledger.getResources().getColor(R.color.black), ((ColorDrawable) ledger.findViewById(R.id.tabs).getBackground()).getColor());
        RecyclerView earned = page(ledger, 0).findViewById(R.id.rvCredit);
        AppRun.until(() -> earned.getAdapter() != null);
        assertEquals(1, earned.getAdapter().getItemCount());
        View row = row(earned, 0);
        assertEquals("62.0 Credit", text(row, R.id.tvCredit));
        assertEquals("Book Nook", text(row, R.id.tv_name));
        assertEquals("Central Square", text(row, R.id.tv_marketName));
        assertEquals("62.0", ledger.getHeaderView().getRightText().getText().toString());
    }

    @Test
    public void aStorePickedBeforeTheMallIsChangedMustBePickedAgain() throws Exception {
        AppPreference.getInstance().setUploadBill("true");
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        UploadBillInfoActivity bill = uploadScreen(app, home);
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof BillUploadDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_cross));
        Spinner mall = pickBookNook(bill);

        // Another mall: the store of the first one is no longer taken.
        tap(bill.findViewById(R.id.txt_Mall));
        mall.setSelection(0);
        AppRun.until(() -> !text(bill, R.id.txt_Mall).equals("Central Square"));
        ((EditText) bill.findViewById(R.id.etParkingAmount)).setText("1250");
        photograph(bill);
        tap(bill.findViewById(R.id.btnAddParking));
        assertEquals("Please Enter Shop Name.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.server.table("bills").size());
    }

    /** The second mall (Central Square), and its store Book Nook picked from the suggestions. */
    private static Spinner pickBookNook(UploadBillInfoActivity bill) {
        Spinner mall = bill.findViewById(R.id.sp_mall);
        AppRun.until(() -> mall.getAdapter() != null && mall.getAdapter().getCount() == 2);
        tap(bill.findViewById(R.id.txt_Mall));
        mall.setSelection(1);
        AppRun.until(() -> text(bill, R.id.txt_Mall).equals("Central Square"));
        AutoCompleteTextView store = bill.findViewById(R.id.acStore);
        AppRun.until(() -> store.getAdapter() != null && store.getAdapter().getCount() == 2);
        // Typed once the screen has the focus back from its dialogs, as the window manager gives it.
        store.requestFocus();
        store.setText("bo");
        AppRun.until(() -> {
            if (!store.hasWindowFocus()) {
                ((ShadowViewRootImpl) Shadow.extract(bill.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
                store.setText("bo");
            }
            return store.isPopupShowing() && store.getAdapter().getCount() == 1;
        });
        ListView suggestions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        assertEquals("Book Nook", store.getText().toString());
        return mall;
    }

    /** A tap, after the frames before it (Butter Knife takes one tap a frame). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** As the camera and the crop screen would: each writes its picture where it was asked to. */
    private static void photograph(Activity bill) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(bill.findViewById(R.id.rlAddParkingImage));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(bill).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        picture((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 800, 600);
        shadowOf(bill).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(bill).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(cropped, 600, 600);
        shadowOf(bill).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ivParkingImage).getVisibility());
    }

    private static void picture(Uri file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(250, 240, 200));
        try (FileOutputStream out = new FileOutputStream(new File(file.getPath()))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void withoutACashBackMallNearTheFormIsShutWithItsReason() throws Exception {
        AppPreference.getInstance().setUploadBill("true");
        NearbyHomeActivity home = HomeTest.home(app, 18.52, 73.85);
        HomeTest.malls(home);
        HomeTest.drain(home);
        UploadBillInfoActivity bill = uploadScreen(app, home);
        AppRun.until(() -> bill.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
        assertEquals("No mall near you gives cash-back on bills", ShadowToast.getTextOfLatestToast());
        assertFalse(bill.findViewById(R.id.btnAddParking).isEnabled());
        tap(bill.findViewById(R.id.txt_Mall));
        assertEquals("Select", text(bill, R.id.txt_Mall));
    }

    @Test
    public void theLedgerListsWhatWasEarnedAndWhatWasUsedWithTheirTotals() throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        JsonObject user = app.server.find("users", "MobileNo", "9811122233");
        String id = StandInServer.text(user, "ConsumerID");
        user.addProperty("FreedomPoints", "180");
        entry(app, id, 150, 0, "Bill cash-back", "Style Street", "Central Square");
        entry(app, id, 280, 0, "Invited 3 friends", "", "");
        entry(app, id, 0, 250, "Redeemed for 1 x Movie voucher", "", "");
        tap(home.findViewById(R.id.main_drawer).findViewById(R.id.lin_freedom_credit));
        FreedomCreditActivity ledger = app.next(home, FreedomCreditActivity.class);

        RecyclerView earned = page(ledger, 0).findViewById(R.id.rvCredit), used = page(ledger, 1).findViewById(R.id.rvCredit);
        AppRun.until(() -> earned.getAdapter() != null && used.getAdapter() != null);
        assertEquals(2, earned.getAdapter().getItemCount());
        assertEquals("280.0 Credit", text(row(earned, 0), R.id.tvCredit));
        assertEquals(View.GONE, row(earned, 0).findViewById(R.id.tv_name).getVisibility());
        assertEquals("Style Street", text(row(earned, 1), R.id.tv_name));
        assertEquals("430.0", text(page(ledger, 0), R.id.tvTotalCreditUtilizedValue));
        assertEquals(1, used.getAdapter().getItemCount());
        assertEquals("250.0", text(page(ledger, 1), R.id.tvTotalCreditUtilizedValue));
        assertEquals("250.0 Debit", text(row(used, 0), R.id.tvCredit));
        assertEquals("Redeemed for 1 x Movie voucher", text(row(used, 0), R.id.tvUtilName));
        assertEquals("180.0", ledger.getHeaderView().getRightText().getText().toString());
    }

    private static void entry(AppRun app, String user, double credit, double debit, String type, String name, String mall) {
        JsonObject row = new JsonObject();
        row.addProperty("UserID", user);
        row.addProperty("Name", name);
        row.addProperty("MarketHubName", mall);
        row.addProperty("Date", "2026-12-20");
        row.addProperty("Credit", credit);
        row.addProperty("Debit", debit);
        row.addProperty("TransactionType", type);
        app.server.table("credits").add(row);
    }

    /** The ledger's tab (0 earned, 1 used). */
    private static View page(FreedomCreditActivity ledger, int tab) {
        AppRun.until(() -> ledger.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment page : ledger.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt(FreedomCreditFragments.ARG_PAGE) == tab) {
                return page.getView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(Object in, int id) {
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
