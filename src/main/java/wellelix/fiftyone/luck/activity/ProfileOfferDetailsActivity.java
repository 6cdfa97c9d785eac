/*
 * Shows one shop offer using values from the launching intent's string extras and lets the user
 * dial the shop. onCreate copies the extras into fields and titles the header with the market hub
 * name. It then fills the views looked up in initUI, colours the status, decides whether the call
 * icon shows, and loads the offer image with Glide before recording a screen view. Nothing is
 * fetched here; every value comes from the intent.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.HeaderView;

public class ProfileOfferDetailsActivity extends BaseActivity {

    private ProfileOfferDetailsActivity mContext;
    private ImageView mimg_offer, mimg_call;
    private TextView mtxtAddress, mtxtpromotitle, mtxtDesc, mtxtvalidity, mtxtdealstatus, mtxtstatusvalue;
    private String ImageURL, MarketHubName, mStatus, mValidTill, mFloorType, MobileNo, PhoneNo, ShopName, ShopNo, mConsumerName, mMarketHubAddress, mShopNo, mOfferName, mOfferDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_profileofferdetails);


        Intent intent = getIntent();
        if (intent != null) {
            mConsumerName = intent.getStringExtra("ConsumerName");
            MarketHubName = intent.getStringExtra("MarketHubName");
            mMarketHubAddress = intent.getStringExtra("MarketHubAddress");
            ShopName = intent.getStringExtra("ShopName");
            mShopNo = intent.getStringExtra("ShopNo");
            PhoneNo = intent.getStringExtra("PhoneNo");
            MobileNo = intent.getStringExtra("MobileNo");
            ShopNo = intent.getStringExtra("ShopNo");
            mOfferName = intent.getStringExtra("OfferName");
            mOfferDescription = intent.getStringExtra("OfferDescription");
            mValidTill = intent.getStringExtra("ValidTill");
            ImageURL = intent.getStringExtra("ImageURL");
            mStatus = intent.getStringExtra("Status");
            // The header title and back action are set only when an intent is present.
            HeaderName(MarketHubName);
        }

        // A missing ShopNo becomes an empty string, so ShopName "A", no shop number and address
        // "B" read "A, , B".
        String shopNo = ShopNo;
        if (shopNo == null) {
            shopNo = "";
        }
        // These view fields are assigned only in initUI, so it must have run before this point.
        mtxtAddress.setText(ShopName + ", " + shopNo + ", " + mMarketHubAddress);
        mtxtpromotitle.setText(mOfferName);
        mtxtDesc.setText(mOfferDescription);
        // fromHtml makes only the label bold; the date and the stock note stay plain.
        mtxtvalidity.setText(Html.fromHtml("<b>Valid Till: </b>"+  mValidTill + " \"OR\" Till stock lasts"));

        // Any status other than "active", in any letter case, is shown in red. The status text
        // itself is shown unchanged either way.
        if (mStatus.equalsIgnoreCase("active")) {
            mtxtstatusvalue.setText(mStatus);
            mtxtstatusvalue.setTextColor(Color.parseColor("#20BB68"));
        } else {
            mtxtstatusvalue.setTextColor(Color.parseColor("#c31e2f"));
            mtxtstatusvalue.setText(mStatus);
        }

        // Show the call button only when a phone or mobile number is available
        if (PhoneNo == null || PhoneNo.isEmpty()) {
            // For example, PhoneNo "" with MobileNo null hides the icon, while PhoneNo "" with
            // MobileNo "555" shows it.
            if (MobileNo == null || MobileNo.isEmpty()) {
                mimg_call.setVisibility(View.GONE);
            } else {
                mimg_call.setVisibility(View.VISIBLE);
            }

        } else {
            mimg_call.setVisibility(View.VISIBLE);
        }

        mimg_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in and places no call. When
                // both numbers are non-null and the mobile number is not empty, the mobile number is used.
                if (MobileNo != null && !MobileNo.isEmpty() && PhoneNo != null) {
                    String dial = "tel:" + MobileNo;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse(dial));
                    startActivity(callIntent);
                } else if (PhoneNo != null) {
                    String dial = "tel:" + PhoneNo;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse(dial));
                    startActivity(callIntent);

                } else if (MobileNo != null) {
                    String dial = "tel:" + MobileNo;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse(dial));
                    startActivity(callIntent);
                }


            }
        });


        // Glide loads the image asynchronously and fades it in; the load is skipped when the URL
        // is empty.
        if (!"".equals(ImageURL)) {
            Glide.with(mContext).load(ImageURL).crossFade().into(mimg_offer);
        }

        // Each creation of the screen records one screen view under this name.
        trackScreen("Deal Active Visited");

    }


    /**
     * Called from onCreate with the hub name; its back icon closes the screen, as the one set in
     * setUpHeaderView does.
     */
    public void HeaderName(String title) {
        HeaderView mHeaderView = getHeaderView();
        mHeaderView.setTitle(title);
        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void setUpHeaderView() {

        getHeaderView().setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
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
    protected void initUI() {
        mimg_offer = (ImageView) findViewById(R.id.img_offer);
        mtxtAddress = (TextView) findViewById(R.id.txtAddress);
        mtxtpromotitle = (TextView) findViewById(R.id.txtpromotitle);
        mtxtDesc = (TextView) findViewById(R.id.txtDesc);
        mtxtvalidity = (TextView) findViewById(R.id.txtvalidity);
        mtxtdealstatus = (TextView) findViewById(R.id.txtdealstatus);
        mtxtstatusvalue = (TextView) findViewById(R.id.txtstatusvalue);
        mimg_call = (ImageView) findViewById(R.id.img_call);
        // Fonts are applied to the text views only; the two image views are not passed.
        FontTypeFace.setTypeFace(mContext, mtxtAddress, mtxtpromotitle, mtxtDesc, mtxtvalidity, mtxtdealstatus, mtxtstatusvalue);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
