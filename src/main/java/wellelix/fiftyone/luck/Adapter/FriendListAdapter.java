/*
 * Binds a list of contact rows (name, mobile number, profile picture) to list items and sends
 * follow, poke, follow-all and invite requests to the server. getView turns each row's Is_Followed
 * string into its follower and selected flags, then shows either the follow or the following
 * layout. A tap goes through sendfollowservice to the private getServiceResult, whose success
 * callback updates that row and calls notifyDataSetChanged so getView redraws it. filter rebuilds
 * the shown list from the copy taken in the constructor, and sendFollowAll and sendInviteAll read
 * whatever the shown list holds at that moment. The row click handlers need a non-empty user ID
 * from AppPreference; without one they show a toast and open the login screen.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.SendInviteMobileNo;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.CommonJSONResponceService;
import com.prilebex.service.user.SendFollowservice;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.FriendListActivity;
import wellelix.fiftyone.luck.activity.LoginRegisterActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class FriendListAdapter extends BaseAdapter {
    // Declare Variables
    private Holder holder;
    private LayoutInflater mInflater;
    /**
     * The rows currently shown. This is the caller's own List object, not a copy, so filter clears
     * and refills the list the activity passed in.
     */
    private List<Result> mArrayList = null;
    private List<Result> mFollowerList;
    private List<Result> mFollowedList;
    private FriendListActivity mContext;
    /**
     * Snapshot of the rows taken in the constructor. filter always draws from it. It holds the
     * same Result objects as the shown list, so flag changes made after a follow also show up
     * here.
     */
    private ArrayList<Result> arraylist;
    /**
     * Mobile number from the last successful follow response.
     */
    private String mMobileNo;
    /**
     * Message text sent as smsTemplate with every friend in sendFollowAll.
     */
    private String mfollowmsg;

    public FriendListAdapter(FriendListActivity context, String followMsg, List<Result> arrayList) {
        mContext = context;
        mfollowmsg = followMsg;
        mArrayList = arrayList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Copies the row references before any filtering, so an empty query can restore the full
        // list later.
        arraylist = new ArrayList<>();
        arraylist.addAll(mArrayList);
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return mArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the ID, so IDs are not stable when filter changes the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A recycled row already carries its Holder in the tag, which avoids repeating the
        // findViewById lookups.
        if (view == null) {
            holder = new Holder();
            view = mInflater.inflate(R.layout.adapter_friendlist, null);
            holder.mProPic = (CircularImageView) view.findViewById(R.id.profile_pic);
            holder.mName = (TextView) view.findViewById(R.id.name);
            holder.mtxt_mobileno = (TextView) view.findViewById(R.id.txt_mobileno);
            holder.mLinearLayout = (LinearLayout) view.findViewById(R.id.Layout);
            holder.mimg_followed = (ImageView) view.findViewById(R.id.img_followed);
            holder.mimg_follow = (ImageView) view.findViewById(R.id.img_follow);
            holder.mimg_following = (ImageView) view.findViewById(R.id.img_following);
            holder.mimg_poke = (ImageView) view.findViewById(R.id.img_poke);

            holder.mtxt_follow = (TextView) view.findViewById(R.id.txt_follow);
            holder.mtxt_following = (TextView) view.findViewById(R.id.txt_following);
            holder.mtxt_pok = (TextView) view.findViewById(R.id.txt_pok);

            holder.mlin_follow = (LinearLayout) view.findViewById(R.id.lin_follow);
            holder.mlin_following = (LinearLayout) view.findViewById(R.id.lin_following);

            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        // Fonts are applied on every bind, including bindings to recycled views.
        FontTypeFace.setTypeFace(mContext, holder.mName, holder.mtxt_mobileno, holder.mtxt_follow, holder.mtxt_following, holder.mtxt_pok);

        // Maps Is_Followed to flags. "0" clears both flags, "1" sets follower, and "2" sets
        // selected. "1" and "2" leave the other flag as it was, and any other number changes
        // nothing. A null value skips the mapping. A non-numeric string throws
        // NumberFormatException out of getView.
        if (mArrayList.get(position).getIs_Followed() != null) {
            if (Integer.parseInt(mArrayList.get(position).getIs_Followed()) == 0) {
                mArrayList.get(position).setFollower(false);
                mArrayList.get(position).setSeleted(false);
            } else if (Integer.parseInt(mArrayList.get(position).getIs_Followed()) == 1) {
                mArrayList.get(position).setFollower(true);
            } else if (Integer.parseInt(mArrayList.get(position).getIs_Followed()) == 2) {
                mArrayList.get(position).setSeleted(true);
            }
        }

        holder.mName.setText(mArrayList.get(position).getName());
        holder.mtxt_mobileno.setText(mArrayList.get(position).getMobileNo());

        // The URL is the base host plus image path plus file name, joined with no encoding.
        // Without an image, Glide.clear cancels any load still pending for this recycled view, so
        // the previous row's picture cannot land on it.
        if (mArrayList.get(position).getImage() != null) {
            Glide.with(mContext)
                    .load("http://api.service.example" + mArrayList.get(position).getImagePath() + mArrayList.get(position).getImage())
                    .placeholder(R.drawable.ic_profile_defoult)
                    .crossFade()
                    .into(holder.mProPic);
        } else {
            Glide.clear(holder.mProPic);
            holder.mProPic.setImageResource(R.drawable.ic_profile_defoult);
        }


        // Selected rows show the following layout. Every other row shows the follow layout,
        // because both remaining branches set the same visibility. For example, Is_Followed "1"
        // sets follower true, selected stays false, and the row shows follow.
        if (mArrayList.get(position).isSeleted()) {
            holder.mlin_following.setVisibility(View.VISIBLE);
            holder.mlin_follow.setVisibility(View.GONE);

        } else if (mArrayList.get(position).isFollower()) {
            holder.mlin_following.setVisibility(View.GONE);
            holder.mlin_follow.setVisibility(View.VISIBLE);
        } else if (!mArrayList.get(position).isFollower()) {
            holder.mlin_following.setVisibility(View.GONE);
            holder.mlin_follow.setVisibility(View.VISIBLE);
        }


        // Listeners are set again on each bind so that the captured position always matches the
        // row this view now shows. Both the follow and following layouts send Type 1, passing the
        // current Is_Followed as followtype, with null treated as 0.
        holder.mlin_follow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    sendfollowservice(position, 1, mArrayList.get(position).getIs_Followed() != null ? Integer.parseInt(mArrayList.get(position).getIs_Followed()) : 0);
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                    Intent intent = new Intent(mContext, LoginRegisterActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.mlin_following.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!AppPreference.getInstance().getUserID().equals("")) {
                    sendfollowservice(position, 1, mArrayList.get(position).getIs_Followed() != null ? Integer.parseInt(mArrayList.get(position).getIs_Followed()) : 0);
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                    Intent intent = new Intent(mContext, LoginRegisterActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        // Poke sends Type 2. On success it only shows the server message and leaves the row
        // unchanged.
        holder.mimg_poke.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!AppPreference.getInstance().getUserID().equals("")) {
                    sendfollowservice(position, 2, 0);

                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));

                    Intent intent = new Intent(mContext, LoginRegisterActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    class Holder {
        CircularImageView mProPic;
        TextView mName, mtxt_mobileno, mtxt_follow, mtxt_following, mtxt_pok;
        LinearLayout mLinearLayout, mlin_follow, mlin_following;
        ImageView mimg_followed, mimg_follow, mimg_following, mimg_poke;
        CheckBox mChk;
    }

    /**
     * Builds the request body with FriendName, MobileNo, UserID and Type. Any exception, such as a
     * position past the end after the list was filtered, is printed and no request is sent.
     */
    public void sendfollowservice(final int position, final int type, final int followtype) {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("FriendName", mArrayList.get(position).getName());
            object.addProperty("MobileNo", mArrayList.get(position).getMobileNo());
            object.addProperty("UserID", AppPreference.getInstance().getUserID());
            object.addProperty("Type", type);

            getServiceResult(object, position, type, followtype);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A progress dialog is shown before the request and cancelled first in both callbacks, so it
     * closes whatever the outcome. The position, type and followtype are captured so the response
     * can update the same row.
     */
    private void getServiceResult(JsonObject jsonObject, final int position, final int type, final int followtype) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        final SendFollowservice objService = new SendFollowservice(jsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.cancel();
                try {
                    // Status is read from the key in R.string.JSON_status. It is trimmed and
                    // compared to R.string.success ignoring case. The value "fail" shows the
                    // server message, and any other status does nothing. A parse error, such as a
                    // missing Result object, is only printed.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // For Validation
                    if (jsonObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {

                        if (type == 2) {
                            AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        } else {
                            AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                            JSONObject mjsonObject = jsonObject.getJSONObject("Result");
                            LogUtils.error("result==" + jsonObject.getJSONObject("Result"));
                            LogUtils.error("Is_Follow==" + mjsonObject.optString("Is_Follow"));
                            LogUtils.error("FriendName==" + mjsonObject.optString("FriendName"));
                            LogUtils.error("MobileNo==" + mjsonObject.optString("MobileNo"));
                            LogUtils.error("Is_MobileVerified==" + mjsonObject.optString("Is_MobileVerified"));
                            mMobileNo = mjsonObject.optString("MobileNo");
                            Result result = mArrayList.get(position);
                            // Boolean.parseBoolean yields true only for "true", ignoring case, so
                            // "1" counts as false. Example: with followtype 0 and Is_Follow
                            // "true", selected becomes true and Is_Followed becomes "2", and the
                            // next bind shows the following layout.
                            result.setSeleted(Boolean.parseBoolean(mjsonObject.optString("Is_Follow")));
                            // On the next bind getView re-reads Is_Followed, and "0" clears both
                            // flags, so for followtype 2 this undoes the setSeleted above; for
                            // followtype 1 the value stays "1" and the selected state from the
                            // response is kept. A follow with followtype 0 sets "2" so it stays.
                            if (followtype == 2) {
                                result.setIs_Followed("0");
                            } else if (followtype == 0 && result.isSeleted()) {
                                result.setIs_Followed("2");
                            }
                            mArrayList.set(position, result);
                            // Triggers getView for visible rows, which re-reads Is_Followed as
                            // described above.
                            notifyDataSetChanged();

                        }


                    } else if (jsonObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                mProgressBarDialog.cancel();
                // HTTP 401 signs the user out. Any other failure with a message shows a toast. A
                // null exception only closes the dialog.
                if (exception != null && exception.getErrorCode() == HttpStatus.SC_UNAUTHORIZED) {
                    CommonUtility.signOutBase(mContext);
                } else if (exception != null && exception.getErrorMessage() != null) {
                    AlertUtils.showToast(mContext, exception.getErrorMessage());
                }
            }
        });
        objService.execute();

    }

    // Filters the list by name or mobile number
    public void filter(String charText) {
        // Query, name and mobile number are all lower-cased with the default locale, so matching
        // ignores case. Example: "ab" matches the name "Abby" and also a number containing "ab". A
        // row with a null name or number throws NullPointerException here. An empty query restores
        // every row from the snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        mArrayList.clear();
        if (charText.length() == 0) {
            mArrayList.addAll(arraylist);
        } else {
            for (Result wp : arraylist) {

                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText) || wp.getMobileNo().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mArrayList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Collects every shown row that is not selected, each with name, mobile, UserID and
     * smsTemplate. Example: three rows with one selected give an array of two. Nothing is sent
     * when the array is empty. No progress dialog appears, and the rows are not updated
     * afterwards.
     */
    public void sendFollowAll() {
        try {
            JsonObject object = new JsonObject();
            JsonArray array = new JsonArray();
            LogUtils.error(mArrayList.size());
            for (int i = 0; i < mArrayList.size(); i++) {
                JsonObject mObject = new JsonObject();
                if (!mArrayList.get(i).isSeleted()) {
                    mObject.addProperty("FriendName", mArrayList.get(i).getName());
                    mObject.addProperty("MobileNo", mArrayList.get(i).getMobileNo());
                    mObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                    mObject.addProperty("smsTemplate", mfollowmsg);
                    array.add(mObject);
                }
            }
            if (array.size() > 0) {
                object.add("FriendsFollow", array);
                getServiceResult(object);
                LogUtils.errorLogFullPrint("follow all==" + object);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts to the "FollowAll" service. Success only logs the message. Failure shows the error
     * message unless the code is 401, which is ignored here without signing out.
     */
    private void getServiceResult(JsonObject jsonObject) {

        CommonJSONResponceService objService = new CommonJSONResponceService(jsonObject, "FollowAll", new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // For Validation
                    if (jsonObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {


                        LogUtils.info("result==" + jsonObject.optString("Message"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {

                if (exception != null && exception.getErrorCode() != HttpStatus.SC_UNAUTHORIZED && exception.getErrorMessage() != null) {
                    AlertUtils.showToast(mContext, exception.getErrorMessage());
                }
            }
        });
        objService.execute();

    }

    /**
     * Sends a single invite with UserID, ShopID 0, Type KEY_SIMPLE_INVITE and a one-entry Mobile
     * array. Since one entry is always added, the size check below always passes.
     */
    public void sendInviteMobileNo(String mMobileNo) {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("UserID", AppPreference.getInstance().getUserID());
            object.addProperty("ShopID", 0);
            object.addProperty("Type", Constants.KEY_SIMPLE_INVITE);
            JsonArray array = new JsonArray();

            JsonObject mObject = new JsonObject();
            mObject.addProperty("Mobile", mMobileNo);
            array.add(mObject);

            if (array.size() > 0) {
                object.add("Mobile", array);
                getInviteService(object);
                LogUtils.errorLogFullPrint(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a progress dialog and closes it in both callbacks. Success toasts the message only
     * when the status matches. Failures are handled as in the follow request: 401 signs out,
     * anything else shows a message toast.
     */
    private void getInviteService(final JsonObject jsonObject) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        final SendInviteMobileNo objService = new SendInviteMobileNo(jsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object response) {
                try {
                    mProgressBarDialog.cancel();
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // For Validation
                    if (jsonObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {

                mProgressBarDialog.cancel();

                if (exception != null && exception.getErrorCode() == HttpStatus.SC_UNAUTHORIZED) {
                    CommonUtility.signOutBase(mContext);
                } else if (exception != null && exception.getErrorMessage() != null) {
                    AlertUtils.showToast(mContext, exception.getErrorMessage());
                }
            }
        });
        objService.execute();

    }

    /**
     * Collects the mobile number of every shown row whose follower flag is false. The body holds
     * only UserID and the Mobile array, without the ShopID and Type sent by sendInviteMobileNo.
     * Nothing is sent when no row qualifies.
     */
    public void sendInviteAll() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());

            JsonArray jsonArray = new JsonArray();
            LogUtils.error(mArrayList.size());
            for (int i = 0; i < mArrayList.size(); i++) {
                JsonObject mObject = new JsonObject();
                if (!mArrayList.get(i).isFollower()) {
                    mObject.addProperty("Mobile", mArrayList.get(i).getMobileNo());
                    jsonArray.add(mObject);
                }
            }
            if (jsonArray.size() > 0) {
                jsonObject.add("Mobile", jsonArray);
                getInviteAllResult(jsonObject);
                LogUtils.errorLogFullPrint(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No dialog, and a successful response produces no visible change. Failures still sign out on
     * 401 or otherwise toast the error message.
     */
    private void getInviteAllResult(JsonObject jsonObject) {

        SendInviteMobileNo objService = new SendInviteMobileNo(jsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // For Validation
                    if (jsonObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {

                if (exception != null && exception.getErrorCode() == HttpStatus.SC_UNAUTHORIZED) {
                    CommonUtility.signOutBase(mContext);
                } else if (exception != null && exception.getErrorMessage() != null) {
                    AlertUtils.showToast(mContext, exception.getErrorMessage());
                }
            }
        });
        objService.execute();

    }
}
