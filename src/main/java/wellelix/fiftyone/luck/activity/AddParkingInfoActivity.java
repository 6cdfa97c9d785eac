/*
 * Lets a user add parking details for a mall. On setup it reads the GPS position, requests nearby
 * malls from the server and fills an autocomplete field with their names. It preselects the saved
 * market hub name, or else the first returned entry. An optional photo comes from the camera or
 * gallery, is cropped square and kept as a Bitmap preview. On submit the form is checked, the
 * photo is Base64-encoded and a JSON body is posted; a "success" reply closes the screen.
 * selection and alMallId are filled by the mall-list callback and read on submit.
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
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilebex.bean.res.MallBrand.MallBrandList;
import com.prilebex.bean.res.MallBrand.MarketHubList;
import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.service.FilterBy.MallnameBrandNameService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.AddParkingInfo;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.PictureUtils;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class AddParkingInfoActivity extends BaseActivity {

    @BindView(R.id.txtRateTitle) TextView txtRateTitle;
    @BindView(R.id.txt_error) TextView txt_error;
    @BindView(R.id.etParkingAmount) EditText etParkingAmount;
    @BindView(R.id.etParkingInfo) EditText etParkingInfo;
    @BindView(R.id.btnAddParking) Button btnAddParking;
    @BindView(R.id.rlAddParkingImage) RelativeLayout rlAddParkingImage;
    @BindView(R.id.ivParkingImage) ImageView ivParkingImage;
    @BindView(R.id.ivCamera) ImageView ivCamera;
    @BindView(R.id.acMallName) AutoCompleteTextView acMallName;
    @BindView(R.id.tiAmount) TextInputLayout tiAmount;
    @BindView(R.id.tiDescrption) TextInputLayout tiDescrption;
    /**
     * Raw bytes of mImageBitmap, rebuilt on every submit just before Base64 encoding.
     */
    private byte[] mParkingImage;
    /**
     * Request code that start() passes to startActivityForResult, so the launching activity can
     * match this screen's result.
     */
    public static int KEY_PARKING_SUCESS = 1;
    /**
     * Both coordinates stay 0.0 when GPS cannot report a location, and are then sent unchanged in
     * the mall lookup.
     */
    private double currLat;
    private double currLong;
    private String mallId;
    /**
     * Mall name the submit check compares against. It is null until the mall list arrives, so a
     * submit before that fails the name check with the "can't edit" toast.
     */
    String selection;
    private Bitmap mImageBitmap;
    /**
     * Request codes whose results carry a bitmap in the "data" extra, handled in onActivityResult.
     */
    private final int GALLERY_CROP = 201;
    private final int CAMERA_CROP = 202;
    /**
     * Nearby malls in server order, appended on each successful list callback. getIndex maps a
     * mall name back to a position in this list.
     */
    ArrayList<MarketHubList> alMallId = new ArrayList<>();
    String nearestMal;
    GPSTracker gps;

    /**
     * Opens this screen for a result, with KEY_PARKING_SUCESS as the request code.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddParkingInfoActivity.class);
        activity.startActivityForResult(intent, KEY_PARKING_SUCESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_add_parking_info);
        // Must follow setContentView so the @BindView fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        UiUtils.hideSoftKeyboard(currActivity);
        FontTypeFace.setTypeFace(mContext, etParkingAmount, etParkingInfo, txt_error, acMallName, btnAddParking, txtRateTitle,tiAmount,tiDescrption);
        CleverTapEventTrackScreen(mContext,"Add Parking info");
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(currContext.getResources().getString(R.string.parking));
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        gps = new GPSTracker(currContext);
        // Check if GPS enabled
        if (gps.canGetLocation()) {

            currLat = gps.getLatitude();
            currLong = gps.getLongitude();
        }
        // Uses whatever coordinates were read, which is 0.0, 0.0 when GPS was unavailable.
        getNearByMallList();
    }

    @Override
    protected void setupData() {
    }

    /**
     * Checks run in order: the typed mall name must equal selection ignoring case, then the
     * description must be non-empty. The amount and image are optional. The post starts before the
     * number parsing below, so a parse failure, printed by the catch, skips only the tracking
     * calls.
     */
    @OnClick(R.id.btnAddParking)
    void addParkingInfo() {
        try {
            // Stays empty when no photo was picked, so the Image property is sent as "".
            String imageBase64 = "";
            if (mImageBitmap != null) {
                mParkingImage = PictureUtils.getByteArray(mImageBitmap);
                // Base64.DEFAULT wraps the output with line breaks every 76 characters.
                imageBase64 = Base64.encodeToString(mParkingImage, Base64.DEFAULT);
            }
            String parkingMallName = acMallName.getText().toString();
            String parkingAmount = etParkingAmount.getText().toString();
            String parkingInfo = etParkingInfo.getText().toString();
            if (!parkingMallName.equalsIgnoreCase(selection)) {
                acMallName.requestFocus();
                AlertUtils.showToast(mContext, "You can't edit mall name");
            } else if (parkingInfo.isEmpty()) {
                etParkingInfo.requestFocus();
                AlertUtils.showToast(mContext, "Please Enter Parking Info.");
            } else {

                JsonObject parkingObj = new JsonObject();
                parkingObj.addProperty("UserID", AppPreference.getInstance().getUserID());


                // A saved MHID takes priority over the picked name, and the id is looked up by
                // name only when the saved value is empty.
                if(!AppPreference.getInstance().getMHID().equalsIgnoreCase("")) {


                    mallId=AppPreference.getInstance().getMHID();
                }else{
                    // getIndex returns 0 when no name matches, so an unmatched selection resolves
                    // to the first mall's id. With an empty alMallId, get throws
                    // IndexOutOfBoundsException, which the catch below handles.
                    mallId = alMallId.get(getIndex(selection)).getMHID();
                }


                parkingObj.addProperty("MHID", mallId);
                parkingObj.addProperty("Image", imageBase64);
                parkingObj.addProperty("Amount", parkingAmount);
                parkingObj.addProperty("Description", parkingInfo);
                LogUtils.infoLogFullPrint("Responnse =" + parkingObj);
                addParkingInfo(parkingObj);

                // An empty amount counts as 0, and "12.5" parses to 12.5. Text that is not a
                // number throws NumberFormatException after the post has already been sent.
                double amount=parkingAmount.length()>0?Double.parseDouble(parkingAmount):0;
                CleverTapEventsPropertiesParking(mContext,parkingMallName,amount,"Add Parking info",AppPreference.getInstance().getUserID());
                // UserID and mallId must parse as integers, and the stored latitude and longitude
                // as doubles, or this tracking call is skipped by the catch.
                TrackUserActivity(mContext, Integer.parseInt(AppPreference.getInstance().getUserID()), Integer.parseInt(mallId),mContext.getString(R.string.parking),"",Double.parseDouble(AppPreference.getInstance().getLatitude()),Double.parseDouble(AppPreference.getInstance().getLongitude()),AppPreference.getInstance().getCityId() );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When either permission is missing, storage and camera permissions are requested with request
     * code 1. The upload dialog opens at once either way, without waiting for the user's answer.
     */
    @OnClick(R.id.rlAddParkingImage)
    void pickImage() {

        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!hasPermissions(mContext, PERMISSIONS)) {
            ActivityCompat.requestPermissions(mContext, PERMISSIONS, 1);        }
        PictureUtils.openImageUploadDialog(mContext);
    }
    /**
     * Case-insensitive linear search that returns the first match. It returns 0 both for a match
     * at index 0 and for no match at all. A null name matches nothing, and an entry with a null
     * name throws.
     */
    public int getIndex(String nearestMal) {

        int k = 0;
        for (int i = 0; i < alMallId.size(); i++) {
            if (alMallId.get(i).getMarketHubName().equalsIgnoreCase(nearestMal)) {
                k = i;
                break;
            }
        }
        return k;
    }

    /**
     * Handles only RESULT_OK results. Request code 1 loads pic_temp.png, shows it and then sends
     * it to cropping. Code 2 sends the picked URI to cropping. Crop.REQUEST_CROP shows the cropped
     * file, and the two crop codes read a bitmap from the "data" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_CROP:
                    Bundle extras = data.getExtras();
                    bitmap = extras.getParcelable("data");
                    setProfileImage(bitmap);
                    break;

                // camera capture
                case 1:
                    File dir = PictureUtils.createDirectory();
                    File newFile = new File(dir, "pic_temp.png");
                    // The scaled photo is shown before cropping starts, so it stays as the preview
                    // if cropping is cancelled.
                    bitmap = PictureUtils.createScaledImage2(newFile);
                    setProfileImage(bitmap);
                    beginCrop(Uri.fromFile(newFile.getAbsoluteFile()));
                    break;

                case Crop.REQUEST_CROP:
                    handleCrop(resultCode, data);

                    break;

                case GALLERY_CROP:
                    bitmap = data.getExtras().getParcelable("data");
                    setProfileImage(bitmap);
                    break;

                // gallery pick
                case 2:
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        beginCrop(selectedImage);
                    }
                    break;

            }
        }
    }

    /**
     * Crops to a square and writes to the fixed file "cropped" in the cache directory, replacing
     * any earlier crop. The result comes back to onActivityResult under Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {

        LogUtils.info("BBBBBBBBBBBBBBBBBBBBBBBBB");
        Uri destination = Uri.fromFile(new File(mContext.getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(mContext);
    }

    /**
     * Loads the cropped file through createScaledImage2. A load exception is printed and keeps the
     * previous image. On Crop.RESULT_ERROR, the library's error message is shown in a toast.
     */
    private void handleCrop(int resultCode, Intent result) {
        LogUtils.info("HHHHHHHHHHHHHHHHHHHH");
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            try {
                setProfileImage(PictureUtils.createScaledImage2(new File(uri.getPath())));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(mContext, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A non-null bitmap replaces the camera icon with the preview and becomes mImageBitmap for the
     * next submit. A null bitmap keeps the earlier image and only shows a toast.
     */
    public void setProfileImage(Bitmap bitmap) {

        int sizeImageCrop = (int) mContext.getResources().getDimension(R.dimen.margin_200);
        if (bitmap != null) {
            ivParkingImage.setVisibility(View.VISIBLE);
            ivCamera.setVisibility(View.GONE);
            ivParkingImage.setImageBitmap(bitmap);
            ivParkingImage.setTag (bitmap);
            mImageBitmap = bitmap;
            LogUtils.error("Bitmap======" + mImageBitmap);
        } else {
            AlertUtils.showToast(mContext, "Please add an image you would feel comfortable sharing with others.");
        }

    }

    /**
     * Posts the coordinates with Constants.DefaultAproximity and NearbyType 5. On a "fail" status,
     * the submit button is greyed out and disabled and the error text is shown. A network failure
     * shows a toast only, and selection stays null.
     */
    private void getNearByMallList() {
        LogUtils.info("data==lat=" + currLat + " currLong==" + currLong + " proximity==" + Constants.DefaultAproximity);
        JsonObject object = new JsonObject();
        object.addProperty("Latitude", currLat);
        object.addProperty("Longitude", currLong);
        object.addProperty("Proximity", Constants.DefaultAproximity);
        object.addProperty("NearbyType", 5);
        object.addProperty("UserID", AppPreference.getInstance().getUserID());
        ServiceCallback callback = new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object data) {
                MallBrandList response = (MallBrandList) data;
                if (response.getStatus().equalsIgnoreCase("success")) {
                    if (response.getResult() != null) {
                        List<String> mallName = new ArrayList<>();
                        // The malls come nearest first, so nearestMal is the entry at index 0. With
                        // an empty list nearestMal stays null.
                        for (int i = 0; i < response.getResult().getMarketHubList().size(); i++) {
                            mallName.add(response.getResult().getMarketHubList().get(i).getMarketHubName());
                            alMallId.add(response.getResult().getMarketHubList().get(i));
                            try {
                                nearestMal = response.getResult().getMarketHubList().get(0).getMarketHubName();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }

                        // A saved market hub name wins over the first fetched entry, even when it
                        // is not among the fetched names.
                        if(!AppPreference.getInstance().getMarketHubName().equalsIgnoreCase("")) {
                            nearestMal = AppPreference.getInstance().getMarketHubName();
                            acMallName.setText(nearestMal);
                        }else{

                            acMallName.setText(nearestMal);
                        }
                        final ArrayAdapter adapter = new ArrayAdapter(currContext, android.R.layout.simple_list_item_1, mallName);
                        acMallName.setAdapter(adapter);
                        // A threshold of 1 shows suggestions after the first typed character.
                        acMallName.setThreshold(1);
                        // Matches the prefilled text, so submitting without touching the field
                        // passes the name check.
                        selection = nearestMal;
                        acMallName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Only a dropdown pick changes selection. Typed text that was not
                                // picked fails the check unless it equals the current selection
                                // ignoring case.
                                selection = adapter.getItem(position).toString();
                            }
                        });
                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    btnAddParking.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_selector));
                    btnAddParking.setEnabled(false);
                    txt_error.setVisibility(View.VISIBLE);
                    AlertUtils.showToast(mContext, response.getMessage());

                }
            }

            @Override
            public void handleOnFailure(ServiceException se, Object data) {

                if (se != null && se.getErrorMessage() != null) {
                    LogUtils.error(se.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        };
        MallnameBrandNameService service = new MallnameBrandNameService(object, callback);
        service.execute();
    }

    /**
     * Shows a progress dialog that both callbacks dismiss. On "success" the activity finishes, and
     * the server's message is shown in a toast whatever the status. A failure only dismisses the
     * dialog.
     */
    private void addParkingInfo(JsonObject parkingObj) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
        mProgressBarDialog.show();
        ServiceCallback callback = new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object data) {
                CommanResponse response = (CommanResponse) data;
                mProgressBarDialog.dismiss();
                if (response.getStatus().equalsIgnoreCase("success")) {
                    finish();
                }
                AlertUtils.showToast(mContext, response.getMessage());

            }

            @Override
            public void handleOnFailure(ServiceException se, Object data) {
                mProgressBarDialog.dismiss();
            }

        };
        AddParkingInfo service = new AddParkingInfo(parkingObj, callback);
        service.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0) {
            int grantFirstPermission = grantResults[0];
            int grantSecondPermission = grantResults[1];

        }
    }

    /**
     * Returns false at the first permission not granted. It returns true below API 23 (M), or when
     * context or permissions is null, without checking anything.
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
}
