/*
 * Collects a purchase bill for upload: the user picks a mall, picks a shop of that mall from
 * suggestions, enters an amount and attaches a cropped photo, and the activity sends them to the
 * server. onCreate reads the location once, shows a help overlay unless a stored flag says to skip
 * it, asks for the cash-back mall list, and then either loads shops for the stored market hub or
 * loads nearby malls. Picking a mall calls getShopList, which fills the store suggestions and
 * alShopId. Picking a suggestion sets selection and ShopId, which addInfo later checks. Camera and
 * gallery results go through onActivityResult, cropping and setProfileImage, which keeps the
 * bitmap that addInfo encodes as Base64.
 */
package wellelix.fiftyone.luck.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilebex.bean.res.Filter.Result;
import com.prilebex.bean.res.MallBrand.MarketHubList;
import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.MallIdRequest;
import wellelix.fiftyone.luck.retrofit.request.model.NearbyLatLongRequest;
import wellelix.fiftyone.luck.retrofit.request.model.UploadBillRequest;
import wellelix.fiftyone.luck.retrofit.response.BillUploadCashBackMallListResponse;
import wellelix.fiftyone.luck.retrofit.response.BillUploadResult;
import wellelix.fiftyone.luck.retrofit.response.MallListResponse;
import wellelix.fiftyone.luck.retrofit.response.ShopDetails;
import wellelix.fiftyone.luck.retrofit.response.ShopListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.PictureUtils;
import wellelix.fiftyone.luck.widget.BillCashBackTandCDialog;
import wellelix.fiftyone.luck.widget.BillUploadDialog;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Form state lives in fields: MallId of 0 means no mall is chosen, and selection and ShopId are
 * set together by the suggestion listener and cleared together when the mall changes.
 */
public class UploadBillInfoActivity extends BaseActivity {
    public static int KEY_PARKING_SUCESS = 1;
    @BindView(R.id.acStore)
    AutoCompleteTextView acStore;
    @BindView(R.id.tiAmount)
    TextInputLayout tiAmount;
    @BindView(R.id.txt_Mall)
    TextView txt_Mall;
    @BindView(R.id.txt_upload)
    TextView txt_upload;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @Nullable
    @BindView(R.id.tv_next)
    TextView tv_next;
    @Nullable
    @BindView(R.id.txt_help)
    TextView txt_help;
    @Nullable
    @BindView(R.id.chk_skip)
    CheckBox chk_skip;
    @Nullable
    @BindView(R.id.inc_help_bill)
    View inc_help_bill;

    @Nullable
    @BindView(R.id.re_help)
    RelativeLayout re_help;
    /**
     * Created in onCreate and read only there, so the location is not refreshed while the screen
     * stays open.
     */
    GPSTracker gps;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

    /**
     * Shop id string of the picked suggestion; null until one is picked, and reset to null when a
     * different mall is chosen.
     */
    String ShopId;
    /**
     * Zero means no mall is chosen, and addInfo rejects the form in that case; set from the stored
     * MHID or from the spinner.
     */
    int MallId;

    /**
     * These stay 0.0 when GPS cannot give a location, and getMallList still sends them.
     */
    private double currLat;
    private double currLong;
    /**
     * Exact shop name taken from the suggestion list; addInfo compares the typed store text
     * against it, so text that was typed freely or edited afterwards is refused.
     */
    String selection;
    @BindView(R.id.btnAddParking)
    Button btnAddParking;
    @BindView(R.id.etParkingAmount)
    EditText etParkingAmount;
    @BindView(R.id.sp_mall)
    CustomeSpinner sp_mall;
    @BindView(R.id.ivParkingImage)
    ImageView ivParkingImage;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;

    @BindView(R.id.rlAddParkingImage)
    RelativeLayout rlAddParkingImage;

    /**
     * Filled from mImageBitmap only when the form is submitted.
     */
    private byte[] mBillImage;

    /**
     * Last bitmap passed to setProfileImage; while it is null, addInfo refuses to submit.
     */
    private Bitmap mImageBitmap;


    private String MallName;
    private String cashbackTitle;
    private String mallId;
    /**
     * Request codes whose results carry the bitmap in the "data" extra; onActivityResult handles
     * both the same way.
     */
    private final int GALLERY_CROP = 201;
    private final int CAMERA_CROP = 202;
    String nearestMal;


    public static void start(Activity mContext) {
        mContext.startActivity(new Intent(mContext, UploadBillInfoActivity.class));

    }

    /**
     * Returns true below API 23, or when context or permissions is null; otherwise returns false
     * at the first permission that is not granted. For example, with CAMERA granted and
     * WRITE_EXTERNAL_STORAGE denied, it returns false.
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

    @Override
    protected void initUI() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_upload_bill_info);
        // Views must be bound before the font setup, showOverLay and the list loaders below,
        // because all of them touch bound views.
        ButterKnife.bind(this);
        // Keeps the soft keyboard closed when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        FontTypeFace.setTypeFace(mContext, txt_Mall, etParkingAmount, txt_help, chk_skip, tv_next, sp_mall, txt_error, acStore, btnAddParking, txt_upload, tiAmount);
        CleverTapEventTrackScreen(mContext, "Upload Bill");
        trackScreen("Upload Bill");
        gps = new GPSTracker(currContext);
        // If no location is available, the coordinates keep their default of zero.
        if (gps.canGetLocation()) {
            currLat = gps.getLatitude();
            currLong = gps.getLongitude();
        }

        // Chooses between the help overlay and the form before any network result arrives.
        showOverLay();
        getCashBackMallList();

        // A stored market hub skips the mall list entirely, so mMallList stays empty and tapping
        // txt_Mall does nothing. getMHID must hold an integer string here, because
        // Integer.parseInt throws otherwise.
        if (!AppPreference.getInstance().getMarketHubName().equals("")) {
            txt_Mall.setText(AppPreference.getInstance().getMarketHubName());
            MallId = Integer.parseInt(AppPreference.getInstance().getMHID());
            getShopList(MallId);

        } else {

            getMallList();

        }

        LogUtils.info("Name==" + AppPreference.getInstance().getMarketHubName() + " MHID==" + AppPreference.getInstance().getMHID());
    }


    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(currContext.getResources().getString(R.string.earn_cashback));
        // The back icon only finishes the activity; nothing is saved.
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setupData() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.txt_help)
    void help_bill_info() {
        // The dialog can be closed by tapping outside it.
        BillCashBackTandCDialog tcDialogue = new BillCashBackTandCDialog(mContext);
        tcDialogue.setCanceledOnTouchOutside(true);
        tcDialogue.show();
    }

    @OnClick(R.id.chk_skip)
    void chk_skip() {
        // Unlike next and help, this also stores the flag that makes showOverLay skip the overlay
        // on later visits. It stores the flag on every click, whether the box ends up checked or
        // unchecked.
        inc_help_bill.setVisibility(View.GONE);
        parent_layout.setVisibility(View.VISIBLE);
        AppPreference.getInstance().setUploadBill("true");
    }

    @OnClick(R.id.tv_next)
    void next() {
        // Hides the overlay for this visit only; no flag is stored, so it appears again next time.
        inc_help_bill.setVisibility(View.GONE);
        parent_layout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.re_help)
    void help() {
        inc_help_bill.setVisibility(View.GONE);
        parent_layout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.txt_Mall)
    void Mall() {

        // The list is filled only by getMallList; while it is empty the tap is ignored.
        if (mMallList.size() > 0) {
            sp_mall.performClick();

            // A new listener is set on every tap and replaces the previous one, so only one
            // listener handles a selection.
            sp_mall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The store field, selection and ShopId are cleared only when a different mall
                    // is picked, so a shop from the old mall cannot be sent with the new MallId.
                    // Example: with MallId 5, picking id 7 clears them, while picking 5 again
                    // keeps them and only reloads the shops.
                    if (MallId != mMallList.get(i).getId()) {
                        acStore.setText("");
                        selection = null;
                        ShopId = null;
                    }
                    txt_Mall.setText(mMallList.get(i).getName());
                    MallId = mMallList.get(i).getId();
                    getShopList(mMallList.get(i).getId());

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

    }

    /**
     * Replaced on each successful getMallList call; spinner positions index into it.
     */
    private List<Result> mMallList = new ArrayList<>();


    /**
     * Runs the checks in order, and the first one that fails focuses its field and shows a toast.
     * The request is built and sent only when every check passes.
     */
    @OnClick(R.id.btnAddParking)
    void addInfo() {

        try {

            String mImageByte = "";
            // The image is encoded before validation runs; Base64.DEFAULT inserts line breaks into
            // the encoded string.
            if (mImageBitmap != null) {
                mBillImage = PictureUtils.getByteArray(mImageBitmap);
                mImageByte = Base64.encodeToString(mBillImage, Base64.DEFAULT);
            }

            String storeName = acStore.getText().toString();
            String amount = etParkingAmount.getText().toString();

            if (MallId == 0) {
                sp_mall.requestFocus();
                AlertUtils.showToast(mContext, "Please select Mall Name.");
            } else if (storeName.length() == 0) {
                acStore.requestFocus();
                AlertUtils.showToast(mContext, "Please Enter Shop Name.");

            } else if (!storeName.equalsIgnoreCase(selection)) {
                acStore.requestFocus();
                AlertUtils.showToast(mContext, "You can't edit store name");

            } else if (etParkingAmount.getText().length() == 0) {
                etParkingAmount.requestFocus();
                AlertUtils.showToast(mContext, "Please Enter Amount");
            } else if (!isAmount(amount)) {
                etParkingAmount.requestFocus();
                AlertUtils.showToast(mContext, "Please Enter Valid Amount");
            } else if (mImageBitmap == null) {
                ivParkingImage.requestFocus();
                AlertUtils.showToast(mContext, "Please Upload Bill image");
            } else {


                // Shown until the response callback closes it.
                final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
                mProgressBarDialog.show();

                UploadBillRequest uploadBillRequest = new UploadBillRequest();
                // The stored user ID must be an integer string, otherwise parseInt throws and the
                // catch below swallows the error.
                uploadBillRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
                uploadBillRequest.setMHID(MallId);
                uploadBillRequest.setShopID(ShopId);
                // The amount was checked above to parse as a number.
                uploadBillRequest.setBillAmount(Double.parseDouble(amount));
                uploadBillRequest.setImageByte(mImageByte);
                uploadBillRequest.setDeviceID(DeviceUtils.getAndroidID(mContext));


                // The call is asynchronous; the server's message is shown as a toast whether the
                // upload succeeded or not.
                apiClient.getApi().getUploadBill(uploadBillRequest).enqueue(new RetrofitCallback<CommanResponse>(mContext) {
                    @Override
                    protected void onResponseApiObject(Call call, CommanResponse response) {
                        mProgressBarDialog.dismiss();
                        if (response.getStatus().equalsIgnoreCase("success")) {


                            // finish only schedules the close, so mContext can still be used for
                            // the event calls that follow.
                            finish();

                            SendEventGoogleAnalytics(mContext, "Bill Uploaded", "Submit", "User (" + AppPreference.getInstance().getUserID() + ") has Uploaded Bill Successfully on Store(" + selection + "-" + ShopId + " .");
                            CleverTapEventsPropertiesBookVisit(mContext, ShopId, selection, "Bill Uploaded", AppPreference.getInstance().getUserID());
                            // This runs later in the callback, outside the try block of addInfo.
                            // ShopId and the stored latitude and longitude must therefore parse as
                            // numbers here.
                            TrackUserActivity(mContext, Integer.parseInt(AppPreference.getInstance().getUserID()), Integer.parseInt(ShopId), mContext.getString(R.string.upload_bill), "", Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());


                        }

                        AlertUtils.showToast(mContext, response.getMessage());
                    }

                    @Override
                    protected void onResponseApi(Call call, Response response) {

                    }

                    @Override
                    protected void common() {
                        mProgressBarDialog.cancel();
                    }

                });
                // The amount has already been validated as non-empty, so the parse always runs.
                // The event is sent right after the request is queued, before any reply, so it is
                // recorded even if the upload fails.
                double amount2 = 0;
                if (amount.length() > 0)
                    amount2 = Double.parseDouble(amount);
                CleverTapEventsPropertiesParking(mContext, storeName, amount2, "Upload Bill", AppPreference.getInstance().getUserID());

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAmount(String amount) {
        try {
            Double.parseDouble(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * If permissions are missing they are requested, but the upload dialog opens in the same call,
     * whatever the user answers.
     */
    @OnClick(R.id.rlAddParkingImage)
    void pickImage() {
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if (!hasPermissions(mContext, PERMISSIONS)) {
            ActivityCompat.requestPermissions(mContext, PERMISSIONS, 1);

        }
        PictureUtils.openImageUploadDialog(mContext);
    }


    ArrayList<MarketHubList> alMallId = new ArrayList<>();
    /**
     * Kept parallel to the names in the suggestion adapter; getIndex maps a picked name back to
     * its ShopDetails entry.
     */
    ArrayList<ShopDetails> alShopId = new ArrayList<>();

    /**
     * Returns the first case-insensitive name match, or 0 when there is none, so an unmatched name
     * maps to the first shop. Example: for shops ["Alpha", "beta"], "BETA" gives 1 and "Gamma"
     * gives 0. If two shops share a name, the first one wins.
     */
    public int getIndex(String selection) {
        int index = 0;
        for (int i = 0; i < alShopId.size(); i++) {
            if (alShopId.get(i).getShopName().equalsIgnoreCase(selection)) {

                index = i;
                break;
            }


        }
        return index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, even a cancel, hides the help overlay and shows the form.
        inc_help_bill.setVisibility(View.GONE);
        parent_layout.setVisibility(View.VISIBLE);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1 reads the picture from pic_temp.png in the PictureUtils directory. It
                // shows an uncropped preview at once and then starts cropping; a successful crop
                // replaces the preview through handleCrop.
                case 1:

                    File tempFile = new File(PictureUtils.createDirectory(), "pic_temp.png");
                    setProfileImage(PictureUtils.createScaledImage2(tempFile));
                    beginCrop(Uri.fromFile(tempFile.getAbsoluteFile()));

                    break;
                case 2:
                    // Request 2 brings a content Uri in the result Intent; a null Uri skips
                    // cropping, and the current image is kept.
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        beginCrop(selectedImage);
                    }
                    break;
                case CAMERA_CROP:
                    Bundle extras = data.getExtras();
                    Bitmap selectedBitmap = extras.getParcelable("data");
                    setProfileImage(selectedBitmap);

                    break;
                case GALLERY_CROP:
                    Bundle extras1 = data.getExtras();
                    Bitmap selectedBitmap1 = extras1.getParcelable("data");
                    setProfileImage(selectedBitmap1);

                    break;
                // Cropping was started by beginCrop, and this case receives its result.
                case Crop.REQUEST_CROP:

                    handleCrop(resultCode, data);

                    break;
                default:
                    break;
            }

        } else if (requestCode == Crop.REQUEST_CROP) {
            // A non-OK crop result keeps the current image; crop errors are reported.
            handleCrop(resultCode, data);
        }
    }

    /**
     * The square crop is written to the single cache file "cropped", which is overwritten each
     * time; the result comes back as Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {

        LogUtils.info("BBBBBBBBBBBBBBBBBBBBBBBBB");

        Uri destination = Uri.fromFile(new File(mContext.getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(mContext);
    }

    private void handleCrop(int resultCode, Intent result) {

        LogUtils.info("HHHHHHHHHHHHHHHHHHHH");
        // On success, the cropped file is loaded as a scaled bitmap. A load failure is only
        // printed, so the previous image stays.
        if (resultCode == Activity.RESULT_OK) {
            Uri mUri = Crop.getOutput(result);
            try {
                File mFile = new File(mUri.getPath());
                Bitmap mBitmap = PictureUtils.createScaledImage2(mFile);
                setProfileImage(mBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(mContext, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void setProfileImage(Bitmap billBitmap) {

        int mImageDimen = (int) mContext.getResources().getDimension(R.dimen.margin_200);
        // A null bitmap keeps the previous image and shows a toast instead.
        if (billBitmap != null) {


            ivParkingImage.setVisibility(View.VISIBLE);
            ivCamera.setVisibility(View.GONE);
            txt_upload.setVisibility(View.GONE);


            ivParkingImage.setImageBitmap(billBitmap);
            // The bitmap is also kept as the view tag, next to mImageBitmap, which is what addInfo
            // reads.
            ivParkingImage.setTag(billBitmap);
            mImageBitmap = billBitmap;
            LogUtils.error("Bitmap======" + mImageBitmap);
        } else {
            AlertUtils.showToast(mContext, "Please add an image you would feel comfortable sharing with others.");
        }
    }

    /**
     * Asks for malls near currLat and currLong and turns each returned hub into a Result entry
     * holding a name and an integer id for the spinner.
     */
    private void getMallList() {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
        mProgressBarDialog.show();

        NearbyLatLongRequest nearbyLatLongRequest = new NearbyLatLongRequest();
        nearbyLatLongRequest.setLatitude(currLat);
        nearbyLatLongRequest.setLongitude(currLong);

        apiClient.getApi().getMallList(nearbyLatLongRequest).enqueue(new RetrofitCallback<MallListResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, MallListResponse response) {
                if (response.getStatus().equalsIgnoreCase("success")) {
                    mMallList = new ArrayList<>();


                    // An empty result leaves mMallList empty and the spinner without an adapter,
                    // so tapping txt_Mall does nothing.
                    if (!response.getResult().isEmpty()) {
                        for (int i = 0; i < response.getResult().size(); i++) {
                            Result mall = new Result();
                            mall.setName(response.getResult().get(i).getMarketHubName());
                            // MHID arrives as a string and must be numeric for parseInt.
                            mall.setId(Integer.parseInt(response.getResult().get(i).getMHID()));
                            mMallList.add(mall);
                        }
                        sp_mall.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mMallList, mContext.getResources().getString(R.string.mall)));
                    }


                } else {

                    // A failed status disables the submit button, and nothing on this screen
                    // enables it again, so the form cannot be sent until the activity is reopened.
                    btnAddParking.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_selector));
                    btnAddParking.setEnabled(false);
                    txt_error.setVisibility(View.VISIBLE);

                    AlertUtils.showToast(mContext, response.getMessage());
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
     * Loads the shops of one mall into the store suggestions. A non-success status or a null
     * result leaves the previous suggestions in place.
     */
    private void getShopList(int mallid) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
        mProgressBarDialog.show();
        MallIdRequest mallIdRequest = new MallIdRequest();
        mallIdRequest.setMHID(mallid);


        apiClient.getApi().getShopList(mallIdRequest).enqueue(new RetrofitCallback<ShopListResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, ShopListResponse response) {
                if (response.getStatus().equalsIgnoreCase("success")) {
                    if (response.getResult() != null) {
                        ArrayList<String> shopList = new ArrayList<>();
                        // shops of a previously selected mall must not be matched by name
                        alShopId.clear();
                        for (int i = 0; i < response.getResult().size(); i++) {
                            shopList.add(response.getResult().get(i).getShopName());
                            alShopId.add(response.getResult().get(i));
                        }
                        // Typing filters the adapter, so the positions it reports no longer match
                        // alShopId; the click handler therefore looks the shop up by name through
                        // getIndex.
                        final ArrayAdapter adapter = new ArrayAdapter(currContext, android.R.layout.simple_list_item_1, shopList);
                        acStore.setAdapter(adapter);
                        // Suggestions appear after the first typed character.
                        acStore.setThreshold(1);
                        acStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // selection and ShopId are set together here, and addInfo relies
                                // on both.
                                selection = (String) adapter.getItem(i);
                                ShopId = alShopId.get(getIndex(selection)).getShopID();
                                LogUtils.info("Selection==" + selection + " shop id==" + ShopId);
                            }
                        });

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
     * An empty stored flag shows the overlay and hides the form; any other value does the
     * opposite.
     */
    void showOverLay() {
        try {
            if (AppPreference.getInstance().getUploadBill().equalsIgnoreCase("")) {
                parent_layout.setVisibility(View.GONE);
                inc_help_bill.setVisibility(View.VISIBLE);

            } else {
                inc_help_bill.setVisibility(View.GONE);
                parent_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception is caught and only has its stack trace refilled, so nothing is logged.
            e.fillInStackTrace();
        }

    }


    /**
     * Replaced by the server list and handed to the dialog; nothing else in the class reads it.
     */
    private List<BillUploadResult> mCashBackMallList = new ArrayList<>();


    /**
     * Runs once per onCreate without a progress dialog. On success it shows a dialog with the
     * server message and the list of cash-back malls, and on failure it does nothing visible.
     */
    private void getCashBackMallList() {


        apiClient.getApi().getCashBackBillUpload().enqueue(new RetrofitCallback<BillUploadCashBackMallListResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, BillUploadCashBackMallListResponse response) {
                if (response.getStatus().equalsIgnoreCase("success")) {

                    mCashBackMallList = response.getResult();
                    BillUploadDialog tcDialogue = new BillUploadDialog(mContext);
                    tcDialogue.SetText(response.getMessage());
                    tcDialogue.ListData(mCashBackMallList);
                    tcDialogue.setCanceledOnTouchOutside(true);
                    tcDialogue.show();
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
}
