/*
 * Backs a checkable list of phone contacts for shop invites and sends the chosen numbers to the
 * server. getView binds each User row, and every tap flips its selected flag and reports the count
 * of selected visible rows to InviteMobileNoActivity through getcount. sendMobileNo builds a JSON
 * request from the selected rows plus the shop ID and action type held in static fields of that
 * activity, records the outcome in its selectedvalue field and posts it through
 * SendInviteMobileNo. filter narrows the rows by name, while getFilter hands out a Filter that
 * republishes the current rows.
 */
package wellelix.fiftyone.luck.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.bean.User;
import com.prilebex.bean.res.SendInviteMobileNo;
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
import wellelix.fiftyone.luck.activity.InviteMobileNoActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class InviteMobileNoAdapter extends BaseAdapter implements Filterable {

    private ArrayList<User> mArrayList;
    private InviteMobileNoActivity mContext;
    private LayoutInflater mInflater;
    /**
     * Snapshot of the constructor's list sharing its User objects; filter refills the caller's
     * live list from it.
     */
    private ArrayList<User> arraylist;
    /**
     * Filled by CustomFilter with every row of the live list on each run and handed back as the
     * filter result.
     */
    private ArrayList<Object> suggestions = new ArrayList<Object>();
    private Filter filter = new CustomFilter();


    public InviteMobileNoAdapter(InviteMobileNoActivity context, ArrayList<User> arrayList) {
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
            view = mInflater.inflate(R.layout.adapter_invitemobileno, null);
            holder.mProPic = (CircularImageView) view.findViewById(R.id.profile_pic);
            holder.mName = (TextView) view.findViewById(R.id.name);
            holder.mtxt_mobileno = (TextView) view.findViewById(R.id.txt_mobileno);
            holder.mChk = (CheckBox) view.findViewById(R.id.UserCheck);
            holder.mLinearLayout = (LinearLayout) view.findViewById(R.id.Layout);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.mName.setText(mArrayList.get(position).getName());
            holder.mtxt_mobileno.setText(mArrayList.get(position).getMobileNo());


        // The stored image string is turned into a bitmap by CommonUtility.StringToBitMap; null or
        // an empty string falls back to the default profile drawable.
        if(mArrayList.get(position).getImageBitmap()!=null&&!mArrayList.get(position).getImageBitmap().equalsIgnoreCase("")) {
            holder.mProPic.setImageBitmap(CommonUtility.StringToBitMap(mArrayList.get(position).getImageBitmap()));
        }else {
            holder.mProPic.setImageResource(R.drawable.ic_profile_defoult);
        }

        FontTypeFace.setTypeFace(mContext, holder.mName,holder.mtxt_mobileno);
        holder.mChk.setChecked(mArrayList.get(position).isSeleted());
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mArrayList.get(position).setSeleted(!mArrayList.get(position).isSeleted());
                notifyDataSetChanged();
                // Counts selected rows of the live list only, so rows hidden by filter are left
                // out; e.g. three selected contacts with one filtered out reports 2.
                int tot=0;

                for( int i=0;i<mArrayList.size();i++){

                    if (mArrayList.get(i).isSeleted()) {
                        tot++;
      }

                }
                mContext.getcount(tot);
            }
        });
        return view;
    }

    public void sendMobileNo() {
        try {
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            // ShopID and Type are read from static fields of InviteMobileNoActivity, so they must
            // be set before this is called.
            mJsonObject.addProperty("ShopID", InviteMobileNoActivity.shopId);
            mJsonObject.addProperty("Type", InviteMobileNoActivity.actionType);

            JsonArray mJsonArray = new JsonArray();

            LogUtils.error(mArrayList.size());
            for (int i = 0; i < mArrayList.size(); i++) {
                JsonObject mJsonObjectTerms = new JsonObject();
                if (mArrayList.get(i).isSeleted()) {

                    // Spaces and hyphens are stripped, so "98 76-54" is sent as "987654".
                    mJsonObjectTerms.addProperty("Mobile", "" + mArrayList.get(i).getMobileNo().replace(" ", "").replace("-", "").trim());

                    mJsonArray.add(mJsonObjectTerms);
                }

            }

            if (mJsonArray.size() > 0) {


                // selectedvalue becomes 1 when a request is sent and 0 when nothing was selected;
                // if an exception is thrown before this point it keeps its previous value.
                mContext.selectedvalue = 1;
                mJsonObject.add("Mobile", mJsonArray);

                getServiceResult(mJsonObject);
                LogUtils.errorLogFullPrint(mJsonObject);
            } else {

                mContext.selectedvalue = 0;
                AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_atleast_one));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the request through SendInviteMobileNo; a 401 failure signs the user out, and any
     * other failure with a message is shown as a toast.
     */
    private void getServiceResult(JsonObject object) {
        new SendInviteMobileNo(object, new ServiceCallback() {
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

                if (error != null && error.getErrorCode() == HttpStatus.SC_UNAUTHORIZED) {
                    CommonUtility.signOutBase(mContext);
                } else if (error != null && error.getErrorMessage() != null) {
                    AlertUtils.showToast(mContext, error.getErrorMessage());
                }

            }
        }).execute();
    }

    /**
     * Lowercases the query with the default locale and keeps snapshot contacts whose name contains
     * it, e.g. "ra" keeps "Raj" and "Tara"; an empty query restores every contact. Selection flags
     * survive because the same User objects are reused.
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

    /**
     * Returns the single CustomFilter instance created with the adapter.
     */
    @Override
    public Filter getFilter() {
        return filter;
    }


    class Holder {
        TextView mName,mtxt_mobileno;
        CircularImageView mProPic;
        LinearLayout mLinearLayout;
        CheckBox mChk;
    }

    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            suggestions.clear();
            if (mArrayList != null && constraint!=null) {
                // Check if the original list and constraint aren't null.
                for (int i = 0; i < mArrayList.size(); i++) {
                    suggestions.add(mArrayList.get(i));
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence contraint,FilterResults results) {
            if(results.count>0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }



}
