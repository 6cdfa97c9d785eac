/*
 * Shows a RecyclerView list of credit transactions, one row for each entry in the list passed in.
 * onCreateViewHolder inflates adapter_credit_view, and the holder binds its TextViews through
 * ButterKnife. onBindViewHolder fills each row as either a credit or a debit line and shows or
 * hides the name and market hub pair.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilebex.bean.res.response.FreedomCreditEranedResultData;

import java.util.ArrayList;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class FreedomCreditListAdapter extends RecyclerView.Adapter<FreedomCreditListAdapter.ParkingHistoryViewHolder> {
    /**
     * The constructor replaces this with the caller's list, held by reference; the item count and
     * binding both read it directly.
     */
    ArrayList<FreedomCreditEranedResultData> alData = new ArrayList<>();
    private Context mContext;
    public FreedomCreditListAdapter(Context context, ArrayList<FreedomCreditEranedResultData> alData) {
        this.mContext = context;
        this.alData = alData;
    }

    @Override
    public ParkingHistoryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // The row is inflated with the parent but not attached, because RecyclerView attaches the
        // row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_credit_view, parent, false);


        return new ParkingHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ParkingHistoryViewHolder holder, final int position) {
        // tvOfferBlocedName gets the typeface here but no text in this method.
        FontTypeFace.setTypeFace(mContext,holder.tvCredit,holder.tvOfferBlocedName,holder.tvUtilDate,holder.tvUtilName,holder.tv_name,holder.tv_marketName);
        try {
            // A nonzero credit makes the row a credit entry; otherwise it is a debit entry. For
            // example, credit 5 shows "5 Credit", while credit 0 with debit 3 shows "3 Debit".
            if ((alData.get(position).getCredit()) != 0) {
                holder.tvCredit.setText(alData.get(position).getCredit() + " Credit");
                holder.tvUtilName.setText(alData.get(position).getTransactionType());
                holder.tvUtilDate.setText(alData.get(position).getDate());
                // Name and market hub are shown only when both are non-null and non-empty.
                // Otherwise both are hidden.
                if(alData.get(position).getName()!=null&&alData.get(position).getMarketHubName()!=null)
                {
                    if (!alData.get(position).getName().equalsIgnoreCase("") && !alData.get(position).getMarketHubName().equalsIgnoreCase("")) {
                        holder.tv_name.setText(alData.get(position).getName());
                        holder.tv_marketName.setText(alData.get(position).getMarketHubName());
                        holder.tv_name.setVisibility(View.VISIBLE);
                        holder.tv_marketName.setVisibility(View.VISIBLE);
                    } else {
                        // Holders are recycled, so both views are hidden explicitly; otherwise a
                        // row could keep the visible name and market hub of an earlier item.
                        holder.tv_name.setVisibility(View.GONE);
                        holder.tv_marketName.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_name.setVisibility(View.GONE);
                    holder.tv_marketName.setVisibility(View.GONE);
                }

            } else {
                // The debit branch fills the same views as the credit branch, with the debit
                // amount and the same rule for the name and market hub.
                holder.tvCredit.setText(alData.get(position).getDebit() + " Debit");
                holder.tvUtilName.setText(alData.get(position).getTransactionType());
                holder.tvUtilDate.setText(alData.get(position).getDate());
                if(alData.get(position).getName()!=null&&alData.get(position).getMarketHubName()!=null)
                {
                    if (!alData.get(position).getName().equalsIgnoreCase("") && !alData.get(position).getMarketHubName().equalsIgnoreCase("")) {
                        holder.tv_name.setText(alData.get(position).getName());
                        holder.tv_marketName.setText(alData.get(position).getMarketHubName());
                        holder.tv_name.setVisibility(View.VISIBLE);
                        holder.tv_marketName.setVisibility(View.VISIBLE);

                    } else {
                        holder.tv_name.setVisibility(View.GONE);
                        holder.tv_marketName.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_name.setVisibility(View.GONE);
                    holder.tv_marketName.setVisibility(View.GONE);
                }

            }
        } catch (NumberFormatException e) {
            // A NumberFormatException raised while binding is only printed; the row keeps whatever
            // was already set, including values from a recycled item.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return alData.size();
    }

    public class ParkingHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUtilName)
        TextView tvUtilName;
        @BindView(R.id.tvCredit)
        TextView tvCredit;
        @BindView(R.id.tvOfferBlocedName)
        TextView tvOfferBlocedName;
        @BindView(R.id.tvUtilDate)
        TextView tvUtilDate;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_marketName)
        TextView tv_marketName;

        public ParkingHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
