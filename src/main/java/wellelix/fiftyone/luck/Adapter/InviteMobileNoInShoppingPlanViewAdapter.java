/*
 * Shows the same contact rows with a per-row selection and a name filter, but reports the
 * selection straight to the RowCount listener instead of a shared map. Each row click flips that
 * User's flag, then walks the displayed list to count the selected users and join their mobile
 * numbers with commas. The count and the joined string go to the listener. filter rewrites the
 * displayed list from a constructor snapshot; because the User objects are shared, selection flags
 * survive filtering.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.User;
import com.prilebex.roundimage.CircularImageView;

import java.util.ArrayList;
import java.util.Locale;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;

public class InviteMobileNoInShoppingPlanViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's own list, not a copy; filter clears and refills it in place.
     */
    private ArrayList<User> mArrayList;
    private LayoutInflater mInflater;
    /**
     * Snapshot taken only at construction; every filter call restores or searches from it.
     */
    private ArrayList<User> arraylist;
    private RowCount mRowCount;

    public InviteMobileNoInShoppingPlanViewAdapter(Context context, ArrayList<User> mArrayList, RowCount mRowCount) {
        this.mContext = context;
        this.mArrayList = mArrayList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<User>();
        arraylist.addAll(mArrayList);
        this.mRowCount=mRowCount;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        // A row is inflated only when no recycled view exists; otherwise the Holder stored as the
        // view's tag is reused, so each bound value below must be set every time.
        if (convertView == null) {
            mHolder = new Holder();
            convertView = mInflater.inflate(R.layout.adapter_invitemobileno, null);

            mHolder.mProPic = (CircularImageView) convertView.findViewById(R.id.profile_pic);
            mHolder.mName = (TextView) convertView.findViewById(R.id.name);
            mHolder.mtxt_mobileno =(TextView)convertView.findViewById(R.id.txt_mobileno);

            mHolder.mChk =(CheckBox)convertView.findViewById(R.id.UserCheck);
            mHolder.mLinearLayout =(LinearLayout)convertView.findViewById(R.id.Layout);
            convertView.setTag(mHolder);
        } else {

            mHolder = (Holder) convertView.getTag();
        }

        mHolder.mName.setText(mArrayList.get(position).getName());
        mHolder.mtxt_mobileno.setText(mArrayList.get(position).getMobileNo());
        // Without the placeholder reset in the else branch, a recycled row could keep an earlier
        // user's photo.
        if (mArrayList.get(position).getimage() !=null)
        {
            Glide.with(mContext).load("http://api.sample-app.example"+mArrayList.get(position).getImage_path()+mArrayList.get(position).getimage()).placeholder(R.drawable.ic_profile_defoult).crossFade().into(mHolder.mProPic);

        }
        else
        {
            mHolder.mProPic.setImageResource(R.drawable.ic_profile_defoult);
        }
        FontTypeFace.setTypeFace(mContext, mHolder.mName, mHolder.mtxt_mobileno);
        // The tick is driven only by the User flag, so recycled rows show the current state.
        mHolder.mChk.setChecked(mArrayList.get(position).isSeleted());
        mHolder.mLinearLayout.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mArrayList.get(position).setSeleted(!mArrayList.get(position).isSeleted());
                        notifyDataSetChanged();
                        // Count selected rows and join their numbers with commas
                        ArrayList<String> selectedContact = new ArrayList<String>();
                        String mContact = "";
                        int rowselected = 0;
                        // Only the currently displayed list is scanned, so selected users hidden
                        // by a filter are neither counted nor listed. Example: rows A, B, C with A
                        // and C selected give 2 and "A,C". No selection gives 0 and "".
                        for (int i = 0; i < mArrayList.size(); i++) {
                            if (mArrayList.get(i).isSeleted()) {

                                rowselected += 1;
                                selectedContact.add(mArrayList.get(i).getMobileNo());

                                // The join is redone on each match, so after the last match
                                // mContact holds every selected number.
                                String joinedString = TextUtils.join(",", selectedContact);
                                mContact = joinedString;
                            }
                        }
                        mRowCount.getRowSelected(rowselected, mContact);
                    }
                });
        return convertView;
    }

    class Holder
    {
        CircularImageView mProPic;
        TextView mName,mtxt_mobileno;
        CheckBox mChk;
        LinearLayout mLinearLayout;
    }
    /**
     * Case-insensitive name substring match in the default locale, for example "ri" keeps "Rita"
     * and "Chris". An empty query restores the full snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mArrayList.clear();
        if (charText.length() == 0) {
            mArrayList.addAll(arraylist);
        } else {
            for (User wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mArrayList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
