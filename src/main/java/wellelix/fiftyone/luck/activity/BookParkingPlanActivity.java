/*
 * Hosts the parking booking flow. It picks a fragment from the intent's title extra: book parking
 * opens the keyword search fragment, and upload ticket opens the confirmation fragment. The chosen
 * fragment goes into container_main. setupData turns the header into an instructions button and
 * makes back presses ask for confirmation before exiting. It also starts two requests, one for the
 * instructions list and one for the parking slot list, which it stores in the static mSlotList.
 * The header views and mSlotList are public static, so other classes can reach them while this
 * activity is alive. onStop starts UploadTicketService when Constants.TicketUploaded is 1, and
 * onCreate resets that flag to 0.
 */
package wellelix.fiftyone.luck.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.prilebex.bean.res.Filter.Result;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.BookParkingConfirmationFragment;
import wellelix.fiftyone.luck.fragment.BookParkingPlanKeywordSearchFragment;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.response.CommonResult;
import wellelix.fiftyone.luck.retrofit.response.ParkingSlotListResponse;
import wellelix.fiftyone.luck.retrofit.response.ShoppingInstructionsListResponse;
import wellelix.fiftyone.luck.services.UploadTicketService;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ShoppingInstructionsDialog;

public class BookParkingPlanActivity extends BaseActivity implements Serializable {

    /**
     * Public static references to this activity's header views. onDestroy clears them only while
     * they still point at this instance's views.
     */
    public static TextView mTxtTitle;
    public static TextView mheader_instruction;
    /**
     * Replaced by a new list on each successful slot response. It stays null until the first one
     * arrives.
     */
    public static List<Result> mSlotList;
    public String sTitle;
    private BookParkingPlanActivity mContext;
    private Fragment fragment;
    /**
     * Stays null until the instructions request succeeds. Until then, tapping the header
     * instruction does nothing.
     */
    private List<CommonResult> mInstructionList;
    private TextView mTxtLeft;

    private TextView mtxt_mallname, mtxt_name, mtxt_stores, mtxt_likes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_shoppingplanlist);
        // Resetting the flag means onStop starts the upload service only if the flag becomes 1
        // after this screen opens.
        Constants.TicketUploaded = 0;

        Intent intent = getIntent();
        if (intent != null) {
            // The title extra must be present, or equalsIgnoreCase throws a NullPointerException.
            // A title matching neither string leaves container_main without a fragment.
            if (intent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.book_parking))) {
                trackScreen(mContext.getResources().getString(R.string.shopping_search_keyword));
                CleverTapEventTrackScreen(mContext, mContext.getResources().getString(R.string.shopping_search_keyword));
                fragment = new BookParkingPlanKeywordSearchFragment();
                BookParkingPlanKeywordSearchFragment.newInstance(intent.getStringExtra("Id"));
                replaceFragment(R.id.container_main, fragment, false);


            } else if (intent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.upload_ticket))) {
                trackScreen(mContext.getResources().getString(R.string.upload_ticket));
                CleverTapEventTrackScreen(mContext, mContext.getResources().getString(R.string.upload_ticket));
                fragment = new BookParkingConfirmationFragment();
                BookParkingConfirmationFragment.newInstance(intent.getStringExtra("Id"), "Y");
                replaceFragment(R.id.container_main, fragment, false);
            }
        }
    }

    @Override
    protected void setUpHeaderView() {


    }

    @Override
    protected void initUI() {

        mheader_instruction = (TextView) findViewById(R.id.header_txt_create_plan);
        mTxtLeft = (TextView) findViewById(R.id.header_txtLeft);
        mTxtTitle = (TextView) findViewById(R.id.header_txtTitle);
        FontTypeFace.setTypeFace(mContext, mheader_instruction);
    }

    @Override
    protected void setupData() {

        // Hides the plain title and uses the instruction header, showing the book parking text, as
        // the tappable title.
        mheader_instruction.setVisibility(View.VISIBLE);
        mTxtTitle.setVisibility(View.GONE);
        mheader_instruction.setText(mContext.getResources().getString(R.string.book_parking));
        mheader_instruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInstructionList != null) {
                    ShoppingInstructionsDialog dialog = new ShoppingInstructionsDialog(mContext, mInstructionList);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }

            }
        });

        // The back icon shares its exit confirmation with onBackPressed.
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBox(mContext.getString(R.string.parking_plan_exit));
            }
        });

        // Both requests are queued asynchronously, so their callbacks can complete in either
        // order.
        getInstructiosList();
        getParkingSlotList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Drop the shared header references only if they still belong to this instance.
        if (mTxtTitle == findViewById(R.id.header_txtTitle)) {
            mTxtTitle = null;
        }
        if (mheader_instruction == findViewById(R.id.header_txt_create_plan)) {
            mheader_instruction = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is checked on each stop, so the upload service can start every time the screen
        // goes to the background while the flag is 1.
        if (Constants.TicketUploaded == 1) {
            Intent mStartServiceIntent = new Intent(mContext, UploadTicketService.class);
            startService(mStartServiceIntent);
        }
    }


    /**
     * Stores the instruction list only on "success". Any other status leaves the header tap
     * inactive.
     */
    private void getInstructiosList() {
        ApiClient.getInstance().getApi().getBookParkingInstructionsList().enqueue(new RetrofitCallback<ShoppingInstructionsListResponse>(mContext) {
            @Override
            protected void common() {
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void onResponseApiObject(Call call, ShoppingInstructionsListResponse response) {
                if (response.getStatus().equalsIgnoreCase("success")) {
                    mInstructionList = response.getResult();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        dialogBox(mContext.getString(R.string.parking_plan_exit));
    }

    /**
     * OK finishes the activity, and Cancel only dismisses the dialog. Because the dialog is
     * cancelable, the back key also dismisses it without finishing.
     */
    public void dialogBox(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(true);
        alertDialog.setTitle(mContext.getResources().getString(R.string.alert));
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.create().show();

    }

    /**
     * Converts each slot in the response into a filter Result with a name and an int id.
     */
    void getParkingSlotList() {
        apiClient.getApi().getSlot().enqueue(new RetrofitCallback<ParkingSlotListResponse>(currActivity) {
            @Override
            protected void onResponseApiObject(Call call, ParkingSlotListResponse response) {
                if (response.getStatus().equalsIgnoreCase("success")) {
                    // A new list is made on every "success", so an empty response leaves an empty
                    // list rather than null.
                    mSlotList = new ArrayList<>();

                    if (!response.getResult().isEmpty()) {
                        for (int i = 0; i < response.getResult().size(); i++) {
                            Result result = new Result();
                            result.setName(response.getResult().get(i).getName());
                            // The ID text must be a decimal integer; "12" becomes 12. Non-numeric
                            // text throws a NumberFormatException inside the callback.
                            result.setId(Integer.parseInt(response.getResult().get(i).getID()));

                            mSlotList.add(result);
                        }
                    }

                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    // A "fail" status shows the network toast and leaves mSlotList unchanged.
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void common() {

            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the static BookParkingConfirmationFragment.instance, which must
        // be non-null when a result arrives.
        BookParkingConfirmationFragment.instance.onActivityResult(requestCode, resultCode, data);
    }
}
