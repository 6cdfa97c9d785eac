/*
 * Shows a mall map in a WebView built from a bundled HTML page, and lets the page's script pick a
 * shop that is then shown in a details card below the map. The page gets the map id as its CID
 * query parameter and calls back through WebAppInterface, which is registered under the name
 * "Android". getShopName starts lookUpShopByName, whose API response fills the card and the shared
 * fields mShopId, PhoneNo, MobileNo and mWebURL. The click handlers from setupData read those
 * fields to call, text, open the website or open ShopDetailsActivity. initUI must have bound the
 * views before onCreate configures the WebView and before setupData wires the handlers.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ShopDetailsRequest;
import wellelix.fiftyone.luck.retrofit.response.ShopDetailsResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.HeaderView;

public class ShoppingMallDirectionMapActivity extends BaseActivity
{
    private ShoppingMallDirectionMapActivity mContext;
    private WebView mweb_Direction;
    private TextView mtxt_shopName, mtxt_shopocount, mtxt_shopno, mtxt_phone, mtxt_offers, mtxt_website;
    private ImageView mimg_shop, mimg_call, mimg_message;
    /**
     * Rebuilt on each successful lookup from a fixed host, the image path and the URI-encoded
     * image file name.
     */
    private String ImageURL = "";
    /**
     * Raw "MapID" extra, used both in the page URL and, parsed as an int, in the activity tracking
     * call.
     */
    private String mMapId;
    private CallDialog mCallDialog;
    /**
     * An empty string means no shop is resolved. It is cleared at the start of every lookup and
     * set only from a successful response, and getShopDetails checks it before opening details.
     */
    private String mShopId = "";
    /**
     * Assigned only when a response carries a non-empty website URL, and read when the website
     * label is tapped.
     */
    private String mWebURL = "";
    /**
     * Raw numbers from the last successful lookup. Both are set to null when the response has
     * neither number, and the call and message buttons read them.
     */
    private String PhoneNo, MobileNo;
    /**
     * Cleaned copies built at tap time, where both null and the literal text "null" become "".
     */
    private String pho = "", mno = "";
    private LinearLayout mlin_shop;
    private TextView mtxt_close;
    /**
     * Created in onCreate on the main thread, so the delayed runnable that hides the overlay runs
     * there.
     */
    private Handler mhHandler;
    /**
     * Overlay that covers the map until one second after the page reports it has finished loading.
     */
    private RelativeLayout mre_nodata_default;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Stored before any other call because the helpers, dialogs, intents and Glide all take
        // mContext.
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_malldirectionmap);
        mhHandler = new Handler();

        Intent intennt = getIntent();
        if (intennt != null)
        {
            // The extra is read as a string and concatenated into the page URL as is, so "12"
            // loads MapDirection.html?CID=12.
            mMapId = intennt.getStringExtra("MapID");
            LogUtils.info("Map id=" + mMapId);
            // Lets the page script call Android.getShopName(name) and Android.getShopDetails().
            // mweb_Direction must already have been found by initUI, or this line throws.
            mweb_Direction.addJavascriptInterface(new ShoppingMallDirectionMapActivity.WebAppInterface(this), "Android");
            mweb_Direction.getSettings().setJavaScriptEnabled(true);
            mweb_Direction.setWebChromeClient(new WebChromeClient(){});
            mweb_Direction.loadUrl("file:///android_asset/www/MapDirection.html?CID=" + mMapId);
            mweb_Direction.setWebViewClient(new WebViewClient()
            {
                // Each time a page finishes, a hide of the loading overlay is posted 1000 ms
                // later, so the overlay stays up for one extra second.
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                    mhHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mre_nodata_default.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            });
        }
        // The MapID, latitude and longitude must all be numeric strings. Integer.parseInt
        // and Double.parseDouble throw on null or non-numeric text.
        TrackUserActivity(mContext, AppPreference.getInstance().getUserIdOrGuest(), Integer.parseInt(mMapId), mContext.getString(R.string.map), "Map Viewed", Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());
    }

    /**
     * Titles the header with the stored market hub name, and the back icon simply finishes the
     * activity.
     */
    @Override protected void setUpHeaderView()
    {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(AppPreference.getInstance().getMarketHubName());
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    /**
     * Binds every view that onCreate and setupData later use, so it has to run before both of
     * them.
     */
    @Override protected void initUI()
    {
        mweb_Direction = (WebView) findViewById(R.id.web_Direction);
        mlin_shop = (LinearLayout) findViewById(R.id.lin_shop);
        mtxt_shopName = (TextView) findViewById(R.id.txt_shopName);
        mtxt_shopocount = (TextView) findViewById(R.id.txt_shopocount);
        mtxt_shopno = (TextView) findViewById(R.id.txt_shopno);
        mtxt_phone = (TextView) findViewById(R.id.txt_phone);
        mtxt_offers = (TextView) findViewById(R.id.txt_offers);
        mtxt_website = (TextView) findViewById(R.id.txt_website);
        mimg_shop = (ImageView) findViewById(R.id.img_shop);
        mimg_call = (ImageView) findViewById(R.id.img_call);
        mimg_message = (ImageView) findViewById(R.id.img_message);
        mtxt_close = (TextView) findViewById(R.id.txt_close);
        mre_nodata_default = (RelativeLayout) findViewById(R.id.re_nodata_default);

        // Applies the app font to the six text views of the shop card.
        FontTypeFace.setTypeFace(mContext, mtxt_shopName, mtxt_shopocount, mtxt_shopno, mtxt_phone, mtxt_offers, mtxt_website);
    }

    /**
     * Wires the shop card controls. Their handlers read only the state that the last
     * lookUpShopByName response left behind.
     */
    @Override protected void setupData()
    {
        mtxt_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Close hides only the views. The shop fields stay as they are, and the next
                // successful lookup makes the card visible again.
                mlin_shop.setVisibility(View.GONE);
                mtxt_close.setVisibility(View.GONE);
            }
        });
        mimg_call.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The phone value can be null or the text "null", and both are shown as empty.
                if (PhoneNo == null || PhoneNo.equals("null"))
                {
                    pho = "";
                }
                else
                {
                    pho = PhoneNo;
                }
                if (MobileNo == null || MobileNo.equals("null"))
                {
                    mno = "";
                }
                else
                {
                    mno = MobileNo;
                }
                // Mobile comes first, then phone, joined by a newline. Mobile "98" with no phone
                // gives "98\n".
                openCallingDialog(mno + "\n" + pho);
            }
        });
        mimg_message.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the SMS composer through an sms: URI addressed to MobileNo, and does
                // nothing while no mobile number is loaded.
                if(MobileNo!=null){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts(
                            "sms", MobileNo, null));
                    startActivity(intent);
                }
            }
        });
        mtxt_website.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LogUtils.info("mWebURL==" + mWebURL);
                // Opens the browser only for a non-empty URL, and the URL is trimmed before it is
                // parsed.
                if ((mWebURL != null) && (!mWebURL.equals("")))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWebURL.trim()));
                    startActivity(intent);
                }
            }
        });
        mlin_shop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes whatever mShopId currently holds under the "ShopID" extra.
                Intent gotoshopdetails = new Intent(mContext, ShopDetailsActivity.class);
                gotoshopdetails.putExtra("ShopID", mShopId);
                startActivity(gotoshopdetails);
            }
        });
    }

    @Override protected void onPause()
    {
        super.onPause();
    }

    @Override protected void onStop()
    {
        super.onStop();
        // Hides the card whenever the activity stops being visible, so the map comes back without
        // the card, although the shop fields remain.
        mlin_shop.setVisibility(View.GONE);
        mtxt_close.setVisibility(View.GONE);
    }

    /**
     * Sends the user id, MHID and the tapped shop name to the shop-by-name API. mShopId is reset
     * first so that getShopDetails stays inert until a success response arrives.
     */
    private void lookUpShopByName(String name)
    {
        LogUtils.info("name==" + name + " MHID=" + AppPreference.getInstance().getMHID());
        mShopId = "";
        ShopDetailsRequest request = new ShopDetailsRequest();
        request.setConsumerID(AppPreference.getInstance().getUserID());
        request.setMHID(AppPreference.getInstance().getMHID());
        request.setShopName(name);
        ApiClient.getInstance().getApi().getShopDetailsbyName(request).enqueue(new RetrofitCallback<ShopDetailsResponse>(mContext)
        {
            @Override protected void onResponseApiObject(Call<ShopDetailsResponse> call, ShopDetailsResponse response)
            {
                // Status is compared, ignoring case, with the success string resource. "fail"
                // hides the card, and any other status leaves the card as it was.
                if (response.getStatus().equalsIgnoreCase(mContext.getResources().getString(R.string.success)))
                {
                    mlin_shop.setVisibility(View.VISIBLE);
                    mtxt_shopName.setText(response.getResult().getShopName());
                    mShopId = response.getResult().getShopID();
                    mtxt_close.setVisibility(View.VISIBLE);
                    // The like count is shown only when it is present and not "0". For example "5"
                    // becomes " 5 " plus the liked string, with the filled icon when
                    // Is_ShopFavourite is "true" in any case.
                    if ((response.getResult().getShopFavouriteCount() != null) && (!(response.getResult().getShopFavouriteCount().equals("0"))))
                    {
                        mtxt_shopocount.setVisibility(View.VISIBLE);
                        mtxt_shopocount.setText(" " + response.getResult().getShopFavouriteCount() + " " + mContext.getString(R.string.liked));
                        LogUtils.info("is likes==" + response.getResult().getIs_ShopFavourite());
                        if (response.getResult().getIs_ShopFavourite().equalsIgnoreCase("true"))
                        {
                            mtxt_shopocount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
                        }
                        else
                        {
                            mtxt_shopocount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                        }
                    }
                    else
                    {
                        mtxt_shopocount.setVisibility(View.GONE);
                    }
                    // The shop number appears as "Shop No-" plus the value, and only when the
                    // value is non-empty.
                    if ((response.getResult().getShopNo() != null) && (!(response.getResult().getShopNo().equals(""))))
                    {
                        mtxt_shopno.setVisibility(View.VISIBLE);
                        mtxt_shopno.setText("Shop No-" + response.getResult().getShopNo());
                    }
                    else
                    {
                        mtxt_shopno.setVisibility(View.GONE);
                    }
                    // The row is shown if either number exists, with a missing part printed as
                    // empty. Phone "0221" with no mobile shows "0221\n".
                    if ((response.getResult().getPhoneNo() != null) || (response.getResult().getMobileNo() != null))
                    {
                        mtxt_phone.setVisibility(View.VISIBLE);
                        mtxt_phone.setText((response.getResult().getPhoneNo() == null ? "" : response.getResult().getPhoneNo()) + "\n" + (response.getResult().getMobileNo() == null ? "" : response.getResult().getMobileNo()));
                        PhoneNo = response.getResult().getPhoneNo();
                        MobileNo = response.getResult().getMobileNo();
                    }
                    else
                    {
                        mtxt_phone.setVisibility(View.GONE);
                        PhoneNo = null;
                        MobileNo = null;
                    }

                    // The offer count is shown as text, so "3" becomes "3 offers", and a count of
                    // "0" hides the label.
                    if (!response.getResult().getOfferCounts().equals("0"))
                    {
                        mtxt_offers.setVisibility(View.VISIBLE);
                        mtxt_offers.setText(response.getResult().getOfferCounts() + " offers");
                    }
                    else
                    {
                        mtxt_offers.setVisibility(View.GONE);
                    }
                    // The website label is visible only for a non-null, non-empty URL.
                    if (response.getResult().getShopWebsiteUrl() != null)
                    {
                        if ((response.getResult().getShopWebsiteUrl() != null) && (!(response.getResult().getShopWebsiteUrl().equals(""))))
                        {
                            mWebURL = response.getResult().getShopWebsiteUrl();
                            mtxt_website.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            mtxt_website.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        mtxt_website.setVisibility(View.GONE);
                    }
                    // Uri.encode escapes the file name, so a path of "/img/" with the image "a
                    // b.jpg" yields the host plus "/img/a%20b.jpg".
                    ImageURL = "http://api.mallhub.example" + response.getResult().getShopImagePath() + Uri.encode(response.getResult().getShopImage());
                    if (!ImageURL.equals(""))
                    {
                        // Glide loads the image asynchronously and cross-fades it into the card.
                        Glide.with(mContext).load(ImageURL).crossFade().into(mimg_shop);
                    }
                }
                else if (response.getStatus().equalsIgnoreCase("fail"))
                {
                    mlin_shop.setVisibility(View.GONE);
                    mtxt_close.setVisibility(View.GONE);
                }
            }


            // Left empty, so no handling runs at this point.
            @Override protected void onResponseApi(Call call, Response response)
            {

            }

            // Left empty, so no shared handling runs after a response.
            @Override protected void common()
            {

            }
        });
    }


    public class WebAppInterface
    {
        /**
         * Holds the context passed in, which is the activity itself, and hides the outer mContext
         * field inside this class.
         */
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c)
        {
            mContext = c;
        }

        @JavascriptInterface
        public void getShopName(String name)
        {
            // Forwards the name sent by the page to lookUpShopByName.
            lookUpShopByName(name);
        }

        @JavascriptInterface
        public void getShopDetails()
        {
            // Opens details only after a lookup has succeeded, and ignores the call while mShopId
            // is empty.
            if(!mShopId.equals("")){
                Intent gotoshopdetail = new Intent(mContext, ShopDetailsActivity.class);
                gotoshopdetail.putExtra("ShopID", mShopId);
                startActivity(gotoshopdetail);
            }
        }
    }

    /**
     * Builds a new CallDialog on every tap, centred on the screen. A tap outside the dialog or its
     * cancel button closes it.
     */
    private void openCallingDialog(String phoneno)
    {
        mCallDialog = new CallDialog(mContext);
        Window window = mCallDialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mCallDialog.setCanceledOnTouchOutside(true);
        mCallDialog.setCalling(phoneno);
        mCallDialog.setDismiss(mContext.getResources().getString(R.string.cancel)).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                mCallDialog.dismiss();
            }
        });
        mCallDialog.show();
    }
}
