/*
 * Shows an editable list of a shopping plan's contacts in a RecyclerView, one row per
 * ContactResult with its name and mobile number. Tapping a row's delete icon opens a confirmation
 * dialog. On OK the contact is reported to the RowCount callback, removed from the list, and the
 * whole list is redrawn. The constructor stores the caller's list reference, so deletions shrink
 * that same list.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilebex.roundimage.CircularImageView;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.ContactResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;

public class ShoppingPlanContactListAdapter extends RecyclerView.Adapter<ShoppingPlanContactListAdapter.sViewHolder> {
    private Activity mContext;
    private TextView textView;
    private List<ContactResult> ContactList;
    /**
     * Callback told about deletions: getRowSelected(1, mobile) for each removed contact, and
     * getRowSelected(0, "") once the list becomes empty.
     */
    private RowCount sCount;

    public ShoppingPlanContactListAdapter(Activity context, List<ContactResult> ContactList, RowCount sCount) {
        mContext = context;
        this.ContactList = ContactList;
        this.sCount = sCount;
    }

    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shoppingplanfriendsmobileno, parent, false);
        sViewHolder sViewHolder = new sViewHolder(sView);

        return sViewHolder;
    }

    public class sViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView tv_Name;
        @BindView(R.id.txt_mobileno)
        TextView txt_mobileno;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.profile_pic)
        CircularImageView profile_pic;

        public sViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(sViewHolder holder, final int position) {
        FontTypeFace.setTypeFace(mContext, holder.tv_Name,holder.txt_mobileno,holder.profile_pic);
        // A NullPointerException while filling the row is only printed, so the row can keep values
        // from the item it showed before.
        try {
            holder.tv_Name.setText(ContactList.get(position).getName());
            holder.txt_mobileno.setText(ContactList.get(position).getMobileNo());
            // The listener holds the position given at bind time. notifyDataSetChanged after each
            // deletion rebinds every row, which refreshes these positions.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBox(mContext.getString(R.string.delete_msg), position);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return ContactList.size();
    }

    /**
     * Builds and shows a cancelable OK/Cancel alert with the given text. Only OK changes data;
     * Cancel, back or an outside tap just dismisses it.
     */
    public void dialogBox(String text, final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setTitle(mContext.getResources().getString(R.string.alert));
        builder.setMessage(text);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The mobile number is read before remove(pos), because afterwards that index
                // holds the next contact or is out of range. Example: with three contacts,
                // deleting position 2 reports the third number and leaves size 2.
                sCount.getRowSelected(1, ContactList.get(pos).getMobileNo());
                ContactList.remove(pos);
                LogUtils.info("list==" + ContactList.size());
                // Deleting the last contact leaves size 0, so the callback is called a second
                // time, with 0 and an empty string.
                if (ContactList.size() == 0) {
                    sCount.getRowSelected(0, "");
                }
                notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
