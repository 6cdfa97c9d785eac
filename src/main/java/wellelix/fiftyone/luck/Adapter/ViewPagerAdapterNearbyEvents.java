/*
 * Pages a list of LatestEvents in a ViewPager, where each page shows the event image and responds
 * to two taps. Glide loads the image from a fixed base address joined to the item's image path and
 * file name. Tapping the image opens MallEventsDetailsActivity for events that have an ID. Tapping
 * share copies the item's image and text fields into adapter fields; a GetImage task snapshots
 * them and fetches the bitmap off the main thread. On the main thread it restores the text fields
 * and calls ShareImage, which stores the bitmap in MediaStore and passes its URI and two share
 * texts to CommonUtility.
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
import com.prilebex.bean.res.Nearbyshopping.LatestEvents;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.MallEventsDetailsActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ViewPagerAdapterNearbyEvents extends PagerAdapter
{
	Activity mcontext;
	private List<LatestEvents> mList;
	LayoutInflater inflater;
	/**
	 * Overwritten by every instantiateItem call, so it refers only to the last page built; each
	 * call returns it right after setting it.
	 */
	private View itemView;
	/**
	 * Share inputs: the share listener writes them, the next GetImage copies them, and
	 * onPostExecute writes the three text fields back before ShareImage reads them.
	 */
	private String mEventImagePath;
	private String mEventImage;
	private String EventDescription;
	private String EventName;
	private String MarketHubName;

	/**
	 * Set from onPostExecute, including to null when the fetch fails, and then passed to
	 * ShareImage.
	 */
	Bitmap bitmap;


	public ViewPagerAdapterNearbyEvents(Activity context, List<LatestEvents> list)
	{
		mcontext = context;
		mList = list;
		// One inflater from the activity serves every page this adapter builds.
		inflater = (LayoutInflater) mcontext.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public int getCount()
	{
		// mList must not be null; an empty list yields a pager with no pages.
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself as its key, so identity comparison is
		// enough; the cast expects the layout root to be a RelativeLayout.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		// Not attached on inflation because it is added to the container explicitly at the end of
		// this method.
		itemView = inflater.inflate(R.layout.adapter_nearby_offers_events, container, false);
		ImageView img_offers = (ImageView) itemView.findViewById(R.id.img_offers);
		TextView txt_like = (TextView) itemView.findViewById(R.id.txt_like);
		ImageView img_share=(ImageView)itemView.findViewById(R.id.img_share);
		TextView txt_offer_till=(TextView)itemView.findViewById(R.id.txt_offer_till);
		FontTypeFace.setTypeFace(mcontext, txt_like,txt_offer_till);

		txt_offer_till.setText(mList.get(position).getEndDate());
		// The end date is set but then hidden, so no date shows on event pages.
		txt_offer_till.setVisibility(View.GONE);

		// The address is plain concatenation, base plus path plus file name, with no separator
		// added; the placeholder stays until the load completes.
		Glide
				.with(mcontext)
				.load("http://api.shop.example" + mList.get(position).getEventImagePath() +mList.get(position).getEventImage())
				.placeholder(R.drawable.bg_default)
				.crossFade()
				.into(img_offers);

		img_share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Offline taps only show a toast, so no fields change and no task starts.
				if(CommonUtility.isNetworkAvailable(mcontext))
				{
					// GetImage copies these fields when it is created rather than reading the
					// position, so they must be set before it is constructed. The fields always hold
					// the most recently tapped item.
					mEventImagePath=mList.get(position).getEventImagePath();
					mEventImage=mList.get(position).getEventImage();
					MarketHubName=mList.get(position).getMarketHubName();
					EventName=mList.get(position).getEventName();
					EventDescription=mList.get(position).getEventDescription();

					new GetImage().execute();


				}
				else
				{
					AlertUtils.showToast(mcontext, "You are currently working in offline mode.");
				}
			}
		});

		img_offers.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(CommonUtility.isNetworkAvailable(mcontext))
				{
					// An event without an ID ignores the tap silently.
					if(mList.get(position).getEventID() != null)
					{
						// Hub name and MHID are stored globally before the details screen starts.
						AppPreference.getInstance().setMarketHubName(mList.get(position).getMarketHubName());
						AppPreference.getInstance().setMHID(mList.get(position).getMHID());

						Intent intent = new Intent(mcontext, MallEventsDetailsActivity.class);
						intent.putExtra("EventName", mList.get(position).getEventName());
						intent.putExtra("EventID", mList.get(position).getEventID());
						intent.putExtra("EventDescription", mList.get(position).getEventDescription());
						intent.putExtra("EventImage", mList.get(position).getEventImage());
						intent.putExtra("EventImagePath", mList.get(position).getEventImagePath());
						intent.putExtra("StartDate", mList.get(position).getStartDate());
						intent.putExtra("EndDate", mList.get(position).getEndDate());
						intent.putExtra("MarketHubAddress", mList.get(position).getMarketHubAddress());
						intent.putExtra("IsMallLike", mList.get(position).getIsMallLike());
						intent.putExtra("MobileNo", mList.get(position).getMobileNo());
						intent.putExtra("StarRating", mList.get(position).getStarRating());
						intent.putExtra("MallLikesCount", mList.get(position).getMallLikesCount());
						intent.putExtra("EventDuration", mList.get(position).getEventDuration());
						intent.putExtra("Is_EventInterested", mList.get(position).getIs_EventInterested());
						intent.putExtra("StartValue", mList.get(position).getStartValue());
						mcontext.startActivity(intent);

					}

				}
				else
					AlertUtils.showToast(mcontext, "You are currently working in offline mode.");

			}
		});
		// destroyItem later removes this same view by identity.
		container.addView(itemView);
		return itemView;
	}




	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((RelativeLayout) object);
	}


	/**
	 * Builds one share text with "|\n" separators and one with spaces. A failed fetch is reported
	 * in onPostExecute and does not arrive here. If MediaStore returns no path, nothing is shared and nothing is
	 * shown.
	 */
	private void ShareImage(Bitmap bitmap)
	{
		LogUtils.error("final bit===" + bitmap);
		String shareText = MarketHubName + "|\n" + EventName + "|\n" + EventDescription + "\nDownload Freedom App on:\n http://link.example/app";
		String shareTextAlt = MarketHubName + " " + EventName + " " + EventDescription + "\nDownload Freedom App on:\n http://link.example/app";
		// insertImage returns the new image's URI as a string, or null if the insert fails.
		String path = MediaStore.Images.Media.insertImage(mcontext.getContentResolver(), bitmap, "title", "description");
		if (path != null)
		{
			Uri screenshotUri = Uri.parse(path);
			CommonUtility.shareImageIntentSpecificApps(mcontext, shareText, shareTextAlt, screenshotUri, MarketHubName, mcontext.getString(R.string.Exciting_event_at));
		}
	}

	class GetImage extends AsyncTask<Void, Void, Bitmap>
	{
		/**
		 * Field initializers run when the task is constructed on the main thread, so these
		 * snapshot the shared fields at the tap that created it.
		 */
		private final String imagePath = mEventImagePath;
		private final String image = mEventImage;
		private final String hubName = MarketHubName;
		private final String eventName = EventName;
		private final String description = EventDescription;

		@Override
		protected Bitmap doInBackground(Void... voids)
		{
			try
			{
				// get() blocks until the load ends, which is permitted here because doInBackground
				// runs on a worker thread.
				return Glide.with(mcontext).load("http://api.shop.example" + imagePath + image).
						asBitmap().
						into(-1,-1)
						.get();

			} catch (Exception e)
			{
				// Any load failure ends in a null result, which onPostExecute reports to the user.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bg_bitmap)
		{
			super.onPostExecute(bg_bitmap);
			// Assigned before the null check, so a failed fetch leaves the field null.
			bitmap=bg_bitmap;
			if (bg_bitmap == null)
			{
				AlertUtils.showToast(mcontext, "Unable to load the image to share.");
				return;
			}
			// Restoring the snapshot makes the share text match the tapped item even if a later
			// tap overwrote the fields while the fetch ran.
			MarketHubName=hubName;
			EventName=eventName;
			EventDescription=description;
			ShareImage(bitmap);
			LogUtils.info("bit====" + bg_bitmap);
		}
	}


}
