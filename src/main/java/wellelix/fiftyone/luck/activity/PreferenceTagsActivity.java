/*
 * Shows the preference categories fetched from the server and submits the ones the user picks.
 * onCreate inflates the layout and calls init, which binds the views, sets up the list and starts
 * getPreference. Its callback fills alPreference and hands it, together with the tagSelectable
 * flow layout, to PreferenceAdapter. When the add button fires addPrefernce, it reads the
 * selection from the static lists in TagUtils and needs at least three ids before it posts them
 * with the stored user ID. A successful post marks the preference as set, logs an analytics event
 * and closes the screen.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.PreferenceAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ConsumerPreferenceCategory;
import wellelix.fiftyone.luck.retrofit.response.PreferenceCategory;
import wellelix.fiftyone.luck.retrofit.response.PreferenceCategoryResult;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.TagUtils;

public class PreferenceTagsActivity extends BaseActivity
{

    @BindView(R.id.tvPerfrancesTitle)
    TextView tvPerfrancesTitle;
    @BindView(R.id.tvPerfrancesSubTitle)
    TextView tvPerfrancesSubTitle;
    @BindView(R.id.rvPrefrances)
    RecyclerView rvPrefrances;
    @BindView(R.id.tagSelectable)
    FlowLayout tagSelectable;
    @BindView(R.id.btnAddPrefrances)
    Button btnAddPrefrances;
    @BindView(R.id.tvSelectedPrefrances)
    TextView tvSelectedPrefrances;
    static boolean isPrefranceAdded;

    private PreferenceAdapter adapter;
    private ArrayList<PreferenceCategoryResult> alPreference = new ArrayList<PreferenceCategoryResult>();
    private String values;


    @Override
    protected void setUpHeaderView()
    {
    }

    @Override
    protected void setupData()
    {

    }


    /**
     * Launches the screen from any activity with no extras; all of its data comes from the server
     * request started in init.
     */
    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, PreferenceTagsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_add_prefrances);
        UiUtils.hideSoftKeyboard(currActivity);
        // init must follow setContentView, since ButterKnife.bind looks the annotated views up in
        // the inflated layout.
        init();
    }


    private void init()
    {
        ButterKnife.bind(this);
        FontTypeFace.setTypeFace(mContext, rvPrefrances, btnAddPrefrances, tagSelectable, tvPerfrancesTitle, tvPerfrancesSubTitle, tvSelectedPrefrances);
        LinearLayoutManager layoutManager = new LinearLayoutManager(currContext);
        rvPrefrances.setLayoutManager(layoutManager);
        rvPrefrances.setNestedScrollingEnabled(true);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        rvPrefrances.setHasFixedSize(true);
        // The fetch starts after the layout manager is set, so the adapter attached in the
        // callback already has a layout manager.
        getPreference();

    }


    @Override
    protected void initUI()
    {


    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    void getPreference()
    {
        // The dialog is dismissed both on a parsed response and in common(), so it closes
        // whichever of those hooks the callback runs.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        Call<PreferenceCategory> call = apiClient.getApi().getPreferenceCategory();
        call.enqueue(new RetrofitCallback<PreferenceCategory>(currActivity)
        {
            @Override
            protected void onResponseApiObject(Call call, PreferenceCategory response)
            {

                mProgressBarDialog.dismiss();
                // Only a status of "success", in any letter case, fills the list; any other status
                // leaves it empty and shows no message here.
                if (response.getStatus().equalsIgnoreCase("success"))
                {
                    if (!response.getResult().isEmpty())
                    {
                        // Items are appended to alPreference rather than replacing it, and a new
                        // adapter is built on each successful call; the adapter is also given
                        // tagSelectable.
                        for (PreferenceCategoryResult item : response.getResult())
                        {
                            alPreference.add(item);
                        }
                        adapter = new PreferenceAdapter(currActivity, alPreference, tagSelectable);
                        rvPrefrances.setAdapter(adapter);
                    }
                }
            }


            @Override
            protected void onResponseApi(Call call, Response response)
            {

            }


            @Override
            protected void common()
            {
                mProgressBarDialog.dismiss();

            }
        });


    }


    @OnClick(R.id.btnAddPrefrances)
    void addPrefernce()
    {
        // At least three preferences have to be selected
        if (TagUtils.alSelectedId.size() >= 3)
        {
            final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
            mProgressBarDialog.show();
            final ConsumerPreferenceCategory prefCat = new ConsumerPreferenceCategory();
            // parseInt throws NumberFormatException if the stored user ID is not a plain integer.
            prefCat.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
            // Ids are joined with a comma and a space, so ids 4, 9 and 12 become "4, 9, 12". The
            // names below are joined with a bare comma and go only to analytics.
            final String categoryIds = TextUtils.join(", ", TagUtils.alSelectedId);
            final String PrefName = TextUtils.join(",", TagUtils.alSelectedTags);
            prefCat.setCategoryIDs(categoryIds);
            Call<CommanResponse> call = apiClient.getApi().getConsumerPreferenceCategory(prefCat);
            call.enqueue(new RetrofitCallback<CommanResponse>(currActivity)
            {
                @Override
                protected void onResponseApiObject(Call call, CommanResponse response)
                {
                    AlertUtils.showToast(mContext, response.getMessage());

                    if (response.getStatus().equalsIgnoreCase("success"))
                    {
                        // finish() only queues closing the activity, so the two lines after it
                        // still run.
                        finish();
                        AppPreference.getInstance().setUserPreferenceSet("1");
                        SendEventGoogleAnalytics(mContext, PrefName, "User Preferences", "User (" + AppPreference.getInstance().getUserID() + ")");
                    }
                }


                @Override
                protected void onResponseApi(Call call, Response response)
                {

                }


                @Override
                protected void common()
                {
                    mProgressBarDialog.dismiss();

                }
            });
        }
        else
        {

            // With fewer than three ids, no request is made and only this toast is shown.
            AlertUtils.showToast(mContext, mContext.getString(R.string.select_preffrances));

        }
    }

    /**
     * Not calling super keeps the activity open; in this class it closes only after a successful
     * submit.
     */
    @Override
    public void onBackPressed()
    {
        // Send the app to the background instead of closing this screen
        moveTaskToBack(true);
    }


}
