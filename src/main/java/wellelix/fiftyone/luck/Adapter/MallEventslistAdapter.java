/*
 * Binds a list of event Result records to list rows and handles each row's three actions. getView
 * inflates or reuses a row through the Holder and fills it with the event's text and image. The
 * interest button's label is chosen from the record's interest flag and URL. Tapping the image
 * area opens MallEventsDetailsActivity with every field copied into the intent. The share icon
 * stores the row's fields on the adapter, downloads the image in GetImage and passes it to
 * ShareImage. The interest button either opens the booking URL or calls getServiceResult, whose
 * success marks the record in mOfferList and redraws the list.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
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
import wellelix.fiftyone.luck.activity.MallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * The list is held by reference, not copied, so getServiceResult's change to a record is also seen
 * by whoever passed the list in. The five String fields and bitmap hold the event currently being
 * shared, because ShareImage reads them instead of taking parameters.
 */
public class MallEventslistAdapter extends BaseAdapter {
    private Activity mcontext;
    private List<Result> mOfferList;
    private String mEventImage;
    private String mEventImagePath;
    private String MarketHubName;
    private String EventName;
    private String EventDescription;
    private Bitmap bitmap;

    public MallEventslistAdapter(Activity mcontext, List<Result> mOfferList) {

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
        // indexOf returns the first element equal to the one at position, so this equals position
        // unless an earlier element compares equal to it, in which case two rows share the earlier
        // index.
        return mOfferList.indexOf(mOfferList.get(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder;
        // A new row is inflated and its views looked up once, then cached in the tag; recycled
        // rows skip both steps, including the typeface setup, which is applied only here.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater layoutinflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutinflater.inflate(R.layout.adapter_mallofferlist, parent, false);
            holder.mImgOffer = (ImageView) convertView.findViewById(R.id.ImgOffer);
            holder.mrelativelayout = (LinearLayout) convertView.findViewById(R.id.layoutoffersimage);
            holder.txtOffer = (TextView) convertView.findViewById(R.id.txt_offers);
            holder.mtxt_validity = (TextView) convertView.findViewById(R.id.txt_offer_till);
            holder.mtxt_offer_details = (TextView) convertView.findViewById(R.id.txt_offer_details);
            holder.mimg_share = (ImageView) convertView.findViewById(R.id.img_share);
            holder.mtxt_like = (TextView) convertView.findViewById(R.id.txt_like);
            holder.mtxt_offer_duration = (TextView) convertView.findViewById(R.id.txt_offer_duration);
            holder.mbtn_interested = (Button) convertView.findViewById(R.id.btn_interested);
            holder.mtxt_mallname = (TextView) convertView.findViewById(R.id.txt_mallname);
            convertView.setTag(holder);
            FontTypeFace.setTypeFace(mcontext, holder.txtOffer, holder.mtxt_like, holder.mtxt_offer_details, holder.mtxt_validity, holder.mtxt_offer_duration, holder.mbtn_interested, holder.mtxt_mallname);

        } else {
            holder = (Holder) convertView.getTag();
        }

        // Every value below is set on each call, even on recycled rows, so a reused view never
        // keeps text or button state from the record it showed before.
        holder.txtOffer.setText(mOfferList.get(position).getEventName().trim());
        holder.mtxt_offer_details.setText(mOfferList.get(position).getEventDescription().trim());
        // Shows the range as "<start> to <end>", for example "1 May to 5 May".
        holder.mtxt_validity.setText(mOfferList.get(position).getStartDate() + " to " + mOfferList.get(position).getEndDate().toString());
        holder.mtxt_like.setText(mOfferList.get(position).getInterestedUserCount());

        LogUtils.info("name==" + mOfferList.get(position).getMarketHubName().trim());
        holder.mtxt_mallname.setText(mOfferList.get(position).getMarketHubName().trim());
        // The duration is followed by the localized "left" string, so "3 days" becomes "3 days "
        // plus that word.
        holder.mtxt_offer_duration.setText(mOfferList.get(position).getEventDuration().trim() + " " + mcontext.getString(R.string.left));
        LogUtils.error("ULR==http://api.events-backend.example" + mOfferList.get(position).getEventImagePath() + mOfferList.get(position).getEventImage());

        if (mOfferList.get(position).getIs_EventInterested() != null) {
            if (mOfferList.get(position).getIs_EventInterested().equalsIgnoreCase("true")) {

                holder.mbtn_interested.setText(mcontext.getString(R.string.going));
                holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.green_success));
                holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.mbtn_interested.setEnabled(false);
            } else {
                if (!mOfferList.get(position).getURL().equals("")) {
                    holder.mbtn_interested.setText(mcontext.getString(R.string.booknow));
                    holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                    holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                    holder.mbtn_interested.setEnabled(true);
                } else {
                    holder.mbtn_interested.setText(mcontext.getString(R.string.iamgoing));
                    holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                    holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                    holder.mbtn_interested.setEnabled(true);
                }
            }
        } else {
            if (!mOfferList.get(position).getURL().equals("")) {
                holder.mbtn_interested.setText(mcontext.getString(R.string.booknow));
                holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.mbtn_interested.setEnabled(true);
            } else {
                holder.mbtn_interested.setText(mcontext.getString(R.string.iamgoing));
                holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.mbtn_interested.setEnabled(true);
            }
        }

        // The image address is the fixed host followed by the trimmed path and file name. Glide
        // shows the default background until the load finishes.
        if (mOfferList.get(position).getEventImage() != null && !mOfferList.get(position).getEventImage().equals("")) {
            Glide.with(mcontext).load("http://api.events-backend.example" + mOfferList.get(position).getEventImagePath().trim() + mOfferList.get(position).getEventImage().trim()).placeholder(R.drawable.bg_default).crossFade().into(holder.mImgOffer);
        } else {
            // Clearing first cancels any load still running for the recycled view's earlier
            // record. Without it, that load could later overwrite the default image set here.
            Glide.clear(holder.mImgOffer);
            holder.mImgOffer.setImageResource(R.drawable.bg_default);
        }
        holder.mimg_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // The clicked row's fields are copied into adapter fields. GetImage copies them
                // when it is created, so a second share clicked before the first finishes does not
                // change the first one.
                mEventImagePath = mOfferList.get(position).getEventImagePath().trim();
                mEventImage = mOfferList.get(position).getEventImage() != null ? mOfferList.get(position).getEventImage().trim() : "";
                MarketHubName = mOfferList.get(position).getMarketHubName();
                EventName = mOfferList.get(position).getEventName();
                EventDescription = mOfferList.get(position).getEventDescription();
                new GetImage().execute();
            }
        });

        // Before the details screen opens, the hub name and MHID are written to the shared
        // preferences so that other screens can read them.
        holder.mrelativelayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
                // A null mobile number is sent as an empty string, so the details screen always
                // receives a non-null value for this key.
                if (mOfferList.get(position).getMobileNo() != null) {
                    intent.putExtra("MobileNo", mOfferList.get(position).getMobileNo());
                } else {
                    intent.putExtra("MobileNo", "");
                }
                intent.putExtra("StarRating", mOfferList.get(position).getStarRating());
                intent.putExtra("MallLikesCount", mOfferList.get(position).getMallLikesCount());
                intent.putExtra("EventDuration", mOfferList.get(position).getEventDuration());
                intent.putExtra("Is_EventInterested", mOfferList.get(position).getIs_EventInterested());
                intent.putExtra("StartValue", mOfferList.get(position).getStartValue());
                intent.putExtra("URL", mOfferList.get(position).getURL());
                mcontext.startActivity(intent);
            }
        });

        holder.mbtn_interested.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The empty check runs first and "".equals(null) is false, so a null ID still
                // reaches the null test and falls to the login branch.
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                    if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                        // The action is chosen by comparing the button's current label with the
                        // "book now" string, so this must stay in step with the label logic in
                        // getView.
                        if(holder.mbtn_interested.getText().toString().equalsIgnoreCase(mcontext.getString(R.string.booknow))){

                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mOfferList.get(position).getURL()));
                            mcontext.startActivity(i);

                        }else{
                            JsonObject requestObj = new JsonObject();
                            requestObj.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                            requestObj.addProperty("EventID", mOfferList.get(position).getEventID());

                            // Only ConsumerID and EventID are sent; the row's position is passed
                            // along so the right record can be updated when the reply arrives.
                            getServiceResult(requestObj, position);
                        }
                    } else {
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_verify_mobile));
                    }
                } else {
                    AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                    mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                    // The current activity is closed after starting the verification screen, so
                    // back navigation does not return to this list.
                    mcontext.finish();
                }
            }
        });
        return convertView;
    }

    /**
     * Shows a progress dialog and runs the OfferIntersted request with the given JSON. Both
     * callbacks close the dialog before doing anything else. On success the reply is parsed as a
     * JSON object and its status is compared with the success string resource.
     */
    public void getServiceResult(JsonObject requestObject, final int pos) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();
        new OfferIntersted(mcontext, mcontext.getResources().getString(R.string.interested), requestObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                mProgressBarDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());

                    // The status is trimmed and compared case-insensitively. Any other status
                    // shows the server's Message only when it is "fail"; other values produce no
                    // feedback.
                    if (jsonObject.optString(mcontext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mcontext.getResources().getString(R.string.success))) {
                        String Message = jsonObject.optString("Message");
                        AlertUtils.showToast(mcontext, Message);
                        Result item = mOfferList.get(pos);
                        // Setting the flag to "true" and calling notifyDataSetChanged makes
                        // getView redraw this row with the disabled "going" button, so a second
                        // request for the same event cannot be sent from it.
                        item.setIs_EventInterested("true");
                        mOfferList.set(pos, item);
                        notifyDataSetChanged();
                    } else {
                        if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                            String Message = jsonObject.optString("Message");
                            AlertUtils.showToast(mcontext, Message);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object errorData) {
                mProgressBarDialog.cancel();
                // The network toast appears only when the error carries a message; otherwise the
                // dialog closes without any notice.
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");

                }
            }
        }).execute();
    }

    /**
     * Builds two share texts from the adapter's current hub, event and description fields: one
     * separated by "|" and line breaks, one separated by spaces. It saves the bitmap to the
     * device's image store so that other apps can receive it by content URI.
     */
    private void ShareImage(Bitmap bit) {

        LogUtils.error("final bit===" + bit);
        String shareBody = MarketHubName + "|\n" + EventName + "|\n" + EventDescription + "\n" + "Download Freedom App on:\n http://download.events-app.example";
        String shareBodyImage = MarketHubName + " " + EventName + " " + EventDescription + "\n" + "Download Freedom App on:\n http://download.events-app.example";

        String savedImageURL = MediaStore.Images.Media.insertImage(mcontext.getContentResolver(), bit, "title", "description");
        // insertImage returns null when the image cannot be stored; sharing then stops without any
        // message.
        if (savedImageURL == null) {
            return;
        }
        Uri bmpUri = Uri.parse(savedImageURL);

        CommonUtility.shareImageIntentSpecificApps(mcontext, shareBody, shareBodyImage, bmpUri, MarketHubName, mcontext.getString(R.string.Exciting_event_at));
    }

    // Loads the selected event image as a bitmap and then shares it.
    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        /**
         * The field initializers run when the task is constructed inside the click handler, taking
         * a snapshot of the values just written there.
         */
        private final String imagePath = mEventImagePath, image = mEventImage, hubName = MarketHubName, eventName = EventName, description = EventDescription;

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bit = null;
            try {
                // get() blocks until Glide returns the bitmap, which is allowed here only because
                // doInBackground runs off the main thread. Any load failure leaves bit null.
                bit = Glide.with(mcontext).load("http://api.events-backend.example" + imagePath + image).asBitmap().into(-1, -1).get();


            } catch (Exception e) {
                e.printStackTrace();
            }

            return bit;
        }

        @Override
        protected void onPostExecute(Bitmap bit) {
            super.onPostExecute(bit);
            // A null bitmap covers every download failure, so the user sees the network message
            // and nothing is shared.
            if (bit == null) {
                AlertUtils.showToast(mcontext, "Please check your network connection.");
                return;
            }
            bitmap = bit;
            // The snapshot is written back to the adapter fields before ShareImage reads them. A
            // later share click may have overwritten those fields, and without this step the text
            // could describe a different event than the image.
            MarketHubName = hubName;
            EventName = eventName;
            EventDescription = description;
            ShareImage(bitmap);

            LogUtils.info("bit====" + bit);
        }

    }

    /**
     * Holds one row's views so recycled rows avoid repeated findViewById calls; one instance is
     * stored as each row's tag.
     */
    class Holder {
        ImageView mImgOffer;
        LinearLayout mrelativelayout;
        TextView txtOffer;
        TextView mtxt_validity;
        TextView mtxt_offer_details;
        ImageView mimg_share;
        TextView mtxt_like, mtxt_offer_duration, mtxt_mallname;
        Button mbtn_interested;
        TextView txtshopname;
    }

}
