/*
 * Binds a list of event results to list rows, each showing the event name, description, date
 * range, interest count, mall name, remaining duration and an image loaded with Glide. getView
 * reuses rows through a Holder kept in the view tag and wires four click handlers per row: share,
 * open the event details, mark interest or open a booking link, and open the mall screen. Marking
 * interest sends the user and event IDs through getServiceResult, which on success sets the item's
 * interested flag and refreshes the list. Sharing copies the row's fields into adapter fields,
 * GetImage fetches the bitmap off the UI thread, and ShareImage saves it to the media store before
 * handing it to a share helper.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.ProfileOffer.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.OfferIntersted;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.MallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Holds the caller's list directly, so getServiceResult changes the same Result objects the caller
 * sees, and any outside change to the list needs notifyDataSetChanged to show.
 */
public class NearbyEventslistAdapter extends BaseAdapter {
    private List<Result> mOfferList;
    private Activity mcontext;

    /**
     * Set by the share click just before a GetImage is built; GetImage reads them in its field
     * initialisers.
     */
    private String mEventImagePath;
    private String mEventImage;

    private Bitmap bitmap;
    /**
     * Shared share-text fields: written by the share click and again by GetImage.onPostExecute,
     * then read by ShareImage.
     */
    private String MarketHubName, EventName, EventDescription;

    public NearbyEventslistAdapter(Activity mcontext, List<Result> mOfferList) {
        this.mcontext = mcontext;
        this.mOfferList = mOfferList;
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
        // indexOf compares by equals, so for a list with no equal entries this is just position;
        // if two entries are equal, both rows get the index of the first one.
        return mOfferList.indexOf(mOfferList.get(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder h;

        // A null convertView means no row can be reused, so a new row is inflated and its child
        // views are looked up once and cached in a Holder tag; reused rows skip the lookups
        // through getTag.
        if (null == convertView) {
            h = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_mallofferlist, parent, false);

            h.mImgOffer = (ImageView) convertView.findViewById(R.id.ImgOffer);
            h.mrelativelayout = (LinearLayout) convertView.findViewById(R.id.layoutoffersimage);
            h.txtOffer = (TextView) convertView.findViewById(R.id.txt_offers);
            h.mtxt_validity = (TextView) convertView.findViewById(R.id.txt_offer_till);
            h.mtxt_offer_details = (TextView) convertView.findViewById(R.id.txt_offer_details);
            h.mimg_share = (ImageView) convertView.findViewById(R.id.img_share);
            h.mtxt_like = (TextView) convertView.findViewById(R.id.txt_like);
            h.mtxt_offer_duration = (TextView) convertView.findViewById(R.id.txt_offer_duration);
            h.mbtn_interested = (Button) convertView.findViewById(R.id.btn_interested);
            h.mtxt_mallname = (TextView) convertView.findViewById(R.id.txt_mallname);

            convertView.setTag(h);

            // Fonts are applied only when a row is first inflated; recycled rows keep the
            // typefaces they already have.
            FontTypeFace.setTypeFace(mcontext, h.txtOffer, h.mtxt_like, h.mtxt_offer_details, h.mtxt_validity, h.mtxt_offer_duration, h.mbtn_interested);
            FontTypeFace.setTypeFaceBold(mcontext, h.mtxt_mallname);
        } else {
            h = (Holder) convertView.getTag();
        }

        // The trim calls require a non-null name and description; a null field in the result
        // throws here while the row is drawn.
        h.txtOffer.setText(mOfferList.get(position).getEventName().trim());
        h.mtxt_offer_details.setText(mOfferList.get(position).getEventDescription().trim());
        h.mtxt_validity.setText(mOfferList.get(position).getStartDate() + " to " + mOfferList.get(position).getEndDate().toString());
        h.mtxt_like.setText(mOfferList.get(position).getInterestedUserCount());

        LogUtils.info("name==" + mOfferList.get(position).getMarketHubName().trim());
        // Colour, padding and background are set again on every bind, not only on inflation, so a
        // recycled row always shows the same mall-name styling.
        h.mtxt_mallname.setTextColor(mcontext.getResources().getColor(R.color.header));
        h.mtxt_mallname.setPadding(5, 5, 5, 5);
        h.mtxt_mallname.setBackground(mcontext.getResources().getDrawable(R.drawable.bg_button_gray));
        h.mtxt_mallname.setText(mOfferList.get(position).getMarketHubName().trim());
        h.mtxt_offer_duration.setText(mOfferList.get(position).getEventDuration().trim() + " " + mcontext.getString(R.string.left));
        LogUtils.error("ULR==http://api.eventshub.example" + mOfferList.get(position).getEventImagePath().trim() + mOfferList.get(position).getEventImage().trim());

        // Button shows "going" once interested, "book now" when a booking URL exists, otherwise "I am going"
        if (mOfferList.get(position).getIs_EventInterested() != null) {
            if (mOfferList.get(position).getIs_EventInterested().equalsIgnoreCase("true")) {
                h.mbtn_interested.setText(mcontext.getString(R.string.going));
                h.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.green_success));
                h.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                h.mbtn_interested.setEnabled(false);
            } else {
                // A non-empty URL makes the button a booking link. The click handler later tells
                // the two enabled states apart only by this button text.
                if (!mOfferList.get(position).getURL().equals("")) {
                    h.mbtn_interested.setText(mcontext.getString(R.string.booknow));
                    h.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                    h.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                    h.mbtn_interested.setEnabled(true);
                } else {
                    h.mbtn_interested.setText(mcontext.getString(R.string.iamgoing));
                    h.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                    h.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                    h.mbtn_interested.setEnabled(true);
                }

            }
        } else {
            if (!mOfferList.get(position).getURL().equals("")) {
                h.mbtn_interested.setText(mcontext.getString(R.string.booknow));
                h.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                h.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                h.mbtn_interested.setEnabled(true);
            } else {
                h.mbtn_interested.setText(mcontext.getString(R.string.iamgoing));
                h.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                h.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                h.mbtn_interested.setEnabled(true);
            }

        }

        // A null or empty image name skips the network load and shows the default drawable.
        if (mOfferList.get(position).getEventImage() != null && !mOfferList.get(position).getEventImage().isEmpty()) {
            Glide.with(mcontext)
                    .load("http://api.eventshub.example" + mOfferList.get(position).getEventImagePath().trim() + mOfferList.get(position).getEventImage().trim())
                    .placeholder(R.drawable.bg_default)
                    .crossFade()
                    .into(h.mImgOffer);
        } else {
            // Clearing stops any Glide request still pending for this recycled ImageView, so an
            // image requested for an earlier row cannot arrive after the default is set.
            Glide.clear(h.mImgOffer);
            h.mImgOffer.setImageResource(R.drawable.bg_default);
        }
        // The row's fields are copied into adapter fields before the task starts. GetImage keeps
        // its own copy of them, so a second tap before the first share finishes does not change it.
        h.mimg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventImagePath = mOfferList.get(position).getEventImagePath().trim();
                mEventImage = mOfferList.get(position).getEventImage().trim();
                MarketHubName = mOfferList.get(position).getMarketHubName();
                EventName = mOfferList.get(position).getEventName();
                EventDescription = mOfferList.get(position).getEventDescription();

                GetImage getImage = new GetImage();
                getImage.execute();

            }
        });
        h.mrelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the mall name and ID in shared preferences before opening details, so
                // later screens can read the selected mall from there as well as from the extras.
                AppPreference.getInstance().setMarketHubName(mOfferList.get(position).getMarketHubName());
                AppPreference.getInstance().setMHID(mOfferList.get(position).getMHID());
                Intent intent = new Intent(mcontext, MallEventsDetailsActivity.class);
                intent.putExtra("EventName", mOfferList.get(position).getEventName());
                intent.putExtra("EventID", mOfferList.get(position).getEventID());
                intent.putExtra("EventDescription", mOfferList.get(position).getEventDescription());
                intent.putExtra("EventImage", mOfferList.get(position).getEventImage());
                intent.putExtra("EventImagePath", mOfferList.get(position).getEventImagePath());
                intent.putExtra("StartDate", mOfferList.get(position).getStartDate());
                intent.putExtra("EndDate", mOfferList.get(position).getEndDate());
                intent.putExtra("InterestedUserCount", mOfferList.get(position).getInterestedUserCount());
                intent.putExtra("MarketHubAddress", mOfferList.get(position).getMarketHubAddress());
                intent.putExtra("IsMallLike", mOfferList.get(position).getIsMallLike());
                // A missing mobile number is sent as an empty string, so the details screen never
                // receives null for this extra.
                if (mOfferList.get(position).getMobileNo() != null) {
                    intent.putExtra("MobileNo", mOfferList.get(position).getMobileNo());
                } else {
                    intent.putExtra("MobileNo", "");
                }
                intent.putExtra("StarRating", mOfferList.get(position).getStarRating());
                intent.putExtra("MallLikesCount", mOfferList.get(position).getMallLikesCount());
                intent.putExtra("EventDuration", mOfferList.get(position).getEventDuration());
                // The interested flag may be null here; it is passed on unchanged, and the details
                // screen gets it the way getView read it.
                intent.putExtra("Is_EventInterested", mOfferList.get(position).getIs_EventInterested());
                intent.putExtra("StartValue", mOfferList.get(position).getStartValue());
                intent.putExtra("URL", mOfferList.get(position).getURL());

                mcontext.startActivity(intent);

            }

        });
        h.mbtn_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three gates in order: a logged-in user ID, then a verified mobile number, then
                // the button text. A user without an ID is sent to the verification screen and
                // this activity is finished.
                if ((AppPreference.getInstance().getUserID() != null) && !AppPreference.getInstance().getUserID().isEmpty()) {
                    if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                        // The choice is made by comparing the button's current text with the
                        // book-now string, so it follows whatever getView wrote for this row; the
                        // disabled "going" state never reaches here.
                        if (h.mbtn_interested.getText().toString().equalsIgnoreCase(mcontext.getString(R.string.booknow))) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mOfferList.get(position).getURL()));
                            mcontext.startActivity(browserIntent);
                        } else {
                            JsonObject request = new JsonObject();
                            request.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                            request.addProperty("EventID", mOfferList.get(position).getEventID());
                            getServiceResult(request, position);
                        }
                    } else {
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_verify_mobile));
                    }
                } else {
                    AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                    mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                    mcontext.finish();
                }
            }
        });
        h.mtxt_mallname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreference.getInstance().setMarketHubName(mOfferList.get(position).getMarketHubName());
                // Unlike the details click, the ID is stored through String.valueOf, so a null ID
                // becomes the text "null" here.
                AppPreference.getInstance().setMHID(String.valueOf(mOfferList.get(position).getMHID()));
                Intent intent = new Intent(mcontext, ExploreShoppingMallActivity.class);
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Shows a progress dialog, runs the interest request and closes the dialog in both callbacks.
     * The position must still point at the same item when the response arrives, because the
     * success path updates the list at that index.
     */
    public void getServiceResult(JsonObject request, final int position) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();
        OfferIntersted mIntersted = new OfferIntersted(mcontext, mcontext.getResources().getString(R.string.interested),
                request, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.dismiss();
                try {
                    JSONObject jResponse = new JSONObject(response.toString());

                    // The success status is read under a key taken from string resources, while
                    // the failure check reads a literal "Status" key; a response with any other
                    // status value shows nothing.
                    if (jResponse.optString(mcontext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mcontext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mcontext, jResponse.optString("Message"));
                        Result mOfferRes = mOfferList.get(position);
                        // Setting the flag and calling notifyDataSetChanged redraws the row, which
                        // sends getView into its interested branch: a "going" label, a green
                        // background and a disabled button.
                        mOfferRes.setIs_EventInterested("true");
                        mOfferList.set(position, mOfferRes);
                        notifyDataSetChanged();
                    } else if (jResponse.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, jResponse.optString("Message"));
                    }
                } catch (Exception e) {
                    // A malformed response body only prints a stack trace; the dialog is already
                    // dismissed, so the user sees no message.
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException error, Object errorObject) {
                mProgressBarDialog.cancel();
                // The network toast appears only when the error carries a message; otherwise the
                // dialog closes with no feedback.
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        });
        mIntersted.execute();
    }

    // Loads the selected event image as a bitmap and then shares it
    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        /**
         * These initialisers run when the click handler constructs the task, right after it sets
         * the adapter fields, so each task starts with the event that was tapped.
         */
        private final String taskImagePath = mEventImagePath;
        private final String taskImage = mEventImage;
        private final String taskMarketHubName = MarketHubName;
        private final String taskEventName = EventName;
        private final String taskEventDescription = EventDescription;

        @Override
        protected Bitmap doInBackground(Void... params) {

            Bitmap theBitmap = null;
            try {
                // get() blocks until Glide finishes, which is allowed here because doInBackground
                // runs off the UI thread.
                theBitmap = Glide.
                        with(mcontext).
                        load("http://api.eventshub.example" + taskImagePath + taskImage).
                        asBitmap().
                        into(-1, -1).
                        get();
                return theBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                // On any load failure the task returns null, and onPostExecute still passes that
                // null to ShareImage.
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap loadedBitmap) {
            super.onPostExecute(loadedBitmap);
            // The task's own copies are written back before ShareImage runs, because ShareImage
            // builds its text from the adapter fields, which a later tap may have overwritten.
            bitmap = loadedBitmap;
            MarketHubName = taskMarketHubName;
            EventName = taskEventName;
            EventDescription = taskEventDescription;

            ShareImage(bitmap);
            LogUtils.info("bit====" + loadedBitmap);
        }
    }

    private void ShareImage(Bitmap bitmap) {
        LogUtils.error("final bit===" + bitmap);
        // Two share texts are built from the same fields. shareBody separates them with "|\n",
        // for example "Mall|\nShow|\nDesc\nDownload…". shareBodyImage joins them with spaces.
        String shareBody = MarketHubName + "|\n" + EventName + "|\n" + EventDescription + "\nDownload Freedom App on:\n http://app.eventshub.example/download";
        String shareBodyImage = MarketHubName + " " + EventName + " " + EventDescription + "\nDownload Freedom App on:\n http://app.eventshub.example/download";
        // The bitmap is saved to the device's image store, and the returned content URI string is
        // what gets shared; a null result means nothing was saved, so the method returns without
        // sharing.
        String bitmapPath = MediaStore.Images.Media.insertImage(mcontext.getContentResolver(), bitmap, "title", "description");
        if (bitmapPath == null) {
            return;
        }
        Uri imageUri = Uri.parse(bitmapPath);
        // Both text variants, the image URI, the mall name and a string-resource prefix are all
        // passed to the helper, which chooses how they are used.
        CommonUtility.shareImageIntentSpecificApps(mcontext, shareBody, shareBodyImage, imageUri, MarketHubName, mcontext.getString(R.string.Exciting_event_at));
    }

    class Holder {
        ImageView mImgOffer, mimg_share;

        /**
         * txtshopname is declared here but getView never assigns it, so it stays null on every
         * Holder.
         */
        TextView txtOffer, mtxt_offer_details, mtxt_validity, mtxt_like, mtxt_mallname, mtxt_offer_duration, txtshopname;
        LinearLayout mrelativelayout;
        Button mbtn_interested;
    }
}
