/*
 * Provides a shop-name search screen that takes its query either from the keyboard's search action
 * or from the platform speech recognizer. Both paths end in getSearchedResult. That method builds
 * a JSON request for the first page of up to 50 shops in the market hub id stored in AppPreference
 * and passes it to getShopList. getShopList shows a progress dialog and runs ShopSearchService. On
 * a non-empty success it opens ShopViewActivity with the whole result and finishes this screen.
 * Otherwise it reports through toasts and the no-data view.
 */
package wellelix.fiftyone.luck.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopSearchService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import wellelix.fiftyone.luck.Adapter.AutocompleteCustomArrayAdapter;
import wellelix.fiftyone.luck.Adapter.ShoplistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.model.SearchModel;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class SearchActivity extends BaseActivity {
    protected ProgressBarDialog mProgressBarDialog;

    private SearchActivity mContext;
    /**
     * Public and static, so its value is shared across all instances and readable from other
     * classes. onCreate sets it back to true every time this screen opens.
     */
    public static boolean strSearch = true;
    private EditText mEditSearch;
    private TextView mTxtBack, mTxtLeftIcon, mTxtCenterIcon, mTxtRightIcon;
    private GridView mShopGridView;
    private List<Result> mShopList;
    private ListView mlistSearch;
    public static int SEARCH_RESQUEST_CODE = 101;
    private ShoplistAdapter mAdapter;
    private LinearLayout mre_noData;
    private String MHID;
    private String MarketHubName;

    @Override
    protected void initUI() {

    }

    @Override
    protected void setUpHeaderView() {

    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Zero for both animation resources turns off the transition animation when this screen
        // opens.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_search);

        strSearch = true;

        // Asks for the keyboard to appear as the screen opens. ADJUST_NOTHING keeps the window
        // from resizing or panning when the keyboard shows.
        mContext.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mEditSearch = (EditText) findViewById(R.id.header_edtSearchText_2);
        // The fields assigned here and in the next lines are declared further down the class. Java
        // allows this, since field order does not matter for use inside methods.
        mike_btn = (TextView) findViewById(R.id.header_txtrightmiddle_1);
        header_relativeback_1 = (RelativeLayout) findViewById(R.id.header_relativeback_1);
        mtxtmessage = (TextView) findViewById(R.id.txtmessage);
        mtxtBack = (TextView) findViewById(R.id.txtBack);
        mre_noData = (LinearLayout) findViewById(R.id.re_noData);

        FontTypeFace.setTypeFace(mContext, mtxtmessage, mtxtBack);

        mike_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });


        // The back area and the back text do the same thing. They hide the keyboard before finish,
        // so it does not stay open over the previous screen.
        header_relativeback_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(SearchActivity.this);

                finish();
            }
        });

        mtxtBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(SearchActivity.this);
                finish();
            }
        });

        // Keyboard searches are routed through actionListener, which only acts on the search
        // action.
        mEditSearch.setOnEditorActionListener(actionListener);

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the query whenever the screen pauses, including while the speech recognizer is in
        // front. The recognized text is written back in onActivityResult.
        mEditSearch.setText("");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * For "pizza" the request is {"MarketHubID": the stored hub id, "PageSize": 50,
     * "CurrentPageIndex": 0, "searchByShopName": "pizza"}. Only the first page is ever asked for,
     * so at most 50 shops come back.
     */
    public void getSearchedResult(String searchText) {

        LogUtils.error("JsonSearch==MHID" + AppPreference.getInstance().getMHID());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MarketHubID", AppPreference.getInstance().getMHID());
        jsonObject.addProperty("PageSize", 50);
        jsonObject.addProperty("CurrentPageIndex", 0);
        jsonObject.addProperty("searchByShopName", searchText);
        getShopList(jsonObject);
    }

    /**
     * Starts the system recognizer in free-form mode with the device's default locale. A device
     * with no activity to handle the intent throws ActivityNotFoundException, which becomes a
     * toast instead of a crash.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            AlertUtils.showToast(mContext, getString(R.string.speech_not_supported));
        }
    }

    /**
     * Request code that ties the recognizer launch to its result in onActivityResult. It is an
     * instance field, initialized before any method can run.
     */
    final int REQ_CODE_SPEECH_INPUT = 1220;

    /**
     * Receiving speech input
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {


            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognizer, or one that returns no data, is ignored. The field keeps
                // whatever it held before.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first entry of EXTRA_RESULTS is the recognizer's top guess. It is put
                    // into the search field and then read back, so the field shows what will be
                    // searched.
                    mEditSearch.setText(result.get(0));
                    String searckByType = String.valueOf(mEditSearch.getText());
                    LogUtils.error("By speak==" + searckByType);
                    if (!"".equals(searckByType)) {
                        getSearchedResult(searckByType);
                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_try_again));

                    }
                }
                break;
            }

        }
    }

    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true for the search action consumes it even when the text is too short to
            // search. Any other action returns false, which leaves it to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searckByType;

                // The length test uses trimmed text, but the untrimmed text is what gets sent. For
                // example, " ab " trims to length 2 and is not searched, while "abc" is.
                if (!StringUtils.isEmpty(String.valueOf(mEditSearch.getText())) && String.valueOf(mEditSearch.getText()).trim().length() > 2) {
                    searckByType = String.valueOf(mEditSearch.getText());
                    LogUtils.error("By Type====" + searckByType);
                    if (!"".equals(searckByType)) {
                        getSearchedResult(searckByType);
                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_try_again));
                    }
                }
                return true;
            }
            return false;
        }
    };
    private AutocompleteCustomArrayAdapter adapter;
    private TextView mtxtmessage, mtxtBack, mtxtproximitykm, mtxtproximity;
    private RelativeLayout header_relativeback_1;
    private TextView mike_btn;

    private ArrayList<String> recentSearchList = new ArrayList<>();
    private ArrayList<SearchModel> msearchModel = new ArrayList<>();
    private ArrayList<SearchModel> msearchtempModel = new ArrayList<>();


    private void getShopList(JsonObject params) {

        // A new dialog is created for each request and cancelled in both callbacks, so it never
        // outlives the call.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new ShopSearchService(params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object object) {
                mProgressBarDialog.cancel();
                ShopList mShopSearchData = (ShopList) object;
                // Status is compared ignoring case. A status other than "success" or "fail" only
                // dismisses the dialog.
                if (mShopSearchData.getStatus().equalsIgnoreCase("success")) {
                    if (mShopSearchData.getResult() != null) {
                        LogUtils.error("Search Result List===" + mShopSearchData.getResult().size());
                        if (mShopSearchData.getResult().size() > 0) {

                            mre_noData.setVisibility(View.GONE);

                            // The bundle key is spelled "SaerchData", and ShopViewActivity must
                            // read that exact key. The hub id and name come from AppPreference,
                            // not from this class's MHID and MarketHubName fields.
                            Intent intentActivity = new Intent(mContext, ShopViewActivity.class);

                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("SaerchData", mShopSearchData);
                            mBundle.putString("MHID", AppPreference.getInstance().getMHID());
                            mBundle.putString("MarketHubName", AppPreference.getInstance().getMarketHubName());
                            intentActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentActivity.putExtras(mBundle);
                            startActivity(intentActivity);
                            // finish() does not end this method, so the shop count below is still
                            // stored after the new screen starts.
                            finish();

                            AppPreference.getInstance().setShopCount("" + mShopSearchData.getResult().size());
                        } else {
                            // An empty result list gives only a toast and leaves the no-data view
                            // as it was. A null list gives no message at all.
                            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.nodatafound));

                        }
                    }
                } else if (mShopSearchData.getStatus().equalsIgnoreCase("fail")) {
                    // A "fail" status shows the no-data view and the server's own message.
                    mre_noData.setVisibility(View.VISIBLE);
                    AlertUtils.showToast(mContext, mShopSearchData.getMessage());
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object object) {
                mProgressBarDialog.cancel();

                // The network toast appears only when both the exception and its message are
                // non-null. Otherwise the failure just dismisses the dialog.
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();

    }


}
