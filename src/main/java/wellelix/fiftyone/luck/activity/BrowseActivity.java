/*
 * Routes an incoming deep link to the matching screen and then closes itself. onCreate compares
 * the link with the app's base URL and otherwise splits it on slashes. The number of parts and a
 * one-letter type decide the target. Shop links and market-hub links open their screens directly.
 * Name-only links and brand links go through getServiceCall, which asks the server what the name
 * or id refers to and navigates from its answer. The static counterPage and the AppPreference hub
 * id and name are set before the brand and market-hub screens are opened.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.UniqueRequest;
import wellelix.fiftyone.luck.retrofit.response.UniqueResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class BrowseActivity extends BaseActivity {

    private BrowseActivity mContext;
    private Uri data;
    /**
     * Public and static, so it outlives this activity; it is set to 1 on the market-hub and brand
     * routes and is never reset here.
     */
    public static int counterPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);

        setContentView(R.layout.activity_help);
        Intent intent = getIntent();
        intent.getAction();
        // If the intent carries no URI, String.valueOf below yields "null", which matches nothing,
        // splits into one token and falls through to the home screen.
        data = intent.getData();
        LogUtils.info("Data==" + data);
        // Only an exact, case-insensitive match of the whole link against the app_url string goes
        // straight home.
        if (String.valueOf(data).equalsIgnoreCase(mContext.getString(R.string.app_url))) {
            NearbyHomeActivity.start(mContext);
            finish();
        } else {
            String value = String.valueOf(data);
            String delims = "\\/";
            String[] tokens = value.split(delims);
            LogUtils.info("length==" + tokens.length);
            if (tokens.length == 4) {
                String name = tokens[3];
                LogUtils.info("Name==" + name);
                getServiceCall("", name);

            } else if (tokens.length == 6) {
                String type = tokens[3];
                String id = tokens[4];
                String name = tokens[5];
                LogUtils.info("Type=" + type + " Id=" + id + " Name==" + name);

                // A shop link already carries the shop id, so it opens without a network call.
                if (type.equalsIgnoreCase("s")) {
                    ShopDetailsActivity.start(mContext, id, null, 0);
                    finish();
                } else if (type.equalsIgnoreCase("b")) {
                    // A brand needs a server lookup because the target depends on its shop count;
                    // the activity stays open until the response arrives.
                    getServiceCall("b", id);
                } else if (type.equalsIgnoreCase("m")) {
                    // The hub id and name go into AppPreference before the mall screen starts.
                    counterPage = 1;
                    AppPreference.getInstance().setMHID(id);
                    AppPreference.getInstance().setMarketHubName(name);
                    startActivity(new Intent(mContext, ExploreShoppingMallActivity.class));
                    finish();
                } else {
                    NearbyHomeActivity.start(mContext);
                    finish();
                }

            } else {
                // Any token count other than four or six goes home.
                NearbyHomeActivity.start(mContext);
                finish();
            }
            LogUtils.info("Value=" + tokens.length);
        }
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView view = this.getHeaderView();
        view.setTitle(mContext.getResources().getString(R.string.app_name));
        view.setLeftIcon(0);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows a progress dialog and sends the type and name or id as a UniqueRequest. It enqueues
     * the call asynchronously, and navigation happens only in the callback.
     */
    private void getServiceCall(String type, String uniqueName) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        UniqueRequest request = new UniqueRequest();
        request.setUniqueName(uniqueName);
        request.setType(type);


        apiClient.getApi().getUniqueData(request).enqueue(new RetrofitCallback<UniqueResponse>(mContext) {
            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void onResponseApiObject(Call call, UniqueResponse response) {
                // Only "success" navigates by result type; "error" or "fail" go home, and any
                // other status opens nothing.
                if (response.getStatus().equalsIgnoreCase("success")) {
                    if (response.getResult().getType().equalsIgnoreCase("s")) {
                        ShopDetailsActivity.start(mContext, response.getResult().getID(),null,0);
                    } else if (response.getResult().getType().equalsIgnoreCase("b")) {
                        counterPage = 1;
                        // A brand clears any stored market hub, so later screens do not see a
                        // stale hub.
                        AppPreference.getInstance().setMHID("");
                        AppPreference.getInstance().setMarketHubName("");
                        // ShopsCount is compared as a string, so only exactly "1" skips the offer
                        // list and opens that single shop.
                        if (response.getResult().getShopsCount().equals("1")) {
                            Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                            intent.putExtra("ShopID", response.getResult().getID());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ProfileOfferListActivity.class);
                            intent.putExtra("Id", response.getResult().getID());
                            intent.putExtra("Name", response.getResult().getName());
                            // The image URL is built by appending the file name to the returned
                            // image path.
                            intent.putExtra("Url", response.getResult().getImagePath() + response.getResult().getImage());
                            intent.putExtra("Likes", response.getResult().getLikes());
                            intent.putExtra("Total", response.getResult().getShopsCount());
                            intent.putExtra("Title", mContext.getResources().getString(R.string.brandstore));
                            mContext.startActivity(intent);
                        }
                    } else if (response.getResult().getType().equalsIgnoreCase("m")) {
                        counterPage = 1;
                        AppPreference.getInstance().setMHID(response.getResult().getID());
                        AppPreference.getInstance().setMarketHubName(response.getResult().getName());
                        Intent intent = new Intent(mContext, ExploreShoppingMallActivity.class);
                        startActivity(intent);
                    }
                } else if (response.getStatus().equalsIgnoreCase("error") ||
                        response.getStatus().equalsIgnoreCase("fail")) {
                    NearbyHomeActivity.start(mContext);
                }

                // Runs after every handled response, including unrecognised statuses or types, so
                // the activity closes even when nothing was opened.
                finish();
            }

            @Override
            protected void common() {
                // The dialog created in getServiceCall is dismissed here.
                mProgressBarDialog.dismiss();

            }
        });
    }
}
