/*
 * Backs a checkable list of e-mail contacts for the invite screen and sends the chosen ones to the
 * server. getView binds each User row and toggles its selected flag on tap. filter narrows the
 * shown list by name against a snapshot taken at construction. sendEmail gathers the selected rows
 * of the shown list into a JSON request that getServiceResult posts through SendInviteEmail. The
 * selected flag lives on the shared User objects, so choices survive filtering, but only rows
 * visible at send time are included.
 */
package wellelix.fiftyone.luck.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.bean.SendInviteEmail;
import com.prilebex.bean.User;
import com.prilebex.db.AppPreference;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.InviteEmailActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class InviteEmailAdapter extends BaseAdapter {

    /**
     * The caller's list is used as the live data; filter clears and refills it in place, so the
     * list held by the activity changes too.
     */
    private ArrayList<User> mArrayList;
    private InviteEmailActivity mContext;
    private LayoutInflater mInflater;
    /**
     * Snapshot of every contact given to the constructor, holding the same User objects; filter
     * rebuilds the live list from it.
     */
    private ArrayList<User> arraylist;



    public InviteEmailAdapter(InviteEmailActivity context, ArrayList<User> arrayList) {
        mContext = context;
        mArrayList = arrayList;
        mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<User>();
        this.arraylist.addAll(mArrayList);
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = mInflater.inflate(R.layout.adapter_invite_email, null);
            holder.mProPic = (CircularImageView) view.findViewById(R.id.profile_pic);
            holder.mName = (TextView) view.findViewById(R.id.name);
            holder.mEmailid = (TextView) view.findViewById(R.id.emailid);
            holder.mChk = (CheckBox) view.findViewById(R.id.UserCheck);
            holder.mLinearLayout = (LinearLayout) view.findViewById(R.id.Layout);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // A contact whose name is just its e-mail address is shown without a name
        if (mArrayList.get(position).getName().toLowerCase().trim().replace(" ", "").replace(".", "").replace("_", "").equals(mArrayList.get(position).getEmail().toLowerCase().trim().replace(" ", "").replace(".", "").replace("_", ""))) {
            // The comparison drops case, surrounding blanks, spaces, dots and underscores, so a
            // name "A.B_C" and an e-mail "ab c" both become "abc" and the row shows N/A.
            holder.mName.setText("N/A");
            holder.mEmailid.setText( mArrayList.get(position).getEmail());

        } else {
            holder.mName.setText(mArrayList.get(position).getName());
            holder.mEmailid.setText(mArrayList.get(position).getEmail());
        }
        // A bitmap held on the User is shown directly; otherwise the default profile drawable
        // replaces whatever the recycled row displayed before.
        if(mArrayList.get(position).getimage()!=null) {
            holder.mProPic.setImageBitmap(mArrayList.get(position).getimage());
        }else {
            holder.mProPic.setImageResource(R.drawable.ic_profile_defoult);
        }

        FontTypeFace.setTypeFace(mContext, holder.mName,holder.mEmailid);
        holder.mChk.setChecked(mArrayList.get(position).isSeleted());
        // The listener is replaced on every bind so the captured position matches the row's
        // current item; toggling the flag and calling notifyDataSetChanged redraws the check box
        // from the model rather than from the view.
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mArrayList.get(position).setSeleted(!mArrayList.get(position).isSeleted());
                notifyDataSetChanged();


            }
        });
        return view;
    }

    /**
     * Builds {"UserID", "Emails": [{"Email", "Name"}]} from the selected rows. With none selected
     * it shows a toast and sends nothing. Only the currently filtered rows are scanned. Returns
     * whether the invite was sent.
     */
    public boolean sendEmail() {
        try {
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());

            JsonArray mJsonArray = new JsonArray();

            LogUtils.error(mArrayList.size());
            for (int i = 0; i < mArrayList.size(); i++) {
                // A fresh object is built on each pass but is only added when the row is selected.
                JsonObject mJsonObjectTerms = new JsonObject();
                if (mArrayList.get(i).isSeleted()) {

                    mJsonObjectTerms.addProperty("Email", mArrayList.get(i).getEmail());

                    if (mArrayList.get(i).getName().toLowerCase().trim().replace(" ", "").replace(".", "").replace("_", "").equals(mArrayList.get(i).getEmail().toLowerCase().trim().replace(" ", "").replace(".", "").replace("_", ""))) {
                        // Uses the same normalized comparison as getView, sending a single space
                        // as the name where the list shows N/A.
                        mJsonObjectTerms.addProperty("Name", " ");

                    } else {
                        mJsonObjectTerms.addProperty("Name", mArrayList.get(i).getName());

                    }


                    mJsonArray.add(mJsonObjectTerms);
                }

            }

            // Emails is added only when at least one row is selected; an exception while building
            // the request is printed and the method returns false.
            if (mJsonArray.size() > 0) {
                mJsonObject.add("Emails", mJsonArray);

                getServiceResult(mJsonObject);
                LogUtils.errorLogFullPrint(mJsonObject);
                return true;
            } else {

                AlertUtils.showToast(mContext,  mContext.getResources().getString(R.string.alert_select_atleast_one));

            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts the request asynchronously, so the true returned by sendEmail means only that the
     * request was started, not how the server answered.
     */
    private void getServiceResult(JsonObject object) {
        new SendInviteEmail(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject mJsonObject = new JSONObject(result.toString());
                    String status = mJsonObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim();

                    if (status.equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object result) {

                // A 401 reply signs the user out through CommonUtility; any other error with a
                // message is shown as a toast, and a null error shows nothing.
                if (error != null && error.getErrorCode() == HttpStatus.SC_UNAUTHORIZED) {
                    CommonUtility.signOutBase(mContext);
                } else if (error != null && error.getErrorMessage() != null) {
                    AlertUtils.showToast(mContext, error.getErrorMessage());
                }

            }
        }).execute();
    }

    /**
     * Lowercases the query with the default locale and keeps contacts whose lowercased name
     * contains it, e.g. "an" keeps "Ann" and "Dana"; an empty query restores the full snapshot.
     * Only names are matched, not e-mail addresses.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mArrayList.clear();
        if (charText.length() == 0) {
            mArrayList.addAll(arraylist);
        } else {
            for (User wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    mArrayList.add(wp);
                }
            }
        }
        notifyDataSetChanged();


    }

    class Holder {
        TextView mName,mEmailid;
        CircularImageView mProPic;
        LinearLayout mLinearLayout;
        CheckBox mChk;
    }

    }
