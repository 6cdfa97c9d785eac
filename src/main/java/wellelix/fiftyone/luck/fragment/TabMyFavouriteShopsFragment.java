/*
 * Shows the user's favourite shops in a paged grid and lets them filter it by rating, offers, mall
 * or category using spinners filled from lists held statically in MyFeedActivity. getShopList
 * sends the page index, page size and filter to the API. The first page replaces the list and
 * adapter, and later pages are appended, with the next index taken from the response's paging
 * info. The grid's scroll listener asks for another page when its last item is visible and the
 * counted items are still short of the server total. The adapter reports removals through
 * getRowSelected, which lowers that total.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.Adapter.MyFavouriteShoplistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.MyFeedActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.FavouriteShopsRequest;
import wellelix.fiftyone.luck.retrofit.response.FavouriteShopsListResponse;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Implements RowCount so the shop adapter, which is handed this fragment, can report removed
 * favourites back through getRowSelected.
 */
public class TabMyFavouriteShopsFragment extends BaseFragment implements RowCount{ 
	private RelativeLayout mre_loading;
	private RelativeLayout mre_default,mre_offer_default_nodata,mre_shop_default;
	/**
	 * Set by getRowSelected after any removal and cleared whenever a first page replaces the list,
	 * so removed items are only added back while the grid no longer holds them.
	 */
	private boolean isRemovedItem;
	/**
	 * Becomes true once the counted items match the server total, which stops further page
	 * requests and lets an empty grid show the empty-state layout; each filter selection clears it
	 * again.
	 */
	private boolean isShowingtotal;
	private TextView mNoDataFound,mtxtLoading,mtxtComingsoon,mtxt_more,mtxtand,mtxtcallno,mtxtgiveus,mtxtmallname,mtxt_default_msg,mtxtgetstart,mtxtin;
	private Intent intent;
	private RelativeLayout rel_filterby;
	private CustomeSpinner mspinner_mall,mspinner_category,mspinner_offers,mspinner_rating;
	private Button mbtn_filterbymall,mbtn_filterbyoffers,mbtn_fitrebyrating,mbtn_filterbycategory;
	/**
	 * Kept so the adapter can be built inside the Retrofit callback, where this would refer to the
	 * anonymous callback and not the fragment.
	 */
	private TabMyFavouriteShopsFragment instance;
	private GridView mShopGridView;
	private MyFavouriteShoplistAdapter mAdaptershop;
	/**
	 * The server's TotalCount of shops, lowered as favourites are removed.
	 */
	private int mTotalCount;
	private List<Result> mShopList;
	private boolean isLoading;
	private int mPageSizeShop=10;
	/**
	 * Zero means the next response replaces the list; after that it holds the server's
	 * NextPageIndex, and scroll-driven paging is skipped while it is still zero.
	 */
	private int mCurrentPageIndex=0;
	/**
	 * Only written to the log in getShopList; neither value is sent with the request.
	 */
	private String CatId="0",MHID="1";
	/**
	 * FilterTypeID codes used here: 0 none, 1 mall, 2 offers, 3 rating, 4 category. mRemovedCount
	 * counts removed items.
	 */
	private int mRemovedCount,mListItemTotal,FilterTypeID=0,FilterValue = 0;
	private LinearLayout li_filter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every later inflate, preference, spinner and API call uses this context, so it is set
		// before any of them run.
		mContext=getActivity();
		instance=this;
		return inflater.inflate(R.layout.fragment_myfaourite_shop,null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initUI(Bundle savedInstanceState) {
		mShopGridView=(GridView)getView().findViewById(R.id.gridshop);
		mre_default=(RelativeLayout)getView().findViewById(R.id.re_offer_default);
		mre_shop_default=(RelativeLayout)getView().findViewById(R.id.re_shop_default);
		mtxt_more=(TextView)getView().findViewById(R.id.txt_more);
		mtxt_default_msg=(TextView)getView().findViewById(R.id.txt_default_msg);
		mbtn_filterbymall=(Button)getView().findViewById(R.id.btn_filterbymall);
		mbtn_filterbyoffers=(Button)getView().findViewById(R.id.btn_filterbyoffers);
		mbtn_fitrebyrating=(Button)getView().findViewById(R.id.btn_fitrebyrating);
		mbtn_filterbycategory=(Button)getView().findViewById(R.id.btn_filterbycategory);;
		mspinner_rating=(CustomeSpinner)getView().findViewById(R.id.spinner_rating);
		mspinner_mall=(CustomeSpinner)getView().findViewById(R.id.spinner_mall);
		mspinner_offers=(CustomeSpinner)getView().findViewById(R.id.spinner_offers);
		mbtn_filterbyoffers=(Button)getView().findViewById(R.id.btn_filterbyoffers);
		mspinner_category=(CustomeSpinner)getView().findViewById(R.id.spinner_category);
		li_filter=(LinearLayout)getView().findViewById(R.id.li_filter);
		// The typeface goes on the views just looked up, so it has to come after them.
		FontTypeFace.setTypeFace(mContext,mtxt_more,mtxt_default_msg,mbtn_filterbycategory,mbtn_fitrebyrating,mbtn_filterbymall,mbtn_filterbyoffers);
	}

	@Override
	public void setData(Bundle savedInstanceState) {
		// Each spinner gets an adapter only when its shared list is non-null and non-empty; the
		// filter buttons check the same condition before opening the spinner.
		if(MyFeedActivity.mRatingList!=null && MyFeedActivity.mRatingList.size()>0) {
			mspinner_rating.setAdapter(new CustomeSpinnerAdapter(mContext,R.layout.adapter_location_spinner_item_right,MyFeedActivity.mRatingList,mContext.getResources().getString(R.string.rating)));
		}
		if(MyFeedActivity.mOffersList!=null && MyFeedActivity.mOffersList.size()>0) {
			mspinner_offers.setAdapter(new CustomeSpinnerAdapter(mContext,R.layout.adapter_location_spinner_item_right,MyFeedActivity.mOffersList, mContext.getResources().getString(R.string.offers)));
		}
		if(MyFeedActivity.mMallList!=null && MyFeedActivity.mMallList.size()>0) {
			mspinner_mall.setAdapter(new CustomeSpinnerAdapter(mContext,R.layout.adapter_location_spinner_item_right,MyFeedActivity.mMallList,mContext.getResources().getString(R.string.mall)));
			// Mall lists of more than seven entries are passed to UiUtils.SpinnerPopup with 500;
			// shorter lists keep the default popup.
			if(MyFeedActivity.mMallList.size()>7) {
				UiUtils.SpinnerPopup(mspinner_mall, 500);
			}
		}
		if(MyFeedActivity.mCatList!=null && MyFeedActivity.mCatList.size()>0) {
			mspinner_category.setAdapter(new CustomeSpinnerAdapter(mContext,R.layout.adapter_location_spinner_item_right,MyFeedActivity.mCatList,mContext.getResources().getString(R.string.category)));
			if(MyFeedActivity.mCatList.size()>7) {
				UiUtils.SpinnerPopup(mspinner_category,500);
			}
		}
		// Resetting filter and page index makes this first call load the unfiltered first page,
		// which builds a new adapter.
		FilterTypeID=0;FilterValue=0;
		mCurrentPageIndex=0;
		getShopList();

		mtxt_more.setText(mContext.getString(R.string.moretrstore));
		mShopGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{

			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				LogUtils.error("gfirstVisibleItem==="+firstVisibleItem);
				LogUtils.error("gvisibleItemCount==="+visibleItemCount);
				LogUtils.error("gtotalItemCount==="+totalItemCount);
				// Removed items are no longer in the grid, so add them back to compare against the server total
				if(!isRemovedItem) {
					mListItemTotal=totalItemCount;
				}
				else
				{
					mListItemTotal=totalItemCount+mRemovedCount;
				}
				LogUtils.error("gmTotalPage"+mTotalCount+" List view Total final=="+mListItemTotal);
				// Load the next page once the end of the grid is reached
				if((firstVisibleItem + visibleItemCount == totalItemCount)&& totalItemCount!=0&&!isLoading && mCurrentPageIndex<=mTotalCount&&mCurrentPageIndex!=0)
				{
					LogUtils.error("grid second====="+mCurrentPageIndex);
					LogUtils.error("showing====="+isShowingtotal);
					// For example, with a server total of 25 and pages of 10, reaching the end of
					// 20 loaded items gives 20 != 25, so a third page is requested; at 25 the
					// check below sets isShowingtotal and paging stops.
					if(mListItemTotal!=mTotalCount)
					{
						if(!isShowingtotal)
						{
							getShopList();
							LogUtils.error("grid List=====OK");
						}
					}
				}
				// The mTotalCount > 0 guard keeps a zero total, as before any response, from
				// counting as everything shown.
				if(mTotalCount==mListItemTotal&&mTotalCount>0)
				{
					isShowingtotal=true;
					LogUtils.error("showing1====="+isShowingtotal);
				}
				if(totalItemCount==0)
				{
					// An empty grid shows the empty-state layout only after the full total has
					// been reached, not while the first page is still loading.
					if(isShowingtotal)
					{
						mre_shop_default.setVisibility(View.VISIBLE);
						li_filter.setVisibility(View.GONE);
					}
				}
			}
		});
		mtxt_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the stored market hub id and name before opening the trending-store list
				// with Id "0".
				AppPreference.getInstance().setMHID("");
				AppPreference.getInstance().setMarketHubName("");
				intent =new Intent(mContext, ProfileOfferListActivity.class);
				intent.putExtra("Id","0");
				intent.putExtra("Title", mContext.getResources().getString(R.string.nearbytrendingstore));
				mContext.startActivity(intent);
			}
		});
		mbtn_fitrebyrating.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The selection listener is attached on each button press after the spinner opens,
				// replacing any earlier one. A selection resets the page index so the response
				// replaces the list, sets filter type 3, clears isShowingtotal so paging can
				// resume, and uses the selected entry's id as FilterValue.
				if(MyFeedActivity.mRatingList!=null && MyFeedActivity.mRatingList.size()>0)
				{
					mspinner_rating.performClick();
					mspinner_rating.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


						@Override
						public void onItemSelected(
								AdapterView<?> parent, View itemView,
								int position, long id) {
							mCurrentPageIndex=0;
							FilterTypeID=3;
							isShowingtotal=false;
							FilterValue=MyFeedActivity.mRatingList.get(position).getId();
							getShopList();
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}
			}
		});
		// Same pattern as the rating button, with filter type 2 and the offers list.
		mbtn_filterbyoffers.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MyFeedActivity.mOffersList!=null && MyFeedActivity.mOffersList.size()>0)
				{
					mspinner_offers.performClick();
					mspinner_offers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						
						@Override
						public void onItemSelected(
								AdapterView<?> parent, View itemView,
								int position, long id) {
							mCurrentPageIndex=0;
							FilterTypeID=2;
							isShowingtotal=false;
							FilterValue=MyFeedActivity.mOffersList.get(position).getId();
							getShopList();
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}
			}
		});
		// Same pattern with filter type 1 and the mall list.
		mbtn_filterbymall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MyFeedActivity.mMallList!=null && MyFeedActivity.mMallList.size()>0)
				{
					mspinner_mall.performClick();
					mspinner_mall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						
						@Override
						public void onItemSelected(
								AdapterView<?> parent, View itemView,
								int position, long id) {
							mCurrentPageIndex=0;
							FilterTypeID=1;
							isShowingtotal=false;
							FilterValue=MyFeedActivity.mMallList.get(position).getId();
							getShopList();
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}
			}
		});
		// Same pattern with filter type 4 and the category list.
		mbtn_filterbycategory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MyFeedActivity.mCatList!=null && MyFeedActivity.mCatList.size()>0)
				{
					mspinner_category.performClick();
					mspinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
						@Override
						public void onItemSelected(
								AdapterView<?> parent, View itemView,
								int position, long id) {
							mCurrentPageIndex=0;
							FilterTypeID=4;
							isShowingtotal=false;
							FilterValue=MyFeedActivity.mCatList.get(position).getId();
							getShopList();
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}
			}
		});
		
	}

	@Override
	public void refreshData(Bundle savedInstanceState) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void getShopList()
	{
		// Blocks scroll-triggered requests until this request completes or fails.
		isLoading=true;
		LogUtils.error("FilterTypeID="+FilterTypeID);
		LogUtils.info("shop==catid="+CatId+"MHDI=="+MHID+" FilterTypeID="+FilterTypeID+" FilterValue="+FilterValue);
		// The dialog is shown only for filtered requests, but common() always dismisses it, so the
		// unfiltered case is harmless.
		final ProgressBarDialog mProgressBarDialog =new ProgressBarDialog(mContext);
		if(FilterTypeID>0)
			mProgressBarDialog.show();
		ApiClient mAPIService=ApiClient.getInstance();
		FavouriteShopsRequest mPostfavouriterequest=new FavouriteShopsRequest();
		// Integer.parseInt throws NumberFormatException if the stored user ID is not numeric, and
		// the request is then never sent.
		mPostfavouriterequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
		mPostfavouriterequest.setPageSize(mPageSizeShop);
		mPostfavouriterequest.setCurrentPageIndex(mCurrentPageIndex);
		mPostfavouriterequest.setFilterTypeID(FilterTypeID);
		mPostfavouriterequest.setFilterValue(FilterValue);
		mAPIService.getApi().getMyfavouriteShops(mPostfavouriterequest).enqueue(new RetrofitCallback<FavouriteShopsListResponse>(mContext) {

			@Override
			protected void common() {
				// Dismisses the dialog and releases the loading guard; onResponseApiObject also
				// clears isLoading itself at its end.
				mProgressBarDialog.dismiss();
				isLoading=false;
			}

			@Override
			protected void onResponseApiObject(Call call,
										 FavouriteShopsListResponse response) {
				// Status is compared case-insensitively; only "success" with a non-null result
				// changes the list, and any other status besides "fail" leaves the screen as it
				// is.
				if(response.getStatus().equalsIgnoreCase("success")) {
					if(response.getResult()!=null)
					{
						// The first page replaces the list and the adapter and resets removal
						// tracking, because the new list matches the server total again.
						if(mCurrentPageIndex==0) {
							mCurrentPageIndex=Integer.parseInt(response.getPagingInfo().getNextPageIndex());
							mTotalCount=Integer.parseInt(response.getPagingInfo().getTotalCount());
							isRemovedItem=false;
							mRemovedCount=0;
							mShopList=response.getResult();
							mAdaptershop=new MyFavouriteShoplistAdapter(mContext, mShopList,instance);
							mShopGridView.setVisibility(View.VISIBLE);
							mShopGridView.setAdapter(mAdaptershop);
							li_filter.setVisibility(View.VISIBLE);
						}
						else if(mCurrentPageIndex>0) {
							// Later pages are appended to the same list the adapter holds, so
							// notifyDataSetChanged is enough to show them.
							mShopList.addAll(response.getResult());
							mAdaptershop.notifyDataSetChanged();
							mCurrentPageIndex=Integer.parseInt(response.getPagingInfo().getNextPageIndex());
						}
						mre_shop_default.setVisibility(View.GONE);
					}
				}
				else if(response.getStatus().equalsIgnoreCase("fail"))
				{
					// A failed filtered request only shows the server message and keeps the
					// current grid, while a failed unfiltered request shows the empty-state
					// layout.
					if(FilterTypeID>0)
					{
						AlertUtils.showToast(mContext, response.getMessage());
					}
					else {
						mre_shop_default.setVisibility(View.VISIBLE);
						li_filter.setVisibility(View.GONE);
					}
				}
				isLoading=false;
			}

			@Override
			protected void onResponseApi(Call call, Response response) {
			}
		});

	}

	@Override
	public void getRowSelected(int removedCount, String tag) {
		isRemovedItem=true;
		mTotalCount=mTotalCount-removedCount;
		mRemovedCount=mRemovedCount+1;
		if(mTotalCount==0)
		{
			mre_shop_default.setVisibility(View.VISIBLE);
			li_filter.setVisibility(View.GONE);
		}
	}
}
