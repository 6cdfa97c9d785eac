/*
 * Binds a list of event results to list rows that show hub name, event name, time left, end date,
 * an image loaded by Glide and one action button. getView picks the button's label from the
 * event's interest flag and URL, and the click handler reads that label back to choose between
 * opening the URL and posting an interest request through getServiceResult. Tapping the image area
 * stores hub data in AppPreference and opens the details screen with the event's fields as extras.
 * The share icon fills the adapter's shared fields, GetImage downloads the image off the main
 * thread, and ShareImage saves it to the media store before handing it to CommonUtility with the
 * share text.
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
import wellelix.fiftyone.luck.activity.MallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class AllMallEventslistAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied; getServiceResult writes the interest
     * flag straight into its elements.
     */
    private List<Result> mEventList;
    /**
     * Held as an Activity rather than a Context because the login branch of the button handler
     * calls finish() on it.
     */
    private Activity mcontext;
    /**
     * Last bitmap delivered by GetImage, set in onPostExecute just before it is shared.
     */
    private Bitmap bitmap;
    /**
     * These hold the values of the row whose share icon was tapped last. GetImage copies them
     * when it is created, so a tap on another row before the download ends does not change its share.
     */
    private String mEventImagePath, mEventImage, MarketHubName, EventName, EventDescription;


    public AllMallEventslistAdapter(Activity context, List<Result> mEventList) {
        this.mcontext = context;
        this.mEventList = mEventList;
    }

    @Override
    public int getCount() {
        return mEventList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element, so this equals position when all entries are
        // distinct; an entry equal to an earlier one gets the earlier index.
        return mEventList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater vi = (LayoutInflater) mcontext.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);
            rowView = vi.inflate(R.layout.adapter_mallofferlist, parent, false);

            holder.mtxtmallname = (TextView) rowView.findViewById(R.id.txt_mallname);
            holder.mImgOffer = (ImageView) rowView.findViewById(R.id.ImgOffer);
            holder.mrelativelayout = (LinearLayout) rowView.findViewById(R.id.layoutoffersimage);
            holder.txtOffer = (TextView) rowView.findViewById(R.id.txt_offers);
            holder.mimg_share = (ImageView) rowView.findViewById(R.id.img_share);
            holder.mtxt_offer_details = (TextView) rowView.findViewById(R.id.txt_offer_details);
            holder.mtxt_validity = (TextView) rowView.findViewById(R.id.txt_offer_till);
            holder.mtxt_offer_duration = (TextView) rowView.findViewById(R.id.txt_offer_duration);
            holder.mbtn_interested = (Button) rowView.findViewById(R.id.btn_interested);

            rowView.setTag(holder);
            // Fonts are applied only when a row is first inflated; recycled rows keep them.
            FontTypeFace.setTypeFace(mcontext, holder.txtOffer, holder.mtxtmallname, holder.mtxt_offer_details, holder.mtxt_validity, holder.mtxt_offer_duration, holder.mbtn_interested);

        } else {
            holder = (Holder) rowView.getTag();
        }

        // Both names are trimmed here, so a null hub or event name throws NullPointerException
        // during binding.
        holder.mtxtmallname.setText(mEventList.get(position).getMarketHubName().trim());
        holder.txtOffer.setText(mEventList.get(position).getEventName().trim());
        // For example, a duration of "3 days" shows as "3 days left"; the end date is shown as
        // returned, after "Till: ".
        holder.mtxt_offer_duration.setText(mEventList.get(position).getEventDuration() + " left");
        holder.mtxt_validity.setText("Till: " + mEventList.get(position).getEndDate());

        // mbtn_interested
        if (mEventList.get(position).getIs_EventInterested() != null
                ) {
            if (mEventList.get(position).getIs_EventInterested().equalsIgnoreCase("true")) {
                holder.mbtn_interested.setText(mcontext.getString(R.string.going));
                holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.green_success));
                holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.mbtn_interested.setEnabled(false);
            } else {
                if (mEventList.get(position).getURL().equals("")) {
                    holder.mbtn_interested.setText(mcontext.getString(R.string.iamgoing));
                    holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                    holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                    holder.mbtn_interested.setEnabled(true);
                } else {

                    holder.mbtn_interested.setText(mcontext.getString(R.string.booknow));
                    holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                    holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                    holder.mbtn_interested.setEnabled(true);
                }
            }
        } else {

            if (mEventList.get(position).getURL().equals("")) {
                holder.mbtn_interested.setText(mcontext.getString(R.string.iamgoing));
                holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.mbtn_interested.setEnabled(true);
            } else {

                holder.mbtn_interested.setText(mcontext.getString(R.string.booknow));
                holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
                holder.mbtn_interested.setTextColor(mcontext.getResources().getColor(R.color.white));
                holder.mbtn_interested.setEnabled(true);
            }
        }
         // The image URL is the fixed host plus the trimmed path and file name, so the path must
         // be non-null when a file name is present.
         if (mEventList.get(position).getEventImage() != null && !mEventList.get(position).getEventImage().equals("")) {
            Glide.with(mcontext).load("http://api.eventshare.example" + mEventList.get(position).getEventImagePath().trim() + mEventList.get(position).getEventImage().trim()).placeholder(R.drawable.bg_default).crossFade().into(holder.mImgOffer);
         } else {
            // Clearing first cancels any Glide load still pending for this recycled view, so an
            // earlier row's image cannot land after the placeholder is set.
            Glide.clear(holder.mImgOffer);
            holder.mImgOffer.setImageResource(R.drawable.bg_default);
         }

        holder.mimg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The image path is trimmed without a null check, unlike the file name on the next
                // line.
                mEventImagePath = mEventList.get(position).getEventImagePath().trim();
                mEventImage = mEventList.get(position).getEventImage() != null ? mEventList.get(position).getEventImage().trim() : "";
                MarketHubName = mEventList.get(position).getMarketHubName();
                EventName = mEventList.get(position).getEventName();
                EventDescription = mEventList.get(position).getEventDescription();
                // A new task is created on each tap; GetImage takes its copies of the fields in
                // its field initialiser, so they must be set before this line.
                new GetImage().execute();

            }
        });
        holder.mrelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hub name and ID go into the shared preferences before the details screen starts.
                AppPreference.getInstance().setMarketHubName(mEventList.get(position).getMarketHubName());
                AppPreference.getInstance().setMHID(mEventList.get(position).getMHID());

                Intent mIntent = new Intent(mcontext, MallEventsDetailsActivity.class);
                mIntent.putExtra("EventName", mEventList.get(position).getEventName());
                mIntent.putExtra("EventID", mEventList.get(position).getEventID());
                  mIntent.putExtra("EventDescription", mEventList.get(position).getEventDescription());
                mIntent.putExtra("EventImage", mEventList.get(position).getEventImage());
                mIntent.putExtra("EventImagePath", mEventList.get(position).getEventImagePath());
                mIntent.putExtra("StartDate", mEventList.get(position).getStartDate());
                mIntent.putExtra("EndDate", mEventList.get(position).getEndDate());
                mIntent.putExtra("InterestedUserCount", mEventList.get(position).getInterestedUserCount());
                mIntent.putExtra("MarketHubAddress", mEventList.get(position).getMarketHubAddress());
                mIntent.putExtra("IsMallLike", mEventList.get(position).getIsMallLike());
                // A missing mobile number is sent as an empty string instead of null.
                if (mEventList.get(position).getMobileNo() != null) {
                    mIntent.putExtra("MobileNo", mEventList.get(position).getMobileNo());
                } else {
                    mIntent.putExtra("MobileNo", "");
                }
                mIntent.putExtra("StarRating", mEventList.get(position).getStarRating());
                mIntent.putExtra("MallLikesCount", mEventList.get(position).getMallLikesCount());
                mIntent.putExtra("EventDuration", mEventList.get(position).getEventDuration());
                mIntent.putExtra("Is_EventInterested", mEventList.get(position).getIs_EventInterested());
                mIntent.putExtra("StartValue", mEventList.get(position).getStartValue());
                mIntent.putExtra("URL", mEventList.get(position).getURL());
                mcontext.startActivity(mIntent);
            }
        });
        holder.mbtn_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check comes first; because "".equals(null) is false, a null ID still
                // reaches the second test. Either case shows a toast, opens mobile verification
                // and finishes the current screen.
                if ("".equals(AppPreference.getInstance().getUserID()) || AppPreference.getInstance().getUserID() == null) {

                    AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                    mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                    mcontext.finish();
                } else {
                    // If the mobile number is not verified, the tap does nothing.
                    // getIs_MobileVerified must not return null.
                    if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                        // The current label, set in getView, decides the action. For example, an
                        // unflagged event with a URL has the "book now" label and opens that URL.
                        if (holder.mbtn_interested.getText().toString().equalsIgnoreCase(mcontext.getString(R.string.booknow))) {

                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mEventList.get(position).getURL()));
                            mcontext.startActivity(i);
                        } else {
                            // The request body carries only the consumer ID and the event ID of
                            // the position captured when the row was bound.
                            JsonObject mObject = new JsonObject();
                            mObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                            mObject.addProperty("EventID", mEventList.get(position).getEventID());
                            getServiceResult(mObject, position);
                        }
                    }
                }
            }
        });
        return rowView;
    }

    /**
     * Shows a progress dialog, then runs the OfferIntersted request. On success it dismisses the
     * dialog and parses the response text as JSON. A success status sets the row's flag to "true",
     * and the rebind then shows it as going and disabled. A "fail" status only shows the server
     * message, and any other status or a parse error changes nothing on screen.
     */
    public void getServiceResult(JsonObject mObject, final int pos) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();
        new OfferIntersted(mcontext, mcontext.getResources().getString(R.string.interested), mObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.dismiss();
                try {
                    JSONObject mJObject = new JSONObject(response.toString());
                    // The success test reads the key named by R.string.JSON_status, trims it and
                    // ignores case; the next branch reads the literal key "Status".
                    if (mJObject.optString(mcontext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mcontext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mcontext, mJObject.optString("Message"));

                        mEventList.get(pos).setIs_EventInterested("true");
                        notifyDataSetChanged();
                    } else if (mJObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, mJObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object response) {
                mProgressBarDialog.cancel();
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        }).execute();

    }

    /**
     * View references cached per row in the row's tag, filled once on inflation.
     */
    class Holder {
        TextView txtOffer, mtxtmallname, mtxt_interasted, txtshopname, mtxt_offer_details, mtxt_validity, mtxt_offer_duration;
        ImageView mImgOffer, mimg_share;
        LinearLayout mrelativelayout;
        Button mbtn_interested;
    }


    /**
     * Downloads the shared event's image as a bitmap in the background and passes it to ShareImage
     * on the main thread.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        private final String imagePath = mEventImagePath, image = mEventImage, hubName = MarketHubName, eventName = EventName, description = EventDescription;

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                Bitmap bitmap = Glide.with(mcontext)
                        .load("http://api.eventshare.example" + imagePath + image)
                        .asBitmap()
                        .into(-1, -1).get();
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            AllMallEventslistAdapter.this.bitmap = bitmap;
            MarketHubName = hubName;
            EventName = eventName;
            EventDescription = description;
            ShareImage(AllMallEventslistAdapter.this.bitmap);

            LogUtils.info("bit====" + bitmap);
        }
    }

    /**
     * Builds two texts from the shared fields, then saves the bitmap to the media store under a
     * fixed title and description. Nothing is shared when the insert returns no path. Otherwise
     * the texts, the image URI, the hub name and a heading string go to CommonUtility.
     */
    private void ShareImage(Bitmap image) {
        LogUtils.error("final bit===" + image);

        // message separates mall, event and description with "|" and a line break; shareBody
        // separates them with spaces. Both end with the same download line.
        final String message = MarketHubName + "|\n" + EventName + "|\n" + EventDescription + "\nDownload Freedom App on:\n http://link.example/app";
        final String shareBody = MarketHubName + " " + EventName + " " + EventDescription + "\nDownload Freedom App on:\n http://link.example/app";

        String path = MediaStore.Images.Media.insertImage(mcontext.getContentResolver(), image, "title", "description");
        if (path == null) {
            return;
        }
        Uri imageUri = Uri.parse(path);
        CommonUtility.shareImageIntentSpecificApps(mcontext, message, shareBody, imageUri, MarketHubName, mcontext.getString(R.string.Exciting_event_at));
    }
}
