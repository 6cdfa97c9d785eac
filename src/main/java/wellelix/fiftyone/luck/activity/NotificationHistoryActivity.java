/*
 * Shows the user's notification history in a RecyclerView and lets them clear it all. init() sets
 * up the list and the header "clear" text, then starts getNotificationHistory. Clearing goes
 * dialogBox → getNotificationAllClear → getNotificationHistory again, so after a successful clear
 * the list is rebuilt from the server rather than emptied locally. alNotificationistory is the one
 * list shared by the load path and the clear button's emptiness check.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.NotificationHistoryAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.RuUserIdRequest;
import wellelix.fiftyone.luck.retrofit.request.model.UserIdRequest;
import wellelix.fiftyone.luck.retrofit.response.NotificationHistoryResponse;
import wellelix.fiftyone.luck.retrofit.response.NotificationHistoryResponseList;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class NotificationHistoryActivity extends BaseActivity {

    @BindView(R.id.rvParkingHistory)
    RecyclerView rvParkingHistory;
    @BindView(R.id.btnAddParking)
    Button fbAddParking;
    @BindView(R.id.ivEmaptyView)
    ImageView ivEmaptyView;

    @BindView(R.id.re_offer_default)
    RelativeLayout mre_offer_default;

    @BindView(R.id.txt_info)
    TextView txt_info;
    private TextView btClear;

    /**
     * Filled only by getNotificationHistory. The clear button reads its size to decide whether to
     * ask for confirmation.
     */
    ArrayList<NotificationHistoryResponseList> alNotificationistory = new ArrayList<>();
    NotificationHistoryAdapter adapter;

    public static void start(Activity ctx) {
        ctx.startActivity(new Intent(ctx, NotificationHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtility.noTitleBar(mContext);
        UiUtils.hideSoftKeyboard(currActivity);
        // Uses the same layout as the parking history screen, which is why the view ids and field
        // names refer to parking.
        setContentView(R.layout.activity_parking_history);
        // Binding has to happen before init() and the font call, because both use the @BindView
        // fields.
        ButterKnife.bind(this);
        init();
        FontTypeFace.setTypeFace(mContext, txt_info, fbAddParking);
    }

    @Override
    protected void initUI() {

    }

    void init() {
        // The add-parking button exists in the shared layout but has no role here, so it is
        // hidden.
        fbAddParking.setVisibility(View.GONE);
        rvParkingHistory.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager manager = new LinearLayoutManager(currContext);
        rvParkingHistory.setLayoutManager(manager);
        rvParkingHistory.setNestedScrollingEnabled(true);
        // The clear control is in the header and is not a ButterKnife-bound field, so it is looked
        // up by id.
        btClear = (TextView) findViewById(R.id.header_txtclear);
        btClear.setVisibility(View.VISIBLE);
        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty list the tap is ignored and no dialog appears.
                if (alNotificationistory.size() > 0) {
                    dialogBox(getResources().getString(R.string.clear_msg));
                }
            }
        });
        getNotificationHistory();
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(currContext.getResources().getString(R.string.notification_title));
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btnAddParking)
    void startParkingActivity() {
        AddParkingInfoActivity.start(currActivity);
    }

    @Override
    protected void setupData() {
    }

    private void getNotificationHistory() {
        // Cleared first so that reloading after a clear, or calling this again, does not append a
        // second copy of the entries.
        alNotificationistory.clear();
        ApiClient restClient = ApiClient.getInstance();
        // Each call makes and shows its own progress dialog, which the callback closes.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
        mProgressBarDialog.show();


        RuUserIdRequest request = new RuUserIdRequest();
        // Unlike MyFeedActivity, this uses getUserIdOrGuest, so the request is still sent for a
        // user without a numeric ID.
        request.setUserID(AppPreference.getInstance().getUserIdOrGuest());
        Call call = restClient.getApi().getNotificationHistory(request);
        call.enqueue(new RetrofitCallback<NotificationHistoryResponse>(currActivity) {
            @Override
            protected void onResponseApiObject(Call call, NotificationHistoryResponse response) {
                mProgressBarDialog.dismiss();
                if (response.getStatus().equalsIgnoreCase("success")) {


                    // A non-empty history hides the empty image and builds a new adapter over the
                    // shared list. An empty history hides the list and shows re_offer_default, and
                    // leaves ivEmaptyView as it was. A non-success status changes no views.
                    if (!response.getResult().getNotificationHistory().isEmpty()) {
                        ivEmaptyView.setVisibility(View.GONE);
                        for (NotificationHistoryResponseList notification : response.getResult().getNotificationHistory()) {
                            alNotificationistory.add(notification);
                        }
                        if (alNotificationistory != null) {
                            if (alNotificationistory.size() > 0) {
                                rvParkingHistory.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is created on every successful load instead of
                            // updating the old one.
                            adapter = new NotificationHistoryAdapter(currActivity, alNotificationistory);
                            rvParkingHistory.setAdapter(adapter);
                        } else {
                            rvParkingHistory.setVisibility(View.GONE);
                        }
                    } else {
                        rvParkingHistory.setVisibility(View.GONE);
                        mre_offer_default.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void common() {
                // This hook also dismisses the dialog. Dismissing a Dialog that is already
                // dismissed has no further effect.
                mProgressBarDialog.dismiss();
            }
        });


    }


    /**
     * Asks the server to delete all of this user's notifications. Only a "success" status,
     * compared ignoring case, triggers the reload. Any other status just closes the progress
     * dialog.
     */
    private void getNotificationAllClear() {
        ApiClient restClient = ApiClient.getInstance();
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
        mProgressBarDialog.show();


        // This request uses UserIdRequest, whereas loading the history uses RuUserIdRequest. Both
        // get the user-or-guest ID.
        UserIdRequest request = new UserIdRequest();
        request.setUserID(AppPreference.getInstance().getUserIdOrGuest());
        Call call = restClient.getApi().getNotificationAllClear(request);
        call.enqueue(new RetrofitCallback<CommanResponse>(currActivity) {
            @Override
            protected void onResponseApiObject(Call call, CommanResponse userResponseBean) {
                mProgressBarDialog.dismiss();
                if (userResponseBean.getStatus().equalsIgnoreCase("success")) {

                    // The reload re-reads the server's state, so the list becomes whatever the
                    // server returns after the delete.
                    getNotificationHistory();

                }

            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
            }


        });
    }

    public void dialogBox(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Cancelable, so the back key closes the dialog without clearing anything.
        builder.setCancelable(true);

        builder.setTitle(mContext.getResources().getString(R.string.alert));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete request is sent only when the user confirms with OK.
                getNotificationAllClear();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
