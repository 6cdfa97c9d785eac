/*
 * Shows one mall per swipeable page and lets a signed-in user like or rate that mall. For each
 * page, instantiateItem inflates a layout and fills it from the shared list of mall results: the
 * name (with text size scaled to its length), the features, the like state, the star rating and an
 * image loaded by Glide. A tap on the like label goes through getLikes to getLikesResult, and a
 * tap on the rating opens a dialog whose star changes go to getServiceResult. Each request writes
 * the server's reply back into the same list entry and calls notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, that call rebuilds every page from the updated data.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.NearMall.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.MallLikes;
import com.prilebex.service.user.MallRating;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.RatingDialog;

/**
 * The text and image fields below are overwritten each time a page is inflated, so they point at
 * the newest page's views. Click handlers use the captured position, not these fields.
 */
public class ViewPagerAdapterExploreShoppingMall extends PagerAdapter {
    /**
     * Holds the caller's list by reference, so the like and rating updates made here are visible
     * to whoever passed it in.
     */
    private List<Result> mMarketHub;
    ExploreShoppingMallActivity mcontext;
    LayoutInflater inflater;
    TextView mtxt_mallname, mtxt_category, mtxt_like, mtxt_assist, mtxt_ratingValue, mtxt_rating, mtxt_floorplan;
    ImageView mimgShoppingMall, mimg_share, mimg_offers;
    private View itemView;
    private RatingDialog mRatingDialog;
    private int size;
    /**
     * Set by getLikes; it records which list entry the last like request was for.
     */
    private int mLikePosition;
    /**
     * Rating passed to the dialog: the user's earlier rating, or 0 when there is none.
     */
    float mrating = 0;

    public ViewPagerAdapterExploreShoppingMall(ExploreShoppingMallActivity ExploreShoppingMallActivity, List<Result> marketHubs) {
        this.mcontext = ExploreShoppingMallActivity;
        this.mMarketHub = marketHubs;

        // The inflater comes from the activity, so inflated pages use the activity's theme and
        // resources.
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mMarketHub.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Requires the root of the page layout to be a RelativeLayout. Another root type would
        // make this cast throw.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false so the view can be added to the container explicitly
        // before it is returned.
        itemView = inflater.inflate(R.layout.adapter_nearby_shopping_malllist, container, false);

        mimgShoppingMall = (ImageView) itemView.findViewById(R.id.imgShoppingMall);
        mtxt_like = (TextView) itemView.findViewById(R.id.txt_like);
        mtxt_assist = (TextView) itemView.findViewById(R.id.txt_assist);
        mtxt_ratingValue = (TextView) itemView.findViewById(R.id.txt_ratingValue);
        mtxt_floorplan = (TextView) itemView.findViewById(R.id.txt_floorplan);
        mtxt_rating = (TextView) itemView.findViewById(R.id.txt_rating);
        mtxt_mallname = (TextView) itemView.findViewById(R.id.txt_mallname);
        mtxt_category = (TextView) itemView.findViewById(R.id.txt_category);
        FontTypeFace.setTypeFace(mcontext, mtxt_like, mtxt_assist, mtxt_ratingValue, mtxt_floorplan, mtxt_rating);
        FontTypeFace.setTypeFaceForMallName(mcontext, mtxt_mallname, mtxt_category);

        // Leaves the layout's default rating text when the mall has no star rating.
        if (mMarketHub.get(position).getStarRating() != null)
            mtxt_ratingValue.setText(mMarketHub.get(position).getStarRating());

        LogUtils.info("mall name lenght=" + mMarketHub.get(position).getMarketHubName().length());
        LogUtils.info("mall name =" + mMarketHub.get(position).getMarketHubName().trim());
        // Shrink the title and category text for longer mall names
        if (mMarketHub.get(position).getMarketHubName().trim().length() > 15) {
            if (mMarketHub.get(position).getMarketHubName().trim().length() <= 17) {
                mtxt_mallname.setText(mMarketHub.get(position).getMarketHubName().trim());
                mtxt_mallname.setTextSize(50);
                mtxt_category.setTextSize(25);
            } else if (mMarketHub.get(position).getMarketHubName().trim().length() > 17
                    && mMarketHub.get(position).getMarketHubName().trim().length() <= 22) {
                mtxt_mallname.setText(mMarketHub.get(position).getMarketHubName().trim());
                mtxt_mallname.setTextSize(43);
                mtxt_category.setTextSize(20);
            } else if (mMarketHub.get(position).getMarketHubName().trim().length() <= 25
                    && mMarketHub.get(position).getMarketHubName().trim().length() > 22) {
                mtxt_mallname.setText(mMarketHub.get(position).getMarketHubName().trim());
                mtxt_mallname.setTextSize(38);
                mtxt_category.setTextSize(15);
            } else if (mMarketHub.get(position).getMarketHubName().trim().length() > 25 && mMarketHub.get(position).getMarketHubName().trim().length() < 30) {
                mtxt_mallname.setText(mMarketHub.get(position).getMarketHubName().trim());
                mtxt_mallname.setTextSize(38);
                mtxt_category.setTextSize(15);
            } else if (mMarketHub.get(position).getMarketHubName().trim().length() >= 30) {
                mtxt_mallname.setText(mMarketHub.get(position).getMarketHubName().trim());
                mtxt_mallname.setTextSize(30);
                mtxt_category.setTextSize(10);
            }
        } else {
            mtxt_mallname.setText(mMarketHub.get(position).getMarketHubName().trim());
        }

        // A null features value clears the category text, so a recycled layout never shows stale
        // text.
        if (mMarketHub.get(position).getMallFeatures() != null) {
            mtxt_category.setText(mMarketHub.get(position).getMallFeatures().trim());
        } else {
            mtxt_category.setText("");
        }

        // A non-null like flag means the server reported a like state. The count is shown either
        // way, and only the icon differs: the filled icon for "1" and the outline icon otherwise.
        // A null flag shows the invitation text with no count.
        if (mMarketHub.get(position).getIsMallLike() != null) {
            if (mMarketHub.get(position).getIsMallLike().equals("1")) {
                mtxt_like.setText(mMarketHub.get(position).getMallLikes() + " " + mcontext.getString(R.string.liked));
                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
            } else {
                mtxt_like.setText(mMarketHub.get(position).getMallLikes() + " " + mcontext.getString(R.string.liked));
                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            }
        } else {
            mtxt_like.setText(mcontext.getString(R.string.likeus));
            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
        }

        try {
            // The image URL is the base address, then the mall's image path, then its file name.
            // The placeholder shows until loading finishes. Any exception thrown while setting up
            // the load is only logged, so the page still appears without an image.
            Glide.with(mcontext)
                    .load("http://api.example" + mMarketHub.get(position).getMarketHubImagePath() + mMarketHub.get(position).getMarketHubImage())
                    .placeholder(R.drawable.bg_default)
                    .crossFade().into(mimgShoppingMall);
        } catch (Exception e) {
            Log.e("mal image", "mal img");
        }

        mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the page was built, so the like applies to the
                // mall on this page.
                getLikes(position);
            }
        });

        mtxt_ratingValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing user rating opens the dialog at zero stars; otherwise the stored
                // string is parsed as a float.
                if (mMarketHub.get(position).getUserRatingValue() != null) {
                    mrating = Float.parseFloat(mMarketHub.get(position).getUserRatingValue());
                } else
                    mrating = 0;

                openRatingDialog(mMarketHub.get(position).getMarketHubName(), mrating, position);
            }
        });
        // Must be added to the container here, because the pager only tracks the returned object
        // and destroyItem removes the same view.
        container.addView(itemView);

        return itemView;
    }

    /**
     * Only a user with a non-empty stored ID can like. Otherwise a toast asks them to sign in and
     * the mobile verification screen opens. The request body carries the mall's MHID and the user
     * ID.
     */
    public void getLikes(int position) {
        mLikePosition = position;

        if (!AppPreference.getInstance().getUserID().equals("")) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("MHID", mMarketHub.get(mLikePosition).getMHID());
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            getLikesResult(jsonObject, mLikePosition);
        } else if (AppPreference.getInstance().getUserID().equals("")) {
            AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
            mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
        }
    }

    @Override
    public int getItemPosition(Object object) {

        // Marks every page as changed, so each notifyDataSetChanged call destroys and re-creates
        // the visible pages with fresh data.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    public void getLikesResult(JsonObject jsonObject, int adapterPosition) {

        // A progress dialog blocks the screen until the like request answers. Both callbacks close
        // it.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();

        MallLikes mallLikes = new MallLikes(jsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object result) {
                mProgressBarDialog.dismiss();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result.toString());

                    // Both the status key and the success value come from string resources. The
                    // status is trimmed and compared without regard to case.
                    if ((jsonObject.optString(mcontext.getResources().getString(R.string.JSON_status)).trim()).equalsIgnoreCase(mcontext.getResources().getString(R.string.success))) {

                        AlertUtils.showToast(mcontext, jsonObject.optString("Message"));
                        LogUtils.info("Likes==" + jsonObject.getJSONObject("Result").optString("Is_MallLike"));
                        // Copies the server's new like flag and like count into the list entry.
                        // The refresh that follows redraws the icon and count.
                        Result mall = mMarketHub.get(adapterPosition);
                        mall.setIsMallLike(jsonObject.getJSONObject("Result").optString("Is_MallLike"));
                        mall.setMallLikes(jsonObject.getJSONObject("Result").optString("MallLikesCount"));

                        mMarketHub.set(adapterPosition, mall);
                        notifyDataSetChanged();
                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    // A malformed reply, or a missing "Result" object, ends up here. The list is
                    // left unchanged and the progress dialog is already closed.
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object result) {
                mProgressBarDialog.cancel();
                // The network toast appears only when both the exception and its message are
                // non-null; otherwise the failure is silent apart from closing the progress
                // dialog.
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mcontext, "Please check your network connection.");

                    }
                }
            }
        });
        // The result arrives later through the callback. The callback uses the position passed in,
        // not the mLikePosition field.
        mallLikes.execute();

    }

    /**
     * Keeps the dialog in a field so getServiceResult can close it after a successful rating.
     */
    private void openRatingDialog(String mallTitle, final Float rate, final int adapterPosition) {
        mRatingDialog = new RatingDialog(mcontext);
        Window window = mRatingDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Centers the dialog and dims the content behind it. The flag is OR-ed in so the window's
        // other flags stay as they were.
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mRatingDialog.setCanceledOnTouchOutside(true);
        mRatingDialog.setMallTitle(mallTitle);
        // The initial rating is set before the listener is attached below.
        mRatingDialog.setRating(rate);
        mRatingDialog.setRatingId(R.id.rate_star)
                .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean isByUser) {
                        // The star value is truncated to a whole number before it is sent. For
                        // example, 3.5 stars sends 3.
                        final int val = (int) rating;
                        LogUtils.info("" + val + isByUser);
                        // The login check runs before the isByUser check. With no user ID, any
                        // rating change shows the sign-in toast and opens verification.
                        if (!AppPreference.getInstance().getUserID().equals("")) {
                            // Only changes made by the user send a request, so setting the rating
                            // in code does not post one.
                            if (isByUser) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("MHID", mMarketHub.get(adapterPosition).getMHID());
                                jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                                jsonObject.addProperty("RatingValue", val);

                                getServiceResult(jsonObject, adapterPosition, val);
                            }
                        } else if (AppPreference.getInstance().getUserID().equals("")) {
                            AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                            mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                        }
                    }
                });
        // setDismiss labels the cancel control and returns a view whose click closes the dialog
        // without sending anything.
        mRatingDialog.setDismiss(mcontext.getResources().getString(R.string.cancel))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRatingDialog.dismiss();
                    }
                });
        mRatingDialog.show();
    }

    /**
     * rateVal is the whole-star value the user picked. It is stored as the user's own rating only
     * after the server reports success.
     */
    public void getServiceResult(JsonObject jsonObject, final int adapterPosition, final int rateVal) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();

        MallRating mallrating = new MallRating(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                mProgressBarDialog.dismiss();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result.toString());

                    if ((jsonObject.optString(mcontext.getResources().getString(R.string.JSON_status)).trim()).equalsIgnoreCase(mcontext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mcontext, jsonObject.optString("Message"));
                        // Parses "Result" as a float only for logging. A non-numeric value throws
                        // here, skips the updates below and lands in the catch.
                        LogUtils.info("Rated==" + Float.parseFloat(jsonObject.optString("Result")));

                        Result mall = mMarketHub.get(adapterPosition);
                        // The server's "Result" string becomes the displayed star rating, and the
                        // user's own pick is saved separately. Together they feed both the rating
                        // label and the dialog's starting value next time.
                        mall.setStarRating(jsonObject.optString("Result"));
                        mall.setUserRatingValue(String.valueOf(rateVal));

                        mMarketHub.set(adapterPosition, mall);
                        // The rating dialog is closed only on success. On a "fail" status it stays
                        // open so the user can try another value.
                        mRatingDialog.dismiss();
                        notifyDataSetChanged();
                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object result) {
                // The failure path matches the like request: the progress dialog is cancelled, and
                // a toast appears only when an error message exists.
                mProgressBarDialog.cancel();
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mcontext, "Please check your network connection.");

                    }
                }
            }
        });
        mallrating.execute();

    }
}
