/*
 * Retries a parking-ticket upload every five minutes while a shared flag says one is pending. Each
 * start command cancels any running Timer and schedules a new task whose first run is five minutes
 * out. Each run checks Constants.TicketUploaded and, when it is 1, posts the booking id,
 * coordinates and image held in Constants through the Retrofit API. A response whose Status is
 * "Success" sets the flag to 2, so later runs skip the upload. Any other answer leaves the flag at
 * 1, and the next run tries again.
 */
package wellelix.fiftyone.luck.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.BookParkingPlanSaveRequest;

public class UploadTicketService extends Service {

    /**
     * Counts timer runs for the log only; it is not reset when the timer is replaced.
     */
    public int counter = 0;
    private Timer timer;
    private TimerTask timerTask;
    long oldTime = 0;
    private Context mContext;

    /**
     * Stores the context that is handed to RetrofitCallback. The framework creates services
     * through the no-argument constructor instead, which leaves mContext null.
     */
    public UploadTicketService(Context mContext) {
        super();
        this.mContext = mContext;
        LogUtils.info("here I am!");
    }

    public UploadTicketService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Each start command replaces the previous Timer.
        stoptimertask();
        startTimer();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        LogUtils.info("EXIT", "ondestroy!");
        // Sends a broadcast with the action string myRestartService while the service is being
        // destroyed.
        Intent broadcastIntent = new Intent("myRestartService");
        sendBroadcast(broadcastIntent);
        // Cancelling stops this instance's pending runs; a Timer's thread otherwise keeps firing
        // after the service is gone.
        stoptimertask();
    }

    /**
     * Must follow stoptimertask, because a cancelled Timer cannot be rescheduled, so each call
     * builds a fresh one. schedule() runs with fixed delay: it waits 300000 ms (5 × 60 × 1000)
     * before the first run and between runs, so a late run shifts every later one.
     */
    public void startTimer() {
        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, first run after 5 minutes, then every 5 minutes
        timer.schedule(timerTask, 5 * (60 * 1000), 5 * (60 * 1000));
    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // Runs on the Timer's own background thread, not on the main thread.
                LogUtils.info("in timer", "in timer ++++  " + (counter++));
                try {

                    // 1 means an upload is pending and 2 means the server accepted it; any other
                    // value skips the upload.
                    if (Constants.TicketUploaded == 1) {
                        UploadTicketParking();
                        LogUtils.info("Final upload");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        };
    }

    public void stoptimertask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void UploadTicketParking() {
        final ApiClient apiClient = ApiClient.getInstance();
        BookParkingPlanSaveRequest bookParkingPlanSaveRequest = new BookParkingPlanSaveRequest();
        bookParkingPlanSaveRequest.setParkingID(Constants.mBookingId);
        bookParkingPlanSaveRequest.setLatitude(Constants.mLat);
        bookParkingPlanSaveRequest.setLongitude(Constants.mLong);
        bookParkingPlanSaveRequest.setImage(Constants.mImage);

        // enqueue returns at once and the answer arrives later, so a further timer run can send
        // another upload before this one has answered.
        Call<JsonObject> call = apiClient.getApi().getUploadParkingBookingTicket(bookParkingPlanSaveRequest);
        call.enqueue(new RetrofitCallback<JsonObject>(mContext) {

            @Override
            protected void onResponseApiObject(Call<JsonObject> call, JsonObject response) {
                if (response != null) {
                    try {
                        // The Gson object is reserialized and parsed with org.json so that
                        // optString can be used; a missing Status reads as an empty string and
                        // counts as failure.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.optString("Status");
                        // Example: a Status of " success " trims to "success", matches when case
                        // is ignored, and sets the flag to 2.
                        if (status.trim().equalsIgnoreCase("Success")) {

                            LogUtils.info("Ticket Uploaded Successful==" + jsonObject.optString("Message"));
                            Constants.TicketUploaded = 2;
                        } else {
                            LogUtils.info("Ticket Uploaded Fail==" + jsonObject.optString("Message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            protected void onResponseApi(Call<JsonObject> call, Response<JsonObject> response) {

            }

            @Override
            protected void common() {

            }
        });

    }


}
