/*
 * Shows one movie offer, picked by an Id extra, and lets a logged-in user like it, rate it, share
 * its image and invite phone or email contacts to it. Each start first fetches the contacts
 * already invited and the remaining invite balance. Only when that succeeds does it fetch the
 * offer details, which fill the views, set the header and load the image. The image is loaded into
 * the view and also downloaded as a bitmap in a background task, and share and the details dialog
 * use that bitmap. Invites read contacts from local databases on a worker thread, put the
 * uninvited ones into static Const fields and then open ContactsActivity.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DateUtils;
import com.prilebex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.Contact_List.ContactsActivity;
import wellelix.fiftyone.luck.Contact_List.DBHandler;
import wellelix.fiftyone.luck.Contact_List.DBHandlerEmail;
import wellelix.fiftyone.luck.Contact_List.SendList;
import wellelix.fiftyone.luck.Contact_List.Shop;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.RatingRequest;
import wellelix.fiftyone.luck.retrofit.request.model.RuUserIdRequest;
import wellelix.fiftyone.luck.retrofit.response.CommonResult;
import wellelix.fiftyone.luck.retrofit.response.MovieInstructionsListResponse;
import wellelix.fiftyone.luck.retrofit.response.MovieInvitedResponse;
import wellelix.fiftyone.luck.retrofit.response.NotificationOfferDetails;
import wellelix.fiftyone.luck.retrofit.response.NotificationOfferDetailsResult;
import wellelix.fiftyone.luck.retrofit.response.UserLikeResult;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.ShareMoveDialog;
import wellelix.fiftyone.luck.widget.ShoppingInstructionsDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

public class MovieDetailsActivity extends BaseActivity {

    private static final long RESEND_TIMER = 10000;
    private static final long RESEND_TIMER2 = 10100;
    /**
     * Static, so a list loaded by one instance stays for later instances. It is null until the
     * first successful instructions response, and while it is null the terms link does nothing.
     */
    public static List<CommonResult> mMovieInsList;
    private Button mbtn_claim, mbtn_ok;
    private TextView mtxt_leftdays, mtxt_name, mtxt_till_date, mtxt_like, mtxt_desc, mtxt_title, mtxt_details,mtxt_tandc,mtxt_tandcDesc, mtxt_alert_title
            , mtxt_alert_desc;
    private TextView mtxt_rating,mtxt_ratingValue, mtxtRateTitle;
    private RelativeLayout mrel_alert, mrel_defshopname;
    private RatingBar mrate_star;
    private LinearLayout llRating;
    private MovieDetailsActivity mContext;
    /**
     * Offer id as a string from the Id extra. Every request parses it with Integer.parseInt, so it
     * must be a decimal integer.
     */
    private String ID;
    private ProgressBarDialog mProgressBarDialog;
    /**
     * Stays null until a details response succeeds.
     */
    private NotificationOfferDetailsResult mOfferDetails=null;
    private String ImageURL;
    private ImageView mimg_Shop, mimg_share;
    private Handler handler = new Handler();
    private DetailsDialog mDetailsDialog;
    /**
     * Downloaded copy of the offer image, set by GetImage. Share does nothing while it is null.
     */
    private Bitmap bitmap;
    private VerifyMobileNoDialog mVerifyMobileNoDialog;
    private VerifyOTPDialog mVerifyOTPDialog;
    private ShareMoveDialog Invitedialog;
    /**
     * Contacts the server reports as already invited, which phoneData and emaildata skip. Each
     * successful invited-list response replaces both lists.
     */
    private List<Shop> MobileList=new ArrayList<>();
    private List<Shop> EmailList=new ArrayList<>();
    /**
     * Invites left, taken from the invited-list response. It stays 0 until that response arrives,
     * so before then both invite buttons only show the limit toast.
     */
    private int BalanceLimit;
    /**
     * Created in onCreate on the main thread, so runnables posted to it from the worker threads
     * run on the main thread.
     */
    private Handler updateBarHandler;

    /**
     * Puts the offer id under the key Id, the same key onCreate reads back.
     */
    public static void start(Activity activity,String shopperId) {
        Intent intent = new Intent(activity, MovieDetailsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("Id",shopperId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_moviedetails);

        // An Id extra is required, because onStart parses ID as an integer.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            ID=bundle.getString("Id");
            LogUtils.info("Id=="+ID);
            // Also copied into the static Const.shopperId, which is shared app-wide.
            Const.shopperId=ID;
        }
        mProgressBarDialog = new ProgressBarDialog(currContext);
        updateBarHandler = new Handler();

        trackScreen("Movie Details");
        CleverTapEventTrackScreen(mContext,"Movie Details");

        // Built once and reused by openDetailsDialog. GetImage later puts the downloaded bitmap
        // into it.
        mDetailsDialog = new DetailsDialog(mContext);
        Window window = mDetailsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        Invitedialog = new ShareMoveDialog(mContext);
    }

    /**
     * This is called once the offer details arrive. It sets the header title and sends the
     * analytics events. The latitude and longitude preferences must both parse as numbers, or
     * this throws.
     */
    public void HeaderName(String ShopName) {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(ShopName);
        SendEventGoogleAnalytics(mContext, ShopName, "Movie viewed", "User (" + AppPreference.getInstance().getUserID() + ")");
        CleverTapEventsPropertiesShopDetails(mContext, ID, ShopName, "Movie Details", AppPreference.getInstance().getUserID());
        // The offer id is passed here as an int, so ID must be numeric for this call too.
        TrackUserActivity(mContext, AppPreference.getInstance().getUserIdOrGuest()
                , Integer.parseInt(ID), getString(R.string.share_movie_title), ShopName, Double.parseDouble(AppPreference.getInstance().getLatitude())
                , Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());
        // Sets the same back listener that setUpHeaderView sets, and both finish the activity.
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        mtxtRateTitle = (TextView) findViewById(R.id.txtRateTitle);
        mimg_Shop = (ImageView) findViewById(R.id.img_Shop);
        mimg_share = (ImageView) findViewById(R.id.img_share);
        mtxt_leftdays = (TextView) findViewById(R.id.txt_leftdays);
        mtxt_name = (TextView) findViewById(R.id.txt_name);
        mtxt_till_date = (TextView) findViewById(R.id.txt_till_date);
        mtxt_like = (TextView) findViewById(R.id.txt_like);
        mrate_star = (RatingBar) findViewById(R.id.rate_star);
        llRating = (LinearLayout) findViewById(R.id.llRating);
        mtxt_desc = (TextView) findViewById(R.id.txt_desc);
        mtxt_title = (TextView) findViewById(R.id.txt_title);
        mtxt_details = (TextView) findViewById(R.id.txt_details);
        mtxt_tandc = (TextView) findViewById(R.id.txt_tandc);
        mtxt_tandcDesc = (TextView) findViewById(R.id.txt_tandcDesc);
        mbtn_claim = (Button) findViewById(R.id.btn_claim);
        mrel_alert = (RelativeLayout) findViewById(R.id.rel_alert);
        mtxt_alert_title = (TextView) findViewById(R.id.txt_alert_title);
        mtxt_alert_desc = (TextView) findViewById(R.id.txt_alert_desc);
        mbtn_ok = (Button) findViewById(R.id.btn_ok);
        FontTypeFace.setTypeFace(mContext, mtxt_leftdays, mbtn_claim, mtxt_tandc, mtxt_till_date, mtxt_details, mbtn_ok,
                mtxt_alert_title, mtxt_alert_desc, mtxt_name, mtxt_title, mtxt_rating,mtxt_like,mtxt_ratingValue,mtxt_desc,mtxtRateTitle);
    }

    @Override
    protected void setupData() {
        // Fetched once during setup. ShowIns does nothing until mMovieInsList is set.
        getInstructiosList();//terms and conditions
        mbtn_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user counts as logged in when the stored user id is non-null and non-empty.
                // Anyone else gets a toast and the login screen, and this screen closes.
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                    DialogInvite();
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext,MobileVerificationActivity.class));
                    finish();
                }
            }
        });
        mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check as the claim button, but this screen stays open behind the
                // login screen.
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                    favouriteservice();
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext,MobileVerificationActivity.class));
                }
            }
        });
        mimg_Shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailsDialog();
            }
        });
        // Any touch on the alert starts the 1000 ms slide-down and sets it GONE. Returning true
        // consumes the touch, so views below do not receive it.
        mrel_alert.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_down);
                anim.setDuration(1000);
                mrel_alert.startAnimation(anim);
                mrel_alert.setVisibility(View.GONE);
                return true;
            }
        });
        // The OK button hides the alert the same way a touch does.
        mbtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_down);
                anim.setDuration(1000);
                mrel_alert.startAnimation(anim);
                mrel_alert.setVisibility(View.GONE);
            }
        });
        mimg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareImage();
            }
        });

        mrate_star.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only changes made by the user send a rating. The setRating calls in the details
                // and rating responses pass fromUser as false, so they do not loop back into a
                // request.
                if (!AppPreference.getInstance().getUserID().equals("") && fromUser == true) {
                    // The cast truncates half stars: 3.5 sends 3, and 0.5 becomes 0, so nothing is
                    // sent.
                    int ratingValue = (int) rating;
                    if (ratingValue > 0) {
                        RatingService(ratingValue);
                    }
                } else if (AppPreference.getInstance().getUserID().equals("")) {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext,MobileVerificationActivity.class));
                }
            }
        });

        mtxt_tandc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowIns();
            }
        });



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from ContactsActivity reloads the invited lists and
        // the balance, and then the offer details.
        getInvitedMobileEmailIDServiceCall();
    }

    /**
     * The server toggles the like and returns the new state. A count of 0 restores the "like us"
     * label. Is_Like above 0 shows the filled heart with a 200 ms heartbeat. The progress dialog
     * is local to this call and is dismissed when the request ends.
     */
    private void favouriteservice() {

        // This local dialog shadows the field, so the like spinner is separate from the one the
        // invite flow uses.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        RuUserIdRequest request = new RuUserIdRequest();
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        request.setOfferID(Integer.parseInt(ID));
        apiClient.getApi().getMovieOffersLike(request).enqueue(new RetrofitCallback<UserLikeResult>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, UserLikeResult response) {
                if (response.getStatus().equalsIgnoreCase("success")) {
                    AlertUtils.showToast(mContext, response.getMessage());
                    LogUtils.info("Result==" + response.getResult());
                    LogUtils.info("Is_Like==" + response.getResult().getIs_Like());
                    LogUtils.info("LikesCount==" + response.getResult().getLikesCount());
                    // For example, a LikesCount of 3 shows "(3)".
                    if (response.getResult().getLikesCount() > 0) {
                        mtxt_like.setText("(" + response.getResult().getLikesCount() + ")");
                    } else {
                        mtxt_like.setText(mContext.getString(R.string.likeus));
                    }
                    if (response.getResult().getIs_Like() > 0) {
                        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.heartbeat);
                        anim.setDuration(200);
                        mtxt_like.setAnimation(anim);
                        mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
                    } else if (response.getResult().getIs_Like() == 0) {
                        mtxt_like.setAnimation(null);
                        mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                    }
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

    /**
     * Sends a whole-star rating of 1 or more. The bar is set to that value only after the server
     * reports success.
     */
    private void RatingService(int ratingvalue) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        RatingRequest request = new RatingRequest();
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        request.setOfferID(Integer.parseInt(ID));
        request.setRatingValue(ratingvalue);
        apiClient.getApi().getOffersRating(request).enqueue(new RetrofitCallback<CommanResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, CommanResponse response) {
                if (response.getStatus().equalsIgnoreCase("success")) {
                    AlertUtils.showToast(mContext, response.getMessage());
                    LogUtils.info("Result==" + response.getValue());
                    // setRating here reports fromUser as false, so the listener does not send
                    // another request.
                    mrate_star.setRating(ratingvalue);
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

    /**
     * The cross and the skip text both cancel the dialog, and so does a tap outside it. The
     * listeners are attached again each time the dialog opens.
     */
    private void openDetailsDialog() {
        mDetailsDialog.setCanceledOnTouchOutside(true);
        mDetailsDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailsDialog.cancel();
            }
        });
        mDetailsDialog.setTextId(R.id.txtLeftSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailsDialog.cancel();
            }
        });
        mDetailsDialog.show();
    }

    /**
     * Called only after the invited-list call succeeds. It uses the user id or the guest id, so
     * details load without a login. A non-success status or a null result changes nothing, and
     * common is empty, so no spinner is tied to this request.
     */
    private void getMovieServiceCall(final int OfferId) {
        final RuUserIdRequest request=new RuUserIdRequest();
        request.setUserID(AppPreference.getInstance().getUserIdOrGuest());
        request.setOfferID(OfferId);
        apiClient.getApi().getMovieDetails(request).enqueue(new RetrofitCallback<NotificationOfferDetails>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, NotificationOfferDetails response) {
                    if (response.getStatus().equalsIgnoreCase("success") && response.getResult()!=null) {

                    mOfferDetails = response.getResult();
                    // Joins a fixed host prefix, the image path and the file name, in that order.
                    ImageURL = "http://api.offers.example" + mOfferDetails.getOfferImagePath() + mOfferDetails.getOfferImage();
                    // For example, OpenDays 5 shows "5 Days left".
                    mtxt_leftdays.setText(mOfferDetails.getOpenDays() + " Days left");
                    mtxt_name.setText(mOfferDetails.getOfferName());
                    mtxt_till_date.setText("Till : " + DateUtils.getStringToDateMonthNameYears(mOfferDetails.getValidTill()));
                    // A count of 0 leaves the label's layout text unchanged.
                    if (mOfferDetails.getOfferLikeCount() > 0) {
                        mtxt_like.setText("(" + mOfferDetails.getOfferLikeCount() + ")");
                    }
                    if (mOfferDetails.getIs_OfferLike() > 0) {
                        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.heartbeat);
                        anim.setDuration(200);
                        mtxt_like.setAnimation(anim);
                        mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
                    }
                    mtxt_desc.setText(mOfferDetails.getOfferDescription());
                    // An empty terms string keeps the terms text from the layout.
                    if(!mOfferDetails.getTermsAndConditions().equalsIgnoreCase("")){
                        mtxt_tandcDesc.setText(mOfferDetails.getTermsAndConditions());
                    }

                    // The header title and the analytics events are set only once details arrive,
                    // with the offer name as the title.
                    HeaderName(mOfferDetails.getOfferName());
                    if (ImageURL != null && !ImageURL.equals("")) {
                        // Glide fills the view, while GetImage downloads a second copy as a Bitmap
                        // for sharing and for the details dialog.
                        Glide.with(mContext).load(ImageURL).crossFade().into(mimg_Shop);
                        new GetImage().execute();
                    }
                    // Parses the string form of the star rating as a float, so 4.5 gives 4.5f. A
                    // value of 0 or less leaves the bar as it is.
                    float flo = Float.parseFloat(String.valueOf(mOfferDetails.getStarRating()));
                    if (flo > 0) {
                        mrate_star.setRating(flo);
                    }

                    // Only Is_Free equal to 1 shows the claim button and the terms link. Any other
                    // value hides both, so the invite dialog can be reached only from such offers.
                    if (mOfferDetails.getIs_Free() == 1){
                        mbtn_claim.setVisibility(View.VISIBLE);
                        mtxt_tandc.setVisibility(View.VISIBLE);
                    } else {
                        mbtn_claim.setVisibility(View.GONE);
                        mtxt_tandc.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void common() {

            }
        });

    }

    /**
     * Shares only after GetImage has set bitmap. Before that, or if the download failed, a tap
     * does nothing.
     */
    private void ShareImage() {
        LogUtils.error("final bit===" + bitmap);
        if (bitmap != null) {
            // The two share texts differ only in the newline between the name and the description.
            String shareBody = mtxt_name.getText().toString() + "\n" + mtxt_desc.getText().toString() + "\nDownload Freedom App on:\n http://link.example/app";
            String shareBodyText = mtxt_name.getText().toString() + mtxt_desc.getText().toString() + "\nDownload Freedom App on:\n http://link.example/app";
            // Writes the bitmap into the shared media store and gets back a content URI string. A
            // null result means the insert failed, and the share is dropped.
            String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "title", "description");
            if (path == null) {
                return;
            }

            CommonUtility.shareImageIntentSpecificApps(mContext, shareBody, shareBodyText, Uri.parse(path)
                    , mtxt_name.getText().toString(), mContext.getString(R.string.free_ticket));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When BaseActivity.activityCounter reads 0 at destroy time, this reopens
        // NearbyHomeActivity with CLEAR_TOP.
        if(BaseActivity.activityCounter==0) {
            Intent i=new Intent(mContext, NearbyHomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i );
        }

    }

    /**
     * The left button invites phone contacts and the right button invites email contacts. Both
     * need BalanceLimit above 0 and otherwise only show a toast. The contact reads run on a new
     * thread while the shared progress dialog shows, and phoneData or emaildata cancel it 500 ms
     * after they finish.
     */
    private void DialogInvite() {
        Invitedialog.setCanceledOnTouchOutside(true);
        Invitedialog.setLeftbutton(R.id.dialogAdvance_btnleft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BalanceLimit>0) {
                    mProgressBarDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            phoneData();
                        }
                    }).start();
                }else
                    AlertUtils.showToast(mContext,mContext.getString(R.string.movie_limit_complete));
            }
        });
        Invitedialog.setRightButton(R.id.dialogAdvance_btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BalanceLimit>0) {
                    mProgressBarDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            emaildata();
                        }
                    }).start();
                }else
                    AlertUtils.showToast(mContext,mContext.getString(R.string.movie_limit_complete));
            }
        });
        Invitedialog.setCrossId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog for reuse. isShowing then reads false, which lets the
                // invited-list call show its spinner again.
                Invitedialog.hide();
            }
        });
        Invitedialog.setAnimation(true);
        Invitedialog.show();
    }

    /**
     * A non-success status or a failed request leaves mMovieInsList unchanged, which may mean a
     * list loaded by an earlier instance.
     */
    private void getInstructiosList(){
        ApiClient.getInstance().getApi().getMovieInstruction()
                .enqueue(new RetrofitCallback<MovieInstructionsListResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, MovieInstructionsListResponse response) {
                if (response.getStatus().equalsIgnoreCase("success")) {
                    mMovieInsList=response.getResult();
                }
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void common() {

            }
        });
    }

    /**
     * Downloads the offer image as a Bitmap off the main thread by blocking on Glide's future. The
     * result is delivered on the main thread.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bit = null;
            try {
                bit = Glide.with(mContext).load(ImageURL).asBitmap().into(-1, -1).get();
                return bit;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bit;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Stores the result for ShareImage and hands it to the details dialog. A null result
            // replaces any earlier bitmap.
            MovieDetailsActivity.this.bitmap = bitmap;
            mDetailsDialog.setOfferImage(MovieDetailsActivity.this.bitmap);
            LogUtils.info("bit====" + bitmap);
        }
    }

    /**
     * All results go into static Const fields that ContactsActivity reads, so they must be set
     * before that activity starts. Contacts already present in EmailList are skipped, matched by
     * Shop equality.
     */
    private void emaildata() {
        // strType is 2 for both phone and email, and EmailType 3 marks the email path.
        Const.strType="2";
        Const.StrContacts="Gmail Contacts";
        Const.friendList=new ArrayList<SendList>();
        DBHandlerEmail dbHandlerEmail=new DBHandlerEmail(this);
        List<Shop> shops= dbHandlerEmail.getAllShops();
        int itemNumber = shops.size();
        for (int i = 0; i < itemNumber ; i++) {
            Shop shopData = shops.get(i);
            Log.d("Shop: : ","Id: "+shopData.getId()+" ,Name: "+shopData.getName()+" ,Address: "+shopData.getAddress().trim().toLowerCase());
            SendList list = new SendList();
            if (!EmailList.contains(shopData)) {
                // Each row's address goes into the mobile field, even though for this path it is
                // an email address.
                list.setMobile(shopData.getAddress());
                list.setName(shopData.getName());
                Const.friendList.add(list);
            } else {
                LogUtils.info("found Email id"+shopData.getAddress());
            }
        }

        // For example, 10 stored addresses with 3 of them in EmailList give 7 rows and a 7-entry
        // itemSocailChecked.
        if (Const.friendList.size() > 0) {
            Const.selectdataSend="Email";
            // One checkbox flag per row, all false at first.
            Const.itemSocailChecked = new boolean[Const.friendList.size()];
            Const.EmailType="3";
            final Intent intent = new Intent(mContext, ContactsActivity.class);
            intent.putExtra("contacts",Const.selectdataSend);
            startActivity(intent);
        } else {
            // This runs on a worker thread, which cannot show a toast.
            updateBarHandler.post(new Runnable() {
                @Override
                public void run() {
                    AlertUtils.showToast(mContext, getString(R.string.you_have_already_invited));
                }
            });
        }
        // Runs after either branch, so the spinner shown by the invite button is cancelled half a
        // second later.
        updateBarHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressBarDialog.cancel();
            }
        },500);
    }

    /**
     * Same steps as emaildata, but it reads from DBHandler, compares against MobileList, sets
     * selectdataSend to Mobile and EmailType to 2, and logs nothing for skipped contacts.
     */
    private void phoneData() {
        Const.strType="2";
        Const.StrContacts="Phone Contacts";
        Const.friendList=new ArrayList<SendList>();
        DBHandler dbHandler=new DBHandler(this);
        List<Shop> shops= dbHandler.getAllShops();
        int itemNumber = shops.size();
        for (int i = 0; i < itemNumber ; i++) {
            Shop shopData = shops.get(i);
            Log.d("Shop: : ","Id: "+shopData.getId()+" ,Name: "+shopData.getName()+" ,Address: "+shopData.getAddress());
            LogUtils.info("Selected Mobile No" + MobileList.size());
            SendList list = new SendList();
            if (!MobileList.contains(shopData)) {
                list.setMobile(shopData.getAddress());
                list.setName(shopData.getName());
                Const.friendList.add(list);
            }
        }
        // With every stored number already invited, no row is added, so only the already-invited
        // toast appears.
        if (Const.friendList.size() > 0) {
            Const.selectdataSend="Mobile";
            Const.EmailType="2";
            Const.itemSocailChecked = new boolean[Const.friendList.size()];
            final Intent intent = new Intent(mContext, ContactsActivity.class);
            intent.putExtra("contacts",Const.selectdataSend);
            startActivity(intent);
        } else {
            // This runs on a worker thread, which cannot show a toast.
            updateBarHandler.post(new Runnable() {
                @Override
                public void run() {
                    AlertUtils.showToast(mContext, getString(R.string.you_have_already_invited));
                }
            });
        }
        updateBarHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              mProgressBarDialog.cancel();
            }
        },500);
    }

    /**
     * The progress dialog is shown only while the invite dialog is closed, and is dismissed under
     * the same condition. On success the invited lists and balance are stored first, and then the
     * details are loaded. With any other status the details are never requested.
     */
    public void getInvitedMobileEmailIDServiceCall() {
        if(!Invitedialog.isShowing())
            mProgressBarDialog.show();
        ApiClient client = ApiClient.getInstance();
        RuUserIdRequest request=new RuUserIdRequest();
        // ID is parsed before the request is built, so a missing or non-numeric id throws here.
        request.setOfferID(Integer.parseInt(ID));
        request.setUserID(AppPreference.getInstance().getUserIdOrGuest());
        client.getApi().getInvitedMovieList(request)
                .enqueue(new RetrofitCallback<MovieInvitedResponse>(mContext) {
                    @Override
                    protected void onResponseApiObject(Call call, MovieInvitedResponse response) {
                        if (response.getStatus().equalsIgnoreCase("success")) {
                            MobileList=response.getMobileList();
                            EmailList=response.getEmailList();
                            BalanceLimit=response.getBalanceLimit();
                            // Details load only after the lists and the balance are stored, so the
                            // invite gate and the contact filters use fresh values.
                            getMovieServiceCall(Integer.parseInt(ID));
                        }
                    }

                    @Override
                    protected void onResponseApi(Call call, Response response) {

                    }

                    @Override
                    protected void common() {
                        if(!Invitedialog.isShowing())
                            mProgressBarDialog.dismiss();

                    }
                });
    }

    /**
     * Shows the terms list in a dialog that closes on a tap outside it. Does nothing while the
     * list has not loaded.
     */
    private void ShowIns(){
        if(mMovieInsList!=null) {
            final ShoppingInstructionsDialog instructionsDialog = new ShoppingInstructionsDialog(mContext,mMovieInsList);
            instructionsDialog.setCanceledOnTouchOutside(true);
            instructionsDialog.show();
        }
    }
}
