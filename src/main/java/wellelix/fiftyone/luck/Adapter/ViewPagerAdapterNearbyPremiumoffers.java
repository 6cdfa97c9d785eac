/*
 * Pages a list of InstantOffers in a ViewPager; each page shows the offer image with a "Till:"
 * valid-until label and responds to two taps. Tapping the image chooses a screen by the offer's
 * type. Type 1 opens MovieDetailsActivity with the offer ID, and other types with an ID open
 * ShopOfferDetailsActivity with the offer's fields as extras. Tapping share stores the item's
 * image and text fields in adapter fields, and GetImage snapshots them and fetches the bitmap off
 * the main thread. On the main thread it restores the snapshot and calls ShareImage, which stores
 * the bitmap in MediaStore and hands its URI to CommonUtility. getItemPosition returning
 * POSITION_NONE makes notifyDataSetChanged rebuild pages rather than keep stale ones.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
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
import wellelix.fiftyone.luck.activity.MovieDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ViewPagerAdapterNearbyPremiumoffers extends PagerAdapter
{


	Activity mcontext;
	LayoutInflater inflater;
	private List<InstantOffers> mList;
	/**
	 * Points only at the most recently inflated page, since each instantiateItem overwrites it
	 * before returning it.
	 */
	private View itemView;
	/**
	 * Share inputs: the share listener writes them and the next GetImage copies them at
	 * construction; onPostExecute writes the three text fields back before ShareImage reads them.
	 */
	private String mOfferImagePath = "";
	private String mOfferImage = "";
	private String OfferDescription;
	private String ShopName;
	private String MarketHubName;
	private Bitmap bitmap;

	public ViewPagerAdapterNearbyPremiumoffers(Activity context, List<InstantOffers> list)
	{
		mcontext = context;
		mList = list;
		// One inflater from the activity serves every page.
		inflater = (LayoutInflater) mcontext.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
		// The page count tracks the list directly; mList must not be null, and an empty list gives
		// no pages.
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// The key from instantiateItem is the page view itself; the cast expects a RelativeLayout
		// root.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		// Not attached here because the method adds it to the container itself before returning.
		itemView = inflater.inflate(R.layout.adapter_nearby_offers_events, container, false);
		final ImageView img_offers = (ImageView) itemView.findViewById(R.id.img_offers);
		final TextView txt_like = (TextView) itemView.findViewById(R.id.txt_like);
		ImageView img_share = (ImageView) itemView.findViewById(R.id.img_share);
		TextView txt_offer_till = (TextView) itemView.findViewById(R.id.txt_offer_till);
		FontTypeFace.setTypeFace(mcontext, txt_like, txt_offer_till);

		// Unlike the image URL, the date is shown as is after the prefix, so a null date appears
		// as the text "null".
		txt_offer_till.setText("Till:" + mList.get(position).getValidTill());
		// The URL is base plus image path plus file name joined with no separator; the placeholder
		// shows until Glide finishes.
		Glide
				.with(mcontext)
				.load("http://api.shop.example" + mList.get(position).getOfferImagePath() + mList.get(position).getOfferImage())
				.placeholder(R.drawable.bg_default)
				.crossFade()
				.into(img_offers);
		img_share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Offline taps show a toast and leave the share fields unchanged.
				if (CommonUtility.isNetworkAvailable(mcontext))
				{
					// These fields are the input to GetImage and ShareImage, so they are filled
					// before execute(). GetImage copies them, so a later tap does not change this share.
					mOfferImagePath = mList.get(position).getOfferImagePath();
					mOfferImage = mList.get(position).getOfferImage();
					MarketHubName = mList.get(position).getMarketHubName();
					ShopName = mList.get(position).getShopName();
					OfferDescription = mList.get(position).getOfferDescription();
					new GetImage().execute();


				} else
					AlertUtils.showToast(mcontext, "Please check your network connection.");

			}
		});


		img_offers.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Logged before the network check, so the ID is logged even when offline.
				LogUtils.info("offer id==" + mList.get(position).getOfferID());
				if (CommonUtility.isNetworkAvailable(mcontext))
				{
					// Routing by example: type 1 fails this test and reaches the movie branch even
					// with a null ID, while any other type with a null ID matches neither branch
					// and does nothing.
					if (mList.get(position).getOfferID() != null && mList.get(position).getType() != 1)
					{

						// Only the MHID is stored globally before the shop details screen starts.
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

						// The address extra joins the shop address and hub name with a comma, so
						// the details screen receives them as one string.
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
					else if(mList.get(position).getType() == 1)
					{
						// Only the offer ID is passed; the movie screen gets none of the other
						// offer fields.
						MovieDetailsActivity.start(mcontext,mList.get(position).getOfferID());
					}

				} else
					AlertUtils.showToast(mcontext, "Please check your network connection.");

			}
		});

		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// Removes the same view that instantiateItem added and returned.
		container.removeView((RelativeLayout) object);
	}



	/**
	 * The share goes ahead only if MediaStore returns a path. A failed insert ends here without
	 * any message.
	 */
	private void ShareImage(Bitmap bitmap)
	{
		LogUtils.error("final bit===" + bitmap);
		String shareText = MarketHubName + "|\n" + ShopName + "|\n" + OfferDescription + "\nDownload Freedom App on:\n http://link.example/app";
		String shareTextAlt = MarketHubName + " " + ShopName + " " + OfferDescription + "\nDownload Freedom App on:\n http://link.example/app";
		// insertImage writes to the shared image store and returns the URI string, or null on
		// failure.
		String path = MediaStore.Images.Media.insertImage(mcontext.getContentResolver(), bitmap, "title", "description");
		if (path != null)
		{
			Uri screenshotUri = Uri.parse(path);
			CommonUtility.shareImageIntentSpecificApps(mcontext, shareText, shareTextAlt, screenshotUri, MarketHubName, mcontext.getString(R.string.Exciting_offer_at));
		}
	}

	// Forces the pager to rebuild every page when the data set changes.
	@Override
	public int getItemPosition(Object object)
	{
		return POSITION_NONE;
	}

	class GetImage extends AsyncTask<Void, Void, Bitmap>
	{
		/**
		 * These initializers run at construction on the main thread, fixing the values of the tap
		 * that created this task.
		 */
		private final String imagePath = mOfferImagePath;
		private final String image = mOfferImage;
		private final String hubName = MarketHubName;
		private final String shopName = ShopName;
		private final String description = OfferDescription;

		@Override
		protected Bitmap doInBackground(Void... voids)
		{
			try
			{
				// get() blocks until Glide finishes or throws, which is allowed here because this
				// runs on a worker thread.
				return Glide.with(mcontext).load("http://api.shop.example" + imagePath + image).
						asBitmap().
						into(-1, -1)
						.get();

			} catch (Exception e)
			{
				// Every failure collapses to a null bitmap, which onPostExecute reports to the user.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bg_bitmap)
		{
			super.onPostExecute(bg_bitmap);
			if (bg_bitmap == null)
			{
				AlertUtils.showToast(mcontext, "Unable to share this offer right now.");
				return;
			}
			// Restoring the snapshot keeps the share text tied to the tapped offer even if another
			// tap changed the fields during the fetch.
			MarketHubName = hubName;
			ShopName = shopName;
			OfferDescription = description;
			// Unlike the null check above, this assignment only runs for a successful fetch, so
			// the field keeps its previous bitmap after a failure.
			bitmap = bg_bitmap;
			ShareImage(bitmap);
			LogUtils.info("bit====" + bg_bitmap);
		}
	}
}
