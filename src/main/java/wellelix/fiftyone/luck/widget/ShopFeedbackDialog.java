/*
 * Shows a rating dialog for one shop. Moving the star bar fetches a feedback question and five
 * service choices for that rating, the user toggles any of the five service labels, and the submit
 * button posts the review. The rating lives in the static ratingValue, the selected labels' view
 * ids are joined into a comma-separated id string, and the question id comes from the latest
 * question response. The label ids carry service ids only after a question response has set them.
 * On a successful submit the caller's rating bar and text view are updated and the dialog closes.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.UserSignup.Result;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.bean.res.response.ShopFeedbackResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.ShopFeedbackQues;
import com.prilebex.service.user.ShopServiceReview;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ShopFeedbackDialog extends Dialog {
    private Context mContext;
    private RatingBar activityRating;
    private String mShopId;
    private TextView tvRatingShow;
    private String mobileNo;
    /**
     * Static; each new dialog starts it from its own rating bar, and the submit handler sends
     * that value.
     */
    public static float ratingValue;
    /**
     * Comma-separated ids of the selected service labels, or null when none is selected; every
     * label tap rebuilds it and the submit handler checks it.
     */
    private String retailerProvideServiceID;
    /**
     * Id of the question on screen, taken from the latest question response; it stays 0 until one
     * arrives.
     */
    private int retailerQuesID;
    private List<Result> mResultList;
    private String mServiceName;
    private boolean isClicable;
    RatingBar mrate_star;
    TextView mtxtQuestionTitle;
    TextView txtServiceOne;
    TextView txtServiceTwo;
    TextView txtServiceThree;
    TextView txtServiceFour;
    TextView txtServiceFive;
    LinearLayout mllQuestion;
View view;
    /**
     * Selection flags for the five service labels, 1 when selected and 0 otherwise; each tap flips
     * one flag and getSelectedServiceIds reads all five.
     */
    int counter1 = 0;
    int counter2 = 0;
    int counter3 = 0;
    int counter4 = 0;
    int counter5 = 0;
    TextView txtRateTitle;

    TextView mtxt_serviceName;
    private RelativeLayout mre_cross;
    private TextView mTxtTitle;
    private EditText mEdtText;
    private Button mBtnLeft;
    private Button mBtnRight;
    private Button dialogAdvance_btnRight;

    /**
     * The rating bar and text view belong to the caller and are written only after a successful
     * submit; activityRating may be null.
     */
    public ShopFeedbackDialog(Context context, RatingBar activityRating, String shopId, TextView tvRatingShow) {
        super(context, R.style.AdvanceDialogTheme);
        mContext = context;
        this.activityRating = activityRating;
        this.mShopId = shopId;
        this.tvRatingShow = tvRatingShow;
        init(context);
        // mobileNo is read after init, but the listeners that use it fire only on user input,
        // after the constructor has returned.
        mobileNo = AppPreference.getInstance().getUserMobileNo();
    }


    private void init(Context context) {

        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.dialog_shop_feedback);

        mrate_star = findViewById(R.id.rbRating);
        // Seeds the static rating from the bar's starting value, so a submit made without touching
        // the stars sends that value.
        ratingValue = mrate_star.getRating();
        mtxtQuestionTitle = findViewById(R.id.txtQuestionTitle);
        txtServiceOne = findViewById(R.id.txtServiceOne);
        txtServiceTwo = findViewById(R.id.txtServiceTwo);
        txtServiceThree = findViewById(R.id.txtServiceThree);
        txtServiceFour = findViewById(R.id.txtServiceFour);
        txtServiceFive = findViewById(R.id.txtServiceFive);
        txtRateTitle = findViewById(R.id.txtRateTitle);
        // These aliases make setTitle act on the rating title and setRightButton act on the submit
        // button.
        mTxtTitle = txtRateTitle;

        mllQuestion = findViewById(R.id.llQuestion);
        dialogAdvance_btnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mBtnRight = dialogAdvance_btnRight;

        txtServiceOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap rebuilds the id list from the selected labels after the flag flips.
                // Selecting One (id 7) and Two (id 9) gives "7,9".

                if (counter1 == 0) {
                    txtServiceOne.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                    txtServiceOne.setTextColor(mContext.getResources().getColor(R.color.white));
                    // Flag 1 marks this label as selected for getSelectedServiceIds.
                    counter1 = 1;
                } else {
                    txtServiceOne.setBackgroundColor(mContext.getResources().getColor(R.color.low_gray));


                    txtServiceOne.setTextColor(mContext.getResources().getColor(R.color.black));

                    counter1 = 0;
                }
                retailerProvideServiceID = getSelectedServiceIds();
            }
        });
        txtServiceTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                // Same toggle as the first label, applied to the second label and counter2; the
                // three labels below follow the same pattern with their own flags.
                if (counter2 == 0) {
                    txtServiceTwo.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                    txtServiceTwo.setTextColor(mContext.getResources().getColor(R.color.white));
                    counter2 = 1;
                } else {
                    txtServiceTwo.setBackgroundColor(mContext.getResources().getColor(R.color.low_gray));
                    txtServiceTwo.setTextColor(mContext.getResources().getColor(R.color.black));
                    counter2 = 0;
                }
                retailerProvideServiceID = getSelectedServiceIds();
            }

        });

        txtServiceThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                if (counter3 == 0) {
                    txtServiceThree.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                    txtServiceThree.setTextColor(mContext.getResources().getColor(R.color.white));
                    counter3 = 1;
                } else {
                    txtServiceThree.setBackgroundColor(mContext.getResources().getColor(R.color.low_gray));


                    txtServiceThree.setTextColor(mContext.getResources().getColor(R.color.black));

                    counter3 = 0;
                }
                retailerProvideServiceID = getSelectedServiceIds();
            }
        });

        txtServiceFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {






                if (counter4 == 0) {
                    txtServiceFour.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                    txtServiceFour.setTextColor(mContext.getResources().getColor(R.color.white));
                    counter4 = 1;
                } else {
                    txtServiceFour.setBackgroundColor(mContext.getResources().getColor(R.color.low_gray));


                    txtServiceFour.setTextColor(mContext.getResources().getColor(R.color.black));

                    counter4 = 0;
                }
                retailerProvideServiceID = getSelectedServiceIds();
            }
        });

        txtServiceFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                if (counter5 == 0) {
                    txtServiceFive.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                    txtServiceFive.setTextColor(mContext.getResources().getColor(R.color.white));
                    counter5 = 1;
                } else {
                    txtServiceFive.setBackgroundColor(mContext.getResources().getColor(R.color.low_gray));


                    txtServiceFive.setTextColor(mContext.getResources().getColor(R.color.black));

                    counter5 = 0;
                }
                retailerProvideServiceID = getSelectedServiceIds();
            }
        });

        setCancelable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen behind the dialog to 0.6 on the 0 to 1 scale; the attributes only take
        // effect once they are written back with setAttributes.
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);

        FontTypeFace.setTypeFace(context,
                mtxtQuestionTitle,
                txtServiceOne,
                txtServiceTwo,
                txtServiceThree,
                txtServiceFour,
                txtServiceFive,
                txtRateTitle, dialogAdvance_btnRight);

        // Runs on every rating change and requests the questions for that rating, with the user's
        // verified mobile number.
        mrate_star.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A new request body is built for each change, so every call carries the current
                // mobile number and shop id.
                JsonObject mJsonObject = new JsonObject();

                mJsonObject.addProperty("MobileNo", mobileNo);
                mJsonObject.addProperty("ShopID", mShopId);
                ratingValue = rating;


                // fromUser is ignored, so a rating set in code also starts a request, and each
                // change opens its own progress dialog.
                getShopFeedbackuestion(mJsonObject, ratingValue);
            }
        });
        dialogAdvance_btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no user id is stored, the tap does nothing.
                if (!AppPreference.getInstance().getUserID().equals("")) {


                    JsonObject mReviewJsonObject = new JsonObject();

                    mReviewJsonObject.addProperty("ShopID", mShopId);
                    mReviewJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                    // Math.abs drops any sign from the static rating, so a rating of 3.5 is sent
                    // as 3.5.
                    mReviewJsonObject.addProperty("RatingValue",  Math.abs(ratingValue));
                    mReviewJsonObject.addProperty("RetailerQuesID", retailerQuesID);
                    // A null id string is added as a JSON null, but the check below stops that
                    // request from being sent.
                    mReviewJsonObject.addProperty("RetailerProvideServiceIDs", retailerProvideServiceID);
                    mReviewJsonObject.addProperty("MobileNo", mobileNo);

                    LogUtils.debug(mReviewJsonObject);

                    if (retailerProvideServiceID == null) {
                        AlertUtils.showToast(getContext(), getContext().getResources().getString(R.string.select_service));
                    } else {
                        getServiceResult(mReviewJsonObject);
                    }

                    // Runs whether or not the review was sent, copying mServiceName into the
                    // shared Constants.ServiceName.
                    Constants.ServiceName = mServiceName;
                }
            }
        });


    }


    void getSelected(TextView textView) {
    }

    /**
     * Walks the five labels in a fixed order and joins the view ids of those whose flag is 1; with
     * Three (id 12) and Five (id 15) selected it returns "12,15". It returns null rather than an
     * empty string when nothing is selected, because that null is what the submit handler tests.
     */
    private String getSelectedServiceIds() {
        TextView[] labels = {txtServiceOne, txtServiceTwo, txtServiceThree, txtServiceFour, txtServiceFive};
        int[] flags = {counter1, counter2, counter3, counter4, counter5};
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            if (flags[i] == 1) {
                // The comma goes only between entries and never before the first one.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(labels[i].getId());
            }
        }
        return ids.length() > 0 ? ids.toString() : null;
    }


    public RelativeLayout setId(int id) {
        mre_cross.setId(id);
        return mre_cross;

    }

    /**
     * Overload taking a String; it sets the rating title text view, not the window title.
     */
    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    /**
     * Overrides Dialog's window title, so a string resource id also goes to the rating title text
     * view.
     */
    @Override
    public void setTitle(int title) {
        mTxtTitle.setText(title);
    }


    public EditText getEditText() {
        mEdtText.setVisibility(View.VISIBLE);

        return mEdtText;
    }


    /**
     * Shows the submit button with new text and returns it; a click listener set on the returned
     * button replaces the submit handler installed in init.
     */
    public Button setRightButton(String text) {
        mBtnRight.setText(text);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    /**
     * Same as the String version, with text taken from a string resource id.
     */
    public Button setRightButton(int text) {
        mBtnRight.setText(text);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }


    /**
     * The rating parameter shadows the static field and is final so the callback sees the rating
     * from the change that started this request; the progress dialog opened here is dismissed on
     * both success and failure.
     */
    void getShopFeedbackuestion(JsonObject mJsonObject, final float ratingValue) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(getContext());
        mProgressBarDialog.show();
        new ShopFeedbackQues(mJsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object result) {
                mProgressBarDialog.dismiss();
                try {

                    // A result of another type throws ClassCastException, which the catch below
                    // logs, and the dialog is left unchanged.
                    ShopFeedbackResponse mShopFeedbackResponse = (ShopFeedbackResponse) result;

                    if (mShopFeedbackResponse.getResult() != null) {
                        mllQuestion.setVisibility(View.VISIBLE);
                        // ratings below 4 get the second question, others the first
                        if (ratingValue < 4) {
                            // A rating of 3.5 takes question index 1 and a rating of 4.0 takes
                            // index 0, so the response needs at least two questions.
                            mtxtQuestionTitle.setText(mShopFeedbackResponse.getResult().getQuesions().get(1).getRetailerQues());
                            retailerQuesID= mShopFeedbackResponse.getResult().getQuesions().get(1).getRetailerQuesID();

                        } else {
                            mtxtQuestionTitle.setText(mShopFeedbackResponse.getResult().getQuesions().get(0).getRetailerQues());
                            retailerQuesID= mShopFeedbackResponse.getResult().getQuesions().get(0).getRetailerQuesID();

                        }
                        // Needs five service types; with fewer, get throws after the earlier
                        // labels have already been relabeled, and the catch leaves those labels as
                        // they are.
                        txtServiceOne.setText(mShopFeedbackResponse.getResult().getServicetype().get(0).getServiceName());
                        txtServiceTwo.setText(mShopFeedbackResponse.getResult().getServicetype().get(1).getServiceName());
                        txtServiceThree.setText(mShopFeedbackResponse.getResult().getServicetype().get(2).getServiceName());
                        txtServiceFour.setText(mShopFeedbackResponse.getResult().getServicetype().get(3).getServiceName());
                        txtServiceFive.setText(mShopFeedbackResponse.getResult().getServicetype().get(4).getServiceName());
                        // the view ids hold the service ids sent with the review
                        txtServiceOne.setId(mShopFeedbackResponse.getResult().getServicetype().get(0).getRetailerProvideServiceID());
                        txtServiceTwo.setId(mShopFeedbackResponse.getResult().getServicetype().get(1).getRetailerProvideServiceID());
                        txtServiceThree.setId(mShopFeedbackResponse.getResult().getServicetype().get(2).getRetailerProvideServiceID());
                        txtServiceFour.setId(mShopFeedbackResponse.getResult().getServicetype().get(3).getRetailerProvideServiceID());
                        txtServiceFive.setId(mShopFeedbackResponse.getResult().getServicetype().get(4).getRetailerProvideServiceID());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object messages) {

                mProgressBarDialog.dismiss();
                // The network toast appears only when the exception and its message are both
                // non-null; otherwise the failure ends quietly once the progress dialog closes.
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(getContext(), "Please check your network connection.");
                }
            }


        }).execute();
    }

    /**
     * Reads the stored profile JSON through ProfileDAO and parses it into UserSignUp. When the
     * first entry has a non-empty mobile number, that number replaces the one loaded from
     * preferences.
     */
    public void getProfileInfo() {
        ProfileDAO mProfileDAO = new ProfileDAO(
                DatabaseHelper.getDatabase());
        UserSignUp mUserSignUp = JsonUtils.fromJson(
                mProfileDAO.getPrifileInfo(), UserSignUp.class);
        mResultList = mUserSignUp.getResult();
        if (mResultList != null && mResultList.get(0).getMobileNo() != null && !mResultList.get(0).getMobileNo().equalsIgnoreCase("")) {
            mobileNo = mResultList.get(0).getMobileNo();

        }
    }

    /**
     * Posts the review. On a success status it pushes the static rating into the caller's rating
     * bar, shows the server's Result text and closes the dialog.
     */
    public void getServiceResult(JsonObject pjsonObject) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(this.getContext());
        mProgressBarDialog.show();
        new ShopServiceReview(pjsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object result) {
                mProgressBarDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // The status key and the success value come from string resources and are
                    // compared after trimming, ignoring case; any status other than success or
                    // fail does nothing.
                    if (jsonObject.optString(getContext().getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(getContext().getResources().getString(R.string.success))) {
                        if (activityRating != null) {
                            activityRating.setRating(ratingValue);
                        }
                        tvRatingShow.setVisibility(View.VISIBLE);
                        // getString throws when Result is missing; the catch then logs the error
                        // and the dialog stays open with no toast, although tvRatingShow has
                        // already been made visible.
                        tvRatingShow.setText(jsonObject.getString("Result"));
                        AlertUtils.showToast(getContext(), jsonObject.optString("Message"));
                        dismiss();

                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {

                        AlertUtils.showToast(getContext(), jsonObject.optString("Message"));
                    }


                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object messages) {
                // Uses cancel rather than dismiss, so any cancel listener on the progress dialog
                // runs as well.
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(getContext(), "Please check your network connection.");
                }
            }

        }).execute();

    }


}
