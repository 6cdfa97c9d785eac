/*
 * Shows a booked parking's mall, check-in date and time, lets the user pick or crop a photo of the
 * parking ticket, and uploads it with the device's current GPS position; after that the next
 * button becomes a navigation button that opens a details dialog holding a downloaded navigation
 * image. Booking data reaches the fragment through static fields set by one of the two newInstance
 * factories before the fragment exists. onActivityCreated then either fetches the booking details
 * from the server and chains into the offers request, or asks for offers at once with the given
 * mall id. The offers response fills Constants.mOffers and NavigationUrl, which the offline branch
 * of the next button reads later. Image results flow through onActivityResult, an optional crop
 * and setProfileImage into mImageBitmap, which gates the upload.
 */
package wellelix.fiftyone.luck.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.BookParkingPlanSaveRequest;
import wellelix.fiftyone.luck.retrofit.request.model.OffersRequest;
import wellelix.fiftyone.luck.retrofit.response.BookParkingDatabyId;
import wellelix.fiftyone.luck.retrofit.response.BookParkingDetailsResponse;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanPublishedResult;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.PictureUtils;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SettingsDialog;

public class BookParkingConfirmationFragment extends BaseFragment {


    /**
     * Assigned in onCreateView and cleared in onDestroyView only while it still refers to the same
     * fragment.
     */
    public static BookParkingConfirmationFragment instance;
    /**
     * Used as case labels in onActivityResult, so both must stay final with constant initializers
     * and must differ from every other label in that switch, or the code will not compile.
     */
    private final int GALLERY_CROP = 201;
    private final int CAMERA_CROP = 202;
    public Fragment fragment;
    /**
     * Returns false at the first permission not granted. Below Android M, or when the context or
     * the array is null, it returns true without checking anything, and an empty list also gives
     * true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    private GPSTracker gps;
    private int nextday;
    private int myear;
    private int mnextday;
    private boolean isanimate;
    /**
     * Read once in setData; if location is unavailable both stay 0.0, and those zeros would be
     * what the upload request and the offline Constants carry.
     */
    private double myStartLatitude, myStartLongitude;
    private LinearLayout mrel_datetime;
    private CircularImageView mProfilePicImg;
    private ImageView mimg_logo;
    private EditText medt_search;
    private RelativeLayout mrel_creative;
    private ImageView miv_creative4;
    private RelativeLayout mrel_mall;
    private RelativeLayout mrel_profile;
    private RelativeLayout mrel_top;
    private RelativeLayout mrel_search;
    private TextView mtxt_searchTitle;
    private TextView mtxt_Mallname;
    private TextView mtxt_time;
    private TextView mtxt_likes;
    private TextView mtxt_date;
    private TextView mtxt_stores;
    private TextView mtxt_name;
    private TextView mtxt_hours;
    private Button mbtn_DateTime;
    private Button mbtn_skip;
    private Button mbtn_offers;
    private LinearLayout mlin_search;
    private TextView mtxt_title;
    private Button mbtn_next;
    private BookParkingPlanActivity mContext;
    private RelativeLayout mrel_invite_list;
    private EditText medtfrom;
    private EditText medtfromTime;
    private TextView mtv_mall_name;
    /**
     * The booking fields below are static so the factories can fill them before an instance
     * exists; they are shared by every instance, so the most recent newInstance call decides what
     * any instance shows.
     */
    private static String BookingId;
    private static String MHID="";
    private String mDateFrom;
    private String mDateUpto;
    private String mTimeFrim;
    private String mTimeUpto;
    private SettingsDialog mSettingsDialog;
    private List<ShoppingPlanPublishedResult> mlist;
    private ListView mListView;
    private RelativeLayout mrel_uploadImage;
    private ImageView mivCamera;
    /**
     * Starts empty so the offline branch skips the image download until getOfferList has stored
     * the server's value.
     */
    private String NavigationUrl="";
    private String NavigationImage;
    private byte[] mTicketImage;
    private String selectedMobileNo = "";
    private TextView mtv_schedule;
    private TextView mtv_planing_title;
    private TextView mtv_loading;
    private String mSetDate;
    private String mnextDate;
    private TextView mTxtTitle;
    private TextView mTxtLeft;
    private static String Time="";
    private static String Date="";
    private static String Hours="";
    private TextView mtxt_at;
    private static String selectedKeywordId;
    private static String mMallName="";
    private static String ForUpload="";
    private String mTimeHR,mTimeMIN;
    private int mMIN,mHR;
    /**
     * Set only by setProfileImage with a non-null bitmap; the next button refuses to upload while
     * it is null.
     */
    private Bitmap mImageBitmap;
    private Bitmap bitmap;
    private String mnewAMPM;
    private String mnextTimeHR = "0";
    private String msetTiming;
    private String smDay;
    private String smmonth;
    private int DIALOG_CODE = 1;
    private ProgressBarDialog mProgressBarDialog;
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    private int mmonth;
    private int mday;
    private String smnextDate;
    private String mAMPM = "AM";
    private int SlotId;
    private CustomeSpinner sp_hours;

    private DetailsDialog mDetailsDialog;
    /**
     * Holds only the offline encoding, because UploadTicketParking declares a local variable of
     * the same name.
     */
    private String picencoded="";
    private int value;

    /**
     * Fills every static booking field and clears ForUpload, so onActivityCreated skips the
     * details request and asks for offers with the mall id passed here.
     */
    public static BookParkingConfirmationFragment newInstance(String bID,String mallid,String mName,String time,String hours,String date) {
        LogUtils.info(" BookingId=="+bID+" MallId=="+mallid+" MallName=="+mName);
        BookParkingConfirmationFragment fragment =new BookParkingConfirmationFragment();
        BookingId=bID;
        mMallName=mName;
        Time=time;
        Hours=hours;
        MHID=mallid;
        Date=date;
        ForUpload="";
        return fragment;
    }
    /**
     * Sets only the booking id and the upload marker; mall name, time, date and MHID keep whatever
     * an earlier call left. A non-empty marker makes onActivityCreated load those values from the
     * server; a null or empty one requests offers with the leftover MHID, which is "" if none was
     * ever set.
     */
    public static BookParkingConfirmationFragment newInstance(String bID,String mUPload) {
        LogUtils.info(" BookingId=="+bID);
        BookParkingConfirmationFragment fragment =new BookParkingConfirmationFragment();
        BookingId=bID;
        ForUpload=mUPload;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BookParkingPlanActivity, or this cast throws ClassCastException;
        // setData also reaches that activity's static header views.
        mContext = (BookParkingPlanActivity) getActivity();
        // The static instance points to the fragment whose view was created last, until that view
        // is destroyed.
        instance = BookParkingConfirmationFragment.this;
        // Inflating with a null parent means the layout's root layout parameters are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_book_parking_plan_confirmation, null);
    }


    @Override
    public void initUI(Bundle savedInstanceState) {

        // setData attaches listeners to these views and writes into them, so the binding here has
        // to happen before setData runs.
        mbtn_next = (Button) getView().findViewById(R.id.btn_next);
        mtxt_title = (TextView) getView().findViewById(R.id.txt_title);
        mtxt_Mallname = (TextView) getView().findViewById(R.id.txt_Mallname);
        mtxt_time = (TextView) getView().findViewById(R.id.txt_time);
        mrel_uploadImage = (RelativeLayout) getView().findViewById(R.id.rel_uploadImage);
        mivCamera = (ImageView) getView().findViewById(R.id.ivCamera);
        mbtn_offers = (Button) getView().findViewById(R.id.btn_offers);
            mtxt_date = (TextView) getView().findViewById(R.id.txt_date);
        mtxt_at = (TextView) getView().findViewById(R.id.txt_at);

        FontTypeFace.setTypeFace(mContext, mTxtTitle, mtxt_at, mbtn_next, mtxt_date, mbtn_offers, mbtn_skip, mbtn_DateTime, mtv_mall_name, mtv_schedule, mtv_planing_title, mtv_loading, mtxt_name,
                mtxt_stores, mtxt_likes, medt_search);
        FontTypeFace.setTypeFaceBold(mContext,mtxt_title,mtxt_time,mtxt_Mallname);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        //Navigation
        mDetailsDialog = new DetailsDialog(mContext);
        // Centres the navigation details dialog and adds FLAG_DIM_BEHIND, so the screen behind it
        // is dimmed while it is shown.
        Window window1 = mDetailsDialog.getWindow();
        WindowManager.LayoutParams wlp1 = window1.getAttributes();

        wlp1.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        wlp1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window1.setAttributes(wlp1);
        window1.getAttributes().windowAnimations = R.style.DialogAnimation;
        mSettingsDialog = new SettingsDialog(mContext);

        // The start position is taken once, here; the same coordinates go into both the online
        // upload and the offline Constants.
        gps = new GPSTracker(mContext);
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);

        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            showSettingsAlert();
            // Without a location the next button is disabled, so neither the upload nor the
            // offline path can run from this screen.
            mbtn_next.setEnabled(false);

        }

        // The header views are static fields of the host activity, so this changes the activity's
        // title bar directly.
        BookParkingPlanActivity.mheader_instruction.setVisibility(View.GONE);
        BookParkingPlanActivity.mTxtTitle.setVisibility(View.VISIBLE);
        BookParkingPlanActivity.mTxtTitle.setText(mContext.getString(R.string.book_parking_confirmation));
        UiUtils.hideSoftKeyboard(mContext);

        mbtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button works in two states, told apart by its label: after a successful
                // upload or the offline store the label is parking_navigation and a tap opens the
                // details dialog; before that a tap starts the upload flow.
                if(mbtn_next.getText().toString().equalsIgnoreCase(mContext.getString(R.string.parking_navigation))) {
                    openDetailsDialog();
                }else{
                    // A ticket image must have been chosen first; otherwise only a toast is shown
                    // and nothing is sent or stored.
                    if(mImageBitmap != null) {
                        if(CommonUtility.isNetworkAvailable(mContext)) {
                            UploadTicketParking();
                        }else {
                            // Offline: keep the ticket data in Constants for a later upload
                            LogUtils.error("Offline");
                            // The flag, the booking id, the position and the Base64 image are left
                            // in Constants, using the same scaling and encoding as
                            // UploadTicketParking.
                            Constants.TicketUploaded=1;
                            if(mImageBitmap != null) {
                                bitmap = PictureUtils.scaleDownBitmap(mImageBitmap, 300, mContext);
                                mTicketImage = PictureUtils.getByteArray(bitmap);
                                picencoded = Base64.encodeToString(mTicketImage, Base64.DEFAULT);
                            }else{
                                picencoded="";
                            }
                            Constants.mBookingId = BookingId;
                            Constants.mLat=myStartLatitude;
                            Constants.mLong=myStartLongitude;
                            Constants.mImage=picencoded;
                            mbtn_next.setText(mContext.getString(R.string.parking_navigation));
                            // getOfferList sets this list when its response reports success, so
                            // the offers button appears only after offers have loaded.
                            if(Constants.mOffers != null) {
                                mbtn_offers.setVisibility(View.VISIBLE);
                            }
                            // Disabling the upload area stops a second image from being picked
                            // once the ticket counts as handled.
                            mrel_uploadImage.setEnabled(false);
                            // NavigationUrl comes from the offers response; while it is still
                            // empty the check below skips the download and the dialog gets no
                            // image.
                            NavigationImage=NavigationUrl;
                            LogUtils.error("Image Url="+NavigationImage);
                            if(!NavigationImage.equals(""))
                                new GetImage().execute();
                          AlertUtils.showToast(mContext, mContext.getString(R.string.upload_ticket_success));

                        }
                    } else {
                        AlertUtils.showToast(mContext, "Please Upload Parking Ticket image");


                    }

                }

            }
        });

        //Upload Ticket
        mrel_uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestPermissions returns at once and its outcome is not awaited; the picker
                // dialog opens right away in every case.
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                if (!hasPermissions(mContext, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(mContext, PERMISSIONS, 1);
                }

                PictureUtils.openImageUploadDialog(mContext);
            }
        });

        //Offers
        mbtn_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mall name goes into preferences and MHID into the intent extras, so the
                // offers screen receives both.
                AppPreference.getInstance().setMarketHubName(mtxt_Mallname.getText().toString());
                Intent intent = new Intent(mContext, ProfileOfferListActivity.class);
                intent.putExtra("Title", mContext.getResources().getString(R.string.offers));
                intent.putExtra("MHID",MHID);
                mContext.startActivity(intent);

            }


        });
        // These show the static values from the six-argument factory; in the upload-marker flow
        // getParkingDetailsData overwrites them with server values when its response arrives.
        mtxt_Mallname.setText(mMallName);
        mtxt_date.setText(Date);
        mtxt_time.setText(Time);

    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only when a non-empty upload marker came through the two-argument newInstance; the
        // mall's offers are then asked for once the details have given the parking's MHID.
        if( ForUpload!=null && !ForUpload.equals("") ) {
            getParkingDetailsData();
        } else {
            // The MHID given by the six-argument newInstance.
            getOfferList();
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }

    /**
     * replace removes whatever fragment is in container_main, and the tag is the class's simple
     * name so findFragmentByTag can find it later; commit is applied asynchronously.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_main, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled pick or crop leaves the current image
        // as it is.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // For request code 1 the image is read from the fixed file pic_temp.png in
                // PictureUtils' directory, and the uri is passed as null, so the crop dialog works
                // from that file.
                case 1:
                    File imageFile = new File(PictureUtils.createDirectory(), "pic_temp.png");
                    dialogBox(mContext.getResources().getString(R.string.ifcrop), null, imageFile);
                    break;
                // For request code 2 the returned content Uri must resolve to a real file path; if
                // no path is found the to_small toast is shown and no image is set.
                case 2:
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        String selectedImagePath = PictureUtils.getRealPathFromURI(selectedImageUri, mContext);
                        if (selectedImagePath != null) {
                            dialogBox(mContext.getResources().getString(R.string.ifcrop), selectedImageUri, new File(selectedImagePath));
                        } else {
                            AlertUtils.showToast(mContext, mContext.getString(R.string.to_small));
                        }
                    }
                    break;
                // Both crop codes take the bitmap from the "data" extra of the result intent and
                // pass it straight to setProfileImage.
                case GALLERY_CROP:
                    Bundle extras = data.getExtras();
                    Bitmap bmpicon = extras.getParcelable("data");
                    setProfileImage(bmpicon);

                    break;
                case CAMERA_CROP:
                    Bundle extras1 = data.getExtras();
                    Bitmap bmpicon1 = extras1.getParcelable("data");
                    setProfileImage(bmpicon1);

                    break;
                // Crop results come in under the library's own request code and are passed to
                // handleCrop with this result code.
                case Crop.REQUEST_CROP:
                    handleCrop(resultCode, data);
                    break;
            }

        }
    }
    /**
     * The output always goes to the same "cropped" file in the cache directory, so each crop
     * overwrites the previous one; asSquare forces a 1:1 crop.
     */
    private void beginCrop(Uri source) {
        LogUtils.info("BBBBBBBBBBBBBBBBBBBBBBBBB");
        Uri destination = Uri.fromFile(new File(mContext.getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(mContext);
    }
    /**
     * Reads the cropped file from the crop output Uri and scales it with createScaledImage2 before
     * showing it. If anything throws, the trace is printed and the image stays unchanged; a
     * RESULT_ERROR result shows the library's error message.
     */
    private void handleCrop(int resultCode, Intent result) {

        LogUtils.info("HHHHHHHHHHHHHHHHHHHH");

        if (resultCode == Activity.RESULT_OK) {
            File file = null;
            Bitmap bmImage;
            Uri outputUri = Crop.getOutput(result);

            try {
                file = new File(outputUri.getPath());
                bmImage = PictureUtils.createScaledImage2(file);
                setProfileImage(bmImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(mContext, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A non-null bitmap becomes the preview, the view's tag and mImageBitmap, which the next
     * button checks; a null bitmap only shows a toast and keeps the earlier image.
     */
    public void setProfileImage(Bitmap bmImage) {
        float corner_radius = mContext.getResources().getDimension(R.dimen.margin_200);
        if (bmImage != null) {
            mivCamera.setImageBitmap(bmImage);
            mivCamera.setTag(bmImage);
            mImageBitmap = bmImage;
            LogUtils.error("Bitmap======" + mImageBitmap);
        } else {
            AlertUtils.showToast(mContext, "Please add an image you would feel comfortable sharing with others.");
        }
    }
    /**
     * Yes starts a square crop, using the content uri when there is one and otherwise the file; No
     * scales the file directly and uses it uncropped. Dismissing the cancelable dialog does
     * neither, so no image is set.
     */
    public void dialogBox(String message, final Uri uri, final File file) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.alert));
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton(mContext.getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (uri != null) {
                            beginCrop(uri);
                        } else {
                            beginCrop(Uri.fromFile(file.getAbsoluteFile()));
                        }

                        dialog.cancel();
                    }
                });
        alertDialogBuilder.setNegativeButton(mContext.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Bitmap bmImage;
                        bmImage = PictureUtils.createScaledImage2(file);
                        setProfileImage(bmImage);
                        dialog.cancel();

                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Scales and Base64-encodes the ticket, shows a progress dialog, and sends the booking id, the
     * start position and the image. Callers run it only while mImageBitmap is non-null, so the
     * encoded image is not empty.
     */
    private void UploadTicketParking() {

        String picencoded="";
        if(mImageBitmap != null) {
            bitmap = PictureUtils.scaleDownBitmap(mImageBitmap, 300, mContext);
            mTicketImage = PictureUtils.getByteArray(bitmap);
            picencoded = Base64.encodeToString(mTicketImage, Base64.DEFAULT);
        }

        mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        BookParkingPlanSaveRequest request = new BookParkingPlanSaveRequest();
        request.setParkingID(BookingId);
        request.setLatitude(myStartLatitude);
        request.setLongitude(myStartLongitude);
        request.setImage(picencoded);
        // The response body arrives in onResponseApiObject; common() dismisses the progress dialog
        // created above.
        ApiClient.getInstance().getApi().getUploadParkingBookingTicket(request).enqueue(new RetrofitCallback<JsonObject>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, JsonObject objResp) {
                if (objResp != null) {
                    try {
                        // The Gson object is re-parsed into org.json so the opt getters can be
                        // used: a missing key gives "" or 0 rather than throwing. Status is
                        // compared to the success string after trimming, ignoring case.
                        JSONObject mJsonobject = new JSONObject(objResp.toString());
                        if (mJsonobject.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {

                            AlertUtils.showToast(mContext, mJsonobject.optString("Message"));
                            mbtn_next.setText(mContext.getString(R.string.parking_navigation));
                            // A missing OffersCount reads as 0, so the offers button stays hidden.
                            if(mJsonobject.optInt("OffersCount") > 0) {
                                mbtn_offers.setVisibility(View.VISIBLE);
                            }
                            mrel_uploadImage.setEnabled(false);
                            // The server sends a relative path that is joined onto a fixed base,
                            // so the string is never empty in this branch and the download below
                            // always starts.
                            NavigationImage="http://api.parking-app.example"+mJsonobject.optString("NavigationImage");
                            LogUtils.error("Image Url="+NavigationImage);
                            if(!NavigationImage.equals(""))
                                new GetImage().execute();

                        } else {
                            AlertUtils.showToast(mContext, mJsonobject.optString("Message"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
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
     * Attaches both button listeners each time the dialog is shown. Cancel and Settings hide the
     * dialog rather than dismissing it, and Settings also opens the system location source
     * settings. Any exception is caught and logged only.
     */
    public void showSettingsAlert() {


        try {

            mSettingsDialog.setCancelId(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSettingsDialog.isShowing()) {
                        mSettingsDialog.hide();

                    }
                }
            });
            mSettingsDialog.setSettingsId(R.id.txt_settings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSettingsDialog.isShowing()) {
                        mSettingsDialog.hide();

                    }
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    mContext.startActivity(intent);

                }
            });

            mSettingsDialog.show();
        } catch (Exception e) {
            LogUtils.debug("alert_e", "near_by_alert");

        }

    }
    /**
     * Pads a number to two digits with a leading zero: 5 gives "05" and 12 gives "12"; a negative
     * value such as -3 gives "0-3".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Both the cross and the skip text just cancel the dialog. Its image is set by GetImage, so
     * the dialog may already be showing before that image arrives, or it may show with no image.
     */
    private void openDetailsDialog() {

        mDetailsDialog.setCanceledOnTouchOutside(true);
        //noinspection ConstantConditions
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
     * Looks up the booking by BookingId and fills the mall, time and date views and MHID from the
     * result. getOfferList is called only after that, so offers are requested with the server's
     * MHID; if the status is not success, offers are never requested.
     */
    private void getParkingDetailsData() {
        mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        BookParkingDatabyId parkingRequest = new BookParkingDatabyId();
        parkingRequest.setParkingID(BookingId);
        ApiClient.getInstance().getApi().getParkingDetails(parkingRequest).enqueue(new RetrofitCallback<BookParkingDetailsResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, BookParkingDetailsResponse objResp) {
                if (objResp.getStatus().equalsIgnoreCase("success")) {
                        mtxt_Mallname.setText(objResp.getResult().getMarketHubName());
                        mtxt_time.setText(objResp.getResult().getCheckInTime());
                        mtxt_date.setText(objResp.getResult().getCheckInDate());
                        MHID=objResp.getResult().getMHID();
                        LogUtils.info("MHID1="+MHID);
                        getOfferList();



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
     * The user id from preferences goes through Integer.parseInt, so a non-numeric stored value
     * throws NumberFormatException. Only the first page is asked for, with a page size of 100. A
     * successful response replaces the app-wide Constants.mOffers and sets NavigationUrl; this
     * call shows no progress dialog, so common() has nothing to dismiss.
     */
    private void getOfferList() {
        LogUtils.info("MHID2="+MHID);
        OffersRequest request = new OffersRequest();
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        request.setMHID(MHID);
        request.setPageSize(100);
        request.setCurrentPageIndex(0);
        request.setCategoryID(0);
        request.setFilterTypeID(1);
        request.setFilterValue("0");
        ApiClient.getInstance().getApi().getOffers(request).enqueue(new RetrofitCallback<OfferShopList>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, OfferShopList body) {

                if(body.getStatus().equalsIgnoreCase("success")){


                        Constants.mOffers = body.getResult();
                        NavigationUrl =body.getValue();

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
     * doInBackground blocks its worker thread on Glide's future until the image from
     * NavigationImage is loaded, and returns null if any exception occurs. onPostExecute runs on
     * the main thread and passes the result, possibly null, to the details dialog.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                return Glide.
                        with(mContext).
                        load(NavigationImage).
                        asBitmap().
                        into(-1, -1).
                        get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
            @Override
            protected void onPostExecute (Bitmap bit){
                super.onPostExecute(bit);

                // Reuses the bitmap field that the upload paths also use for the scaled ticket, so
                // the field now holds the navigation image.
                bitmap=bit;
                    mDetailsDialog.setOfferImage(bitmap);
                LogUtils.info("bit===="+bit);
                }

        }
    }
