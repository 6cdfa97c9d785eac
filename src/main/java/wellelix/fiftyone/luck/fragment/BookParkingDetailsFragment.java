/*
 * Shows the details of one booked parking place by asking the server for them and filling a
 * header, an image and four text views with the reply. newInstance stores the booking id in a
 * static field, and onActivityCreated starts getParkingDetails, which sends that id with the
 * device position and the saved city, state and country ids. The call runs asynchronously behind a
 * progress dialog that the callback's common method dismisses. A success reply sets the texts and
 * image and keeps the parking coordinates in lat and lon, which a tap on the distance text later
 * uses as the route end.
 */
package wellelix.fiftyone.luck.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;
import com.pixplicity.htmlcompat.HtmlCompat;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.BookedparkingDetailsRequest;
import wellelix.fiftyone.luck.retrofit.response.ParkingDetailsResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Because BookingId is static, all instances share it, so the most recent newInstance call decides
 * which booking each instance requests.
 */
public class BookParkingDetailsFragment extends BaseFragment{
    // Set by newInstance and read when the details are requested
    private static int BookingId;

    /**
     * Taken from getActivity in onCreateView and used for resources, finishing the screen, the
     * progress dialog and Glide.
     */
    private Activity mContext;
    private TextView mTxtLeft, mTxtTitle,mtxt_mallName,mtxt_address,mtxt_time,mtxt_distance;
    private ImageView mimg_Image;
    /**
     * Device position read once in getParkingDetails; it is sent with the request and becomes the
     * route start.
     */
    public double myStartLatitude;
    public double myStartLongitude;
    /**
     * Parking coordinates from the reply; as double fields they stay at 0.0 until a success reply
     * sets them.
     */
    public  double lat,lon;
    private GPSTracker gps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // With a null parent, the layout params of the XML root are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_book_parking_details, null);
    }

    @Override
    public void initUI(Bundle extras) {
        // Views are found through getView(), so this needs the view that onCreateView has already
        // returned.
        mimg_Image = (ImageView) getView().findViewById(R.id.img_offer);
        mtxt_mallName = (TextView) getView().findViewById(R.id.txt_mallName);
        mtxt_address = (TextView) getView().findViewById(R.id.txt_address);
        mtxt_time = (TextView) getView().findViewById(R.id.txt_time);
        mtxt_distance = (TextView) getView().findViewById(R.id.txt_distance);

        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        // The custom typeface goes to the title and the four detail texts, but not to the header's
        // left text.
        FontTypeFace.setTypeFace(mContext,mTxtTitle,mtxt_mallName,mtxt_address,mtxt_time,mtxt_distance);
    }

    @Override
    public void setData(Bundle extras) {
        mTxtTitle.setText(mContext.getResources().getString(R.string.parking_details));
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole hosting activity rather than popping this fragment.
                mContext.finish();
            }
        });
        mtxt_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open directions from the current position to the parking location
                Intent navigation = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + myStartLatitude + "," + myStartLongitude + "&daddr=" + lat + "," + lon));
                startActivity(navigation);
            }
        });
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here, once mContext and the activity exist, since GPSTracker, the
        // dialog and the country code lookup all need them.
        getParkingDetails();
    }
    public static BookParkingDetailsFragment newInstance(int BookId){
        LogUtils.info(" BookingId==" + BookId);
        // The id goes into the static field, not an arguments bundle, so the returned fragment
        // carries no arguments.
        BookingId = BookId;
        return new BookParkingDetailsFragment();
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private  void getParkingDetails()
    {
        gps = new GPSTracker(mContext);
        myStartLatitude = gps.getLatitude();
        myStartLongitude = gps.getLongitude();
        ApiClient apiClient = ApiClient.getInstance();
        ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        BookedparkingDetailsRequest request=new BookedparkingDetailsRequest();
        request.setParkingID(BookingId);
        request.setLatitude(myStartLatitude);
        request.setLongitude(myStartLongitude);
        // Each saved id is sent as-is unless it is empty, in which case "0" is sent; e.g. an empty
        // city id goes out as "0".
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
        request.setCategory("");
        request.setCountryCode(CommonUtility.getCountryISOCode(mContext));
        Call<ParkingDetailsResponse> call = apiClient.getApi().getBookParkingDetails(request);
        // enqueue returns at once; the reply arrives later through the callback's methods.
        call.enqueue(new RetrofitCallback<ParkingDetailsResponse>(mContext) {

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
            }

            @Override
            protected void onResponseApi(Call call, Response response) {
            }

            @Override
            protected void onResponseApiObject(Call call, ParkingDetailsResponse body) {
                // A screen the user has left takes no reply. Status match ignores case; with any
                // other status or a null result the views keep their layout defaults.
                if (!isAdded()) {
                    return;
                }
                if(body.getStatus().equalsIgnoreCase("success")) {
                    if (body.getResult() != null) {
                        mtxt_mallName.setText(body.getResult().getMarketHubName());
                        mtxt_address.setText(body.getResult().getAddress());
                        // The label is wrapped in bold tags, and the date and time follow it
                        // joined by a comma and a space.
                        mtxt_time.setText(HtmlCompat.fromHtml(mContext,"<b>"+" Allotted Date : "+"</b>"+body.getResult().getCheckInDate()+", "+body.getResult().getCheckInTime(),Html.FROM_HTML_MODE_LEGACY));
                        mtxt_distance.setText(HtmlCompat.fromHtml(mContext,"<b>"+" Distance : "+"</b>"+body.getResult().getDistance(),Html.FROM_HTML_MODE_LEGACY));
                        lat = body.getResult().getLatitude();
                        lon = body.getResult().getLongitude();
                         // The URL is the fixed host followed directly by the image path and then
                         // the file name, with no separators added between them.
                         Glide.with(mContext).load("http://api.parking-app.example"+body.getResult().getImagePath()+body.getResult().getImage()).crossFade().into(mimg_Image);
                    }

                }
            }
        });
    }

}
