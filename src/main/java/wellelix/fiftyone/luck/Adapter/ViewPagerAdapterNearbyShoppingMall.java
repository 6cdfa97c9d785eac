/*
 * Shows one page per nearby shopping mall in a ViewPager, with its image, like count, star rating,
 * floor-plan and assist buttons, and sends likes and ratings to the server. instantiateItem
 * inflates each page and binds click handlers that read from the shared mall list by position.
 * Like and rating replies update that list in place, and notifyDataSetChanged then rebuilds the
 * pages. Because getItemPosition returns POSITION_NONE, every visible page is recreated on that
 * call, so the new values appear. Floor-plan and assist clicks are passed back to the owning
 * NearbyShoppingListActivity.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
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
import com.prilebex.bean.res.Nearbyshopping.MarketHubDetails;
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
import wellelix.fiftyone.luck.activity.NearbyShoppingListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.RatingDialog;

public class ViewPagerAdapterNearbyShoppingMall extends PagerAdapter {

    /**
     * The owning activity is used as the Context for views, toasts, dialogs and intents, and also
     * handles the floor-plan and assist actions.
     */
    NearbyShoppingListActivity mcontext;
    LayoutInflater inflater;
    /**
     * Backs every page and is changed in place by the like and rating callbacks, so its size must
     * stay valid for any position a page's listeners still hold.
     */
    private List<MarketHubDetails> mMarketHub;
    private boolean isRated;
    private int size;
    /**
     * Overwritten on each instantiateItem call, so after several pages are built these fields
     * refer only to the most recently inflated page.
     */
    private ImageView mimgShoppingMall, mimg_offers, mimg_share;
    private TextView mtxt_assist, mtxt_like, mtxt_floorplan,
            mtxt_ratingValue, mtxt_rating;
    private View itemView;
    private RatingDialog mRatingDialog;

    /**
     * Holds the rating passed to the dialog, taken from the mall's user rating value or 0 when
     * that value is null.
     */
    float mrating = 0;

    /**
     * The inflater is fetched once here and reused for every page.
     */
    public ViewPagerAdapterNearbyShoppingMall(NearbyShoppingListActivity mcontext, List<MarketHubDetails> marketHubDetails) {
        this.mcontext = mcontext;
        this.mMarketHub = marketHubDetails;
        inflater = (LayoutInflater) this.mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list shows no pages.
        return mMarketHub.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view itself as the page key, so a page matches
        // only its own view; the cast expects the layout root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly just before
        // the method returns.
        itemView = inflater.inflate(
                R.layout.adapter_nearby_shopping_malllist, container,
                false);

        mimgShoppingMall = (ImageView) itemView
                .findViewById(R.id.imgShoppingMall);
        mtxt_like = (TextView) itemView.findViewById(R.id.txt_like);
        mtxt_assist = (TextView) itemView
                .findViewById(R.id.txt_assist);
        mtxt_ratingValue = (TextView) itemView
                .findViewById(R.id.txt_ratingValue);
        mtxt_floorplan = (TextView) itemView
                .findViewById(R.id.txt_floorplan);
        mtxt_rating = (TextView) itemView.findViewById(R.id.txt_rating);

        FontTypeFace.setTypeFace(mcontext, mtxt_like, mtxt_assist, mtxt_ratingValue, mtxt_floorplan, mtxt_rating);

        //Rating
        if (mMarketHub.get(position).getStarRating() != null) {
            LogUtils.info("final rating===" + mMarketHub.get(position).getStarRating());
            // The rating text is shown exactly as the server string; when it is null, the layout's
            // default text stays.
            mtxt_ratingValue.setText(mMarketHub.get(position).getStarRating());
        }

        //Likes
        if (mMarketHub.get(position).getIsMallLike() != null) {
            // Only the value "1" selects the filled icon, and any other non-null value shows the
            // plain icon. Both cases show the count followed by the liked string, while a null
            // flag shows the "like us" text with no count.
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

        // The image URL is the fixed host followed by the mall's image path and file name, joined
        // with no separator; the placeholder stays until the load completes.
        Glide.with(mcontext)
                .load("http://api.mall-app.example" + mMarketHub.get(position).getMarketHubImagePath()+mMarketHub.get(position).getMarketHubImage())
                .placeholder(R.drawable.bg_default)
                .crossFade()
                .into(mimgShoppingMall);

        mimgShoppingMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMarketHub.get(position).getShopsCount() != null) {
                    // The shop count must parse as an integer. A null count, or a count of 0 or
                    // less such as "0", only shows the no-data toast.
                    if (Integer.parseInt(mMarketHub.get(position).getShopsCount()) > 0) {
                        // The mall ID and name are saved to preferences before the explore screen
                        // starts, and the ID is also passed as an intent extra.
                        AppPreference.getInstance()
                                .setMHID(mMarketHub.get(position).getMHID());
                        AppPreference.getInstance().setMarketHubName(mMarketHub.get(position).getMarketHubName());
                        Intent intent = new Intent(mcontext,
                                ExploreShoppingMallActivity.class);
                        intent.putExtra("MHID", mMarketHub.get(position).getMHID());
                        mcontext.startActivity(intent);
                    } else {
                        AlertUtils.showToast(mcontext, mcontext.getString(R.string.exploredata));
                    }
                } else {
                    AlertUtils.showToast(mcontext, mcontext.getString(R.string.exploredata));
                }
            }
        });

        mtxt_floorplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty map ID means there is no floor plan. Otherwise the activity's
                // IndoorMapDirection does the work, and no mall ID is passed to it.
                if (mMarketHub.get(position).getMapID() != null && !mMarketHub.get(position).getMapID().equals("")) {
                    mcontext.IndoorMapDirection();
                } else {
                    AlertUtils.showToast(mcontext, mcontext.getString(R.string.nofloorplan));
                }
            }
        });

        mtxt_assist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontext.Assist();
            }
        });

        mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user ID is treated as logged out. A logged-in user's click sends
                // a toggle request for this mall, and a logged-out user gets a toast and is sent
                // to mobile verification.
                if (!AppPreference.getInstance().getUserID()
                        .equals("")) {
                    JsonObject input = new JsonObject();
                    input.addProperty("MHID", mMarketHub.get(position).getMHID());
                    input.addProperty("UserID", AppPreference.getInstance().getUserID());
                    getLikesResult(input, position);
                } else if (AppPreference.getInstance().getUserID().equals("")) {
                    AlertUtils.showToast(mcontext, mcontext.getResources()
                            .getString(R.string.please_login_required));
                    mcontext.startActivity(new Intent(
                            mcontext, MobileVerificationActivity.class)
                    );
                }
            }
        });

        mtxt_ratingValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMarketHub.get(position).getUserRatingValue() != null) {
                    // The user's earlier rating must be a numeric string, for example "4" becomes
                    // 4.0 and starts the dialog's stars at that value.
                    mrating = Float.parseFloat(mMarketHub.get(position).getUserRatingValue());
                } else {
                    mrating = 0;
                }
                openRatingDialog(mMarketHub.get(position).getMarketHubName(), mrating, position);
            }
        });
        // PagerAdapter requires the page to be added to the container here. The returned view is
        // the key later passed to isViewFromObject and destroyItem.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, cast to the layout root type.
        container.removeView((RelativeLayout) object);

    }

    /**
     * Posts the like request with a blocking progress dialog. On success it copies the returned
     * like flag and count into the list item at pos and refreshes the pages.
     */
    public void getLikesResult(JsonObject posts, final int pos) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();

        new MallLikes(posts, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.dismiss();
                try {
                    JSONObject jsonObjectMain = new JSONObject(response.toString());
                    // The status is trimmed and compared case-insensitively with the success
                    // string from resources, so " Success " also matches.
                    if (jsonObjectMain.optString(mcontext.getResources().getString(R.string.JSON_status))
                            .trim().equalsIgnoreCase(mcontext.getResources().getString(R.string.success))) {

                        AlertUtils.showToast(mcontext, jsonObjectMain.optString("Message"));
                        LogUtils.info("Likes==" + jsonObjectMain.optString("Result"));
                        LogUtils.info("Likes==" + jsonObjectMain.getJSONObject("Result").optString("Is_MallLike"));

                        MarketHubDetails mdetails = mMarketHub.get(pos);
                        // Both values are read from the nested Result object. If Result is
                        // missing, getJSONObject throws into the catch below and the list stays
                        // unchanged.
                        mdetails.setIsMallLike(jsonObjectMain.getJSONObject("Result").optString("Is_MallLike"));
                        mdetails.setMallLikes(jsonObjectMain.getJSONObject("Result").optString("MallLikesCount"));
                        mMarketHub.set(pos, mdetails);
                        notifyDataSetChanged();
                    } else if (jsonObjectMain.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, jsonObjectMain.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object response) {
                // The progress dialog is closed on every failure, but the network toast appears
                // only when an error message is present.
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Builds a centered, dimmed rating dialog for one mall. Its star listener sends the rating,
     * and its cancel button closes the dialog.
     */
    private void openRatingDialog(String mallTitle, Float mrating, final int position) {
        mRatingDialog = new RatingDialog(mcontext);
        Window window = mRatingDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mRatingDialog.setCanceledOnTouchOutside(true);
        mRatingDialog.setMallTitle(mallTitle);
        mRatingDialog.setRating(mrating); // set rating for perticular mall


        // The listener is attached after setRating, so the initial rating set on the dialog comes
        // before any listener exists.
        mRatingDialog.setRatingId(R.id.rate_star)
                .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rate, boolean fromUser) {
                        // Only ratings changed by the user are sent to the server.
                        int userRating = (int) rate;
                        // A logged-out user is sent to verification on any rating change, whether
                        // it came from the user or not.
                        LogUtils.info("" + userRating + fromUser);
                        if (!AppPreference.getInstance().getUserID()
                                .equals("") && fromUser) {
                            JsonObject input = new JsonObject();
                            input.addProperty("MHID", mMarketHub.get(position).getMHID());
                            input.addProperty("UserID", AppPreference.getInstance().getUserID());
                            // The rating is cut down to an int, so a rate of 3.5 is sent as 3.
                            input.addProperty("RatingValue", userRating);
                            getServiceResult(input, position, userRating);
                        } else if (AppPreference.getInstance().getUserID().equals("")) {
                            AlertUtils.showToast(mcontext, mcontext.getResources()
                                    .getString(R.string.please_login_required));
                            mcontext.startActivity(new Intent(
                                    mcontext, MobileVerificationActivity.class)
                            );
                        }
                    }
                });

        // The cancel button only closes the dialog and sends nothing.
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
     * Posts the user's rating with a progress dialog. On success it stores the server's Result as
     * the star rating and the sent value as the user's rating, then closes the rating dialog.
     */
    public void getServiceResult(JsonObject posts, final int pos, final int userRating) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();

        new MallRating(posts, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.dismiss();
                try {
                    JSONObject jsonObjectMain = new JSONObject(response.toString());
                    if (jsonObjectMain.optString(mcontext.getResources().getString(R.string.JSON_status))
                            .trim().equalsIgnoreCase(mcontext.getResources().getString(R.string.success))) {

                        AlertUtils.showToast(mcontext, jsonObjectMain.optString("Message"));
                        // Result must be numeric. If parseFloat fails, the catch skips the list
                        // update, and the rating dialog stays open.
                        LogUtils.info("Rated==" + Float.parseFloat(jsonObjectMain.optString("Result")));

                        MarketHubDetails mdetails = mMarketHub.get(pos);
                        mdetails.setStarRating(jsonObjectMain.optString("Result"));
                        // Saving the sent rating means the next dialog for this mall opens at that
                        // value.
                        mdetails.setUserRatingValue(String.valueOf(userRating));
                        mMarketHub.set(pos, mdetails);
                        // mRatingDialog is the most recently opened dialog, which is the one that
                        // sent this request.
                        mRatingDialog.dismiss();
                        notifyDataSetChanged();
                    } else if (jsonObjectMain.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, jsonObjectMain.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException e, Object response) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, which is how updated likes and ratings reach the screen.
        return POSITION_NONE;
    }
}
