/*
 * Shows contacts as rows with a photo, name, mobile number and checkbox, where the user can toggle
 * each row and narrow the rows by name. getView binds one User per row and installs a click
 * handler that flips that User's selected flag, mirrors the new state into Const.SelectedContact
 * keyed by mobile number, and then calls the RowCount listener. filter rebuilds the displayed list
 * from a snapshot taken in the constructor. Selection flags live on the shared User objects, so
 * they survive filtering.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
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

import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;

/**
 * Adapter class to set user list which we get form contact in Invite User List
 */

public class InviteMobileNoInShoppingPlanAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's own list, not a copy; filter clears and refills it, so the caller's list
     * changes along with the display.
     */
    private ArrayList<User> mArrayList;
    private LayoutInflater mInflater;
    private RowCount mRowCount;
    /**
     * Snapshot taken once at construction, and filter always works from it, so users added to the
     * caller's list later are dropped at the next filter call.
     */
    private ArrayList<User> arraylist;

    public InviteMobileNoInShoppingPlanAdapter(Context context, ArrayList<User> mArrayList,RowCount mRowCount) {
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
        // A row is inflated only when no recycled view is given; a recycled row reuses the Holder
        // kept as its tag, so every view in it is reset below.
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
        // The else branch matters because a recycled row may still show another user's photo. The
        // image address is the fixed host, then the user's image path, then the file name.
        if (mArrayList.get(position).getimage() !=null)
        {
            Glide.with(mContext).load("http://api.sample-app.example"+mArrayList.get(position).getImage_path()+mArrayList.get(position).getimage()).placeholder(R.drawable.ic_profile_defoult).crossFade().into(mHolder.mProPic);

        }
        else
        {
            mHolder.mProPic.setImageResource(R.drawable.ic_profile_defoult);
        }
        FontTypeFace.setTypeFace(mContext, mHolder.mName, mHolder.mtxt_mobileno);
        // The tick comes only from the User flag, so a recycled row never keeps a stale tick.
        mHolder.mChk.setChecked(mArrayList.get(position).isSeleted());
        mHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mArrayList.get(position).setSeleted(!mArrayList.get(position).isSeleted());
                notifyDataSetChanged();
                // Keep the shared selection map in step with the checkbox state
                if (mArrayList.get(position).isSeleted())
                {
                    // The number is both key and value, and removal uses the same key, so users
                    // sharing a number share one entry.
                    Const.SelectedContact.put(mArrayList.get(position).getMobileNo(),mArrayList.get(position).getMobileNo());
                }else {
                    Const.SelectedContact.remove(mArrayList.get(position).getMobileNo());

                }
                // Always passes zero and an empty string; this adapter reports no count of its
                // own.
                mRowCount.getRowSelected(0,"");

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
     * Matches a case-insensitive name substring in the default locale: "an" keeps "Anna" and
     * "Dan". An empty query restores every snapshot user.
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
