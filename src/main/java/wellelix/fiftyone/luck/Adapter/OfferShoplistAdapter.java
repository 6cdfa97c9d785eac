/*
 * Binds a list of instant offers to list rows and turns row taps into network actions: opening an
 * offer's detail screen, activating an offer, marking a shop favourite and sharing an offer image.
 * The adapter keeps two lists. mOfferList is the list object the caller passed in, and rows are
 * drawn from it. arraylist is a private copy that filter rebuilds mOfferList from. Activation and
 * favourite requests go through service classes whose callbacks update the tapped InstantOffers
 * object and call notifyDataSetChanged, so getView redraws the row from the new values. Sharing
 * goes through adapter-wide fields: a tap fills them, a GetImage task copies them and loads the
 * bitmap, and ShareImage reads them back on the UI thread.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopFavouriteService;
import com.prilebex.service.user.OfferIntersted;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class OfferShoplistAdapter extends BaseAdapter {
    private ImageLoader imgLoader;
    private Activity mcontext;
    private List<InstantOffers> mOfferList;
    /**
     * Reassigned on every getView call. The click listeners made there capture position, not this
     * field, so they keep pointing at their own row after another row is bound.
     */
    private Holder holder;
    private DealActivatedDialog mDealActivatedDialog;
    /**
     * Image path and file name of the offer last picked for sharing or activation. A GetImage
     * copies both when it is constructed and joins them onto the image host.
     */
    private String mOfferImagePath = "";
    private String mOfferImage = "";
    /**
     * Last bitmap delivered by a GetImage task; null when that download threw.
     */
    private Bitmap bitmap;
    /**
     * Offer texts set by the share and activate taps. ShareImage reads them, and
     * GetImage.onPostExecute writes its own copies back just before that read.
     */
    private String MarketHubName, ShopName, OfferDescription;
    /**
     * Full set of offers that filter selects from. It is kept apart from mOfferList because filter
     * clears that list before refilling it.
     */
    private List<InstantOffers> arraylist;

    /**
     * The list passed in is kept by reference as mOfferList, so filter, SetData and AddPage also
     * change the caller's list. Its current contents are copied into arraylist.
     */
    public OfferShoplistAdapter(Activity context, List<InstantOffers> offerList) {
        mcontext = context;
        mOfferList = offerList;
        arraylist = new ArrayList<InstantOffers>();
        this.arraylist.addAll(offerList);
    }

    /**
     * Appends to the displayed list only. Offers added here are not in arraylist, so a later
     * filter, even with empty text, drops them.
     */
    public void SetData(List<InstantOffers> list) {
        mOfferList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to the visible list and to the filter snapshot, so filter still
     * finds the page's offers.
     */
    public void AddPage(List<InstantOffers> list) {
        arraylist.addAll(list);
        SetData(list);
    }

    @Override
    public int getCount() {
        return mOfferList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOfferList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first element equal to the item at position. That is position
        // itself unless an equal element appears earlier in the list.
        return mOfferList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh Holder is made on each call, but for a recycled row it is replaced by the one
        // stored in the row's tag. Views are therefore looked up, and fonts set, only when a row
        // is first inflated.
        holder = new Holder();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_offershoplist,
                    parent, false);
            holder.mImgOffer = (ImageView) convertView.findViewById(R.id.ImgOffer);
            holder.mrelativelayout = (LinearLayout) convertView.findViewById(R.id.layoutoffersimage);
            holder.txtOffer = (TextView) convertView.findViewById(R.id.txt_offers);
            holder.mtxt_like = (TextView) convertView.findViewById(R.id.txt_like);
            holder.mtxt_offer_till = (TextView) convertView.findViewById(R.id.txt_offer_till);
            holder.mtxt_offers_details = (TextView) convertView.findViewById(R.id.txt_offers_details);
            holder.mimg_share = (ImageView) convertView.findViewById(R.id.img_share);
            holder.mtxt_shopname = (TextView) convertView.findViewById(R.id.txt_shopname);
            holder.mtxt_rating = (TextView) convertView.findViewById(R.id.txt_rating);
            holder.mtxt_ratingValue = (TextView) convertView.findViewById(R.id.txt_ratingValue);
            holder.mbtn_interested = (Button) convertView.findViewById(R.id.btn_interested);
            holder.mtxt_address = (TextView) convertView.findViewById(R.id.txt_address);
            holder.mtxt_offer_duration = (TextView) convertView.findViewById(R.id.txt_offer_duration);
            // Storing the holder as the tag lets later calls that receive this convertView skip
            // the findViewById lookups.
            convertView.setTag(holder);

            FontTypeFace.setTypeFace(mcontext, holder.mtxt_like, holder.mtxt_ratingValue, holder.mtxt_rating, holder.mtxt_shopname
                    , holder.mtxt_offer_till, holder.mtxt_offers_details, holder.mtxt_address, holder.mbtn_interested, holder.mtxt_offer_duration);

            FontTypeFace.setTypeFaceForMallName(mcontext, holder.txtOffer);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.mtxt_shopname.setText(mOfferList.get(position).getShopName());
        holder.txtOffer.setText(mOfferList.get(position).getOfferName().trim());
        holder.mtxt_offer_till.setText("Till:" + mOfferList.get(position).getValidTill());
        holder.mtxt_offers_details.setText(mOfferList.get(position).getOfferDescription());

        // Only the exact text "0.0" hides the rating value. "4.5" is shown, and so is a text such
        // as "0".
        if (mOfferList.get(position).getStarRating().equals("0.0")) {
            holder.mtxt_ratingValue.setVisibility(View.GONE);
        } else {
            holder.mtxt_ratingValue.setText(mOfferList.get(position).getStarRating());
            holder.mtxt_ratingValue.setVisibility(View.VISIBLE);
        }

        // Address line is the shop address, a comma, then the market hub name: address A and hub H
        // give "A,H".
        holder.mtxt_address.setText(mOfferList.get(position).getShopAddress() + "," + mOfferList.get(position).getMarketHubName());
        // Shows the duration, then the offernear and left strings, each separated by one space.
        holder.mtxt_offer_duration.setText(mOfferList.get(position).getOfferDuration() + " " + mcontext.getString(R.string.offernear) + " " + mcontext.getString(R.string.left));

        LogUtils.info("OfferInterested==" + mOfferList.get(position).getIs_OfferInterested() + " ShopFavourite==" + mOfferList.get(position).getIs_ShopFavourite());

        // A null flag shows the block action with the button enabled, like any value other than
        // "1" or "2".
        if (mOfferList.get(position).getIs_OfferInterested() != null) {
            // "1" shows the activated label on green, and "2" shows the redeemed label; both
            // disable the button. Every branch sets text, background, text colour and enabled
            // state, because a recycled row may still carry another offer's button look.
            if (mOfferList.get(position).getIs_OfferInterested().equals("1")) {
                holder.mbtn_interested.setText(mcontext.getResources().getString(R.string.activated));
                holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.green_success));
                holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.mbtn_interested.setEnabled(false);
            } else if (mOfferList.get(position).getIs_OfferInterested().equals("2")) {
                holder.mbtn_interested.setText(mcontext.getResources().getString(R.string.redeemed));
                holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.mbtn_interested.setEnabled(false);
            } else {
                holder.mbtn_interested.setText(mcontext.getResources().getString(R.string.blockthisoffers));
                holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.mbtn_interested.setEnabled(true);
            }
        } else {
            holder.mbtn_interested.setText(mcontext.getResources().getString(R.string.blockthisoffers));
            holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
            holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
            holder.mbtn_interested.setEnabled(true);
        }

        // A count that is null, empty or "0" shows the likeus label. Otherwise the count is
        // prefixed, e.g. "12" becomes "12 " followed by the liked string.
        if (mOfferList.get(position).getShopFavouriteCount() != null && !mOfferList.get(position).getShopFavouriteCount().equals("") && !mOfferList.get(position).getShopFavouriteCount().equals("0")) {
            holder.mtxt_like.setText(mOfferList.get(position).getShopFavouriteCount() + " " + mcontext.getString(R.string.liked));
        } else {
            holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
        }

        LogUtils.info("is likes==" + mOfferList.get(position).getIs_ShopFavourite());

        if (mOfferList.get(position).getIs_ShopFavourite() != null) {
            // A non-null favourite flag must be integer text, since parseInt throws on anything
            // else. Any value above zero, e.g. "1", shows the filled icon; "0" or a negative value
            // shows the plain like icon.
            if (Integer.parseInt(mOfferList.get(position).getIs_ShopFavourite()) > 0) {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
            } else {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            }
        } else {
            holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
        }

        // The listener captures this call's position and reads the offer from mOfferList when
        // tapped, so it uses whatever offer sits at that position at tap time.
        holder.mimg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    // These values go into adapter-wide fields. GetImage keeps its own copy of
                    // them, so a second share tap before the first image arrives does not change
                    // the first share.
                    mOfferImagePath = mOfferList.get(position).getOfferImagePath().trim();
                    mOfferImage = mOfferList.get(position).getOfferImage().trim();

                    MarketHubName = mOfferList.get(position).getMarketHubName();
                    ShopName = mOfferList.get(position).getShopName();
                    OfferDescription = mOfferList.get(position).getOfferDescription();
                    new GetImage().execute();
                }
            }
        });

        // The image URL is the host followed by the trimmed path and the trimmed file name: path
        // "/p/" and name "a.jpg" load host + "/p/a.jpg". Only the file name is checked for null or
        // empty.
        if (mOfferList.get(position).getOfferImage() != null && !mOfferList.get(position).getOfferImage().equals("")) {
            Glide.with(mcontext).load("http://api.offers.example" + mOfferList.get(position).getOfferImagePath().trim() + mOfferList.get(position).getOfferImage().trim()).placeholder(R.drawable.bg_default).crossFade().into(holder.mImgOffer);
        } else {
            // Clearing cancels any Glide load still pending for this recycled ImageView, so an
            // earlier row's image cannot land on it after the placeholder is set.
            Glide.clear(holder.mImgOffer);
            holder.mImgOffer.setImageResource(R.drawable.bg_default);
        }

        holder.mrelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    // The offer's MHID goes into the shared preference singleton before the detail
                    // screen starts, so that screen can read it from there as well as from the
                    // extras.
                    AppPreference.getInstance().setMHID(mOfferList.get(position).getMHID());
                    // The detail screen receives every offer field as a string-keyed extra.
                    // ShopAddress is sent already joined with the hub name, as on the row.
                    Intent ifob = new Intent(mcontext, ShopOfferDetailsActivity.class);
                    ifob.putExtra("ShopName", mOfferList.get(position).getShopName());
                    ifob.putExtra("OfferID", mOfferList.get(position).getOfferID());
                    ifob.putExtra("OfferName", mOfferList.get(position).getOfferName());
                    ifob.putExtra("OfferValue", mOfferList.get(position).getOfferValue());
                    ifob.putExtra("OfferDescription", mOfferList.get(position).getOfferDescription());
                    ifob.putExtra("OfferImage", mOfferList.get(position).getOfferImage());
                    ifob.putExtra("OfferImagePath", mOfferList.get(position).getOfferImagePath());
                    ifob.putExtra("ValidFrom", mOfferList.get(position).getValidFrom());
                    ifob.putExtra("ValidTill", mOfferList.get(position).getValidTill());
                    ifob.putExtra("Stocks", mOfferList.get(position).getStocks());
                    ifob.putExtra("ShopAddress", mOfferList.get(position).getShopAddress() + "," + mOfferList.get(position).getMarketHubName());
                    ifob.putExtra("TermsAndConditions", mOfferList.get(position).getTermsAndConditions());
                    ifob.putExtra("ShopID", mOfferList.get(position).getShopID());
                    ifob.putExtra("ShopFavouriteCount", mOfferList.get(position).getShopFavouriteCount());
                    ifob.putExtra("OfferDuration", mOfferList.get(position).getOfferDuration());
                    ifob.putExtra("Is_ShopFavourite", mOfferList.get(position).getIs_ShopFavourite());
                    ifob.putExtra("StarRating", mOfferList.get(position).getStarRating());
                    ifob.putExtra("MobileNo", mOfferList.get(position).getMobileNo());
                    ifob.putExtra("PhoneNo", mOfferList.get(position).getPhoneNo());
                    ifob.putExtra("OpenDays", mOfferList.get(position).getOpenDays());
                    ifob.putExtra("OpenTime", mOfferList.get(position).getOpenTime());
                    ifob.putExtra("StartValue", mOfferList.get(position).getStartValue());
                    ifob.putExtra("Is_OfferInterested", mOfferList.get(position).getIs_OfferInterested());
                    mcontext.startActivity(ifob);
                }
            }
        });

        holder.mbtn_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button shows the wait label at once. A later notifyDataSetChanged re-binds
                // the row and replaces that label with the one matching the offer's flag.
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    ((Button) v).setText(mcontext.getResources().getString(R.string.wait));
                    // The empty-string test comes first; "".equals(null) is false, so a null ID
                    // passes it and is then rejected by the null test.
                    if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null)
                    {
                        // Activation requires the stored mobile-verified flag to equal "true",
                        // ignoring case. Any other value sends the user to verification and
                        // restores the block label.
                        if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {

                            // These fields are filled before the request so that the share button
                            // in the activated dialog, opened on success, builds its GetImage from
                            // this offer.
                            mOfferImagePath = mOfferList.get(position).getOfferImagePath().trim();
                            mOfferImage = mOfferList.get(position).getOfferImage().trim();

                            MarketHubName = mOfferList.get(position).getMarketHubName();
                            ShopName = mOfferList.get(position).getShopName();
                            OfferDescription = mOfferList.get(position).getOfferDescription();

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                            jsonObject.addProperty("OfferID", mOfferList.get(position).getOfferID());

                            LogUtils.debug(jsonObject);

                            // The request body carries the consumer ID and the offer ID, with
                            // position passed along so the callback can find the offer.
                            getServiceResult(jsonObject, position);
                        } else {
                            mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                            AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_verify_mobile));
                            ((Button) v).setText(mcontext.getResources().getString(R.string.blockthisoffers));
                        }
                    } else {
                        // Without a stored user ID, the verification screen is started and the
                        // current activity is finished, which removes it from the back stack.
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                        mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                        mcontext.finish();
                    }
                }
            }
        });

        holder.mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    // A like tap needs a stored user ID. With one, it sends the consumer and shop
                    // IDs; without one, it shows a toast and opens verification without finishing
                    // the current activity.
                    if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        jsonObject.addProperty("ShopID", mOfferList.get(position).getShopID());
                        favouriteservice(jsonObject, position);
                    } else {
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                        mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                    }
                }
            }
        });

        return convertView;
    }

    // Filter Class
    public void filter(String charText) {
        // Matching ignores case by lowercasing the query and each field with the default locale.
        charText = charText.toLowerCase(Locale.getDefault());
        if (mOfferList != null) {
            // Clearing mOfferList before rebuilding it is why the full set must live in arraylist.
            mOfferList.clear();
            if (charText.length() == 0) {
                // Empty text restores every offer in arraylist, in its stored order.
                mOfferList.addAll(arraylist);
            } else {
                for (InstantOffers item : arraylist) {
                    // An offer is kept if the text occurs in its description, name, hub name or
                    // shop name; e.g. "shoe" keeps an offer whose shop name is "Shoe Hub".
                    if (item.getOfferDescription().toLowerCase(Locale.getDefault()).contains(charText) ||
                            item.getOfferName().toLowerCase(Locale.getDefault()).contains(charText) ||
                            item.getMarketHubName().toLowerCase(Locale.getDefault()).contains(charText) ||
                            item.getShopName().toLowerCase(Locale.getDefault()).contains(charText)
                            ) {
                        mOfferList.add(item);
                    }
                }
            }
        }
        // Runs even when mOfferList is null, so the view re-queries the adapter in every case.
        notifyDataSetChanged();
    }

    /**
     * Sends the activation request for the offer at position and, on success, shows the activated
     * dialog and marks that offer as activated.
     */
    public void getServiceResult(final JsonObject jsonObject, final int position) {
        // Taking the offer object now ties the result to this offer, even if filter or paging
        // moves it to another position before the response arrives.
        final InstantOffers offer = mOfferList.get(position);
        final ServiceCallback callback = new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object object) {

                try {
                    final JSONObject response = new JSONObject(object.toString());

                    // The success test reads the key and the expected value from string resources,
                    // trims the status and ignores case. The fail test below uses the literal key
                    // "Status".
                    if (response
                            .optString(
                                    mcontext.getResources().getString(
                                            R.string.JSON_status))
                            .trim()
                            .equalsIgnoreCase(
                                    mcontext.getResources().getString(
                                            R.string.success))) {
                        openActiveDealDialog(response.optString("Message"));

                        // The flag goes to the offer that was at position when the request was
                        // sent. Setting "1" makes the re-bind show the button as activated and
                        // disabled.
                        offer.setIs_OfferInterested("1");
                        notifyDataSetChanged();
                    } else if (response.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, response.optString("Message"));
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException e, Object message) {
                // Re-binding first restores the button label. The network toast appears only when
                // the exception carries an error message.
                notifyDataSetChanged();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        };
        // The request runs through OfferIntersted with the activity as context, a string resource,
        // the JSON body and the callback above.
        new OfferIntersted(
                mcontext,
                mcontext.getResources().getString(R.string.activatefree),
                jsonObject, callback).execute();

    }

    /**
     * Toggles the shop favourite through ShopFavouriteService while a progress dialog is up, and
     * copies the returned flag and count into the offer.
     */
    private void favouriteservice(JsonObject jsonObject, final int posion) {

        // The dialog is shown before the request starts and is closed in both callbacks.
        final ProgressBarDialog dialog = new ProgressBarDialog(mcontext);
        final InstantOffers offer = mOfferList.get(posion);
        dialog.show();

        ServiceCallback callback = new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object message) {

                try {
                    JSONObject response = new JSONObject(message.toString());
                    if (response.optString("Status")
                            .equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mcontext,
                                response.optString("Message"));

                        LogUtils.info("Result==" + response.optString("Result"));

                        LogUtils.info("Is_ShopFavourite==" + response.getJSONObject("Result").optString("Is_ShopFavourite"));

                        LogUtils.info("ShopFavouriteCount==" + response.getJSONObject("Result").optString("ShopFavouriteCount"));

                        // Both values come from the Result object. getJSONObject throws when
                        // Result is missing, and the catch below then skips the update and the
                        // re-bind.
                        offer.setIs_ShopFavourite(response.getJSONObject("Result").optString("Is_ShopFavourite"));
                        offer.setShopFavouriteCount(response.getJSONObject("Result").optString("ShopFavouriteCount"));
                        notifyDataSetChanged();
                    } else if (response.optString("Status")
                            .equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext,
                                response.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the dialog closes whether the status was success,
                // fail, something else, or the parse threw.
                dialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object message) {
                // On failure the dialog is cancelled rather than dismissed, and a toast appears
                // only when an error message is present.
                dialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mcontext,
                            "Please check your network connection.");
                }
            }
        };

        new ShopFavouriteService(jsonObject, callback).execute();
    }

    /**
     * Builds the share texts from the shared offer fields, writes the bitmap to the media store
     * and passes its URI to the share helper.
     */
    private void ShareImage(Bitmap bit) {
        if (CommonUtility.isNetworkAvailable(mcontext)) {

            LogUtils.error("final bit===" + bit);

            // With hub H, shop S and description D, the text is "H|", "S|" and "D" on separate
            // lines, then the download line and the link. The title joins H, S and D with single
            // spaces.
            String ShareString = MarketHubName+"|" + "\n" + ShopName+"|" + "\n" + OfferDescription + "\n" +
                    "Download Freedom App on:" + "\n" + " " + "http://links.example/app";

            String Title = MarketHubName+" "+ShopName+" "+OfferDescription + "\n" +
                    "Download Freedom App on:" + "\n" + " " + "http://links.example/app";

            // insertImage stores the bitmap in the device's image collection and returns a content
            // URI string, or null when it cannot be stored.
            String path = MediaStore.Images.Media.insertImage(
                    mcontext.getContentResolver(), bit, "title", "description");
            if (path == null) {
                return;
            }
            // Sends the text, title, image URI, hub name and the Exciting_offer_at string to the
            // common share helper.
            CommonUtility.shareImageIntentSpecificApps(mcontext,ShareString,Title, Uri.parse(path), MarketHubName,mcontext.getString(R.string.Exciting_offer_at));
        }
    }

    /**
     * Caches the row's child views. It is stored as the row view's tag so a recycled row reuses
     * it.
     */
    class Holder {
        ImageView mImgOffer;
        TextView txtOffer;
        TextView mtxt_like;
        TextView mtxt_offer_till;
        TextView mtxt_offers_details;
        ImageView mimg_share;
        TextView mtxt_shopname;
        TextView mtxt_rating;
        TextView mtxt_ratingValue;
        Button mbtn_interested;
        TextView mtxt_address;
        TextView mtxt_offer_duration;
        LinearLayout mrelativelayout;
    }

    /**
     * Downloads the offer image on a background thread and hands it to ShareImage on the UI
     * thread.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Field initialisers run when the task is constructed on the UI thread, so each task keeps
         * the offer values set at that moment.
         */
        private final String taskImagePath = mOfferImagePath;
        private final String taskImage = mOfferImage;
        private final String taskMarketHubName = MarketHubName;
        private final String taskShopName = ShopName;
        private final String taskOfferDescription = OfferDescription;

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // Glide is asked for a bitmap target instead of a view, so the load can be awaited
                // from this background thread.
                FutureTarget<Bitmap> futureTarget =
                        Glide.with(mcontext)
                                .load("http://api.offers.example" + taskImagePath + taskImage)
                                .asBitmap()
                                .into(-1, -1);
                // get blocks until the bitmap is ready. Any failure is caught, and the task then
                // returns null.
                return futureTarget.get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // onPostExecute runs on the UI thread, so these writes cannot race with tap handlers
            // that set the same fields.
            OfferShoplistAdapter.this.bitmap = bitmap;
            // The task's own copies are written back because ShareImage reads the shared fields,
            // and a later tap may have replaced them.
            MarketHubName = taskMarketHubName;
            ShopName = taskShopName;
            OfferDescription = taskOfferDescription;
            ShareImage(bitmap);
            LogUtils.info("bit====" + bitmap);
        }
    }

    private void openActiveDealDialog(String msg) {
        // A new dialog is built on each success and replaces the previous one in the field. It is
        // centred and dims the window behind it.
        mDealActivatedDialog = new DealActivatedDialog(mcontext);
        Window window = mDealActivatedDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The OR keeps the dim-behind bit set, so the dialog's dimAmount applies, and keeps every
        // other window flag.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        mDealActivatedDialog.setActiveMessage(msg);

        // The cross button closes the dialog only while a network connection is available.
        mDealActivatedDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    mDealActivatedDialog.dismiss();
                }
            }
        });

        // The dialog's share button starts a GetImage from the fields filled by the activate tap,
        // or by any tap that set them later.
        mDealActivatedDialog.setShareImageButton(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    new GetImage().execute();
                }
            }
        });

        mDealActivatedDialog.show();
    }

}
