/*
 * Shows a paged, searchable list of malls near the device for the parking booking flow, and opens
 * BookParkingSlotFragment for the chosen mall. setData reads the GPS position, loads the first
 * page, and wires up the search box, the distance seek bar and the filter radio group. Each of
 * these resets mCurrentPageIndex to 0 and calls getList again. getList sends one request built
 * from these fields and the stored user and region preferences. Its callback replaces the adapter
 * on page 0, appends otherwise, and stores the server's next page index for the scroll listener
 * added in onActivityCreated.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.db.AppPreference;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.BookParkingPlanMallAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.BookParkingPlanMallRequest;
import wellelix.fiftyone.luck.retrofit.response.MallDataResult;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanMallListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.RowCount;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class BookParkingPlanMallListFragment extends BaseFragment implements RowCount {
	public Fragment fragment;
	private boolean isanimate;
	private RelativeLayout mre_shop_default, mrel_top, mrel_search, mrel_profile, mrel_mall, mrel_creative;
	private ImageView mimg_logo;
	private CircularImageView mProfilePicImg;
	private Button mbtn_next;
	private EditText medt_search;
	private TextView mTxtLeft, mheader_txt_create_plan, mTxtTitle, mtxt_value, mtv_loading, mtxt_stores, mtxt_likes,
			mtxt_searchTitle;
	/**
	 * Set by casting getActivity(), so this fragment can only be hosted by
	 * BookParkingPlanActivity.
	 */
	private BookParkingPlanActivity mContext;
	private BookParkingPlanMallListFragment instance;
	private String NameValue;
	private int intFilterType,mprogress;
	/**
	 * nIsChecked is set to true after the first successful response and is re-read from rad_km on
	 * filter changes. While it is true, getList shows the inline loading text instead of the
	 * progress dialog.
	 */
	private boolean nIsChecked, isLoading;
	private GPSTracker gps; // GPSTracker class
	private double myStartLatitude, myStartLongitude;
	private LinearLayout mlin_search;
	private ListView mListView;
	/**
	 * A page index of 0 means the next response replaces the list. Any other value is the next
	 * page index the server returned, and that response is appended.
	 */
	private int mPageSize = 20, mCurrentPageIndex = 0, mTotalCount;
	private List<MallDataResult> mSearchList;
	private ProgressBarDialog mProgressBarDialog;

	// ############ Search Mall List #############
	private BookParkingPlanMallAdapter mBookParkingPlanMallAdapter;
	
	/**
	 * Static, so the keyword passed to the latest newInstance call applies to every instance until
	 * it is replaced. getList sends it as the request keyword.
	 */
	private static String KeywordId = "0";
	private RadioGroup mradg_filter;
	private RadioButton mrad_km, mrad_match;
	private SeekBar seekBar;
	/**
	 * Holds the mhid from getRowSelected as a string and is cleared whenever the list is reloaded
	 * by a search or a distance change.
	 */
	private String selectedMHID = "";

	public static BookParkingPlanMallListFragment newInstance(String keywordid) {
		LogUtils.info("keywordId==" + keywordid);
		KeywordId= keywordid;
		return new BookParkingPlanMallListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run before initUI and setData, which use mContext for fonts, the GPS tracker and
		// dialogs.
		mContext = (BookParkingPlanActivity) getActivity();

		instance = BookParkingPlanMallListFragment.this;
		View root = inflater.inflate(R.layout.fragment_book_parking_plan_malllist, null);


		return root;
	}

	@Override
	public void initUI(Bundle savedInstanceState) {

		mListView = (ListView) getView().findViewById(R.id.list_MallListView);

		mheader_txt_create_plan = (TextView) getView().findViewById(R.id.header_txt_create_plan);
		mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
		mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);

		mre_shop_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
		medt_search = (EditText) getView().findViewById(R.id.edt_search);

		mbtn_next = (Button) getView().findViewById(R.id.btn_next);
		mtxt_searchTitle = (TextView) getView().findViewById(R.id.txt_searchTitle);
		seekBar = (SeekBar) getView().findViewById(R.id.seekBar);
		mtxt_value = (TextView) getView().findViewById(R.id.txt_value);

		mradg_filter = (RadioGroup) getView().findViewById(R.id.radg_filter);

		mrad_km = (RadioButton) getView().findViewById(R.id.rad_km);
		mrad_match = (RadioButton) getView().findViewById(R.id.rad_match);

		mtv_loading = (TextView) getView().findViewById(R.id.tv_loading);
		mrel_top = (RelativeLayout) getView().findViewById(R.id.rel_top);
		mrel_search = (RelativeLayout) getView().findViewById(R.id.rel_search);

		FontTypeFace.setTypeFace(mContext, mTxtTitle, mbtn_next, mrad_match, mrad_km, mheader_txt_create_plan,
				mtxt_value, mtv_loading, mtxt_stores, mtxt_likes, medt_search);

		FontTypeFace.setTypeFaceBold(mContext, mtxt_searchTitle);
	}

	@Override
	public void setData(Bundle savedInstanceState) {
		// If location is unavailable, myStartLatitude and myStartLongitude stay at 0.0 and are
		// sent that way.
		gps = new GPSTracker(mContext);
		// check if GPS enabled
		if (gps.canGetLocation()) {

			myStartLatitude = gps.getLatitude();
			myStartLongitude = gps.getLongitude();
			LogUtils.info(
					"@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
		}

		mProgressBarDialog = new ProgressBarDialog(mContext);

		// Hide the soft keyboard
		UiUtils.hideSoftKeyboard(mContext);

		getList("");

		medt_search.addTextChangedListener(txtdWatcher);

		mbtn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// The button label gains a "(name)" suffix only after getRowSelected gets a
				// non-empty name. A plain proceed label therefore means nothing is selected, and
				// the user sees a toast instead.
				if (!mbtn_next.getText().toString().equals(mContext.getString(R.string.proceed))) {
					fragment = new BookParkingSlotFragment();
					BookParkingSlotFragment.newInstance(KeywordId,selectedMHID,NameValue);
					addFragment(fragment);

				} else {
					AlertUtils.showToast(mContext,
							mContext.getResources().getString(R.string.alert_select_atleast_one));
				}
			}

		});
		
		 
		mtxt_value.setText(mContext.getString(R.string.distanceKm));
		// The listener is attached only afterwards, so this does not trigger onProgressChanged.
		// mprogress stays 0 until the user drags, and getList then sends its default proximity of
		// "30", which matches this starting position.
		seekBar.setProgress(30);
		// Seekbar maximum
		seekBar.setMax(100);

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			
			public void onProgressChanged(SeekBar seekbar, int progresValue, boolean fromUser) {
				// updating textview with seekbar progress
				if (progresValue < 1) {
					mprogress = progresValue;
					seekbar.setProgress(1);
				} else {
					mprogress = progresValue;
					mtxt_value.setText("Distance in : " + mprogress + " KM");
				}

			}


			public void onStartTrackingTouch(SeekBar seekbar) {
			}


			public void onStopTrackingTouch(SeekBar seekbar) {
				mCurrentPageIndex = 0;
				// A reload happens only for distances above 1 km. Releasing at 1 leaves the list
				// as it is, although the page index has already been reset to 0.
				if (mprogress > 1){
				selectedMHID= "";
				mbtn_next.setText(mContext.getString(R.string.proceed));
				getList("");
				}
			}
		});

		mradg_filter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			
			public void onCheckedChanged(RadioGroup group, int radiobtn_id) {
				// Filter type 0 is distance (rad_km) and 1 is match. Both restart from page 0.
				switch (radiobtn_id) {
				case R.id.rad_km:

					mCurrentPageIndex = 0;
					intFilterType = 0;
					getList("");
					nIsChecked = ((RadioButton)mradg_filter.findViewById(R.id.rad_km)).isChecked();
					break;
				case R.id.rad_match:

					mCurrentPageIndex = 0;
					intFilterType = 1;
					getList("");
					nIsChecked = ((RadioButton)mradg_filter.findViewById(R.id.rad_km)).isChecked();
					break;
				}
			}

		});
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {

				LogUtils.error("nextindex===" + mCurrentPageIndex);
				LogUtils.error("firstVisibleItem===" + firstVisibleItem);
				LogUtils.error("visibleItemCount===" + visibleItemCount);
				LogUtils.error("totalItemCount===" + totalItemCount);
				LogUtils.error("mTotalPage" + mTotalCount);
				// Load the next page once the end of the list is reached
				if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
					if (isLoading == false) {

						if (mCurrentPageIndex <= mTotalCount) {
							if (mCurrentPageIndex != 0 && totalItemCount != mTotalCount) {
								LogUtils.error("second final=====" + mCurrentPageIndex);
								String searchText = medt_search.getText().toString();
								// Reuses the search text only when it is longer than 3 characters.
								// This is the same threshold the TextWatcher uses, so paging
								// continues the query that built the list.
								getList(searchText.length() > 3 ? searchText : "");
							}
						}
					}
				}
			}
		});

	}

	
	public void onResume() {
		super.onResume();
		
	}

	private final TextWatcher txtdWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			
			// Lengths 1 to 3 do nothing, so no request is sent until a fourth character is typed.
			if (s.length() > 0) {

				if (s.length() > 3) {
					if (mSearchList != null) {
						// Clearing the shared list before the request avoids showing stale rows
						// while page 0 loads. The new response then replaces the list and the
						// adapter.
						mSearchList.clear();
						mBookParkingPlanMallAdapter.notifyDataSetChanged();
					}
					mCurrentPageIndex = 0;
					getList(s.toString());
					
					selectedMHID= "";
					mbtn_next.setText(mContext.getString(R.string.proceed));
					
				}

			} else {
			    // Clearing the box replays the grow animation, shows the top bar again and reloads
			    // the unfiltered list from page 0.
			    final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_top);
			    animation.setDuration(1000);
			    mrel_search.startAnimation(animation);
				mrel_top.setVisibility(View.VISIBLE);
				if (mSearchList != null) {
					mSearchList.clear();
					mBookParkingPlanMallAdapter.notifyDataSetChanged();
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

	/**
	 * isLoading stays true until the request completes or fails, which keeps onScroll from
	 * stacking page requests.
	 */
	private synchronized void getList(String searchText) {
		isLoading = true;
		// Once a search, a distance or a finished first load is present, only the inline loading
		// text is shown. Only the very first load uses the blocking dialog.
		if (searchText.length() > 0 || mprogress > 0 ||nIsChecked ) {
			if (mProgressBarDialog != null) {
				mProgressBarDialog.dismiss();
			}
			mtv_loading.setVisibility(View.VISIBLE);
		} else {
			mProgressBarDialog.show();
			mProgressBarDialog.setMessage("");
		}

		final ApiClient apiClient = ApiClient.getInstance();
		BookParkingPlanMallRequest request = new BookParkingPlanMallRequest();
		// The stored user id is parsed as an int. This throws NumberFormatException if the
		// preference does not hold a number.
		request.setUserID(Integer.parseInt((AppPreference.getInstance().getUserID())));
		request.setLatitude(myStartLatitude);
		request.setLongitude(myStartLongitude);
		request.setMHID(0);
		
		
		
		if (mprogress > 0) {
			request.setProximity(String.valueOf(mprogress));
		} else {
			request.setProximity("30");
		}
		request.setFiltertype(intFilterType);
		request.setMarketHubName(searchText);
		request.setKeyword(KeywordId);
		request.setPageSize(mPageSize);
		request.setCurrentPageIndex(mCurrentPageIndex);

		// For the city, state and country ids, an empty stored preference is sent as "0".
		if (!AppPreference.getInstance().getCityId().equals("")) {
			request.setCityID(AppPreference.getInstance().getCityId());
		} else {
			request.setCityID("0");
		}

		if (!AppPreference.getInstance().getStateId().equals("")) {
			request.setStateID(AppPreference.getInstance().getStateId());
		} else {
			request.setStateID("0");
		}

		if (!AppPreference.getInstance().getCountryId().equals("")) {
			request.setCountryID(AppPreference.getInstance().getCountryId());
		} else {
			request.setCountryID("0");
		}

		request.setCountryCode(CommonUtility.getCountryISOCode(mContext));

		apiClient.getApi().getBookParkingPlanMallList(request)
				.enqueue(new RetrofitCallback<ShoppingPlanMallListResponse>(mContext) {

					
					protected void onResponseApiObject(Call call, final ShoppingPlanMallListResponse response) {
						if (response.getStatus().equalsIgnoreCase("success")) {

							// On page 0, the adapter is rebuilt around the response list, and the
							// fragment passes itself so rows can report selections. The search bar
							// animation runs only on the first successful load, because isanimate
							// is never reset.
							if (mCurrentPageIndex == 0) {

								if (!isanimate) {
									final Animation animation = AnimationUtils.loadAnimation(mContext,
											R.anim.grow_from_top);
									animation.setDuration(1000);
									mrel_search.startAnimation(animation);
									isanimate = true;
								}

								// The next page and total count come from pagingInfo strings and
								// are parsed as ints. A non-numeric value would throw here, and
								// isLoading would stay true.
								mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());

								mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
								mSearchList = response.getResult();
								
								
								mBookParkingPlanMallAdapter = new BookParkingPlanMallAdapter(mContext,
										mSearchList, BookParkingPlanMallListFragment.this.instance);
								mListView.setAdapter(mBookParkingPlanMallAdapter);

							} else if (mCurrentPageIndex > 0) {
								// Appends to the same list object the adapter holds, so
								// notifyDataSetChanged is enough to show the new rows.
								mSearchList.addAll(response.getResult());
								mBookParkingPlanMallAdapter.notifyDataSetChanged();

								mCurrentPageIndex = Integer
										.parseInt(response.getPagingInfo().getNextPageIndex());
							}

							LogUtils.info("search list==" + mSearchList.size());

							mListView.setVisibility(View.VISIBLE);
							mre_shop_default.setVisibility(View.GONE);

						} else if (response.getStatus().equalsIgnoreCase("fail")) {
							mListView.setVisibility(View.INVISIBLE);
							AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.nodata));

							// On "fail", the list is hidden. The empty placeholder appears only if
							// no page has ever loaded, because mSearchList is non-null after the
							// first success.
							if (mSearchList != null) {
								mre_shop_default.setVisibility(View.GONE);
							} else {
								mre_shop_default.setVisibility(View.VISIBLE);
							}

						}

						mProgressBarDialog.dismiss();
						mtv_loading.setVisibility(View.GONE);

						// Clearing isLoading lets onScroll request the next page.
						isLoading = false;
						nIsChecked = true;
					}

					
					protected void onResponseApi(Call call, Response response) {
						
					}

					
					// Dismisses the dialog and clears isLoading so scrolling can request pages
					// again. Unlike onResponseApiObject, it leaves tv_loading as it is.
					protected void common() {
						mProgressBarDialog.dismiss();
						isLoading = false;
					}

				});
	}

	@Override
	public void getRowSelected(int mhid, String name) {

		// Both branches store the name and mhid. Only a non-empty name changes the button label to
		// "proceed(name)", which is what the next button's click handler checks before opening the
		// slot screen.
		if (name.length() > 0) {
			mbtn_next.setText(mContext.getString(R.string.proceed) + "(" + name + ")");
			NameValue = name;
			selectedMHID = String.valueOf(mhid);
		} else {
			mbtn_next.setText(mContext.getString(R.string.proceed));
			NameValue = name;
			selectedMHID = String.valueOf(mhid);
		}
	}

	private void addFragment(Fragment fragment) {
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		// Replaces whatever is in container_main and tags the new fragment with its simple class
		// name. No back stack entry is added.
		fragmentTransaction.replace(R.id.container_main, fragment, fragment.getClass().getSimpleName());
		fragmentTransaction.commit();
	}

    
    public void refreshData(Bundle savedInstanceState) {
       
    }
}
