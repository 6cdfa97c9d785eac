/*
 * Lists nearby malls for a shopping plan, filtered by a keyword id, a distance slider, a
 * distance-or-match filter and a typed name, and lets the user pick one row before moving on to
 * invite friends. Every user action resets the page index and calls getList, which sends one paged
 * request with the GPS position and the current filters. A sequence number lets only the newest
 * reply touch the list and the loading state. The first page replaces the adapter, later pages
 * from the scroll listener append to it, and the adapter reports the picked row back through
 * getRowSelected.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.db.AppPreference;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.ShoppingPlanMallAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShoppingPlanActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanMallRequest;
import wellelix.fiftyone.luck.retrofit.response.MallDataResult;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanMallListResponse;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.RowCount;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/****
 * ShoppingPlanMallListFragment that displays the selected offer and nearby shop
 * and also filter by distance and match keyword
 * 
 */
public class ShoppingPlanMallListFragment extends BaseFragment implements RowCount {
	private ProgressBarDialog mProgressBarDialog;
	private ShoppingPlanActivity mContext;
	private RelativeLayout mre_shop_default;
	private TextView mTxtLeft, mTxtTitle, mtxt_searchTitle, mheader_txt_create_plan;
	private ShoppingPlanMallListFragment instance;
	/**
	 * Static, so the keyword set by newInstance is shared by every instance and is sent with each
	 * request; it stays "0" until newInstance is called.
	 */
	private static String KeywordId = "0";
	private Button mbtn_next;
	private ListView mListView;
	private CircularImageView mProfilePicImg;
	private ShoppingPlanMallAdapter mShoppingPlanMallAdapter;
	private List<MallDataResult> mSearchList;
	private EditText medt_search;
	/**
	 * Stays null until a row is picked, and is reset to null when a new search of more than three
	 * characters runs; the Next button only proceeds when it is not null.
	 */
	private String NameValue;
	/**
	 * Zero means the next reply rebuilds the list from scratch; after a successful reply it holds
	 * the next page index returned by the server.
	 */
	private int mCurrentPageIndex = 0;
	private int mPageSize = 10, mTotalCount;
	private boolean isLoading;
	/**
	 * Counter behind the stale-reply check in getList; each call takes the next value and captures
	 * it in its callback.
	 */
	private int mRequestSeq;
	private SeekBar seekBar;
	/**
	 * Zero until the slider is first moved, which makes getList send the default proximity of 30.
	 */
	private int mprogress;
	private RadioGroup mradg_filter;
	private RadioButton mrad_km, mrad_match;
	/**
	 * 0 when the distance radio button is chosen and 1 for match; the default field value 0
	 * matches distance.
	 */
	private int intFilterType;
	private GPSTracker gps;
	private double myStartLatitude;
	private double myStartLongitude;
	/**
	 * isanimate makes the first-page animation run once per fragment; nIsChecked picks the inline
	 * loading text over the dialog and becomes true after the first reply.
	 */
	private boolean isanimate, nIsChecked;
	private TextView mtxt_value, mtv_loading, mtxt_stores, mtxt_likes;
	private RelativeLayout mrel_top, mrel_creative, mrel_search, mrel_profile, mrel_mall;
	private String selectedMHID = "";
	private ImageView mimg_logo;
	public Fragment fragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The cast requires the host to be a ShoppingPlanActivity, otherwise it throws
		// ClassCastException.
		mContext = (ShoppingPlanActivity) getActivity();
		instance = this;
		View view = inflater.inflate(R.layout.fragment_shopping_plan_malllist, null);
		return view;
	}

	@Override
	public void initUI(Bundle savedInstanceState) {
		// list view
		mListView = (ListView) getView().findViewById(R.id.list_MallListView);
		mheader_txt_create_plan = (TextView) getView().findViewById(R.id.header_txt_create_plan);
		mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
		mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
		mre_shop_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
		medt_search = (EditText) getView().findViewById(R.id.edt_search);
		mbtn_next = (Button) getView().findViewById(R.id.btn_next);
		mtxt_searchTitle = (TextView) getView().findViewById(R.id.txt_searchTitle);
		mProfilePicImg = (CircularImageView) getView().findViewById(R.id.img_profile);
		seekBar = (SeekBar) getView().findViewById(R.id.seekBar);
		mtxt_value = (TextView) getView().findViewById(R.id.txt_value);

		mradg_filter = (RadioGroup) getView().findViewById(R.id.radg_filter);
		mrad_km = (RadioButton) getView().findViewById(R.id.rad_km);
		mrad_match = (RadioButton) getView().findViewById(R.id.rad_match);
		mtv_loading = (TextView) getView().findViewById(R.id.tv_loading);
		mrel_top = (RelativeLayout) getView().findViewById(R.id.rel_top);
		mrel_creative = (RelativeLayout) getView().findViewById(R.id.rel_creative);
		mrel_search = (RelativeLayout) getView().findViewById(R.id.rel_search);
		mrel_profile = (RelativeLayout) getView().findViewById(R.id.rel_profile);

		FontTypeFace.setTypeFace(mContext, mTxtTitle, mbtn_next, mrad_match, mrad_km, mheader_txt_create_plan,
				mtxt_value, mtv_loading, mtxt_stores, mtxt_likes, medt_search);
		FontTypeFace.setTypeFaceBold(mContext, mtxt_searchTitle);
	}

	@Override
	public void setData(Bundle savedInstanceState) {
		// When no location is available the latitude and longitude fields keep their default 0.0,
		// and requests are sent with those values.
		gps = new GPSTracker(mContext);
		// check if GPS enabled
		if (gps.canGetLocation()) {
			myStartLatitude = gps.getLatitude();
			myStartLongitude = gps.getLongitude();
			LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
		}
		// Must exist before the first getList call, which shows this dialog when no filter is
		// active yet.
		mProgressBarDialog = new ProgressBarDialog(mContext);

		UiUtils.hideSoftKeyboard(mContext);
		if (!AppPreference.getInstance().getImagePath().equals("")) {
			Glide.with(mContext).load("http://api.app.example" + AppPreference.getInstance().getImagePath())
					.placeholder(R.drawable.ic_profile_defoult).crossFade().into(mProfilePicImg);
		}
		// The first load runs with an empty name and mprogress 0, so it uses the dialog and the
		// default proximity of 30.
		getList("");
		// Added after the first load so that setting up the screen does not trigger a search.
		medt_search.addTextChangedListener(txtdWatcher);
		mbtn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NameValue != null) {
					fragment = new ShoppingPlanInviteFriendsFragment();
					ShoppingPlanInviteFriendsFragment.newInstance(KeywordId,
							selectedMHID, NameValue);
					addFragment(fragment);
				} else {
					AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_atleast_one)

					);
				}

			}
		});
		mtxt_value.setText(mContext.getString(R.string.distanceKm));
		// The listener is attached only below, so this initial 30 raises no callback and mprogress
		// stays 0; getList then sends "30" anyway.
		seekBar.setProgress(30);
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				mCurrentPageIndex = 0;
				// Only reloads for distances above 1 km, so dropping the slider at 0 or 1 leaves
				// the current list in place.
				if (mprogress > 1) {
					getList("");
				}

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is never allowed below 1: for example dragging to 0 stores 0, then
				// setProgress(1) fires this listener again with 1, which stores 1 and shows
				// "Distance in : 1 KM".
				if (progress < 1) {
					mprogress = progress;
					seekBar.setProgress(1);
					mrel_creative.setVisibility(View.GONE);
					mrel_profile.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
					params.setMargins(0, 0, 0, 0); // substitute parameters for
													// left, top, right, bottom
					mrel_search.setLayoutParams(params);
				} else {
					mprogress = progress;
					mtxt_value.setText("Distance in : " + mprogress + " KM");
				}
			}
		});

		mradg_filter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {

				// Both cases reset to the first page and reload; getList runs before nIsChecked is
				// read here, so that call uses the previous flag value to choose its loading
				// indicator.
				case R.id.rad_km:
					mCurrentPageIndex = 0;
					intFilterType = 0;
					getList("");
					nIsChecked = ((RadioButton) mradg_filter.findViewById(R.id.rad_km)).isChecked();
					mrel_creative.setVisibility(View.GONE);
					mrel_profile.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
					params.setMargins(0, 0, 0, 0); // substitute parameters for
													// left, top, right, bottom
					mrel_search.setLayoutParams(params);
					break;
				case R.id.rad_match:
					mCurrentPageIndex = 0;
					intFilterType = 1;
					getList("");
					nIsChecked = ((RadioButton) mradg_filter.findViewById(R.id.rad_km)).isChecked();
					mrel_creative.setVisibility(View.GONE);
					mrel_profile.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
					params1.setMargins(0, 0, 0, 0); // substitute parameters for
													// left, top, right, bottom
					mrel_search.setLayoutParams(params1);
					break;

				}
			}
		});

	}

	/**
	 * Reacts only after the edit is applied, so the length checks see the full text.
	 */
	private final TextWatcher txtdWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {

			if (s.length() > 0) {
				// Names of one to three characters only collapse the header without a request; for
				// example typing "mall" (four characters) reloads page 0 with that name and clears
				// the selected row and Next label.
				if (s.length() > 3) {
					if (mSearchList != null) {
						mSearchList.clear();
					}
					mCurrentPageIndex = 0;
					getList(s.toString());
					selectedMHID = "";
					NameValue = null;
					mbtn_next.setText(mContext.getString(R.string.next));
				}
				mrel_creative.setVisibility(View.GONE);
				mrel_profile.setVisibility(View.GONE);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
				params.setMargins(0, 0, 0, 0); // substitute parameters for left,
												// top, right, bottom
				mrel_search.setLayoutParams(params);
			} else {
				// Clearing the field restores the header panels, pulls the search bar up by a
				// negative top margin of 110, and reloads the unfiltered first page.
				Animation growAnimation = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_top);
				growAnimation.setDuration(1000);
				mrel_search.startAnimation(growAnimation);
				mrel_top.setVisibility(View.VISIBLE);
				mrel_creative.setVisibility(View.VISIBLE);
				mrel_profile.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
				params.setMargins(0, -110, 0, 0); // substitute parameters for
													// left, top, right, bottom
				mrel_search.setLayoutParams(params);
				if (mSearchList != null) {
					mSearchList.clear();
				}
				mCurrentPageIndex = 0;
				getList("");
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any scroll state change collapses the header panels so the list has the full
				// height.
				mrel_creative.setVisibility(View.GONE);
				mrel_profile.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
				params.setMargins(0, 0, 0, 0); // substitute parameters for left,
												// top, right, bottom
				mrel_search.setLayoutParams(params);
			}

			@Override
			/*
			 * For Handling the pagination
			 */

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				LogUtils.error("nextindex===" + mCurrentPageIndex);
				LogUtils.error("firstVisibleItem===" + firstVisibleItem);
				LogUtils.error("visibleItemCount===" + visibleItemCount);
				LogUtils.error("totalItemCount===" + totalItemCount);
				LogUtils.error("mTotalPage" + mTotalCount);
				// True once the last loaded row is on screen; for example with 10 rows loaded and
				// a server total of 25, the scroll reaching row 10 loads the next page, and at 25
				// rows no further request is made.
				if (((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0)) {
					if (!isLoading) {
						// mTotalCount holds the server's total item count, not a page count. An
						// index of 0 means no first page has loaded yet, so scrolling never starts
						// a load before the first response.
						if (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
							if (totalItemCount != mTotalCount) {
								LogUtils.error("second final=====" + mCurrentPageIndex);
								getList("");
							}
						}
					}
				}

			}

		});
	}

	@Override
	public void refreshData(Bundle savedInstanceState) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Stores the keyword in the static field instead of in the fragment's arguments, so the most
	 * recent call wins for all instances.
	 */
	public static ShoppingPlanMallListFragment newInstance(String keywordId) {
		ShoppingPlanMallListFragment fragment = new ShoppingPlanMallListFragment();

		LogUtils.info("keywordId==" + keywordId);
		KeywordId = keywordId;
		return fragment;
	}


	/*
	 * For Getting shopping plan list from keyword id as well as for getting list from
	 * search
	 */
	private synchronized void getList(String marketHubName) {
		// Blocks onScroll from starting another page while a request is pending. It is cleared
		// when the latest request completes or fails; replies to earlier requests are dropped.
		isLoading = true;
		final int requestSeq = ++mRequestSeq;
		// A typed name, a moved slider or a reply already received shows the inline loading text,
		// so the blocking dialog appears only for the very first plain load.
		if (marketHubName.length() > 0 || mprogress > 0 || nIsChecked) {
			if (mProgressBarDialog != null) {
				mProgressBarDialog.dismiss();
			}
			mtv_loading.setVisibility(View.VISIBLE);
		} else {
			mProgressBarDialog.show();
			mProgressBarDialog.setMessage("");
		}
		ApiClient apiClient = ApiClient.getInstance();
		ShoppingPlanMallRequest request = new ShoppingPlanMallRequest();
		// Throws NumberFormatException if the stored user id is not a valid integer.
		request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
		request.setLatitude(myStartLatitude);
		request.setLongitude(myStartLongitude);
		request.setMHID(0);
		// Uses the slider value once it has been moved, otherwise the same 30 km as the slider's
		// starting position.
		if (mprogress > 0) {
			request.setProximity(String.valueOf(mprogress));
		} else {
			request.setProximity("30");
		}
		request.setFiltertype(intFilterType);
		request.setMarketHubName(marketHubName);
		request.setKeyword(KeywordId);
		request.setPageSize(mPageSize);
		request.setCurrentPageIndex(mCurrentPageIndex);

		apiClient.getApi().getShoppingPlanMallList(request)
				.enqueue(new RetrofitCallback<ShoppingPlanMallListResponse>(mContext) {
					@Override
					protected void onResponseApiObject(Call call,
							ShoppingPlanMallListResponse response) {
						// A newer call to getList has run since this request was sent, so this
						// reply would overwrite fresher results.
						if (requestSeq != mRequestSeq) {
							return;
						}
						if (response.getStatus().equalsIgnoreCase("success")) {
							// Page 0 replaces the list and adapter and records the server's next
							// index and total; later pages append to the same list and only
							// refresh the adapter.
							if (mCurrentPageIndex == 0) {
								if (!isanimate) {
									Animation growAnimation = AnimationUtils.loadAnimation(mContext,
											R.anim.grow_from_top);
									growAnimation.setDuration(1000);
									mrel_search.startAnimation(growAnimation);
									isanimate = true;
								}
								mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
								mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
								mSearchList = response.getResult();
								mShoppingPlanMallAdapter = new ShoppingPlanMallAdapter(mContext, mSearchList,
										instance);
								mListView.setAdapter(mShoppingPlanMallAdapter);
							} else if (mCurrentPageIndex > 0) {
								mSearchList.addAll(response.getResult());
								mShoppingPlanMallAdapter.notifyDataSetChanged();
								mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
							}
							LogUtils.info("search list==" + mSearchList.size());
							mListView.setVisibility(View.VISIBLE);
						} else if (response.getStatus().equalsIgnoreCase("fail")) {
							mListView.setVisibility(View.INVISIBLE);
							AlertUtils.showToast(mContext,
									mContext.getResources().getString(R.string.nodata)

							);
						}

						nIsChecked = true;
					}

					@Override
					protected void onResponseApi(Call call, Response response) {

					}

					@Override
					protected void common() {
						// Only the newest request hides the indicators and releases the pagination
						// lock, so an older request finishing late cannot clear them while the
						// newest one is still pending.
						if (requestSeq == mRequestSeq) {
							mProgressBarDialog.dismiss();
							mtv_loading.setVisibility(View.GONE);
							isLoading = false;
						}
					}
				});
	}

	@Override
	public void getRowSelected(int mhid, String name) {
		if (name.length() > 0) {
			mbtn_next.setText(mContext.getString(R.string.next) + "(" + name + ")");
			NameValue = name;
			selectedMHID = String.valueOf(mhid);
		} else {
			mbtn_next.setText(mContext.getString(R.string.next));
			NameValue = name;
			selectedMHID = String.valueOf(mhid);
		}
	}
	
	/**
	 * Replaces the whole main container, tagged with the simple class name, and adds nothing to
	 * the back stack, so Back does not return to this list.
	 */
	private void addFragment(Fragment fragment) {

		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.container_main, fragment, fragment.getClass().getSimpleName());
		transaction.commit();
	}

}
