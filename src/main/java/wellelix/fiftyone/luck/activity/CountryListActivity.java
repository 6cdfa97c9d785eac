/*
 * Lets the user pick a country, then a state, then optionally a city, and saves that choice as the
 * app's location. onCreate fetches the countries. Picking a country requests its states, and
 * picking a state requests its cities; each response becomes a list of Result objects shown in the
 * matching spinner. Each pick is written to the id and name fields, which addCountry reads when
 * Apply is pressed. Apply first clears the local tables flagged in shared preferences, then checks
 * that a country and a state were chosen, saves the selection to AppPreference and opens the home
 * screen.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilebex.bean.res.Filter.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.CountryResponse;
import wellelix.fiftyone.luck.retrofit.request.model.StateRequest;
import wellelix.fiftyone.luck.retrofit.response.CountryBaseState;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * The spinners are opened from the text labels. Their selection listeners write the picked item's
 * name into the label and its id and name into the fields below.
 */
public class CountryListActivity extends BaseActivity {

    //location spinner
    @BindView(R.id.spCountry)
    CustomeSpinner spCountry;
    @BindView(R.id.spCountryBaseState)
    CustomeSpinner spCountryBaseState;
    @BindView(R.id.spStateBaseCity)
    Spinner spStateBaseCity;


    @BindView(R.id.llState)
    LinearLayout llState;

    @BindView(R.id.llCity)
    LinearLayout llCity;

    @BindView(R.id.llCountry)
    LinearLayout llCountry;

    @BindView(R.id.btnApply)
    Button btnApply;

    @BindView(R.id.tvSelectCity)
    TextView tvSelectCity;

    @BindView(R.id.tvSelectSate)
    TextView tvSelectSate;

    @BindView(R.id.txt_countryname)
    TextView txt_countryname;

    @BindView(R.id.txt_country)
    TextView txt_country;

    @BindView(R.id.txt_state)
    TextView txt_state;

    @BindView(R.id.txt_city)
    TextView txt_city;
    //Location lists
    private List<Result> mCountryList;
    /**
     * Each list is null until its first successful response and is replaced on later responses.
     * The label click handlers treat null as "not loaded yet" and ignore the tap.
     */
    private List<Result> mStateList;
    private List<Result> mCityList;

    /**
     * Stays 0 when no city is picked, so Apply stores the city id "0" with the default name "All".
     */
    private int cityId;
   /**
    * Set by a country pick. It is sent in the state request and saved on Apply.
    */
   int countryId;
    private String countryName;

    /**
     * These defaults are what Apply saves when the user never opens the matching spinner.
     */
    private String cityName = "All";
    private String stateName = "All";
    private int stateId;
    /**
     * Created on each Apply and used only to delete cached tables.
     */
    private DBMallHandler db;


    /**
     * Launches this screen from any activity; it takes no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CountryListActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_country_list);
        ButterKnife.bind(this);
        FontTypeFace.setTypeFace(mContext,txt_countryname,btnApply,tvSelectSate,tvSelectCity,spCountry,spCountryBaseState,spStateBaseCity,txt_country,txt_state,txt_city);
        UiUtils.hideSoftKeyboard(currActivity);
        // Starts the country, state and city chain. Nothing can be picked until this response
        // fills mCountryList.
        getCountryList();

        CleverTapEventTrackScreen(mContext,"Country visited");
    }
    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(mContext.getResources().getString(R.string.change_country));
            // The back icon only finishes this screen, so nothing is saved.
            headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void initUI() {
        FontTypeFace.setTypeFace(mContext);
    }

    @Override
    protected void setupData() {

    }
    /**
     * Each request creates its own progress dialog. On a "success" status the handler dismisses
     * it; on any other status it is left to common().
     */
    void getCountryList() {
        ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        apiClient.getApi().getCountryCode().enqueue(new RetrofitCallback<CountryResponse>(currActivity) {
            @Override
            protected void onResponseApi(Call call, Response response) {

            }
            @Override
            protected void onResponseApiObject(Call call, CountryResponse response) {
                // The status is compared without regard to case, so "SUCCESS" also matches.
                // Statuses other than success or fail change nothing.
                if (response.getStatus().equalsIgnoreCase("success")) {
                    llCountry.setVisibility(View.VISIBLE);
                    mProgressBarDialog.dismiss();
                    mCountryList = new ArrayList<>();
                    // An empty result leaves mCountryList as an empty, non-null list with no
                    // adapter, so tapping the country label opens an empty spinner.
                    if (!response.getResult().isEmpty()) {
                        for (int i = 0; i < response.getResult().size(); i++) {
                            Result result = new Result();
                            // Country name and id are copied into the shared Result type, so one
                            // adapter class can serve all three spinners.
                            result.setName(response.getResult().get(i).getCountryName());
                            result.setId(response.getResult().get(i).getCountryID());
                            mCountryList.add(result);
                        }
                        // The last argument is the country string resource, given to the adapter
                        // next to the items.
                        spCountry.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mCountryList, mContext.getResources().getString((R.string.country))));
                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

            @Override
            protected void common() {

                // A second dismiss here also covers responses whose status is not "success".
                mProgressBarDialog.dismiss();
            }
        });
    }

    /**
     * Called from the country listener with the picked country's id; only that id is set on the
     * request.
     */
    void getState(int countryID) {
        ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        StateRequest stateRequest = new StateRequest();
        stateRequest.setCountryID(countryID);
        apiClient.getApi().getState(stateRequest).enqueue(new RetrofitCallback<CountryBaseState>(currActivity) {
            @Override
            protected void onResponseApi(Call call, Response response) {
            }

            @Override
            protected void onResponseApiObject(Call call, CountryBaseState response) {
                if (response.getStatus().equalsIgnoreCase("success")) {
                    mProgressBarDialog.dismiss();
                    // The state row is hidden until a state list arrives for some country.
                    llState.setVisibility(View.VISIBLE);
                    // The old list is emptied and then replaced by a new one. Any adapter still
                    // holding the old list sees it empty until the new adapter is set.
                    if (mStateList != null) {
                        mStateList.clear();
                    }
                        mStateList = new ArrayList<>();
                        for (int i = 0; i < response.getResult().size(); i++) {
                            Result result = new Result();
                            result.setName(response.getResult().get(i).getStateName());
                            result.setId(response.getResult().get(i).getStateID());
                            mStateList.add(result);
                        }
                    // A new adapter replaces the previous country's states, so state positions
                    // always index into the current mStateList.
                    spCountryBaseState.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mStateList, mContext.getResources().getString(R.string.state)));
                }else if (response.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
            }
        });
    }

    /**
     * Called from the state listener with the picked state's id; only that id is set on the
     * request.
     */
    void getCity(int stateID) {
        ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        StateRequest stateRequest = new StateRequest();
        stateRequest.setStateID(stateID);
        apiClient.getApi().getCity(stateRequest).enqueue(new RetrofitCallback<CountryBaseState>(currActivity) {
            @Override
            protected void onResponseApi(Call call, Response response) {
            }

            @Override
            protected void onResponseApiObject(Call call, CountryBaseState response) {
                if (response.getStatus().equalsIgnoreCase("success")) {
                    mProgressBarDialog.dismiss();
                    llCity.setVisibility(View.VISIBLE);
                    if (mCityList != null) {
                        mCityList.clear();
                    }
                    // The city list is rebuilt from scratch on every response, in the same order
                    // the spinner shows it.
                    mCityList = new ArrayList<>();
                    for (int i = 0; i < response.getResult().size(); i++) {
                        Result result = new Result();
                        result.setName(response.getResult().get(i).getCityName());
                        result.setId(response.getResult().get(i).getCityID());
                        mCityList.add(result);
                    }
                    spStateBaseCity.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mCityList, mContext.getResources().getString(R.string.city)));
                }else if (response.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
            }
        });
    }
    //Clears cached data, saves the selected location and opens the home screen
    @OnClick(R.id.btnApply)
    void addCountry() {
        // The preference flag and city-selected marker below are written before validation, so
        // they change even when Apply is refused.
        Const.appOpenningFlg = true;
        db = new DBMallHandler(mContext);
        AppPreference.getInstance().setCitySelected("1");
        // The cache flags are stored as the strings "true" and "false" in the "logInData"
        // preferences.
        SharedPreferences prefs = getSharedPreferences("logInData", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing key reads as "false", so a table is deleted only when its flag was explicitly
        // set to "true".
        if (prefs.getString("MallData", "false").equals("true")) {
            db.deleteAllMalls();
        }

        if (prefs.getString("ShopsData", "false").equals("true")) {
            db.deleteAllShop();
        }
        if (prefs.getString("CityData", "false").equals("true")) {
            db.deleteAllCityList();
        }

        if (prefs.getString("offerData", "false").equals("true")) {
            db.deleteAllOffers();
        }

        if (prefs.getString("EventData", "false").equals("true")) {
            db.deleteAllEvent();
        }

        // All five flags are reset whether or not their table was deleted, so the next Apply
        // deletes nothing until they are set to "true" again.
        editor.putString("MallData", "false");
        editor.putString("ShopsData", "false");
        editor.putString("CityData", "false");
        editor.putString("offerData", "false");
        editor.putString("EventData", "false");
        // commit writes synchronously, so the flags are stored before the home screen starts.
        editor.commit();

        // A choice is detected by comparing the label text, ignoring case, with the prompt string.
        // A label that still shows the prompt means no pick.
        if (txt_country.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alert_select_country))) {
            AlertUtils.showToast(mContext, "Please select country");
        }
        //Show Alert mesage When Not Selected State
        else if (txt_state.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alert_select_state))) {
            AlertUtils.showToast(mContext, "Please select state");
        } else {
            // Ids are saved as strings; for example, with no city picked, cityId 0 is stored as
            // "0".
            AppPreference.getInstance().setCityName(cityName);
            AppPreference.getInstance().setCityId(Integer.toString(cityId));
            AppPreference.getInstance().setCountryId(Integer.toString(countryId));
            AppPreference.getInstance().setCountryName(countryName);
            AppPreference.getInstance().setStateName(stateName);
            AppPreference.getInstance().setStateId(Integer.toString(stateId));

            // With CLEAR_TOP, if the home screen is already in the back stack, the activities
            // above it, this one included, are finished instead of a second copy being stacked.
            Intent intent = new Intent(currActivity, NearbyHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            SplashActivity.UpdateUserProfile();

            CleverTapEventsProperties(mContext,countryName,"Country visited",0.0 );

            // The stored latitude and longitude must be numeric strings, or parseDouble throws here.
            TrackUserActivity(mContext,AppPreference.getInstance().getUserIdOrGuest(),countryId,mContext.getString(R.string.country),"",
                    Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()),
                    AppPreference.getInstance().getCityId());
        }


    }
    //Country Spinner Set
    @OnClick(R.id.txt_country)
    void Country() {
        // The list is null until the country response arrives, so early taps do nothing.
        if (mCountryList != null) {
            // performClick opens the dropdown. Setting the listener on every tap replaces the
            // previous one instead of adding another.
            spCountry.performClick();
            spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position indexes mCountryList directly, which holds because the adapter was
                    // built from this same list.
                    countryName = mCountryList.get(position).getName();
                    txt_country.setText(mCountryList.get(position).getName());
                    countryId = mCountryList.get(position).getId();
                    // Every country pick requests that country's states again, even if the same
                    // country is picked twice.
                    getState(countryId);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    //State Spinner Set
    @OnClick(R.id.txt_state)
    void State() {
        if (mStateList != null) {
            spCountryBaseState.performClick();
            spCountryBaseState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The label is updated before the lookup inside the try.
                    txt_state.setText(mStateList.get(position).getName());
                    try {
                        stateId = mStateList.get(position).getId();
                        stateName = mStateList.get(position).getName();
                        // The city request uses the state id just stored, so cityId and cityName
                        // belong to the previous state until a city is picked.
                        getCity(stateId);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
    }

    @OnClick(R.id.txt_city)
    void City() {
        // Picking a city is optional; Apply never checks this label.
        if (mCityList != null) {
            spStateBaseCity.performClick();
            spStateBaseCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    txt_city.setText(mCityList.get(position).getName());
                    // Only the fields change here; there is no further request, so the city is the
                    // end of the chain.
                    cityId = mCityList.get(position).getId();
                    cityName = mCityList.get(position).getName();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }



}
