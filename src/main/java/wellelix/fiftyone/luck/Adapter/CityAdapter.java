/*
 * Backs a list of cities where each row shows a name and a radio button, and tapping a row picks
 * that city as the user's location. getView sets each radio from the stored city ID in
 * AppPreference and from each Result's isSelected flag, and the click listener rewrites both. When
 * the device is online and the user is logged in, a pick saves the city to AppPreference, wipes
 * the cached mall, shop, offer and event tables through offLineDataDeleted, then opens
 * NearbyHomeActivity and refreshes the profile. The list comes from the caller, and its selection
 * flags are changed in place.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilebex.bean.res.City.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;

import java.util.List;

import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.LoginRegisterActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.SplashActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class CityAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Caller's list, held by reference; the selection flags on its items are set and cleared in
     * place, so the caller sees the same state.
     */
    private List<Result> mArrayList;

    public CityAdapter(Context mContext, List<Result> mArrayList) {
        super();
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Holder holder;
        // The row is inflated and its three views cached in a Holder only when no recycled view is
        // passed in; otherwise the Holder is read back from the view's tag.
        if (view == null) {
            holder = new Holder();
            view = mInflater.inflate(R.layout.adapter_assist, null);
            holder.mName = (TextView) view.findViewById(R.id.name);
            holder.mtbn_radio = (RadioButton) view.findViewById(R.id.tbn_radio);
            holder.mLinearLayout = (LinearLayout) view.findViewById(R.id.Layout);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        FontTypeFace.setTypeFace(mContext, holder.mName);
        holder.mName.setText(mArrayList.get(position).getCityName().trim());
        // When the stored city ID is "0", every radio just mirrors its item's flag. Otherwise a
        // row whose trimmed ID equals the stored ID, ignoring case, has its flag set to true on
        // the model, so the check survives view recycling; other rows still mirror their own flag.
        if (!AppPreference.getInstance().getCityId().equalsIgnoreCase("0")) {
            if (AppPreference.getInstance().getCityId().equalsIgnoreCase(mArrayList.get(position).getCityID().trim())) {
                mArrayList.get(position).setIsSelected(true);
                holder.mtbn_radio.setChecked(mArrayList.get(position).getIsSelected());
            } else {
                holder.mtbn_radio.setChecked(mArrayList.get(position).getIsSelected());
            }
        } else {
            holder.mtbn_radio.setChecked(mArrayList.get(position).getIsSelected());
        }
        // A new listener is attached on every bind and captures this row's position, so a recycled
        // view always acts on the row it currently shows.
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    // Makes the choice exclusive: the tapped item is flagged, then every other
                    // flagged item is cleared. For example, tapping row 2 while row 0 was selected
                    // leaves only row 2 true.
                    mArrayList.get(position).setIsSelected(true);
                    for (int i = 0; i < mArrayList.size(); i++) {
                        if (i != position) {
                            if (mArrayList.get(i).getIsSelected() == true) {
                                mArrayList.get(i).setIsSelected(false);
                            }
                        }
                    }
                    // A non-null, non-empty user ID counts as logged in. Without one, the city is
                    // not saved and the login screen opens instead, though the in-memory flags
                    // above have already changed.
                    if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                        AppPreference.getInstance().setCityName(mArrayList.get(position).getCityName().trim());
                        AppPreference.getInstance().setCityId(mArrayList.get(position).getCityID().trim());
                        // State and country IDs are blanked when a city is picked, and the
                        // city-selected flag is stored as "1"; the cached tables are then cleared
                        // before NearbyHomeActivity starts.
                        AppPreference.getInstance().setStateId("");
                        AppPreference.getInstance().setCountryId("");
                        AppPreference.getInstance().setCitySelected("1");
                        offLineDataDeleted(mContext);
                        Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                        // If NearbyHomeActivity is already in the task, the activities above it
                        // are closed instead of another copy being stacked on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                        notifyDataSetChanged();
                        // The profile update runs through SplashActivity's static method only
                        // after the new city has been saved.
                        SplashActivity.UpdateUserProfile();
                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                        mContext.startActivity(new Intent(mContext, LoginRegisterActivity.class));
                    }
                } else {
                    // Offline, a tap on the city whose name matches the stored name opens the home
                    // screen. A tap on any other city only shows the network toast.
                    if (AppPreference.getInstance().getCityName().equals(mArrayList.get(position).getCityName().trim())) {
                        Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                    } else {
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }

                }
            }
        });
        return view;
    }

    /**
     * Sets Const.appOpenningFlg and clears the offline cache. Each of the four "logInData" flags
     * that reads "true" deletes its table through a new DBMallHandler; a missing flag defaults to
     * "false" and skips that delete.
     */
    private void offLineDataDeleted(Context mContext) {
        Const.appOpenningFlg = true;
        SharedPreferences sharedPreferences = mContext
                .getSharedPreferences("logInData", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.getString("MallData", "false").equals("true")) {
            new DBMallHandler(mContext).deleteAllMalls();
        }
        if (sharedPreferences.getString("ShopsData", "false").equals("true")) {
            new DBMallHandler(mContext).deleteAllShop();
        }
        if (sharedPreferences.getString("offerData", "false").equals("true")) {
            new DBMallHandler(mContext).deleteAllOffers();
        }
        if (sharedPreferences.getString("EventData", "false").equals("true")) {
            new DBMallHandler(mContext).deleteAllEvent();
        }
        // All four flags are reset to "false" whether or not a table was deleted, and commit
        // writes them synchronously before the caller continues.
        editor.putString("MallData", "false");
        editor.putString("ShopsData", "false");
        editor.putString("offerData", "false");
        editor.putString("EventData", "false");
        editor.commit();

    }

    /**
     * Caches the row's views so that findViewById runs only once per inflated row.
     */
    class Holder {
        RadioButton mtbn_radio;
        TextView mName;
        LinearLayout mLinearLayout;
    }
}
