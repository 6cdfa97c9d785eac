/*
 * Binds a list of mall search results to list rows showing name, locality, distance, like state,
 * star ratings, offer, shop and event counts, and a thumbnail. Most row taps first write the
 * chosen mall's name and ID, and sometimes its shop count and filter values, into the
 * AppPreference singleton, then start another activity. The pages that open after the shop,
 * offer-list, events, assist and explore taps get no mall extras. Like and rating taps send a JSON
 * request through MallLikes or MallRating. On a success status, the callback updates that
 * position's Result in the shared list and calls notifyDataSetChanged so getView redraws the row.
 * A rating can also come from a dialog built by openRatingDialog, which the rating callback
 * dismisses on success.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Result;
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
import wellelix.fiftyone.luck.activity.AssistActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.MallSearchListActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.OfferViewActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopViewActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallDirectionMapActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.RatingDialog;

/**
 * List adapter over the caller's list; the constructor stores the list reference it is given, so
 * the callbacks below change the same list the activity holds.
 */
public class MallSearchAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Read by index in every row listener and service callback; a position captured at bind time
	 * must still be valid when the tap or response arrives.
	 */
	private List<Result> mArrayList;
	/**
	 * Typed as MallSearchListActivity rather than Context because the distance tap calls its
	 * MapDirection method.
	 */
	private MallSearchListActivity mContext;
	/**
	 * Reassigned on every getView call, either to a new Holder or to the recycled row's tag; the
	 * listeners below read the list by position and do not use this field.
	 */
	private Holder holder;
	private String mString = ":";
	/**
	 * Shared by the shop, offer-list and events taps; the other taps build local intents instead.
	 */
	private Intent intent;
	/**
	 * The most recently opened rating dialog; getServiceResult dismisses it after a successful
	 * rating.
	 */
	private RatingDialog mRatingDialog;

	public MallSearchAdapter(MallSearchListActivity mContext,
			List<Result> mArrayList) {
		super();
		this.mContext = mContext;
		// Stores the reference, so items replaced through set() below are the activity's items
		// too.
		this.mArrayList = mArrayList;

		// get the LayoutInflater for inflating the row views
		this.mInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// One row per Result in the list.
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are just positions, so they change when the list is reordered.
		return position;
	}

	/**
	 * Uses the view-holder pattern: a new row is inflated once and its child views are cached in a
	 * tagged Holder. Every field below is then set on both branches of each check, because a
	 * recycled row still carries the previous mall's text, icons, visibility and listeners.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.adapter_mallsearch, null);
			holder.mtxt_Name = (TextView) convertView
					.findViewById(R.id.txt_Name);
			holder.mimg_ShoppingMall = (ImageView) convertView
					.findViewById(R.id.img_ShoppingMall);
			holder.mtxt_address = (TextView) convertView
					.findViewById(R.id.txt_address);
			holder.mtxt_like = (TextView) convertView
					.findViewById(R.id.txt_like);
			holder.mtxt_ratingValue = (TextView) convertView
					.findViewById(R.id.txt_ratingValue);
			holder.mtxt_offercount = (TextView) convertView
					.findViewById(R.id.txt_offercount);
			holder.mtxt_shopocount = (TextView) convertView
					.findViewById(R.id.txt_shopocount);
			holder.mtxt_event_count = (TextView) convertView
					.findViewById(R.id.txt_event_count);
			holder.mtxt_distance = (TextView) convertView
					.findViewById(R.id.txt_distance);
			holder.mtxt_offers = (TextView) convertView
					.findViewById(R.id.txt_offers);
			holder.mtxt_shop = (TextView) convertView
					.findViewById(R.id.txt_shop);
			holder.mtxt_events = (TextView) convertView
					.findViewById(R.id.txt_events);
			holder.mlin_shops = (LinearLayout) convertView
					.findViewById(R.id.lin_shops);
			holder.mlin_events = (LinearLayout) convertView
					.findViewById(R.id.lin_events);
			holder.mlin_offers = (LinearLayout) convertView
					.findViewById(R.id.lin_offers);

			holder.mtxt_blankoffres = (TextView) convertView
					.findViewById(R.id.txt_blankoffres);
			holder.mtxt_blankevents = (TextView) convertView
					.findViewById(R.id.txt_blankevents);

			holder.mtxt_assist = (TextView) convertView
					.findViewById(R.id.txt_assist);
			holder.mtxt_floorplan = (TextView) convertView
					.findViewById(R.id.txt_floorplan);
			holder.mtxt_rating = (TextView) convertView
					.findViewById(R.id.txt_rating);

			holder.mtxt_RatethisTitle = (TextView) convertView
					.findViewById(R.id.txt_RatethisTitle);

			holder.mrate_star = (RatingBar) convertView
					.findViewById(R.id.rate_star);

			// The tag lets a recycled convertView skip all the findViewById lookups above.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.mtxt_Name.setText(mArrayList.get(position).getMarketHubName());
		holder.mtxt_address.setText(mArrayList.get(position).getLocality());
		// The unit text is appended to the raw distance string, so a distance "2.5" shows as "2.5"
		// followed by the R.string.distance text.
		holder.mtxt_distance.setText(mArrayList.get(position).getDistance()
				+ mContext.getResources().getString(R.string.distance));

		// Logs the like flag, name and user rating of the first result on every bind, whatever the
		// row's position.
		LogUtils.info("isLikes==" + mArrayList.get(0).getIsMallLike()
				+ " MarketHubName==" + mArrayList.get(0).getMarketHubName()
				+ " Rating Value=" + mArrayList.get(0).getUserRatingValue());

		// Three like states: null shows the "like us" text with an outline heart. "1" shows the
		// count, the liked text and the filled icon. Any other value shows the count and liked
		// text with the outline heart.
		if (mArrayList.get(position).getIsMallLike() != null) {
			if (mArrayList.get(position).getIsMallLike().equals("1")) {

				holder.mtxt_like.setText(mArrayList.get(position).getMallLikes() + " " + mContext.getString(R.string.liked));
				holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_fevred, 0, 0, 0);

			} else {

                holder.mtxt_like.setText(mArrayList.get(position).getMallLikes() + " " + mContext.getString(R.string.liked));
				holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_heart, 0, 0, 0);
			}
		} else {

			holder.mtxt_like.setText(mContext.getString(R.string.likeus));
			holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_heart, 0, 0, 0);
		}


		// A null star rating clears the text, so a recycled row does not keep the previous mall's
		// rating.
		if(mArrayList.get(position).getStarRating()!=null)
		{
			holder.mtxt_ratingValue.setText(mArrayList.get(position)
					.getStarRating());
		}
		else
		{
			holder.mtxt_ratingValue.setText("");
		}

if(mArrayList.get(position).getUserRatingValue()!=null)
{
	// The user's own rating arrives as a string and must parse as a float; null resets the bar to
	// zero.
	holder.mrate_star.setRating(Float.parseFloat(mArrayList.get(position)
			.getUserRatingValue()));
}
else
{
	holder.mrate_star.setRating(0);
}


		// A null or "0" offer count hides the number and shows the blank placeholder. Counts
		// longer than three characters are capped on screen, so "1250" shows "999" with "+" on a
		// second line, while "999" itself shows as is.
		if (mArrayList.get(position).getOfferCount() == null
				|| mArrayList.get(position).getOfferCount().equals("0")) {

			holder.mtxt_offercount.setText("0");
			holder.mtxt_blankoffres.setVisibility(View.VISIBLE);
			holder.mtxt_offercount.setVisibility(View.GONE);

		} else {
            if(mArrayList.get(position).getOfferCount().length() <=3) {
                holder.mtxt_offercount.setText(mArrayList.get(position).getOfferCount());
            }else
            {
          holder.mtxt_offercount.setText("999"+"\n"+" +");
            }
			holder.mtxt_blankoffres.setVisibility(View.GONE);
			holder.mtxt_offercount.setVisibility(View.VISIBLE);
		}

		// Shops use the same three-character cap but have no blank placeholder, so zero or null
		// shows the text "0".
		if (mArrayList.get(position).getShopsCount() == null
				|| mArrayList.get(position).getShopsCount().equals("0")) {

			holder.mtxt_shopocount.setText("0");
		} else {

            if(mArrayList.get(position).getShopsCount().length() <=3) {
                holder.mtxt_shopocount.setText(mArrayList.get(position).getShopsCount());
            }else
            {
                holder.mtxt_shopocount.setText("999"+"\n"+" +");
            }



		}

		// Events follow the offer rule: zero or null swaps in the blank placeholder, and long
		// counts show "999" and "+".
		if (mArrayList.get(position).getEventsCount() == null
				|| mArrayList.get(position).getEventsCount().equals("0")) {

			holder.mtxt_event_count.setText("0");
			holder.mtxt_blankevents.setVisibility(View.VISIBLE);
			holder.mtxt_event_count.setVisibility(View.GONE);

		} else {

            if(mArrayList.get(position).getEventsCount().length() <=3) {

                holder.mtxt_event_count
                        .setText(mArrayList.get(position).getEventsCount());

            }else
            {
                holder.mtxt_event_count.setText("999"+"\n"+" +");
            }



			holder.mtxt_event_count.setVisibility(View.VISIBLE);
			holder.mtxt_blankevents.setVisibility(View.GONE);
		}

		// A null or empty image name shows the default image. Otherwise the URL is the
		// base plus the trimmed path plus the trimmed file name, so a path "/img/" and a name
		// "a.jpg " load base + "/img/a.jpg".
		if (mArrayList.get(position).getMarketHubImage() == null
				|| mArrayList.get(position).getMarketHubImage().equals("")) {
			// Clearing Glide's request on the recycled view keeps a slower load for an earlier
			// mall from replacing the default image.
			Glide.clear(holder.mimg_ShoppingMall);
			holder.mimg_ShoppingMall.setImageResource(R.drawable.bg_default);
		} else {
			// The placeholder shows while loading, and crossFade fades the loaded image in.
			Glide.with(mContext)
					.load("http://api.mallapp.example"
							+ mArrayList.get(position).getMarketHubImagePath()
									.trim()
							+ mArrayList.get(position).getMarketHubImage()
									.trim())
					.placeholder(R.drawable.bg_default).crossFade()
					.into(holder.mimg_ShoppingMall);
		}

		// The typeface is applied on every bind, including recycled rows.
		FontTypeFace.setTypeFace(mContext, holder.mtxt_rating,
				holder.mtxt_Name, holder.mtxt_address, holder.mtxt_events,
				holder.mtxt_offercount, holder.mtxt_distance,
				holder.mtxt_shopocount, holder.mtxt_offers, holder.mtxt_shop,
				holder.mtxt_event_count, holder.mtxt_like,
				holder.mtxt_ratingValue, holder.mtxt_RatethisTitle);

		// Listeners are replaced on every bind so each captures this row's position, not the
		// position the recycled view had before.
		holder.mlin_shops.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				AppPreference
						.getInstance()
						.setMarketHubName(
								mArrayList.get(position).getMarketHubName());
				AppPreference.getInstance().setMHID(
						mArrayList.get(position).getMHID());
				// Writes a fixed filter type and value to preferences before the shop list opens.
				AppPreference.getInstance().setFilterTypeID("1");
				AppPreference.getInstance().setFilterValue("0");

				AppPreference.getInstance().setShopCount(
						mArrayList.get(position).getShopsCount());

				// Reads back the shop count just stored; a count of "0" makes the tap do nothing.
				if (!(AppPreference.getInstance().getShopCount())
						.equals("0")) {
					intent = new Intent(mContext, ShopViewActivity.class);
					mContext.startActivity(intent);
				}

			}
		});

		holder.mlin_offers.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				AppPreference
						.getInstance()
						.setMarketHubName(
								mArrayList.get(position).getMarketHubName());
				AppPreference.getInstance().setMHID(
						mArrayList.get(position).getMHID());

				AppPreference.getInstance().setShopCount(
						mArrayList.get(position).getShopsCount());

				// Offers branch: null or "0" only shows a toast. Exactly "1" opens the single
				// offer's details directly from getOfferDetails. Any other count stores the filter
				// values and opens the offer list.
				if (mArrayList.get(position).getOfferCount() != null) {

					if (!mArrayList.get(position).getOfferCount()
							.equals("0")) {

						if (mArrayList.get(position).getOfferCount()
								.equals("1")) {

							Intent intent = new Intent(mContext,
									ShopOfferDetailsActivity.class);

							intent.putExtra("ShopName", mArrayList.get(position).getOfferDetails().getShopName());
							intent.putExtra("OfferID", mArrayList.get(position).getOfferDetails().getOfferID());
							intent.putExtra("OfferName", mArrayList.get(position).getOfferDetails().getOfferName());
							intent.putExtra("OfferValue", mArrayList.get(position).getOfferDetails().getOfferValue());
							intent.putExtra("OfferDescription", mArrayList.get(position).getOfferDetails().getOfferDescription());
							intent.putExtra("OfferImage", mArrayList.get(position).getOfferDetails().getOfferImage());
							intent.putExtra("OfferImagePath", mArrayList.get(position).getOfferDetails().getOfferImagePath());
							intent.putExtra("ValidFrom", mArrayList.get(position).getOfferDetails().getValidFrom());
							intent.putExtra("ValidTill", mArrayList.get(position).getOfferDetails().getValidTill());
							intent.putExtra("Stocks", mArrayList.get(position).getOfferDetails().getStocks());
							// Joins the shop address and the mall name with a comma, e.g. "Level
							// 2" and "City Mall" give "Level 2,City Mall".
							intent.putExtra("ShopAddress", mArrayList.get(position).getOfferDetails().getShopAddress() + ","+mArrayList.get(position).getMarketHubName());
							intent.putExtra("TermsAndConditions", mArrayList.get(position).getOfferDetails().getTermsAndConditions());
							intent.putExtra("ShopID", mArrayList.get(position).getOfferDetails().getShopID());
							intent.putExtra("ShopFavouriteCount", mArrayList.get(position).getOfferDetails().getShopFavouriteCount());
							intent.putExtra("OfferDuration", mArrayList.get(position).getOfferDetails().getOfferDuration());
							intent.putExtra("Is_ShopFavourite", mArrayList.get(position).getOfferDetails().getIs_ShopFavourite());
							// This is the mall's star rating from the row, not a value from the
							// offer details.
							intent.putExtra("StarRating", mArrayList.get(position).getStarRating());
							intent.putExtra("MobileNo", mArrayList.get(position).getOfferDetails().getMobileNo());
							intent.putExtra("PhoneNo", mArrayList.get(position).getOfferDetails().getPhoneNo());
							intent.putExtra("OpenDays", mArrayList.get(position).getOfferDetails().getOpenDays());
							intent.putExtra("OpenTime", mArrayList.get(position).getOfferDetails().getOpenTime());
							intent.putExtra("StartValue", mArrayList.get(position).getOfferDetails().getStartValue());
							intent.putExtra("Is_OfferInterested", mArrayList.get(position).getOfferDetails().getIs_OfferInterested());
							mContext.startActivity(intent);

						} else {

							// Sets the same fixed filter values as the shop tap before the offer
							// list opens.
							AppPreference.getInstance().setFilterTypeID("1");
							AppPreference.getInstance().setFilterValue("0");

							AppPreference.getInstance().setShopCount(
									mArrayList.get(position).getShopsCount());

							intent = new Intent(mContext, OfferViewActivity.class);
							mContext.startActivity(intent);
						}
					} else {
						AlertUtils.showToast(mContext,
								mContext.getString(R.string.noofferinside));
					}

				}else {
					AlertUtils.showToast(mContext,
							mContext.getString(R.string.noofferinside));
				}

			}
		});

		holder.mlin_events.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Null or "0" events only show a toast; otherwise the mall is stored and the
				// shared list screen opens.
				if (mArrayList.get(position).getEventsCount() != null) {
					if (!mArrayList.get(position).getEventsCount()
							.equals("0")) {

						AppPreference
								.getInstance()
								.setMarketHubName(
										mArrayList.get(position)
												.getMarketHubName());
						AppPreference.getInstance().setMHID(
								mArrayList.get(position).getMHID());

						AppPreference.getInstance().setShopCount(
								mArrayList.get(position).getShopsCount());

						intent = new Intent(mContext,
								ProfileOfferListActivity.class);
						// The Title extra, taken from the events string, is the only data this
						// screen gets through the intent; the mall comes from preferences.
						intent.putExtra("Title",
								mContext.getResources().getString(
										R.string.events));
						mContext.startActivity(intent);
					} else {
						AlertUtils.showToast(mContext,
								mContext.getString(R.string.noeventsinside));
					}
				}

				else {

					AlertUtils.showToast(mContext,
							mContext.getString(R.string.noeventsinside));
				}

			}
		});

		holder.mtxt_floorplan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A floor plan needs a non-null, non-empty MapID, which goes to the map screen as
				// an extra as well as the mall stored in preferences.
				if(mArrayList.get(position).getMapID()!=null && !mArrayList.get(position).getMapID().equals(""))
				{

					AppPreference
							.getInstance()
							.setMarketHubName(
									mArrayList.get(position)
											.getMarketHubName());
					AppPreference.getInstance().setMHID(
							mArrayList.get(position).getMHID());

					Intent mIntent = new Intent(mContext,
							ShoppingMallDirectionMapActivity.class);
					mIntent.putExtra("MapID",
							mArrayList.get(position).getMapID());
					mContext.startActivity(mIntent);
				}else
				{
					AlertUtils.showToast(mContext,
							mContext.getString(R.string.nofloorplan));
				}

			}
		});

		// Assist opens with no count check; only the mall name and ID are stored first.
		holder.mtxt_assist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				AppPreference
						.getInstance()
						.setMarketHubName(
								mArrayList.get(position).getMarketHubName());
				AppPreference.getInstance().setMHID(
						mArrayList.get(position).getMHID());
				Intent intent = new Intent(mContext, AssistActivity.class);
				mContext.startActivity(intent);
			}
		});

		holder.mtxt_distance.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands the row's latitude and longitude to the activity's MapDirection.
				mContext.MapDirection(mArrayList.get(position).getLatitude(),
						mArrayList.get(position).getLongitude());

			}
		});

		// Only a change made by the user with a non-empty stored user ID sends a rating; an empty
		// user ID shows a login toast and opens mobile verification.
		holder.mrate_star
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {

						// The cast truncates, so a bar value of 3.5 is sent as 3.
						int mRating = (int) rating;

						LogUtils.info(mRating + "" + fromUser);
						if (!(AppPreference.getInstance().getUserID()
								.equals(""))
								&& fromUser) {

							JsonObject mJsonObject = new JsonObject();
							mJsonObject.addProperty("MHID", mArrayList.get(
									position).getMHID());
							mJsonObject.addProperty("UserID", AppPreference
									.getInstance().getUserID());
							mJsonObject.addProperty("RatingValue", mRating);

							// The truncated value is passed on so the success callback can store
							// it as this user's rating.
							getServiceResult(mJsonObject, position,mRating);

						} else {
							// Reached also when the change did not come from the user; with a
							// stored user ID that case does nothing.
							if (AppPreference.getInstance().getUserID()
									.equals("")) {
								AlertUtils
										.showToast(
												mContext,
												mContext.getResources()
														.getString(
																R.string.please_login_required));
								mContext.startActivity(new Intent(mContext,
										MobileVerificationActivity.class));

							}
						}

					}
				});

		holder.mtxt_like.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The request carries only MHID and UserID; the response decides the new like
				// state and count.
				if (!(AppPreference.getInstance().getUserID().equals(""))) {

					JsonObject mJsonObject = new JsonObject();
					mJsonObject.addProperty("MHID", mArrayList.get(position)
							.getMHID());
					mJsonObject.addProperty("UserID", AppPreference
							.getInstance().getUserID());

					getLikesResult(mJsonObject, position);

				} else {
					// Same login redirect as the rating bar when no user ID is stored.
					if (AppPreference.getInstance().getUserID().equals("")) {
						AlertUtils
								.showToast(
										mContext,
										mContext.getResources()
												.getString(
														R.string.please_login_required));
						mContext.startActivity(new Intent(mContext,
								MobileVerificationActivity.class));
					}
				}

			}
		});

		holder.mimg_ShoppingMall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The shop count must parse as an integer; explore opens only when it is above
				// zero, otherwise a toast is shown.
				if (mArrayList.get(position).getShopsCount() != null
						&& Integer.parseInt(mArrayList.get(position).getShopsCount()) > 0) {
					AppPreference
							.getInstance()
							.setMarketHubName(
									mArrayList.get(position).getMarketHubName());
					AppPreference.getInstance().setMHID(
							mArrayList.get(position).getMHID());

					Intent intent = new Intent(mContext,
							ExploreShoppingMallActivity.class);

					mContext.startActivity(intent);
				} else {

					AlertUtils.showToast(mContext,
							mContext.getString(R.string.exploredata));
				}

			}
		});

		holder.mtxt_ratingValue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Boxed Float to match openRatingDialog's parameter; a missing user rating starts
				// the dialog at zero.
				Float mUserRating;

				if(mArrayList.get(position).getUserRatingValue()!=null)
				{
				 mUserRating = Float.parseFloat(mArrayList.get(position)
						.getUserRatingValue());

				}
				else
				{
					 mUserRating = Float.parseFloat("0");
				}

				// Opens the dialog preset to the user's current rating for this row's mall.
				openRatingDialog(
						mArrayList.get(position).getMarketHubName(),
						mUserRating,position);

			}
		});

		return convertView;
	}

	/* Rating to Mall API */
	public void getServiceResult(JsonObject request, final int position,final int UserRating) {

		// One progress dialog per request, shown before the call and closed in both callbacks.
		final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(
				mContext);
		mProgressBarDialog.show();
		// The request object and callback go to MallRating, and execute() sends it.
		new MallRating(request, new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object object) {
				mProgressBarDialog.dismiss();
				try {

					// The status key name and the success value both come from string resources;
					// the status is trimmed and compared without case.
					JSONObject mJsonObject = new JSONObject(object.toString());
					if (mJsonObject
							.optString(
									mContext.getResources().getString(
											R.string.JSON_status))
							.trim()
							.equalsIgnoreCase(
									mContext.getResources().getString(
											R.string.success))) {
						AlertUtils.showToast(mContext,
								mJsonObject.optString("Message"));

						// Float.parseFloat throws on a non-numeric Result, which jumps to the
						// catch below before the row is updated.
						LogUtils.info("Rated=="
								+ Float.parseFloat(mJsonObject
										.optString("Result")));

						// Stores the server's new average alongside the value the user picked. For
						// example, a pick of 4 with a Result of "3.8" shows 3.8 as text with the
						// bar at 4.
						Result mResult = mArrayList.get(position);
						mResult.setStarRating(mJsonObject.optString("Result"));
						mResult.setUserRatingValue(String.valueOf(UserRating));
						mArrayList.set(position, mResult);
						notifyDataSetChanged();
						// Closes the dialog held in mRatingDialog once the list is redrawn.
						mRatingDialog.dismiss();

					} else {

						// The fallback reads the literal "Status" key, and only "fail" shows the
						// server message; other statuses stay silent.
						if (mJsonObject.optString("Status").equalsIgnoreCase(
								"fail")) {

							AlertUtils.showToast(mContext,
									mJsonObject.optString("Message"));

						}

					}

				} catch (Exception e) {
					// Parse errors are only printed; the row keeps its old values.
					e.printStackTrace();
				}

			}

			@Override
			public void handleOnFailure(ServiceException exception,
					Object object) {

				mProgressBarDialog.cancel();
				// The network toast appears only when the exception carries a message; otherwise
				// the failure is silent apart from closing the progress dialog.
				if (exception != null && exception.getErrorMessage() != null) {

					LogUtils.error(exception.getErrorMessage());
					AlertUtils
							.showToast(mContext,
									"Please check your network connection.");
				}

			}
		}).execute();

	}

	/* LIKES TO MALL API */
	public void getLikesResult(JsonObject request, final int position) {

		final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(
				mContext);
		mProgressBarDialog.show();
		// Same request and response flow as the rating call, sent through MallLikes.
		new MallLikes(request, new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object object) {
				mProgressBarDialog.dismiss();
				try {

					JSONObject mJsonObject = new JSONObject(object.toString());
					if (mJsonObject
							.optString(
									mContext.getResources().getString(
											R.string.JSON_status))
							.trim()
							.equalsIgnoreCase(
									mContext.getResources().getString(
											R.string.success))) {
						AlertUtils.showToast(mContext,
								mJsonObject.optString("Message"));

						// The like fields sit in a nested "Result" object; getJSONObject throws
						// into the catch if it is missing.
						LogUtils.info("Likes=="
								+ mJsonObject.getJSONObject("Result").optString(
										"Is_MallLike"));

						// The server's Is_MallLike and MallLikesCount replace the row's values,
						// and the redraw then picks the heart icon by the rule in getView.
						Result mResult = mArrayList.get(position);
						mResult.setIsMallLike(mJsonObject.getJSONObject(
								"Result").optString("Is_MallLike"));
						mResult.setMallLikes(mJsonObject.getJSONObject(
								"Result").optString("MallLikesCount"));
						mArrayList.set(position, mResult);
						notifyDataSetChanged();

					} else {

						if (mJsonObject.optString("Status").equalsIgnoreCase(
								"fail")) {

							AlertUtils.showToast(mContext,
									mJsonObject.optString("Message"));

						}

					}

				} catch (Exception e) {
					// A malformed success response is only printed, so the like text stays
					// unchanged.
					e.printStackTrace();
				}

			}

			@Override
			public void handleOnFailure(ServiceException exception,
					Object object) {

				// Same handling as the rating failure: close the progress dialog, then toast only
				// when a message exists.
				mProgressBarDialog.cancel();
				if (exception != null && exception.getErrorMessage() != null) {

					LogUtils.error(exception.getErrorMessage());
					AlertUtils
							.showToast(mContext,
									"Please check your network connection.");
				}

			}
		}).execute();

	}

	/**
	 * Child views of one inflated row, cached in the row's tag so recycling avoids repeated
	 * lookups.
	 */
	class Holder {
		TextView mtxt_Name, mtxt_address, mtxt_like, mtxt_ratingValue,
				mtxt_offercount, mtxt_shopocount, mtxt_event_count,
				mtxt_distance, mtxt_offers, mtxt_shop, mtxt_events,
				mtxt_blankoffres, mtxt_blankevents, mtxt_assist,
				mtxt_floorplan, mtxt_rating, mtxt_RatethisTitle;
		RatingBar mrate_star;
		LinearLayout mlin_offers, mlin_events, mlin_shops;
		ImageView mimg_ShoppingMall;
	}

	/**
	 * Builds a new RatingDialog for one mall, centred with the background dimmed, and preset to
	 * the user's rating. Its bar sends ratings under the same login rule as the row bar, and the
	 * cancel view closes it. The instance is kept in mRatingDialog so getServiceResult can close
	 * it after a successful rating.
	 */
	private void openRatingDialog(String mMallTitle,final Float mRating, final int position) {

		// A new dialog on every call overwrites the field, so a success callback dismisses the
		// latest dialog.
		mRatingDialog = new RatingDialog(mContext);

		final Window window = mRatingDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		// OR-ing the flag keeps the window's existing flags and adds the dim.
		wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);

		mRatingDialog.setCanceledOnTouchOutside(true);

		mRatingDialog.setMallTitle(mMallTitle);
		mRatingDialog.setRating(mRating);
		// setRatingId returns the bar inside the dialog; this listener mirrors the row bar's
		// listener, including the truncation and login redirect.
		mRatingDialog.setRatingId(R.id.rate_star).setOnRatingBarChangeListener(
				new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float ratingValue, boolean b) {

						int mRating = (int) ratingValue;
						LogUtils.info(mRating + "" + b);
						if (!(AppPreference.getInstance().getUserID()
								.equals(""))
								&& b) {

							JsonObject mJsonObject = new JsonObject();
							mJsonObject.addProperty("MHID", mArrayList.get(
									position).getMHID());
							mJsonObject.addProperty("UserID", AppPreference
									.getInstance().getUserID());
							mJsonObject.addProperty("RatingValue", mRating);

							getServiceResult(mJsonObject, position,mRating);

						} else {
							if (AppPreference.getInstance().getUserID()
									.equals("")) {
								AlertUtils
										.showToast(
												mContext,
												mContext.getResources()
														.getString(
																R.string.please_login_required));
								mContext.startActivity(new Intent(mContext,
										MobileVerificationActivity.class));
							}
						}
					}
				});
		// setDismiss sets the cancel label and returns the view whose click closes the dialog
		// without sending anything.
		mRatingDialog.setDismiss(
				mContext.getResources().getString(R.string.cancel))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mRatingDialog.dismiss();
					}
				});
		mRatingDialog.show();

	}

}
