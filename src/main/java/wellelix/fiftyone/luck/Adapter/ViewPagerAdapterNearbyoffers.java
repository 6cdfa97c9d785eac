/*
 * Shows nearby offers as pages, one per InstantOffers entry, each with the offer image and its
 * validity date. Tapping the image saves the offer's MHID in AppPreference and opens
 * ShopOfferDetailsActivity with the offer's fields as extras. Tapping the share icon copies that
 * offer's share fields into the adapter and starts GetImage, which downloads the full bitmap off
 * the main thread. On success, ShareImage stores the bitmap in the device media store and hands
 * its URI and the share texts to CommonUtility. Both taps check the network first and show an
 * offline toast when it is unavailable.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ViewPagerAdapterNearbyoffers extends PagerAdapter {

    // Declare Variables
    Activity mcontext;
    LayoutInflater inflater;
    /**
     * The caller's list is kept by reference and read by position on every call, so changes to it
     * should be followed by notifyDataSetChanged.
     */
    private List<InstantOffers> mList;
    /**
     * The share fields hold the offer last tapped for sharing. GetImage copies them when created
     * and restores them before ShareImage, so a later share tap does not change an earlier share.
     */
    private String mOfferImagePath = "", mOfferImage = "", ShopName, OfferDescription, MarketHubName;
    /**
     * Overwritten by every instantiateItem call, so it only ever refers to the most recently
     * inflated page.
     */
    private View itemView;
    /**
     * Last bitmap delivered to onPostExecute, which is null when that download failed.
     */
    private Bitmap bitmap;

    public ViewPagerAdapterNearbyoffers(Activity context, List<InstantOffers> mList) {

        this.mcontext = context;
        this.mList = mList;
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Return the number of offers
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // matches; the cast requires the layout root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Declare Variables
        itemView = inflater.inflate(R.layout.adapter_nearby_offers_events, container,
                false);

        ImageView imgOffers = (ImageView) itemView.findViewById(R.id.img_offers);
        TextView txtLike = (TextView) itemView.findViewById(R.id.txt_like);
        ImageView imgShare = (ImageView) itemView.findViewById(R.id.img_share);
        TextView txtOfferTill=(TextView)itemView.findViewById(R.id.txt_offer_till);
        FontTypeFace.setTypeFace(mcontext,txtLike,txtOfferTill);
        // The date is appended with no space after the colon.
        txtOfferTill.setText("Till:"+mList.get(position).getValidTill());
        // Base URL, path and file name are joined with no separator, so the path must carry its
        // own slashes: path "/img/" and image "a.jpg" load base + "/img/a.jpg".
        Glide.with(mcontext).load("http://api.shopping-app.example" + mList.get(position).getOfferImagePath() + mList.get(position).getOfferImage()).placeholder(R.drawable.bg_default).crossFade().into(imgOffers);
        imgShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    // Values are read at tap time, not when the page was built, so they reflect
                    // the list as it is now.
                    mOfferImagePath = mList.get(position).getOfferImagePath();
                    mOfferImage = mList.get(position).getOfferImage();
                    MarketHubName = mList.get(position).getMarketHubName();
                    ShopName = mList.get(position).getShopName();
                    OfferDescription = mList.get(position).getOfferDescription();
                    // GetImage copies the fields just set in its field initialisers, which run
                    // here on the main thread before any later tap can change them.
                    new GetImage().execute();
                } else {
                    AlertUtils.showToast(mcontext, "You are currently working in offline mode.");

                }
            }
        });

        imgOffers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LogUtils.info("offer id==" + mList.get(position).getOfferID());
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    // Offers without an ID are ignored silently, even when online.
                    if (mList.get(position).getOfferID() != null) {
                        // Stored before the activity starts so the details screen can read the hub
                        // ID from preferences.
                        AppPreference.getInstance().setMHID(mList.get(position).getMHID());
                        Intent intent = new Intent(mcontext, ShopOfferDetailsActivity.class);
                        intent.putExtra("ShopName", mList.get(position).getShopName());
                        intent.putExtra("OfferID", mList.get(position).getOfferID());
                        intent.putExtra("OfferName", mList.get(position).getOfferName());
                        intent.putExtra("OfferValue", mList.get(position).getOfferValue());
                        intent.putExtra("OfferDescription", mList.get(position).getOfferDescription());
                        intent.putExtra("OfferImage", mList.get(position).getOfferImage());
                        intent.putExtra("OfferImagePath", mList.get(position).getOfferImagePath());
                        intent.putExtra("ValidFrom", mList.get(position).getValidFrom());
                        intent.putExtra("ValidTill", mList.get(position).getValidTill());
                        intent.putExtra("Stocks", mList.get(position).getStocks());
                        // Address and hub name are joined with a comma and no space.
                        intent.putExtra("ShopAddress", mList.get(position).getShopAddress() + "," + mList.get(position).getMarketHubName());
                        intent.putExtra("TermsAndConditions", mList.get(position).getTermsAndConditions());
                        intent.putExtra("ShopID", mList.get(position).getShopID());
                        intent.putExtra("ShopFavouriteCount", mList.get(position).getShopFavouriteCount());
                        intent.putExtra("OfferDuration", mList.get(position).getOfferDuration());
                        intent.putExtra("Is_ShopFavourite", mList.get(position).getIs_ShopFavourite());
                        intent.putExtra("StarRating", mList.get(position).getStarRating());
                        intent.putExtra("MobileNo", mList.get(position).getMobileNo());
                        intent.putExtra("PhoneNo", mList.get(position).getPhoneNo());
                        intent.putExtra("OpenDays", mList.get(position).getOpenDays());
                        intent.putExtra("OpenTime", mList.get(position).getOpenTime());
                        intent.putExtra("StartValue", mList.get(position).getStartValue());
                        intent.putExtra("Is_OfferInterested", mList.get(position).getIs_OfferInterested());
                        mcontext.startActivity(intent);
                    }

                } else {
                    AlertUtils.showToast(mcontext, "You are currently working in offline mode.");

                }
            }
        });

        // Add the itemView to the ViewPager
        container.addView(itemView);

        // The returned view is the key object that isViewFromObject and destroyItem receive.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the itemView from the ViewPager
        container.removeView((RelativeLayout) object);
    }

    // Downloads the selected offer image and then shares it
    class GetImage extends AsyncTask<Void, Void, Bitmap> {

        private final String path = mOfferImagePath, image = mOfferImage, hub = MarketHubName,
                shop = ShopName, desc = OfferDescription;

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;
            try {
                // get() blocks this background thread until Glide finishes loading the full image
                // or throws.
                bitmap = Glide.with(mcontext)
                        .load("http://api.shopping-app.example" + path + image)
                        .asBitmap()
                        .into(-1, -1)
                        .get();
            } catch (Exception e) {
                // Any load failure leaves bitmap null, and onPostExecute then shows a message
                // instead of sharing.
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Stored even when null, so the field always holds the latest result.
            ViewPagerAdapterNearbyoffers.this.bitmap = bitmap;
            if (bitmap == null) {
                AlertUtils.showToast(mcontext, "Unable to load the offer image.");
                return;
            }
            mOfferImagePath = path;
            mOfferImage = image;
            MarketHubName = hub;
            ShopName = shop;
            OfferDescription = desc;
            ShareImage(bitmap);
            LogUtils.info("bit====" + bitmap);
        }
    }


    private void ShareImage(Bitmap finalBitmap) {
        // The network is checked again after the download; if it was lost meanwhile, nothing is
        // shared and no message is shown.
        if (CommonUtility.isNetworkAvailable(mcontext)) {
            LogUtils.error("final bit===" + finalBitmap);
            // Two versions of the same text: this one separates hub, shop and description with "|"
            // and line breaks, and the next uses single spaces.
            String eText = MarketHubName + "|\n" + ShopName + "|\n" + OfferDescription + "\n" +
                    "Download Freedom App on:\n" +
                    " http://app-download.example/get";
            String uText = MarketHubName + " " + ShopName + " " + OfferDescription + "\n" +
                    "Download Freedom App on:\n" +
                    " http://app-download.example/get";

            // Writes the bitmap into the shared image store with fixed title and description and
            // returns the content URI as a string.
            String url = MediaStore.Images.Media.insertImage(mcontext.getContentResolver(), finalBitmap, "title", "description");
            // insertImage returns null when the image could not be stored
            if (url == null) {
                return;
            }
            // The hub name and the localized offer heading are passed along with both texts.
            CommonUtility.shareImageIntentSpecificApps(mcontext, eText, uText, Uri.parse(url), MarketHubName, mcontext.getString(R.string.Exciting_offer_at));

        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every existing page as stale on notifyDataSetChanged, so all pages
        // are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }


}
