/*
 * Shows one shop offer: it loads the offer by id from the server, fills the screen, and wires
 * buttons to activate the offer, book a visit, call the shop, open the shop, favourite it and
 * share or enlarge its image. Offer data comes from getOfferDetails into string fields, and every
 * later action reads those fields. Activation requires a logged-in user whose mobile number is
 * verified; otherwise it runs a number entry, OTP request and OTP check chain that ends by
 * activating. Image actions share a GetImage download whose result is routed by the isForDetails
 * flag. Leaving the screen reports the view through sendOfferView.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopFavouriteService;
import com.prilebex.service.user.GetIntersted;
import com.prilebex.service.user.MobileVarification;
import com.prilebex.service.user.OTPVerification;
import com.prilebex.service.user.OfferIntersted;
import com.prilebex.service.user.OfferViewedService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.RuUserIdRequest;
import wellelix.fiftyone.luck.retrofit.response.NotificationOfferDetails;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.IncomingSms;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.Customegauge.CustomGauge;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

/**
 * Relies on members inherited from BaseActivity, including getHeaderView, currActivity,
 * currContext, apiClient, trackScreen and activityCounter; everything else it needs is held in the
 * fields below.
 */
public class ShopOfferDetailsViewActivity extends BaseActivity {

	private ImageView mimg_offer, mimg_share;
	private Button mbtn_bookavisit, mbtn_interested;
	private TextView mtxt_like, mtxt_rating, mtxt_time, mtxtDesc,
			mtxt_ratingValue, mtxtAddress, mtxtvalidity, mtxt_gaguevalue,mtxt_leftdays,mtxtpromotitle,
			mtxt_call, mtxttermandcondition, mtxt_gotoshop,mtxt_offerduration ,mtxt_shopname;
	/**
	 * Offer and shop values copied from the details response in getOfferDetails; until that
	 * response arrives most are null, and the click handlers and the share text read them as they
	 * are at that time.
	 */
	private String mShopName, mOfferName, ShopFavouriteCount, mOfferDescription,
			mOfferImage, mOfferImagePath, StarRating, OpenDays, mTermsAndConditions ="",OpenTime, mShopID, mOfferID,
			mValidFrom, mValidTill, mTotalOfferDuration,mIs_OfferInterested,mOfferDuration ="";
	private String mOfferValue, mStartValue, mStocks;
	private DetailsDialog mDetailsDialog;
	private CallDialog mCallDialog;
	private ImageLoader imgLoader;
	/**
	 * Holds this same activity, so anonymous listeners and callbacks can pass it as a Context and
	 * call finish on it.
	 */
	private ShopOfferDetailsViewActivity mContext;
	Bitmap bitmap;
	/**
	 * Chooses where the next GetImage result goes: true opens the enlarged-image dialog, false
	 * shares it. It is read only when the download finishes, so with two quick taps the value set
	 * by the later tap decides for both.
	 */
	private boolean isForDetails;
	/**
	 * Extra key shared by start and onCreate; both must use the same key or the offer id arrives
	 * as the Bundle default of 0.
	 */
	private static String KEY_OFFERID = "offerid";
	private LinearLayout mlayout_offers;
	private String Is_ShopFavourite, MarketHubName, MobileNo, PhoneNo,
			mShopAddress, Home, mNotificationData;
	private CustomGauge	mgauge;
	private DealActivatedDialog mDealActivatedDialog;
	/**
	 * Loop counter for the gauge animation thread; it lives on the instance, so each pass copies
	 * it into a final local before handing it to the UI thread.
	 */
	private int i ;
	/**
	 * Maximum of the gauge scale; 1000 against a top animated value of 99 times startvalue, which
	 * is 495 with the default of 5, so the needle stops below half.
	 */
	private int endvalue = 1000;
	private int startvalue =5;
	private VerifyMobileNoDialog mVerifyMobileNoDialog;
	private VerifyOTPDialog mVerifyOTPDialog;
	private String pho="";
	private String mno="";
	/**
	 * Delay in milliseconds, 10 seconds, before the OTP dialog checks whether the expected SMS
	 * arrived and fills the code in.
	 */
	private static final long RESEND_TIMER = 10000;
	/**
	 * Fires 100 ms after RESEND_TIMER so the hint switches from the waiting text to the plain OTP
	 * hint just after the auto-fill check.
	 */
	private static final long RESEND_TIMER2 = 10100;
	/**
	 * Created on the main thread with the activity, so posted runnables touch the dialog views
	 * safely; onDestroy clears all of its pending posts.
	 */
	private Handler handler = new Handler();
	/**
	 * Message text from the OTP request response, compared later with IncomingSms.MSG to decide
	 * whether the OTP can be filled in without typing.
	 */
	private String msg = "";
	/**
	 * Entry point for other screens: packs the offer id under KEY_OFFERID and starts this activity
	 * from the given context.
	 */
	public static void start(Context context, int offerId) {
		Intent starter = new Intent(context, ShopOfferDetailsViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_OFFERID, offerId);
		starter.putExtras(bundle);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		CommonUtility.noTitleBar(mContext);
		setContentView(R.layout.activity_shopoffersdetails);

		UiUtils.hideSoftKeyboard(currActivity);
		imgLoader = new ImageLoader(mContext, R.drawable.bg_default,
				R.drawable.bg_default);
		// Without extras no request is made and the screen keeps its layout defaults.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			int offerId = bundle.getInt(KEY_OFFERID);
			// Starts the network load here, before the dialog below is built; the response comes
			// back later on the main thread, so both parts are in place by the time it is handled.
			getOfferDetails(offerId);
		}

		// Built once and reused by openDetailsDialog each time an enlarged image is shown, so
		// window settings are applied only here: centred, background dimmed, and a custom enter
		// and exit animation.
		mDetailsDialog = new DetailsDialog(mContext);
		Window dialogWindow = mDetailsDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		dialogWindow.setAttributes(lp);
		dialogWindow.getAttributes().windowAnimations = R.style.DialogAnimation;

	}

	/**
	 * Called once the offer details arrive so the header shows the trimmed shop name; it also
	 * attaches the back handler again, as setUpHeaderView does.
	 */
	public void setheader(String shopName) {
		HeaderView headerView = getHeaderView();
		headerView.setTitle(shopName.trim());
		headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
	}

	@Override
	protected void setUpHeaderView() {
		getHeaderView().setLeftIcon(R.drawable.ic_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
	}

	@Override
	protected void initUI() {
		mbtn_bookavisit = (Button) findViewById(R.id.btn_bookavisit);
		mtxtpromotitle = (TextView) findViewById(R.id.txtpromotitle);	
		mtxtvalidity = (TextView) findViewById(R.id.txtvalidity);
		mbtn_interested = (Button) findViewById(R.id.btn_interested);
		mimg_offer = (ImageView) findViewById(R.id.img_offer);
		mtxtDesc = (TextView) findViewById(R.id.txtDesc);
		mtxtAddress = (TextView) findViewById(R.id.txtAddress);
		mtxttermandcondition = (TextView) findViewById(R.id.txttermandcondition);
		mtxt_gotoshop = (TextView) findViewById(R.id.txt_gotoshop);
		mtxt_offerduration = (TextView)findViewById(R.id.txt_offerduration);
		mtxt_shopname = (TextView)findViewById(R.id.txt_shopname);
		
		mtxt_like = (TextView) findViewById(R.id.txt_like);
		mtxt_rating = (TextView) findViewById(R.id.txt_rating);
		mtxt_ratingValue = (TextView) findViewById(R.id.txt_ratingValue);
		mtxt_time = (TextView) findViewById(R.id.txt_time);
		mtxt_call = (TextView) findViewById(R.id.txt_call);
		mimg_share = (ImageView) findViewById(R.id.img_share);
		mtxt_leftdays = (TextView) findViewById(R.id.txt_leftdays);
		mtxt_gaguevalue = (TextView) findViewById(R.id.txt_gaguevalue);
		mgauge = (CustomGauge) findViewById(R.id.gauge);
		
		
		// set typeface
		FontTypeFace.setTypeFace(mContext, mtxtpromotitle, mtxt_gaguevalue,mtxt_leftdays, mtxt_call, mtxt_shopname,
				mtxt_gotoshop, mtxt_time, mtxt_ratingValue, mtxt_like,
				mtxt_rating, mbtn_bookavisit, mtxtvalidity, mbtn_interested,
				mtxtDesc, mtxtAddress, mtxttermandcondition ,mtxt_offerduration);
		// Applied after the regular typeface so the gauge value ends up bold.
		FontTypeFace.setTypeFaceBold(mContext, mtxt_gaguevalue);
	}

	@Override
	protected void setupData() {
		// The scale has to be set before the animation thread starts feeding values to the gauge.
		mgauge.setEndValue(endvalue);
		mgauge.setStartValue(startvalue);
		// Animates the gauge over 100 steps, 50 ms apart, for about 5 seconds; every setValue goes
		// through runOnUiThread because views may only change on the main thread. Step 40 sets 40
		// times 5, which is 200.
		new Thread(){
			@Override
			public void run() {
				i=0;
				while (i<100) {
					try {
						// Copies the counter because the runnable runs later on the UI thread,
						// after the loop may have moved i on.
						final int step = i;
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								mgauge.setValue(step*startvalue);	
							}
						});
						sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					i++;
				}
			}
		}.start();
		mbtn_interested.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-in test also used by the other handlers: an empty or null user id counts
				// as logged out. Comparing against the literal first means a null id does not
				// throw here and fails on the second check instead.
				if (!"".equals(AppPreference.getInstance().getUserID())
						&& AppPreference.getInstance().getUserID() != null) {
					// Verified users activate at once; the rest go through number and OTP
					// verification, and SendOTPService activates the offer when that succeeds.
					if (AppPreference.getInstance().getIs_MobileVerified()
							.equalsIgnoreCase("true")) {
						JsonObject jsonObject = new JsonObject();
						jsonObject.addProperty("ConsumerID",
								AppPreference.getInstance().getUserID());
						jsonObject.addProperty("OfferID", mOfferID);
						// Sends the activation request with the consumer and offer ids; a success
						// response opens the deal-activated dialog.
						getServiceResult(jsonObject);
						BaseActivity.SendEventGoogleAnalytics(
								mContext,
								"Offer Activated",
								"Click",
								"User ("
										+ AppPreference.getInstance()
												.getUserID()
										+ ") has shown interest");
						CleverTapEventsPropertiesOffers(mContext, mOfferID,
								mOfferName, "Offer Details", AppPreference
										.getInstance().getUserID());
					} else {
						openVarifyMobileNoDialog();
					}

				} else {
					// Logged-out users are sent to mobile verification and this screen closes, so
					// after logging in they come back to a fresh screen.
					AlertUtils.showToast(
							mContext,
							mContext.getResources().getString(
									R.string.please_login_required));
					startActivity(new Intent(mContext,
							MobileVerificationActivity.class));
					finish();
				}

			}

		});

		mimg_offer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isForDetails = true;
				// Downloads the full offer image off the main thread; with isForDetails true the
				// result opens the enlarged-image dialog.
				new GetImage().execute();

			}
		});
		mtxt_gotoshop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the shop page only when the network is available; otherwise the tap does
				// nothing.
				if (CommonUtility.isNetworkAvailable(mContext)) {
					Intent intent = new Intent(mContext,
							ShopDetailsActivity.class);
					intent.putExtra("ShopID", mShopID);
					startActivity(intent);
				}
			}
		});
		mbtn_bookavisit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"".equals(AppPreference.getInstance().getUserID())
						&& AppPreference.getInstance().getUserID() != null) {
					Intent it = new Intent(mContext, ShopBookavisitActivity.class);
					it.putExtra("ShopName", mShopName);
					it.putExtra("ShopID", mShopID);
					startActivity(it);
				} else {
					AlertUtils.showToast(
							mContext,
							mContext.getResources().getString(
									R.string.please_login_required));
					startActivity(new Intent(mContext,
							MobileVerificationActivity.class));
					finish();
				}
			}
		});
		mtxt_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The server may send the text "null" as well as a real null; both become an empty
				// line in the call dialog.
				if (PhoneNo == null || PhoneNo.equals("null")) {
					pho = "";
				} else {
					pho = PhoneNo;

				}
				if (MobileNo == null || MobileNo.equals("null")) {
					mno = "";

				} else {
					mno = MobileNo;

				}

				// The call dialog receives mobile number and phone number on two lines; for a
				// missing mobile and phone 12345 it gets a blank first line then 12345.
				openCallingDialog(mno + "\n" + pho);

			}
		});
		mimg_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same download as the image tap, but false routes the bitmap to ShareImage.
				isForDetails = false;
				new GetImage().execute();
			}
		});
		mtxt_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other logged-out branches this one does not finish, so the offer
				// screen stays on the back stack.
				if (!"".equals(AppPreference.getInstance().getUserID())
						&& AppPreference.getInstance().getUserID() != null) {
					JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("ConsumerID", AppPreference
							.getInstance().getUserID());
					jsonObject.addProperty("ShopID", mShopID);
					// Sends the consumer and shop ids; the response holds the new like count and
					// favourite flag that favouriteservice shows.
					favouriteservice(jsonObject);
				} else {
					 AlertUtils
				              .showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
					startActivity(new Intent(mContext,
							MobileVerificationActivity.class));
				}
			}

		});

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending OTP auto-fill and hint runnables so none run against a destroyed
		// activity and its dialog.
		handler.removeCallbacksAndMessages(null);
		// When the counter is zero, no tracked activity is left, so home is started with CLEAR_TOP
		// rather than leaving the user with nothing on screen.
		if (BaseActivity.activityCounter == 0) {
			Intent intent = new Intent(mContext, NearbyHomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Reports the view on every stop, including each time the app goes to the background, so one
	 * visit can be reported more than once.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Only a null id skips the report; an empty id still sends one with ConsumerID set to the
		// empty value and the device's Android ID.
		if (AppPreference.getInstance().getUserID() != null) {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("ConsumerID", AppPreference.getInstance()
					.getUserID());
			jsonObject.addProperty("OfferID", mOfferID);
			jsonObject.addProperty("DeviceID", DeviceUtils
					.getAndroidID(mContext));
			sendOfferView(jsonObject);
		}
	}

	/**
	 * Activate the offer
	 */
	public void getServiceResult(JsonObject offerjsonObject) {
		// Sends the consumer and offer ids, with the activatefree string passed as the label.
		// Success shows the server message in the deal-activated dialog; a "fail" status shows the
		// message as a toast.
		new OfferIntersted(mContext,
				mContext.getResources().getString(R.string.activatefree),
				offerjsonObject, new ServiceCallback() {

					@Override
					public void handleOnSuccess(Object response) {
						try {
							JSONObject mainJsonObject = new JSONObject(response.toString());
							String status = mainJsonObject.optString(
									mContext.getResources().getString(
											R.string.JSON_status))
									.trim();
							// The status key and the success value come from string resources,
							// while the fail branch uses the literal keys "Status" and "fail".
							if (status
									.equalsIgnoreCase(mContext
											.getResources()
											.getString(
													R.string.success))) {
								String message = mainJsonObject
										.optString("Message");
								openActiveDealDialog(message);

							} else if (mainJsonObject.optString("Status")
									.equalsIgnoreCase("fail")) {
								AlertUtils.showToast(mContext,
										mainJsonObject.optString("Message"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void handleOnFailure(ServiceException exception,
							Object data) {

						// A failure without an error message is ignored silently; only failures
						// that carry a message log it and show the network toast.
						if (exception == null
								|| exception.getErrorMessage() == null)
							return;
						LogUtils.error(exception.getErrorMessage());
						AlertUtils
								.showToast(mContext,
										"Please check your network connection.");					}
				}

		).execute();
	}

	/**
	 * Asks the server how far this user has gone with the offer and sets the interested button to
	 * match: Result "1" shows activated in green, "2" shows redeemed in the header colour, and
	 * both disable the button so it can't be activated again. Any other result leaves the button
	 * as it is.
	 */
	public void getServiceInterested(JsonObject offerjsonObject) {
		new GetIntersted(mContext, offerjsonObject,
				new ServiceCallback() {

					@Override
					public void handleOnSuccess(Object response) {
						try {
							JSONObject mainJsonObject = new JSONObject(response.toString());
							String status = mainJsonObject.optString(
									mContext.getResources().getString(
											R.string.JSON_status))
									.trim();
							if (status
									.equalsIgnoreCase(mContext
											.getResources()
											.getString(
													R.string.success))) {
								
								
								if(mainJsonObject.optString("Result").equalsIgnoreCase("1")){
									mbtn_interested.setText(mContext.getResources().getString(R.string.activated));
									mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
									mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
									mbtn_interested.setEnabled(false);
									
								}else if(mainJsonObject.optString("Result").equalsIgnoreCase("2")){
									mbtn_interested.setText(mContext.getResources().getString(R.string.redeemed));
									mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
									mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
									mbtn_interested.setEnabled(false);
								}
								
							} else if (mainJsonObject.optString("Status")
									.equalsIgnoreCase("fail")) {
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void handleOnFailure(ServiceException exception,
							Object data) {

						if (exception == null
								|| exception.getErrorMessage() == null)
							return;
						LogUtils.error(exception.getErrorMessage());
						AlertUtils
								.showToast(mContext,
										"Please check your network connection.");	}
				}

		).execute();
	}
	
	/**
	 * First step of verification: asks for a mobile number, numeric keypad only and at most 20
	 * characters. Send passes the text to validateAndSendMobileNo; the cross and skip controls
	 * both cancel the dialog, which drops the activation attempt.
	 */
	private void openVarifyMobileNoDialog() {

		mVerifyMobileNoDialog = new VerifyMobileNoDialog(mContext);
		Window dialogWindow = mVerifyMobileNoDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		dialogWindow.setAttributes(lp);
		mVerifyMobileNoDialog.setTitle(mContext
				.getString(R.string.VarifyMobileNo));

		final EditText edtTxt = mVerifyMobileNoDialog.getEditText();
		edtTxt.setHint(mContext.getResources().getString(R.string.makepaymentviamobileno));
		edtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
		edtTxt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		FontTypeFace.setTypeFace(mContext, edtTxt);

		mVerifyMobileNoDialog.setId(R.id.re_cross).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mVerifyMobileNoDialog.cancel();
					}
				});
		mVerifyMobileNoDialog.setTextId(R.id.txtLeftSkip).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mVerifyMobileNoDialog.cancel();
					}
				});

		mVerifyMobileNoDialog.setRightButton(mContext.getString(R.string.send))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty field is caught here with its own message before the format
						// check in validateAndSendMobileNo runs.
						if (edtTxt.getText().toString().equalsIgnoreCase("")) {
							AlertUtils.showToast(mContext,
									"Please Enter Mobile No");
						} else {
							validateAndSendMobileNo(edtTxt.getText().toString());
						}
					}
				});

		mVerifyMobileNoDialog.show();
	}
	/**
	 * Rejects numbers that StringUtils.isMobileNo does not accept. A valid number is saved in
	 * preferences first, because the resend and OTP steps read it back from there instead of from
	 * the dialog.
	 */
	private void validateAndSendMobileNo(String mobileno) {
		boolean valid = true;
		if (!StringUtils.isMobileNo(mobileno)) {
			AlertUtils.showToast(mContext, "Please Enter 10 digit Mobile No");
			valid = false;
		}
		if (valid) {
			AppPreference.getInstance().setUserMobileNo(mobileno);
			JsonObject mobilejsonObject = new JsonObject();
			mobilejsonObject.addProperty("MobileNo", mobileno);
			mobilejsonObject.addProperty("UserID", AppPreference.getInstance()
					.getUserID());
			// false marks this as the request that issues an OTP; SendOTPService sends the same
			// shape with true to confirm the number.
			mobilejsonObject.addProperty("VerifyMobileNo", false);
			SendDataToService(mobilejsonObject);
		}
	}

	/**
	 * Requests an OTP for the number. On success it stores the returned OTPCode and the result
	 * message, dismisses the number dialog and opens the OTP dialog. The progress dialog is
	 * cancelled after the try block, so a response that can't be parsed also closes it.
	 */
	private void SendDataToService(JsonObject mobilejsonObject) {
		final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(
				mContext);
		mProgressBarDialog.show();
		new MobileVarification(mobilejsonObject, new ServiceCallback() {
			
			@Override
			public void handleOnSuccess(Object response) {
				try {
					JSONObject jsonMainResponse = new JSONObject(response.toString());
					if (jsonMainResponse.optString("Status").equalsIgnoreCase(
							"success")) {
						// The stored code is what the OTP dialog compares typed input against, so
						// the check happens on the device and does not wait for the server.
						AppPreference.getInstance().setOTP(jsonMainResponse.getJSONObject("Result").optString("OTPCode"));

						AlertUtils.showToast(mContext,
								jsonMainResponse.optString("Message"));
						// Kept for the delayed check in openVarifyOTPDialog, which looks for an
						// SMS whose text equals this message.
						msg = jsonMainResponse.getJSONObject("Result").optString("Message");
						mVerifyMobileNoDialog.dismiss();
						openVarifyOTPDialog();

					} else if (jsonMainResponse.optString("Status")
							.equalsIgnoreCase("fail")) {
						AlertUtils.showToast(mContext,
								jsonMainResponse.optString("Message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mProgressBarDialog.cancel();
			}
			
			@Override
			public void handleOnFailure(ServiceException exception, Object data) {
				mProgressBarDialog.cancel();
				if (exception == null
						|| exception.getErrorMessage() == null)
					return;
				LogUtils.error(exception.getErrorMessage());
				AlertUtils
						.showToast(mContext,
								"Please check your network connection.");	}
		}).execute();
	}

	/**
	 * Second step of verification: a code field of at most 10 characters, a resend control that
	 * asks for a new code with the saved number, and a verify button. It also schedules a delayed
	 * auto-fill. Whether typed or auto-filled, a code that matches the stored OTP leads to
	 * SendOTPService with VerifyMobileNo set to true.
	 */
	private void openVarifyOTPDialog() {

		mVerifyOTPDialog = new VerifyOTPDialog(mContext);
		Window dialogWindow = mVerifyOTPDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		dialogWindow.setAttributes(lp);
		mVerifyOTPDialog.setTitle(mContext.getString(R.string.verify_otp));

		final EditText edtTxt = mVerifyOTPDialog.getEditText();
		edtTxt.setHint(mContext.getResources().getString(R.string.otpwait));
		edtTxt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		FontTypeFace.setTypeFace(mContext, edtTxt);

		mVerifyOTPDialog.setRightImageButton(R.drawable.ic_round_cross)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mVerifyOTPDialog.dismiss();
					}
				});

		mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("MobileNo", AppPreference
								.getInstance().getUserMobileNo());
						jobj.addProperty("UserID", AppPreference.getInstance()
								.getUserID());
						jobj.addProperty("VerifyMobileNo", false);
						ReSendDataToService(jobj);
					}
				});
		// fill in and verify the OTP automatically once the expected SMS has arrived
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs once, 10 seconds after the dialog opens; if no SMS matching msg has arrived
				// by then, nothing happens and the user has to type the code.
				if (IncomingSms.MSG.equalsIgnoreCase(msg)) {
					// Writes the stored OTP into the field, then reads it back and compares before
					// sending the confirmation.
					edtTxt.setText(AppPreference.getInstance().getOTP());
					if (edtTxt.getText().toString()
							.equals(AppPreference.getInstance().getOTP())) {
						JsonObject mobilejsonObject2 = new JsonObject();
						mobilejsonObject2.addProperty("MobileNo",
								AppPreference.getInstance().getUserMobileNo());
						mobilejsonObject2.addProperty("UserID",
								AppPreference.getInstance().getUserID());
						mobilejsonObject2.addProperty("VerifyMobileNo", true);
						SendOTPService(mobilejsonObject2);
					} else {
						AlertUtils.showToast(mContext,"InValid OTP");
					}
				}
			}
		}, RESEND_TIMER);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				edtTxt.setHint(mContext.getString(R.string.otp));
			}
		}, RESEND_TIMER2);
		mVerifyOTPDialog.setRightButton(mContext.getString(R.string.verify))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checks run in order: an empty field first, then an exact, case-sensitive
						// match against the OTP stored by the last request or resend.
						if (edtTxt.getText().toString().equalsIgnoreCase("")) {
							AlertUtils.showToast(mContext,
									"Please Enter OTP");
						} else if(edtTxt.getText().toString()
									.equals(AppPreference.getInstance().getOTP())){
						
							JsonObject mobilejsonObject2 = new JsonObject();
							mobilejsonObject2.addProperty("MobileNo",
									AppPreference.getInstance().getUserMobileNo());
							mobilejsonObject2.addProperty("UserID",
									AppPreference.getInstance().getUserID());
							mobilejsonObject2.addProperty("VerifyMobileNo", true);
							SendOTPService(mobilejsonObject2);
						}else {
								AlertUtils.showToast(mContext,"InValid OTP");
							}
					}
				});

		mVerifyOTPDialog.show();
	}

	/**
	 * Confirms the verified number with the server. On success it marks the mobile as verified in
	 * preferences, closes the OTP dialog and goes straight on to activate the offer, so the user
	 * does not tap the interested button again.
	 */
	private void SendOTPService(JsonObject mobilejsonObject2) {
		final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(
				mContext);
		mProgressBarDialog.show();
		new OTPVerification(mobilejsonObject2, new ServiceCallback() {
			
			@Override
			public void handleOnSuccess(Object response) {
				try {
					JSONObject mainJsonObject = new JSONObject(response.toString());
					if (mainJsonObject.optString("Status").equalsIgnoreCase(
							"success")) {
						// Saved as the text "true" because the interested button checks this flag
						// with equalsIgnoreCase("true").
						AppPreference.getInstance().setIs_MobileVerified("true");
						mVerifyOTPDialog.dismiss();
						String message = mainJsonObject.optString("Message");

						AlertUtils.showToast(mContext, message);
						JsonObject jsonObject = new JsonObject();
						jsonObject.addProperty("ConsumerID",
								AppPreference.getInstance().getUserID());
						jsonObject.addProperty("OfferID", mOfferID);
						getServiceResult(jsonObject);

					} else if (mainJsonObject.optString("Status")
							.equalsIgnoreCase("fail")) {
						AlertUtils.showToast(mContext,
								mainJsonObject.optString("Message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mProgressBarDialog.cancel();
			}
		
			@Override
			public void handleOnFailure(ServiceException exception, Object data) {
				mProgressBarDialog.cancel();
				if (exception == null
						|| exception.getErrorMessage() == null)
					return;
				LogUtils.error(exception.getErrorMessage());
				AlertUtils
						.showToast(mContext,
								"Please check your network connection.");	}
		}).execute();
	}

	/**
	 * Same request as SendDataToService, but on success it only replaces the stored OTP and shows
	 * the message. The OTP dialog stays open and msg is not updated, so the auto-fill still waits
	 * for the first SMS text.
	 */
	private void ReSendDataToService(JsonObject jsonObject) {
		final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(
				mContext);
		mProgressBarDialog.show();
		new MobileVarification(jsonObject, new ServiceCallback() {
			
			@Override
			public void handleOnSuccess(Object response) {
				try {
					JSONObject mainJsonObject = new JSONObject(response.toString());
					if (mainJsonObject.optString("Status").equalsIgnoreCase(
							"success")) {
						AppPreference.getInstance().setOTP(mainJsonObject.getJSONObject("Result").optString("OTPCode"));
						String message = mainJsonObject.optString("Message");
						AlertUtils.showToast(mContext, message);

					} else if (mainJsonObject.optString("Status")
							.equalsIgnoreCase("fail")) {
						AlertUtils.showToast(mContext,mainJsonObject.optString("Message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mProgressBarDialog.cancel();
			}
			
			@Override
			public void handleOnFailure(ServiceException exception, Object data) {
				mProgressBarDialog.cancel();
				if (exception == null
						|| exception.getErrorMessage() == null)
					return;
				LogUtils.error(exception.getErrorMessage());
				AlertUtils
						.showToast(mContext,
								"Please check your network connection.");	}
		}).execute();
	}


	

	/**
	 * Shows the activation message. Closing it also finishes this screen; its share button starts
	 * the same image share as the share icon on the main screen.
	 */
	private void openActiveDealDialog(String acitvateMessage) {
		mDealActivatedDialog = new DealActivatedDialog(mContext);
		Window dialogWindow = mDealActivatedDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		dialogWindow.setAttributes(lp);

		mDealActivatedDialog.setActiveMessage(acitvateMessage);
		mDealActivatedDialog.setId(R.id.re_cross).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDealActivatedDialog.dismiss();
						mContext.finish();
					}
				});
		mDealActivatedDialog.setShareImageButton(R.id.img_share)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isForDetails = false;
						new GetImage().execute();
					}
				});

		mDealActivatedDialog.show();
	}

	/**
	 * Report that the offer was viewed
	 */
	private void sendOfferView(JsonObject jsonObject) {
		new OfferViewedService(jsonObject, new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object response) {

			}

			@Override
			public void handleOnFailure(ServiceException exception, Object data) {
				if (exception == null || exception.getErrorMessage() == null)
					return;
				LogUtils.error(exception.getErrorMessage());
				AlertUtils
						.showToast(mContext,
								"Please check your network connection.");	}
		}).execute();
	}

	/**
	 * Reuses the dialog built in onCreate. Listeners and the image are set again on each call, so
	 * the latest bitmap replaces the one shown before; cross, skip and a touch outside all cancel
	 * it.
	 */
	private void openDetailsDialog(Bitmap bitmap) {
		mDetailsDialog.setCanceledOnTouchOutside(true);
		mDetailsDialog.setId(R.id.re_cross).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDetailsDialog.cancel();
					}
				});
		mDetailsDialog.setTextId(R.id.txtLeftSkip).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDetailsDialog.cancel();
					}
				});
		mDetailsDialog.setOfferImage(bitmap);
		mDetailsDialog.show();
	}

	// for calling
	private void openCallingDialog(String mobileNo) {

		mCallDialog = new CallDialog(mContext);
		Window dialogWindow = mCallDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;

		lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

		dialogWindow.setAttributes(lp);

		mCallDialog.setCanceledOnTouchOutside(true);

		mCallDialog.setCalling(mobileNo);

		mCallDialog
				.setDismiss(mContext.getResources().getString(R.string.cancel))

				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mCallDialog.dismiss();
					}
				});

		mCallDialog.show();

	}

	// favoutite service
	private void favouriteservice(JsonObject jsonObject) {
		final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
		mProgressBarDialog.show();
		new ShopFavouriteService(jsonObject, new ServiceCallback() {
			
			@Override
			public void handleOnSuccess(Object response) {
				try {
					JSONObject jsonMainResponse = new JSONObject(response.toString());
					if (jsonMainResponse.optString("Status").equalsIgnoreCase(
							"success")) {
						AlertUtils.showToast(mContext,
								jsonMainResponse.optString("Message"));
						LogUtils.info("Result=="
								+ jsonMainResponse.optString("Result"));
						LogUtils.info("Is_ShopFavourite=="
								+ jsonMainResponse.getJSONObject("Result").optString(
										"Is_ShopFavourite"));
						LogUtils.info("ShopFavouriteCount=="
								+ jsonMainResponse.getJSONObject("Result").optString(
										"ShopFavouriteCount"));
						// optString gives an empty string for a missing key, so this branch is
						// taken even when the count is missing and the label then starts with an
						// empty count.
						if (jsonMainResponse.getJSONObject("Result").optString(
								"ShopFavouriteCount") != null) {
							mtxt_like.setText(jsonMainResponse.getJSONObject("Result")
									.optString("ShopFavouriteCount")
									+ " "
									+ mContext.getString(R.string.liked));
						} else {
							mtxt_like.setText(mContext
									.getString(R.string.likeus));
						}
						if (jsonMainResponse.getJSONObject("Result").optString(
								"Is_ShopFavourite") != null) {
							if (jsonMainResponse.getJSONObject("Result").optString(
									"Is_ShopFavourite").equals("1")) {
								mtxt_like.setCompoundDrawablesWithIntrinsicBounds(
										R.drawable.ic_fevred, 0, 0, 0);

							} else {
								mtxt_like.setCompoundDrawablesWithIntrinsicBounds(
										R.drawable.ic_like_black, 0, 0, 0);
							}
						} else {
							mtxt_like.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.ic_like_black, 0, 0, 0);
						}
					} else if (jsonMainResponse.optString("Status")
							.equalsIgnoreCase("fail")) {
						AlertUtils.showToast(mContext,
								jsonMainResponse.optString("Message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Closes the progress dialog after the try block, so it closes even when parsing
				// the response fails.
				mProgressBarDialog.dismiss();
			}
			
			@Override
			public void handleOnFailure(ServiceException exception, Object data) {
				mProgressBarDialog.cancel();
				if (exception == null
						|| exception.getErrorMessage() == null)
					return;
				LogUtils.error(exception.getErrorMessage());
				AlertUtils
						.showToast(mContext,
								"Please check your network connection.");	}
		}).execute();
	}

	// get offer iamge for sharing and setting popup dailog image
	class GetImage extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(Void... voids) {
			try {
				return Glide
						.with(mContext)
						.load("http://api.offers.example"
								+ mOfferImagePath + mOfferImage).asBitmap()
						        .into(-1,-1)
						.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any load failure gives null; onPostExecute still passes null to ShareImage but skips
			// the details dialog.
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			
			// Kept in the activity's bitmap field, so the last downloaded image stays around after
			// the task ends.
			ShopOfferDetailsViewActivity.this.bitmap = bitmap;
			if (!isForDetails) {
				ShareImage(ShopOfferDetailsViewActivity.this.bitmap);
			} else {
				if(ShopOfferDetailsViewActivity.this.bitmap != null){
					openDetailsDialog(ShopOfferDetailsViewActivity.this.bitmap);
				}
			}

			LogUtils.info("bit====" + bitmap);
		}
	}

	/**
	 * sharing image and text
	 * 
	 * @param bitmap
	 */
	private void ShareImage(Bitmap bitmap) {
		LogUtils.error("final bit===" + bitmap);
		String mMsg = AppPreference.getInstance().getMarketHubName() + "|\n"
				+ mShopName + "|\n" + mOfferDescription
				+ "\nDownload Freedom App on:\n http://qr.example/app";
		String mCaption = AppPreference.getInstance().getMarketHubName() + " "
				+ mShopName + " " + mOfferDescription
				+ "\nDownload Freedom App on:\n http://qr.example/app";

		String path = MediaStore.Images.Media.insertImage(
				mContext.getContentResolver(), bitmap, "title", "description");
		// insertImage returns null when the image can't be stored, for example when the bitmap is
		// null; the share is then skipped without any message.
		if (path == null) {
			return;
		}
		Uri finalimage = Uri.parse(path);
		CommonUtility.shareImageIntentSpecificApps(mContext, mMsg, mCaption,
				finalimage, AppPreference.getInstance().getMarketHubName(),
				mContext.getString(R.string.Exciting_offer_at));
	}

	/**
	 * Get offer's Details
	 */
	void getOfferDetails(int offerId) {
		final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
		mProgressBarDialog.show();
		RuUserIdRequest request = new RuUserIdRequest();
		request.setUserID(AppPreference.getInstance().getUserIdOrGuest());
		request.setOfferID(offerId);

		apiClient.getApi().getOfferDetails(request).enqueue( new RetrofitCallback<NotificationOfferDetails>(currActivity) {
			@Override
			protected void onResponseApiObject(Call call, NotificationOfferDetails offerDetails) {
				// The progress dialog is dismissed here and again in common(), so it closes on
				// every response path.
				mProgressBarDialog.dismiss();
				if(offerDetails.getStatus().equalsIgnoreCase("success")) {
					mShopName = offerDetails.getResult().getShopName();
					mShopAddress = offerDetails.getResult().getShopAddress();
					mShopID = String.valueOf(offerDetails.getResult().getShopID());
					mOfferID = String.valueOf(offerDetails.getResult().getOfferID());
					mOfferDescription = offerDetails.getResult().getOfferDescription();
					mOfferImage = offerDetails.getResult().getOfferImage();
					mOfferImagePath = offerDetails.getResult().getOfferImagePath();
					mOfferName = offerDetails.getResult().getOfferName();
					MobileNo = offerDetails.getResult().getMobileNo();
					PhoneNo = offerDetails.getResult().getPhoneNo();
					OpenTime = offerDetails.getResult().getOpenTime();
					mTermsAndConditions = offerDetails.getResult().getTermsAndConditions();
					mOfferDuration = offerDetails.getResult().getOfferDuration();
					Is_ShopFavourite = offerDetails.getResult().getIs_ShopFavourite();
					mValidTill = offerDetails.getResult().getValidTill();
					// Stores the shop id in a shared static as well, for other screens to read.
					Const.shopperId = mShopID;
					ShopFavouriteCount = String.valueOf(offerDetails.getResult().getShopFavouriteCount());
					StarRating = String.valueOf(offerDetails.getResult().getStarRating());
					setheader(mShopName);
					
					LogUtils.info("mobile no==" + MobileNo + " phone no=="
							+ PhoneNo + " ShopID===" + mShopID);

					// Hides the call control only when both numbers are real nulls; the "null"
					// text is handled later in the call click handler.
					if (MobileNo == null && PhoneNo == null) {
						mtxt_call.setVisibility(View.GONE);
					}
					if (Home != null) {
						mtxt_gotoshop.setVisibility(View.GONE);
					} else {
						mtxt_gotoshop.setVisibility(View.VISIBLE);
					}
					if(mStartValue !=null){
						if(!mStartValue.equals("")){
							startvalue = Integer.parseInt(mStartValue);
						}
					}
					mtxt_shopname.setText(mShopName);
					

					// Expects a two-character count followed by a unit. For "05 days" the leading
					// 0 is dropped and the gauge shows 5; for "12 days" it shows 12. The rest
					// after the first two characters, trimmed, is the left-days text, so both give
					// "days left".
					if(mOfferDuration != null ){
						if(!mOfferDuration.equals("")){
						if(mOfferDuration.substring(0, 1).trim().equals("0")){
							String gaguvalue = mOfferDuration.substring(1, 2).trim();
							mtxt_gaguevalue.setText(gaguvalue);	
						}else{
							String gaguvalue = mOfferDuration.substring(0,2).trim();
							mtxt_gaguevalue.setText(gaguvalue);
						}
						String leftdays =	mOfferDuration.substring(2,mOfferDuration.length()).trim();
						mtxt_leftdays.setText(leftdays+" left");
						}
					}
					// The full duration text is shown here whether or not it was split above, so a
					// null duration is shown as "null left".
					mtxt_offerduration.setText(mOfferDuration+" left");
					mtxtAddress.setText(mShopAddress);
					mtxtpromotitle.setText(mOfferName);
					mtxtvalidity.setText(Html.fromHtml("<b>Valid Till: </b>" + mValidTill
											+ " \"OR\" Till stock lasts"));
					mtxtDesc.setText(mOfferDescription);
					// Non-empty terms add an asterisk to the description and show a bold "Note:"
					// line. Null terms hide the line; an empty string leaves its visibility as the
					// layout set it.
					if(mTermsAndConditions != null){
					if (!mTermsAndConditions.equals("")) {
						mtxtDesc.setText(mOfferDescription + "*");
						mtxttermandcondition.setText(Html
								.fromHtml("<b>Note:</b> " + mTermsAndConditions));
						mtxttermandcondition.setVisibility(View.VISIBLE);
					}
					}else{
						mtxttermandcondition.setVisibility(View.GONE);
					}

					// ShopFavouriteCount comes from String.valueOf, so a count of 0 shows the
					// like-us prompt with the black icon, and any other count shows the number
					// plus "liked".
					if (ShopFavouriteCount != null) {
						if (!ShopFavouriteCount.equals("0")) {
							mtxt_like.setText(ShopFavouriteCount + " "
									+ getString(R.string.liked));
						} else {
							mtxt_like.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.ic_like_black, 0, 0, 0);
							mtxt_like.setText(getString(R.string.likeus));
						}
					}
					// Runs after the count branch, so the favourite flag decides the final icon:
					// "1" shows the filled one, anything else black.
					if(Is_ShopFavourite != null){
						if (Is_ShopFavourite.equals("1")) {
							mtxt_like.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.ic_fevred, 0, 0, 0);

						} else {
							mtxt_like.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.ic_like_black, 0, 0, 0);
						}
					}

					if (StarRating != null) {
						mtxt_ratingValue.setText(StarRating);
					}
					// A missing or empty opening time is replaced by a fixed 10:00 AM to 8:00PM
					// text.
					if (OpenTime != null && !OpenTime.equals("")) {
						mtxt_time.setText(": "  + OpenTime);
						
					} else {
						mtxt_time.setText(": 10:00 AM to 8:00PM");
					}
					if(mIs_OfferInterested != null){
						if(mIs_OfferInterested.equals("1")){
							mbtn_interested.setText(mContext.getResources().getString(R.string.activated));
							mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
							mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
							mbtn_interested.setEnabled(false);
							
						}
						if(mIs_OfferInterested.equals("2")){
							mbtn_interested.setText(mContext.getResources().getString(R.string.redeemed));
							mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
							mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
							mbtn_interested.setEnabled(false);
						}
					}
					// Loads the same image URL that GetImage downloads, with the default
					// background as placeholder and a cross-fade when it arrives.
					Glide.with(mContext)
							.load("http://api.offers.example" +mOfferImagePath + mOfferImage)
							.placeholder(R.drawable.bg_default).crossFade().into(mimg_offer);

					trackScreen("Offer Details");

					JsonObject jsonObject = new JsonObject();
					// A guest with an empty user id is sent as 0, so the activation-state request
					// always carries a UserID.
					if (!AppPreference.getInstance().getUserID().equals(""))
						jsonObject.addProperty("UserID", AppPreference
								.getInstance().getUserID());
					else
						jsonObject.addProperty("UserID", 0);
					jsonObject.addProperty("OfferID", mOfferID);
					getServiceInterested(jsonObject);
				}
			}

			@Override
			protected void onResponseApi(Call call, Response response) {

			}
			
			@Override
			protected void common() {
			mProgressBarDialog.dismiss();
			}
		});

	}
}
