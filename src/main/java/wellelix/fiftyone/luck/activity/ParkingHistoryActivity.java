/*
 * Shows the user's parking history and offers a button to book parking. onCreate inflates the
 * shared history layout and init() binds and sets up the RecyclerView. onStart then calls
 * getParkingHistory each time the screen becomes visible, so returning from the booking screen
 * refreshes the list. The UserParkingHistory service reports back through ServiceCallback, and its
 * callbacks choose between the list and the empty-state views.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilebex.bean.res.response.ParkingHistoryResponse;
import com.prilebex.bean.res.response.ParkingHistoryResponseResultList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.UserParkingHistory;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import wellelix.fiftyone.luck.Adapter.ParkingHistoryAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class ParkingHistoryActivity extends BaseActivity {

    @BindView(R.id.rvParkingHistory)
    RecyclerView rvParkingHistory;
    @BindView(R.id.btnAddParking)
    Button btnAddParking;
    @BindView(R.id.ivEmaptyView)
    ImageView ivEmaptyView;
    @BindView(R.id.txt_info)
    TextView txt_info;

    /**
     * Rebuilt on every onStart. It is cleared before each request so that entries are not
     * duplicated.
     */
    ArrayList<ParkingHistoryResponseResultList> alParkingHistory = new ArrayList<>();
    ParkingHistoryAdapter adapter;

    public static void start(Activity ctx) {
        ctx.startActivity(new Intent(ctx, ParkingHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtility.noTitleBar(mContext);
        UiUtils.hideSoftKeyboard(currActivity);
        setContentView(R.layout.activity_parking_history);
        init();
    }

    @Override
    protected void initUI() {

    }

    void init() {
        // Binding happens here rather than in onCreate, and has to follow setContentView because
        // it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        FontTypeFace.setTypeFace(mContext, btnAddParking);
        rvParkingHistory.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager manager = new LinearLayoutManager(currContext);
        rvParkingHistory.setLayoutManager(manager);
        rvParkingHistory.setNestedScrollingEnabled(true);

    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(currContext.getResources().getString(R.string.parking_title));
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart rather than in setupData means each return to this screen, for
        // example after booking, sends a fresh request.
        getParkingHistory();
    }

    @OnClick(R.id.btnAddParking)
    void startParkingActivity() {
        Intent intent = new Intent(mContext, BookParkingPlanActivity.class);
        // The booking screen receives the localized book_parking text under the key "Title".
        intent.putExtra("Title", mContext.getResources().getString(R.string.book_parking));
        startActivity(intent);
    }

    private void getParkingHistory() {
        alParkingHistory.clear();
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
        mProgressBarDialog.show();

        JsonObject jsonObject = new JsonObject();
        // getUserID returns a String, so UserID goes into the JSON body as a string and not as a
        // number.
        jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());

        new UserParkingHistory(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                ParkingHistoryResponse parkingHistoryResponse = (ParkingHistoryResponse) response;
                mProgressBarDialog.dismiss();
                // Three outcomes: a non-empty success shows the list and hides txt_info and the
                // empty image. An empty success and a non-success status both show txt_info and
                // the empty image and hide the list.
                if (parkingHistoryResponse.getStatus().equalsIgnoreCase("success")) {

                    if (!parkingHistoryResponse.getResult().isEmpty()) {
                        txt_info.setVisibility(View.GONE);
                        rvParkingHistory.setVisibility(View.VISIBLE);
                        ivEmaptyView.setVisibility(View.GONE);
                        for (ParkingHistoryResponseResultList result : parkingHistoryResponse.getResult()) {
                            alParkingHistory.add(result);
                        }
                        // A new adapter is built over the shared list on each successful load.
                        adapter = new ParkingHistoryAdapter(currContext, alParkingHistory);
                        rvParkingHistory.setAdapter(adapter);
                    } else {
                        txt_info.setVisibility(View.VISIBLE);
                        rvParkingHistory.setVisibility(View.GONE);
                        ivEmaptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    txt_info.setVisibility(View.VISIBLE);
                    rvParkingHistory.setVisibility(View.GONE);
                    ivEmaptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                mProgressBarDialog.dismiss();
                // The network toast appears only when there is an exception with a message. Any
                // other failure just closes the progress dialog and leaves the views unchanged.
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }

            }
        }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
