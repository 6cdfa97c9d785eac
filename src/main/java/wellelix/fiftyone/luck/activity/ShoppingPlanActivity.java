/*
 * Opens a shopping-plan screen whose content depends on the "title" extra. Only the keyword-search
 * title leads to a fragment, built from the "Id" extra, with screen tracking first. setupData
 * turns the header into a "create plan" button and starts an asynchronous fetch of shopping
 * instructions. The button shows the instructions dialog only after that list has arrived. Both
 * the header back arrow and the system back key ask for confirmation through dialogBox, and only
 * its OK button finishes the activity.
 */
package wellelix.fiftyone.luck.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.ShoppingPlanKeywordSearchFragment;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.response.CommonResult;
import wellelix.fiftyone.luck.retrofit.response.ShoppingInstructionsListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ShoppingInstructionsDialog;

public class ShoppingPlanActivity extends BaseActivity implements Serializable
{
    private Fragment fragment;
    public String sTitle;
    private ShoppingPlanActivity mContext;
    private TextView mTxtTitle, mTxtLeft, mtxt_likes, mtxt_stores, mtxt_mallname, mtxt_name, mheader_txt_create_plan;
    /**
     * Stays null until getInstructiosList gets a success status, and until then the create-plan
     * button does nothing.
     */
    private List<CommonResult> mInstructionList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_shoppingplanlist);
        Intent intent = getIntent();
        if (intent != null)
        {
            // The title extra must be present, since equalsIgnoreCase is called on it directly.
            // Any title other than the keyword-search string leaves the container empty and skips
            // tracking.
            if (intent.getStringExtra(mContext.getResources().getString(R.string.title)).equalsIgnoreCase(mContext.getResources().getString(R.string.shopping_search_keyword)))
            {
                trackScreen(mContext.getResources().getString(R.string.shopping_search_keyword));
                CleverTapEventTrackScreen(mContext, mContext.getResources().getString(R.string.shopping_search_keyword));
                fragment = new ShoppingPlanKeywordSearchFragment();
                // The "Id" extra is handed to the fragment through newInstance.
                fragment = ShoppingPlanKeywordSearchFragment.newInstance(intent.getStringExtra("Id"));
                replaceFragment(R.id.container_main, fragment, false);
            }
        }
    }

    /**
     * Left empty, because the header text views are set up in initUI and setupData instead.
     */
    @Override
    protected void setUpHeaderView()
    {

    }

    @Override protected void initUI()
    {
        mheader_txt_create_plan = (TextView) findViewById(R.id.header_txt_create_plan);
        mTxtLeft = (TextView) findViewById(R.id.header_txtLeft);
        mTxtTitle = (TextView) findViewById(R.id.header_txtTitle);
        // Only the create-plan label gets the app font.
        FontTypeFace.setTypeFace(mContext, mheader_txt_create_plan);

    }

    @Override protected void setupData()
    {
        // Replaces the header title with the create-plan label.
        mheader_txt_create_plan.setVisibility(View.VISIBLE);
        mTxtTitle.setVisibility(View.GONE);
        mheader_txt_create_plan.setText(mContext.getResources().getString(R.string.create_plan));
        mheader_txt_create_plan.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // A tap before the instruction list has loaded is ignored, with no feedback to the
                // user.
                if (mInstructionList != null)
                {
                    ShoppingInstructionsDialog shoopingdialog = new ShoppingInstructionsDialog(mContext, mInstructionList);
                    shoopingdialog.setCanceledOnTouchOutside(true);
                    shoopingdialog.show();
                }
            }
        });
        // Draws the back arrow on the left header label, which then behaves like the system back
        // key.
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mTxtLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogBox(mContext.getString(R.string.shopping_plan_exit));
            }
        });

        // Called after the handlers are wired. The button can be tapped at once but stays inert
        // until the response arrives.
        getInstructiosList();
    }

    @Override protected void onPause()
    {
        super.onPause();
    }

    @Override protected void onStart()
    {
        super.onStart();
    }

    @Override protected void onStop()
    {
        super.onStop();
    }

    /**
     * Fetches the shopping instructions with no request body. Only a "success" status, compared
     * ignoring case, stores the list, and other statuses leave it unchanged with no retry.
     */
    private void getInstructiosList()
    {

        ApiClient.getInstance().getApi().getShoppingInstructionsList().enqueue(new RetrofitCallback<ShoppingInstructionsListResponse>(mContext)
        {

            @Override
            protected void onResponseApiObject(Call<ShoppingInstructionsListResponse> call, ShoppingInstructionsListResponse response)
            {
                if (response.getStatus().equalsIgnoreCase("success"))
                {
                    mInstructionList = response.getResult();
                }
            }

            @Override
            protected void onResponseApi(Call call, Response response)
            {

            }

            @Override
            protected void common()
            {

            }
        });

    }

    /**
     * Does not call super, so back never closes the screen directly and only opens the exit
     * confirmation.
     */
    @Override
    public void onBackPressed()
    {
        dialogBox(mContext.getString(R.string.shopping_plan_exit));
    }

    /**
     * OK finishes the activity and Cancel only closes the dialog. Because the dialog is
     * cancelable, the back key also closes it without leaving the screen.
     */
    public void dialogBox(String sMsg)
    {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(mContext.getResources().getString(R.string.alert));
        builder.setMessage(sMsg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });
        // Create the AlertDialog object and show it
        AlertDialog dialog = builder.create();
        dialog.show();

    }
}
